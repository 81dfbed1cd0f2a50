/*
 * Recolors the activity's tabLayout background whenever the app bar changes state. It uses one
 * color resource for the collapsed state and another for every other state.
 */
package app.listener;

import cn.drarenia.buy.Activity.AboutStoreActivity;
import cn.drarenia.buy.view.appBarLayout.AppBarStateChangeListener;

import com.google.android.material.appbar.AppBarLayout;

// 根据 AppBar 折叠状态切换背景色。
public class AppBarColorListener extends AppBarStateChangeListener {
    public final AboutStoreActivity activity;

    public AppBarColorListener(AboutStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // Only COLLAPSED takes the first resource; expanded and intermediate states both fall to
        // the else branch.
        if (state == State.COLLAPSED) {
            activity.tabLayout.setBackgroundColor(activity.getColor(2131100001));
        } else {
            activity.tabLayout.setBackgroundColor(activity.getColor(2131099689));
        }
    }
}
