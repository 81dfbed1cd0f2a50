/*
 * Handles the reply to a delete request for one row of an AccountAdapter. The loading indicator is
 * hidden on both success and error. When the reply's code field is "1", the row at the stored
 * position is removed, the list is refreshed, and the header view is shown once no rows remain.
 */
package app.activity.list;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.net.NetSubscriber;
import app.helper.TextHelper;
import app.util.HttpHelper;

import com.google.gson.JsonObject;

public class DeleteCallback extends NetSubscriber {
    public final AccountAdapter adapter;
    public final int position;

    public DeleteCallback(AccountAdapter adapter, Activity context, int position) {
        super(context);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onError(Throwable e) {
        // An error only logs and hides the loading indicator, and the row stays in the list.
        Log.e("MainActivity", "onError  e=" + e);
        adapter.activity.dismissLoading();
        e.printStackTrace();
    }

    @Override
    public void onNext(Object o) {
        JsonObject value = HttpHelper.handleResponse((JsonObject) o, adapter.activity, "PRODUCT/DETAIL");
        TextHelper.logInfoJson("onNext  value=", value, "applog");
        this.adapter.activity.dismissLoading();
        if (value != null && TextHelper.jsonFieldEquals(value, "code", "1")) {
            // The position is the one captured when the request was made, so the accounts list
            // must not change order or size before the reply arrives.
            this.adapter.accounts.remove(this.position);
            this.adapter.notifyDataSetChanged();
            if (this.adapter.accounts.size() == 0) {
                adapter.headerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
