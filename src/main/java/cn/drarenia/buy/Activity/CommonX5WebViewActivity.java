/*
 * Loads the intent's "url" extra in a WebView with default caching, behind a title bar whose back
 * button walks WebView history. An error panel with a refresh button replaces the WebView when the
 * network is down, and onResume switches between the two views on each resume according to network
 * state. loadPage is the single setup path, used both for the first load and for refresh.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.X5WebChromeClient;
import app.listener.X5WebViewClient;
import app.util.AppState;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class CommonX5WebViewActivity extends BaseActivity2 {

	public ProgressBar progressBar;

	/**
	 * Shared by all instances and overwritten by each onCreate; pageUrl keeps this instance's copy
	 * for refresh.
	 */
	public static String sourceUrl;
	private String pageUrl;
	public WebView webView = null;
	public ArrayList<String> urlHistory = new ArrayList<String>();
	public View errorView;

	public CommonX5WebViewActivity() {
		// the handler is not kept anywhere
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message 1 stops the current load and swaps the WebView for the error panel.
				if (msg.what == 1) {
					webView.stopLoading();
					webView.setVisibility(View.GONE);
					errorView.setVisibility(View.VISIBLE);
				}
				super.handleMessage(msg);

			}
		};
	}

	/**
	 * LOAD_DEFAULT lets the WebView reuse cached responses where HTTP caching allows it. Scripts
	 * may open windows, the page may zoom with built-in controls, and the X5 clients are attached
	 * after loadUrl, each holding this activity.
	 */
	public void loadPage(WebView web, String str) throws UnsupportedEncodingException {


		web.getSettings().setAllowFileAccess(true);
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		web.getSettings().setAllowFileAccess(true);
		web.getSettings().setAppCacheEnabled(true);
		web.getSettings().setDomStorageEnabled(true);
		web.getSettings().setDatabaseEnabled(true);
		web.getSettings().setSaveFormData(false);
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setLoadWithOverviewMode(true);
		web.getSettings().setBlockNetworkImage(false);
		web.getSettings().setDefaultTextEncodingName("UTF-8");
		web.getSettings().setLoadWithOverviewMode(true);/**
		 *打开新窗口
		 *默认是false。如果调用者通过一些有效的回调来实现一些目的
		 *设置为true，允许WebCore使用JavaScript创建新窗口
		 */
		web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		web.getSettings().setSupportMultipleWindows(true);
		web.getSettings().setSupportZoom(true);          //set web view zoom ability 是否支持缩放
		web.getSettings().setBuiltInZoomControls(true);   //是否启用内置缩放装置
		web.getSettings().setUseWideViewPort(true);        //打开页面时， 自适应屏幕
		web.getSettings().setLoadWithOverviewMode(true);
		web.setClickable(true);
		HashMap<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("app", "android");

		web.loadUrl(str,extraHeaders);
		urlHistory.add(str);
		web.setWebViewClient(new X5WebViewClient(this,web));
		web.setWebChromeClient(new X5WebChromeClient(this,web));

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_webview_x5);

		// keyboardEnable(true) has ImmersionBar adjust the layout when the soft keyboard opens.
		ImmersionBar.with(this).statusBarColor(R.color.colorNormalText).keyboardEnable(true).autoStatusBarDarkModeEnable(true, 0.2f).init();

		sourceUrl = getIntent().getStringExtra("url");
		pageUrl = sourceUrl;
		webView = (WebView) findViewById(R.id.mainWeb);
		progressBar=findViewById(R.id.progressBar);
		View title_layout=findViewById(R.id.common_title_new);
		LinearLayout menu_layout=(LinearLayout)((title_layout.findViewById(R.id.title_bar_layout)));
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)menu_layout.getLayoutParams();
		int contentViewHeight = AppState.statusBarHeight;
		params.setMargins(0,contentViewHeight,0,0);
		LinearLayout goBack=title_layout.findViewById(R.id.btn_previouspage);
		goBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});

		TextView titleView=title_layout.findViewById(R.id.titleText);
		// A missing "title" extra passes null here, which leaves the title empty.
		titleView.setText(getIntent().getStringExtra("title"));

		errorView = findViewById(R.id.ll_warn);
		Button refreshBtn = (Button) errorView.findViewById(R.id.errorInform);


		// When online, the error panel is hidden before the reload, so the page becomes visible
		// while it loads.
		refreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Boolean networkAvailable = isNetworkAvailable();
				if (!networkAvailable) {
					webView.setVisibility(View.GONE);
					errorView.setVisibility(View.VISIBLE);
				} else {
					webView.setVisibility(View.VISIBLE);
					errorView.setVisibility(View.GONE);
					try {
						loadPage(webView, pageUrl);
					} catch (UnsupportedEncodingException e) {
						finish();
						e.printStackTrace();
					}
				}
			}

		});
		// Runs after every listener is wired; on failure, the user sees a toast and the screen
		// closes.
		try {
			loadPage(webView, sourceUrl);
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

		// Only back key-down is consumed: the WebView steps back if it can; otherwise the screen
		// closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			if (webView.canGoBack()) {
				webView.goBack();

			} else {

				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Also runs right after onCreate, so the first load may go on while the WebView is hidden
		// because the device is offline.
		Boolean networkAvailable = isNetworkAvailable();
		if (!networkAvailable) {
			webView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		} else{
			webView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
		}

	}
}
