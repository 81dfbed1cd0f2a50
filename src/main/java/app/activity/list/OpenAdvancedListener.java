/*
 * Click handler for a MessageAdapter row. A logged-in user whose role is the ordinary-buyer role
 * gets a prompt to become an agent. Anyone else has the activity stack cleared and
 * AdvancedPlayActivity2 opened with the row's id, title, hot value, commission rate, price text
 * and unit.
 */
package app.activity.list;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import app.util.AppState;

public class OpenAdvancedListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        if (position > -1) {
            // The && short-circuits, so the role is read only when logged in; a logged-out user
            // goes straight to the detail screen.
            if (AppState.isLogin && AppState.defaultUserRole.equals("普通买家")) {
                common.util.ToastUtils.showPromptDialog(adapter.activity, "抱歉，您还未成为代理商", "请先成为代理商后再来参与代理吧~", 2131232089, "成为代理商");
            } else {
                AppState.activityStack.clear();
                Intent i = new Intent(adapter.activity, AdvancedPlayActivity2.class);
                i.putExtra("bid", adapter.messages.get(position).getId());
                i.putExtra("title", adapter.messages.get(position).getTitle());
                i.putExtra("hot", adapter.messages.get(position).getHot());
                i.putExtra("rate", adapter.messages.get(position).getCommissionRate());
                i.putExtra("price", adapter.messages.get(position).getPriceStr());
                i.putExtra("unit", adapter.messages.get(position).getUnit());
                adapter.activity.startActivity(i);
            }
        }

    }

    public OpenAdvancedListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }
}
