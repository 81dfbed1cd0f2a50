/*
 * Web view client for a web screen that keeps a navigation history list in its activity. Links
 * starting with "tel" are handed to the system as a VIEW intent. Every other link is loaded in the
 * same web view and added to the history, unless it ends in "pdf" or repeats the last entry. SSL
 * errors cancel the load. A recorded load error stops onPageFinished from revealing the web view;
 * otherwise that method sends the page HTML to a JavaScript interface named local_obj.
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
import cn.drarenia.buy.Activity.CommonWebViewActivity22;

public class CommonWebClient extends WebViewClient{
    public final CommonWebViewActivity22 activity;
    public final WebView webView;
    /**
     * Set by onReceivedError and never reset in this class, so after one error every later page
     * finish on this client returns early.
     */
    public boolean hasError = false;
    public CommonWebClient(CommonWebViewActivity22 activity, WebView webView){
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        TextHelper.logInfoConcat("onPageStarted:", url, "itcast");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        TextHelper.logDebugConcat("onReceivedError:", failingUrl, "applog");
        hasError = true;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Any URL beginning with "tel", for example "tel:10086", leaves the web view and goes to
        // whatever app handles the VIEW intent.
        if (url.startsWith("tel")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.activity.startActivity(intent);
            return true;
        } else {
            // The client loads the URL itself and returns true in both branches, so the web view
            // never performs a navigation on its own.
            view.loadUrl(url);
            // Consecutive duplicates are skipped. Loading A, A, B records [A, B], while A, B, A
            // records all three entries.
            if (!url.endsWith("pdf")) {
                if (this.activity.history.size() > 0) {
                    if (!this.activity.history.get(this.activity.history.size() - 1).equals(url)) {
                        this.activity.history.add(url);
                    }
                } else {
                    this.activity.history.add(url);
                }
            }
            TextHelper.logInfoConcat("跳转路径", url, "itcast");
            return true;
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.d("applog", "onFormResubmission:"+resend);
        super.onFormResubmission(view, dontResend, resend);
    }
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {
        // Cancelling refuses the page on any certificate error instead of proceeding.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        TextHelper.logDebugConcat("onPageFinished:", url, "applog");
        // Once an error was recorded, the web view keeps its current visibility and the error view
        // is not hidden.
        if (hasError) return;
        // Network image loading is re-enabled only on a page finish that is not skipped by the
        // error check above.
        webView.getSettings().setBlockNetworkImage(false);
        if (webView.getVisibility() == View.GONE){
            webView.setVisibility(View.VISIBLE);
        }
        // Only after a successful finish is the HTML sent, wrapped in head tags, to
        // local_obj.showSource. That interface must be registered on the web view under that name
        // for the call to reach the app.
        this.activity.errorView.setVisibility(View.GONE);
        //把页面源码交给本地 js 接口
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }
}
