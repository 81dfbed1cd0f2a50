package app.account;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.SearchActivity;

/**
 * 搜索按钮点击事件监听器
 */
public class SearchOpenListener implements View.OnClickListener {
    /**
     * The fragment is not stored; the click uses the static HomePageFragment.activity instead.
     */
    public SearchOpenListener(HomePageFragment fragment) {

    }

    @Override
    public void onClick(View view) {
        HomePageFragment.activity.startActivity(new Intent(HomePageFragment.activity, SearchActivity.class));
    }
}
