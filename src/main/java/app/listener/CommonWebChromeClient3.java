package app.listener;

import android.os.Message;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.CommonWebViewActivity5;

public class CommonWebChromeClient3 extends WebChromeClient{
    public final CommonWebViewActivity5 activity;
    public final WebView webView;
    public CommonWebChromeClient3(CommonWebViewActivity5 activity, WebView webView){
        this.activity = activity;
        this.webView = webView;
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The raw title is always stored in pageType, even when it is not shown. A title
        // containing "assount_app" updates only that field and leaves the visible title unchanged.
        activity.pageType = title;
        if (!activity.pageType.contains("assount_app")) {
            activity.titleView.setText(title);
        }
    }

    //处理javascript中的alert
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming at once and returning true means no alert dialog is ever shown, and the
        // page's script carries on immediately.
        result.confirm();
        return true;
    }

    //处理javascript中的confirm
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        TextHelper.logDebugAndConfirm("onJsConfirm:", message, "applog", result);
        return super.onJsConfirm(view, url, message, result);
    }

    //处理javascript中的prompt
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.d("applog", "onJsPrompt:"+message);
        result.confirm();
        return super.onJsPrompt(view, url, message, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        TextHelper.logDebugAndConfirm("onJsBeforeUnload:", url, "applog", result);
        // Returning true marks the event as handled, so the default leave-page dialog is not
        // shown.
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        view.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        // Returning false declines every request from the page to open a new window.
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress values between 1 and 99 do nothing, and the script runs only at exactly 100.
        // The injected script calls $, so it only has an effect on pages that define a
        // jQuery-style $ function.
        if ((progress > 0) && (progress < 100)) {

        } else if (progress == 100) {
            //隐藏页面的头部、底部、下载入口和版权信息
            webView.loadUrl("javascript:$('div[data-role=footer]').hide();$('div[data-role=header]').hide();$('#downloadAppAndPC').hide();$('#mutourencopyright').hide();");
        }

    }
}
