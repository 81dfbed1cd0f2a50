/*
 * Lets HttpHelper.handleResponse check a response under the tag "PRODUCT/DETAIL", then hides
 * loading. On code "1" it shows the SMS notice and starts ResendCodeTimer on the button with the
 * stored activity. The Activity given to super and the BaseActivity2 kept here are separate
 * arguments, and only the latter is used in this class.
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

public final class ProductDetailDialogSubscriber extends NetSubscriber {
    public final BaseActivity2 activity;
    public final Button button;

    public ProductDetailDialogSubscriber(Activity activity, BaseActivity2 activity2, Button button) {
        super(activity);
        this.activity = activity2;
        this.button = button;
    }

    @Override
    public void onNext(Object o) {
        JsonObject value = HttpHelper.handleResponse((JsonObject) o, activity, "PRODUCT/DETAIL");
        activity.dismissLoading();
        Log.i("onNext", "onNext  value=step/query  " + value);
        if (value != null && TextHelper.jsonFieldEquals(value, "code", "1")) {
            ToastUtils.showMessage("请注意查收短信");
            new ResendCodeTimer(button, activity).start3();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors only hide the loading indicator; the button and the timer are left alone.
        activity.dismissLoading();
    }
}
