package app.shop.core.ui.realname;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;

import common.util.ToastUtils;

/** Tells on the main thread how the ID card photo upload ended. */
public class UploadFailedRunnable implements Runnable {
    public final OSSCompletedCallback<?, ?> owner;

    public UploadFailedRunnable(OSSCompletedCallback<?, ?> owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.showToast("上传失败，请重新上传");
    }
}
