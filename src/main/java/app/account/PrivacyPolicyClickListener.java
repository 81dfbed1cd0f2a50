/*
 * Clickable text span on the registration screen that opens the privacy policy in
 * CommonWebViewActivity2, titled 隐私政策. On every click, the URL is rebuilt by appending the app's
 * version name from UpdateHelper to a fixed query ending in version=. The page therefore receives
 * the version that is currently installed.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.CommonWebViewActivity2;

import app.helper.TextHelper;
import app.ui.misc.ColorClickSpan;
import app.update.UpdateHelper;

public class PrivacyPolicyClickListener extends ColorClickSpan {
    public final RegisterFragment host;

    public PrivacyPolicyClickListener(RegisterFragment host, Activity activity, int color) {
        super(activity, color);
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        String url = TextHelper.newBuilderWith("https://info.brightmart.example/app/mbb-secret-agreement?from=1&version=")
                .append(UpdateHelper.getVersionName(host.activity))
                .toString();
        Intent intent = new Intent(host.activity, CommonWebViewActivity2.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "隐私政策");
        host.activity.startActivity(intent);
    }
}
