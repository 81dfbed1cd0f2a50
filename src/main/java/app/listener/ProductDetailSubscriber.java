/*
 * Fills AdvancedPlayActivity3's product detail screen from a detail response and feeds its banner.
 * Every response first triggers loading of the promotion list for the activity's pageNumber. The
 * tagged response is then logged and dropped if it is null, if its code is not 1 or if its data is
 * JSON null. A usable response dismisses the loading indicator, and its data object drives text
 * fields, a wood or furniture section chosen by productType, level icons, the favorite state and
 * the banner images. Those images are mirrored into the shared AppState.keywordList.
 */
package app.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.AppState;
import app.util.ImageLoader;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.AdvancedPlayActivity3;
import cn.drarenia.buy.banner.GlideImageLoader3;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductDetailSubscriber extends NetSubscriber {
    public final AdvancedPlayActivity3 activity;

    public ProductDetailSubscriber(AdvancedPlayActivity3 activity, Activity activity2) {
        super(activity2);
        this.activity = activity;
    }

    @Override
    public void onNext(Object value) {
        JsonObject resp = HttpHelper.handleResponse((JsonObject) value, activity, "PRODUCT/DETAIL");
        TextHelper.logInfoJson("onNext  value=", resp, "yunmuwu");
        // Called before any check, so the promotion list is requested even when the detail
        // response is null, unsuccessful or empty.
        AdvancedPlayActivity3.loadPromoteList(activity, activity.pageNumber);
        if (resp == null) {
            return;
        }
        if (!TextHelper.jsonFieldEquals(resp, "code", "1")) {
            return;
        }
        if (resp.get("data").isJsonNull()) {
            return;
        }

        // On the early returns above the loading indicator stays up; onError dismisses it when the
        // request throws.
        activity.dismissLoading();
        JsonObject obj = UserApi.parseJsonObject(resp.get("data").toString());
        ImageLoader.loadCroppedImage(UserApi.getJsonString(obj, "logoImg"), activity.logoImageView, activity, 1, 2131231727);
        activity.actLogoText.setText(UserApi.getJsonString(obj, "company"));
        // With commissionRate 5 and income 2 this reads 5%（预计每件可赚2元）: the rate, then the expected
        // earnings per item in yuan.
        activity.rateText.setText(UserApi.getJsonString(obj, "commissionRate") + "%（预计每件可赚" + UserApi.getJsonString(obj, "income") + "元）");
        // the isAgency value is read but not used here
        UserApi.getJsonString(obj, "isAgency");
        activity.houseText.setText(UserApi.getJsonString(obj, "house"));
        // Stock is shown with the unit already held by the activity appended.
        activity.stockText.setText(UserApi.getJsonString(obj, "stock") + activity.unit);

        // productType 1 shows the wood section and hides the furniture one; any other value does
        // the reverse. The nested params fill the texts only when present and not JSON null, so
        // otherwise those texts keep what they showed before.
        if (UserApi.getJsonString(obj, "productType").equals("1")) {
            activity.woodLayout.setVisibility(View.VISIBLE);
            activity.furnitureLayout.setVisibility(View.GONE);
            if (obj.has("woodParams") && !obj.get("woodParams").isJsonNull()) {
                JsonObject jo = TextHelper.parseJsonField(obj, "woodParams");
                activity.woodSpecsText.setText(UserApi.getJsonString(jo, "specs"));
                activity.woodAreaText.setText(UserApi.getJsonString(jo, "area"));
                activity.woodNameText.setText(UserApi.getJsonString(jo, "woodName"));
                activity.woodPlaceText.setText(UserApi.getJsonString(jo, "place"));
                activity.woodStateText.setText(UserApi.getJsonString(jo, "state"));
                activity.woodLevelText.setText(UserApi.getJsonString(jo, "level") + "级");
            }

        } else {
            activity.furnitureLayout.setVisibility(View.VISIBLE);
            activity.woodLayout.setVisibility(View.GONE);
            if (obj.has("furnitureParams") && !obj.get("furnitureParams").isJsonNull()) {
                JsonObject jo = TextHelper.parseJsonField(obj, "furnitureParams");
                activity.categoryText.setText(UserApi.getJsonString(jo, "category"));
                activity.materialText.setText(UserApi.getJsonString(jo, "material"));
                activity.furnitureSpecsText.setText(UserApi.getJsonString(jo, "specs"));
                activity.styleText.setText(UserApi.getJsonString(jo, "style"));
            }

        }

        activity.taxText.setText(UserApi.getJsonString(obj, "isTaxes"));
        activity.receiveTypeText.setText(UserApi.getJsonString(obj, "receiveType"));


        // faithLevel is read as an int and UserApi maps it onto the three level icons.
        int faithLevel = UserApi.getJsonInt(obj, "faithLevel");
        UserApi.setLevelBackgrounds(faithLevel, activity.iconLeft, activity.iconMiddle, activity.iconRight, activity);

        // type is set to the inverse of isCollect's 0 case: isCollect 0 gives type 1 and one
        // backdrop, and any other value gives type 0 and the other backdrop.
        if (UserApi.getJsonString(obj, "isCollect").equals("0")) {
            activity.type = "1";
            activity.backdropImage.setBackground(ContextCompat.getDrawable(activity, 2131232016));
        } else {
            activity.type = "0";
            activity.backdropImage.setBackground(ContextCompat.getDrawable(activity, 2131232017));
        }

        activity.agencyType = UserApi.getJsonString(obj, "agencyProductNoDepositId");
        // Both lists are cleared before parsing, so a new response replaces the images instead of
        // appending. A parse error stops the loop but keeps the URLs added so far. Without a urls
        // key the lists and banner are left unchanged.
        if (obj.has("urls")) {
            try {
                activity.tagList.clear();
                AppState.keywordList.clear();
                JSONArray jsonArray = new JSONArray(obj.get("urls").toString());
                for (int i = 0, n = jsonArray.length(); i < n; i++) {
                    String url = jsonArray.getString(i);
                    Log.i("itest", url + "测试");
                    activity.tagList.add(url);
                    AppState.keywordList.add(url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The banner is only started while the activity is not finishing, since the response
            // can arrive after the screen is being closed.
            if (!activity.isFinishing()) {
                activity.bannerView.setImages(activity.tagList);
                activity.bannerView.imageLoader = new GlideImageLoader3();
                activity.bannerView.start();
            }
        }
    }

    /**
     * Logs the error and dismisses the loading indicator; on this path the promotion list is not
     * requested.
     */
    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "onError  e=" + e);
        activity.dismissLoading();
        e.printStackTrace();
    }
}
