package com.tencent.ocr.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.ocr.sdk.fragment.OcrDetectFragment;

/** Stand-in for the OCR SDK's portrait detect screen: it hosts OcrDetectFragment. */
public class OcrDetectActivity extends BaseActivity {
    private OcrDetectFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
        fragment = new OcrDetectFragment();
        getFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsHandler.Holder.INSTANCE.onResult(this, permissions, grantResults);
    }
}
