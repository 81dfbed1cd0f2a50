/*
 * Search key handler for the order list: a search action stores the typed text as the keyword, or
 * an empty string when the box is empty, then clears the list and loads page 1.
 */
package app.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.drarenia.buy.Activity.MyDingdanlistActivity;

public class OrderSearchEditorListener implements TextView.OnEditorActionListener {
    public final MyDingdanlistActivity activity;

    public OrderSearchEditorListener(MyDingdanlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The two branches differ only in the keyword, so an empty search clears the filter and
        // reloads the unfiltered first page.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 处理搜索逻辑
            String another = "";
            if (v.getText().length() > 0) {
                activity.keyword = v.getText().toString();
                activity.messages.clear();
                activity.currentPage = 1;
                activity.adapter.notifyDataSetChanged();
                MyDingdanlistActivity.loadPage(activity, activity.currentPage);
            } else {
                activity.keyword = another;
                activity.messages.clear();
                activity.currentPage = 1;
                activity.adapter.notifyDataSetChanged();
                MyDingdanlistActivity.loadPage(activity, activity.currentPage);
            }

            return true;
        }
        // Returning true for every action marks all editor actions as handled, not just search.
        return true;
    }

}
