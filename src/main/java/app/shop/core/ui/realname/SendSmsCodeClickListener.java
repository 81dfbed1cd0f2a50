package app.shop.core.ui.realname;

import android.view.View;
import android.widget.Button;

import java.util.HashMap;

import app.net.RetrofitClient;
import app.util.HttpHelper;
import app.util.ProductDetailSubscriber;
import common.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/** Sends the quick-pay SMS code to the bank card's phone; the button then counts down. */
public class SendSmsCodeClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;
    public final Button button;

    public SendSmsCodeClickListener(BindHuifuPersonManageActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneInput.getText().toString();
        if (phone.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        activity.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("bankNo", activity.bankNoInput.getText().toString().replaceAll(" ", ""));
        RetrofitClient.create("https://wallet-api.shop.example").api
                .sendPersonSms(HttpHelper.buildRequestParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductDetailSubscriber(activity, activity, button));
    }
}
