/*
 * Drives CommonWebViewActivity2's WebView: JavaScript dialogs are answered without showing any UI,
 * new windows are refused, and load progress feeds the activity's progress bar and a one-second
 * ProgressTimerTask2 countdown. While progress is between 1 and 99, each update restarts that
 * timer. At 100 the timer is stopped and dropped, the WebView is shown, and a script hides the
 * page's header, footer and two elements. The activity's timeoutTimer, progressBar and titleView
 * are state shared with the activity and with the timer task.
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
import cn.drarenia.buy.Activity.CommonWebViewActivity2;

import java.util.Timer;

public class CommonWebChromeClient2 extends WebChromeClient {
    public final CommonWebViewActivity2 activity;

    public final WebView webView;

    public CommonWebChromeClient2(CommonWebViewActivity2 activity, WebView f_webView) {
        this.activity = activity;
        this.webView = f_webView;
    }

    /**
     * 提示
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert is confirmed at once, and returning true means the WebView draws no alert
        // dialog.
        result.confirm();
        return true;
    }

    /**
     *
     * 监听js确认框
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        // The result is handed to TextHelper.logDebugAndConfirm, and returning true tells the
        // WebView that this client handles the confirm box.
        TextHelper.logDebugAndConfirm("onJsConfirm:", message, "webview", result);
        return true;
    }

    /**
     * 直接确认js输入框
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        Log.d("webview", "onJsPrompt:" + message);
        // The page's prompt() call receives its own default value, and no input is shown.
        result.confirm(defaultValue);
        return true;
    }


    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:", url, "webview", result);
        return true;
    }

    /**
     * 创建新的webview时的回调，覆写该方法后设置禁止弹出新窗口
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        view.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        // Returning false means no new window is created.
        return false;
    }

    /**
     *
     * 页面加载进度控制
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.i("webview", "onProgressChanged:" + newProgress + " " + webView.getProgress());
        // Progress 0 and any value above 100 fall through both branches and change nothing.
        if (newProgress > 0 && newProgress < 100) {
            //region 网络加载超时处理：15秒内未加载完成则跳转至页面加载失败提示页
            if (this.activity.timeoutTimer != null) {
                this.activity.timeoutTimer.cancel();
            }
            this.activity.timeoutTimer = new Timer();
            // The activity's timeout counter is not reset here, so the countdown carries on across
            // restarts; because the first tick runs at delay 0, each progress update also takes
            // one 1000 ms step off it.
            this.activity.timeoutTimer.schedule(new ProgressTimerTask2(activity), 0, 1000);
            //endregion

            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(newProgress);
        } else if (newProgress == 100) {
            webView.setVisibility(View.VISIBLE);

            //region 数据已返回，停止计时
            if (this.activity.timeoutTimer != null) {
                this.activity.timeoutTimer.cancel();
                this.activity.timeoutTimer.purge();
                this.activity.timeoutTimer = null;
            }
            //endregion

            //region 清除尾部元素
            this.activity.progressBar.setVisibility(View.GONE);
            // The script calls the page's $ function and hides elements by selector rather than
            // removing them.
            String jsClearCode = "javascript:$('div[data-role=footer]').hide();" +
                    "$('div[data-role=header]').hide();" +
                    "$('#downloadAppAndPC').hide();" +
                    "$('#mutourencopyright').hide();";
            webView.loadUrl(jsClearCode);
            //endregion
        }
    }

    /**
     *
     * 设置网页标题
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title starting with http, such as a bare address, leaves the current title text in
        // place.
        if (!title.startsWith("http")) {
            activity.titleView.setText(title);
        }
    }
}
