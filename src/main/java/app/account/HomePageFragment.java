/*
 * Shows a home screen with a two-column staggered product grid, a banner header, pull-to-refresh
 * with paging, and a toolbar that fades in as the list scrolls. On first creation it inflates and
 * wires its views once and caches the root; later creations reattach that cached root. On resume
 * it either rebuilds the list from a JSON copy saved in shared preferences and then fetches page
 * 1, or refreshes the items already on screen. loadPage writes the item list, that saved copy and
 * the AppState.isUploading flag that onResume reads, while loadBanners fills the banner URLs and
 * course entries handed to the adapter. onPause logs a visit record with the time since the last
 * resume.
 */
package app.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.banner.Banner;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.ActBean2;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.BaseFragment2;
import app.activity.list.HomeAdapter;
import app.net.NetSubscriber;
import app.net.RetrofitClient;
import app.ui.widget.OnPageSelectedListener;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;
import app.update.UpdateHelper;
import app.helper.TextHelper;

/**
 * Implements OnPageSelectedListener with an empty callback, so page changes reported to it have no
 * effect here.
 */
public class HomePageFragment extends BaseFragment2 implements OnPageSelectedListener {

    public LinearLayout headerLayout;
    public LinearLayout emptyView;
    public LinearLayout navBar;
    public TextView footerText;
    public RelativeLayout toolbar;
    /**
     * Static, so it is shared by every instance and holds the host of whichever instance last
     * built its view; the scroll handler and all network callbacks reach the activity through it.
     */
    public static MainTabActivity2 activity;
    public int screenWidth;
    public RecyclerView recyclerView;
    public HomeAdapter adapter;
    /**
     * Grid items; when filled by loadPage or the no-cache path of loadCachedData, index 0 is a
     * blank ActBean, which is why the checks below compare the size against 1 rather than 0.
     */
    public List<ActBean> items = new ArrayList<>();
    public List<ActBean> courseItems = new ArrayList<>();
    public List<String> bannerUrls = new ArrayList<>();
    /**
     * Scratch reference reused by loadBanners, loadPage and loadCachedData for the entry being
     * built; it ends up pointing at the last entry created.
     */
    public ActBean current = null;
    public List<ActBean> historyItems = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;
    /**
     * Page number that loadPage's callback compares against totalPage and uses to decide whether
     * to reset the list; loadPage's own argument only goes into the request. Set back to 1 before
     * every first-page load here.
     */
    public int page = 1;
    public String permission;
    /**
     * Boxed Long that onPause unboxes, so it must be set before a pause; onCreateView and onResume
     * both set it.
     */
    public Long startTime;
    public long pauseTime;
    public View loginTip;
    public View rootView;
    /**
     * Root returned by every onCreateView after the first, so views and listeners are built once
     * per fragment instance.
     */
    public View cachedView;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Latches for scrollHandler: they mark which scroll range was last handled so repeated
     * messages in the same range return early instead of reapplying backgrounds.
     */
    public int topState = 0;
    public int bottomState = 0;
    public int idleState = 0;

