/*
 * Runnable that fetches one wallet flow detail record. It reads the static detailId shared on
 * AddcaptialdetialFragment, shows the fragment's loading state and builds signed parameters
 * through HttpHelper. It then sends the call through a Retrofit client on the IO scheduler, and
 * the result is delivered on the Android main thread to a CapitalDetailCallback, which receives
 * the fragment in both of its arguments.
 */
package app.listener;

import app.helper.TextHelper;
import app.net.RetrofitClient;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.AddcaptialdetialFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情runnable请求
 */
public class CaptialDetailRunnable implements Runnable {
    public final AddcaptialdetialFragment fragment;
    public CaptialDetailRunnable(AddcaptialdetialFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        String id = AddcaptialdetialFragment.detailId;
        fragment.showLoading();
        Map<String, String> paramMap = new HashMap<>();
        // The current time in milliseconds goes in as the t parameter, so each request carries a
        // fresh timestamp.
        paramMap.put("t", TextHelper.newBuilderWith("").append(System.currentTimeMillis()).toString());
        paramMap.put("id", id);

        Map<String, String> info = HttpHelper.buildRequestParams(paramMap, fragment);
        String url = "https://api.store.example";
        RetrofitClient
                .create(url)
                .api
                .getWalletFlowDetail(info)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CapitalDetailCallback(fragment, fragment));
    }
}
