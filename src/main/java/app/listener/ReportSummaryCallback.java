package app.listener;

import android.util.Log;
import android.view.View;

import cn.drarenia.buy.Activity.ReportManagerActivity;
import cn.drarenia.buy.bean.AttrBean;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.JsonUtil;
import app.util.RequestHelper;

/**
 * Fills the report summary: a total, three per-source sections each with a late-fee row, and the
 * list of open channels.
 */
public class ReportSummaryCallback implements RequestHelper.ResponseCallback {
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
            // Anything thrown while reading is swallowed below. Views set before the failure keep
            // their new values; later ones keep their old ones.
            if (value != null && value.get("code").getAsString().equals("1")) {
                if (!value.get("data").isJsonNull()) {
                    JsonObject data = JsonUtil.parseJsonObject(value.get("data").toString());
                    String sumCountAmount = JsonUtil.getJsonString(data, "sumCountAmount");
                    activity.teamText.setText("￥" + sumCountAmount);
                    // Each section updates only when its key is present. An absent section keeps
                    // its previous amounts and row visibility.
                    if (data.has("yunMuWuMessage")) {
                        JsonObject childData = JsonUtil.parseJsonObject(data.get("yunMuWuMessage").toString());
                        activity.balanceText.setText("￥" + JsonUtil.getJsonString(childData, "estimateAgencyFee"));
                        activity.orderText.setText("￥" + JsonUtil.getJsonString(childData, "dueInAgencyDeposit"));
                        activity.profitText.setText("￥" + JsonUtil.getJsonString(childData, "toBeRecalledAgencyLateFee"));
                        // The row is shown only for a late fee strictly above 0; zero or a
                        // negative value hides it.
                        if (JsonUtil.getJsonDouble(childData, "toBeRecalledAgencyLateFee") > 0) {
                            activity.rowOne.setVisibility(View.VISIBLE);
                        } else {
                            activity.rowOne.setVisibility(View.GONE);
                        }
                    }
                    if (data.has("syneNoMessage")) {
                        JsonObject childData = JsonUtil.parseJsonObject(data.get("syneNoMessage").toString());
                        activity.incomeText.setText("￥" + JsonUtil.getJsonString(childData, "toBeCollectedPromotionLateFee"));
                        activity.couponText.setText("￥" + JsonUtil.getJsonString(childData, "dueInPromotionDeposit"));
                        if (JsonUtil.getJsonDouble(childData, "toBeCollectedPromotionLateFee") > 0) {
                            activity.rowTwo.setVisibility(View.VISIBLE);
                        } else {
                            activity.rowTwo.setVisibility(View.GONE);
                        }
                    }
                    if (data.has("taskForestMessage")) {
                        JsonObject childData = JsonUtil.parseJsonObject(data.get("taskForestMessage").toString());
                        activity.pendingText.setText("￥" + JsonUtil.getJsonString(childData, "promotionEstimatedReward"));
                        activity.withdrawText.setText("￥" + JsonUtil.getJsonString(childData, "toBeRecalledRewardsLateFee"));
                        if (JsonUtil.getJsonDouble(childData, "toBeRecalledRewardsLateFee") > 0) {
                            activity.rowThree.setVisibility(View.VISIBLE);
                        } else {
                            activity.rowThree.setVisibility(View.GONE);
                        }
                    }

                    // The list is cleared before the key check, so a reply without
                    // channelWalletOutputList leaves it empty.
                    activity.attrList.clear();
                    if (data.has("channelWalletOutputList")) {
                        // The Gson element is parsed again with org.json from its JSON text.
                        JSONArray arr = new JSONArray(data.get("channelWalletOutputList").toString());
                        int jsonSize = arr.length();
                        for (int i = 0; i < jsonSize; i++) {
                            AttrBean attrBean = new AttrBean();
                            JSONObject jb = arr.getJSONObject(i);
                            attrBean.setPrice(JsonUtil.getOrgJsonString(jb, "withdrawAmount"));
                            attrBean.setStart_price(JsonUtil.getOrgJsonString(jb, "mentionedAmount"));
                            attrBean.setChoose_type(JsonUtil.getOrgJsonString(jb, "channelType"));
                            attrBean.setName(JsonUtil.getOrgJsonString(jb, "channelTypeName"));
                            attrBean.setZhan_type(JsonUtil.getOrgJsonString(jb, "isClose"));
                            attrBean.setSku_type(JsonUtil.getOrgJsonString(jb, "isOpen"));
                            // Only channels with isClose "0" and isOpen "1" are listed; the rest
                            // are parsed and dropped.
                            if (JsonUtil.getOrgJsonString(jb, "isClose").equals("0") && JsonUtil.getOrgJsonString(jb, "isOpen").equals("1"))
                            {
                                activity.attrList.add(attrBean);
                            }
                        }
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
