/*
 * Displays a contract page in a WebView. onCreate reads the "url" extra into the static
 * contractUrl, wires the title bar and passes the WebView and URL to setupWebView. That method
 * applies the settings, clears the cache, loads the URL with an extra "app" header and then
 * attaches SSQWebViewClient and SSQWebChromeClient. Both the title-bar back button and the
 * hardware back key step back through the WebView history, and close the activity only when no
 * earlier page remains.
 */
package cn.drarenia.buy.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.SSQWebViewClient;
import app.listener.SSQWebChromeClient;
import app.util.AppState;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class SSQWebViewActivity extends BaseActivity2 {

    public WebView webView = null;

    public ProgressBar progressBar;

    /**
     * Static, so all instances share it and it holds the URL of the most recently created one; it
     * is null when the intent carried no "url" extra.
     */
    public static String contractUrl;


    @SuppressLint({"JavascriptInterface", "local_obj"})
    public void setupWebView(WebView webView, String contractUrl) throws UnsupportedEncodingException {
        // settings and webView.getSettings() are used interchangeably below; where a setting is
        // written more than once the last write wins, so zoom ends up unsupported and built-in
        // zoom controls off.
        WebSettings settings = webView.getSettings();
        // 禁止访问文件
        webView.getSettings().setAllowFileAccess(false);
        // 支持js
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        // 不保存表单数据
        webView.getSettings().setSaveFormData(false);
        // 使用宽视口
        webView.getSettings().setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        // 设置编码格式
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 单列布局
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 允许JS自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 多窗体处理
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setSupportZoom(false); //不支持缩放
        webView.getSettings().setBuiltInZoomControls(false); //关闭内置的缩放控件
        webView.getSettings().setUseWideViewPort(true); //使用宽视口
        webView.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        /*缩放至屏幕的大小 start*/
        // 设置为单列，自适应屏幕大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置自适应屏幕，适配手机屏幕分辨率
        settings.setLoadWithOverviewMode(true);
        /*缩放至屏幕的大小 end*/
        // 禁止混合内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setClickable(true);

        // 请求头
        HashMap<String, String> headerMap = new HashMap<String, String>();
        // 添加标识属性
        headerMap.put("app", "android");

        // 清除缓存
        webView.clearCache(true);
        // 清除加载前全部内容
        webView.clearView();
        // 加载初始页面
        webView.loadUrl(contractUrl, headerMap);
        // 启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        // 最大缓存值
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        // 应用缓存目录
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        // Points the application cache at the app's cache directory; this and the 8 MB limit above
        // take effect only after the page request has already been issued.
        webView.getSettings().setAppCachePath(appCacheDir);
        // 禁止访问文件
        webView.getSettings().setAllowFileAccess(false);
        // 启用应用缓存
        webView.getSettings().setAppCacheEnabled(true);

        // Both clients are given the activity and the WebView, and are attached after loadUrl has
        // been called.
        webView.setWebViewClient(new SSQWebViewClient(this, webView));
        webView.setWebChromeClient(new SSQWebChromeClient(this, webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssqwebview);

        //状态栏修改
        ImmersionBar.with(this).statusBarColor(R.color.white).autoStatusBarDarkModeEnable(true, 0.2f).init();

        // 合同地址
        contractUrl = getIntent().getStringExtra("url");

        Log.i("itcast", "url" + contractUrl);

        //合同
        webView = findViewById(R.id.contract_web_wv1);

        /*
        设备高度设置
         */
        View openTitle = findViewById(R.id.topBar);
        //顶部margin
        LinearLayout topBar1 = openTitle.findViewById(R.id.pageNumberLayout);
        // The cast requires the title row's parent to be a LinearLayout; the top margin equals the
        // status-bar height from AppState.
        LinearLayout.LayoutParams topbarParams = (LinearLayout.LayoutParams) topBar1.getLayoutParams();
        topbarParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        //返回函数
        LinearLayout finishLayout = openTitle.findViewById(R.id.finish);

        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onKeyDown: go back one page in the WebView history, otherwise close
                // the activity.
                if (webView.canGoBack()) {
                    webView.goBack();// 返回上一页面
                } else {
                    finish();// 关闭页面
                }
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.pb_head);

        //标题
        TextView topBarTitle = openTitle.findViewById(R.id.topBarTitle1);
        topBarTitle.setText("合同查看");

        // setupWebView declares UnsupportedEncodingException; if it is thrown, a toast is shown
        // and the activity closes.
        try {
            setupWebView(webView, contractUrl);
        } catch (UnsupportedEncodingException e) {
            ToastUtils.showToast("加载错误，请稍后再试");
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i("itcast", "tuic");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key's press-down; returning true consumes it so the default back
        // action does not also run, and every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回上一页面
            } else {
                finish();// 关闭页面
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
