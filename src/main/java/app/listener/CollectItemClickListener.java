/*
 * Any item click tells the activity's adapter that its data changed, which redraws the visible
 * rows. The clicked position and id are not read.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import cn.drarenia.buy.Activity.MyCollectActivity2;

public class CollectItemClickListener implements AdapterView.OnItemClickListener {
    public final MyCollectActivity2 activity;

    public CollectItemClickListener(MyCollectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.notifyDataSetChanged();
    }
}
