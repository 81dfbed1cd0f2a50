/*
 * WebViewClient for the shared web screen that keeps navigation in-app and switches between the
 * page and the activity's offline view. Tel links go to an external VIEW intent; other URLs are
 * loaded here and, unless they end in pdf, recorded in the activity's loadedUrls history. The
 * pageErrored flag links the page callbacks: onReceivedError sets it and shows the offline view,
 * and onPageFinished skips its work while it is set. SSL errors cancel the load.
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

import cn.drarenia.buy.Activity.CommonWebViewActivity4;

public class CommonWebViewClient5 extends WebViewClient {
    private final CommonWebViewActivity4 activity;
    private final WebView webView;
    private boolean pageErrored;

    public CommonWebViewClient5(CommonWebViewActivity4 activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);
            if (!url.endsWith("pdf")) {
                // Consecutive duplicates are not recorded: a URL is appended only when it differs
                // from the last entry, e.g. [a, b] plus b stays [a, b], while plus a it becomes
                // [a, b, a].
                if (activity.loadedUrls.size() > 0) {
                    if (!activity.loadedUrls.get(activity.loadedUrls.size() - 1).equals(url)) {
                        activity.loadedUrls.add(url);
                    }
                } else {
                    activity.loadedUrls.add(url);
                }
            }
            Log.i("itcast", TextHelper.newBuilderWith("跳转路径").append(activity.loadedUrls.size()).toString());
        }
        // Returning true tells the WebView this client handled the URL, which is why loadUrl is
        // called above.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        TextHelper.logInfoConcat("onPageStarted:", url, "itcast");
        pageErrored = false;
        webView.setVisibility(View.VISIBLE);
        activity.offlineView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        TextHelper.logDebugConcat("onPageFinished:", url, "yunmuwu");
        // pageErrored is reset when a page starts. After an error, that page's finish skips
        // the steps below.
        if (pageErrored) {
            return;
        }
        // Network images are unblocked only after a load finishes without an error.
        webView.getSettings().setBlockNetworkImage(false);
        if (webView.getVisibility() == View.GONE) {
            webView.setVisibility(View.VISIBLE);
        }
        activity.offlineView.setVisibility(View.GONE);
        // Runs script that passes the page's html markup, wrapped in head tags, to showSource on a
        // JavaScript object named local_obj, which has to be registered on this WebView to receive
        // it.
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        TextHelper.logDebugConcat("onReceivedError:", failingUrl, "yunmuwu");
        pageErrored = true;
        activity.offlineView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.d("yunmuwu", "onFormResubmission:" + resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
