/*
 * Runs the first-launch guide: three inflated pages in a ViewPager with indicator dots, plus two
 * navigation items that toggle their selection. The enter and skip buttons both call
 * syncServerTime, which posts the local time and timezone with the tag "TIMEDIFF". On a reply with
 * code "1" and non-null data, it stores time_diff in AppState.timeDiff, sets StatusHolder's status
 * to 1, opens MainTabActivity2 with id 0 and the default role, and finishes. onCreate also runs
 * SignatureChecker.verify on this activity before the guide views are set up.
 */
package cn.drarenia.buy;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.drarenia.buy.view.meituannav.MeiTuanNavView;
import cn.drarenia.buy.view.meituannav.MeiTuanNavViewItem;

import app.activity.list.ViewPagerAdapter;
import app.util.AppState;
import app.util.UserApi;
import app.util.HttpHelper;
import app.util.SignatureChecker;
import app.util.StatusHolder;
import app.util.TimeUtil;
import app.util.TimeUtils;
import app.helper.TextHelper;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class WelcomeActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * Replaced in onCreate; the order of this list is the order of the pages in the pager.
	 */
	public ArrayList<View> pageViews = new ArrayList<>();

	public Button skipButton;
	public Button enterButton;

	/**
	 * "time" is the current epoch seconds, formatted by formatDateTimeGmt8 and parsed back by
	 * parseDateTimeToSeconds. "timezone" is the normalised value of TimeUtil.currentDateTime.
	 */
	public void syncServerTime() {
		final HashMap params = new HashMap<>();
		String utc = TimeUtil.currentDateTime();
		params.put("time", TimeUtils.parseDateTimeToSeconds(TimeUtils.formatDateTimeGmt8(System.currentTimeMillis()/1000 + "")) );
		params.put("timezone", TimeUtil.normalizeDate(utc));

		getApplication();
		HttpHelper.postJsonRequest(
				params,
				this,
				"https://mbb-appapi.drarenia.com/api/v1/homepage/lockInTime",
				"TIMEDIFF",
				new HttpHelper.ResponseCallback() {
					@Override
					public void onSuccess(JsonObject result) throws IOException {
						Log.i("itest", result +"");
						// Any other reply returns silently, and the user stays on the guide and
						// can tap again.
						if (result == null || !TextHelper.jsonFieldEquals(result, "code", "1") || result.get("data").isJsonNull()) {
							return;
						}

						AppState.timeDiff = UserApi.getJsonInt(result, "time_diff");

						Intent intent = new Intent(WelcomeActivity.this, MainTabActivity2.class);
						Bundle bundle = new Bundle();
						bundle.putInt("id", 0);
						intent.putExtras(bundle);
						intent.putExtra("login", AppState.defaultUserRole);

						// The status is set before the switch, so the next activity can already
						// see status 1.
						StatusHolder.getInstance().status = 1;
						startActivity(intent);
						finish();
					}
					// Network errors are ignored; nothing changes on screen.
					@Override
					public void onError(IOException e) {
					}
				}
		);
	}



	@Override
	public void onClick(View view) {
		// The enter and skip buttons share one path; clicks from any other view do nothing.
		switch (view.getId()) {
			case R.id.btn_enter_app:
			case R.id.btn_skip_guide:
				syncServerTime();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		ImmersionBar.with(this)
				.statusBarColor(R.color.icon_business)
				.fullScreen(true)
				.keyboardEnable(true)
				.autoStatusBarDarkModeEnable(true, 0.2f)
				.init();


		MeiTuanNavViewItem naviHome = findViewById(R.id.item_home);
		MeiTuanNavViewItem naviMember = findViewById(R.id.item_news);

		naviHome.setNavData(new MeiTuanNavView.NavItem(R.drawable.icon_home, R.drawable.icon_home_sel, "首页"));
		// Each tap selects the tapped item and clears the other one.
		naviHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				naviHome.setSelected(true);
				naviMember.setSelected(false);
			}
		});

		naviMember.setNavData(new MeiTuanNavView.NavItem(R.drawable.icon_home, R.drawable.icon_home_sel, "会员"));
		naviMember.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				naviMember.setSelected(true);
				naviHome.setSelected(false);
			}
		});


		(new SignatureChecker(this, "86:D2:44:8F:77:EF:58:FC:B2:6B:6B:BF:63:E9:F2:B0:83:91:F1:A2")).verify();

		skipButton = (Button)findViewById(R.id.btn_skip_guide);
		skipButton.setOnClickListener(this);

		ViewPager viewPager = (ViewPager)findViewById(R.id.pager_onboarding);

		indicatorLayout = (LinearLayout)findViewById(R.id.indicator_linear);
		indicatorScroll = (HorizontalScrollView)findViewById(R.id.indicator_scroll);

		bottomBar = (LinearLayout)findViewById(R.id.welcome_bottombar);


		dotOne = (ImageView)findViewById(R.id.ic_indicator_3);
		dotTwo = (ImageView)findViewById(R.id.ic_indicator2);
		dotThree = (ImageView)findViewById(R.id.ic_indicator_1);
		dotFour = (ImageView)findViewById(R.id.ic_indicator_4);

		// Marks the first dot to match page 0, the page the pager shows first.
		dotOne.setSelected(true);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		dotOne.getLayoutParams();
		dotTwo.getLayoutParams();
		dotFour.getLayoutParams();
		dotThree.getLayoutParams();

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int i) {
				// Clears the first three dots, then selects the one for the new page, so only the
				// current page's dot stays selected.
				dotOne.setSelected(false);
				dotTwo.setSelected(false);
				dotThree.setSelected(false);
				bottomBar.setVisibility(View.VISIBLE);

				if (i == 0) {
					dotOne.setSelected(true);
					
					AnimationSet animationSet = new AnimationSet(true);
					// Slides the indicator row from indicatorOffset back to 0 over 200 ms;
					// fillAfter keeps it at the end position. indicatorOffset starts at 0, so the
					// first return to page 0 does not move it.
					TranslateAnimation translateAnimation = new TranslateAnimation(WelcomeActivity.this.indicatorOffset, 0f, 0f, 0f);
					animationSet.addAnimation(translateAnimation);
					animationSet.setFillBefore(true);
					animationSet.setFillAfter(true);
					animationSet.setDuration(200L);

					indicatorLayout.startAnimation(animationSet);
					indicatorOffset = 0;

				} else if (i == 1) {
					dotTwo.setSelected(true);

				} else if (i == 2) {
					dotThree.setSelected(true);

				} else if (i == 3) {
					Intent intent = new Intent(WelcomeActivity.this, MainTabActivity2.class);
					Bundle bundle = new Bundle();
					bundle.putInt("id", 0);
					intent.putExtras(bundle);
					intent.putExtra("login", AppState.defaultUserRole);

					startActivity(intent);
					finish();
					bottomBar.setVisibility(View.GONE);

				} else if (i == 4) {
					Intent intent = new Intent(WelcomeActivity.this, MainTabActivity2.class);
					Bundle bundle = new Bundle();
					bundle.putInt("id", 0);
					intent.putExtras(bundle);
					intent.putExtra("login", AppState.defaultUserRole);

					startActivity(intent);
					finish();
				}

				// Scrolls the indicator to 30 pixels left of indicatorOffset; with an offset of 0
				// the target is -30.
				indicatorScroll.smoothScrollTo( (int)indicatorOffset - 30,  0);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		LayoutInflater mInflater = getLayoutInflater();


		LayoutInflater from = LayoutInflater.from(this);
		// The pages are inflated without a parent, and ViewPagerAdapter attaches them to the
		// pager.
		firstPage = from.inflate(R.layout.onboarding1, null);

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);


		secondPage = from.inflate(R.layout.onboarding0, null);

		ImageView imageCourse = (ImageView)secondPage.findViewById(R.id.ic_course);

		thirdPage = from.inflate(R.layout.onboarding4, null);
		View fourPage = from.inflate(R.layout.onboarding3, null);

		// The enter button sits on the third page and shares onClick with the skip button.
		enterButton = (Button)this.thirdPage.findViewById(R.id.btn_enter_app);
		enterButton.setOnClickListener(this);

		pageViews = new ArrayList<View>();
		// Three pages are added, so the page index runs from 0 to 2.
		pageViews.add(firstPage);
		pageViews.add(secondPage);
		pageViews.add(thirdPage);

		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
	}

	// The back key press is swallowed on the guide pages.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key events whose action is not ACTION_DOWN, and all other keys, go through to
		// super.
		boolean keyup = false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(event.getAction()==KeyEvent.ACTION_DOWN ){
				keyup= false;
				return keyup;
			}
		}
		keyup=super.onKeyDown(keyCode, event);
		return keyup;
	}

	public View firstPage;
	public View secondPage;
	public View thirdPage;
	public LinearLayout indicatorLayout;
	public LinearLayout bottomBar;
	public ImageView dotOne;
	public ImageView dotTwo;
	public ImageView dotThree;
	public ImageView dotFour;
	/**
	 * Starts at 0; the only write in this code sets it back to 0 after the page-0 animation.
	 */
	public float indicatorOffset;
	public HorizontalScrollView indicatorScroll;
}
