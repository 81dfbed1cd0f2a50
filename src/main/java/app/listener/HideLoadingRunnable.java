/*
 * Wraps InfoActivity.dismissLoading as a Runnable so the call can be posted or scheduled instead
 * of made directly.
 */
package app.listener;

import cn.drarenia.buy.Activity.InfoActivity;

public class HideLoadingRunnable implements Runnable {
    public final InfoActivity handler;

    public HideLoadingRunnable(InfoActivity handler) {
        this.handler = handler;
    }

    /**
     * Only dismisses the activity's loading.
     */
    @Override
    public void run() {
        handler.dismissLoading();
    }
}
