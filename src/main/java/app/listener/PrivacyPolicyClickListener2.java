/*
 * A clickable span on the login screen that opens the privacy policy page in
 * CommonWebViewActivity2. The superclass gets the activity and the normal color for styling. On
 * click, the page address is built by appending the app's current version name, then passed as the
 * "url" extra with a fixed title.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.misc.ColorClickSpan;
import app.helper.TextHelper;
import app.update.UpdateHelper;
import cn.drarenia.buy.Activity.CommonWebViewActivity2;
import cn.drarenia.buy.Activity.LoginActivity;

public class PrivacyPolicyClickListener2 extends ColorClickSpan {

    public final LoginActivity loginActivity;

    public PrivacyPolicyClickListener2(LoginActivity loginActivity, Activity activity, int normalColor) {
        super(activity, normalColor);

        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        String policyUrl = TextHelper.newBuilderWith("https://info.shop.example/app/secret-agreement?from=1&version=")
                .append(UpdateHelper.getVersionName(loginActivity.getApplicationContext()))
                .toString();

        Intent it = new Intent(loginActivity, CommonWebViewActivity2.class);
        it.putExtra("url", policyUrl);
        it.putExtra("title", "隐私政策");
        loginActivity.startActivity(it);
    }
}
