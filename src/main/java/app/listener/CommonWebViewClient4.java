/*
 * WebViewClient that shows either the web view or the activity's offline view. A load error sets
 * errorOccurred and shows the offline view. Page start and page finish show the web view again,
 * but finish does so only while errorOccurred is false. URL loads are all handled here: tel links
 * open an ACTION_VIEW intent, and other URLs are loaded in place and recorded in
 * activity.loadedUrls.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.CommonWebViewActivity3;

public class CommonWebViewClient4 extends WebViewClient {
    public final CommonWebViewActivity3 activity;
    public final WebView webView;
    /**
     * Set true in onReceivedError; this class only ever sets it true, and once set, onPageFinished
     * skips all of its display steps.
     */
    public boolean errorOccurred;

    @Override
    public void onPageFinished(WebView view, String url) {
        TextHelper.logDebugConcat("onPageFinished:",url, "webtrace");
        if (errorOccurred) {    // 检查是否有错误发生
            return;  // 如果是,则不执行后续显示内容的代码
        }

        // Network images are unblocked once a page finishes.
        webView.getSettings().setBlockNetworkImage(false);

        if (webView.getVisibility() == View.GONE) {
            webView.setVisibility(View.VISIBLE);
        }

        activity.offlineView.setVisibility(View.GONE);

        // Passes the page's html innerHTML, wrapped in head tags, to showSource on the script
        // object local_obj.
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {  // 开始调用
        TextHelper.logInfoConcat("onPageStarted:",url,"itcast");
        // Each page start shows the web view and hides the offline view, whatever errorOccurred
        // holds.
        webView.setVisibility(View.VISIBLE);

        activity.offlineView.setVisibility(View.GONE);
    }

    /**
     * Always returns true, so WebView never loads a URL itself; this method decides every
     * navigation.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 电话跳转
        if (url.startsWith("tel")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url));
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);

            // URLs ending in "pdf" are loaded but not recorded. Only the last entry is compared,
            // so loading a, a, b gives [a, b], while a, b, a gives [a, b, a].
            if (!url.endsWith("pdf")) {
                if (activity.loadedUrls.size() > 0) {
                    // 与上一条路径相同时不重复记录
                    if (!activity.loadedUrls.get(activity.loadedUrls.size() - 1).equals(url)) {
                        activity.loadedUrls.add(url);
                    }
                } else {
                    activity.loadedUrls.add(url);
                }
            }
            Log.i("itcast", "跳转路径" + activity.loadedUrls.size());
        }
        return true;
    }

    public CommonWebViewClient4(CommonWebViewActivity3 activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.d("webtrace", "onFormResubmission:" + resend);

        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        TextHelper.logDebugConcat("onReceivedError:", failingUrl, "webtrace");
        // 设置一个标志来记录是否发生了错误
        errorOccurred=true;

        // 显示错误信息
        activity.offlineView.setVisibility(View.VISIBLE);

        // The web view is hidden so only the offline view shows.
        webView.setVisibility(View.GONE);
    }
}
