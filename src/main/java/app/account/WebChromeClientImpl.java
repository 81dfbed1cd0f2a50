/*
 * Chrome client for WebFragment's WebView. It answers JavaScript dialogs without showing them and
 * drives the fragment's progress bar and title from page events. Once loading completes it hides
 * header, footer and several page elements.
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

public class WebChromeClientImpl extends WebChromeClient {

    private final WebFragment fragment;

    private final WebView wv;

    WebChromeClientImpl(WebFragment fragment, WebView webView) {
        this.fragment = fragment;
        wv = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        view.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        return false;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Returning true marks the before-unload event as handled here.
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:", url, "live", result);

        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        TextHelper.logDebugAndConfirm("onJsConfirm:", message, "live", result);

        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        Log.d("live", "onJsPrompt:" + message);

        result.confirm();

        return super.onJsPrompt(view, url, message, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress 1 to 99 shows and updates the bar, 100 hides it and runs the script below, and
        // 0 changes nothing.
        if (progress > 0 && progress < 100) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressBar.setProgress(progress);
        } else if (progress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
            // The script calls jQuery's $, so it hides elements only on pages that define it.
            wv.loadUrl("javascript:$('div[data-role=footer]').hide();" +
                    "$('div[data-role=header]').hide();" +
                    "$('#downloadAppAndPC').hide();" +
                    "$('#mutourencopyright').hide();");
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        super.onReceivedTitle(view, title);
        // Replaces the title that WebFragment chose from pageType with the page's own title.
        fragment.titleView.setText(title);
    }


}
