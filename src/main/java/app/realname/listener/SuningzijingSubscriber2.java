/*
 * Handles the result of a network call made from a fragment. Both onError and onNext dismiss the
 * loading indicator, and errors are only logged. A response that passes HttpHelper.handleResponse
 * with code "1" and non-null data opens the finish screen with come set to yanzm_wait and closes
 * the current screen.
 */
package app.realname.listener;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.drarenia.buy.Activity.RealNameRegist.OpensuningFinishActivity;
import cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;

public class SuningzijingSubscriber2 extends NetSubscriber {
    public final SuningzijingFragment fragment;

    public SuningzijingSubscriber2(SuningzijingFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        // Errors are logged and the loading indicator is dismissed on this path.
        fragment.dismissLoading();
        Log.e("MainActivity", "onError  e=" + e);
        e.printStackTrace();
    }

    @Override
    public void onNext(Object o) {
        // Each emitted item is cast to a Gson JsonObject before it is logged or checked.
        JsonObject response = (JsonObject) o;
        Log.i("MainActivity", TextHelper.newBuilderWith("onNext  value=").append(response.toString()).toString());
        fragment.dismissLoading();

        // handleResponse receives the fragment and the tag "Center", and the checks below use its
        // return value rather than the raw response.
        JsonObject chkRes = HttpHelper.handleResponse(response, fragment, "Center");
        if (chkRes != null && TextHelper.jsonFieldEquals(chkRes, "code", "1")) {
            if (!chkRes.get("data").isJsonNull()) {
                Intent intent = new Intent(fragment, OpensuningFinishActivity.class);
                intent.putExtra("come", "yanzm_wait");
                fragment.startActivity(intent);
                // finish runs after startActivity, so pressing Back on the finish screen does not
                // return here.
                fragment.finish();
            }
        }
    }
}
