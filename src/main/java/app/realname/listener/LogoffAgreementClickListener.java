/*
 * Clickable span that, on click, opens the account logoff agreement page in
 * CommonWebViewActivity2. The app's version name is appended to the page address, and a fixed
 * title is passed as the "title" extra.
 */
package app.realname.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.CommonWebViewActivity2;
import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

import app.helper.TextHelper;
import app.ui.misc.ColorClickSpan;
import app.update.UpdateHelper;

public class LogoffAgreementClickListener extends ColorClickSpan {
    public final Un_RegistActivity unregistActivity;

    /**
     * unregistActivity opens the page. The other activity and the color go only to ColorClickSpan.
     */
    public LogoffAgreementClickListener(final Un_RegistActivity unregistActivity,
                                        Activity activity,
                                        int color) {
        super(activity, color);
        this.unregistActivity = unregistActivity;
    }

    @Override
    public void onClick(View widget) {
        // The version name comes from the unregister activity's application context and is
        // appended as the last query value, after version=.
        String url = TextHelper.newBuilderWith("https://info.appvendor.example/rules/logoff?from=1&version=")
                .append(UpdateHelper.getVersionName(unregistActivity.getApplicationContext())).toString();
        Intent intent = new Intent(unregistActivity, CommonWebViewActivity2.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "示例账号注销协议");
        unregistActivity.startActivity(intent);
    }
}
