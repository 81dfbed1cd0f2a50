/*
 * Retry click for HomePageFragment: without network it shows a failure toast and keeps loginTip
 * visible; with network it hides the tip, shows loading and reloads cached data.
 */
package app.account;

import android.view.View;

import cn.drarenia.buy.BaseActivity2;

public class RetryClickListener implements View.OnClickListener {
    public final HomePageFragment host;
    public RetryClickListener(HomePageFragment host) {
        this.host = host;
    }
    public void onClick(View view) {
        if (!BaseActivity2.isNetworkAvailable()) {
            common.util.ToastUtils.showToast("网络请求失败");
            host.loginTip.setVisibility(View.VISIBLE);
            return;
        }
        host.loginTip.setVisibility(View.GONE);
        HomePageFragment.activity.showLoading();
        host.loadCachedData();
    }
}
