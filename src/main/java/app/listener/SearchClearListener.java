/*
 * Clears the search screen's stored history and resets its history views.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.drarenia.buy.Activity.SearchActivity;

//region 清除用户搜索历史记录
public class SearchClearListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchClearListener(SearchActivity f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onClick(View v) {
        // All keys in the private search preferences file are removed, and commit writes the
        // change synchronously.
        SharedPreferences.Editor editor = activity.getSharedPreferences("search", Context.MODE_PRIVATE).edit();
        editor.clear();
        activity.categoryHistoryLayout.setVisibility(View.GONE);
        editor.commit();
        activity.emptyHistoryLayout.setVisibility(View.GONE);
        // The in-memory historyList is emptied too, so it matches the cleared preferences file.
        activity.historyList.clear();
        activity.historyListLayout.setVisibility(View.VISIBLE);
    }

}
