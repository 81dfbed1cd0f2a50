package com.tencent.ocr.sdk.common;

/** Stand-in for the OCR SDK's kinds of card. */
public enum OcrType {
    IDCardOCR_FRONT,
    IDCardOCR_BACK,
    BankCardOCR,
    BusinessCardOCR,
    VinOCR,
    GENERAL_VIN,
    LicensePlateOCR,
    DriverLicenseOCR_BACK,
    COMMON_OCR,
    HMT_RESIDENT_PERMIT_OCR,
    Exit_Entry_HK_Macao_Card,
    IDCardOCR_HK03,
    IDCardOCR_HK18,
    MLID_PASSPORT
}
