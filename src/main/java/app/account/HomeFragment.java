/*
 * Builds the home screen: a collapsing app bar with a search row and two banner images, a
 * two-column staggered grid, and a tab strip whose pages are one HomeCourseFragment per course
 * category fetched from the server. onCreateView inflates and wires everything once and caches
 * rootView. loadCategories clears and refills the tabTitles and pageFragments lists and
 * AppState.categoryList, then notifies the pager adapter. onResume and onRefresh call it while no
 * tabs exist, and AppState.sortType holds a pending tab switch that is applied once tabs exist.
 * scrollHandler fades the title bar in and out from app bar offsets.
 */
package app.account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.CategoryBean;
import cn.drarenia.buy.view.MyViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.BaseFragment2;
import app.activity.list.PlayAdapter2;
import app.classes.fragment.HomeCourseFragment;
import app.detail.list.TabPagerAdapter;
import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.net.RetrofitClient;
import app.util.AppState;
import common.util.ToastUtils;
import app.util.UserApi;
import app.util.HttpHelper;

public class HomeFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {
    public MainTabActivity2 mainActivity;
    public PlayAdapter2 pageAdapter;
    public View rootView;
    public RecyclerView recyclerView;
    public StaggeredGridLayoutManager layoutManager;

    public AppBarLayout appBarLayout;
    public MyViewPager viewPager;

    public TabPagerAdapter pagerAdapter; //ViewPage 适配器
    public SwipeRefreshLayout refreshLayout;
    public static final int DEFAULT_PAGE = 0;
    public TabLayout tabLayout;
    public LinearLayout topLayout;         //头部区域
    public RelativeLayout titleLayout;          //标题区域
    public LinearLayout searchLayout;
    public TextView titleText;
    public TextView keywordsText;
    public ImageView searchIcon;

    /**
     * Set when the handler first enters the partial-fade range and cleared when the bar turns
     * fully opaque, so that range's flag updates run once per entry.
     */
    public int collapsedFlag = 0;
    /**
     * Set once the fully opaque colours have been written past half height, so later messages in
     * that range skip the repaint.
     */
    public int expandedFlag = 0;
    public int pendingReset = 0;

    /**
     * Main-thread handler that turns an app bar offset, sent as arg1 of a message with what 110,
     * into title bar transparency; scrollY and alphaf are its own state kept between messages.
     */
    public Handler scrollHandler = new Handler() {
        public int scrollY = 0;               //滑动距离
        public float alphaf;
        public void handleMessage(Message msg) {

            // Messages with any other what value are ignored.
            if (msg.what == 110) {

                int offset = msg.arg1;
                int halfHeight = appBarLayout.getHeight() / 2;
                // The top layout's background is hidden from half the app bar height on, e.g. from
                // offset 150 when the bar is 300 pixels tall.
                if (offset >= halfHeight) {
                    topLayout.getBackground().mutate().setAlpha(000);
                } else {
                    topLayout.getBackground().mutate().setAlpha(255);
                }
                // At the top, pull-to-refresh is allowed again and the title, search box, icon and
                // keywords are all fully transparent.
                if (offset <= 0) {
                    refreshLayout.setEnabled(true);
                    titleLayout.getBackground().mutate().setAlpha(000);
                    titleText.setTextColor(Color.argb(000, 0, 0, 0));
                    searchLayout.getBackground().mutate().setAlpha(000);
                    searchIcon.getBackground().mutate().setAlpha(000);
                    keywordsText.setTextColor(Color.argb(000, 0, 0, 0));
                   scrollY = 0;
                   return;
                } else if (offset > 0 && offset < halfHeight) {          // 未超过一半高度时，标题栏按滑动比例渐显
                    refreshLayout.setEnabled(false);
                    // Example: halfHeight 200 and offset 100 give alphaf 127.5, cast down to
                    // darkness 127, applied to all five title bar parts.
                    alphaf = (float) offset / halfHeight * 255.0F;
                    int darkness=(int)(alphaf);
                    searchIcon.getBackground().mutate().setAlpha(darkness);
                    keywordsText.setTextColor(Color.argb(darkness, 153, 153, 153));
                    titleText.setTextColor(Color.argb(darkness, 0, 0, 0));
                    searchLayout.getBackground().mutate().setAlpha(darkness);
                    titleLayout.getBackground().mutate().setAlpha(darkness);
                    // scrollY only follows the offset after it grows by more than 10 or shrinks by
                    // more than 20, so small jitter leaves it unchanged.
                    int dm=offset - scrollY;
                    if (dm > 10) {
                        scrollY = offset;
                    } else if ( dm < -20) {
                        scrollY = offset;
                    }
                    // When alphaf has reached 255 the two flags are cleared once, guarded by
                    // pendingReset.
                    if(255.0F - alphaf <=0){
                        if (pendingReset == 0) {
                            pendingReset = 1;
                            expandedFlag = 0;
                            collapsedFlag = 0;
                        }
                        return;
                    } else {
                        // The first frame in this range sets collapsedFlag and clears
                        // expandedFlag, so that passing half height again repaints the bar opaque.
                        if (collapsedFlag != 0) {
                            return;
                        }
                        collapsedFlag = 1;
                        expandedFlag = 0;
                    }

                } else {
                    // Past half height refresh stays disabled; the opaque colours are written once
                    // per entry, guarded by expandedFlag.
                    refreshLayout.setEnabled(false);
                    if (expandedFlag != 0) {
                        return;
                    }
                    titleLayout.getBackground().mutate().setAlpha(255);
                    titleText.setTextColor(Color.argb(255, 0, 0, 0));
                    searchLayout.getBackground().mutate().setAlpha(255);
                    searchIcon.getBackground().mutate().setAlpha(255);
                    keywordsText.setTextColor(Color.argb(255, 153, 153, 153));
                    collapsedFlag = 0;
                    expandedFlag = 1;
                }
                // Reached only when a flag branch above did not return, re-arming the pendingReset
                // guard.
                pendingReset = 0;

            }
        }
    };

