/*
 * A chrome client for the web view on CommonWebViewActivity22 that answers JavaScript dialogs
 * without showing them and drives the activity's progress bar. Popup windows are refused. Alerts
 * and before-unload prompts are confirmed at once, while confirms and prompts are confirmed,
 * logged and then passed to the default handling. When loading reaches 100, the bar is hidden and
 * a script is run that hides page headers, footers and several named elements.
 */
package app.listener;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.CommonWebViewActivity22;

/**
 * WebView加载
 */
public class WebViewChromeClient extends WebChromeClient {
    public final CommonWebViewActivity22 activity;
    public final WebView webView;

    public WebViewChromeClient(CommonWebViewActivity22 activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView arg0, boolean arg1, boolean arg2, Message resultMsg) {
        // The setting is read and its value discarded. Returning false means no new window is
        // created for the page's request.
        WebSettings webSettings = arg0.getSettings();
        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        return false;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Returning true tells the WebView the alert is handled, so no dialog appears and the page
        // script continues at once.
        jsResult.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:", url, "yunmuwu", jsResult);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        TextHelper.logDebugAndConfirm("onJsConfirm:", message, "yunmuwu", jsResult);
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        Log.d("yunmuwu", "onJsPrompt:" + message);
        jsPromptResult.confirm();
        // The prompt is confirmed with no text before the default handler is called.
        return super.onJsPrompt(webView, url, message, message, jsPromptResult);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress 1-100 之间的变化
        if (newProgress > 0 && newProgress < 100) {
            // 此时进度条刷新
            activity.progressBar.setVisibility(View.VISIBLE);
            // Values 1 through 99 show and move the bar, while 0 changes nothing.
            activity.progressBar.setProgress(newProgress);
        } else if (newProgress == 100) {
            // webview应该是加载完毕了
            activity.progressBar.setVisibility(View.GONE);
            // The script relies on jQuery's $ being defined by the loaded page, and it runs again
            // on every load that reaches 100.
            webView.loadUrl("javascript:$('div[data-role=footer]').hide();$('div[data-role=header]').hide();$('#downloadAppAndPC').hide();$('#mutourencopyright').hide();");

        }
    }
}
