package com.tencent.ocr.sdk.activity;

/**
 * Stand-in for the OCR SDK's landscape detect screen, which hosts OcrHorDetectFragment for a host
 * whose CustomConfigUi asks for landscape. This app's settings never do, so nothing starts it.
 */
public class OcrLandDetectActivity extends BaseActivity {
}
