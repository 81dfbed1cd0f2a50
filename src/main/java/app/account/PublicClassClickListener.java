/*
 * Click handler on the home banner image that opens PublicClassActivity from the main activity,
 * but only after AppState.requireLogin returns true; otherwise nothing starts.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Fragment.PublicClassActivity;

public class PublicClassClickListener implements View.OnClickListener {
    public PublicClassClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    public final HomeFragment homeFragment;
    public void onClick(View view) {
        if (!AppState.requireLogin(homeFragment.mainActivity)) {
            return;
        }
        homeFragment.startActivity(new Intent(homeFragment.mainActivity, PublicClassActivity.class));
    }
}
