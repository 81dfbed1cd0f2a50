/*
 * Click handler for an ActivityAdapter row. For a non-negative position it starts
 * RealTimePlayActivity2 from the adapter's context and passes that row's bid and store type as the
 * "bid" and "type" extras.
 */
package app.activity.list;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Fragment.RealTimePlayActivity2;

public class PlayItemClickListener implements View.OnClickListener {
    public final app.activity.list.ActivityAdapter parent;
    public final int position;

    public PlayItemClickListener(ActivityAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position > -1) {
            Intent intent = new Intent(parent.context, RealTimePlayActivity2.class);
            // The row is read at click time, so the data sent is whatever item sits at this
            // position when the tap happens.
            intent.putExtra("bid", parent.items.get(position).getBid());
            intent.putExtra("type", parent.items.get(position).getStoreType());
            parent.context.startActivity(intent);
        }
    }
}
