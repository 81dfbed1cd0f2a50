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

    /**
     * The screen this response fills; the second constructor argument goes only to the base
     * subscriber.
     */
    public final AdvancedPlayActivity2 activity;

    public JsonPostRequest(AdvancedPlayActivity2 activity, Activity activity_b) {
        super(activity_b);
        this.activity = activity;
    }

    /**
     * Fills the product detail screen from a PRODUCT/DETAIL response. It does nothing unless code
     * is "1" and data is not JSON null. An exception part way through stops the rest of the
     * update, and fields already set keep their new values.
     */
    @Override
    public void onNext(Object jsonObject) {

        // A null result from handleResponse skips all screen updates.
        JsonObject json = HttpHelper.handleResponse((JsonObject) jsonObject, activity, "PRODUCT/DETAIL");
        TextHelper.logInfoJson("onNext  value=", json, "shoplog");
        // Loading is dismissed before any checks, so it closes even when the response is rejected
        // or filling fails.
        activity.dismissLoading();

        if(json!=null){

            try {

                if (json.get("code").getAsString().equals("1")) {

                    if (!json.get("data").isJsonNull()) {

                        JsonObject data = UserApi.parseJsonObject(json.get("data").toString());

                        AdvancedPlayActivity2.getShopName(activity).setText(UserApi.getJsonString(data, "shopname"));

                        // Example: commissionRatio "5" and earn "12" give "5%（预计每件可赚12元）".
                        AdvancedPlayActivity2.getCommissionText(activity).setText(UserApi.getJsonString(data, "commissionRatio")+"%" + "（预计每件可赚"
                                +UserApi.getJsonString(data, "earn")+"元" +"）");


                        AdvancedPlayActivity2.getHouseText(activity).setText(UserApi.getJsonString(data, "house"));//仓库
                        // The stock text is subStock followed by the activity's stock unit.
                        AdvancedPlayActivity2.getStockText(activity).setText(UserApi.getJsonString(data, "subStock")+AdvancedPlayActivity2.getStockUnit(activity));//库存
                        AdvancedPlayActivity2.setPayChannel(activity, UserApi.getJsonString(data, "channelType"));//支付方式
                        AdvancedPlayActivity2.setUnitPrice(activity, UserApi.getJsonDouble(data, "subCopies"));
                        AdvancedPlayActivity2.setProductId(activity, UserApi.getJsonString(data, "productId"));//商品id
                        String tips=UserApi.getJsonString(data, "copiesDeposite");//保证金比率
                        AdvancedPlayActivity2.setRate(activity, tips);
                        AdvancedPlayActivity2.setMinCount(activity, UserApi.getJsonDouble(data, "startCopies"));//最低购买
                        AdvancedPlayActivity2.setDefaultCount(activity, UserApi.getJsonDouble(data, "step"));//步长

                        // The starting count is the smaller of startCopies and subCopies, with
                        // ties taking startCopies. For example, startCopies 10 and subCopies 4
                        // select 4.
                        if(AdvancedPlayActivity2.getMinCount(activity)> AdvancedPlayActivity2.getUnitPrice(activity)){
                            AdvancedPlayActivity2.setSelectedCount(activity, AdvancedPlayActivity2.getUnitPrice(activity));
                        }else{
                            AdvancedPlayActivity2.setSelectedCount(activity, AdvancedPlayActivity2.getMinCount(activity));
                        }

                        AppState.isPaying = true;
                        AdvancedPlayActivity2.loadUserInfo(activity);
                        AdvancedPlayActivity2.setInviteCode(activity, UserApi.getJsonString(data, "cycle"));

                        // Only store type "1" reads these extra fields and sets progress and
                        // countdown. A null or other store type skips this block.
                        if (AdvancedPlayActivity2.getStoreType(activity) != null) {
                            if (AdvancedPlayActivity2.getStoreType(activity).equals("1")) {

                                AdvancedPlayActivity2.setBalance(activity, UserApi.getJsonString(data, "password"));

                                AdvancedPlayActivity2.setCanBuy(activity, UserApi.getJsonString(data, "hasInputPwd"));
                                AdvancedPlayActivity2.setLimitOnce(activity, UserApi.getJsonString(data, "hasPromote"));
                                AdvancedPlayActivity2.setOwnProduct(activity, UserApi.getJsonString(data, "ownProductIF"));


                                // A speed with a decimal point goes through ToastUtils.formatRate, for example
                                // 37.5 gives 100.00 - 37.5 = 62.5 first. An integer speed uses int
                                // arithmetic, for example 35 gives "65".
                                if (UserApi.getJsonString(data, "speed").contains(".")) {

                                    AdvancedPlayActivity2.setRateValue(activity, common.util.ToastUtils.formatRate(100.00 - UserApi.getJsonDouble(data, "speed") + ""));

                                }
                                else
                                    AdvancedPlayActivity2.setRateValue(activity, (100 - UserApi.getJsonInt(data, "speed"))+"");

                                // An empty value or "-" leaves the rate text as it was.
                                if (!AdvancedPlayActivity2.getRateValue(activity).isEmpty()) {

                                    if (!AdvancedPlayActivity2.getRateValue(activity).equals("-")) {
                                        AdvancedPlayActivity2.getRateText(activity).setText(AdvancedPlayActivity2.getRateValue(activity) + "%");
                                    }
                                }

                                // The bar is set even when the text was skipped. A non-numeric
                                // rate value makes Double.valueOf throw, which ends the whole
                                // update here.
                                AdvancedPlayActivity2.getLoadingBar(activity).setProgress(Double.valueOf(AdvancedPlayActivity2.getRateValue(activity)).intValue());

                                if (AdvancedPlayActivity2.getDiscount(activity) > 8) {
                                    AdvancedPlayActivity2.getLoadingBar(activity).setProgressDrawable( ContextCompat.getDrawable(activity, 2131231852));
                                } else {
                                    AdvancedPlayActivity2.getLoadingBar(activity).setProgressDrawable( ContextCompat.getDrawable(activity, 2131231853));
                                }

                                AdvancedPlayActivity2.setLastRefresh(activity, UserApi.getJsonLong(data, "subplusSec"));

                                // A positive remaining time shows the contract layout and starts
                                // the countdown. Zero or less shows the promote layout and makes
                                // the buy button clickable at once.
                                if (AdvancedPlayActivity2.getLastRefresh(activity) > 0) {
                                    AdvancedPlayActivity2.getContractLayout(activity).setVisibility(View.VISIBLE);
                                    AdvancedPlayActivity2.getPromoteLayout(activity).setVisibility(View.GONE);

                                    // subplusSec is taken as seconds and converted to milliseconds
                                    // plus 2000, so 30 gives 32000.
                                    TimeUtils.startCountdown(activity, AdvancedPlayActivity2.getLastRefresh(activity) * 1000 + 2000,
                                            AdvancedPlayActivity2.getContractLayout(activity), AdvancedPlayActivity2.getBuyButton(activity), AdvancedPlayActivity2.getBalance(activity), activity.bid);

                                } else {
                                    AdvancedPlayActivity2.getPromoteLayout(activity).setVisibility(View.VISIBLE);
                                    AdvancedPlayActivity2.getContractLayout(activity).setVisibility(View.GONE);
                                    AdvancedPlayActivity2.getBuyButton(activity).setClickable(true);
                                }

                            }
                        }

                        // The status branches run after the store-type block, so for store type
                        // "1" their visibility choices replace those set above.
                        AdvancedPlayActivity2.setStatus(activity, UserApi.getJsonString(data, "status"));

                        if(AdvancedPlayActivity2.getStoreType(activity) != null && AdvancedPlayActivity2.getStoreType(activity).equals("1")) {
                            if (AdvancedPlayActivity2.getStatus(activity).equals("UNDERWAY")) {//进行中
                                AdvancedPlayActivity2.getPromoteLayout(activity).setVisibility(View.VISIBLE);
                                AdvancedPlayActivity2.getContractLayout(activity).setVisibility(View.GONE);
                                // The button becomes clickable only once a balance value is
                                // stored; otherwise it keeps its earlier clickable state.
                                if (AdvancedPlayActivity2.getBalance(activity) != null) {
                                    AdvancedPlayActivity2.getBuyButton(activity).setClickable(true);
                                }
                                AdvancedPlayActivity2.getDiscountLayout(activity).setVisibility(View.VISIBLE);
                                AdvancedPlayActivity2.getBuyButton(activity).setText("立即推广");
                                AdvancedPlayActivity2.getBuyButton(activity).setBackground(ContextCompat.getDrawable(activity, 2131231057));
                            } else if (AdvancedPlayActivity2.getStatus(activity).equals("AWAIT")) {//即将开始
                                // AWAIT repeats the remaining-time layout choice and always
                                // disables the button.
                                if (AdvancedPlayActivity2.getLastRefresh(activity) > 0) {
                                    AdvancedPlayActivity2.getContractLayout(activity).setVisibility(View.VISIBLE);
                                    AdvancedPlayActivity2.getPromoteLayout(activity).setVisibility(View.GONE);
                                } else {
                                    AdvancedPlayActivity2.getPromoteLayout(activity).setVisibility(View.VISIBLE);
                                    AdvancedPlayActivity2.getContractLayout(activity).setVisibility(View.GONE);
                                }
                                AdvancedPlayActivity2.getDiscountLayout(activity).setVisibility(View.VISIBLE);
                                AdvancedPlayActivity2.getBuyButton(activity).setClickable(false);
                                AdvancedPlayActivity2.getBuyButton(activity).setText("推广即将开始");
                                AdvancedPlayActivity2.getBuyButton(activity).setBackground(ContextCompat.getDrawable(activity, 2131231064));
                            } else {
                                AdvancedPlayActivity2.getPromoteLayout(activity).setVisibility(View.VISIBLE);
                                AdvancedPlayActivity2.getContractLayout(activity).setVisibility(View.GONE);
                                AdvancedPlayActivity2.getBuyButton(activity).setClickable(false);
                                AdvancedPlayActivity2.getBuyButton(activity).setText("商品正在被领走");
                                AdvancedPlayActivity2.getBuyButton(activity).setBackground(ContextCompat.getDrawable(activity, 2131231064));
                            }
                        }
                        else{
                            // Store types other than "1" always hide the discount layout and leave
                            // the promote and contract layouts untouched.
                            AdvancedPlayActivity2.getDiscountLayout(activity).setVisibility(View.GONE);
                            if (AdvancedPlayActivity2.getStatus(activity).equals("UNDERWAY")) {//进行中
                                if (AdvancedPlayActivity2.getBalance(activity) != null) {
                                    AdvancedPlayActivity2.getBuyButton(activity).setClickable(true);
                                }
                                AdvancedPlayActivity2.getBuyButton(activity).setText("立即推广");
                                AdvancedPlayActivity2.getBuyButton(activity).setBackground(ContextCompat.getDrawable(activity, 2131231057));
                            } else if (AdvancedPlayActivity2.getStatus(activity).equals("AWAIT")) {//即将开始
                                AdvancedPlayActivity2.getBuyButton(activity).setClickable(false);
                                AdvancedPlayActivity2.getBuyButton(activity).setText("推广即将开始");
                                AdvancedPlayActivity2.getBuyButton(activity).setBackground(ContextCompat.getDrawable(activity, 2131231064));
                            } else {
                                AdvancedPlayActivity2.getDiscountLayout(activity).setVisibility(View.GONE);
                                AdvancedPlayActivity2.getBuyButton(activity).setClickable(false);
                                AdvancedPlayActivity2.getBuyButton(activity).setText("商品正在被领走");
                                AdvancedPlayActivity2.getBuyButton(activity).setBackground(ContextCompat.getDrawable(activity, 2131231064));
                            }
                        }

                        ImageLoader.loadCroppedImage(UserApi.getJsonString(data, "shopImg"),AdvancedPlayActivity2.getOwnerAvatar(activity),activity,1,2131231727);

                        AdvancedPlayActivity2.getPriceText(activity).setText("热度" + UserApi.getJsonString(data, "hot"));
                        AdvancedPlayActivity2.getTaxText(activity).setText(UserApi.getJsonString(data, "isTaxes"));
                        AdvancedPlayActivity2.getReceiveTypeText(activity).setText(UserApi.getJsonString(data, "receiveType"));
                        // The score is handed to setLevelBackgrounds along with the three level
                        // icons.
                        int level=UserApi.getJsonInt(data, "score");
                        UserApi.setLevelBackgrounds(level,AdvancedPlayActivity2.getLevelIcon1(activity),AdvancedPlayActivity2.getLevelIcon2(activity),AdvancedPlayActivity2.getLevelIcon3(activity),activity);

                        // woodParams, when present and not JSON null, replaces the bottom layout
                        // with the wood layout. furnitureParams is read only when woodParams is
                        // absent. Either one stores its specs through setSpecification.
                        if (data.has("woodParams") && !data.get("woodParams").isJsonNull()) {
                            AdvancedPlayActivity2.getWoodLayout(activity).setVisibility(View.VISIBLE);
                            AdvancedPlayActivity2.getBottomLayout(activity).setVisibility(View.GONE);
                            JsonObject object = UserApi.parseJsonObject(data.get("woodParams").toString());
                            AdvancedPlayActivity2.getSpecsText(activity).setText(UserApi.getJsonString(object, "specs"));
                            AdvancedPlayActivity2.setSpecification(activity, UserApi.getJsonString(object, "specs"));
                            AdvancedPlayActivity2.getAreaText(activity).setText(UserApi.getJsonString(object, "area"));
                            AdvancedPlayActivity2.getWoodNameText(activity).setText(UserApi.getJsonString(object, "woodName"));
                            AdvancedPlayActivity2.getPlaceText(activity).setText(UserApi.getJsonString(object, "place"));
                            AdvancedPlayActivity2.getStateText(activity).setText(UserApi.getJsonString(object, "state"));
                            AdvancedPlayActivity2.getLevelText(activity).setText("" + UserApi.getJsonString(object, "level"));
                        } else {
                            AdvancedPlayActivity2.getBottomLayout(activity).setVisibility(View.VISIBLE);
                            AdvancedPlayActivity2.getWoodLayout(activity).setVisibility(View.GONE);

                            if (data.has("furnitureParams") && !data.get("furnitureParams").isJsonNull()) {
                                JsonObject object = UserApi.parseJsonObject(data.get("furnitureParams").toString());
                                AdvancedPlayActivity2.getCategoryText(activity).setText(UserApi.getJsonString(object, "category"));
                                AdvancedPlayActivity2.getMaterialText(activity).setText(UserApi.getJsonString(object, "material"));
                                AdvancedPlayActivity2.getFurnitureSpecsText(activity).setText(UserApi.getJsonString(object, "specs"));
                                AdvancedPlayActivity2.setSpecification(activity, UserApi.getJsonString(object, "specs"));
                                AdvancedPlayActivity2.getStyleText(activity).setText(UserApi.getJsonString(object, "style"));
                            }
                        }

                        if (data.has("img")) {//轮播图
                            String jsonstr = data.get("img").toString();
                            try {
                                // The list is cleared before parsing, so a malformed img array
                                // leaves only the entries read before the error.
                                AdvancedPlayActivity2.getImageUrls(activity).clear();// clear the old image urls
                                JSONArray jsonArray = new JSONArray(jsonstr);
                                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                    String image = jsonArray.getString(i);
                                    AdvancedPlayActivity2.getImageUrls(activity).add(image);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The banner is updated only while the activity is not finishing.
                            if(!activity.isFinishing()) {
                                Banner banner = AdvancedPlayActivity2.getBanner(activity);
                                banner.setImages(AdvancedPlayActivity2.getImageUrls(activity));
                                banner.setImageLoader(new GlideImageLoader3());
                                banner.start();
                            }
                        }
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * A failed request only logs and closes loading; the screen keeps its previous contents.
     */
    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "onError  e=" + e);
        activity.dismissLoading();
        e.printStackTrace();
    }
}
