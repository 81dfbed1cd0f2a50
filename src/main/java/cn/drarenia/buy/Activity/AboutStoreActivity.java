/*
 * Shows the detail screen for one item. onCreate fills the header from intent extras such as
 * title, price, unit, deposit and transfer fee, wires click, tab and app-bar listeners, then calls
 * loadDetail. loadDetail fetches further detail with Retrofit and RxJava and hands the result to
 * AgencyStoreObserver on the main thread. The public fields are state that the listener objects
 * can reach through the activity they are given. scrollHandler fades the title bar in message 110,
 * whose arg1 is the scroll offset.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.MyViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import app.detail.list.TabPagerAdapter;
import app.listener.AboutStoreClickListener;
import app.listener.AboutStoreCloseListener;
import app.listener.AboutStoreDialogClickListener;
import app.listener.AboutStoreTabListener;
import app.listener.AgencyStoreObserver;
import app.listener.AppBarColorListener;
import app.listener.ExclusivePromoteClick;
import app.listener.PlatformTaskClick;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.ImageLoader;
import app.util.HttpHelper;
import app.helper.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutStoreActivity extends BaseActivity2 {
	public TextView periodView;
	public ImageView backButton;
	public TextView bottomButton;
	public TextView titleText;
	public TextView otherMessage;
	public TextView incomeView;
	public TextView ordersView;
	public TextView profitView;
	public String bidId;
	public String unit;
	public String price;
	public String actTitle;
	public String deposit;
	public String transferFee;
	/**
	 * actList starts as whatever TextHelper.createList returns; relatedActs starts empty.
	 */
	public List<ActBean> actList = TextHelper.createList();
	public List<ActBean> relatedActs = new ArrayList<>();

	public static final int DEFAULT_VALUE = 0;


	public String period;
	public String imageUrl;
	public String typeName;
	public String extraOne;
	public String extraTwo;

	public Intent launchIntent;
	public TextView statusText;

	public LinearLayout contentLayout;

	public LinearLayout bottomBar;
	public RelativeLayout titleBar;

	public int screenWidth;
	public int screenHeight;

	public AlertDialog loadingDialog;

	public MyViewPager viewPager;

	public TabLayout tabLayout;

	public AppBarLayout appBarLayout;

	public TabPagerAdapter pagerAdapter;


	public int scrollState = 1;

	/**
	 * These flags change as a pair in scrollHandler: when one is set to 1, the other is set back
	 * to 0.
	 */
	public int lightTextState = 0;
	public int darkTextState = 0;

	/**
	 * A Handler built with no Looper argument uses the looper of the thread that creates the
	 * activity, so handleMessage can touch views directly.
	 */
	public Handler scrollHandler = new  Handler() {
		// alpha holds the last title bar alpha, from 0 to 255. lastOffset is the last offset that
		// moved more than 10 pixels down or more than 20 pixels up from the previous one, and it
		// resets to 0 at the top.
		public float alpha;
		public int lastOffset = 0;

		@Override
		public void handleMessage(Message msg) {
			switch ( msg.what ) {
				case 110: {
					// arg1 carries the offset in pixels; the three branches split it at 0 and at
					// the title bar height.
					int offset = msg.arg1;
					int tabHeight = bottomBar.getHeight();

					int height1 = titleBar.getHeight();

					// At or above the top, the title bar is fully transparent and the title and
					// back icon use the light style.
					if (offset <= 0) {
						titleText.setTextColor(getColor(R.color.white_face));
						backButton.setBackground(getDrawable(R.drawable.icon_return));
						titleBar.getBackground().mutate().setAlpha(0);
						lastOffset = 0;

					} else if (offset > 0 && offset < height1) {
						titleText.setTextColor(getColor(R.color.gray_333));
						backButton.setBackground(getDrawable(R.drawable.icon_return_orange));

						// The alpha grows linearly with the scroll offset. For example, with a
						// title bar height of 200 and offset 50, 50/200*255 gives 63.75, which
						// becomes setAlpha(63). mutate() gives this view its own drawable state so
						// the alpha does not change other users of the same resource.
						alpha = (float)offset/(float)height1 * 255.0f;
						titleBar.getBackground().mutate().setAlpha((int)alpha);

						float at2 = 255 - alpha;

						// This hysteresis ignores small moves, so lastOffset changes only after a
						// jump larger than 10 down or 20 up.
						if (offset - lastOffset > 10 || offset - lastOffset < -20) {
							lastOffset =  offset;
						}

						if (at2 > 0) {
							if (lightTextState == 0) {
								lightTextState = 1;
								darkTextState = 0;
							}

						}  else {
							if (darkTextState == 0) {
								darkTextState = 1;
								lightTextState = 0;
							}

						}

					} else {
						// Once the offset reaches the title bar height, the bar is fully opaque
						// with the dark title.
						titleText.setTextColor(getColor(R.color.gray_333));
						backButton.setBackground(getDrawable(R.drawable.icon_return_orange));
						titleBar.getBackground().mutate().setAlpha(255);

					}
				}
				break;
			}
		}
	};

	/**
	 * Sends bidId as relationId. The request fields come from HttpHelper, and
	 * AgencyStoreObserver receives the response.
	 */
	public final void loadDetail() {
		HashMap<String, String> params = new HashMap<>();
		// The server receives this activity's bidId under the key relationId; a null bidId is put
		// into the map as null.
		params.put("relationId", this.bidId);

		Map<String, String> requestParams = HttpHelper.buildRequestParams(params, this);

		// The request runs on an IO thread, and the result arrives on the main thread so the
		// observer can update views.
		RetrofitClient.create("https://mbb-appapi.drarenia.com").api.fetchDetail(requestParams)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new AgencyStoreObserver(
						this, this
				));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!isDestroyed()) {
			com.bumptech.glide.Glide.with(getApplicationContext()).pauseRequests();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		ImmersionBar.with(this)
				.statusBarColor(R.color.icon_business)
				.autoStatusBarDarkModeEnable(true, 0.2f)  // 自动使状态栏反色
				.init();

		// The dialog is only created here, with the whiteFrameWindowStyle theme; nothing in
		// onCreate shows it.
		loadingDialog = new AlertDialog.Builder(AboutStoreActivity.this, R.style.whiteFrameWindowStyle).create();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen size in pixels, taken once from the default display.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// getStringExtra returns null for any key the intent lacks; each value below goes to the
		// views as it arrives.
		bidId = getIntent().getStringExtra("bid");
		actTitle = getIntent().getStringExtra("title");
		deposit = getIntent().getStringExtra("dingj");
		period = getIntent().getStringExtra("zhouqi");
		price = getIntent().getStringExtra("price");
		unit = getIntent().getStringExtra("unit");
		imageUrl = getIntent().getStringExtra("img");
		transferFee = getIntent().getStringExtra("zhuan");
		String time = getIntent().getStringExtra("time");
		typeName = getIntent().getStringExtra("type");

		TextView titleView = (TextView)findViewById(R.id.activity_name);
		titleView.setText(actTitle);

		ImageView logoView = (ImageView)findViewById(R.id.act_logo);
		ImageLoader.loadThumbnail(imageUrl, logoView, this,  4);

		TextView transferFeeView = (TextView)findViewById(R.id.zhuanrang_fee);
		transferFeeView.setText(transferFee + "元");

		periodView = (TextView)findViewById(R.id.expire_period);
		periodView.setText("" + period);

		TextView priceView = (TextView)findViewById(R.id.item_price);
		TextView unitView = (TextView)findViewById(R.id.item_tail_price);
		// The unit label reads "/" followed by the unit, so a unit of "day" shows as "/day".
		StringBuilder unitBuilder = TextHelper.newBuilderWith("/");
		TextHelper.appendAndSetText(unitBuilder, unit, unitView);
		priceView.setText(price);

		TextView depositView = (TextView)findViewById(R.id.deposit);
		depositView.setText(TextHelper.newBuilderWith("已支付订金：¥").append(deposit).toString());

		statusText = (TextView)findViewById(R.id.start_time);

		TextView typeTag = (TextView)findViewById(R.id.act_place);
		typeTag.setText(typeName);

		contentLayout = (LinearLayout)findViewById(R.id.act_info_layout);

		TextView payLayout = (TextView)findViewById(R.id.pay_deal);
		payLayout.setOnClickListener(new ExclusivePromoteClick(this));

		TextView platformTaskLayout = (TextView)findViewById(R.id.platform_task);
		platformTaskLayout.setOnClickListener(new PlatformTaskClick(this));

		appBarLayout = (AppBarLayout)findViewById(R.id.app_bar_layout);

		LinearLayout backLayout = (LinearLayout)findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new AboutStoreCloseListener(
				AboutStoreActivity.this
		));

		titleText = (TextView)findViewById(R.id.shop_name);

		bottomButton = (TextView)findViewById(R.id.fore_over);
		bottomButton.setOnClickListener(new AboutStoreClickListener(
				AboutStoreActivity.this
		));

		backButton = (ImageView)findViewById(R.id.back_over);

		TextView clickedKind = (TextView)findViewById(R.id.click_kind);
		TextView changesText = (TextView)findViewById(R.id.text_changes);

		incomeView = (TextView)findViewById(R.id.real_income);
		ordersView = (TextView)findViewById(R.id.actual_orders);
		profitView = (TextView)findViewById(R.id.actual_profit);

		TextView exeTotalText = (TextView)findViewById(R.id.act_execution);
		exeTotalText.setOnClickListener(new AboutStoreDialogClickListener(
				AboutStoreActivity.this
		));

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();

		// The toolbar gets the same status bar offset as the return button below.
		params.setMargins(0, AppState.statusBarHeight,0, 0);

		String actIncome = getIntent().getStringExtra("income");
		String actOrders = getIntent().getStringExtra("orders");

		viewPager = (MyViewPager)findViewById(R.id.view_pager);
		tabLayout = (TabLayout)findViewById(R.id.tab_layout);

		// Keeps one page on each side of the current one alive in the pager.
		viewPager.setOffscreenPageLimit(1);
		// Links the tab strip to the pager so that tabs and pages stay in step.
		tabLayout.setupWithViewPager(viewPager);

		tabLayout = (TabLayout)findViewById(R.id.tab_layout);
		bottomBar = (LinearLayout)findViewById(R.id.bottom_linear);

		titleBar = (RelativeLayout)findViewById(R.id.title_bar);
		// The title bar starts transparent, matching the state scrollHandler sets for an offset of
		// 0.
		titleBar.getBackground().mutate().setAlpha(0);

		RelativeLayout returnBtnLayout = (RelativeLayout)findViewById(R.id.act_return);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)returnBtnLayout.getLayoutParams();
		lp.setMargins(0, AppState.statusBarHeight,0, 0);

		tabLayout.addOnTabSelectedListener(new AboutStoreTabListener(
				AboutStoreActivity.this
		));
		
		// The collapsing app bar reports its offset changes to AppBarColorListener, which receives
		// this activity.
		appBarLayout.addOnOffsetChangedListener(new AppBarColorListener(
				AboutStoreActivity.this
		));

		// Called last, so every view the observer may fill is already bound.
		loadDetail();
	}
}
