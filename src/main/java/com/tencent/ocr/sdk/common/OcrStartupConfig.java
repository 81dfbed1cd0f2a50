package com.tencent.ocr.sdk.common;

/**
 * Detection thresholds copied out of a Builder. The fields stay public and writable after
 * construction.
 */
public class OcrStartupConfig {

    /**
     * The blur threshold for camera images
     */
    public float blurThreshold = 0f;

    /**
     * The lower limit of the target area ratio
     */
    public float targetAreaLowerRatio = 0f;

    /**
     * The upper limit of the target area ratio
     */
    public float targetAreaUpperRatio = 0f;

    /**
     * The count threshold for target border point detection
     */
    public int validCountThreshold = 0;

    /**
     * The image boundary suppression width (percentage) for edge point detection
     */
    public int edgeDetectInnerPadding = 2;

    /**
     * Values are copied one by one, so a Builder can build several configs, and later changes to
     * the Builder leave configs already built unchanged.
     */
    public OcrStartupConfig(Builder builder) {
        blurThreshold = builder.blurThreshold;
        targetAreaLowerRatio = builder.targetAreaLowerRatio;
        targetAreaUpperRatio = builder.targetAreaUpperRatio;
        validCountThreshold = builder.validCountThreshold;
        edgeDetectInnerPadding = builder.edgeDetectInnerPadding;
    }

    public static Builder builder() {
        return new Builder();
    }

    public float getBlurThreshold() {
        return blurThreshold;
    }
    public int getEdgeDetectInnerPadding() {
        return edgeDetectInnerPadding;
    }

    public float getTargetAreaLowerRatio() {
        return targetAreaLowerRatio;
    }

    public float getTargetAreaUpperRatio() {
        return targetAreaUpperRatio;
    }

    public int getValidCountThreshold() {
        return validCountThreshold;
    }

    @Override
    public String toString() {
        return "OcrStartupConfig{" +
                "blurThreshold=" + blurThreshold +
                ", targetAreaLowerRatio=" + targetAreaLowerRatio +
                ", targetAreaUpperRatio=" + targetAreaUpperRatio +
                ", validCountThreshold=" + validCountThreshold +
                ", edgeDetectInnerPadding=" + edgeDetectInnerPadding +
                '}';
    }

    /**
     * Defaults match the config's own initializers: every threshold and ratio is 0 and the inner
     * padding is 2. No value is checked, so a negative value or a lower ratio above the upper
     * ratio passes through unchanged.
     */
    public static class Builder {

        /**
         * The blur threshold for camera images
         */
        public float blurThreshold = 0f;

        /**
         * The lower limit of the target area ratio
         */
        public float targetAreaLowerRatio = 0f;

        /**
         * The upper limit of the target area ratio
         */
        public float targetAreaUpperRatio = 0f;

        /**
         * The count threshold for target border point detection
         */
        public int validCountThreshold = 0;

        /**
         * The image boundary suppression width (percentage) for edge point detection
         */
        public int edgeDetectInnerPadding = 2;

        /**
         * Does not reset the Builder. A second build() returns another config with the same
         * values.
         */
        public OcrStartupConfig build() {
            return new OcrStartupConfig(this);
        }

        /**
         * Every setter returns this so calls chain, as in
         * builder().setBlurThreshold(t).setValidCountThreshold(n).build().
         */
        public Builder setBlurThreshold(float blurThreshold) {
            this.blurThreshold = blurThreshold;
            return this;
        }

        public Builder setEdgeDetectInnerPadding(int edgeDetectInnerPadding) {
            this.edgeDetectInnerPadding = edgeDetectInnerPadding;
            return this;
        }

        public Builder setTargetAreaLowerRatio(float targetAreaLowerRatio) {
            this.targetAreaLowerRatio = targetAreaLowerRatio;
            return this;
        }

        public Builder setTargetAreaUpperRatio(float targetAreaUpperRatio) {
            this.targetAreaUpperRatio = targetAreaUpperRatio;
            return this;
        }

        public Builder setValidCountThreshold(int validCountThreshold) {
            this.validCountThreshold = validCountThreshold;
            return this;
        }
    }
}
