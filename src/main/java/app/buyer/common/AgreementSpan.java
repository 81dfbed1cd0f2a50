package app.buyer.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.helper.TextHelper;
import app.ui.misc.ColorClickSpan;
import app.update.UpdateHelper;

import cn.drarenia.buy.Activity.CommonWebViewActivity2;
import cn.drarenia.buy.MainActivity;

/** Link in the first-launch agreement dialog that opens 《用户服务协议》 for this version. */
public class AgreementSpan extends ColorClickSpan {
    public final MainActivity host;
    private final String page;
    private final String title;

    public AgreementSpan(MainActivity host, Activity activity, int colorRes) {
        this(host, activity, colorRes, "user-agreement", "用户服务协议");
    }

    /** A link to another agreement page on the same site, with its title. */
    protected AgreementSpan(MainActivity host, Activity activity, int colorRes, String page, String title) {
        super(activity, colorRes);
        this.host = host;
        this.page = page;
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        String url = TextHelper.newBuilderWith("https://info.shop.example/app/").append(page)
                .append("?from=1&version=").append(UpdateHelper.getVersionName(host)).toString();
        Intent intent = new Intent(host, CommonWebViewActivity2.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        host.startActivity(intent);
    }
}
