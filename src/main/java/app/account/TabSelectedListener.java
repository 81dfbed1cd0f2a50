/*
 * Reacts to HomeFragment tab selection by matching the tab's text against three labels. A match
 * only checks that the owner reference is non-null, and any other label, a reselect or an unselect
 * does nothing.
 */
package app.account;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final HomeFragment owner;

    TabSelectedListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getText().toString()) {
            case "全部":
                Objects.requireNonNull(owner);
                break;
            case "家具":
                Objects.requireNonNull(owner);
                break;
            case "木材":
                Objects.requireNonNull(owner);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
