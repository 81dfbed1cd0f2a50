/*
 * Click handler for a RealTimeAdapter2 row. For a non-negative position it starts
 * RealTimePlayActivity from the adapter's activity and passes the row's bid and store type as the
 * "bid" and "type" extras.
 */
package app.activity.list;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Fragment.RealTimePlayActivity;

public class RealTimeItemClickListener implements View.OnClickListener {
    public final RealTimeAdapter2 adapter;
    public final int position;

    public RealTimeItemClickListener(RealTimeAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(position > -1){

            RealTimeAdapter2 adapter = this.adapter;
            Intent intent = new Intent(adapter.activity, RealTimePlayActivity.class);
            // acts is read at click time, so if the list changes after binding, the extras come
            // from whatever row now sits at this position.
            intent.putExtra("bid", adapter.acts.get(position).getBid());
            intent.putExtra("type", adapter.acts.get(position).getStoreType());
            adapter.activity.startActivity(intent);
        }
    }
}
