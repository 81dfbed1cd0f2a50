/*
 * Receives the result of a clip operation started through BaseFragment$10 and routes it back to
 * that fragment. showLoading sets the clip-waiting flag and shows the loading dialog. Success
 * passes the clipped image string to onImageCaptured, while cancel and error undo the waiting
 * state. Each of the three end callbacks (cancel, error, success) releases the shared ClipManager
 * singleton; showLoading is the only callback that does not.
 */
package com.tencent.ocr.sdk.fragment;

import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipCallback;
import com.tencent.ocr.sdk.clip.ClipManager;
import com.tencent.ocr.sdk.utils.DebugConfig;

import app.common.log.Logger;

public class BaseFragment$10$1 implements ClipCallback {
    /**
     * The enclosing BaseFragment$10 instance; its fragment field is the fragment whose dialog and
     * flags these callbacks change.
     */
    public final BaseFragment$10 parent;

    public BaseFragment$10$1(BaseFragment$10 baseFragment$10) {
        this.parent = baseFragment$10;
    }

    @Override
    public void onCancel() {
        // Cancel clears the loading state and hides the loading dialog before showing the toast.
        // The error path also clears the loading state and hides the loading dialog.
        BaseFragment.setClipWaiting(this.parent.fragment, false);
        this.parent.fragment.dismissDialog(this.parent.fragment.loadingDialog);
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            Logger.log("BaseFragment", "use cancel");
        }
        BaseFragment.showToast(this.parent.fragment, R.string.txy_clip_cancel);
        ClipManager.Holder.INSTANCE.release();
    }

    @Override
    public void onError(String str) {
        BaseFragment.setClipWaiting(this.parent.fragment, false);
        this.parent.fragment.dismissDialog(this.parent.fragment.loadingDialog);
        DebugConfig instance = DebugConfig.Holder.INSTANCE;
        if (instance.logEnabled) {
            // The error text only goes to the log; unlike cancel, no toast is shown.
            Logger.log("BaseFragment", "Clip Error!: " + str);
        }
        ClipManager.Holder.INSTANCE.release();
    }

    @Override
    public void onSuccess(String str) {
        // Unlike cancel and error, success leaves the waiting flag and the dialog untouched in
        // this callback and hands the string straight to onImageCaptured.
        BaseFragment.onImageCaptured(this.parent.fragment, str);
        ClipManager.Holder.INSTANCE.release();
    }

    @Override
    public void showLoading() {
        BaseFragment.setClipWaiting(this.parent.fragment, true);
        this.parent.fragment.showDialog(this.parent.fragment.loadingDialog);
    }
}
