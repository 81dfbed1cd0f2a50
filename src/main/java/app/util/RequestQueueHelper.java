/*
 * Holds one lazily created Volley RequestQueue behind a synchronized singleton. getInstance builds
 * the helper from the first context passed to it. add queues requests and recreates the queue if
 * the field is null.
 */
package app.util;

import android.content.Context;

import com.android.volley.Request;

import common.util.ToastUtils;
import com.android.volley.RequestQueue;

public class RequestQueueHelper {
    public static RequestQueueHelper sInstance;
    public RequestQueue requestQueue;
    /**
     * Static, and overwritten by each constructor call. The queue is built from this context's
     * application context, not from the context itself.
     */
    public static Context appContext;

    public RequestQueueHelper(Context ctx) {
        RequestQueueHelper.appContext = ctx;
        if (requestQueue == null) {
            requestQueue = ToastUtils.newRequestQueue(appContext.getApplicationContext());
        }
        RequestQueueHelper.this.requestQueue = requestQueue;
    }

    public static synchronized RequestQueueHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RequestQueueHelper(context);
        }
        return sInstance;
    }

    public <T> void add(Request<T> req) {
        if (requestQueue == null) {
            requestQueue = ToastUtils.newRequestQueue(appContext.getApplicationContext());
        }
        requestQueue.add(req);
    }
}
