/*
 * Tracks page load success for WebFragment and detects result links. A load error sets pageFailed
 * and shows the fragment's loading view. A finished page shows the web view unless that flag is
 * set, then asks the page to pass its HTML to local_obj.showSource. Links that start with the API
 * host prefix send message 2 to the fragment's handler, and withdrawal and payment links set the
 * fragment's result fields before that.
 */
package app.account;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.MoreMoreActivity;

//webview配置
public class WebViewClientImpl extends WebViewClient {

    private final WebFragment fragment;

    private final WebView wv;

    /**
     * Reset on each page start and set by onReceivedError, so onPageFinished can tell a failed
     * load from a good one.
     */
    private boolean pageFailed;

    WebViewClientImpl(WebFragment fragment, WebView webView) {
        this.fragment = fragment;
        wv = webView;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.d("live", "onFormResubmission:" + resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Loading is dismissed even when the load failed, before the check.
        fragment.activity.dismissLoading();

        if (pageFailed) {
            return;
        }

        wv.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);

        Log.e("live", "onPageFinished:" + url);

        view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                "document.getElementsByTagName('html')[0].innerHTML+'</head>');");

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        TextHelper.logDebugConcat("onPageStarted:", url, "live");
        pageFailed = false;

        // A result link can reach handler from both here and shouldOverrideUrlLoading.
        if (url != null && url.startsWith("https://api.shop.example")) {
            Message msg = new Message();
            msg.what = 2;
            fragment.handler.sendMessage(msg);

        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.activity.dismissLoading();
        pageFailed = true;

        fragment.loadingView.setVisibility(View.VISIBLE);
        wv.setVisibility(View.GONE);
        Log.e("live", "onReceivedError:" + failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //返回true说明应用程序处理了该url；返回false则webview继续加载url
        TextHelper.logDebugConcat("OverrideUrlLoading:", url, "live");
        //当提现页面失败时返回的链接
        if (WebFragment.pageType != null && WebFragment.pageType.equals("WithdarwPage") && url.contains("platform=APP&status=0")) {
            fragment.resultStatus = "sb";
        }
        //支付页面失败时返回的链接
        if (WebFragment.pageType != null && WebFragment.pageType.equals("payPage")) {
            if (url.contains("status=fail")) {
                fragment.payResult = "sb";
            } else {
                fragment.payResult = "cg";
            }
        }



        if (!TextUtils.isEmpty(url)) {
            if (fragment.hostActivity instanceof MoreMoreActivity && fragment.isVisible()) {
            }
            // Returning true stops the WebView from loading the result link itself; other
            // non-empty links return false and load normally.
            if (url != null && url.startsWith("https://api.shop.example")) {

                Message msg = new Message();
                msg.what = 2;
                fragment.handler.sendMessage(msg);

                return true;
            } else {
                return false;
            }
        } else {
            // Empty links fall back to the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
