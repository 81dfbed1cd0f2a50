/*
 * Drives page loading for the common web view screen. It logs lifecycle events and switches
 * between the WebView and the activity's error view. After each successful load it injects
 * JavaScript that passes the page HTML to a window.local_obj bridge. Links load in the same view,
 * except URLs starting with tel, which are handed to the system through an ACTION_VIEW intent.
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

import cn.drarenia.buy.Activity.CommonWebViewActivity2;

import app.helper.TextHelper;

public class CommonWebViewClient2 extends WebViewClient {
    public final CommonWebViewActivity2 activity;
    public final WebView webView;
    /**
     * Set by onReceivedError and never cleared in this class. Once true, every later
     * onPageFinished returns early, so the WebView stays hidden for the life of this client.
     */
    public boolean pageError;

    public CommonWebViewClient2(CommonWebViewActivity2 activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend,
                                   Message resend) {
        Log.d("yunmuwu", "onFormResubmission:" + resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        TextHelper.logDebugConcat("onPageFinished:", url, "yunmuwu");
        if (pageError) {
            return;
        }
        // Allows network images to load once the page has finished.
        webView.getSettings().setBlockNetworkImage(false);
        // When the activity has flagged a timeout, the WebView's visibility and the error view are
        // left as they are.
        if (!activity.timedOut) {
            if (webView.getVisibility() == View.GONE) {
                webView.setVisibility(View.VISIBLE);
            }
            activity.errorView.setVisibility(View.GONE);
        }
        // Runs after each finished load that had no error, so the bridge receives the HTML of
        // every such page.
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        TextHelper.logDebugConcat("onPageStarted:", url, "yunmuwu");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        activity.errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        Log.d("yunmuwu", "onReceivedError:" + failingUrl);
        pageError = true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        handler.cancel();
        Log.d("yunmuwu", "onReceivedSslError:" + error.toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // For example, "tel:123" opens through the system instead of loading in the page.
        if (url.startsWith("tel")) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(url));
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);
            Log.i("yunmuwu", "跳转路径" + url);
        }
        // Returning true tells the WebView the URL is handled here, which covers both the intent
        // and the explicit loadUrl.
        return true;
    }
}
