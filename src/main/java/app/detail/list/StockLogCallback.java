/*
 * Receives the stock log reply for one requested page of a ProductStockFragment. Both outcomes
 * hide the activity's loading indicator; on success the parsing is posted to the UI thread as a
 * StockLogRunnable, and an error has no other effect.
 */
package app.detail.list;

import com.google.gson.JsonObject;

import app.util.HttpHelper;

import java.io.IOException;

public class StockLogCallback implements HttpHelper.ResponseCallback {
    public final ProductStockFragment owner;
    /**
     * The page number this request stood for, later compared with last_page in the reply.
     */
    public final int page;

    public StockLogCallback(ProductStockFragment fragment, int i) {
        owner = fragment;
        page = i;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        owner.activity.dismissLoading();
        owner.activity.runOnUiThread(new StockLogRunnable(this, jsonObject));
    }


    @Override
    public void onError(IOException e) {
        owner.activity.dismissLoading();
    }
}
