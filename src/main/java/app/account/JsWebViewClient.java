/*
 * Keeps link navigation inside the WebView and, after each page finishes, runs a script that hands
 * the page's HTML to window.local_obj.showSource; the other callbacks only log. The constructor
 * stores nothing, so the client holds no state.
 */
package app.account;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.helper.TextHelper;

import cn.drarenia.buy.Fragment.RealTimePlayActivity2;

public class JsWebViewClient extends WebViewClient {
        public JsWebViewClient(RealTimePlayActivity2 activity){

        }
        //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("appLog", "OverrideUrlLoading:" + url);
            // A URL containing the blocked marker is not loaded, but the method still returns
            // true, so the WebView simply stays on its current page.
            if (!url.contains("about:blank#blocked")){
                view.loadUrl(url);
            }
            return true;
        }
        //WebViewClient子类可以监听页面WebViewClient的各个状态，如onReceivedError()是出错的监听事件
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            TextHelper.logDebugConcat("onReceivedError:", failingUrl,"appLog");
        }
        //在页面加载完成时监听，注入脚本把页面源码交给 local_obj.showSource
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("appLog", "onPageFinished:" + url);
            // The script wraps the html element's inner markup in a head tag. The call works only
            // if an object named local_obj is reachable from the page's JavaScript.
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
                    + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }
        //在页面加载开始时监听
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            TextHelper.logDebugConcat("onPageStarted:", url, "appLog");
        }
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            Log.d("appLog", "onFormResubmission:" + resend);
            super.onFormResubmission(view, dontResend, resend);
        }
    }
