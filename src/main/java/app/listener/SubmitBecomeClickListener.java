/*
 * Click handler that submits the join request only after real-name verification shows as done. It
 * disables the submit button, shows loading and posts an empty form to the submitBecome endpoint,
 * with the response handled by SignStatusCallback.
 */
package app.listener;

import android.view.View;

import common.util.ToastUtils;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealName_JoinActivity2;

import java.util.HashMap;

public class SubmitBecomeClickListener implements View.OnClickListener{
    public final RealName_JoinActivity2 activity;
    public SubmitBecomeClickListener(RealName_JoinActivity2 activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The gate compares the auth button's visible text with "已完成", so changing that label text
        // changes whether a submit is allowed.
        if (this.activity.authButton.getText().toString().equals("已完成")) {//提交
            this.activity.submitButton.setClickable(false);
            this.activity.showLoading();
            HashMap<String, String> data = new HashMap<>();
            this.activity.getApplication();
            HttpHelper.postJsonRequest(data, this.activity, "https://appapi.shop.example/api/v1/homepage/submitBecome", "SSQSIGN", new SignStatusCallback(this.activity));
        } else {
            ToastUtils.showToast("请先完成实名认证");
        }
    }
}
