/*
 * Turns a POST response for one page of orders into MessageBean rows on the order screen. It hides
 * the loading indicator and updates load-more from totalPage. It then switches between the empty
 * view and the list depending on whether any rows exist. On a stream error it only hides the
 * loading indicator.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

import cn.drarenia.buy.Activity.MyDingdanlistActivity;
import cn.drarenia.buy.bean.MessageBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

/**
 * Shows one page of orders. Parsed orders are appended to activity.messages.
 * OrderTabSelectListener clears that list and resets to page 1 before it calls loadOrders.
 */
public class OrderListSubscriber extends NetSubscriber {
   public final MyDingdanlistActivity activity;

   public OrderListSubscriber(MyDingdanlistActivity activity, Activity host) {
      super(host);
      this.activity = activity;
   }

   /**
    * Holds the dataList array of the most recent page, and is kept after onNext returns.
    */
   public JsonArray orderItems;

   @Override
   public void onNext(Object obj) {
      // The body is taken from handleResponse and logged, then loading is dismissed before any
      // check. This hides the indicator even for a null or failed body.
      JsonObject body = HttpHelper.handleResponse((JsonObject) obj, this.activity, "POSTERLIST");
      TextHelper.logInfoJson("onNext  value=", body, "applog");
      this.activity.dismissLoading();

      boolean hasData = false;
      if (body != null) {
         if (TextHelper.jsonFieldEquals(body, "code", "1")) {
            JsonElement dataElement = body.get("data");
            // hasData is true only for code "1" with a "data" value that is not JSON null.
            if(!dataElement.isJsonNull()) hasData = true;
         }
      }

      if (hasData) {
         // This visibility choice uses the list as it was before this page is added. The block at
         // the end sets the visibility again after parsing.
         if (this.activity.messages.isEmpty()) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
            this.activity.refreshLayout.setVisibility(View.GONE);
         } else {
            this.activity.emptyView.setVisibility(View.GONE);
            this.activity.refreshLayout.setVisibility(View.VISIBLE);
         }

         AppState.isSelectingArea = true;
         JsonObject data = TextHelper.parseJsonField(body,"data");
         if (data != null) {
            if (data.has("dataList")) {
               JsonElement elem = data.get("dataList");
               if (elem.isJsonArray()) {
                  orderItems = elem.getAsJsonArray();
                  if (data.has("totalPage")) {
                     final int totalPages = UserApi.getJsonInt(data, "totalPage");
                     // For example, totalPage 3 with currentPage 2 enables load-more, while
                     // currentPage 3 disables it.
                     if (totalPages > this.activity.currentPage) {
                        this.activity.refreshLayout.setEnableLoadMore(true);
                     } else {
                        this.activity.refreshLayout.setEnableLoadMore(false);
                     }

                     // requested page lies past the last one
                     if (totalPages < this.activity.currentPage) {
                        // Returns before any row is added, so the list and the views keep their
                        // current state. For example, totalPage 2 with currentPage 3 returns here.
                        this.activity.runOnUiThread(new ShowNoMoreRunnable(this));
                        return;
                     }
                  }

                  final int count = orderItems.size();
                  for (int idx = 0; idx < count; ++idx) {
                     // Each dataList element is read as a JSON object and turned into one row,
                     // with status read as an int and the other fields as strings.
                     final JsonObject order = orderItems.get(idx).getAsJsonObject();
                     MessageBean msg = new MessageBean();
                     msg.setId(UserApi.getJsonString(order, "id"));
                     msg.setTitle(UserApi.getJsonString(order, "productName"));
                     msg.setContent(UserApi.getJsonString(order, "orderNumber"));
                     msg.setStatus(UserApi.getJsonInt(order, "status"));
                     msg.setStatusStr(UserApi.getJsonString(order, "statusStr"));
                     msg.setPriceStr(UserApi.getJsonString(order, "pay"));
                     msg.setCommissionRate(UserApi.getJsonString(order, "commission"));
                     msg.setUrl(UserApi.getJsonString(order, "url"));
                     msg.setId(UserApi.getJsonString(order, "id"));
                     this.activity.messages.add(msg);
                  }
                  // The adapter is told once, after the whole page has been appended.
                  this.activity.adapter.notifyDataSetChanged();
               }
            }
         }
      }

      // The final view state depends only on whether the list holds rows. The network-error view
      // is hidden in both cases.
      if (this.activity.messages.isEmpty()) {
         this.activity.networkErrorView.setVisibility(View.GONE);
         this.activity.emptyView.setVisibility(View.VISIBLE);
         this.activity.refreshLayout.setVisibility(View.GONE);
      } else {
         this.activity.networkErrorView.setVisibility(View.GONE);
         this.activity.emptyView.setVisibility(View.GONE);
         this.activity.refreshLayout.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onError(Throwable throwable) {
      // Only the loading indicator is hidden, and the list and its views stay as they were.
      this.activity.dismissLoading();
   }
}
