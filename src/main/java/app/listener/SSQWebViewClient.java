/*
 * Web view client for SSQWebViewActivity that logs page events and loads every link in the same
 * WebView. After each finished page it injects JavaScript passing the page HTML to a
 * window.local_obj bridge. Load errors are only logged and leave the views unchanged. The activity
 * passed to the constructor is not stored.
 */
package app.listener;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.drarenia.buy.Activity.SSQWebViewActivity;

import app.helper.TextHelper;

public class SSQWebViewClient extends WebViewClient {
    public final WebView webView;

    public SSQWebViewClient(SSQWebViewActivity activity, WebView webView) {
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
        Log.d("yunmuwu", "onPageFinished:" + url);
        // This runs after every finished load, with no error check, unlike the client that keeps a
        // pageError flag.
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        TextHelper.logInfoConcat("onPageStarted:", url, "itcast");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        TextHelper.logDebugConcat("onReceivedError:", failingUrl, "yunmuwu");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Posting loadUrl through a new Handler defers it until after this callback has returned.
        // Returning true tells the WebView that the navigation is handled here.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                webView.loadUrl(url);
            }
        });
        return true;
    }
}
