/*
 * Holds one recognized text block from a Gson-mapped response: its text and an integer confidence.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

public class TextDetection {

    /**
     * Recognized text content
     */
    @SerializedName("DetectedText")
    public String detectedText;

    /**
     * Confidence
     */
    @SerializedName("Confidence")
    public int confidence;

    /**
     * A block without a Confidence key leaves 0 here, the same as a sent 0, while a missing
     * DetectedText leaves null.
     */
    public int getConfidence() {
        return confidence;
    }

    public String getDetectedText() {
        return detectedText;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public void setDetectedText(String detectedText) {
        this.detectedText = detectedText;
    }

    @Override
    public String toString() {
        return "TextDetection{" +
                "detectedText='" + detectedText + '\'' +
                ", confidence=" + confidence +
                '}';
    }
}
