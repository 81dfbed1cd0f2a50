package app.format.text.reader;

/** Text read character by character by index. */
public interface TextIndexerAlt {
    char charAt(int index);
}
