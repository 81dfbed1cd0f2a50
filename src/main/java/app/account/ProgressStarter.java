/*
 * Starts PaiduiActivity's loadingDrawable3 animation when run; the drawable must already be set,
 * since run uses it without a check.
 */
package app.account;

import cn.drarenia.buy.Fragment.PaiduiActivity;

public class ProgressStarter implements Runnable {
        public ProgressStarter(final PaiduiActivity activity) {
            this.activity = activity;
        }


        public final PaiduiActivity activity;
        @Override
        public void run() {
            activity.loadingDrawable3.start();
        }
    }
