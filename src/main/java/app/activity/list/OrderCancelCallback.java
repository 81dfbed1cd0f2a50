/*
 * Handles the reply to a cancel-order request for one ObligationAdapter row. The loading indicator
 * is dismissed first, then the reply is checked on the UI thread. If code is "1" and data is not
 * JSON null, it shows a toast, removes the row at the stored position, sets
 * AppState.isSelectingArea, and posts a refresh that calls onOrderChanged on the
 * MyObligationFragment callback when the list becomes empty. Any other reply calls onOrderChanged
 * when a callback is set, then refreshes. An IO error only hides the loading indicator.
 */
package app.activity.list;

import common.util.ToastUtils;
import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.MyObligationFragment;
import cn.drarenia.buy.BaseActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class OrderCancelCallback
implements HttpHelper.ResponseCallback {
    public final ObligationAdapter adapter;
    public final BaseActivity2 activity;
    /**
     * Index into adapter.items captured when the request was made. It must still point at the same
     * row when the reply arrives.
     */
    public final int position;

    public OrderCancelCallback(ObligationAdapter adapter, BaseActivity2 activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(final JsonObject response) throws IOException {
        this.activity.dismissLoading();
        this.activity.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                JsonObject jsonObject = response;
                // All three checks must hold. A null response, a code other than "1", or a
                // JSON-null data field all take the else branch.
                if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "1") && !response.get("data").isJsonNull()) {
                    ((ToastUtils) null).showToast("取消订单提交成功");
                    // Removes by index, so every later row shifts down by one before
                    // notifyDataSetChanged.
                    OrderCancelCallback.this.adapter.items.remove(OrderCancelCallback.this.position);
                    AppState.isSelectingArea = true;
                    OrderCancelCallback.this.activity.runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                            // The size is read after the removal, so cancelling the last remaining
                            // row sends the fragment its empty-list notice.
                            if (adapter.items.size() == 0) {
                                ((MyObligationFragment)OrderCancelCallback.this.adapter.callback).onOrderChanged("\u6e05\u7a7a", OrderCancelCallback.this.position);
                            }
                            OrderCancelCallback.this.adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    OrderCancelCallback.this.activity.runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                            // Unlike the success path, this branch checks that the callback is set
                            // before casting it.
                            if (adapter.callback != null) {
                                ((MyObligationFragment)OrderCancelCallback.this.adapter.callback).onOrderChanged("\u6539\u53d8", OrderCancelCallback.this.position);
                            }
                            OrderCancelCallback.this.adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onError(IOException error) {
        this.activity.dismissLoading();
    }
}
