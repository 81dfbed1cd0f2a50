/*
 * Opens AboutStoreActivity for the message at a stored position and copies that MessageBean's
 * fields into intent extras. The position is fixed when onBindViewHolder builds the listener, and
 * the bean is read from the owner's messages list only when the row is clicked.
 */
package app.activity.list;

import android.content.Intent;
import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Activity.AboutStoreActivity;

public class OpenStoreListener
        implements View.OnClickListener {
    public final MessageListAdapter owner;
    public final int position;

    public OpenStoreListener(MessageListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A negative position does nothing.
        if (this.position > -1) {
            this.owner.messages.get(this.position);
            // The shared activityStack is emptied before the new screen starts.
            AppState.activityStack.clear();
            Intent intent = new Intent(this.owner.activity, AboutStoreActivity.class);
            // Extras use short keys: the bean's id travels as "bid", getHot() as "dingj" and
            // getCommissionRate() as "zhouqi".
            intent.putExtra("bid", this.owner.messages.get(this.position).getId());
            intent.putExtra("title", this.owner.messages.get(this.position).getTitle());
            intent.putExtra("dingj", this.owner.messages.get(this.position).getHot());
            intent.putExtra("zhouqi", this.owner.messages.get(this.position).getCommissionRate());
            intent.putExtra("price", this.owner.messages.get(this.position).getPriceStr());
            intent.putExtra("unit", this.owner.messages.get(this.position).getUnit());
            intent.putExtra("img", this.owner.messages.get(this.position).getUrl());
            intent.putExtra("zhuan", this.owner.messages.get(this.position).getContent());
            intent.putExtra("time", this.owner.messages.get(this.position).getTime());
            intent.putExtra("type", this.owner.messages.get(this.position).getType());
            intent.putExtra("type", this.owner.messages.get(this.position).getType());
            this.owner.activity.startActivity(intent);
        }
    }
}
