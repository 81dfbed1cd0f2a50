/*
 * Answers Fresco's progressive JPEG queries with fixed values: scan number 0 and no quality info
 * for any scan.
 */
package app.util;

import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.QualityInfo;

public final class NoOpProgressiveJpegConfig implements ProgressiveJpegConfig {

    @Override
    public int getNextScanNumberToDecode(int scanNumber) {
        return 0;
    }

    @Override
    public QualityInfo getQualityInfo(int scanNumber) {
        return null;
    }
}
