/*
 * Shows loading, builds request parameters from an empty map with HttpHelper, and calls
 * getPaymentAccount through the Retrofit client. The call runs on RxJava's IO scheduler, and its
 * result is delivered on the Android main thread to a CapitalTypeSubscriber labelled "汇付账户".
 */
package app.realname.listener;

import android.view.View;

import app.net.RetrofitClient;
import app.util.CapitalTypeSubscriber;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity;

import java.util.HashMap;
import java.util.Map;

public class PaymentAccountClickListener implements View.OnClickListener {
    public PaymentAccountClickListener(EasyPay_ZijinDateActivity activity) {
        this.activity = activity;
    }

    private final EasyPay_ZijinDateActivity activity;

    @Override
    public void onClick(View view) {
        activity.showLoading();
        Map<String, String> paramMap = new HashMap<>();
        // The variable takes the map that buildRequestParams returns instead of relying on the
        // original map being filled in place.
        paramMap = HttpHelper.buildRequestParams(paramMap, activity);
        RetrofitClient.create("https://app-api.example")
                .api
                .getPaymentAccount(paramMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CapitalTypeSubscriber(
                        activity,
                        activity,
                        "汇付账户"));
    }
}
