/*
 * Hosts a WebView inside MoreMoreActivity for page flows chosen by the static pageType, such as
 * payment, recharge, withdrawal, card binding and contract signing. onCreateView wires up the
 * title bar buttons and the retry view, picks the title from pageType and loads the static url
 * through configureWebView, which installs WebViewClientImpl and WebChromeClientImpl. Those
 * clients write back into the public fields here: progress bar, title, loading view, resultStatus
 * and payResult. When the web client sees a result link it sends message 2 to handler, and
 * WebHandler ends the flow according to pageType, sometimes after a delay or by starting another
 * activity.
 */
package app.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseFragment2;
import app.helper.TextHelper;
import app.util.AppState;
import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.Activity.MoreMoreActivity;
import cn.drarenia.buy.Activity.MyGaoYongActivity;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import common.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebFragment extends BaseFragment2 {
    /**
     * Set in onCreateView by casting getActivity, so the host must be a MoreMoreActivity.
     */
    public MoreMoreActivity activity;

    /**
     * Static, so it can be read in onCreateView and by WebViewClientImpl without an instance; its
     * value is shared by every WebFragment.
     */
    public static String url; //页面
    public static String pageType; //上页页面标记
    /**
     * Static reference to the current view's WebView, cleared in onDestroyView.
     */
    public static WebView webView;
    public ProgressBar progressBar;
    /**
     * Starts as cg. WebViewClientImpl sets it to sb on a withdrawal failure link, and WebHandler
     * returns it to the calling activity under the extra name.
     */
    public String resultStatus = "cg";
    /**
     * WebViewClientImpl rewrites it on each payPage link, and WebHandler finishes without the
     * success jump when it is sb.
     */
    public String payResult = "cg";

    /**
     * Receives message what 2 from WebViewClientImpl when a result link is seen.
     */
    public Handler handler = new WebHandler(this); //提现支付结果处理

    public TextView titleView; //webview页面标题
    /**
     * Also serves as the error view with a retry button: WebViewClientImpl shows it on load errors
     * and hides it when a page finishes.
     */
    public View loadingView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_web, container, false);

        Log.i("itcast", TextHelper.newBuilderWith("上一页是").append(pageType).toString());

        activity = (MoreMoreActivity) getActivity();

        //获取布局
        webView = root.findViewById(R.id.wb);
        progressBar = root.findViewById(R.id.pb);

        // 设置margin 间距，即对齐status高度
        View title = root.findViewById(R.id.fl_complaint_title);
        LinearLayout two_linearlayout = title.findViewById(R.id.two_linearLayout);
        LinearLayout.LayoutParams two_linearlayoutParams = (LinearLayout.LayoutParams) two_linearlayout.getLayoutParams();
        two_linearlayoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        LinearLayout ll_open_vip_back = title.findViewById(R.id.ll_open_vip_back);
        LinearLayout ll_open_vip_close = title.findViewById(R.id.ll_open_vip_close);
        ll_open_vip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.hideSoftInput(webView);
                // Acts only while hosted by MoreMoreActivity and visible, so a click after the
                // fragment is hidden does nothing.
                if (hostActivity instanceof MoreMoreActivity && isVisible()) {
                    activity.finish();
                }
            }
        });

        loadingView = root.findViewById(R.id.filament_item_open_vip_loadingframelayout);
        Button tryAgain = loadingView.findViewById(R.id.tryAgain);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the static url only when the network is up; otherwise the error
                // view stays in place of the web view.
                boolean isNetWorkAvailable = BaseActivity2.isNetworkAvailable();
                if (isNetWorkAvailable) {   //当有网络连接时
                    try {
                        configureWebView(webView, url, null);
                    } catch (UnsupportedEncodingException e) {
                        activity.finish();
                        e.printStackTrace();
                    }
                } else {
                    webView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        });


        ll_open_vip_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.hideSoftInput(webView);
                if (hostActivity instanceof MoreMoreActivity && isVisible()) {
                    // Back walks the web history first and closes the activity only when there is
                    // no earlier page.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        activity.finish();
                    }
                }
            }
        });
        titleView = title.findViewById(R.id.title);

        // A null or unmatched pageType, payPage included, falls through to the last branch.
        if (pageType != null && pageType.equals("VIP")) {
            titleView.setText("开通VIP");
        } else if (pageType != null && pageType.equals("upbind")) {
            titleView.setText("解绑银行卡");
        } else if (pageType != null && pageType.equals("bind")) {
            titleView.setText("绑定银行卡"); //绑卡标题
        } else if (pageType != null && pageType.equals("updatephone")) {
            titleView.setText("更新手机号码");
        } else if (pageType != null && pageType.equals("ChangePayPassWord")) {
            titleView.setText("修改交易密码");
        } else if (pageType != null && pageType.equals("RechargePage")) {
            titleView.setText("充值");
        } else if (pageType != null && pageType.equals("WithdarwPage")) {
            titleView.setText("提现");
        } else if (pageType != null && pageType.equals("Fund")) {
            titleView.setText("占用余额");
        } else if (pageType != null && pageType.equals("Signcontract")) {
            titleView.setText("电子协议");
        } else if (pageType != null && pageType.equals("hetong")) {
            titleView.setText("查看合同");
        } else if (pageType != null && pageType.equals("repay")) {
            titleView.setText("返还");
        } else {
            titleView.setText("订单支付确认"); //支付标题
        }

        //webview配置等
        try {
            // With null postparams no value is encoded, so this catch is reached only if encoding
            // runs.
            configureWebView(webView, url, null);
        } catch (UnsupportedEncodingException e) {
            ToastUtils.showToast("加载错误，请稍后再试");
            if (hostActivity instanceof MoreMoreActivity) {
                activity.finish();
            }
        }

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference, which would otherwise keep the destroyed view's WebView
        // reachable through the class.
        webView = null;
    }

    @SuppressLint({"JavascriptInterface", "local_obj"})
    public void configureWebView(WebView wv, String requrl, Bundle postparams) throws UnsupportedEncodingException {
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setAppCacheEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setDatabaseEnabled(true);

        wv.getSettings().setSupportZoom(true);                      //支持缩放  
        wv.getSettings().setBuiltInZoomControls(true);              //启用内置缩放装置  
        wv.getSettings().setSaveFormData(true);                     //保存表单数据  

        wv.addJavascriptInterface(new JsBridge(), "local_obj");

        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//让WebView支持window.open调用
        wv.getSettings().setSupportMultipleWindows(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setLoadWithOverviewMode(true);

        wv.setClickable(true);

        // Builds key=value pairs with values URL-encoded as UTF-8; keys a and b with values 1 and
        // x y give a=1&b=x+y.
        if (null != postparams) {

            // 拼接的参数串未被使用
            StringBuilder sb = new StringBuilder();

            int postCount = 0;

            for (String key : postparams.keySet()) {
                postCount++;
                sb.append(key).append("=");

                // postCount reaches the bundle size only on the last key, which is why that value
                // gets no trailing &.
                if (postCount < postparams.size()) {
                    sb.append(URLEncoder.encode(postparams.getString(key), "UTF-8")).append("&");

                } else {
                    sb.append(URLEncoder.encode(postparams.getString(key), "UTF-8"));
                }

                if ("ReturnURL".equals(key)) {
                    postparams.getString(key);
                }
            }
        }

        wv.loadUrl(requrl);

        wv.setWebViewClient(new WebViewClientImpl(this, wv));
        wv.setWebChromeClient(new WebChromeClientImpl(this, wv));

    }


    /**
     * Cuts the value of a hidden Message input out of an HTML string and shows it as a toast and
     * in the log.
     */
    @JavascriptInterface
    public void showSource(String html) {

        Log.e("live", "onReceivedHtml:" + html);

        String message_str = "input id=\"Message\" name=\"Message\" value=\"";
        String oldString = "\" type=\"hidden\"";
        int indexA = html.indexOf(message_str);
        int indexB = html.indexOf(message_str);
        int indexC = html.indexOf(oldString);

        // Each marker must occur past index 0. For ...value="Paid" type="hidden" the text is cut
        // at the marker, the marker is removed and the rest is cut at the closing quote, giving
        // Paid.
        if (indexB > 0 && indexA > 0 && indexC > 0) {
            html = html.substring(html.indexOf(message_str));
            html = html.replace(message_str, "");
            String newString = html.substring(0, html.indexOf("\" type=\"hidden\""));

            Log.i("itcast", newString);
            ToastUtils.showToast(newString);
        }
    }


    //提现支付结果处理
    private class WebHandler extends Handler {
        /**
         * Last Intent built for a jump; PaySuccessJump writes it through its handler reference.
         */
        private Intent intent;
        private final WebFragment fragment;

        WebHandler(WebFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Acts only on what 2 and only while hosted by MoreMoreActivity and visible. Each pageType
         * branch ends the flow its own way, and a null or other pageType just finishes the
         * activity. Every branch except ChangePayPassWord and the fallback sets the shared
         * AppState.isSelectingArea. Exceptions are caught and printed here.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {

                if (hostActivity instanceof MoreMoreActivity && isVisible()) {
                    try {

                        // Payment shows loading, finishes at once when payResult is sb, and
                        // otherwise opens MyGaoYongActivity after 1500 ms.
                        if (pageType != null && pageType.equals("payPage")) {
                            AppState.isPaying = true;
                            AppState.isSelectingArea = true;

                            if (isAdded()) {
                                activity.showLoading();
                            }
                            if (payResult.equals("sb")) {
                                activity.finish();
                                return;
                            }
                            // A no-argument Handler uses the looper of the thread running
                            // handleMessage, so the jump runs on that thread.
                            new Handler().postDelayed(new PaySuccessJump(this), 1500);
                        }else if (pageType != null && pageType.equals("RechargePage")) {
                            activity.dismissLoading();
                            AppState.isSelectingArea = true;
                            // Recharge returns to MainTabActivity2 with extra id 3.
                            intent = new Intent(activity, MainTabActivity2.class);
                            intent.putExtra("id", 3);
                            activity.startActivity(intent);
                            activity.finish();

                        } else if (pageType != null && pageType.equals("WithdarwPage")) {

                            // Withdrawal hands resultStatus back to the caller under name, with
                            // result code 123.
                            Intent resultIntent = activity.getIntent();
                            resultIntent.putExtra("name", resultStatus);
                            activity.setResult(123, resultIntent);
                            activity.dismissLoading();
                            AppState.isSelectingArea = true;
                            activity.finish();

                        } else if (pageType != null && pageType.equals("Signcontract")) {
                            if (isAdded()) {
                                activity.showLoading();
                            }
                            AppState.isCollecting = true;
                            ToastUtils.showToast("签订成功");
                            AppState.isSelectingArea = true;
                            // After the toast, the activity closes 2000 ms later.
                            new Handler().postDelayed(new SignSuccessJump(this), 2000);
                        } else if (pageType != null && pageType.equals("repay")) {
                            AppState.isSelectingArea = true;
                            activity.finish();
                            activity.dismissLoading();
                        } else if (pageType != null && pageType.equals("ChangePayPassWord")) {
                            activity.dismissLoading();
                            ToastUtils.showToast("交易密码已修改");
                            activity.finish();
                        } else if (pageType != null && pageType.equals("Fund")) {
                            activity.showLoading();
                            AppState.isSelectingArea = true;
                            new Handler().postDelayed(new FundJump(this), 2000);
                        } else {
                            activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            super.handleMessage(msg);
        }

        /**
         * Delayed step for Signcontract: it hides loading and finishes the host activity, reaching
         * it through the handler's fragment.
         */
        private class SignSuccessJump implements Runnable {
            private final WebHandler handler;

            SignSuccessJump(WebHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                handler.fragment.activity.dismissLoading();
                handler.fragment.activity.finish();
            }
        }

        /**
         * Delayed step for Fund; it does the same as SignSuccessJump.
         */
        private class FundJump implements Runnable {
            private final WebHandler handler;

            FundJump(WebHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                handler.fragment.activity.dismissLoading();
                handler.fragment.activity.finish();
            }
        }

        /**
         * Delayed step for a successful payment. It finishes any live AdvancedPlayActivity2
         * instance, opens MyGaoYongActivity with id 3 and status SUCCES, then closes this
         * activity.
         */
        private class PaySuccessJump implements Runnable {
            private final WebHandler handler;

            PaySuccessJump(WebHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                //当跳转到成功页面时,杀死之前的页面
                if (AdvancedPlayActivity2.instance != null && (!AdvancedPlayActivity2.instance.isFinishing())) {
                    AdvancedPlayActivity2.instance.finish();
                }
                //跳转到MyGaoYongActivity
                handler.intent = new Intent(handler.fragment.activity, MyGaoYongActivity.class);
                handler.intent.putExtra("id", 3);
                handler.intent.putExtra("status", "SUCCES");
                handler.fragment.activity.startActivity(handler.intent);
                handler.fragment.activity.finish();
                handler.fragment.activity.dismissLoading();
                // Zero animation resources after finish suppress the exit transition.
                handler.fragment.activity.overridePendingTransition(0, 0);
            }
        }
    }


    //js返回数据获取
    public final class JsBridge {
        /**
         * Registered as local_obj, so page scripts can call this to show a string as a toast.
         */
        @android.webkit.JavascriptInterface
        public void showInfoFromJs(String name) {
            ToastUtils.showToast(name);
        }
    }
}
