package com.tencent.ocr.sdk.entity;

/** Stand-in for the OCR SDK's ID card result. */
public class IdCardOcrResult extends OcrResult {
    private String name;
    private String idNum;
    private String address;
    private String validDate;

    public String getName() {
        return name;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getAddress() {
        return address;
    }

    public String getValidDate() {
        return validDate;
    }
}
