package app.base.core.util;

/** The key of the app's crypto helpers, which a screen sets once before it signs anything. */
public final class CryptoUtils {
    public static String key;

    public static void init(String key) {
        CryptoUtils.key = key;
    }
}
