/*
 * Web view client for RealTimePlayActivity that logs page events and keeps navigation inside the
 * same view. Each finished page loads a javascript: URL that passes the page's html innerHTML,
 * wrapped in head tags, to window.local_obj.showSource. That call only works if an object is
 * registered under that name.
 */
package app.account;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.drarenia.buy.Fragment.RealTimePlayActivity;

import app.helper.TextHelper;

public class CustomWebViewClient extends WebViewClient {

    public CustomWebViewClient(RealTimePlayActivity activity) {
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.d("brightmart", "onFormResubmission:" + resend);
        super.onFormResubmission(view, dontResend, resend);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        Log.d("brightmart", "OverrideUrlLoading:" + s);
        // Returning true always stops the system from handling the URL. The view loads the URL
        // itself unless it contains the blocked about:blank marker, in which case nothing loads.
        if (!s.contains("about:blank#blocked")) {
            webView.loadUrl(s);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        TextHelper.logDebugConcat("onPageStarted:", s, "brightmart");
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        Log.d("brightmart", "onPageFinished:" + s);
        String str = "javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');";
        webView.loadUrl(str);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        TextHelper.logDebugConcat("onReceivedError:", failingUrl, "brightmart");
    }
}
