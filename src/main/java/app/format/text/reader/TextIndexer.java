package app.format.text.reader;

/** Text read character by character by index. */
public interface TextIndexer {
    char charAt(int index);
}
