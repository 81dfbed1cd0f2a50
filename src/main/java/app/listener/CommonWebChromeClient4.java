/*
 * WebChromeClient for CommonWebViewActivity3 that drives the activity's top progress bar. Once
 * loading completes, it runs a script that hides page header, footer and banner elements. It
 * refuses new windows. It confirms JavaScript alert, prompt, confirm and before-unload dialogs
 * without showing them.
 */
package app.listener;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.CommonWebViewActivity3;

public class CommonWebChromeClient4 extends WebChromeClient {
    public final CommonWebViewActivity3 activity;
    public final WebView webView;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress 1 to 99 shows and updates the bar; 100 hides it and runs the script. 0 changes
        // nothing.
        if (newProgress > 0 && newProgress < 100) {
            activity.topProgress.setVisibility(View.VISIBLE);

            activity.topProgress.setProgress(newProgress);
        } else if (newProgress == 100) {

            activity.topProgress.setVisibility(View.GONE);

            // 加载完成后通过JavaScript隐藏页头和页尾
            webView.loadUrl("javascript:$('div[data-role=footer]').hide();$('div[data-role=header]').hide();$('#downloadAppAndPC').hide();$('#mutourencopyright').hide();");
        }
    }

    public CommonWebChromeClient4(CommonWebViewActivity3 activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Returning false tells WebView that no new window was created, so window.open requests are
     * dropped.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        view.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        return false;
    }

    // 不处理JavaScript弹窗,直接确认
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.d("webtrace", "onJsPrompt:" + message);

        // The prompt is confirmed with no value before the superclass is called.
        result.confirm();
        return super.onJsPrompt(view, url, message, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Returning true tells WebView the dialog is handled, so no default dialog appears; the
        // helper receives the result to confirm.
        TextHelper.logDebugAndConfirm("onJsConfirm:",message,"webtrace",result);
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Logs the url rather than the message.
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:",url,"webtrace",result);
        return true;
    }
}
