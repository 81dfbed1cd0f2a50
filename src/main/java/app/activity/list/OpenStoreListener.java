package app.activity.list;

import android.content.Intent;
import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Activity.AboutStoreActivity;

/**
 * Opens AboutStoreActivity for the message at position, passing its fields as extras.
 */
public class OpenStoreListener
        implements View.OnClickListener {
    public final MessageListAdapter owner;
    public final int position;

    public OpenStoreListener(MessageListAdapter paramMessageListAdapter, int paramInt) {
        owner = paramMessageListAdapter;
        position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        // Negative positions, such as -1, open nothing.
        if (this.position > -1) {
            this.owner.messages.get(this.position);
            // The shared activity stack is emptied before the new screen starts.
            AppState.activityStack.clear();
            Intent localIntent = new Intent(this.owner.activity, AboutStoreActivity.class);
            // Extra keys and getters differ in places: "dingj" holds getHot(), "zhouqi"
            // getCommissionRate(), "zhuan" getContent() and "img" getUrl().
            localIntent.putExtra("bid", this.owner.messages.get(this.position).getId());
            localIntent.putExtra("title", this.owner.messages.get(this.position).getTitle());
            localIntent.putExtra("dingj", this.owner.messages.get(this.position).getHot());
            localIntent.putExtra("zhouqi", this.owner.messages.get(this.position).getCommissionRate());
            localIntent.putExtra("price", this.owner.messages.get(this.position).getPriceStr());
            localIntent.putExtra("unit", this.owner.messages.get(this.position).getUnit());
            localIntent.putExtra("img", this.owner.messages.get(this.position).getUrl());
            localIntent.putExtra("zhuan", this.owner.messages.get(this.position).getContent());
            localIntent.putExtra("time", this.owner.messages.get(this.position).getTime());
            localIntent.putExtra("type", this.owner.messages.get(this.position).getType());
            localIntent.putExtra("type", this.owner.messages.get(this.position).getType());
            this.owner.activity.startActivity(localIntent);
        }
    }
}
