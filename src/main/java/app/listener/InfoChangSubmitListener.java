/*
 * Submit handler for the info change screen: reads the nickname input, shows loading, sends the
 * text as "recommender" through setRecommender and hands the reply to InfoChangSubscriber.
 */
package app.listener;

import android.view.View;

import app.net.RetrofitClient;

import app.util.HttpHelper;

import cn.drarenia.buy.Activity.InfoChangActivity;

import java.util.HashMap;
import java.util.Map;

public class InfoChangSubmitListener implements View.OnClickListener {
    private final InfoChangActivity activity;

    public InfoChangSubmitListener(InfoChangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String nickname = activity.nicknameInput.getText().toString();
        activity.showLoading();
        
        // 构建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("recommender", nickname);
        params = HttpHelper.buildRequestParams(params, activity);

        // The request runs on the io scheduler and its result is observed on the Android main
        // thread, where the subscriber touches views.
        RetrofitClient.create("https://api.example").api.setRecommender(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new InfoChangSubscriber(activity, activity));
    }
}
