/*
 * Sends the SMS-code request for setting a password from BindHuifuPersonManageActivity. The
 * network call runs on an IO thread, and ProductDetailSubscriber receives the reply on the main
 * thread.
 */
package app.realname.listener;

import android.view.View;
import android.widget.Button;

import app.net.RetrofitClient;
import app.util.ProductDetailSubscriber;
import app.util.AppState;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests a "setPwd" SMS code for the phone held in AppState.phone.
 */
public class SendPasswordSmsListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;
    public final Button button;

    public SendPasswordSmsListener(BindHuifuPersonManageActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // branchInput is cleared before the request, so it is emptied even if sending fails.
        activity.branchInput.setText("");
        String phone = AppState.phone;
        // showLoading is called here and is not undone anywhere in this method.
        activity.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("action", "setPwd");
        // buildRequestParams turns the phone/action pair into the final map sent with getSmsCode.
        Map<String, String> map = HttpHelper.buildRequestParams(params, activity);
        // ProductDetailSubscriber receives the activity twice and the button once, and handles the
        // reply.
        RetrofitClient.create("https://api.example").api
                .getSmsCode(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new ProductDetailSubscriber(activity, activity, button)
                );
    }
}
