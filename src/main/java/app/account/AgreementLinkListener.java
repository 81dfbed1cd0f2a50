/*
 * Clickable text span, colored through ColorClickSpan, that opens an agreement page in
 * CommonWebViewActivity2 when tapped. The activity of the owning RegisterFragment both supplies
 * the version name and starts the web activity.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.helper.TextHelper;
import app.ui.misc.ColorClickSpan;
import app.update.UpdateHelper;
import cn.drarenia.buy.Activity.CommonWebViewActivity2;

public class AgreementLinkListener extends ColorClickSpan {
    public final RegisterFragment fragment;

    public AgreementLinkListener(RegisterFragment fragment, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        // The version name is appended directly after the trailing version=, so the query ends
        // with it; a version name of 2.3.1 makes the address end in version=2.3.1.
        String certUrl = TextHelper.newBuilderWith("https://info.vendor.example/app/mbb-user-agreement?from=1&version=")
                .append(UpdateHelper.getVersionName(fragment.activity)).toString();
        Intent nav = new Intent(fragment.activity, CommonWebViewActivity2.class);
        nav.putExtra("url", certUrl);
        nav.putExtra("title", "用户协议");
        fragment.activity.startActivity(nav);
    }
}
