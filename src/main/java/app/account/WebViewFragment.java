/*
 * Hosts a web page inside WebViewActivity, steered by the intent extra "comefrom": it picks the
 * header title, decides whether configureWebView appends a query string to the URL, and chooses
 * what messageHandler does when message 2 arrives. onCreateView reads the extra into the static
 * comeFrom, wires the header buttons and calls configureWebView. configureWebView sets up the
 * WebView, registers JsBridge as "local_obj", loads the URL and shows the activity's loading
 * indicator. comeFrom and webView are static, so the latest fragment to create its view overwrites
 * them for every instance.
 */
package app.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseFragment2;
import app.util.AppState;
import app.helper.TextHelper;
import cn.drarenia.buy.Activity.WebViewActivity;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AccountInfoBean;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class WebViewFragment extends BaseFragment2 {
     public static String comeFrom;
	public static WebView webView;
	 public WebViewActivity activity;
	/**
	 * Filled from the "accinfo" JSON in the "acc_info" preferences when the YSTSETPAYPWD branch
	 * runs, and null before that.
	 */
	public List<AccountInfoBean> accountList;
	public ProgressBar progressBar;// 加载网页进度条


	@SuppressLint({ "JavascriptInterface", "local_obj" })
	public void configureWebView(WebView webView, String url, Bundle b) throws UnsupportedEncodingException {

		webView.getSettings().setAllowFileAccess(true); //设置可以访问文件
		webView.getSettings().setJavaScriptEnabled(true); //设置打开javascript
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 当页面缓存在，且没有过期时，走缓存
		webView.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
		webView.getSettings().setAppCacheEnabled(true);// 开启缓存功能
		webView.getSettings().setDomStorageEnabled(true);// 开启DomStorage缓存
		webView.getSettings().setDatabaseEnabled(true);// 开启database storage API功能
		webView.getSettings().setSupportZoom(true); // 支持放大缩小
		webView.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具
		webView.getSettings().setSaveFormData(true);// 设置自动保存表单数据
		webView.addJavascriptInterface(this.new JsBridge(), "local_obj");
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
		webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小


		//  设置WebView是否可以被点击.
		webView.setClickable(true);



		String paramsString = "";
		if(b != null) {
			// 拼接参数
			int i = 0;
			// Builds key=value pairs joined by "&" in keySet order, with each value URL-encoded as
			// UTF-8. For example, {a: "x y", c: "1"} gives "a=x+y&c=1"; the counter i keeps "&"
			// off the last pair.
			for(String bKey:b.keySet()) {
				i ++;
				paramsString += bKey + "=";
				String val = URLEncoder.encode(b.getString(bKey),"UTF-8");
				if(i < b.size()) {
					val = val + "&";
				}
				paramsString += val;
				if("ReturnURL".equals(bKey)) {
				     String returnUrl = b.getString(bKey);
				}
			}
		}

		webView.addJavascriptInterface(this.new JsBridge(), "local_obj");
		Log.i("itcast", "上一页是2" + paramsString);

		// 以下来源不拼接参数
		if(comeFrom!=null&&comeFrom.equals("YSTCONTRACT") ){
		}else if(comeFrom!=null&&comeFrom.equals("YSTSETPAYPWD") ){
		}else if(comeFrom!=null&&comeFrom.equals("YSTSETREPAYPWD") ){
		}else {
			// Any other source gets "?" plus the parameters, even when there are none, so "page"
			// becomes "page?". The three YST sources above load the URL unchanged.
			url=url+"?"+paramsString;
		}

 		webView.loadUrl(url);
		activity.showLoading();
		// 设置Web视图
		webView.setWebViewClient(new WebPageClient(this,webView) );
		webView.setWebChromeClient(new WebProgressClient(this,webView));
	}


	/**
	 * Built in a field initializer with the no-argument Handler constructor, so it runs on the
	 * looper of the thread that creates the fragment. It acts only on message 2, and only while
	 * the inherited context is a WebViewActivity and the fragment is visible.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2:
					if(context instanceof WebViewActivity && isVisible()) {


						TextHelper.appendAndLogInfo(TextHelper.newBuilderWith("上一页是"), comeFrom, "itcast");
						if(comeFrom!=null&&comeFrom.equals("homes") ){
							AppState.isSelectingArea=true;

							// Opens the main tab screen with extra id 3 and closes this activity.
							Intent intent = new Intent(activity, MainTabActivity2.class);
							intent.putExtra("id",3);
							activity.startActivity(intent);
							activity.finish();
						}else if(comeFrom!=null&&comeFrom.equals("YSTSETPAYPWD") ){
							AppState.isSelectingArea=true;
							AppState.isCollecting=true;

							activity.showLoading();
							// Finds the first saved account whose phone equals AppState.phone.
							// It records in "Gestlock" prefs whether that account has a lock
							// password. With no match, or no saved JSON, the flag keeps its
							// previous value.
							String phon= AppState.phone;

							SharedPreferences prefs = activity
									.getSharedPreferences("acc_info", Activity.MODE_PRIVATE);
							String jsonStr = prefs.getString("accinfo",null);
							if(jsonStr!=null){
								Gson gson = new Gson();
								// AccountListTypeToken supplies the List<AccountInfoBean> type, so
								// Gson builds typed elements rather than maps.
								accountList = gson.fromJson(jsonStr,new AccountListTypeToken(WebViewFragment.this).getType());
								if(accountList.size()>0){
									for (int j=0;j<accountList.size();j++){
										if(accountList.get(j).getPhone().equals(phon)){
											String gPwd=accountList.get(j).getLockpwd();
											SharedPreferences m = activity.getSharedPreferences(
													"Gestlock", activity.MODE_PRIVATE);
											SharedPreferences.Editor editor = m.edit();
											if(gPwd!=null){
												editor.putBoolean("gestlock",true);
											}else {
												editor.putBoolean("gestlock",false);
											}
											// commit writes synchronously, and break stops at the
											// first account whose phone matches.
											editor.commit();
											break;
										}
									}
								}
							}

							// 关闭跳转加载的页面
							if(AppState.finishStack.size()>0){
								// The size is read once, and every entry not already finishing is
								// finished. The stack itself is emptied only in the delayed task
								// below.
								int  size = AppState.finishStack.size();
								for (int i = 0; i < size; i++) {
									if(null != AppState.finishStack.get(i) && !AppState.finishStack.get(i).isFinishing()){
										AppState.finishStack.get(i).finish();
									}
								}
							}

							// After 1000 ms the stack is emptied, the activity finishes and
							// loading is hidden. YSTCONTRACT and YSTSETREPAYPWD finish after 800
							// ms and 300 ms; person and company finish at once.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									AppState.finishStack.clear();
									activity.finish();
									activity.hideLoading();
								}
							}, 1000);
							// Stops the page right away so it does not keep loading during the
							// delay.
							webView.stopLoading();
						}else if(comeFrom!=null&&comeFrom.equals("YSTCONTRACT") ){
							AppState.isSelectingArea=true;
							webView.stopLoading();
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									activity.finish();
								}
							}, 800);
						}else if(comeFrom!=null&&comeFrom.equals("YSTSETREPAYPWD") ){
							AppState.isSelectingArea=true;
							AppState.isCollecting=true;

							webView.stopLoading();
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									activity.finish();
								}
							}, 300);
						}else if(comeFrom!=null&&comeFrom.equals("person") ){
							activity.finish();
						}else if(comeFrom!=null&&comeFrom.equals("company") ){
							activity.finish();
						}

					}
					// Runs on every message 2, whether or not the guard passed or any branch
					// matched.
					activity.hideLoading();
					break;
			}
			super.handleMessage(msg);
		}
	};


	public final class JsBridge {
		@JavascriptInterface
		public void showInfoFromJs(String isSigned) {

			common.util.ToastUtils.showToast(isSigned);
		}

		@JavascriptInterface
		public void showSource(String html) {
			// Forwards the page's HTML to the fragment's showSource, which pulls out the hidden
			// Message field.
			WebViewFragment.this.showSource(html);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View thisView = inflater.inflate(R.layout.fragment_webview, container, false);

		activity = (WebViewActivity)this.getActivity();
		// Overwrites the static comeFrom shared by all instances. A missing extra leaves it null,
		// which falls through to the default branch everywhere.
		comeFrom = activity.getIntent().getStringExtra("comefrom");
		//初始化UI组件
		webView = (WebView) thisView.findViewById(R.id.webView); //查找WebViewId
		progressBar = (ProgressBar) thisView.findViewById(R.id.progressBar1); //查找进度条
		//头部
		View viewTitle=  thisView.findViewById(R.id.tab_header);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) viewTitle.findViewById(R.id.l_title_bar2).getLayoutParams();
		// The top margin of the title bar is AppState.statusBarHeight pixels.
		p.setMargins(0, AppState.statusBarHeight, 0, 0);
		//找到回退area
		LinearLayout layout = (LinearLayout) viewTitle.findViewById(R.id.add_area);
		// Hides the keyboard, then closes the activity only while attached to a WebViewActivity
		// and visible.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				common.util.ToastUtils.hideKeyboard(webView);
				if(context instanceof WebViewActivity && isVisible()) {
					activity.finish();
				}
			}
		});
		//找到转跳area
		LinearLayout layout_add_ = (LinearLayout) viewTitle.findViewById(R.id.tran_back_area);
		// Steps back through the page history first; the activity closes only when there is no
		// earlier page.
		layout_add_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(context instanceof WebViewActivity && isVisible()) {
					//返回 或者路由
					if(webView.canGoBack()){
						webView.goBack(); // goBack()表示返回WebView的上一页面
					}else{
						((WebViewActivity) context).finish();
					}
				}
			}
		});
		//文本
		TextView text_title = (TextView) viewTitle.findViewById(R.id.nickName11);
		// Any source not listed keeps the title the layout supplies.
		if(comeFrom!=null&&comeFrom.equals("homes") ){
			text_title.setText("支付授权");
		}else if(comeFrom!=null&&comeFrom.equals("person")){
			text_title.setText("实名认证");
		}else if(comeFrom!=null&&comeFrom.equals("YSTSETPAYPWD")){
			text_title.setText("设置交易密码");
		}else if(comeFrom!=null&&comeFrom.equals("YSTSETREPAYPWD")) {
			text_title.setText("修改交易密码");
		}else if(comeFrom!=null&&comeFrom.equals("YSTCONTRACT")) {
			text_title.setText("电子协议签约");
		}

		try {
			// Passes no URL and no parameters. The encoding exception can only come from
			// URLEncoder in configureWebView; if it occurs, a toast is shown and the activity is
			// closed.
			configureWebView(webView,null,null);
		} catch (UnsupportedEncodingException e) {
			common.util.ToastUtils.showToast("加载错误，请稍后再试");
			if(context instanceof WebViewActivity) {
				((WebViewActivity) context).finish();
			}
		}
		return thisView;
	}

	@Override
	public void onDestroyView() {
		View v = getView();
		// Compares against the WebView in this fragment's own view, so a WebView stored by a newer
		// instance is left in place.
		if (v != null && webView == v.findViewById(R.id.webView)) {
			webView = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard on both pause and resume, passing the progress bar as the view.
		common.util.ToastUtils.hideKeyboard(progressBar);
	}

	@Override
	public void onResume() {
		super.onResume();
		common.util.ToastUtils.hideKeyboard(progressBar);
	}

	/**
	 * Extracts the value of the hidden input whose id and name are "Message" from the page HTML
	 * and shows it as a toast. For example, <input id="Message" name="Message" value="Paid"
	 * type="hidden"> yields "Paid". Each marker must be found after index 0, so HTML that begins
	 * with the marker is ignored.
	 */
	@JavascriptInterface
	public void showSource(String html) {
		Log.e("live", "onReceivedError:" + html);
		if(html.indexOf("input id=\"Message\" name=\"Message\" value=\"") > 0) {
			if (html.indexOf("input id=\"Message\" name=\"Message\" value=\"") > 0) {
				if(html.indexOf("\" type=\"hidden\"") > 0) {
					//将页面内容保存到hs  截取返回的数据
					String hs = html.substring(html.indexOf("input id=\"Message\" name=\"Message\" value=\""));
					String hs2 = hs.replace("input id=\"Message\" name=\"Message\" value=\"", "");
					// The value runs up to the first quote-then-type="hidden" after the prefix is
					// removed.
					String msg = hs2.substring(0, hs2.indexOf("\" type=\"hidden\""));
						Log.i("itcast", msg);
						common.util.ToastUtils.showToast(msg);
				}
			}

		}
	}



}
