/*
 * Turns one stock log reply into list entries on the UI thread. It needs code 1 and a data object
 * holding a list array, otherwise it returns without changes. Each list element becomes an ActBean
 * with content as title and create_time formatted as a date, appended to the fragment's items. The
 * whole items list is then pushed to the adapter, and last_page decides whether the adapter is
 * told more pages exist.
 */
package app.detail.list;

import android.util.Log;
import android.view.View;

import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.util.UserApi;
import common.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StockLogRunnable implements Runnable {
    public final StockLogCallback callback;
    public final JsonObject response;

    public StockLogRunnable(StockLogCallback stockLogCallback, JsonObject jsonObject) {
        callback = stockLogCallback;
        response = jsonObject;
    }

    @Override
    public void run() {
        if (response == null || !TextHelper.jsonFieldEquals(response, "code", "1") || !response.get("data").isJsonObject()) {
            return;
        }

        JsonObject data = TextHelper.parseJsonField(response, "data");
        if (data == null || !data.has("list") || !data.get("list").isJsonArray()) {
            return;
        }

        int size;
        int i;
        callback.owner.lastPageItems = data.get("list").getAsJsonArray();
        // A page past last_page ends paging without adding entries, and the toast appears only
        // after the first page. Example: last_page 3 and page 4 stops here. With no last_page
        // field, this check and the final one are both skipped.
        if (data.has("last_page") && UserApi.getJsonInt(data, "last_page") < callback.page) {
            callback.owner.adapter.updateData(null, false);
            if (callback.page > 1) {
                ToastUtils.show("没有更多了");
            }
            return;
        }

        size = callback.owner.lastPageItems.size();
        for (i = 0; i < size; i++) {
            JsonObject item = callback.owner.lastPageItems.get(i).getAsJsonObject();
            Log.i("itcast", item + "详细信息");
            String title = UserApi.getJsonString(item, "content");
            String time = UserApi.getJsonString(item, "create_time");
            callback.owner.currentAct = new ActBean();
            callback.owner.currentAct.setTitle(title);
            // create_time is in seconds
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Long.valueOf(time);
            // time must be whole seconds within int range; widening to long before multiplying by
            // 1000 keeps the milliseconds from overflowing. Example: 1700000000 seconds becomes
            // 1700000000000 ms.
            int seconds = Integer.parseInt(time);
            callback.owner.currentAct.setTime(format.format(new Date(seconds * 1000L)));
            callback.owner.items.add(callback.owner.currentAct);
        }

        if (callback.owner.items.size() > 0) {
            callback.owner.scrollView.setVisibility(View.GONE);
        } else {
            callback.owner.scrollView.setVisibility(View.VISIBLE);
        }
        // Passes every accumulated entry from index 0, so the adapter receives the full list each
        // time, not only the new page.
        callback.owner.refreshPage(0, callback.owner.items.size());
        callback.owner.adapter.updateData(null, true);
        // On the final page the flag set to true just above is turned back to false. Example:
        // last_page 2 and page 2 ends with false.
        if (data.has("last_page") && UserApi.getJsonInt(data, "last_page") == callback.page) {
            callback.owner.adapter.updateData(null, false);
        }
    }
}
