/*
 * Chrome client for the WebView in CommonWebViewActivity22. It drives the activity's progress bar
 * from load progress, and at 100% it runs a script that hides several page elements. JavaScript
 * alert and before-unload dialogs are confirmed with no native dialog. Confirm dialogs go to
 * TextHelper.logDebugAndConfirm and then to the default handling. Prompt dialogs are confirmed and
 * then passed to the default handling.
 */
package app.listener;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.drarenia.buy.Activity.CommonWebViewActivity22;

import app.helper.TextHelper;

public class CommonWebChromeClient extends WebChromeClient {
    public final CommonWebViewActivity22 activity;
    public final WebView webView;

    public CommonWebChromeClient(CommonWebViewActivity22 activity, WebView view) {
        this.activity = activity;
        webView = view;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        view.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress 1–99 shows the bar with that value. Progress 100 hides it and injects the
        // hiding script. Progress 0 changes nothing.
        if ((newProgress <= 0) || (newProgress >= 100)) {
            if (newProgress == 100) {
                activity.progressBar.setVisibility(View.GONE);
                // The script uses jQuery syntax, so it only has an effect on pages that define $.
                webView.loadUrl("javascript:$('div[data-role=footer]').hide();$('div[data-role=header]').hide();$('#downloadAppAndPC').hide();$('#mutourencopyright').hide();");
            }
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert is confirmed at once, and returning true tells the WebView the dialog was
        // handled, so nothing is shown.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        TextHelper.logDebugAndConfirm("onJsConfirm:", message, "webapp", result);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The prompt is confirmed without a value before the superclass is called.
        Log.d("webapp", "onJsPrompt:" + message);
        result.confirm();
        return super.onJsPrompt(view, url, message, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Returning true marks the unload dialog as handled, so the WebView shows none.
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:", url, "webapp", result);
        return true;
    }
}
