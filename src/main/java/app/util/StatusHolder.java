/*
 * Lazily creates one shared holder whose mutable status starts at -1 until something sets it.
 */
package app.util;

public final class StatusHolder {
    public int status = -1;
    public static StatusHolder instance;

    public static StatusHolder getInstance() {
        if (instance == null) {
            instance = new StatusHolder();
        }
        return instance;
    }
}
