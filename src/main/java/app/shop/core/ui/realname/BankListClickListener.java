package app.shop.core.ui.realname;

import android.view.View;
import android.content.Intent;
import app.update.UpdateHelper;
import cn.drarenia.buy.Activity.CommonWebViewActivity22;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class BankListClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public BankListClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommonWebViewActivity22.class);
        intent.putExtra("url", "https://info.appvendor.example/hf-account-bank?from=1&version="
                + UpdateHelper.getVersionName(activity.getApplicationContext()));
        intent.putExtra("title", "支持银行");
        activity.startActivity(intent);
    }
}
