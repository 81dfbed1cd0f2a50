/*
 * Response callback that turns a page of fund records from JSON into CaptilBean objects and
 * appends them to the records list of FunddetialActivity. Both onSuccess and onError dismiss the
 * loading indicator first, then switch to the UI thread to update the list, its adapter and the
 * empty or list views and to stop load-more. Records are only appended here, so the caller resets
 * the list before a fresh first page, as FundRefreshRunnable does.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.FunddetialActivity;
import cn.drarenia.buy.bean.CaptilBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * 资金安全 回调
 */
public class CaptilListCallback implements HttpHelper.ResponseCallback {
    public final FunddetialActivity activity;
    /**
     * Holds the most recently parsed data array and is overwritten on each successful response.
     */
    public JsonArray dataArray;
    /**
     * Holds the most recently built bean; a new instance is created for every array element, so
     * list entries never share one object.
     */
    public CaptilBean captil;
    public CaptilListCallback(FunddetialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(final JsonObject response) throws IOException {
        activity.dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null response, a code other than "1", or missing or null data leaves every
                // view untouched apart from ending load-more.
                if (response != null && TextHelper.jsonFieldEquals(response, "code", "1") && response.has("data") && !response.get("data").isJsonNull()) {
                    // This check runs before the new items are added, so it reflects the list as
                    // it stood; visibility is set again below once parsing is done.
                    if (activity.records.size() > 0) {
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.refreshView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.refreshView.setVisibility(View.GONE);
                    }

                    // Data that is present but not an array skips parsing and the adapter refresh,
                    // though the visibility check below still runs.
                    if (response != null && response.has("data") && response.get("data").isJsonArray()) {
                        dataArray = response.get("data").getAsJsonArray();
                        int length = dataArray.size();
                        for (int i = 0; i < length; i++) {

                            JsonObject obj = dataArray.get(i).getAsJsonObject();
                            Log.i("itcast", obj + "详细信息");
                            captil = new CaptilBean();
                            // Each field is read by its server key with UserApi.getJsonString; the
                            // keys mix snake_case and camelCase, so each name has to match the
                            // server's spelling exactly.
                            captil.setRecordTime(UserApi.getJsonString(obj, "create_time"));
                            captil.setReciveMoney(UserApi.getJsonString(obj, "amount"));
                            captil.setOrderNo(UserApi.getJsonString(obj, "orderNo"));
                            captil.setChannel_type(UserApi.getJsonString(obj, "channelType"));
                            captil.setTitle(UserApi.getJsonString(obj, "order_title"));
                            captil.setRepayStatus(UserApi.getJsonString(obj, "status_cn"));
                            captil.setCtype(UserApi.getJsonString(obj, "trade_type_cn"));
                            captil.setPay_url(UserApi.getJsonString(obj, "payUrl"));
                            captil.setIs_cancel(UserApi.getJsonString(obj, "is_cancel_pay"));
                                captil.setIs_pay(UserApi.getJsonString(obj, "is_pay"));
                            captil.setRepayPeriod(UserApi.getJsonString(obj, "source_order_number"));
                            activity.records.add(captil);
                        }
                        // A single notifyDataSetChanged after the loop refreshes the adapter for
                        // all appended rows at once.
                        activity.recordAdapter.notifyDataSetChanged();
                    }
                    // Final visibility follows the list after appending: for example, an empty
                    // list plus three parsed rows gives three records, so the list shows and the
                    // empty layout hides.
                    if (activity.records.isEmpty()) {
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.refreshView.setVisibility(View.GONE);
                    } else {
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.refreshView.setVisibility(View.VISIBLE);
                    }
                }
                // Runs whatever the response held, including a rejected one, so the load-more
                // footer is always ended on success.
                activity.refreshView.stopLoadMore();
            }
        });
    }
    @Override
    public void onError(IOException e) {
        // On error the loading indicator is dismissed and load-more is ended. Records stay as they were.
        activity.dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.refreshView.stopLoadMore();
            }
        });
    }
}
