/*
 * Reads the account status after a check and sends the user on to the next screen. onNext
 * dismisses loading and passes the raw JSON through HttpHelper.handleResponse. On code "1" with
 * non-null data it switches on "account_status": "1" or "2" opens SuningzijingFragment with the
 * phone number and clears the cached ID card fields and images. "3" or "4" opens
 * OpensuningFinishActivity. After either branch the fragment finishes. Any other status leaves the
 * screen as it is. onError logs the failure and dismisses loading.
 */
package app.realname.listener;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment;
import cn.drarenia.buy.Activity.RealNameRegist.OpensuningFinishActivity;
import cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment;

import com.google.gson.JsonObject;

public class PersonaCheckObserver extends NetSubscriber<Object> {

    public final ChecksuningPersonaFragment fragment;

    public PersonaCheckObserver(ChecksuningPersonaFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object value) {
        // The value must be a JsonObject. Any other type throws ClassCastException here.
        JsonObject json = (JsonObject) value;
        Log.i("MainActivity","onNext  value="+json.toString());
        fragment.dismissLoading();

        // A null result from handleResponse stops processing, with loading already dismissed.
        JsonObject responseJson = HttpHelper.handleResponse(json, fragment, "Center");

        if(responseJson !=null) {
            if (TextHelper.jsonFieldEquals(responseJson, "code", "1")) {
                // With JSON-null data the fragment stays open and no screen is started.
                if (responseJson.get("data").isJsonNull()) {
                    return;
                }
                JsonObject jsonData = UserApi.parseJsonObject(responseJson.get("data").toString());
                String accountType = UserApi.getJsonString(jsonData,"account_status");
                switch (accountType) {
                    case "1":
                    case "2":
                        // selfFragment serves as the Context for the intent.
                        fragment.sourceIntent = new Intent(fragment.selfFragment, SuningzijingFragment.class);
                        fragment.sourceIntent.putExtra("come", "real_zhijin_pass");
                        fragment.sourceIntent.putExtra("phone", fragment.phoneNumber);
                        // The phone number is kept in AppState.walletPhone. The cached profile fields
                        // below are cleared only after the next screen has been started.
                        AppState.walletPhone=fragment.phoneNumber;
                        fragment.startActivity(fragment.sourceIntent);
                        AppState.idCardName = null;
                        AppState.idCardNumber=null;
                        AppState.idCardAddress=null;
                        AppState.idCardValidity=null;
                        AppState.idCardValidStart=null;
                        AppState.idCardValidEnd=null;
                        // Clears the shared image list in place, so other holders of the same list
                        // also see it empty.
                        AppState.imageList.clear();
                        break;
                    case "3":
                    case "4":
                        fragment.sourceIntent = new Intent(fragment.selfFragment, OpensuningFinishActivity.class);
                        // Unlike the "1"/"2" path, only the "come" extra is passed, with no phone
                        // number.
                        fragment.sourceIntent.putExtra("come", "real_zhijin_wait");
                        fragment.startActivity(fragment.sourceIntent);
                        break;
                    default:
                        // unknown status: stay on this screen
                        return;
                }
                // Reached only after one of the two case branches, because the default case
                // returns first.
                fragment.finish();
            }
        }


    }

    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity","onError  e="+e);
        e.printStackTrace();
        // Loading is dismissed even on failure, so the spinner does not stay up.
        fragment.dismissLoading();
    }
}
