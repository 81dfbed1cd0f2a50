/*
 * Handles the account-status reply for the finish screen. On code "1" it reads the status fields
 * from data, records the status on the activity and a phone number in AppState, then posts a UI
 * update to the UI thread. The posted Runnable resets the contact and warning views, then picks
 * the texts, button and icon by status. Statuses "1" and "2" break out to a shared icon after the
 * switch, while "3", "4" and unknown values return before it. onError does nothing, so a failed
 * request leaves the screen unchanged.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.OpensuningFinishActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

public class AccountStatusCallback implements HttpHelper.ResponseCallback {
    /**
     * Screen whose views and fields this callback writes, both here and inside the posted
     * Runnable.
     */
    public final OpensuningFinishActivity activity;

    public AccountStatusCallback(OpensuningFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject responseBody) throws IOException {
        // A null body or any code other than "1" is ignored, so no view changes and AppState is
        // left untouched.
        if (responseBody != null && TextHelper.jsonFieldEquals(responseBody, "code", "1")) {
            // 1. 获取数据
            AppState.isSelectingArea = true;
            JsonObject data = TextHelper.parseJsonField(responseBody, "data");

            // The Runnable reads this field when it runs rather than a captured copy, so the
            // switch sees whatever the field holds at that moment.
            activity.resultCode = UserApi.getJsonString(data, "account_status");
            String rbMsg = UserApi.getJsonString(data, "rb_respmsg");
            String statusCn = UserApi.getJsonString(data, "account_status_cn");
            // The nested "data" object inside data supplies the phone number copied into
            // AppState.walletPhone.
            JsonObject secondData = UserApi.parseJsonObject(data.get("data").toString());
            AppState.walletPhone = UserApi.getJsonString(secondData, "mobilephone");

            // rbMsg and statusCn are effectively final locals, so the Runnable can capture them.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // These defaults apply to every status, and only case "1" reverses both of
                    // them.
                    activity.contactView.setVisibility(View.VISIBLE);
                    activity.warningLayout.setVisibility(View.GONE);

                    // Example: a resultCode of "2" sets tipView to statusCn, shows the 确认 button
                    // and the linkified rbMsg, then breaks to the shared icon below.
                    switch (activity.resultCode) {
                        case "1":   // 已开通
                            // Any other authType, including null, shows the legal-person text.
                            if (AppState.authType != null && AppState.authType.equals("PERSON")) {
                                activity.tipView.setText("已开通个人资金账户");
                            } else {
                                activity.tipView.setText("已开通法人资金账户");
                            }

                            activity.contactView.setVisibility(View.GONE);
                            activity.warningLayout.setVisibility(View.VISIBLE);
                            activity.actionView.setVisibility(View.VISIBLE);
                            activity.actionView.setText("完成");
                            break;

                        case "2":
                            activity.tipView.setText(statusCn);
                            activity.actionView.setText("确认");
                            activity.actionView.setVisibility(View.VISIBLE);

                            // Kept in statusText as well as being passed to linkifyHotline.
                            activity.statusText = rbMsg + "\n如有疑问请联系400-000-0000";
                            OpensuningFinishActivity.linkifyHotline(activity, activity.statusText);
                            break;

                        case "3":   // 审核中
                            activity.actionView.setVisibility(View.GONE);
                            activity.tipView.setText("审核中");
                            // Only a source containing real_zhijin_wait gets the wait text and its
                            // own icon; otherwise only tipView and the hidden button change.
                            if (activity.source != null && activity.source.contains("real_zhijin_wait")) {
                                activity.warningLayout.setVisibility(View.GONE);
                                String text = "等待平台审核，如有疑问请联系\n400-000-0000";
                                activity.statusText = text;
                                OpensuningFinishActivity.linkifyHotline(activity, text);
                                activity.statusIcon.setBackground(activity.getDrawable(2131231890));
                            }
                            // return rather than break, so the shared icon below is not applied
                            // for status 3.
                            return;

                        case "4":   // 审核失败
                            activity.tipView.setText("审核不通过");
                            activity.actionView.setText("返回修改");
                            activity.actionView.setVisibility(View.VISIBLE);

                            activity.statusText = rbMsg + "\n如有疑问请联系400-000-0000";
                            OpensuningFinishActivity.linkifyHotline(activity, activity.statusText);
                            // Status 4 sets its own icon and returns, so the shared icon below is
                            // skipped.
                            activity.statusIcon.setBackground(activity.getDrawable(2131231889));
                            return;

                        // Unknown status values keep only the default visibility set before the
                        // switch.
                        default:
                            return;
                    }
                    // 状态 1、2 使用同一图标背景
                    activity.statusIcon.setBackground(activity.getDrawable(2131231896));
                }
            });
        }
    }

    @Override
    public void onError(IOException exception) {
        // 空实现
    }
}
