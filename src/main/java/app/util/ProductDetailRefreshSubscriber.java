/*
 * Checks a response with HttpHelper.handleResponse under the tag "PRODUCT/DETAIL". On code "1" it
 * shows the SMS notice and starts VerifyCodeTimer on the stored button. Loading is hidden both
 * before and after the check, and errors only hide it.
 */
package app.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Button;

import cn.drarenia.buy.BaseActivity2;

import app.helper.TextHelper;
import app.net.NetSubscriber;

import com.google.gson.JsonObject;

import common.util.ToastUtils;

public final class ProductDetailRefreshSubscriber extends NetSubscriber {
    public final BaseActivity2 activity;
    public final Button button;

    public ProductDetailRefreshSubscriber(Activity activity, BaseActivity2 activity2, Button button) {
        super(activity);
        this.activity = activity2;
        this.button = button;
    }

    @Override
    public void onNext(Object o) {
        JsonObject val = (JsonObject) o;
        activity.dismissLoading();
        JsonObject value = HttpHelper.handleResponse(val, activity, "PRODUCT/DETAIL");
        activity.dismissLoading();
        Log.i("onNext", "onNext  value=step/query  " + value);
        // A null result from handleResponse counts as failure here and shows nothing.
        if (value != null && TextHelper.jsonFieldEquals(value, "code", "1")) {
            ToastUtils.showMessage("请注意查收短信");
            new VerifyCodeTimer(button).start2();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
    }
}
