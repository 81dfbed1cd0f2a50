package app.realname.listener;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;

import common.util.ToastUtils;

/** Tells on the main thread that the ID card photo upload failed. */
public class PersonaTaskRunnable implements Runnable {
    public final OSSCompletedCallback<?, ?> owner;

    public PersonaTaskRunnable(OSSCompletedCallback<?, ?> owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.showToast("上传失败，请重新上传");
    }
}
