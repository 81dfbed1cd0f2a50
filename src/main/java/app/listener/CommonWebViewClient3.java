/*
 * Routes CommonWebViewActivity5's WebView navigation and load results. When a link's URL contains
 * one of several query markers, the link is not loaded; a Message with a fixed what code goes to
 * the activity's messageHandler2 instead, and any other link loads in the same WebView. When a
 * page finishes, its URL goes to the static sourceUrl and is appended to urlHistory, and unless an
 * error was seen the WebView is shown and the error view hidden. Load errors and SSL errors do the
 * reverse. hasError, retryFlag, loadingDrawable2 and errorView are the state this class shares
 * with the activity.
 */
package app.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.helper.TextHelper;
import app.util.AppState;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.CommonWebViewActivity5;

//region 通用方法
public class CommonWebViewClient3 extends WebViewClient {

    /**
     * 引用所在Activity的引用
     */
    public final CommonWebViewActivity5 activity;

    public final WebView webView;

    /**
     * Set only by onReceivedError and not cleared anywhere in this class, so once it is true every
     * later onPageFinished returns right after recording history.
     */
    public boolean hasError;

    public CommonWebViewClient3(CommonWebViewActivity5 activity, WebView f_webView) {
        this.activity = activity;
        this.webView = f_webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        TextHelper.logInfoConcat("onPageStarted:", url, "itcast");
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend,
                                   Message resend) {
        Log.d("webview", "onFormResubmission:" + resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    /* 此方法用于控制当然点击网页里面的链接还是在当前的webview里跳转，还是跳到浏览器那边 */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("itcast", "OverrideUrlLoading:" + url);
        //region 开通会员
        if (url.contains("type=open")) {
            Message message = new Message();//消息盒子，用于连接handler
            String sessionId = AppState.authType;
            //region 个人/个体跳转
            String str_OpenMember = "暂不支持企业账户开通";
            // An authType of PERSON gives what 2 and INDIVIDUAL gives 3; any other value shows a
            // toast, and the message is still sent with what left at its default of 0.
            if (sessionId.equals("PERSON")) {
                message.what = 2;
            } else if (sessionId.equals("INDIVIDUAL")) {
                message.what = 3;
            } else {
                ToastUtils.showToast(str_OpenMember);
            }
            //endregion

            activity.messageHandler2.sendMessage(message);
            return true;
        }
        //endregion
        if (url.contains("type=backwardBound")) {
            Message message = new Message();//消息盒子，用于连接handler
            message.what = 12;
            activity.messageHandler2.sendMessage(message);
            return true;
        }
        if (url.contains("type=recharge")) {
            Message message = new Message();//消息盒子，用于连接handler
            message.what = 4;
            activity.messageHandler2.sendMessage(message);
            return true;
        }
        if (url.contains("type=withdraw")) {
            Message message = new Message();//消息盒子，用于连接handler
            message.what = 5;
            activity.messageHandler2.sendMessage(message);
            return true;
        }
        if (url.contains("type=bank_card_info")) {
            Message message = new Message();//消息盒子，用于连接handler
            message.what = 6;
            activity.messageHandler2.sendMessage(message);
            return true;
        }
        if (url.contains("type=change_password")) {
            Message message = new Message();//消息盒子，用于连接handler
            message.what = 7;
            activity.messageHandler2.sendMessage(message);
            return true;
        }

        if (url.contains("type=bing_card")) {
            Message message = new Message();//消息盒子，用于连接handler
            message.what = 8;
            activity.messageHandler2.sendMessage(message);
            return true;
        }
        if (url.contains("type=history")) {
            Message message = new Message();//消息盒子，用于连接handler
            message.what = 9;
            activity.messageHandler2.sendMessage(message);
            return true;
        }
        // This marker tests status= rather than type=.
        if (url.contains("status=password")) {
            Message message = new Message();//消息盒子，用于连接handler
            message.what = 10;
            activity.messageHandler2.sendMessage(message);
            return true;
        }
        if (url.contains("type=bind")) {
            Message message = new Message();//消息盒子，用于连接handler
            message.what = 11;
            activity.messageHandler2.sendMessage(message);
            return true;
        }
        // Unmatched URLs load in this WebView and true is returned, so links do not leave for an
        // outside browser.
        view.loadUrl(url);
        Log.i("itcast", "跳转路径" + url);
        return true;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        TextHelper.logDebugConcat("onPageFinished:", url, "webview");
        // The loading UI is dismissed on every finish, including after an error, before any other
        // check.
        this.activity.dismissLoading();
        CommonWebViewActivity5.sourceUrl = url;

        // 纪录URL历史
        if (!url.contains("about:blank") && !url.endsWith("pdf")) {
            if (this.activity.urlHistory.size() > 0) {
                if (!this.activity.urlHistory.get(this.activity.urlHistory.size() - 1).equals(url)) {
                    this.activity.urlHistory.add(url);
                }
            } else {
                this.activity.urlHistory.add(url);
            }
        }
        if (this.hasError) return;
        // Network image loading is turned back on only for pages that finished without an error.
        webView.getSettings().setBlockNetworkImage(false);
        // With retryFlag set, this finish leaves the WebView and error view visibility as they
        // are; the flag is cleared below, so only one finish is skipped.
        if (!activity.retryFlag) {
            if (webView.getVisibility() == View.GONE) {
                webView.setVisibility(View.VISIBLE);
                if (null != activity.loadingDrawable2) {
                    if (activity.loadingDrawable2.isRunning()) {
                        activity.loadingDrawable2.stop();
                    }
                }
            }
            activity.errorView.setVisibility(View.GONE);
        }
        activity.retryFlag = false;
        // Sends the html element's inner HTML, wrapped in head tags, to
        // window.local_obj.showSource, which must exist in the page for the call to take effect.
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    /**
     * 加载出错时显示错误页面
     */
    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        TextHelper.logDebugConcat("onReceivedError:", failingUrl, "webview");
        hasError = true;
        if (null != activity.loadingDrawable2) {
            if (activity.loadingDrawable2.isRunning()) {
                activity.loadingDrawable2.stop();
            }
        }
        // Loading is stopped before the WebView is hidden and the error view shown.
        view.stopLoading();
        webView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Cancelling the handler refuses the certificate, so the page does not load; unlike
        // onReceivedError, this does not set hasError.
        handler.cancel();// Android默认的处理方式
        webView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
//endregion
