/*
 * Handles the page lifecycle for the web view in CommonX5WebViewActivity, switching between the
 * page and the activity's error view and recording navigation history. The errorReceived flag
 * links the callbacks. onPageStarted clears it and shows the page, onReceivedError sets it and
 * shows the error view, and onPageFinished does nothing more while it is set. Links load in the
 * same view and are added to urlHistory for going back, while phone links go to the system.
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
import cn.drarenia.buy.Activity.CommonX5WebViewActivity;

public class X5WebViewClient extends WebViewClient {
    public final CommonX5WebViewActivity activity;
    public final WebView webView;

    /**
     * Reset on each page start. While it is true, the finish handler skips enabling images and
     * sending the page source.
     */
    public boolean errorReceived;

    public X5WebViewClient(CommonX5WebViewActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onFormResubmission(WebView arg0, Message arg1, Message arg2) {
        Log.d("yunmuwu", "onFormResubmission:" + arg2);
        super.onFormResubmission(arg0, arg1, arg2);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        TextHelper.logDebugConcat("onPageFinished:", url, "yunmuwu");

        if (errorReceived) return;
        // Network images are enabled only after a load finishes without an error.
        this.webView.getSettings().setBlockNetworkImage(false);

        if (webView.getVisibility() == View.GONE) webView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        // Sends the page's html markup, wrapped in head tags, to a JavaScript object named
        // local_obj. The call fails inside the page unless an object was exposed under that name.
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        TextHelper.logInfoConcat("onPageStarted:", url, "itcast");
        errorReceived = false;
        webView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        TextHelper.logDebugConcat("onReceivedError:", failingUrl, "yunmuwu");
        errorReceived = true;
        activity.errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Any certificate error cancels that load instead of letting it continue.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL starting with "tel" goes to the system through ACTION_VIEW, usually the dialer,
        // and is not loaded in the view.
        if (url.startsWith("tel")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);
            // URLs ending in "pdf" are loaded but kept out of the history. Other URLs are added
            // only when they differ from the last entry, so [a, b] followed by b stays [a, b].
            if (!url.endsWith("pdf")) {
                if (activity.urlHistory.size() > 0) {
                    if (!activity.urlHistory.get(activity.urlHistory.size() - 1).equals(url)) {
                        activity.urlHistory.add(url);//用于返回
                    }
                } else {
                    activity.urlHistory.add(url);//用于返回
                }
            }
            Log.i("itcast", TextHelper.newBuilderWith("跳转路径").append(activity.urlHistory.size()).toString());
        }
        // Returning true marks every URL as handled here, so the WebView does not load it a second
        // time.
        return true;
    }
}
