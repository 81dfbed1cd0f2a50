/*
 * WebViewClient for WebViewFragment that logs page events and passes page state back to the
 * fragment. When a page finishes, it sends the page HTML to the local_obj JavaScript bridge and
 * dismisses loading. URLs starting with the fixed prefix make it send message 2, carrying
 * WebViewFragment.comeFrom, to the fragment's messageHandler. A load error shows a toast and
 * closes the host if that host is a WebViewActivity.
 */
package app.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.drarenia.buy.Activity.WebViewActivity;

import app.helper.TextHelper;

public class WebPageClient extends WebViewClient {
    public final WebViewFragment fragment;
    public final WebView webView;

    public WebPageClient(WebViewFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        Log.e("live", "onPageFinished:" + url);
        // Hand the page HTML to the local_obj JavaScript bridge
        webView.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        // Loading is dismissed after every page finishes, including pages reached through
        // redirects.
        this.fragment.activity.dismissLoading();
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        TextHelper.logInfoConcat("onPageStarted:", url, "live");
        // This check runs for any host and for a hidden fragment alike, unlike the stricter check
        // in shouldOverrideUrlLoading.
        if (url != null && url.startsWith("https://api.shop.example")) {
            Message message = new Message();
            message.what = 2;
            // comeFrom is static and is read when the message is sent, so it carries whatever
            // value was current at that moment.
            message.obj = WebViewFragment.comeFrom;
            this.fragment.messageHandler.sendMessage(message);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.fragment.activity.dismissLoading();
        Log.d("live", "onReceivedError:" + failingUrl);
        common.util.ToastUtils.showToast("页面加载异常");
        Context hostContext = this.fragment.hostContext;
        // Only a WebViewActivity host is finished; a fragment in any other host stays open after
        // the toast.
        if (hostContext instanceof WebViewActivity) {
            ((WebViewActivity) hostContext).finish();
        }
        // The stored webView field is passed to super, not the webView parameter.
        super.onReceivedError(this.webView, errorCode, description, failingUrl);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.d("live", "OverrideUrlLoading:" + url);
        if (!TextUtils.isEmpty(url)) {
            String comeFrom = WebViewFragment.comeFrom;
            // Unlike onPageStarted, message 2 is sent here only for a visible fragment hosted in
            // WebViewActivity. Once it is sent here the WebView does not load the URL, so
            // onPageStarted does not send it again; otherwise the default return value lets the
            // WebView go on loading the URL.
            if ((this.fragment.hostContext instanceof WebViewActivity) && this.fragment.isVisible() && url != null && url.startsWith("https://api.shop.example")) {
                Message message = new Message();
                message.what = 2;
                message.obj = WebViewFragment.comeFrom;
                this.fragment.messageHandler.sendMessage(message);
                return true;
            }
        }
        // A blank URL and every URL that fails the check fall through to the default handling.
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public void onFormResubmission(WebView webView, Message message, Message message2) {
        Log.d("live", "onFormResubmission:" + message2);
        super.onFormResubmission(webView, message, message2);
    }
}
