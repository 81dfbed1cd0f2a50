/*
 * Closes the detect screen from the title bar's left button: it finishes the host activity through
 * the fragment and clears the clip cache, like the back button but without logging.
 */
package com.tencent.ocr.sdk.fragment;

import android.view.View;

import com.tencent.ocr.sdk.clip.ClipHelper;

public class CloseClickListener implements View.OnClickListener {
    public final OcrDetectFragment ocrFragment;

    public CloseClickListener(OcrDetectFragment ocrDetectFragment) {
        this.ocrFragment = ocrDetectFragment;
    }

    @Override
    public void onClick(View view) {
        this.ocrFragment.finishActivity();
        ClipHelper.clearClipCache(ocrFragment.getActivity());
    }
}
