package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;

import com.tencent.ocr.sdk.fragment.BaseFragment;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/** Stand-in for the OCR SDK's shared state: the scan in progress, its host and its settings. */
public class OcrSdkManager {
    public static class Holder {
        public static final OcrSdkManager INSTANCE = new OcrSdkManager();
    }

    /** Set only by a host that initialises the SDK with its keys; this app never does. */
    public OcrSDKConfig sdkConfig;
    public CustomConfigUi customConfigUi;
    public HostListener hostListener;
    public OcrResultListener resultListener;
    public boolean autoCapture;
    public WeakReference<BaseFragment> fragmentRef;
    public OcrWorkMode workMode = OcrWorkMode.OCR_DETECT;
    public JSONObject sdkConfigJson;
    public OcrStartupConfig ocrStartupConfig;
    private OcrType ocrType;
    private Context appContext;
    private WeakReference<Activity> host;

    void start(Activity activity, OcrType type, CustomConfigUi config, OcrResultListener listener) {
        host = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
        ocrType = type;
        customConfigUi = config;
        resultListener = listener;
    }

    public OcrType getCurrentOcrType() {
        return ocrType;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context getContext() {
        return appContext;
    }

    /** The host screen that started the scan, for the SDK's texts. */
    public Context getOuterContext() {
        return host == null ? null : host.get();
    }

    public void loadConfigJson(Context context) {
        sdkConfigJson = new JSONObject();
    }

    public void clear() {
        resultListener = null;
        fragmentRef = null;
    }
}
