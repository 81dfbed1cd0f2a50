/*
 * Shows a public course page: a video player or a cover image, two tabs with fragments, and an
 * action button driven by the course status. onCreate sizes the cover to the screen width and
 * wires the fullscreen button, the tabs and the layout listener. onResume resumes playback and
 * calls detail(curTab). detail sets the button's text, its visibility and a fresh
 * StatusClickListener from the status in the response. setVideoUrl switches between player and
 * image and moves the content block's top margin to match. onPause and onDestroy pause and release
 * the player.
 */
package cn.drarenia.buy.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.baiduyun.MyStandardVideoPlayer;
import cn.drarenia.buy.view.MyViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import app.activity.list.NoticeAdapter;
import app.account.StatusClickListener;
import app.account.ActivityFinishListener;
import app.account.LayoutListener;
import app.account.PublicClassClickListener2;
import app.account.CourseTabListener;
import app.classes.fragment.CourseDetailFragment;
import app.classes.fragment.PromotionListFragment;
import app.net.NetSubscriber;
import app.net.RetrofitClient;
import app.detail.list.TabPagerAdapter;
import app.util.AppState;
import app.util.UserApi;
import app.util.HttpHelper;

import app.helper.TextHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//公开课的类

public class PublicClassActivity extends BaseActivity2 implements NoticeAdapter.NoticeListener {
    public ImageView bg_image_icon;
    /**
     * These are the statusBar block's own layout params, so setVideoUrl moves that block by
     * changing their margins.
     */
    public RelativeLayout.LayoutParams videoLayoutParams;
    public ViewTreeObserver vto;
    public MyStandardVideoPlayer mPlayer;

    public TabLayout tabLayout;
    public Button btn_black;
    /**
     * Starts at the first tab title. detail shows the button for status 0 or 1 only while this
     * equals "简介".
     */
    public String curTab = "简介";


    /**
     * The parameter hides the field, so the callback uses the tab value passed at call time, not a
     * later value of the field.
     */
    public final void detail(String curTab) {
//        添加公共参数
        Map<String, String> params = HttpHelper.addCommonParams(new HashMap<>(), this);
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // the button can be changed in onNext.
        RetrofitClient.create("https://app-api.example").api
                .getCoursePromoteInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber(this) {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object value) {
                        JsonObject json = HttpHelper.handleResponse((JsonObject) value, PublicClassActivity.this, "PRODUCT/DETAIL");
                        TextHelper.logInfoJson("onNext  value=", json, "log_tag");
                        // Returns early when the response is null, its code is not "1", or data is
                        // JSON null. In those cases the button is left untouched.
                        if (json == null || !TextHelper.jsonFieldEquals(json, "code", "1") || json.get("data").isJsonNull()) {
                            return;
                        }
                        JsonObject data = UserApi.parseJsonObject(json.get("data").toString());
                        UserApi.getJsonString(data, "status");
                        String status = UserApi.getJsonString(data, "status");
                        // Statuses 0 and 1 show the button only on the "简介" tab. Statuses 2 and 3
                        // always show it. Any other value keeps the previous text and visibility.
                        switch (status) {
                            case "0":
                                if (curTab.equals("简介")) {
                                    btn_black.setVisibility(View.VISIBLE);
                                } else {
                                    btn_black.setVisibility(View.GONE);
                                }
                                btn_black.setText("加入学习");
                                break;
                            case "1":
                                btn_black.setText("继续学习");

                                if (!curTab.equals("简介")) {
                                    btn_black.setVisibility(View.GONE);
                                } else {
                                    btn_black.setVisibility(View.VISIBLE);
                                }
                                break;
                            case "2":
                                btn_black.setText("参加考试");
                                btn_black.setVisibility(View.VISIBLE);
                                break;
                            case "3":
                                btn_black.setVisibility(View.VISIBLE);
                                btn_black.setText("查看证书");
                                break;
                        }
                        // The listener is
                        // replaced on every response, even when status matched no case.
                        btn_black.setOnClickListener(new StatusClickListener(PublicClassActivity.this, data));
                    }
                });
    }


    public void setVideoUrl(String videoUrl) throws IOException {
        // A URL longer than one character selects the player; "" or a single character shows the
        // cover image instead. Example margins: 220 dp for video, 160 dp plus statusBarHeight for
        // the image.
        if (videoUrl.length() > 1) {
            mPlayer.setVisibility(View.VISIBLE);

            bg_image_icon.setVisibility(View.GONE);
            videoLayoutParams.setMargins(0, ToastUtils.dpToPx(this, 220.0F), 0, 0);
            mPlayer.setUp(videoUrl, true, null, null);
            mPlayer.startPlayLogic();

        } else {
            // Releasing the player before hiding it stops any earlier playback.
            mPlayer.release();
            bg_image_icon.setVisibility(View.VISIBLE);
            mPlayer.setVisibility(View.GONE);
//           设置间距
            videoLayoutParams.setMargins(0, ToastUtils.dpToPx(this, 160.0F) + AppState.statusBarHeight, 0, 0);//4个参数按顺序分别是左上右下
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publicclass);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        ImmersionBar.with(this)
                .statusBarColor(R.color.status_bar_bg)//状态栏颜色
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        //       获取标题栏titile
        View titile = findViewById(R.id.title);
        LinearLayout bar = (LinearLayout) titile.findViewById(R.id.ll_status_bar);
//       调整状态栏高度
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) bar.getLayoutParams();
        layoutParams2.setMargins(0, AppState.statusBarHeight, 0, 0);
        //点击返回
        LinearLayout name = (LinearLayout) titile.findViewById(R.id.name);
        name.setOnClickListener(new ActivityFinishListener(this));
        //中间名称
        TextView title = (TextView) titile.findViewById(R.id.tv_name);
        title.setText("营销推广公开课");

        LinearLayout statusBar = (LinearLayout) findViewById(R.id.statusBar);
        RelativeLayout statusBar1 = (RelativeLayout) findViewById(R.id.statusBar1);
        videoLayoutParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();

        // LayoutListener receives this activity and statusBar1, so it runs on each global layout
        // pass of that view tree.
        vto = statusBar1.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LayoutListener(PublicClassActivity.this, statusBar1));//监听视图树变化;

        mPlayer = (MyStandardVideoPlayer) findViewById(R.id.player);
        bg_image_icon = (ImageView) findViewById(R.id.bg_image_icon);
