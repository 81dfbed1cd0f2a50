/*
 * Carries one request's outcome: either a result with its cache entry or a VolleyError, depending
 * on the constructor used. A null error marks success.
 */
package app.net2;

import com.android.volley.VolleyError;

import com.android.volley.Cache;

public class Response2<T> {
    public final Cache.Entry cacheEntry;
    public final VolleyError error;
    public final T result;
    /**
     * Stays false unless set later; ExecutorDelivery reads it to choose the final marker for the
     * request.
     */
    public boolean intermediate = false;

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public Response2(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public Response2(VolleyError volleyError) {
        this.result = null;
        this.cacheEntry = null;
        this.error = volleyError;
    }

}
