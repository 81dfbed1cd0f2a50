/*
 * WebChromeClient for a RealTimePlayActivity web view that drives the activity's progressBar from
 * load progress and answers JavaScript dialogs itself, so none are shown. When loading reaches 100
 * it runs a jQuery snippet in webView that hides the page header, footer and two elements picked
 * by id.
 */
package app.account;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.helper.TextHelper;
import cn.drarenia.buy.Fragment.RealTimePlayActivity;

public class ProgressWebChromeClient extends WebChromeClient {
    public final RealTimePlayActivity activity;
    public final WebView webView;

    public ProgressWebChromeClient(RealTimePlayActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Confirming and returning true closes the alert at once without a dialog, so page scripts
        // carry on as if OK were pressed.
        jsResult.confirm();
        return true;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress > 0 && newProgress < 100) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(newProgress);
        } else if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
            // The snippet needs the page to define $ as jQuery; on pages without it the elements
            // stay visible.
            this.webView.loadUrl("javascript:$('div[data-role=footer]').hide();$('div[data-role=header]').hide();$('#downloadAppAndPC').hide();$('#mutourencopyright').hide();");
        }
    }


    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Returning true marks the event as handled, so no leave-page dialog appears.
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:", url, "webclient", result);
        return true;
    }


    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, final Message resultMsg) {
        webView.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        // Returning false tells the WebView that no new window was created, so requests to open
        // one are dropped.
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        TextHelper.logDebugAndConfirm("onJsConfirm:", message, "webclient", result);
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        Log.d("webclient", "onJsPrompt:" + message);
        // The prompt is confirmed without supplying a string, so the script gets no typed input.
        result.confirm();
        return true;
    }
}