//        平衡高度，防压缩
        ViewGroup.LayoutParams layoutParams = bg_image_icon.getLayoutParams();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        int widthPixels = dm.widthPixels;
        // The cover height follows the real screen width. Example: 1080 px wide × 0.474 = 511.92,
        // which is truncated to 511 px.
        layoutParams.height = (int) (widthPixels * 0.474);

        bg_image_icon.setLayoutParams(layoutParams);

        btn_black = findViewById(R.id.btn_course);


//      设置全屏按键功能
        ImageView fullscreenButton = mPlayer.getFullscreenButton();
        fullscreenButton.setOnClickListener(new PublicClassClickListener2(this));

        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
        mPlayer.setAutoFullWithSize(true);

        tabLayout = findViewById(R.id.tab_layout);
        MyViewPager viewPager = findViewById(R.id.viewPager);

        // 初始化数据
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> tabTitle = new ArrayList<>();
        tabTitle.add("简介");
        tabTitle.add("目录");
        fragmentList.add(new CourseDetailFragment());
        fragmentList.add(new PromotionListFragment());

        // The titles and fragments are matched by index: "简介" goes with CourseDetailFragment and
        // "目录" with PromotionListFragment.
        TabPagerAdapter adapter = new TabPagerAdapter(tabTitle, fragmentList, getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        // With only two pages, an offscreen limit of 1 keeps both fragments alive while either one
        // is shown.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new CourseTabListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // 在Activity显示到前台时恢复视频
        if (mPlayer != null && mPlayer.isInPlayingState()) {
            mPlayer.onVideoResume();
        }

        // The status is fetched on every resume, so the button reflects progress made on other
        // screens.
        detail(curTab);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 在Activity隐藏时暂停视频
        if (mPlayer != null && mPlayer.isInPlayingState()) {
            mPlayer.onVideoPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在Activity销毁时处理视频
        if (mPlayer != null) {
            // Releasing the player frees its playback resources when the screen is destroyed.
            mPlayer.release();
        }
    }

}
