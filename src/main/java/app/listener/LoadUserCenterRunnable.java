/*
 * Runnable that posts an empty parameter map to a fixed center endpoint through HttpHelper, with a
 * PayResultCallback bound to the same PayResultActivity handling the reply.
 */
package app.listener;

import app.util.HttpHelper;
import cn.drarenia.buy.Activity.PayResultActivity;

import java.util.HashMap;
import java.util.Map;

//region 加载会员中心页面
public class LoadUserCenterRunnable implements Runnable {
    public final PayResultActivity activity;

    public LoadUserCenterRunnable(PayResultActivity f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void run() {
        String url = "https://info.store.example/apps/center";
        Map<String, String> params = new HashMap<>();
        // A new callback is built on each run, so every reply is routed to this activity.
        PayResultCallback callback = new PayResultCallback(this.activity);
        //region 获取会员信息
        HttpHelper.postRequest(
                params,
                this.activity,
                this.activity.getApplication(),
                url,
                callback
        );
        //endregion

    }
}
//endregion
