/*
 * Hosts the app's three bottom tabs in a FragmentTabHost, taking each tab's fragment class, icon
 * and title by position from parallel arrays. onCreate sets up Fresco once per process through
 * AppFlags and reads six tab bitmaps that createTabView may use. It then adds the tabs, starts a
 * home-info request whose result goes to RequestCallback, and clears the cache directories when
 * their total passes 99 MB. targetTab comes from the "id" extra and is shared by onNewIntent and
 * onResume to jump to a tab. onKeyDown needs two back presses within 2000 ms to send the task to
 * the background, and onStop cancels the hint toast that the first press left showing.
 */
package cn.drarenia.buy;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import common.util.ToastUtils;

import cn.drarenia.buy.global.GlobalApplication;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.QualityInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.ocr.sdk.common.OcrSDKKit;

import app.DelayedTabSwitch;
import app.RequestCallback;
import app.TabChangeListener;
import app.account.HomeFragment;
import app.account.HomePageFragment;
import app.account.MineFragment;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.AppFlags;
import app.util.HttpHelper;
import app.util.NoOpProgressiveJpegConfig;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressLint({"WrongConstant","InflateParams","ResourceType","NewApi"})
public class MainTabActivity2 extends BaseActivity2 {
	// Set up in onCreate's else branch; onNewIntent, onResume and onKeyDown all switch tabs
	// through it, so they rely on that branch having run.
	public FragmentTabHost tabHost;
	public FragmentManager activities;
	// Must be assigned before createTabView runs, which onCreate does before it builds the tab
	// indicators.
	public LayoutInflater inflater;

    public DrawerLayout drawerLayout;

    // Overwritten by each createTabView call, so after onCreate it holds the title view of the
    // last tab built, position 2.
    public TextView titileView;

    public Calendar calendar;
    // These stay null until onCreate reads them. A failed read ends the try block, so that bitmap
    // and every later one stay null, and all tabs keep the bundled icons.
    public Bitmap grayIcon1, lightIcon1, grayIcon2, lightIcon2, grayIcon3, lightIcon3;

	// Fragment class per tab; this array, tabIcons and tabTitles share indexes 0 to 2 and must
	// keep the same length and order. tabTitles also serve as the tab tags.
	public Class[] tabClasses = {
			HomePageFragment.class,
			HomeFragment.class,
			MineFragment.class,
	};

    public int[] tabIcons = {
            R.mipmap.icongray1,
            R.mipmap.icongray2,
            R.mipmap.icongray3,
    };

    public String[] tabTitles = {
            "首页",
            "帮帮学院",
            "我的",
    };

    // loginState comes from the "login" extra and is only logged. cacheSize is the text from
    // ToastUtils.getTotalCacheSize that onCreate checks for an MB value.
    public String loginState, cacheSize;

    // Starts at 0, so the first back press is always more than 2000 ms later and shows the exit
    // hint.
    public long lastBackPressTime;
    public Toast exitToast;
    // targetTab holds the "id" extra until onNewIntent or onResume acts on it. exitToastShown is 1
    // while exitToast has been shown and not yet cancelled by onStop.
    public int targetTab = 0, exitToastShown = 0;

