/*
 * Pairs a request ID with a Base64 string of processed image data; unlike the Gson-mapped results
 * it has no SerializedName keys and is filled through its constructor.
 */
package com.tencent.ocr.sdk.entity;

public class OcrProcessResult {

    /**
     * Request ID.
     */
    public String requestId = "";

    /**
     * Base64 string of image data after OCR processing.
     */
    public String imageBase64Str = "";

    /**
     * Both arguments replace the empty-string defaults as given, so passing null leaves the field
     * null rather than empty.
     */
    public OcrProcessResult(String requestId, String imageBase64Str) {
        this.requestId = requestId;
        this.imageBase64Str = imageBase64Str;
    }

    public String getImageBase64Str() {
        return imageBase64Str;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setImageBase64Str(String imageBase64Str) {
        this.imageBase64Str = imageBase64Str;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "OcrProcessResult{" +
                "requestId='" + requestId + '\'' +
                ", imageBase64Str='" + imageBase64Str + '\'' +
                '}';
    }
}
