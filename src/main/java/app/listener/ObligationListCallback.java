/*
 * Fills MyObligationFragment's order list from a list response and switches between its empty view
 * and its refreshable list. onSuccess hides the loader, then does all view work on the UI thread.
 * When code is "1" and data is an array, each element becomes an ActBean appended to
 * fragment.orders, and the adapter is told to redraw. The visibility pair is then set again from
 * the final list size, whatever the response held.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyObligationFragment;
import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.UserApi;
import app.util.HttpHelper;

public class ObligationListCallback implements HttpHelper.ResponseCallback {
    public final MyObligationFragment fragment;
    /**
     * Holds only the most recently built bean, because each loop pass replaces it.
     */
    public ActBean actBean;

    public ObligationListCallback(MyObligationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final JsonObject response) throws IOException {
        fragment.dismissLoading();

        fragment.runOnUiThread(new Runnable() {
            public void run() {
                if (response != null && TextHelper.jsonFieldEquals(response, "code", "1")) {
                    // This is decided from the size before new items are added. The block after
                    // the response check sets the final state.
                    if (fragment.orders.size() > 0) {
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.refreshView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.refreshView.setVisibility(View.GONE);
                    }
                    if (response.get("data").isJsonArray()) {
                        JsonArray arr = response.get("data").getAsJsonArray();
                        int jsonSize = arr.size();
                        // Items are appended and nothing is cleared, so orders from earlier loads
                        // stay in the list.
                        for (int i = 0; i < jsonSize; i++) {

                            JsonObject jb = arr.get(i).getAsJsonObject();
                            actBean = new ActBean();
                            actBean.setTitle(UserApi.getJsonString(jb, "title"));
                            // Adds a query asking the image host for a 200 by 200 resize of the
                            // picture.
                            actBean.setImgPath(UserApi.getJsonString(jb, "img") + "?x-oss-process=image/resize,h_200,w_200");
                            actBean.setTotal_money(UserApi.getJsonString(jb, "amount"));
                            // The rate is scaled to a percentage and turned into text by string
                            // concatenation, e.g. 0.5 becomes "50.0".
                            actBean.setAnnualRate(UserApi.getJsonDouble(jb, "agencyRate") * 100 + "");
                            // The password flag is fixed at "0" for every item.
                            actBean.setHaspwd("0");
                            actBean.setDeadTime(UserApi.getJsonString(jb, "cycle"));
                            actBean.setBid(UserApi.getJsonString(jb, "orderId"));
                            actBean.setStatus(UserApi.getJsonString(jb, "statusCn"));
                            actBean.setTime(UserApi.getJsonString(jb, "invalidTime"));
                            actBean.setChannel_type(UserApi.getJsonString(jb, "channelType"));
                            actBean.setNumber(UserApi.getJsonString(jb, "sourceOrderNumber"));
                            actBean.setPriceStr(UserApi.getJsonString(jb, "earn"));
                            fragment.orders.add(actBean);
                        }
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                // Runs even for a null or failed response, so the empty view shows whenever no
                // orders have been loaded at all.
                if (fragment.orders.size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.refreshView.setVisibility(View.GONE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.refreshView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onError(IOException e) {
        fragment.dismissLoading();
    }
}
