package app;

import android.widget.TabHost;

import cn.drarenia.buy.MainTabActivity2;

/** Changing tab closes the side drawer if it is open. */
public class TabChangeListener implements TabHost.OnTabChangeListener {
    public final MainTabActivity2 activity;

    public TabChangeListener(MainTabActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.drawerLayout.closeDrawers();
    }
}
