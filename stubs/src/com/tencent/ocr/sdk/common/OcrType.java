package com.tencent.ocr.sdk.common;

/** Stand-in for the OCR SDK's kinds of card: the two sides of an ID card. */
public enum OcrType {
    IDCardOCR_FRONT,
    IDCardOCR_BACK
}
