package app;

import cn.drarenia.buy.MainTabActivity2;

/** Run once the tabs are set up: a pending request for one of the Mine pages ("id" 1 to 6) selects the Mine tab. */
public class DelayedTabSwitch implements Runnable {
    public final MainTabActivity2 activity;

    public DelayedTabSwitch(MainTabActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.targetTab >= 1 && activity.targetTab <= 6) {
            activity.tabHost.setCurrentTab(2);
        }
    }
}
