/*
 * Holds a Gson-mapped response made of a request ID and a list of TextDetection entries. It does
 * not extend OcrResult and sets no defaults, so a key missing from the JSON leaves its field null.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneraResultEntry {

    /**
     * REQUEST ID.
     */
    @SerializedName("RequestId")
    public String requestId;

    /**
     * Text block information that identifies the text.
     */
    @SerializedName("TextDetections")
    public List<TextDetection> textDetections;

    public String getRequestId() {
        return requestId;
    }

    public List<TextDetection> getTextDetections() {
        return textDetections;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTextDetections(List<TextDetection> textDetections) {
        this.textDetections = textDetections;
    }

    @Override
    public String toString() {
        // The list renders each TextDetection through its own toString; a null list prints as
        // null.
        return "GeneraResultEntry{" +
                "requestId='" + requestId + '\'' +
                ", textDetections=" + textDetections +
                '}';
    }
}
