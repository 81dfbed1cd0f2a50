/*
 * Shows a web page from the intent's "url" extra in a WebView, with a title bar, an animated
 * loading GIF and an error panel whose button retries the load. loadPage sets up the WebView,
 * sends the request with an "app: android" header, appends the URL to urlHistory and installs
 * client callbacks that receive this activity. messageHandler2 maps message codes to screen
 * launches, a profile query, a notice dialog or a delayed finish, so onCreate must have set host
 * and dialog2 before messages arrive. Back handling and onResume branch on pageType.
 */
package cn.drarenia.buy.Activity;

import android.view.ViewGroup;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import app.helper.TextHelper;

import app.listener.CommonWebChromeClient3;
import app.listener.CommonWebViewClient3;
import app.listener.CommonWebView5CancelListener;
import app.listener.LoadingCancelListener;
import app.listener.IndividualVerifyCallback;
import app.util.AppState;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;
import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;
import cn.drarenia.buy.Activity.RealNameRegist.HuifuSetpsdFragment2;
import cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import pl.droidsonroids.gif.GifDrawable;

import pl.droidsonroids.gif.GifImageView;

public class CommonWebViewActivity5 extends BaseActivity2{

	/**
	 * Static, so every instance shares it; each onCreate overwrites it, and the refresh button
	 * reloads whatever the latest instance stored.
	 */
	public static String sourceUrl;
	public String extraText;
	public GifImageView loadingGif;
	/**
	 * Only read in this class; when it is null, neither the direct-finish back path nor the
	 * onResume reload paths are taken.
	 */
	public String pageType;
	/**
	 * Assigned in onCreate; handler cases that start screens through it need that to have run
	 * first.
	 */
	public CommonWebViewActivity5 host;
	public GifDrawable loadingDrawable2;
	public WebView webView = null;
	/**
	 * Each call to loadPage appends its URL, retries included, so one URL can appear more than
	 * once.
	 */
	public ArrayList<String> urlHistory = new ArrayList<String>();
	public View errorView;
	/**
	 * Set only when the refresh button starts a reload.
	 */
	public boolean retryFlag;
	public TextView titleView;
	public android.app.AlertDialog dialog2;
	public View loadingLayout;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
	 * messages are handled there in order.
	 */
	public Handler messageHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent;
			switch (msg.what) {
			case 2:
				intent = new Intent(host, BindHuifuPersonManageActivity.class);
				host.startActivity(intent);
				break;

				// Shows the loading view, then posts an empty JSON map to the profile query;
				// IndividualVerifyCallback receives this activity to act on the reply.
				case 3:
					showLoading();
					HashMap<String, String> map = new HashMap<String, String>();
					getApplication();
					HttpHelper.postJsonRequest(map, CommonWebViewActivity5.this, "https://unified-auth.vendor.example/api/v1/individual/auth/query/profile/auth", "profile/auth", new IndividualVerifyCallback(CommonWebViewActivity5.this));
					break;


				case 4:
					// The notice is shown only when logisticsNo is non-null and not "1"; otherwise
					// control falls to the break and the base handler.
					if(AppState.logisticsNo!=null&&!AppState.logisticsNo.equals("1")){
						if (!host.isFinishing()) {
							// Cancelling first means a notice that is already open is closed and
							// shown again instead of stacking.
							if (dialog2.isShowing()) {
								dialog2.cancel();
							}
							if (!isFinishing()) {
								dialog2.show();
							}
							dialog2.setCancelable(true);
							// The window layout and text are set after show(), so they are applied
							// again each time this message is handled.
							Window window = TextHelper.configureDialogWindow(dialog2, R.layout.exitqq, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
							TextView tvContent = window.findViewById(R.id.textview);

							tvContent.setText("非身份证认证用户不支持快捷充值，如有疑问，请联系客服：400-000-0000");
							LinearLayout cancel = window.findViewById(R.id.ll_popup);
							// Both the outer panel and the confirm button get listeners that hold
							// this activity.
							cancel.setOnClickListener(new CommonWebView5CancelListener(CommonWebViewActivity5.this));
							Button Confirm = window.findViewById(R.id.btn_save);
							Confirm.setText("确认");
							Confirm.setOnClickListener(new LoadingCancelListener(CommonWebViewActivity5.this));
						}
						// the base handler is skipped for this message
						return;
					}
					break;
				case 6:
				intent = new Intent(host, ShuangqianBankmanageFragment.class);
				host.startActivity(intent);
				break;
			case 7:
				intent = new Intent(host, HuifuSetpsdFragment2.class);
				intent.putExtra("set_type", "reset");
				startActivity(intent);
				break;
			case 8:
				intent = new Intent(host, HuifuBindBankFragment.class);
				intent.putExtra("set_type", "reset");
				startActivity(intent);
				break;
			// Sets both flags, then, after 3 ms, opens the password screen in "forget" mode and
			// hides the loading view.
			case 10:
				try {
					AppState.isPaying=true;

					AppState.isSelectingArea=true;
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent forgetIntent = new Intent(host, HuifuSetpsdFragment2.class);
							forgetIntent.putExtra("set_type", "forget");
							host.startActivity(forgetIntent);
							host.dismissLoading();

						// Passing 0 for both animations makes the new screen appear without a
						// transition.
						host.overridePendingTransition(0, 0);
						}
					}, 3);
				} catch (Exception e){e.printStackTrace();}
				break;
			case 11:
				intent = new Intent(host,HuifuBindBankFragment.class);
				startActivity(intent);
				break;
			// AppState.isPaying is set just before finishing, 200 ms after the message arrives.
			case 12:
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						AppState.isPaying = true;
						host.finish();
					}
				}, 200);
			}
			// Reached for every code except the case 4 path that shows the notice and returns
			// early.
			super.handleMessage(msg);

		}
	};


	/**
	 * Configures settings, exposes HtmlSourceBridge to page scripts as "local_obj", clears cache
	 * and form data, loads the URL, then installs the client callbacks. Because the cache mode is
	 * LOAD_NO_CACHE and the cache is cleared first, each call fetches the page from the network.
	 */
	@SuppressLint({ "JavascriptInterface", "local_obj" })
	public void loadPage(WebView web, String str) throws UnsupportedEncodingException {




					web.getSettings().setAllowFileAccess(true);
					web.getSettings().setJavaScriptEnabled(true);
					web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					web.getSettings().setBlockNetworkImage(false); //true网页不加载图片资源 false网页加载图片资源
					web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
					web.addJavascriptInterface(new HtmlSourceBridge(), "local_obj");
					web.getSettings().setAllowFileAccess(true);
					web.getSettings().setAppCacheEnabled(true);
					web.getSettings().setDomStorageEnabled(true);
					web.getSettings().setDatabaseEnabled(true);
					web.getSettings().setSaveFormData(false);
					web.getSettings().setDefaultTextEncodingName("UTF-8");
					web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);        //支持内容重新布局
					web.getSettings().setLoadWithOverviewMode(true);
					web.getSettings().setSupportMultipleWindows(true);
					web.getSettings().setSupportZoom(true);          //set web view zoom ability 是否支持缩放
					web.getSettings().setUseWideViewPort(true);        //打开页面时， 自适应屏幕
					web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

					web.clearCache(true);  //彻底清除缓存
					web.clearFormData();
					getCacheDir().delete();//设置清除缓存
					web.setClickable(true);
					HashMap<String, String> extraHeaders = new HashMap<String, String>();
					extraHeaders.put("app", "android");

					// The extra header goes with this top-level request; the URL is then recorded
					// in urlHistory.
					web.loadUrl(str, extraHeaders);
					urlHistory.add(str);
					web.setWebViewClient(new CommonWebViewClient3(this, web));
					web.setWebChromeClient(new CommonWebChromeClient3(this, web));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_webview5);

		// The status bar uses colorNormalText, and its icons switch to dark mode based on that
		// colour's luminance, with 0.2 as the cutoff.
		ImmersionBar.with(this).statusBarColor(R.color.colorNormalText).autoStatusBarDarkModeEnable(true, 0.2f).init();
		host=this;
		// Built once here and reused every time message 4 shows the notice.
		dialog2 =new android.app.AlertDialog.Builder(host,R.style.httpdialog).create();

		// Null when the intent has no "url" extra; refresh uses the same value.
		sourceUrl = getIntent().getStringExtra("url");

		getIntent().getStringExtra("url");
		String title=getIntent().getStringExtra("title");
		webView = (WebView) findViewById(R.id.mainWeb);
		loadingLayout = findViewById(R.id.commonLoading);
		loadingGif=loadingLayout.findViewById(R.id.loadingGif);
		loadingGif.setImageResource(R.drawable.changing);
		loadingDrawable2=(GifDrawable)loadingGif.getDrawable();
		// The GIF animation starts 200 ms after the view is set up.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				loadingDrawable2.start();
			}
		},200);
		ProgressBar progressBar=findViewById(R.id.progressBar);
		RelativeLayout rl_title=findViewById(R.id.rl_title);
		View title_layout=findViewById(R.id.common_title_new);
		LinearLayout menu_layout=(LinearLayout)((title_layout.findViewById(R.id.title_bar_layout)));
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)menu_layout.getLayoutParams();
		int contentViewHeight = AppState.statusBarHeight;
		// A top margin equal to the status bar height keeps the title bar below the status bar.
		params.setMargins(0,contentViewHeight,0,0);
		LinearLayout goBack=title_layout.findViewById(R.id.btn_previouspage);
		LinearLayout daocang=title_layout.findViewById(R.id.Icon_ToContain);
		daocang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		goBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Log.i("ITCAST", webView.canGoBack() + "" + webView.getUrl());
				// The same rule as the hardware back key: on the "管理账户" page, back always closes
				// the screen; elsewhere, it steps back through WebView history first.
				if (pageType!=null&&pageType.equals("管理账户")){
					finish();
				}else if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
		titleView=title_layout.findViewById(R.id.titleText);
		if(title!=null){
			titleView.setText(title);
		}

		//加载
		try {
			// On failure, the user sees a toast and the screen closes.
			loadPage(webView,sourceUrl);
		} catch (UnsupportedEncodingException e) {
			ToastUtils.showToast("加载错误，请稍后再试");
			finish();
		}
		errorView=findViewById(R.id.ll_warn);
		Button refreshBtn=(Button)errorView.findViewById(R.id.errorInform);
		// When offline, the refresh button hides the WebView and shows the error panel; when
		// online, it restarts the GIF if needed and reloads sourceUrl.
		refreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Boolean networkAvailable = isNetworkAvailable();
				if (!networkAvailable) {
					webView.setVisibility(View.GONE);
					errorView.setVisibility(View.VISIBLE);
				} else {
					// The GIF is restarted only when the drawable exists and is not already
					// running.
					if (!(loadingDrawable2==null||loadingDrawable2.isRunning())){
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run() {
								loadingDrawable2.start();
							}
						},200);
					}
					retryFlag = true;
					try {
						loadPage(webView,sourceUrl);
					} catch (UnsupportedEncodingException e) {
						finish();
						e.printStackTrace();
					}
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
		Log.i("itcast","tuic");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the key-down of the back key is consumed; returning true stops the base class from
		// handling it as well.
		if(keyCode== KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			if (pageType!=null&&pageType.equals("管理账户")){
				finish();
			}else if (webView.canGoBack()) {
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

		// On the "汇付账户" page, a reload happens only while isVip is set, and the flag is cleared
		// here so the next resume does not reload again.
		if(AppState.isVip&&pageType!=null&&pageType.equals("汇付账户")) {
			AppState.isVip = false;
			webView.clearCache(true);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					webView.reload();
				}
			}, 1);
		}

			// On the "管理账户" page, every resume clears the cache and reloads the page.
			if (pageType != null && pageType.equals("管理账户")) {
				webView.clearCache(true);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						webView.reload();
					}
				}, 1);

		}
	}

	/**
	 * Called from page script through "local_obj"; the WebView calls such methods on a background
	 * thread of its own, not on the UI thread.
	 */
	public final class HtmlSourceBridge {
		@JavascriptInterface
		public void showSource(String html) {
			Log.e ("pagesource", "onReceivedhtml:" + html);
			// Extracts the value of a hidden input named Message. For ...<input id="Message"
			// name="Message" value="Card expired" type="hidden">, the substring from the marker,
			// with the marker removed, is Card expired" type="hidden">, and cutting at the closing
			// quote leaves "Card expired" for the toast.
			if (html.indexOf("input id=\"Message\" name=\"Message\" value=\"")>0&&html.indexOf("input id=\"Message\" name=\"Message\" value=\"")<html.length()&&html.indexOf("\" type=\"hidden\"")>0) {
				String errorText=html.substring(html.indexOf("input id=\"Message\" name=\"Message\" value=\"")).replace("input id=\"Message\" name=\"Message\" value=\"","");
				errorText=errorText.substring(0,errorText.indexOf("\" type=\"hidden\""));
				ToastUtils.showToast(errorText);
			}
			}
		}
}
