/*
 * Handles the reply to a card-binding request. On error it logs and hides loading on
 * otherFragment. On code "1" it labels submitButton "成功", sets two AppState flags and finishes
 * ShuangqianBankmanageFragment.instance.
 */
package app.realname.listener;

import android.app.Activity;
import android.util.Log;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.AppState;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;
import cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment;

import com.google.gson.JsonObject;

public class ShuangqianBindCallback extends NetSubscriber {
    public final HuifuBindBankFragment fragment;
    public final HuifuBindBankFragment otherFragment;

    /**
     * The Activity goes to NetSubscriber; otherFragment handles loading and response checks, while
     * fragment owns the button.
     */
    public ShuangqianBindCallback(HuifuBindBankFragment fragment, Activity activity, HuifuBindBankFragment otherFragment) {
        super(activity);
        this.fragment = fragment;
        this.otherFragment = otherFragment;
    }

    @Override
    public void onError(Throwable e) {
        Log.i("onNext", "onNext  value=step/query  " + e);
        otherFragment.dismissLoading();
    }

    @Override
    public void onNext(Object value) {
        JsonObject data = (JsonObject) value;
        otherFragment.dismissLoading();
        JsonObject response = HttpHelper.handleResponse(data, otherFragment, "PRODUCT/DETAIL");
        otherFragment.dismissLoading();
        Log.i("onNext", "onNext  value=step/query  " + response);
        // A null response, or any code other than "1", leaves the button text and the flags
        // unchanged.
        if (response != null && TextHelper.jsonFieldEquals(response, "code", "1")) {
            fragment.submitButton.setText("成功");
            AppState.isEditing = true;
            AppState.isCollecting = true;
            // The finish call is skipped when the static instance is null.
            if (ShuangqianBankmanageFragment.instance != null) {
                ShuangqianBankmanageFragment.instance.finish();
            }
        }
    }
}
