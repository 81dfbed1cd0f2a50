/*
 * Opens SearchActivity on a tap, but only once AppState.categoryList has entries. With an empty
 * list, it first requests the course type list. On a reply with code "1" and a data array, it
 * refills categoryList with name and id pairs and calls onClick again, which then starts search.
 * The constructor keeps nothing: all state used is static in AppState and HomePageFragment.
 */
package app.account;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.SearchActivity;
import cn.drarenia.buy.bean.CategoryBean;

/**
 * 搜索按钮点击事件监听器
 */
public class SearchOpenListener implements View.OnClickListener {
    public SearchOpenListener(HomePageFragment fragment) {

    }

    @Override
    public void onClick(View view) {
        if (!AppState.categoryList.isEmpty()) {
            HomePageFragment.activity.startActivity(new Intent(HomePageFragment.activity, SearchActivity.class));
            return;
        }
        // Search's tabs are the academy's categories: before the academy has loaded them, this
        // tap loads them and then opens search.
        RetrofitClient.create("https://mobile-api.example").api.listCourseTypes(HttpHelper.buildRequestParams(new HashMap<>(), HomePageFragment.activity))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber(HomePageFragment.activity) {
                    // Failures are only logged, so the tap opens nothing and the next tap sends
                    // the request again.
                    public void onError(Throwable e) {
                        Log.e("MainActivity", "onError  e=" + e);
                    }

                    public void onNext(Object obj) {
                        JsonObject result = HttpHelper.handleResponse((JsonObject) obj, HomePageFragment.activity, "POSTERLIST");
                        // A null result, a code other than "1", or data that is not an array
                        // leaves categoryList unchanged.
                        if (result == null || !TextHelper.jsonFieldEquals(result, "code", "1") || !result.get("data").isJsonArray()) {
                            return;
                        }
                        // Cleared first, so the list holds only this reply's categories.
                        AppState.categoryList.clear();
                        for (JsonElement category : result.getAsJsonArray("data")) {
                            AppState.categoryList.add(new CategoryBean(UserApi.getJsonString(category.getAsJsonObject(), "name"),
                                    UserApi.getJsonString(category.getAsJsonObject(), "id")));
                        }
                        if (!AppState.categoryList.isEmpty()) {
                            // Calling onClick again with a non-empty list takes the early return,
                            // so there is at most one extra request per tap. An empty data array
                            // stops here without opening search.
                            onClick(view);
                        }
                    }
                });
    }
}
