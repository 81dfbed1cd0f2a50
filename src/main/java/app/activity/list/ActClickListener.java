/*
 * Click handler for one ActAdapter row that opens RealTimePlayActivity2 with that row's bid and
 * store type as extras.
 */
package app.activity.list;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Fragment.RealTimePlayActivity2;

public class ActClickListener implements View.OnClickListener {
    public final int position;
    public final ActAdapter adapter;

    @Override
    public void onClick(View v) {
         // The item is read at click time, so the position must still be a valid index into
         // actList.
         if (position > -1) {
             Intent i = new Intent(adapter.activity, RealTimePlayActivity2.class);
             i.putExtra("bid", adapter.actList.get(position).getBid());
             i.putExtra("type", adapter.actList.get(position).getStoreType());
             adapter.activity.startActivity(i);
         }

    }

    public ActClickListener(ActAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }
}
