/*
 * Handles a read-flag response for MineFragment. It always dismisses loading on the static
 * MineFragment.mainActivity. When code is "1" and data is not JSON null, it opens MyChoiceFragment
 * with that data as the isread extra. The constructor argument is not kept; all UI work goes
 * through the static field.
 */
package app.account;

import android.content.Intent;

import cn.drarenia.buy.Activity.MyChoiceFragment;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.util.HttpHelper.ResponseCallback;

import java.io.IOException;

public class ReadFlagCallback implements ResponseCallback {
    public ReadFlagCallback(MineFragment activity) {
    }

    @Override
    public void onSuccess(JsonObject result) throws IOException {
        MineFragment.mainActivity.dismissLoading();
        if (result == null) return;
        if (!TextHelper.jsonFieldEquals(result, "code", "1"))
            return;
        if (!result.get("data").isJsonNull()) {
            String isread= result.get("data").getAsString();
            Intent bdIntent = new Intent(MineFragment.mainActivity, MyChoiceFragment.class);
            bdIntent.putExtra("isread",isread);
            MineFragment.mainActivity.startActivity(bdIntent);

        }
    }

    @Override
    public void onError(IOException error) {
        MineFragment.mainActivity.dismissLoading();
    }
}