    /**
     * Gives each grid cell equal side spacing and a bottom gap 1.2 times as large; with the 12
     * passed in onCreateView that is 12 px left and right and (int) 14.4 = 14 px below.
     */
    public class SpaceDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpaceDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = this.spacing;
            outRect.right = this.spacing;
            outRect.bottom = (int) (this.spacing * 1.2);
        }
    }

    private Handler mHandler = new Handler();

    // Fades the toolbar and search bar in as the list scrolls; arg1 carries the scroll offset
    public Handler scrollHandler = new Handler(){
        public float alpha;
        public int lastPosition = 0;

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == 110) {
                int y = msg.arg1;

                // half is half the toolbar height and h is half minus twice the height; a 120 px
                // toolbar gives half 60 and h -180.
                int half = toolbar.getHeight() / 2;
                final int h = half - toolbar.getHeight() * 2;
                // Offsets up to 30 px count as the top of the list: toolbar fully transparent and
                // search bar on its original drawable. This test runs first, so the middle branch
                // only sees offsets from 31 to half.
                if (y <= 30) {
                    toolbar.getBackground().mutate().setAlpha(0);
                    navBar.setBackground(activity.getDrawable(R.drawable.bg_login_btn));

                    lastPosition = 0;

                } else if (y > 0 && y <= half) {
                    // Alpha ramps linearly across the middle range; with half 60, y 45 gives 45 /
                    // 60 * 255 = 191. mutate() keeps the alpha change off other drawables loaded
                    // from the same resource.
                    alpha = ((float) y) / half * 255;
                    // With h -180 and y 45, f2 = 255 + 0.25 * 255 = 318.75, which takes the first
                    // branch below.
                    float f2 = 255 -(((float) y) / h) * 255;
                    toolbar.getBackground().mutate().setAlpha((int)alpha);
                    navBar.setBackground(activity.getDrawable(R.drawable.bg_search_white));
                    navBar.getBackground().mutate().setAlpha((int)alpha);
                    if(y - lastPosition > 10 || y - lastPosition < -20){
                        lastPosition = y;
                    }
                    if(f2 > 0){
                        // The first message in this range sets topState and clears bottomState so
                        // the opaque branch can run again later; later messages here return before
                        // idleState is reset.
                        if(topState == 0){
                            topState = 1;
                            bottomState = 0;
                        }else{
                            return;
                        }
                    }else{
                        if(idleState == 0){
                            idleState = 1;
                            bottomState = 0;
                            topState = 0;
                        }
                        return;
                    }
                } else {
                    // bottomState stays 1 after the first message past half, so the opaque
                    // background and white search drawable are applied once per entry into this
                    // range.
                    if(bottomState != 0){
                        return;
                    }else{

                        toolbar.getBackground().mutate().setAlpha(255);
                        navBar.setBackground(activity.getDrawable(R.drawable.bg_search_white));

                        topState = 0;
                        bottomState = 1;

                    }

                }
                // Reached only when no branch returned; clearing idleState lets the f2 <= 0 path
                // set its flags again next time.
                idleState = 0;
            }


        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {


        // On a repeat call the cached root may still be attached to the previous container; it is
        // removed from that parent first because a view that has a parent cannot be added to
        // another.
        if(cachedView != null){
            ViewGroup vg = (ViewGroup)cachedView.getParent();
            if(vg != null){
                vg.removeView(cachedView);
            }
        }else{
            rootView = inflater.inflate(R.layout.home_pager_other2, container, false);

            activity = (MainTabActivity2) this.getActivity();

            final float density = context.getResources().getDisplayMetrics().density;

            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.my_dialog_style).create();
            // Empties Glide's memory cache before the new grid starts loading images.
            com.bumptech.glide.Glide.get(activity).clearMemory();

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;

            // A saved video name in the "filename" preferences causes that file to be deleted,
            // after which those preferences are cleared so the delete happens once.
            SharedPreferences sfs = activity.getSharedPreferences("filename",Context.MODE_PRIVATE);
            String videoname = sfs.getString("name", null);
            if (videoname != null) {
                // The internal files directory is used only when external storage is not mounted
                // and is removable; otherwise the app-specific external files directory. It is
                // created if missing before the delete.
                String direc = (!"mounted".equals(Environment.getExternalStorageState())
                        && Environment.isExternalStorageRemovable() ? activity.getFilesDir()
                        : activity.getExternalFilesDir(null)).getPath();
                File file = new File(direc);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File videofile = new File(file, videoname);
                Log.i("itcast", videofile.getName());
                videofile.delete();

                sfs.edit().clear().commit();
            }

            sfs = activity.getSharedPreferences("write_external",Context.MODE_PRIVATE);
            permission = sfs.getString("haspermission", null);

            // The "write_external" entry carries a timestamp in seconds; once more than 86400
            // seconds have passed, e.g. stored at 1000 and now 87401, all its keys are cleared.
            // permission was read before this, so the value read this time is unaffected.
            long times = sfs.getLong("time", 0);
            long unixTimestamp = System.currentTimeMillis() / 1000L;

            if (unixTimestamp - times > 86400) {
                sfs.edit().clear().commit();
            }

            TextHelper.appendAndLogInfo(new StringBuilder().append(permission).append("呵呵 "), AppState.phone, "HomePageFragment");
            // The flag is written only when none was read, a phone number is known and it differs
            // from the fixed number; the timestamp written starts the one-day window checked
            // above.
            if (permission == null && AppState.phone != null && !AppState.phone.equals("13000000000")) {//判断权限
                SharedPreferences.Editor editor = sfs.edit();
                editor.clear();
                editor.putString("haspermission", "true");
                editor.putLong("time", System.currentTimeMillis() / 1000L);
                editor.commit();
            }

            // Set on first inflation and again on every resume, so onPause durations are measured
            // from the latest resume.
            startTime = System.currentTimeMillis();

            headerLayout = rootView.findViewById(R.id.header_layout);
            emptyView = rootView.findViewById(R.id.empty_layout);
            View navView = rootView.findViewById(R.id.custom_nav);
            toolbar = rootView.findViewById(R.id.toolbar);
            // The toolbar starts fully transparent; scrollHandler raises its alpha as the list
            // scrolls.
            Drawable toolbarDrawable = toolbar.getBackground().mutate();
            toolbarDrawable.setAlpha(0);

            navBar = rootView.findViewById(R.id.bg_et_search_goods);
            navBar.setOnClickListener(new SearchOpenListener(this));

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
            LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) navView.getLayoutParams();
            // The top margin comes straight from AppState.statusBarHeight, in pixels.
            lp.setMargins(0, AppState.statusBarHeight, 0, 0);

            ImageView imageView = rootView.findViewById(R.id.imageview);

            ViewGroup.LayoutParams lp2 = imageView.getLayoutParams();
            // The header image is 70% of the screen width tall, e.g. 756 px on a 1080 px wide
            // screen.
            lp2.height = (int) (screenWidth * 0.7);
            imageView.setLayoutParams(lp2);

            footerText = rootView.findViewById(R.id.footer_history_text);
            rootView.findViewById(R.id.item_line);

            LinearLayout maskLayer = rootView.findViewById(R.id.mask_layer);

            recyclerView = rootView.findViewById(R.id.scrollablelayout);

            // The adapter is given the items list that loadPage and loadCachedData fill, and each
            // of them calls notifyDataSetChanged after changing it.
            adapter = new HomeAdapter(items, activity, false);

            recyclerView.setOnScrollListener(new ScrollOffsetListener(this));
            recyclerView.setHasFixedSize(true);
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // With change animations off and a zero change duration, notifyDataSetChanged redraws
            // cells without cross-fades.
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.addItemDecoration(new SpaceDecoration(12));

            refreshLayout = rootView.findViewById(R.id.refreshlayout);

            refreshLayout.setNestedScrollingEnabled(true);

            refreshLayout.setEnableOverScrollBounce(true);
            // Load-more stays off until loadPage sees a totalPage in a response and turns it on.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableScrollContentWhenLoaded(true);
            refreshLayout.setEnableAutoLoadMore(true);

            refreshLayout.setEnableHeaderTranslationContent(true);
            refreshLayout.setEnableFooterTranslationContent(true);

            recyclerView.setNestedScrollingEnabled(false);

            refreshLayout.setEnableNestedScroll(true);

            refreshLayout.setHeaderMaxDragRate(10.0F);

            refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
            refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

            // Made visible by onResume when there is no network; the retry button is handled by
            // RetryClickListener.
            loginTip = rootView.findViewById(R.id.no_internet_layout);
            Button button = loginTip.findViewById(R.id.retry_button);
            button.setOnClickListener(new RetryClickListener(this));

            // The update check is skipped while AppState.isRecording is set.
            if (!AppState.isRecording) {
                UpdateHelper.checkUpdate(activity, "home");
            }

            // Stored last, so if anything above throws, cachedView stays null and the next call
            // builds everything again.
            this.cachedView = rootView;
        }


        return this.cachedView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the timer that onPause measures against.
        startTime = System.currentTimeMillis();
        // The offline layout is only made visible here; nothing in this method hides it again.
        boolean netState = BaseActivity2.isNetworkAvailable();
        if (!netState) {
            loginTip.setVisibility(View.VISIBLE);
        }

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.theme_color)
                .autoNavigationBarDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        if (AppState.isLogin) {
            UserApi.loadUserProfile(activity, "qidong", "ORDINARY_AGENCY");
        }
        AppState.loginStack.clear();
        AppState.activityStack.clear();
        // AppState.isUploading is set by loadPage: true once the list holds more than the blank
        // first entry. When false, the list is rebuilt from the saved copy and page 1 is fetched
        // again.
        if (!AppState.isUploading) {
            historyItems.clear();
            page = 1;
            // loadCachedData uses the activity and posts delayed work, so it only runs while the
            // fragment is attached.
            boolean isAdd = HomePageFragment.this.isAdded();
           if( isAdd){
               loadCachedData();
           }

        } else {
               if (HomePageFragment.this.isAdded()) {
                   boolean isNetAvailable;
                   if (!BaseActivity2.isNetworkAvailable()) {
                       isNetAvailable = false;
                       loginTip.setVisibility(View.VISIBLE);
                   } else {
                       isNetAvailable = true;
                   }

                   // With content on screen and a connection, banners are reloaded and the first
                   // items.size() - 1 products, not counting the blank first entry, are fetched
                   // again in one request capped at 39; e.g. 21 items ask for 20, while 40 or more
                   // items ask for 39.
                   if (isNetAvailable && items.size() > 0) {
                       loadBanners();

                       Map<String, String> params = new HashMap<>();
                       params.put("page", "1");
                       params.put("limit", items.size() > 40 ?  "39" : "" +(items.size() - 1));
                       Map<String, String> reqparams = HttpHelper.buildRequestParams(params, activity);
                       RetrofitClient.create("https://shop-api.example").api.getProductList(reqparams)
                               .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                               .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                               .subscribe(new HomeDataObserver(this, activity));
                   } else {
                       // Otherwise the list is emptied and page 1 is loaded from scratch.
                       items.clear();
                       adapter.notifyDataSetChanged();
                       page = 1;
                       loadPage(1);
                   }
               }
               }



        // The banner row is shown only on first launch; the null check keeps this from failing
        // before the adapter has set bannerLayout.
        if (adapter.bannerLayout != null) {
            adapter.bannerLayout.setVisibility(AppState.isFirstLaunch ? View.VISIBLE : View.GONE);
        }

    }
    @Override
    public void onStop() {

        super.onStop();

        // Stops the banner's auto-advance by removing its task from its handler, only if banners
        // were loaded; exceptions from it are caught and ignored.
        if (adapter != null) {
            try {

                    if (adapter.banner != null && bannerUrls.size() > 0) {
                        Banner banner = adapter.banner;
                        banner.handler.removeCallbacks(banner.task);
                    }

            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onPageSelected(int position) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 returning RESULT_OK; data must be non-null then, since
        // getExtras is called on it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Bundle bundle = data.getExtras();
                String cityName = bundle.getString("city");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fetches banner and course data for the header. On a code "1" response with non-null data it
     * clears and refills bannerUrls from bannerOutputList[].url and courseItems from
     * courseListOutput entries, then hands both to the adapter. On any other response both lists
     * keep their old contents. The loading indicator shown first is dismissed in both callbacks.
     */
    private void loadBanners() {
        activity.showLoading();
        Map<String, String> params = new HashMap<>();
        Map<String, String> reqparams = HttpHelper.buildRequestParams(params, activity);

        NetSubscriber onNext = new NetSubscriber(activity) {
            JsonArray dataArray;
            @Override
            public void onError(Throwable e) {
                Log.e("MainActivity", "onError  e=" + e);
                activity.dismissLoading();
                e.printStackTrace();
            }

            @Override
            public void onNext(Object response) {
                JsonObject jsonObject = (JsonObject) response;
                activity.dismissLoading();
                JsonObject jo1 = HttpHelper.handleResponse(jsonObject, activity, "POSTERLIST");
                if (jo1 != null) {

                    if (TextHelper.jsonFieldEquals(jo1, "code","1")) {
                        if (!jo1.get("data").isJsonNull()) {
                            String value = jo1.get("data").toString();
                            TextHelper.logInfoConcat("onNext  value=home1", value, "HomePageFragment");
                            // Cleared only after a valid payload arrives, so a failed request
                            // leaves the previous banners in place.
                            bannerUrls.clear();
                            courseItems.clear();
                            JsonObject jo = UserApi.parseJsonObject(value);
                            if(jo != null && jo.has("bannerOutputList") && jo.get("bannerOutputList").isJsonArray()) {
                                dataArray = jo.get("bannerOutputList").getAsJsonArray();
                                int size = dataArray.size();
                                for (int i = 0; i < size; i++) {
                                    JsonElement objEl = dataArray.get(i);
                                    JsonObject obj = objEl.getAsJsonObject();

                                    bannerUrls.add(UserApi.getJsonString(obj,"url"));

                                }
                            }
                            if(jo != null && jo.has("courseListOutput") && jo.get("courseListOutput").isJsonArray()) {
                                dataArray = jo.get("courseListOutput").getAsJsonArray();
                                int size = dataArray.size();
                                for (int i = 0; i < size; i++) {
                                    JsonElement objEl = dataArray.get(i);
                                    JsonObject obj = objEl.getAsJsonObject();
                                    // Course fields map onto ActBean setters: views into hot,
                                    // cover into url, earn into canbuy and type into storeType.
                                    current = new ActBean();
                                    current.setBid(UserApi.getJsonString(obj,"id"));
                                    current.setTitle(UserApi.getJsonString(obj,"title"));
                                    current.setHot(UserApi.getJsonString(obj,"views"));
                                    current.setPriceStr(UserApi.getJsonString(obj,"price"));
                                    current.setUnit(UserApi.getJsonString(obj,"unit"));
                                    current.setUrl(UserApi.getJsonString(obj,"cover"));
                                    current.setCanbuy(UserApi.getJsonString(obj,"earn"));
                                    current.setStoreType(UserApi.getJsonString(obj,"type"));
                                    courseItems.add(current);

                                }
                            }
                            // Adapter errors are caught here so they do not reach NetSubscriber.
                            try {
                                adapter.setShops(courseItems);
                                adapter.setBannerUrls(bannerUrls);
                            } catch (Exception e) {

                            }


                        }
                    }
                }
            }
        };

        RetrofitClient.create("https://shop-api.example").api.getHomepageData(reqparams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    @Override
    public void onPause() {

        super.onPause();

        pauseTime = System.currentTimeMillis();
        // Appends a visit record: a fixed label, the start and pause times in seconds formatted by
        // TimeUtils, and the duration in whole seconds; resumed at 1,000,000 ms and paused at
        // 1,065,500 ms gives "65".
        AppState.bannerList.add(new ActBean2("发现", TimeUtils.formatDateTimeGmt8(startTime/1000 + ""),
                TimeUtils.formatDateTimeGmt8(pauseTime/1000 + ""), (pauseTime - startTime)/1000 + ""));
    }

    @Override
    public void onStart() {
        // Re-sends the banner URLs kept from the last load, e.g. after onStop halted the banner.
        super.onStart();
        if (adapter != null) {
            try {
                adapter.setBannerUrls(bannerUrls);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Shows the last saved first page at once, then fetches fresh data. It starts loadBanners,
     * rebuilds items from the JSON array that loadPage saved under "date2", and 100 ms later calls
     * loadPage(1) if still attached. Without a saved copy it leaves a single blank entry and shows
     * the empty view. If parsing throws, loadPage(1) runs at once instead.
     */
    public void loadCachedData(){
        HomePageFragment.this.loadBanners();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("homedate", Context.MODE_PRIVATE);
        final String ajson = sharedPreferences.getString("date2", null);

        items.clear();
        try {
            if (ajson != null) {

                // The saved array is Gson output of items, read back here with org.json by field
                // names such as bid, title and priceStr; only these eight fields are restored.
                // loadPage saves the list with its blank first entry, so that entry comes back as
                // index 0 too.
                JSONArray jsonArray = new JSONArray(ajson);
                int length = jsonArray.length();
                for (int j = 0; j < length; j++) {
                    JSONObject obj = jsonArray.getJSONObject(j);
                    ActBean current = new ActBean();

                    current.setBid(UserApi.getOrgJsonString(obj,"bid"));
                    current.setTitle(UserApi.getOrgJsonString(obj,"title"));
                    current.setCanbuy(UserApi.getOrgJsonString(obj,"canbuy"));
                    current.setHot(UserApi.getOrgJsonString(obj,"hot"));
                    current.setPriceStr(UserApi.getOrgJsonString(obj,"priceStr"));
                    current.setUnit(UserApi.getOrgJsonString(obj,"unit"));
                    current.setUrl(UserApi.getOrgJsonString(obj,"url"));
                    current.setStatus(UserApi.getOrgJsonString(obj,"status"));
                    items.add(current);
                }
                adapter.notifyDataSetChanged();


                if (items.size() > 0) {
                    emptyView.setVisibility(View.GONE);

                } else {
                    emptyView.setVisibility(View.VISIBLE);

                }
            } else {
                // With no saved copy, a blank entry is added only if the list is empty; since
                // items was just cleared, the list ends with exactly that one entry and the empty
                // view shows.
                if(items.size() == 0) {
                    current = new ActBean();
                    items.add(current);
                }
                adapter.notifyDataSetChanged();


                if (items.size() != 1) {
                    emptyView.setVisibility(View.GONE);

                } else {
                    emptyView.setVisibility(View.VISIBLE);

                }
            }
            // Posted 100 ms later on a new Handler for this thread; isAdded covers the case where
            // the fragment was detached in between.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!HomePageFragment.this.isAdded()) {

                    } else {
                        page = 1;
                        loadPage(1);
                    }
                }

            }, 100);
        } catch (Exception e) {
            // Any parse or view error above falls through to loading page 1 directly, again only
            // while attached.
            if (HomePageFragment.this.isAdded()) {
                page = 1;
                loadPage(1);
            }

        }
    }

    List<ActBean> actItems = new ArrayList<>();

    public int pendingCount = 0;
    private Handler mHandler2 = new Handler(Looper.getMainLooper());

    /**
     * Requests page pageindex with 20 items per page and merges the response into items. The
     * callback reads the page field, not pageindex, both to compare against totalPage and to
     * decide whether to reset the list, so callers set page first, as the calls here do with 1.
     * Page 1 replaces the list with a blank entry followed by the new items and is saved for
     * loadCachedData; later pages append.
     */
    public void loadPage(final int pageindex) {
        activity.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + pageindex);
        params.put("limit", "" + 20);
        Map<String, String> reqparams = HttpHelper.buildRequestParams(params, activity);

        NetSubscriber onNext = new NetSubscriber(activity) {
            JsonArray dataArray;
            @Override
            public void onError(Throwable e) {
                Log.e("MainActivity", "onError  e=" + e);
                activity.dismissLoading();
                e.printStackTrace();
                // Ends the load-more animation on failure as well as on success.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(Object response) {
                JsonObject jsonObject = (JsonObject) response;
                activity.dismissLoading();
                JsonObject jo1 = HttpHelper.handleResponse(jsonObject, activity, "POSTERLIST");
                refreshLayout.finishLoadMore();
                // The empty view and isUploading are set from the list as it was before this
                // response, and set again below once it is merged; more than one entry means real
                // products exist besides the blank one.
                if(items.size() > 1){
                    emptyView.setVisibility(View.GONE);
                    AppState.isUploading = true;
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    AppState.isUploading = false;
                }
                if (jo1 != null) {
                    if (TextHelper.jsonFieldEquals(jo1, "code","1")) {
                        if (!jo1.get("data").isJsonNull()) {
                            String value = jo1.get("data").toString();
                            Log.i("HomePageFragment", "onNext  value=home1" + value);
                            JsonObject jo = UserApi.parseJsonObject(value);
                                if(jo != null && jo.has("dataList") && jo.get("dataList").isJsonArray()) {
                                    dataArray = jo.get("dataList").getAsJsonArray();
                                // With totalPage 3, page 2 hides the footer text, page 3 shows it,
                                // and page 4 shows a no-more message and returns before touching
                                // items.
                                if(jo.has("totalPage")){
                                    int totalpage = UserApi.getJsonInt(jo, "totalPage");
                                    if (totalpage > page) {
                                        footerText.setVisibility(View.GONE);
                                    } else {
                                        footerText.setVisibility(View.VISIBLE);
                                    }
                                    // Enabled here because load-more starts off in onCreateView.
                                    refreshLayout.setEnableLoadMore(true);
                                    if(totalpage < page){
                                       activity.runOnUiThread(new NoMoreToastRunnable(HomePageFragment.this));
                                        return;

                                    }
                                }
                                // The blank entry at index 0 is re-added whenever the first page
                                // is loaded.
                                if(page == 1) {
                                    items.clear();
                                    current = new ActBean();
                                    items.add(current);
                                }

                            int size = dataArray.size();
                            for (int i = 0; i < size; i++) {
                                JsonElement objEl = dataArray.get(i);
                                JsonObject obj = objEl.getAsJsonObject();
                                current = new ActBean();
                                current.setBid(UserApi.getJsonString(obj, "id"));
                                current.setTitle(UserApi.getJsonString(obj,"title"));
                                current.setHot(UserApi.getJsonString(obj,"cycle"));
                                current.setPriceStr(UserApi.getJsonString(obj,"price"));
                                current.setUnit(UserApi.getJsonString(obj,"unit"));
                                current.setUrl(UserApi.getJsonString(obj,"img"));
                                current.setCanbuy(UserApi.getJsonString(obj,"earn"));

                                // Commission rate is 100 minus speed: a speed with a decimal point
                                // such as "12.5" becomes "87.5" passed to formatRate, while an
                                // integer speed such as "30" gives "70" directly.
                                if(UserApi.getJsonString(obj,"speed").contains(".")){
                                    current.setCommissionRate(common.util.ToastUtils.formatRate(
                                            "" + (100.0 - UserApi.getJsonDouble(obj,"speed"))));
                                }else{
                                    current.setCommissionRate("" + (100 - UserApi.getJsonInt(obj,"speed")));
                                }
                                current.setStoreType(UserApi.getJsonString(obj,"type"));
                                current.setStatus(UserApi.getJsonString(obj,"status"));
                                // Both storeType and islock take the same "type" value.
                                current.setIslock(UserApi.getJsonString(obj,"type"));
                                current.setHas_agency(UserApi.getJsonString(obj,"hasAgency"));
                                current.setPassword(UserApi.getJsonString(obj,"encryptPassword"));
                                // An end time is set only for a positive remaining-seconds value:
                                // subplusSec 60 gives 2000 + 60 * 1000 = 62000 ms.
                                if(UserApi.getJsonLong(obj,"subplusSec") > 0){
                                    long myTime = 2000 + UserApi.getJsonLong(obj,"subplusSec") * 1000;
                                    current.setEndTime(myTime);
                                }
                                items.add(current);


                            }


                            // Only a first page with real products is saved, so a first page with
                            // no products leaves the earlier saved list in place. Gson serializes
                            // items including the blank first entry, and editor.clear() first
                            // drops any other keys in that preferences file.
                            if (page == 1 && items.size() > 1) {
                                SharedPreferences.Editor editor = activity.getSharedPreferences("homedate", Context.MODE_PRIVATE).edit();
                                Gson gson = new Gson();
                                //转换成json数据，再保存
                                String strJson = gson.toJson(items);
                                editor.clear();
                                editor.putString("date2", strJson);
                                editor.commit();
                            }

                            adapter.notifyDataSetChanged();
                        }

                            // Applies the same rule as above to the merged list; this block runs
                            // only when the response had code "1" and non-null data.
                            if(items.size() > 1){
                                emptyView.setVisibility(View.GONE);
                                AppState.isUploading = true;
                            }else{
                                emptyView.setVisibility(View.VISIBLE);
                                AppState.isUploading = false;
                            }
                        }
                    }

                }
            }
        };

        // Same endpoint as the refresh in onResume; callbacks arrive on the main thread, so they
        // touch views directly.
        RetrofitClient.create("https://shop-api.example").api.getProductList(reqparams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

}
