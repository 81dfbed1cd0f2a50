package app.account;

import android.os.Message;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.helper.TextHelper;
import cn.drarenia.buy.Fragment.RealTimePlayActivity2;

/**
 * Chrome client for the embedded page. Alerts are confirmed at once, and after load completes a
 * script hides parts of the page.
 */
public class WebChromeHandler extends WebChromeClient {
    public final WebView webView;
    public WebChromeHandler(RealTimePlayActivity2 activity, WebView webView) {
        this.webView = webView;
    }

    /**
     * Returning false means no new window is created, so window.open requests from the page are
     * not honored.
     */
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        webView.getSettings() .getJavaScriptCanOpenWindowsAutomatically();
        return false;
    }

    /**
     * Confirms at once and returns true, so the WebView shows no alert dialog and the script
     * continues.
     */
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        jsResult.confirm();
        return true;
    }

    public boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:", str, "WebChrome", jsResult);
        return true;
    }

    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        TextHelper.logDebugAndConfirm("onJsConfirm:", str2, "WebChrome", jsResult);
        return true;
    }

    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        Log.d("WebChrome", "onJsPrompt:" + str2);
        jsPromptResult.confirm();
        return true;
    }

    public void onProgressChanged(WebView webView, int i) {
        // The hide script runs only when progress reports exactly 100. It uses jQuery selectors,
        // so the page must provide jQuery.
        if (i <= 0 || i >= 100) {
            if (i == 100) {
                this.webView.loadUrl("javascript:$('div[data-role=footer]').hide();$('div[data-role=header]').hide();$('#downloadAppAndPC').hide();$('#mutourencopyright').hide();");
            }
        }
    }
}
