/*
 * On click, shows the activity's loading indicator and requests the stats list through the
 * Retrofit api, with parameters built by HttpHelper from an empty map. The call runs on the io
 * scheduler and its result is delivered on the main thread to StatsListSubscriber, which receives
 * the activity for both of its arguments.
 */
package app.detail.list;

import android.view.View;

import cn.drarenia.buy.Test.KefuManagerActivity;

import app.net.RetrofitClient;
import app.util.HttpHelper;
import app.util.StatsListSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ServiceClickListener implements View.OnClickListener {
   public final  KefuManagerActivity activity;
   public ServiceClickListener(KefuManagerActivity kefuManagerActivity) {
      activity = kefuManagerActivity;
   }
   @Override
   public void onClick(View v) {
      activity.showLoading();
      Map<String, String> params = new HashMap<>();
      Map<String, String> requestParams = HttpHelper.buildRequestParams(params, activity);
      RetrofitClient.create("https://app-api.example").api.listStats(requestParams)
              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StatsListSubscriber(activity, activity));
   }


}
