/*
 * Gives the web view on CommonX5WebViewActivity the same dialog and progress behaviour as
 * WebViewChromeClient. New windows are refused, and alert, before-unload, confirm and prompt calls
 * from page scripts are confirmed without showing any dialog. The activity's progress bar follows
 * loading between 1 and 99, and at 100 it is hidden and a hiding script is run in the page.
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
import cn.drarenia.buy.Activity.CommonX5WebViewActivity;

public class X5WebChromeClient extends WebChromeClient {
    public final CommonX5WebViewActivity activity;
    public final WebView webView;

    public X5WebChromeClient(CommonX5WebViewActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView arg0, boolean arg1, boolean arg2, Message resultMsg) {
        // Only the setting is read. Returning false refuses the window that the page asked for.
        WebSettings webSettings = arg0.getSettings();
        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        return false;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // The alert is confirmed and reported as handled, so the page never waits on a dialog.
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
        // The confirm is already resolved by the helper before the default handling runs.
        TextHelper.logDebugAndConfirm("onJsConfirm:", message, "yunmuwu", jsResult);
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        Log.d("yunmuwu", "onJsPrompt:" + message);
        // The prompt is confirmed with no text first, and its message is logged under the debug
        // tag.
        jsPromptResult.confirm();
        return super.onJsPrompt(webView, url, message, message, jsPromptResult);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress 0 leaves the bar untouched; values 1 to 99 show it.
        if (newProgress > 0 && newProgress < 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        } else if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            // The script hides header, footer and two named elements only if the page provides
            // jQuery's $.
            webView.loadUrl("javascript:$('div[data-role=footer]').hide();$('div[data-role=header]').hide();$('#downloadAppAndPC').hide();$('#mutourencopyright').hide();");
        }
    }
}
