package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.ocr.sdk.clip.ClipImageActivity;
import com.tencent.ocr.sdk.clip.ClipManager;

/** Stand-in for the OCR SDK's opening of its crop screen on an album picture. */
public class BaseFragment$10 implements Runnable {
    public final BaseFragment fragment;
    private final Uri uri;
    private final Activity activity;

    public BaseFragment$10(BaseFragment fragment, Uri uri, Activity activity) {
        this.fragment = fragment;
        this.uri = uri;
        this.activity = activity;
    }

    @Override
    public void run() {
        ClipManager manager = ClipManager.Holder.INSTANCE;
        manager.clipCallback = new BaseFragment$10$1(this);
        manager.quickClip = false;
        manager.useUri = true;
        manager.uri = uri;
        activity.startActivity(new Intent(activity, ClipImageActivity.class));
    }
}