    public MainTabActivity2() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    // Builds one tab indicator from the default icon and title. The remote title, colours and
    // icons replace them only when AppState.cartCount is "1" and all six bitmaps were read in
    // onCreate. If a read fails, the defaults stay.
    public final View createTabView(int position) {
		View tabView = inflater.inflate(R.layout.tabitem2, null);
		ImageView tabItemImageView = (ImageView) tabView
				.findViewById(R.id.tab_item_imageview);

        tabItemImageView.setImageResource(tabIcons[position]);

        titileView = tabView.findViewById(R.id.titileView);

        View boostView = tabView
                .findViewById(R.id.boostView);
        boostView.setVisibility(View.GONE);

        titileView.setText(tabTitles[position]);

        ImageView cartImageView = tabView.findViewById(R.id.cartImageView2);

        if (AppState.cartCount.equals("1") && grayIcon1 != null && lightIcon1 != null &&
                grayIcon2 != null && lightIcon2 != null && grayIcon3 != null && lightIcon3 != null) {
            if (!AppState.remark.isEmpty())
                titileView.setText(AppState.remark);

            if (!AppState.address.isEmpty() && !AppState.addressId.isEmpty()) {
                int intColor1 = Color.parseColor(AppState.address);
                int intColor2 = Color.parseColor(AppState.addressId);

                // ColorStateList uses the first state set that matches, and the empty set matches
                // any state, so it is the fallback with the unselected colour. For example,
                // address "#999999" and addressId "#FF0000" give grey text normally and red text
                // on the selected tab.
                int[] colors = new int[]{intColor1, intColor2, intColor1};
                int[][] states = new int[3][];
                states[0] = new int[]{-android.R.attr.state_selected};
                states[1] = new int[]{android.R.attr.state_selected};
                states[2] = new int[]{};

                ColorStateList colorStateList = new ColorStateList(states, colors);
                titileView.setTextColor(colorStateList);
            }

            // Each tab position uses its own icon pair for the selected and unselected images.
            Bitmap[] grayIcons = {grayIcon1, grayIcon2, grayIcon3};
            Bitmap[] lightIcons = {lightIcon1, lightIcon2, lightIcon3};
            if (grayIcons[position] != null && lightIcons[position] != null) {
                Drawable drawableNormal = new BitmapDrawable(grayIcons[position]);
                Drawable drawablePressed = new BitmapDrawable(lightIcons[position]);

                // StateListDrawable also takes the first matching entry, so the selected image is
                // added before the unselected one.
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawablePressed);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, drawableNormal);

                tabItemImageView.setImageDrawable(stateListDrawable);
            }
        }

		return tabView;
	}

    // The Supplier in onCreate returns this same instance whenever it is asked for bitmap memory
    // cache limits.
    public final MemoryCacheParams memoryCacheParams = new MemoryCacheParams(
            -1753219072,                                        // bitmap缓存的总大小
            Integer.MAX_VALUE,                                  // 内存里缓存的图片数
            -1753219072,                                        // 待回收队列的总大小
            Integer.MAX_VALUE,                                  // 待回收队列的最大数
            Integer.MAX_VALUE);                                 // 最大单个缓存

    @SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        getWindow();

		setContentView(R.layout.tab);

        ImmersionBar.with(this).statusBarColor(R.color.appred)
                .navigationBarColor(R.color.oz).autoStatusBarDarkModeEnable(true,0.2f).init();

        activities = getSupportFragmentManager();

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        PackageManager packageManager = getPackageManager();

        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        File sdcardPath = Environment.getExternalStorageDirectory();

        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryName("images_you")
                .setBaseDirectoryPath(sdcardPath)   //设置缓存文件的路径
                .setMaxCacheSize(0)             //设置缓存的大小
                .build();

        ProgressiveJpegConfig pjpegConfig = new ProgressiveJpegConfig() {
            @Override
            public int getNextScanNumberToDecode(int scanNumber) {
                return 0;
            }

            @Override
            public QualityInfo getQualityInfo(int scanNumber) {
                return null;
            }
        };

        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return memoryCacheParams;
            }
        };

        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(this)
                .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                .setProgressiveJpegConfig(pjpegConfig)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .build();

        // Fresco is initialized only while AppFlags.enabled is false, and the flag is set right
        // after, so a later onCreate in the same process skips this. This config uses
        // NoOpProgressiveJpegConfig with downsampling on.
        if (!AppFlags.enabled) {
            NoOpProgressiveJpegConfig progressiveJpegConfig = new NoOpProgressiveJpegConfig();

            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setProgressiveJpegConfig(progressiveJpegConfig)
                .setDownsampleEnabled(true)
                .build();

            Fresco.initialize(this, config);
            AppFlags.enabled = true;
        }

        // All tab, network and cache work sits in the else branch, so none of it runs when the
        // fragment manager reports it is destroyed.
        if (activities.isDestroyed()) {

        } else {

        loginState = getIntent().getStringExtra("login");

        // Defaults to 0, which keeps the home tab. onResume runs after onCreate and applies any
        // other value.
        targetTab = getIntent().getIntExtra("id", 0);

        Log.i("XING", loginState + " 进来 " + targetTab);

        //初始化底部标签栏
        inflater = LayoutInflater.from(this);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);// 实例化tabhost

        View tabsBar = findViewById(R.id.tabsBar);
        // mutate gives this view its own copy of the background, so the alpha of 30 out of 255
        // does not change other views that share the drawable.
        tabsBar.getBackground().mutate().setAlpha(30);

        // setup has to run before addTab; tab fragments are placed in the realtabcontent
        // container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        tabHost.getTabWidget();

        drawerLayout =  (DrawerLayout) findViewById(R.id.drawerLayout);

        // Locked closed so a swipe cannot open the drawer; onKeyDown still closes it if it is open
        // at the end edge.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // These are read before the createTabView calls below because that method checks these
        // fields; an exception skips the remaining reads.
        try {
            grayIcon1 =ToastUtils.readBitmap(this,"icongray1");
            lightIcon1 =ToastUtils.readBitmap(this,"iconlight1");
            grayIcon2 =ToastUtils.readBitmap(this,"icongray2");
            lightIcon2 =ToastUtils.readBitmap(this,"iconlight2");
            grayIcon3 =ToastUtils.readBitmap(this,"icongray3");
            lightIcon3 =ToastUtils.readBitmap(this,"iconlight3");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


		// 为每一个Tab按钮设置图标、文字和内容
		TabHost.TabSpec tabSpec0 = tabHost.newTabSpec(tabTitles[0]).setIndicator(createTabView(0));
		TabHost.TabSpec tabSpec1 = tabHost.newTabSpec(tabTitles[1]).setIndicator(createTabView(1));
		TabHost.TabSpec tabSpec2 = tabHost.newTabSpec(tabTitles[2]).setIndicator(createTabView(2));

		// 将Tab按钮添加进Tab选项卡中
		tabHost.addTab(tabSpec0, tabClasses[0], null);
		tabHost.addTab(tabSpec1, tabClasses[1], null);
		tabHost.addTab(tabSpec2, tabClasses[2], null);

        // Handler() binds to the current main looper, so DelayedTabSwitch runs on the main thread
        // about 300 ms later, after the tabs and the change listener are in place.
        new Handler().postDelayed(new DelayedTabSwitch(this), 300);

        tabHost.setOnTabChangedListener(new TabChangeListener(this));

        tabHost.setCurrentTab(0);

        int sx = AppState.orderList.size();

        Map<String, String> params2 = new HashMap<>();//实例化一个参数hashmap，用来给接口放置参数

        params2 = HttpHelper.buildRequestParams(params2, this);

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // RequestCallback can update views.
        RetrofitClient.create("https://api.shop.example")
                .api
                .fetchHomeInfo(params2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback(this, this));

        try {
            cacheSize = ToastUtils.getTotalCacheSize(this);

            Log.i("itcastww", cacheSize + "");

            // Only sizes reported in MB are checked. For "120.5MB", split("M")[0] gives "120.5",
            // which is above 99, so the internal cache directory is deleted, and the external one
            // too if storage is mounted. "500KB" skips deletion. Any exception is logged and
            // onCreate continues.
            if (cacheSize.contains("MB")) {
                double tmp = Double.parseDouble(cacheSize.split("M")[0]);

                Log.i("itcastww", tmp + "");

                if (tmp > 99) {
                    ToastUtils.deleteDir(getCacheDir());

                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        ToastUtils.deleteDir(getExternalCacheDir());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            Log.i("itcastww", e.getMessage() + "");
        }
		}
	}

    // Empty override of the persistable variant: it neither calls super nor stores anything in
    // either bundle.
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {

    }

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down action of the back key is handled; all other keys fall through to
        // return false and get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawers();
                return true;
            }

			// Suppose the first press comes at 10000 ms: the gap is above 2000, so the hint shows
			// and 10000 is recorded. A press at 11500 ms (gap 1500) leaves the app. A press at
			// 13000 ms (gap 3000) shows the hint again.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {

                // Built on the application context and kept in exitToast so onStop can cancel it.
                exitToast = Toast.makeText(GlobalApplication.appContext, "再按一次退出", Toast.LENGTH_LONG);

                exitToast.setGravity(Gravity.CENTER, 0, 0);

                exitToastShown = 1;

                exitToast.show();

				lastBackPressTime = System.currentTimeMillis();

			} else {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CHINA);
                String yeardate = null;

                try {
                    // Parses a fixed timestamp string. The pattern ends at minutes, so parse
                    // ignores the trailing seconds text, and the first 10 digits of the
                    // millisecond value are its seconds. The result is only logged beside the
                    // current time in seconds.
                    yeardate = String.valueOf(sdf.parse("2021年02月26日23时59分59秒").getTime()).substring(0,10);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                long date2 = Long.parseLong(yeardate);

                long date1 = System.currentTimeMillis() / 1000;

                Log.i("itcast", " yeardate " + date2 + " date2 " + date1);

                // Before leaving, the OCR SDK is released and the upload and payment flags are
                // cleared.
                OcrSDKKit.getInstance().release();

                AppState.isUploading = false;
                AppState.isPaying = false;

                // moveTaskToBack keeps the activity alive instead of finishing it, and the tab is
                // reset to home for the user's return.
                moveTaskToBack(true);

                tabHost.setCurrentTab(0);

				return true;

            }

		}

		return false;
	}

    @SuppressWarnings("deprecation")
    @Override
	public void onDestroy() {

		super.onDestroy();

        if (!isDestroyed()) {
            com.bumptech.glide.Glide.with(this.getApplicationContext()).pauseRequests();
        }
	}

    @SuppressWarnings("deprecation")
    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // setIntent makes getIntent return the new intent here and in later callbacks such as
        // onResume.
        setIntent(intent);

        targetTab = getIntent().getIntExtra("id", 0);

        Log.i("XING", loginState + " 回来1 " + targetTab);

        // Values 1, 2, 3, 5 and 6 select tab 2 and clear targetTab. 7 selects tab 0 and clears it.
        // 4 selects tab 2 but keeps the value, so each later onResume selects tab 2 again until
        // another intent arrives. 0 and other values change nothing.
        if (targetTab > 0) {
            switch (targetTab) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                    tabHost.setCurrentTab(2);
                    targetTab = 0;
                    break;

                case 4:
                    tabHost.setCurrentTab(2);
                    return;

                case 7:
                    tabHost.setCurrentTab(0);
                    targetTab = 0;
                    break;

                default:
                    break;
            }
        }
    }

    @SuppressWarnings("deprecation")
	@Override
	public void onPause() {
		super.onPause();

	}

    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        super.onResume();


        Log.i("XING", loginState + " 回来2 " + targetTab);

        // Uses the same mapping as onNewIntent. Here it applies the "id" of the launching intent
        // after onCreate and repeats a kept value of 4; values already cleared by onNewIntent do
        // nothing.
        if (targetTab > 0) {
            switch (targetTab) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                    tabHost.setCurrentTab(2);
                    targetTab = 0;
                    break;

                case 4:
                    tabHost.setCurrentTab(2);
                    return;

                case 7:
                    tabHost.setCurrentTab(0);
                    targetTab = 0;
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onStop() {

        super.onStop();

        // Cancels only when the hint was shown, then clears the flag so a later stop does not
        // cancel it again.
        if (exitToastShown == 1) {
            exitToastShown = 0;

            exitToast.cancel();
        }
    }

}
