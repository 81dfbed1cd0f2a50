/*
 * Handles a network result for HuifuSetpsdFragment2. The loading indicator on parentFragment is
 * dismissed on both result and error. The reply goes through HttpHelper.handleResponse and is
 * logged. On code "1", the server message is toasted and a FinishRunnable is posted to the UI
 * thread of fragment.
 */
package app.realname.listener;

import android.app.Activity;

import cn.drarenia.buy.Activity.RealNameRegist.HuifuSetpsdFragment2;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;

import com.google.gson.JsonObject;

public class HuifuSetpsdStepSubscriber extends NetSubscriber {
    public final HuifuSetpsdFragment2 fragment;
    public final HuifuSetpsdFragment2 parentFragment;

    public HuifuSetpsdStepSubscriber(HuifuSetpsdFragment2 fragment, Activity activity, HuifuSetpsdFragment2 parentFragment) {
        super(activity);
        this.fragment = fragment;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onNext(Object o) {
        // Each emitted item is cast to JsonObject, so any other type throws ClassCastException
        // here.
        JsonObject value = (JsonObject) o;
        parentFragment.dismissLoading();

        JsonObject result = HttpHelper.handleResponse(value, parentFragment, "PRODUCT/DETAIL");
        TextHelper.logInfoJson("onNext  value=step/query  ", result, "onNext");

        if (result != null && TextHelper.jsonFieldEquals(result, "code", "1")) {
            // The message is taken from the raw value, not from the handled result.
            common.util.ToastUtils.showToast("" + value.get("msg").getAsString());

            fragment.runOnUiThread(new FinishRunnable(this));
        }
    }

    @Override
    public void onError(Throwable e) {
        parentFragment.dismissLoading();
    }
}
