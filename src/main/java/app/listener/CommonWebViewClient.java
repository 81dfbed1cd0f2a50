/*
 * Page client for the WebView in CommonWebViewActivity22. It switches between the WebView and the
 * activity's errorView as pages start, fail and finish. It loads every non-tel link itself and
 * records the link in the activity's history list. On a finished page it unblocks network images
 * and passes the page markup to a JavaScript object. The hasError flag links onReceivedError to
 * onPageFinished.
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

import cn.drarenia.buy.Activity.CommonWebViewActivity22;

import app.helper.TextHelper;

import java.util.ArrayList;
import java.util.Objects;

public class CommonWebViewClient extends WebViewClient {
    public final CommonWebViewActivity22 activity;
    public final WebView webView;

    /**
     * Set in onReceivedError and not cleared anywhere in this class, so after one error
     * onPageFinished skips its steps for every later page of this client.
     */
    public boolean hasError;

    public CommonWebViewClient(CommonWebViewActivity22 activity, WebView view) {
        this.activity = activity;
        webView = view;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.d("webapp", "onFormResubmission:" + resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels that load instead of proceeding.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        TextHelper.logDebugConcat("onPageFinished:", url, "webapp");
        // After an error the error view stays visible and the WebView stays hidden.
        if (hasError) {
            return;
        }
        // Network images are re-enabled once the page has finished.
        this.webView.getSettings().setBlockNetworkImage(false);
        Objects.requireNonNull(this.activity);
        if (this.webView.getVisibility() == View.GONE) {
            this.webView.setVisibility(View.VISIBLE);
        }
        this.activity.errorView.setVisibility(View.GONE);
        // Sends the html element's innerHTML, wrapped in head tags, to window.local_obj.showSource
        // in the page.
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        TextHelper.logInfoConcat("onPageStarted:", url, "itcast");
        // Each new page starts with the WebView shown and the error view hidden; onReceivedError
        // can reverse this later.
        this.webView.setVisibility(View.VISIBLE);
        this.activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        TextHelper.logDebugConcat("onReceivedError:", failingUrl, "webapp");
        this.activity.errorView.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.GONE);
        this.hasError = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links that start with "tel" go to an ACTION_VIEW intent instead of the WebView.
        if (url.startsWith("tel")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.activity.startActivity(intent);
        } else {
            // The WebView loads the URL itself, and the method returns true so the default
            // navigation does not also run.
            view.loadUrl(url);
            // URLs ending in "pdf" are not recorded. Any other URL is appended unless it equals
            // the last entry: history [a] with url a stays [a], and with url b it becomes [a, b].
            if (!url.endsWith("pdf")) {
                if (this.activity.history.size() > 0) {
                    ArrayList<String> arrayList = this.activity.history;
                    if (!arrayList.get(arrayList.size() - 1).equals(url)) {
                        this.activity.history.add(url);
                    }
                } else {
                    this.activity.history.add(url);
                }
            }
            // Logs the history size with a label meaning navigation path.
            Log.i("itcast", TextHelper.newBuilderWith("跳转路径").append(this.activity.history.size()).toString());
        }
        return true;
    }
}
