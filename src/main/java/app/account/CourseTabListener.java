/*
 * Relays tab selection on the course screen to the activity: the selected tab's text becomes
 * activity.curTab and is passed to activity.detail. Reselecting or leaving a tab does nothing.
 */
package app.account;

import cn.drarenia.buy.Fragment.PublicClassActivity;

import com.google.android.material.tabs.TabLayout;

public class CourseTabListener implements TabLayout.OnTabSelectedListener {
    public final PublicClassActivity activity;

    public CourseTabListener(PublicClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String cs = tab.getText().toString();
        switch (cs) {
            case "简介":
            case "目录":
                break;
        }
        // curTab is set first, then passed to detail, so both always hold the same
        // tab text.
        activity.curTab = tab.getText().toString();
        activity.detail(activity.curTab);
    }

    /**
     * Tapping the tab that is already selected does not call detail again, so its content is not
     * reloaded.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
