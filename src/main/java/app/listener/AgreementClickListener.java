/*
 * Clickable text span that, when tapped, opens the user agreement page in an in-app web view
 * screen, passing the page address and a fixed title as intent extras.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.helper.TextHelper;
import app.ui.misc.ColorClickSpan;
import app.update.UpdateHelper;
import cn.drarenia.buy.Activity.CommonWebViewActivity2;
import cn.drarenia.buy.Activity.LoginActivity;

public class AgreementClickListener extends ColorClickSpan {
    public final LoginActivity activity;
    public AgreementClickListener(LoginActivity activity, Activity window, int colorRes) {
        super(window, colorRes);
        this.activity = activity;
    }
    @Override
    public void onClick(View widget) {
        // The agreement address ends with an empty version query parameter, so the app's current
        // version name is appended to it, looked up through the application context.
        String url = TextHelper.newBuilderWith("https://info.shop.example/app/user-agreement?from=1&version=")
                .append(UpdateHelper.getVersionName(this.activity.getApplicationContext()))
                .toString();
        Intent intent = new Intent(this.activity, CommonWebViewActivity2.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "用户协议");
        this.activity.startActivity(intent);
    }
}
