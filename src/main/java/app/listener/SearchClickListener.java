package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyDingdanlistActivity;

/** The order list's search button: the typed key, from page 1 of an emptied list. */
public class SearchClickListener implements View.OnClickListener {
    public final MyDingdanlistActivity activity;

    public SearchClickListener(MyDingdanlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyword = activity.searchEditText.getText().toString();
        activity.messages.clear();
        activity.currentPage = 1;
        activity.adapter.notifyDataSetChanged();
        MyDingdanlistActivity.loadPage(activity, activity.currentPage);
    }
}
