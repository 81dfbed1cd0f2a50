/*
 * Handles the reply to a delete request in ChooseBale_shopActivity. On code "1" it clears the
 * keyword and AppState.paramMap. Mode "all" then empties the list and reloads page 1; any other
 * mode removes only the row at position and toggles the empty view. dismissLoading is called only
 * on success or in onError.
 */
package app.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.AppState;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

import com.google.gson.JsonObject;

public class DeleteProductSubscriber extends NetSubscriber {

    public final ChooseBale_shopActivity activity;
    public final String mode;
    public final int position;

    public DeleteProductSubscriber(ChooseBale_shopActivity activity, Activity context, String mode, int position) {
        super(context);
        this.activity = activity;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public void onNext(Object o) {
        // "PRODUCT/DETAIL" is the tag handed to handleResponse with this reply.
        JsonObject value = HttpHelper.handleResponse((JsonObject) o, activity, "PRODUCT/DETAIL");
        TextHelper.logInfoJson("onNext  value=", value, "AppLog");
        if (value != null && TextHelper.jsonFieldEquals(value, "code", "1")) {
            AppState.isSelectingArea = true;
            activity.dismissLoading();
            activity.keyword = "";
            AppState.paramMap.clear();
            if (mode.equals("all")) {
                // Reload order matters: clear rows, reset to page 1, then load with the now-empty
                // keyword.
                activity.products.clear();
                activity.pageNumber = 1;
                activity.loadProducts(activity.keyword);
            } else {
                AppState.paramMap.remove(activity.products.get(position).getID());
                // position must still index the same row as when the request was sent; List.remove
                // throws IndexOutOfBoundsException if it is out of range.
                activity.products.remove(position);
                activity.productAdapter.notifyDataSetChanged();
                if (activity.products.size() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "onError  e=" + e);
        activity.dismissLoading();
        e.printStackTrace();
    }
}
