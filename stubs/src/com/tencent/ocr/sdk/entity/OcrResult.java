package com.tencent.ocr.sdk.entity;

/** Stand-in for the OCR SDK's base of its result entities: the cloud request's id. */
public class OcrResult {
    public String requestId;
}
