package app.listener;

import cn.drarenia.buy.Activity.InfoActivity$Listener$Callback;

/**
 * Posted task that shows loading on the outer activity through the nested callback's outer
 * references.
 */
public class InfoRefreshRunnable implements Runnable {
    public final InfoActivity$Listener$Callback owner;

    public InfoRefreshRunnable(InfoActivity$Listener$Callback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.this$1.this$0.showLoading();
    }
}
