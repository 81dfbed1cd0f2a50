package app.util;

import com.android.volley.DefaultRetryPolicy;

/**
 * RetryPolicy whose only difference is that getType() returns 1.
 */
public final class StyleImpl extends RetryPolicy {

        public StyleImpl(int timeoutMs, int maxNumRetries, float backoffMultFactor) {
            super(timeoutMs, maxNumRetries, backoffMultFactor);
        }

        @Override
        public int getType() {return 1;}
}
