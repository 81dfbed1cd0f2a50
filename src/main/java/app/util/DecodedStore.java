package app.util;

/** The text DecodedDataListener last received. */
public final class DecodedStore {
    public static String decodedText;
}
