/*
 * Opens the order detail screen for the message at a stored position of a MessageRewardAdapter. It
 * passes the id, status text, status, url and title as intent extras, all read from the adapter's
 * messages list when the click happens.
 */
package app.activity.list;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.DingdanDateActivity;
import cn.drarenia.buy.bean.MessageBean;

public class OrderItemClickListener implements View.OnClickListener {
    public final MessageRewardAdapter adapter;
    public final int position;

    public OrderItemClickListener(MessageRewardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A negative position opens nothing; any other position must still be within the messages
        // list at click time.
        if (position > -1) {
            MessageBean Meg = adapter.messages.get(position);


            Intent intent = new Intent(adapter.activity, DingdanDateActivity.class);
            intent.putExtra("pid", adapter.messages.get(position).getId());
            intent.putExtra("statusStr", adapter.messages.get(position).getStatusStr());
            intent.putExtra("status", adapter.messages.get(position).getStatus());
            intent.putExtra("url", adapter.messages.get(position).getUrl());
            intent.putExtra("title", adapter.messages.get(position).getTitle());

            adapter.activity.startActivity(intent);
        }


    }
}
