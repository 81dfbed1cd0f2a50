/*
 * Fills ReportManagerActivity's summary from a report response. On code "1" with non-null data, it
 * writes the team total first. For each of three optional child objects, it then writes ￥-prefixed
 * amounts and shows that group's row only when its late-fee amount is above zero. Next it rebuilds
 * attrList from channelWalletOutputList, keeping only channels that are open and not closed, and
 * redraws the adapter. The whole read runs inside one try, and onError only hides the loader.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import cn.drarenia.buy.Activity.ReportManagerActivity;
import cn.drarenia.buy.bean.AttrBean;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.UserApi;
import app.util.HttpHelper;

public class ReportSummaryCallback implements HttpHelper.ResponseCallback {
    public final ReportManagerActivity activity;

    public ReportSummaryCallback(ReportManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject value) throws IOException {
        activity.dismissLoading();
        try {
            activity.dismissLoading();
            Log.i("appTrace", "onNext  value=" + value);
            // Anything thrown while reading is logged below. Views set before the failure keep
            // their new values; later ones keep their old ones.
            if (value != null && value.get("code").getAsString().equals("1")) {
                if (!value.get("data").isJsonNull()) {
                    // Each child object is re-parsed from its JSON text into a standalone object
                    // before UserApi's getters read it.
                    JsonObject data = UserApi.parseJsonObject(value.get("data").toString());
                    String sumCountAmount = UserApi.getJsonString(data, "sumCountAmount");
                    activity.teamText.setText("￥" + sumCountAmount);
                    if (data.has("yunMuWuMessage")) {
                        JsonObject childData = UserApi.parseJsonObject(data.get("yunMuWuMessage").toString());
                        activity.balanceText.setText("￥" + UserApi.getJsonString(childData, "estimateAgencyFee"));
                        activity.orderText.setText("￥" + UserApi.getJsonString(childData, "dueInAgencyDeposit"));
                        activity.profitText.setText("￥" + UserApi.getJsonString(childData, "toBeRecalledAgencyLateFee"));
                        // A value of 0 or -3 hides rowOne, while 0.01 shows it. The next two
                        // groups follow the same rule with rowTwo and rowThree.
                        if (UserApi.getJsonDouble(childData, "toBeRecalledAgencyLateFee") > 0) {
                            activity.rowOne.setVisibility(View.VISIBLE);
                        } else {
                            activity.rowOne.setVisibility(View.GONE);
                        }
                    }
                    if (data.has("syneNoMessage")) {
                        JsonObject childData = UserApi.parseJsonObject(data.get("syneNoMessage").toString());
                        activity.incomeText.setText("￥" + UserApi.getJsonString(childData, "toBeCollectedPromotionLateFee"));
                        activity.couponText.setText("￥" + UserApi.getJsonString(childData, "dueInPromotionDeposit"));
                        if (UserApi.getJsonDouble(childData, "toBeCollectedPromotionLateFee") > 0) {
                            activity.rowTwo.setVisibility(View.VISIBLE);
                        } else {
                            activity.rowTwo.setVisibility(View.GONE);
                        }
                    }
                    if (data.has("taskForestMessage")) {
                        JsonObject childData = UserApi.parseJsonObject(data.get("taskForestMessage").toString());
                        activity.pendingText.setText("￥" + UserApi.getJsonString(childData, "promotionEstimatedReward"));
                        activity.withdrawText.setText("￥" + UserApi.getJsonString(childData, "toBeRecalledRewardsLateFee"));
                        if (UserApi.getJsonDouble(childData, "toBeRecalledRewardsLateFee") > 0) {
                            activity.rowThree.setVisibility(View.VISIBLE);
                        } else {
                            activity.rowThree.setVisibility(View.GONE);
                        }
                    }

                    // Cleared before refilling so entries from the previous response do not
                    // remain. It is cleared even when the list field is absent, which leaves the
                    // adapter showing nothing.
                    activity.attrList.clear();
                    if (data.has("channelWalletOutputList")) {
                        // The list is read with org.json from its text form. A malformed element
                        // throws JSONException, which the catch below handles.
                        JSONArray arr = new JSONArray(data.get("channelWalletOutputList").toString());
                        int jsonSize = arr.length();
                        for (int i = 0; i < jsonSize; i++) {
                            AttrBean attrBean = new AttrBean();
                            JSONObject jb = arr.getJSONObject(i);
                            attrBean.setPrice(UserApi.getOrgJsonString(jb, "withdrawAmount"));
                            attrBean.setStart_price(UserApi.getOrgJsonString(jb, "mentionedAmount"));
                            attrBean.setChoose_type(UserApi.getOrgJsonString(jb, "channelType"));
                            attrBean.setName(UserApi.getOrgJsonString(jb, "channelTypeName"));
                            attrBean.setZhan_type(UserApi.getOrgJsonString(jb, "isClose"));
                            attrBean.setSku_type(UserApi.getOrgJsonString(jb, "isOpen"));
                            // An entry is kept only when isClose is "0" and isOpen is "1". For
                            // example, isClose "0" with isOpen "0" is dropped, even though its
                            // bean was already filled.
                            if (UserApi.getOrgJsonString(jb, "isClose").equals("0") && UserApi.getOrgJsonString(jb, "isOpen").equals("1"))
                            {
                                activity.attrList.add(attrBean);
                            }
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Items added before the failure stay in attrList, so this redraw can show a partial
            // list.
            Log.e("appTrace", "onSuccess failed", e);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
