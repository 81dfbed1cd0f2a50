package app.util;

import com.android.volley.DefaultRetryPolicy;

/**
 * DefaultRetryPolicy whose only difference is that getType() returns 1.
 */
public final class StyleImpl extends DefaultRetryPolicy {

        public StyleImpl(int timeoutMs, int maxNumRetries, float backoffMultFactor) {
            super(timeoutMs, maxNumRetries, backoffMultFactor);
        }

        public int getType() {return 1;}
}
