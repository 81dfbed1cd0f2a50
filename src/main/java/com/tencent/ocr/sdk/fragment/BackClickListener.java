/*
 * Handles a click on the detect screen's back button: logs the click when debug logging is on,
 * finishes the host activity through the fragment, then clears the clip cache for the fragment's
 * activity.
 */
package com.tencent.ocr.sdk.fragment;

import android.view.View;

import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.utils.DebugConfig;

import app.common.log.Logger;

public class BackClickListener implements View.OnClickListener {
    public final OcrDetectFragment ocrFragment;

    public BackClickListener(OcrDetectFragment ocrDetectFragment) {
        this.ocrFragment = ocrDetectFragment;
    }

    @Override
    public void onClick(View view) {
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            Logger.log("OcrDetectFragment", "click back!");
        }
        this.ocrFragment.finishActivity();
        ClipHelper.clearClipCache(ocrFragment.getActivity());
    }
}
