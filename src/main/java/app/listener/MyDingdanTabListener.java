/*
 * Tab listener for the list screen that restyles each tab's custom text view and, on a new
 * selection, turns the tab position into the activity's status string and reloads. Selection
 * resets currentPage to 1 and clears messages before loadPage, so results for the new status do
 * not append to the old ones.
 */
package app.listener;

import android.widget.TextView;

import cn.drarenia.buy.Activity.MyDingdanlistActivity;
import cn.drarenia.buy.R;

import com.google.android.material.tabs.TabLayout;

public class MyDingdanTabListener implements TabLayout.OnTabSelectedListener {
    private final MyDingdanlistActivity activity;

    public MyDingdanTabListener(MyDingdanlistActivity activity) {
        this.activity = activity;
    }

    // 记录所选标签位置，套用高亮样式后从第一页重新加载订单
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.selectedCategory = tab.getPosition();
        // Position 0 maps to an empty status and any other position to its number as text, e.g.
        // position 2 becomes "2".
        if (activity.selectedCategory > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(activity.selectedCategory);
            sb.append("");
            activity.status = sb.toString();
        } else {
            activity.status = "";
        }
        
        // Each tab needs a custom view containing tabTextView; a tab without a custom view fails
        // here.
        TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tabTextView);
        tabTextView.setTextColor(activity.getColor(2131099928));
        tabTextView.setBackground(activity.getDrawable(2131231125));
        activity.currentPage = 1;
        activity.messages.clear();
        activity.adapter.notifyDataSetChanged();
        MyDingdanlistActivity.loadPage(activity, activity.currentPage);
    }

    // 套用普通样式
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tabTextView);
        tabTextView.setTextColor(activity.getColor(2131099800));
        tabTextView.setBackground(activity.getDrawable(2131231101));
    }

    // 套用高亮样式
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tabTextView);
        tabTextView.setTextColor(activity.getColor(2131099928));
        tabTextView.setBackground(activity.getDrawable(2131231125));
    }
}
