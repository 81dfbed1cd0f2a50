package app;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.CommonWebViewActivity2;
import cn.drarenia.buy.TestActivity;

/** The agreement text opens the user agreement, as the login screen's link does. */
public class TextClickListener implements View.OnClickListener {
    public final TestActivity activity;

    public TextClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommonWebViewActivity2.class);
        intent.putExtra("url", "https://info.shop.example/app/user-agreement?from=1&version=" + app.update.UpdateHelper.getVersionName(activity));
        intent.putExtra("title", "用户协议");
        activity.startActivity(intent);
    }
}
