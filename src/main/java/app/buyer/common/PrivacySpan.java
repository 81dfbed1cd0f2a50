package app.buyer.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.helper.TextHelper;
import app.ui.misc.ColorClickSpan;
import app.update.UpdateHelper;

import cn.drarenia.buy.Activity.CommonWebViewActivity2;
import cn.drarenia.buy.MainActivity;

/** Link in the first-launch agreement dialog that opens 《隐私政策》 for this version. */
public class PrivacySpan extends ColorClickSpan {
    public final MainActivity host;

    public PrivacySpan(MainActivity host, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.host = host;
    }

    @Override
    public void onClick(View widget) {
        String url = TextHelper.newBuilderWith("https://info.shop.example/app/secret-agreement?from=1&version=")
                .append(UpdateHelper.getVersionName(host)).toString();
        Intent intent = new Intent(host, CommonWebViewActivity2.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "隐私政策");
        host.startActivity(intent);
    }
}
