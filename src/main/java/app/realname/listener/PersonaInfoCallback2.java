package app.realname.listener;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

/** Fills the ID card form with the verification data the server already holds. */
public class PersonaInfoCallback2 implements HttpHelper.ResponseCallback {
    public final PersonaAcitvity2 activity;

    public PersonaInfoCallback2(PersonaAcitvity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        activity.dismissLoading();
        if (json != null && TextHelper.jsonFieldEquals(json, "code", "1") && !json.get("data").isJsonNull()) {
            JsonObject data = TextHelper.parseJsonField(json, "data");
            if (data.has("personAuthInfo") && !data.get("personAuthInfo").isJsonNull()) {
                JsonObject info = TextHelper.parseJsonField(data, "personAuthInfo");
                activity.nameEdit.setText(UserApi.getJsonString(info, "name"));
                activity.idNumEdit.setText(UserApi.getJsonString(info, "corporateIDCard"));
                activity.savedIdNum = UserApi.getJsonString(info, "corporateIDCard");
            }
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
