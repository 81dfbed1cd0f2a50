/*
 * Subscriber for the product detail request of AdvancedPlayActivity2: onNext checks the response,
 * dismisses loading, then fills the activity's fields and views from the data object. The work
 * runs in fixed stages: shop and price fields, then the store-type "1" rate and countdown, then
 * the buy button state by status, then wood or furniture specs, and last the image banner. Every
 * stage writes straight into the activity's public fields and views. One catch at the end traps
 * any exception, which stops all later stages.
 */
package app.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.banner.Banner;
import cn.drarenia.buy.banner.GlideImageLoader3;

import app.net.NetSubscriber;
import app.util.AppState;
import app.util.ImageLoader;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;
import app.helper.TextHelper;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 异步请求回调类
 */
public class JsonPostRequest extends NetSubscriber {

    public final AdvancedPlayActivity2 activity;

    /**
     * Takes the typed screen for field access and a plain Activity that is handed only to
     * NetSubscriber.
     */
    public JsonPostRequest(AdvancedPlayActivity2 activity, Activity activity_b) {
        super(activity_b);
        this.activity = activity;
    }

    @Override
    public void onNext(Object jsonObject) {

        // handleResponse gets the raw response, the activity and the tag "PRODUCT/DETAIL". A null
        // result skips all parsing below, but loading is still dismissed.
        JsonObject json = HttpHelper.handleResponse((JsonObject) jsonObject, activity, "PRODUCT/DETAIL");
        TextHelper.logInfoJson("onNext  value=", json, "shoplog");
        // Loading is dismissed before any parsing, so a failure later in this method never leaves
        // the indicator showing.
        activity.dismissLoading();

        if(json!=null){

            try {

                // Only code "1" with non-null data fills the screen; other codes do nothing here
                // beyond what handleResponse did.
                if (json.get("code").getAsString().equals("1")) {

                    if (!json.get("data").isJsonNull()) {

                        // data is turned back into text and parsed by UserApi.parseJsonObject, and
                        // every field below is read from that result.
                        JsonObject data = UserApi.parseJsonObject(json.get("data").toString());

                        activity.ownerName.setText(UserApi.getJsonString(data, "shopname"));

                        // The commission label combines two fields: commissionRatio 12 and earn
                        // 3.5 read as 12% followed, in brackets, by an expected earning of 3.5
                        // yuan per item.
                        activity.commissionText.setText(UserApi.getJsonString(data, "commissionRatio")+"%" + "（预计每件可赚"
                                +UserApi.getJsonString(data, "earn")+"元" +"）");


                        activity.houseText.setText(UserApi.getJsonString(data, "house"));//仓库
                        activity.stockText.setText(UserApi.getJsonString(data, "subStock")+activity.unit);//库存
                        activity.payChannel = UserApi.getJsonString(data, "channelType");//支付方式
                        // unitPrice holds subCopies, minCount holds startCopies and defaultCount
                        // holds step, all read as doubles.
                        activity.unitPrice = UserApi.getJsonDouble(data, "subCopies");
                        activity.productId = UserApi.getJsonString(data, "productId");//商品id
                        String tips=UserApi.getJsonString(data, "copiesDeposite");//保证金比率
                        activity.rate = tips;
                        activity.minCount = UserApi.getJsonDouble(data, "startCopies");//最低购买
                        activity.defaultCount = UserApi.getJsonDouble(data, "step");//步长

                        // selectedCount starts at the smaller of minCount and unitPrice.
                        // startCopies 5 with subCopies 3 gives 3, and startCopies 2 with subCopies
                        // 3 gives 2.
                        if(activity.minCount> activity.unitPrice){
                            activity.selectedCount = activity.unitPrice;
                        }else{
                            activity.selectedCount = activity.minCount;
                        }

                        // The global isPaying flag is raised before loadUserInfo runs for this
                        // activity.
                        AppState.isPaying = true;
                        AdvancedPlayActivity2.loadUserInfo(activity);
                        activity.inviteCode = UserApi.getJsonString(data, "cycle");

                        // The rate, progress and countdown stages run only when storeType is
                        // non-null and equal to "1".
                        if (activity.storeType != null) {
                            if (activity.storeType.equals("1")) {

                                // balance is assigned only here, from the password field, so for
                                // other store types it keeps whatever value the activity already
                                // holds; the UNDERWAY branches below test it.
                                activity.balance = UserApi.getJsonString(data, "password");

                                activity.canBuy = UserApi.getJsonString(data, "hasInputPwd");
                                activity.limitOnce = UserApi.getJsonString(data, "hasPromote");
                                activity.ownProduct = UserApi.getJsonString(data, "ownProductIF");


                                // A speed with a decimal point goes through ToastUtils.formatRate, for example
                                // 37.5 gives 100.00 - 37.5 = 62.5 first. An integer speed uses int
                                // arithmetic, for example 35 gives "65".
                                if (UserApi.getJsonString(data, "speed").contains(".")) {

                                    activity.rateValue = common.util.ToastUtils.formatRate(100.00 - UserApi.getJsonDouble(data, "speed") + "");

                                }
                                else
                                    activity.rateValue = (100 - UserApi.getJsonInt(data, "speed"))+"";

                                // The percent label is updated only for a non-empty value other
                                // than "-"; otherwise it keeps its old text.
                                if (!activity.rateValue.isEmpty()) {

                                    if (!activity.rateValue.equals("-")) {
                                        activity.rateText.setText(activity.rateValue + "%");
                                    }
                                }

                                // The bar takes the integer part of rateValue, so "65" gives 65
                                // and 62.5 gives 62. Text that Double.valueOf cannot parse,
                                // including an empty string, throws, and the outer catch then
                                // skips every later stage.
                                activity.loadingBar.setProgress(Double.valueOf(activity.rateValue).intValue());

                                // discount picks which of the two progress drawables is used, and
                                // this method does not set it; values above 8 take the first one.
                                if (activity.discount > 8) {
                                    activity.loadingBar.setProgressDrawable( ContextCompat.getDrawable(activity, 2131231852));
                                } else {
                                    activity.loadingBar.setProgressDrawable( ContextCompat.getDrawable(activity, 2131231853));
                                }

                                // subplusSec is a count of seconds. 30 starts a countdown of 30 *
                                // 1000 + 2000 = 32000 ms, and the multiplication is done in long.
                                activity.lastRefresh = UserApi.getJsonLong(data, "subplusSec");

                                // A positive count shows the contract layout and hands it, the buy
                                // button, balance and bid to the countdown. Zero or less shows the
                                // promote layout and makes the button clickable at once.
                                if (activity.lastRefresh > 0) {
                                    activity.contractLayout.setVisibility(View.VISIBLE);
                                    activity.promoteLayout.setVisibility(View.GONE);

                                    TimeUtils.startCountdown(activity, activity.lastRefresh * 1000 + 2000,
                                            activity.contractLayout, activity.buyButton, activity.balance, activity.bid);

                                } else {
                                    activity.promoteLayout.setVisibility(View.VISIBLE);
                                    activity.contractLayout.setVisibility(View.GONE);
                                    activity.buyButton.setClickable(true);
                                }

                            }
                        }

                        // status is read for every store type and sets the buy button's text,
                        // background and clickability below.
                        activity.status = UserApi.getJsonString(data, "status");

                        // For store type "1" the status branch sets the promote and contract
                        // layouts again. UNDERWAY and any other status override the countdown
                        // choice made above, while AWAIT repeats it using lastRefresh.
                        if(activity.storeType != null && activity.storeType.equals("1")) {
                            if (activity.status.equals("UNDERWAY")) {//进行中
                                activity.promoteLayout.setVisibility(View.VISIBLE);
                                activity.contractLayout.setVisibility(View.GONE);
                                // UNDERWAY makes the button clickable only when balance is
                                // non-null; a null balance leaves its clickability as it was.
                                if (activity.balance != null) {
                                    activity.buyButton.setClickable(true);
                                }
                                activity.discountLayout.setVisibility(View.VISIBLE);
                                activity.buyButton.setText("立即推广");
                                activity.buyButton.setBackground(ContextCompat.getDrawable(activity, 2131231057));
                            } else if (activity.status.equals("AWAIT")) {//即将开始
                                if (activity.lastRefresh > 0) {
                                    activity.contractLayout.setVisibility(View.VISIBLE);
                                    activity.promoteLayout.setVisibility(View.GONE);
                                } else {
                                    activity.promoteLayout.setVisibility(View.VISIBLE);
                                    activity.contractLayout.setVisibility(View.GONE);
                                }
                                activity.discountLayout.setVisibility(View.VISIBLE);
                                activity.buyButton.setClickable(false);
                                activity.buyButton.setText("推广即将开始");
                                activity.buyButton.setBackground(ContextCompat.getDrawable(activity, 2131231064));
                            } else {
                                activity.promoteLayout.setVisibility(View.VISIBLE);
                                activity.contractLayout.setVisibility(View.GONE);
                                activity.buyButton.setClickable(false);
                                activity.buyButton.setText("商品正在被领走");
                                activity.buyButton.setBackground(ContextCompat.getDrawable(activity, 2131231064));
                            }
                        }
                        else{
                            // Other store types hide the discount layout and leave the promote and
                            // contract layouts as they are.
                            activity.discountLayout.setVisibility(View.GONE);
                            if (activity.status.equals("UNDERWAY")) {//进行中
                                if (activity.balance != null) {
                                    activity.buyButton.setClickable(true);
                                }
                                activity.buyButton.setText("立即推广");
                                activity.buyButton.setBackground(ContextCompat.getDrawable(activity, 2131231057));
                            } else if (activity.status.equals("AWAIT")) {//即将开始
                                activity.buyButton.setClickable(false);
                                activity.buyButton.setText("推广即将开始");
                                activity.buyButton.setBackground(ContextCompat.getDrawable(activity, 2131231064));
                            } else {
                                activity.discountLayout.setVisibility(View.GONE);
                                activity.buyButton.setClickable(false);
                                activity.buyButton.setText("商品正在被领走");
                                activity.buyButton.setBackground(ContextCompat.getDrawable(activity, 2131231064));
                            }
                        }

                        ImageLoader.loadCroppedImage(UserApi.getJsonString(data, "shopImg"),activity.ownerAvatar,activity,1,2131231727);

                        activity.heatText.setText("热度" + UserApi.getJsonString(data, "hot"));
                        activity.taxText.setText(UserApi.getJsonString(data, "isTaxes"));
                        activity.receiveTypeText.setText(UserApi.getJsonString(data, "receiveType"));
                        // The numeric score field drives the three level icons through
                        // UserApi.setLevelBackgrounds.
                        int level=UserApi.getJsonInt(data, "score");
                        UserApi.setLevelBackgrounds(level,activity.levelIcon1,activity.levelIcon2,activity.levelIcon3,activity);

                        // woodParams, when present and not JSON null, replaces the bottom layout
                        // with the wood layout. furnitureParams is read only when woodParams is
                        // absent. Either one stores its specs in specification.
                        if (data.has("woodParams") && !data.get("woodParams").isJsonNull()) {
                            activity.woodLayout.setVisibility(View.VISIBLE);
                            activity.bottomLayout.setVisibility(View.GONE);
                            JsonObject object = UserApi.parseJsonObject(data.get("woodParams").toString());
                            activity.specText.setText(UserApi.getJsonString(object, "specs"));
                            activity.specification = UserApi.getJsonString(object, "specs");
                            activity.areaText.setText(UserApi.getJsonString(object, "area"));
                            activity.woodNameText.setText(UserApi.getJsonString(object, "woodName"));
                            activity.placeText.setText(UserApi.getJsonString(object, "place"));
                            activity.stateText.setText(UserApi.getJsonString(object, "state"));
                            activity.levelText.setText("" + UserApi.getJsonString(object, "level"));
                        } else {
                            activity.bottomLayout.setVisibility(View.VISIBLE);
                            activity.woodLayout.setVisibility(View.GONE);

                            // Without furnitureParams the bottom layout is shown with its old
                            // texts, and specification keeps its previous value.
                            if (data.has("furnitureParams") && !data.get("furnitureParams").isJsonNull()) {
                                JsonObject object = UserApi.parseJsonObject(data.get("furnitureParams").toString());
                                activity.categoryText.setText(UserApi.getJsonString(object, "category"));
                                activity.materialText.setText(UserApi.getJsonString(object, "material"));
                                activity.furnitureSpecsText.setText(UserApi.getJsonString(object, "specs"));
                                activity.specification = UserApi.getJsonString(object, "specs");
                                activity.styleText.setText(UserApi.getJsonString(object, "style"));
                            }
                        }

                        if (data.has("img")) {//轮播图
                            String jsonstr = data.get("img").toString();
                            try {
                                activity.imageUrls.clear();// clear the old image urls
                                // URLs read before a parse error stay in the list. The banner is
                                // still started below, possibly with no images.
                                JSONArray jsonArray = new JSONArray(jsonstr);
                                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                    String image = jsonArray.getString(i);
                                    activity.imageUrls.add(image);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A response that arrives after the screen has started finishing does
                            // not configure or start the banner.
                            if(!activity.isFinishing()) {
                                Banner banner = activity.banner;
                                banner.setImages(activity.imageUrls);
                                banner.setImageLoader(new GlideImageLoader3());
                                banner.start();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception from the stages above ends up here; fields and views set before
                // the failure keep their new values.
                Log.e("MainActivity", "onNext  e=" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed request logs the error and dismisses loading, and the screen's fields are left as
     * they were.
     */
    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "onError  e=" + e);
        activity.dismissLoading();
        e.printStackTrace();
    }
}
