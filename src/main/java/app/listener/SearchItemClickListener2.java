/*
 * Listens for item clicks on SearchActivity's list, but its handler body is empty, so tapping a
 * row produces no action.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import cn.drarenia.buy.Activity.SearchActivity;

public class SearchItemClickListener2 implements AdapterView.OnItemClickListener {

    public final SearchActivity activity;

    public SearchItemClickListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // 点击条目不做处理
    }
}
