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
        // The drawer is unlocked first so it can open and later be swiped closed.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // "默认" counts as no sort label and is replaced with an empty string.
        if(activity.sortLabel.equals("默认")) activity.sortLabel = "";
        View drawerView = activity.drawerLayout.findDrawerWithGravity(GravityCompat.END);
        // A missing end-gravity drawer fails fast, with the same message
        // DrawerLayout.openDrawer(int) would throw.
        if (drawerView == null) {
            throw new IllegalArgumentException(TextHelper.newBuilderWith("No drawer view found with gravity ")
                    .append(DrawerLayout.gravityToString(GravityCompat.END)).toString());
        }
        activity.drawerLayout.openDrawer(drawerView, true);
    }
}
