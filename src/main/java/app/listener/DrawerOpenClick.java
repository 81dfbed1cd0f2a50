/*
 * Unlocks the search screen's drawer and slides open the end-side drawer on click. Before that, a
 * price of "默认" is replaced by an empty string.
 */
package app.listener;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.SearchActivity;

public class DrawerOpenClick implements View.OnClickListener {

    public final SearchActivity activity;

    public DrawerOpenClick(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlocked mode lets the user swipe the drawer as well as have it opened here.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if(activity.price.equals("默认")) activity.price = "";
        // A missing end-gravity drawer fails fast: openDrawer throws IllegalArgumentException.
        activity.drawerLayout.openDrawer(GravityCompat.END, true);
    }
}
