package app.listener;

import android.app.Activity;
import android.view.View;

import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.banner.GlideImageLoader3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The promoted product's details (promote/detail) onto its page: title, price, unit, rate, stock,
 * specification, the buying limits and state, and the pictures of the carousel.
 */
public class ProductDetailSubscriber3 extends NetSubscriber<JsonObject> {
    public final AdvancedPlayActivity2 activity;

    public ProductDetailSubscriber3(AdvancedPlayActivity2 activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(JsonObject value) {
        activity.dismissLoading();
        JsonObject data = UserApi.dataOf(HttpHelper.handleResponse(value, activity, "PRODUCT/DETAIL"));
        if (data == null || activity.isFinishing()) {
            return;
        }
        activity.loaded = true;
        activity.title = UserApi.getJsonString(data, "title");
        activity.price = UserApi.getJsonString(data, "price");
        activity.unit = UserApi.getJsonString(data, "unit");
        activity.rate = UserApi.getJsonString(data, "rate");
        activity.hot = UserApi.getJsonString(data, "cycle");
        activity.storeType = UserApi.getJsonString(data, "storeType");
        activity.canBuy = UserApi.getJsonString(data, "canBuy");
        activity.status = UserApi.getJsonString(data, "status");
        activity.limitOnce = UserApi.getJsonString(data, "limitOnce");
        activity.ownProduct = UserApi.getJsonString(data, "ownProduct");
        activity.payChannel = UserApi.getJsonString(data, "payChannel");
        activity.specification = UserApi.getJsonString(data, "specification");
        activity.productId = UserApi.getJsonString(data, "productId");
        activity.unitPrice = UserApi.getJsonDouble(data, "unitCopies");
        activity.minCount = UserApi.getJsonDouble(data, "minCopies");
        activity.titleText.setText(activity.title);
        activity.priceText.setText(activity.price);
        activity.unitText.setText(activity.unit);
        activity.heatText.setText(activity.hot);
        activity.stockText.setText(UserApi.getJsonString(data, "stock"));
        activity.specText.setText(activity.specification);
        activity.buyButton.setVisibility("1".equals(activity.ownProduct) ? View.GONE : View.VISIBLE);
        activity.imageUrls.clear();
        if (data.has("urls") && data.get("urls").isJsonArray()) {
            for (JsonElement url : data.getAsJsonArray("urls")) {
                activity.imageUrls.add(url.getAsString());
            }
        }
        if (activity.banner != null && !activity.imageUrls.isEmpty()) {
            activity.banner.setImages(activity.imageUrls);
            activity.banner.imageLoader = new GlideImageLoader3();
            activity.banner.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
    }
}
