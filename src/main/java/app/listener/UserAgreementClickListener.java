/*
 * Clickable text span on the login screen that opens the user agreement in CommonWebViewActivity2,
 * using a URL tagged with the installed app's version name.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.CommonWebViewActivity2;
import cn.drarenia.buy.Activity.LoginActivity;

import app.ui.misc.ColorClickSpan;
import app.helper.TextHelper;
import app.update.UpdateHelper;

/**
 * Clickable span in LoginActivity that opens the user agreement page.
 */
public class UserAgreementClickListener extends ColorClickSpan {

    public final LoginActivity loginActivity;

    public UserAgreementClickListener(LoginActivity activity, Activity context, int color) {
        super(context, color);
        this.loginActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The version name from UpdateHelper is appended as the last query value, after version=.
        String url = TextHelper.newBuilderWith("https://info.shop.example/app/user-agreement?from=1&version=")
            .append(UpdateHelper.getVersionName(loginActivity.getApplicationContext()))
            .toString();
        Intent intent = new Intent(loginActivity, CommonWebViewActivity2.class);
        // The web activity receives the page as the "url" extra and its heading as the "title"
        // extra.
        intent.putExtra("url", url);
        intent.putExtra("title", "用户协议");
        loginActivity.startActivity(intent);
    }
}
