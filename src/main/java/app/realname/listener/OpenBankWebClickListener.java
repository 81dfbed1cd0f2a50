/*
 * Click handler that opens the common web view on the supported-banks page. The fragment's payType
 * picks the page: "quick_pay" gets one page and any other value gets the other. Both addresses
 * carry from=1 and the app's version name. The title extra is fixed.
 */
package app.realname.listener;

import app.update.UpdateHelper;
import cn.drarenia.buy.Activity.CommonWebViewActivity2;
import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;

public class OpenBankWebClickListener implements android.view.View.OnClickListener {
    public final HuifuBindBankFragment fragment;

    public OpenBankWebClickListener(HuifuBindBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        android.content.Intent intent = new android.content.Intent(fragment, CommonWebViewActivity2.class);
        String url;
        // equals is called on payType, so it must be non-null here; PayTypeCheckListener sets it
        // to "quick_pay" or "normal_pay".
        if (fragment.payType.equals("quick_pay")) {
            url = "https://info.example/hf-super-bank?from=1&version=" + UpdateHelper.getVersionName(fragment.getApplicationContext());
        } else {
            url = "https://info.example/hf-account-bank?from=1&version=" + UpdateHelper.getVersionName(fragment.getApplicationContext());
        }
        intent.putExtra("url", url);
        intent.putExtra("title", "支持银行");
        fragment.startActivity(intent);
    }
}
