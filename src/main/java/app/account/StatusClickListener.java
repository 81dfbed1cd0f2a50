/*
 * On click, reads "status" from the JSON given at construction and routes on it. Statuses 0 and 1
 * select the panel's second tab, 2 hands the panel to UserApi.clearCacheAndOpenQuestionnaire, and
 * 3 opens the share activity.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import app.util.UserApi;

import cn.drarenia.buy.Activity.My_Share_Activity;
import cn.drarenia.buy.Fragment.PublicClassActivity;

import com.google.gson.JsonObject;

public class StatusClickListener implements View.OnClickListener {
    public final PublicClassActivity panel;
    public final JsonObject statusJson;

    public StatusClickListener(PublicClassActivity panel, JsonObject statusJson) {
        this.panel = panel;
        this.statusJson = statusJson;
    }

    @Override
    public void onClick(View v) {
        String status = UserApi.getJsonString(statusJson, "status");
        // Any other status value matches no case, and the click does nothing.
        switch (status) {
            case "0":
            case "1":
                panel.tabLayout.getTabAt(1).select();
                break;
            case "2":
                UserApi.clearCacheAndOpenQuestionnaire(panel);
                break;
            case "3":
                Intent intent = new Intent(panel, My_Share_Activity.class);
                panel.startActivity(intent);
                break;
        }
    }
}
