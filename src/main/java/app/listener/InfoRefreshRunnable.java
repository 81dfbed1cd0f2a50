package app.listener;

import cn.drarenia.buy.Activity.InfoActivity;

/**
 * Posted task that shows loading on the activity.
 */
public class InfoRefreshRunnable implements Runnable {
    public final InfoActivity owner;

    public InfoRefreshRunnable(InfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showLoading();
    }
}