    // 页面列表
    public ArrayList pageFragments = new ArrayList();
    // 标题列表
    public ArrayList tabTitles = new ArrayList();

    public List<ActBean> actList = new ArrayList<>();

    /**
     * Builds the view only on the first call; later calls return the cached rootView with its
     * adapters and listeners intact, so all wiring below runs once per fragment instance.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);

            if (  getActivity() instanceof MainTabActivity2) {
                // mainActivity is used below by the grid adapter, the pager adapter, the margin
                // conversions and the click listeners.
                mainActivity = (MainTabActivity2) getActivity();
            } else {
                // 不在 MainTabActivity2 中时只记录错误日志
                Log.e("live","parent activity is not FragmentMainActivity. Error will be throwed.");
            }


            //新推荐列表
            recyclerView = rootView.findViewById(R.id.play_page_recyclerview);
            recyclerView.setHasFixedSize(true);

            // actList is passed to the grid adapter; no code in this file adds items to it.
            pageAdapter = new PlayAdapter2(actList,mainActivity,false);
            // Two columns laid out vertically, items keeping their own heights.
            layoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(pageAdapter);
            // A raw pixel value, not dp: 12 pixels on the left, right and bottom of each grid
            // item.
            int paddingPx = 12;
            SpacingItemDecoration itemDecoration = new SpacingItemDecoration(paddingPx);
            recyclerView.addItemDecoration(itemDecoration);


            appBarLayout = rootView.findViewById(R.id.app_barLayout);


            viewPager = rootView.findViewById(R.id.viewPager);
            refreshLayout = rootView.findViewById(R.id.swipe_container);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorScheme(R.color.tomato);

            // The adapter is given the same tabTitles and pageFragments list objects that
            // loadCategories later clears and refills before calling notifyDataSetChanged.
            pagerAdapter = new TabPagerAdapter(tabTitles,pageFragments,mainActivity.getSupportFragmentManager(),mainActivity);
            tabLayout = rootView.findViewById(R.id.tabLayout);
            viewPager.setAdapter(pagerAdapter);
            // Keeps one page on each side of the current tab alive.
            viewPager.setOffscreenPageLimit(1);
            tabLayout.setupWithViewPager(viewPager);

            LinearLayout statusbarLayout = rootView.findViewById(R.id.layoutStatusBar);
            topLayout = rootView.findViewById(R.id.top_main);
            titleLayout = rootView.findViewById(R.id.title_main);
            LinearLayout searchLayout0=rootView.findViewById(R.id.title_search0);
            searchLayout = rootView.findViewById(R.id.title_search);
            // The title bar starts fully transparent, matching what the scroll handler sets at
            // offset 0.
            titleLayout.getBackground().mutate().setAlpha(000);
            titleText = rootView.findViewById(R.id.titleText);
            titleText.setTextColor(Color.argb(000, 0, 0, 0));
            searchLayout.getBackground().mutate().setAlpha(000);
            searchIcon = rootView.findViewById(R.id.searchIcon);
            keywordsText = rootView.findViewById(R.id.keywordsText);
            searchIcon.getBackground().mutate().setAlpha(000);
            keywordsText.setTextColor(Color.argb(000, 0, 0, 0));
            // Tapping the search row opens search or, with no categories yet, fetches them.
            searchLayout0.setOnClickListener(new SearchClickListener(this));

            ImageView basicPlayImage = rootView.findViewById(R.id.basic_play);
            ImageView upImage = rootView.findViewById(R.id.up_image);
            // Heights follow screen width: on a 1080-pixel-wide screen the banner gets 230 pixels
            // and the upper image 669.
            setViewHeightRatio(basicPlayImage,0.213);
            setViewHeightRatio(upImage,0.62);

            basicPlayImage.setOnClickListener(new PublicClassClickListener(this));

            LinearLayout topSearchLayout = rootView.findViewById(2131297189);
            RelativeLayout.LayoutParams lp_top = (RelativeLayout.LayoutParams) topSearchLayout.getLayoutParams();
            // AppState.statusBarHeight is added in pixels to the top margins of this bar, the search
            // row and the toolbar.
            lp_top.setMargins(ToastUtils.dpToPx(mainActivity, 12f), ToastUtils.dpToPx(mainActivity,5f )+AppState.statusBarHeight, ToastUtils.dpToPx(mainActivity,12f),0);
            // 0.08 of the width, e.g. 86 pixels on a 1080-pixel-wide screen.
            setViewHeightRatio(topSearchLayout,0.08);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchLayout0.getLayoutParams();
            // The search row is pushed down by the status bar height as well.
            lp.setMargins(0, AppState.statusBarHeight, 0, 0);

            Toolbar appToolbar =rootView.findViewById(R.id.app_toolbar);
            CollapsingToolbarLayout.LayoutParams lp_ = (CollapsingToolbarLayout.LayoutParams) appToolbar.getLayoutParams();
            lp_.setMargins(0, AppState.statusBarHeight, 0, 0);
            tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

            appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));


        }
        return rootView;
    }



    /**
     * Pull-to-refresh: without network the spinner stops at once; otherwise the current tab
     * reloads from its first page.
     */
    @Override
    public void onRefresh() {
        if (!BaseActivity2.isNetworkAvailable()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // With no tabs yet, the category list is requested first.
        if (pageFragments.size()==0) {
            loadCategories();
        }
        try {
            // instantiateItem returns the fragment for the current tab, which is reset to page 1
            // with an empty list and reloaded; a failed cast or missing page is caught and
            // printed.
            HomeCourseFragment fragment = (HomeCourseFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            fragment.page = 1;
            fragment.courseList.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.loadCourses(fragment.page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner is hidden after a fixed 1000 ms whether or not the loads have finished.
        refreshLayout.postDelayed(new Runnable() {
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * Requests the course category list and rebuilds the tabs from it; the call runs on the io
     * scheduler and results arrive on the main thread, so onNext may touch views and adapters.
     */
    public final void loadCategories() {
        Map<String,String> paras = new HashMap<String,String>();
        paras = HttpHelper.buildRequestParams(paras, mainActivity);
        NetSubscriber subscriber = new NetSubscriber(mainActivity){
            public void onError(Throwable th) {
                Log.e("MainActivity", "onError  e=" + th);
                mainActivity.dismissLoading();
                th.printStackTrace();
            }

            public JsonArray listValue;

            public void onNext(Object obj) {
                JsonObject res = (JsonObject) obj;
                mainActivity.dismissLoading();
                JsonObject result = HttpHelper.handleResponse(res, mainActivity, "POSTERLIST");
                // A null result from handleResponse leaves the tabs and categories untouched.
                if (result==null) return;

                // Only code "1" rebuilds; the three lists are cleared before data is checked, so a
                // success without a data array leaves them empty and the pager adapter
                // un-notified.
                if (TextHelper.jsonFieldEquals(result, "code", "1")) {
                    TextHelper.logInfoJson("onNext  value=course/type/list", result, "live");
                    pageFragments.clear();
                    tabTitles.clear();
                    AppState.categoryList.clear();

                    if (!result.has("data") || !result.get("data").isJsonArray()) {
                        return;
                    }
                    listValue = result.get("data").getAsJsonArray();
                    CategoryBean categoryBean;
                    JsonObject categoryJson;
                    String id;
                    // Each entry adds a CategoryBean, a tab title and a HomeCourseFragment with
                    // that id, keeping the three lists aligned by index.
                    for (int i = 0;i < listValue.size(); i++) {
                        categoryJson = listValue.get(i).getAsJsonObject();
                        categoryBean = new CategoryBean();
                        categoryBean.setName(UserApi.getJsonString(categoryJson, "name"));
                        categoryBean.setId(UserApi.getJsonString(categoryJson, "id"));
                        AppState.categoryList.add(categoryBean);

                        tabTitles.add(UserApi.getJsonString(categoryJson, "name"));

                        try {
                            HomeCourseFragment homeCourseFragment = new HomeCourseFragment();
                            id = UserApi.getJsonString(categoryJson, "id");
                            homeCourseFragment.categoryId = id;
                            // Each course page gets a reference to the shared pager.
                            homeCourseFragment.viewPager = viewPager;
                            pageFragments.add(homeCourseFragment);
                        } catch (Exception e){

                        }
                    }
                    pagerAdapter.notifyDataSetChanged();
                    try {
                        // A pending sortType of 1 switches to the second tab once tabs exist, then
                        // is consumed by resetting it to 0.
                        if (AppState.sortType==1) {
                            viewPager.setCurrentItem(AppState.sortType);
                            AppState.sortType= 0;
                        }
                    } catch (Exception e){

                    }


                }
            }
        };
        RetrofitClient.create("https://mobile-api.example").api.listCourseTypes(paras)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * Sets the view's height to the real screen width times the ratio, truncated to int, e.g. 1080
     * × 0.213 = 230.04 becomes 230; the width is left unchanged.
     */
    public final void setViewHeightRatio(View basicPlayImage, double ration){
        ViewGroup.LayoutParams layoutParams = basicPlayImage.getLayoutParams();
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        layoutParams.height = (int)(screenWidth*ration);
        basicPlayImage.setLayoutParams(layoutParams);
    }


    @Override
    public void onResume() {
        super.onResume();

        if(AppState.pageStack.size()>0){
            // Each page in AppState.pageStack is finished and removed; i-- after each removal
            // keeps i at 0, so a stack of 3 loses index 0 three times until it is empty.
            for(int i=0; i < AppState.pageStack.size();i ++) {
                AppState.pageStack.get(i).finish();
                AppState.pageStack.remove(i);
                i--;
            }
        }else{
            AppState.pageStack.clear();
        }

        // Status bar and navigation bar colours are reapplied every time the fragment resumes.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.white).autoNavigationBarDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();
        // Applies a pending switch to the second tab if tabs are already loaded; otherwise
        // loadCategories applies it after loading.
        if (AppState.sortType==1 && pageFragments.size()>0) {
            viewPager.setCurrentItem(AppState.sortType);
            AppState.sortType = 0;
        }

        // Categories are fetched on resume until at least one tab exists.
        if (pageFragments.size()==0) {
            loadCategories();
        }
    }


    /**
     * Adds spacing pixels on the left, right and bottom of each item and none on top, so two
     * neighbouring columns end up 2 × spacing apart, 24 pixels for the 12 used here.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;
        public SpacingItemDecoration(int spacingInPixels) {
            this.spacing = spacingInPixels;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }

}
