/*
 * WebChromeClient for a RealTimePlayActivity2 page that answers JavaScript dialogs without showing
 * any: alerts and prompts are confirmed directly, while beforeunload and confirm are logged and
 * confirmed through TextHelper. Pop-up windows are not created. When loading reaches 100 it runs a
 * script in the WebView given to the constructor that hides the page's header, footer and two
 * elements by id.
 */
package app.account;

import android.os.Message;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.helper.TextHelper;
import cn.drarenia.buy.Fragment.RealTimePlayActivity2;

public class WebChromeHandler extends WebChromeClient {
    public final WebView webView;
    public WebChromeHandler(RealTimePlayActivity2 activity, WebView webView) {
        this.webView = webView;
    }

    /**
     * Returning false means no new window is created for the page's request.
     */
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        webView.getSettings() .getJavaScriptCanOpenWindowsAutomatically();
        return false;
    }

    /**
     * Returning true marks the dialog as handled, so no alert UI appears and the page continues as
     * if OK was pressed.
     */
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        jsResult.confirm();
        return true;
    }

    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:", url, "WebChrome", jsResult);
        return true;
    }

    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        TextHelper.logDebugAndConfirm("onJsConfirm:", message, "WebChrome", jsResult);
        return true;
    }

    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        Log.d("WebChrome", "onJsPrompt:" + message);
        jsPromptResult.confirm();
        return true;
    }

    /**
     * Only a progress of exactly 100 runs the script, and it runs on the constructor's WebView
     * rather than the callback's argument.
     */
    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress <= 0 || newProgress >= 100) {
            if (newProgress == 100) {
                this.webView.loadUrl("javascript:$('div[data-role=footer]').hide();$('div[data-role=header]').hide();$('#downloadAppAndPC').hide();$('#mutourencopyright').hide();");
            }
        }
    }
}
