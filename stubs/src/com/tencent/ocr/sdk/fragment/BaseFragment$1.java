package com.tencent.ocr.sdk.fragment;

/** Stand-in for the OCR SDK's deferred camera permission request of the detect fragment. */
public class BaseFragment$1 implements Runnable {
    private final BaseFragment fragment;

    public BaseFragment$1(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BaseFragment.askForPermission(fragment);
    }
}
