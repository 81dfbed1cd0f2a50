/*
 * WebChromeClient for CommonWebViewActivity4 that drives its top progress bar and, when a page
 * finishes loading, injects script that hides the page header, footer and two elements by id.
 * JavaScript alerts, prompts and before-unload dialogs are confirmed without showing anything, and
 * popup windows are not opened.
 */
package app.listener;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.drarenia.buy.Activity.CommonWebViewActivity4;

import app.helper.TextHelper;

/**
 * Chrome client for CommonWebViewActivity4.
 * Handles progress changes, JS dialogs, and popup windows.
 */
public class WebProgressChromeClient extends WebChromeClient {

    public final CommonWebViewActivity4 activity;
    public final WebView webView;

    public WebProgressChromeClient(CommonWebViewActivity4 activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress from 1 to 99 shows and updates the bar, while 0 leaves it as it is.
        if (newProgress > 0 && newProgress < 100) {
            activity.topProgress.setVisibility(View.VISIBLE);
            activity.topProgress.setProgress(newProgress);
        } else if (newProgress == 100) {
            activity.topProgress.setVisibility(View.GONE);
            // The script uses jQuery-style $ selectors, so it only has an effect on pages where $
            // is defined.
            String js = "javascript:$('div[data-role=footer]').hide();"
                      + "$('div[data-role=header]').hide();"
                      + "$('#downloadAppAndPC').hide();"
                      + "$('#mutourencopyright').hide();";
            // The script is loaded into the stored webView, not into the view argument.
            webView.loadUrl(js);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        view.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        // Returning false means no new window is created for the request.
        return false;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert is confirmed at once, and returning true tells WebView it was handled, so no
        // dialog appears.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        TextHelper.logAndConfirm("onJsBeforeUnload:", url, "AppLog", result);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        TextHelper.logAndConfirm("onJsConfirm:", message, "AppLog", result);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.d("AppLog", "onJsPrompt:" + message);
        result.confirm();
        return super.onJsPrompt(view, url, message, message, result);
    }
}
