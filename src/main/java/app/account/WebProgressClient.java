package app.account;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.helper.TextHelper;

/**
 * WebChromeClient for WebViewFragment that drives its progress bar and answers page JavaScript
 * dialogs without showing them. When loading reaches 100, it injects jQuery calls that hide parts
 * of the page.
 */
public class WebProgressClient extends WebChromeClient {
    public final WebViewFragment fragment;
    public final WebView webView;

    public WebProgressClient(WebViewFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        // Values from 1 to 99 show and update the bar, and 100 hides it. A value of 0 changes
        // nothing.
        if (newProgress > 0 && newProgress < 100) {
            this.fragment.progressBar.setVisibility(View.VISIBLE);
            this.fragment.progressBar.setProgress(newProgress);
        } else if (newProgress == 100) {
            this.fragment.progressBar.setVisibility(View.GONE);
            // Hide the page's header, footer, download and copyright blocks
            this.webView.loadUrl("javascript:$('div[data-role=footer]').hide();$('div[data-role=header]').hide();$('#downloadAppAndPC').hide();$('#mutourencopyright').hide();");
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        webView.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        // Returning false means no new window is created for requests to open one.
        return false;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // The alert is confirmed immediately, and returning true tells WebView that no default
        // dialog is needed.
        jsResult.confirm();
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        // The result is handed to TextHelper.logDebugAndConfirm. Returning true tells WebView that
        // the app has handled this dialog.
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:", url, "live", jsResult);
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        TextHelper.logDebugAndConfirm("onJsConfirm:", message, "live", jsResult);
        // The return value comes from the default WebChromeClient handling after the helper has
        // been given the result.
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        Log.d("live", "onJsPrompt:" + message);
        // The prompt is confirmed without a value before the default handling runs.
        jsPromptResult.confirm();
        return super.onJsPrompt(webView, url, message, message, jsPromptResult);
    }
}
