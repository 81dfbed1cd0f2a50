/*
 * Search-row click on HomeFragment that opens SearchActivity once course categories exist in
 * AppState.categoryList; otherwise it only starts loadCategories, so the user must tap again after
 * they arrive.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.SearchActivity;

import app.util.AppState;

public class SearchClickListener implements View.OnClickListener {
    public SearchClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    public final HomeFragment homeFragment;
    public void onClick(View view) {
        boolean hasCategories = AppState.categoryList.size() > 0;
        if (hasCategories) {
            homeFragment.mainActivity.startActivity(new Intent(homeFragment.mainActivity, SearchActivity.class));
            return;
        }
        homeFragment.loadCategories();
    }
}
