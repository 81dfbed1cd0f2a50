/*
 * Clickable span on the login screen that opens the privacy policy in CommonWebViewActivity2,
 * passing the page address and a title as intent extras.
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

public class PrivacyPolicyClickListener extends ColorClickSpan {
    public final LoginActivity loginActivity;

    public PrivacyPolicyClickListener(LoginActivity loginActivity, Activity f_activity, int colorRes) {
        super(f_activity, colorRes);
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View widget) {
        String BASE_APP_PRIVACY_POLICY_URL = "https://info.store.example/app/mbb-secret-agreement?from=1&version=";
        // The app's version name from UpdateHelper is appended to the fixed address, which ends in
        // version=, so the page is requested for the running version.
        String str_URL = TextHelper.newBuilderWith(BASE_APP_PRIVACY_POLICY_URL)
                .append(UpdateHelper.getVersionName(this.loginActivity.getApplicationContext())).toString();

        // Launches from loginActivity, not from the Activity given to the span's superclass.
        Intent intent = new Intent(this.loginActivity, CommonWebViewActivity2.class);
        intent.putExtra("url", str_URL);
        // The extras are keyed url and title, and the title string is the Chinese for privacy
        // policy.
        intent.putExtra("title", "隐私政策");
        this.loginActivity.startActivity(intent);
    }
}
