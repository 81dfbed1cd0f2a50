/*
 * Handles JavaScript dialogs, new windows and load progress for SSQWebViewActivity's WebView.
 * Alerts and prompts are answered at once without any UI, a new-window request shows a toast and
 * is refused, and progress drives the activity's progress bar. At 100 the bar is hidden and a
 * script hides the page's header, footer and two elements. Unlike CommonWebChromeClient2, this
 * class keeps no load timeout and does not copy the page title.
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
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.SSQWebViewActivity;

//region SSQ WebView Client类 
public class SSQWebChromeClient extends WebChromeClient {
    /**
     * 引用所在Activity的引用
     */
    public final SSQWebViewActivity activity;

    public final WebView webView;

    public SSQWebChromeClient(SSQWebViewActivity activity, WebView f_webView) {
        this.activity = activity;
        this.webView = f_webView;
    }

    /**
     * 提示
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true after the confirm means the WebView shows no alert dialog.
        result.confirm();
        return true;
    }

    /**
     *
     * 监听js确认框
     *
     * @param view 视图
     * @param url URL
     * @param message 消息
     * @param result 结果
     * @return boolean
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        TextHelper.logDebugAndConfirm("onJsConfirm:", message, "webview", result);
        // The return value is WebChromeClient's default, so the WebView's own confirm handling
        // decides what happens next.
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * 直接确认js输入框
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        Log.d("webview", "onJsPrompt:" + message);
        // The prompt resolves to its default value.
        result.confirm(defaultValue);
        return true;
    }


    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Returning true marks the beforeunload dialog as handled by this client.
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:", url, "webview", result);
        return true;
    }

    /**
     * @param  view handler view
     * @param  isDialog dialog mode or not
     * @param  isUserGesture whether to finger clicks or not
     * @param  resultMsg message
     * @return boolean
     * @wiki 创建新的webview时的回调，覆写该方法后设置禁止弹出新窗口
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The toast appears on every new-window request, before the request is refused.
        ToastUtils.showToast("webview url changed.");
        view.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        // Returning false means no new window is created.
        return false;
    }

    /**
     *
     * 页面加载进度控制
     *
     * @param view 视图
     * @param newProgress 进度
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only progress values from 1 to 99 show the bar; 0 and values over 100 change nothing.
        if (newProgress > 0 && newProgress < 100) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(newProgress);
        } else if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);

            //region 清除尾部元素
            String jsClearCode = "javascript:$('div[data-role=footer]').hide();" +
                    "$('div[data-role=header]').hide();" +
                    "$('#downloadAppAndPC').hide();" +
                    "$('#mutourencopyright').hide();";
            // The script calls the page's $ function, so it only hides elements on pages that
            // define it.
            webView.loadUrl(jsClearCode);
            //endregion
        }
    }
}
//endregion
