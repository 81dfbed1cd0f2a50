/*
 * Holds one network reply's raw body, headers and not-modified flag, all stored by reference at
 * construction.
 */
package app.net2;

import java.util.Map;

public class NetworkResponse {
    public final byte[] data;
    public final Map<String, String> headers;
    public final boolean notModified;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }
}
