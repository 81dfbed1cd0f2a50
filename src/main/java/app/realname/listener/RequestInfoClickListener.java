/*
 * Click handler that fetches the bank list. It shows loading on the fragment, builds signed
 * parameters and issues the request through RetrofitClient. The call runs on the RxJava io
 * scheduler. Its result is delivered on the Android main thread to a BankListSubscriber, which
 * gets the fragment as both arguments.
 */
package app.realname.listener;

import app.net.RetrofitClient;
import app.util.BankListSubscriber;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment;
import cn.drarenia.buy.BaseActivity2;

import java.util.HashMap;
import java.util.Map;

public class RequestInfoClickListener implements android.view.View.OnClickListener {
    public final ChecksuningPersonaFragment fragment;

    public RequestInfoClickListener(ChecksuningPersonaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        BaseActivity2 activity = fragment;
        activity.showLoading();
        // The map starts empty, so only the entries buildSignedParams adds are sent.
        Map<String, String> params = HttpHelper.buildSignedParams(new HashMap<String, String>(), activity);
        RetrofitClient.create("https://app-api.example").api.fetchBankList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BankListSubscriber(activity, activity));
    }
}
