/*
 * On click, posts a token request through HttpHelper to the deal-type list endpoint and hands the
 * response to a FundDetailListener built with the activity and the "HF" tag.
 */
package app.realname.listener;

import android.view.View;

import app.util.FundDetailListener;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity;

import java.util.HashMap;

public class DealTypeClickListener implements View.OnClickListener {
    public DealTypeClickListener(EasyPay_ZijinDateActivity activity) {
        this.activity = activity;
    }

    private final EasyPay_ZijinDateActivity activity;

    @Override
    public void onClick(View view) {
        // The map is sent empty; nothing is put into it before the call.
        HashMap<String, String> paramMap = new HashMap<>();
        HttpHelper.postTokenRequest(
                paramMap, // 参数
                activity,
                activity.getApplication(),
                "https://app-api.example/api/v1/lockmaney/dealTypeList", // 请求地址
                "getlockmoneytype", // 方法名
                new FundDetailListener(activity, "HF")); // 响应处理
    }
}
