package app.realname.listener;

import android.app.Activity;

import cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;

/** The answer to the RB account's code request (getVerifyCode): once it is sent, the button counts down. */
public class SuningzijingSubscriber extends NetSubscriber {
    public final SuningzijingFragment fragment;

    public SuningzijingSubscriber(SuningzijingFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissLoading();
    }

    @Override
    public void onNext(Object o) {
        fragment.dismissLoading();
        JsonObject checked = HttpHelper.handleResponse((JsonObject) o, fragment, "Center");
        if (checked != null && TextHelper.jsonFieldEquals(checked, "code", "1")) {
            fragment.countdownButton.start2();
        }
    }
}
