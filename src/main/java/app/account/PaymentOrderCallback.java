/*
 * Handles the pending-order response that MineFragment.refreshData requests and picks which of the
 * fragment's two order views to show. With code "1" and non-null data it reads paymentLink. More
 * than one shows the unpaid banner with that count, exactly one shows the order panel with the
 * first product, and zero or less leaves both views hidden as refreshData left them. Every view
 * change is posted through runOnUiThread on the static MineFragment.mainActivity.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import app.helper.TextHelper;
import common.util.ToastUtils;
import app.util.ImageLoader;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.MyObligationFragment;
import cn.drarenia.buy.view.VolleyRoundImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

public class PaymentOrderCallback implements HttpHelper.ResponseCallback {
    public final MineFragment fragment;
    public JsonArray productList;

    public PaymentOrderCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        // A null response, any other code, or a JSON null data field ends here with no view
        // change.
        if (response != null && TextHelper.jsonFieldEquals(response, "code", "1")) {
            if (!response.get("data").isJsonNull()) {
                final JsonObject data = TextHelper.parseJsonField(response, "data");
                final int paymentLink = UserApi.getJsonInt(data, "paymentLink");

                // Example: paymentLink 3 takes this branch and the banner reads with 3 orders;
                // paymentLink 0 also takes it, but the posted runnable returns at once.
                if (paymentLink != 1) {
                    MineFragment.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (paymentLink <= 1) {
                                return;
                            }
                            fragment.orderPanel.setVisibility(View.GONE);
                            fragment.pendingCountText.setText(TextHelper.newBuilderWith("您共有").append(paymentLink).append("笔订单待付款，请前往支付").toString());
                            fragment.unpaidLayout.setVisibility(View.VISIBLE);
                            fragment.unpaidLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳转到待支付订单页面
                                    Intent intent = new Intent(MineFragment.mainActivity, MyObligationFragment.class);
                                    MineFragment.mainActivity.startActivity(intent);
                                }
                            });
                        }
                    });
                    return;
                }
                // Reached only when paymentLink is exactly 1. The panel is made visible before
                // productList is checked, so a missing list leaves it shown without new text or a
                // click handler.
                MineFragment.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.orderPanel.setVisibility(View.VISIBLE);
                        fragment.unpaidLayout.setVisibility(View.GONE);
                        if (!data.has("productList") || !data.get("productList").isJsonArray()) {
                            return;
                        }
                        productList = data.get("productList").getAsJsonArray();
                        // Only the first product of the array is displayed.
                        JsonObject jsonObject = productList.get(0).getAsJsonObject();
                        fragment.productNameText.setText(UserApi.getJsonString(jsonObject, "productName"));
                        UserApi.getJsonString(jsonObject, "orderNumber");
                        UserApi.getJsonString(jsonObject, "amount");
                        // Stored on the fragment so the panel's click handler reads the value at
                        // tap time.
                        fragment.payUrl = UserApi.getJsonString(jsonObject, "createPayUrl");
                        VolleyRoundImageView imageView = fragment.productImage;
                        // A 2 dp corner radius is set and the shape rebuilt before loading, so the
                        // thumbnail draws rounded.
                        imageView.radius = ToastUtils.dp2px(imageView.context, 2.0f);
                        imageView.refreshShape();
                        imageView.invalidate();
                        String jsonString = UserApi.getJsonString(jsonObject, "productImg");
                        // The query appended to the image URL asks the image host for a 300 by 300
                        // resize.
                        ImageLoader.loadThumbnail(jsonString + "?x-oss-process=image/resize,h_300,w_300", fragment.productImage, fragment.context, 4);

                        fragment.orderPanel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A payUrl of "0" makes the panel ignore taps; any other value
                                // opens the pending-payment list, not the URL itself.
                                if (!fragment.payUrl.equals("0")) {
                                    Intent intent = new Intent(MineFragment.mainActivity, MyObligationFragment.class);
                                    MineFragment.mainActivity.startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onError(IOException e) {
        // Only the loading indicator is dismissed; the order views stay hidden as refreshData set
        // them.
        MineFragment.mainActivity.dismissLoading();
    }
}
