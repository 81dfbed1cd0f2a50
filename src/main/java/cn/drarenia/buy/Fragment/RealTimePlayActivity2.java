/*
 * Shows a course detail screen built from the intent's "bid" course id and "type" play type.
 * onCreate binds the title bar, the optional video player (type "1"), the related-course list and
 * either the detail WebView (type "0") or the bottom layout, then posts a token request whose
 * callback receives this activity. Public fields such as actList, adapter, videoUrl, courseTypeId
 * and the text views let those callbacks and subscribers reach the screen's state. On resume the
 * player is resumed or restarted first, then a related-course refetch is posted on refreshHandler
 * after 300 ms. onPause cancels that pending refetch and pauses the player.
 */
package cn.drarenia.buy.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.baiduyun.MyStandardVideoPlayer;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.RoundRelativeLayout;

import com.gyf.immersionbar.ImmersionBar;

import app.activity.list.RealTimeAdapter2;
import app.account.CourseDetailCallback2;
import app.account.FinishClickListener2;
import app.account.RealTimePlayClickListener;
import app.account.RealTimePlayLogger;
import app.account.RealTimeProductSubscriber;
import app.account.JsWebViewClient;
import app.account.WebChromeHandler;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jsoup.Jsoup;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class RealTimePlayActivity2 extends BaseActivity2 {

    public RecyclerView recyclerView;
    public String playType;
    public String videoUrl;
    public String courseId;
    public boolean isStop = false;
    /**
     * Held as a field so onPause can remove the delayed related-course task that onResume posts to
     * it.
     */
    private final Handler refreshHandler = new Handler();

    public String htmlHead = "<html><body topmargin=0px leftmargin=17px rightmargin=17px bottommargin=20px><style>* {font-size:14px;line-height:18px;}p {color:#111111;} img{ width:100%; height:auto;}</style>";
    public List<ActBean> actList = new ArrayList<>();
    public RealTimeAdapter2 adapter;
    public MyStandardVideoPlayer videoPlayer;
    public LinearLayout contentLayout;
    public WebView detailWebView;

    public TextView firstText, secondText, thirdText, fourthText;
    public String courseTypeId;

    @SuppressLint({"JavascriptInterface", "local_obj"})
    public void loadRichText(WebView webView, String richText) throws UnsupportedEncodingException {
        webView.clearCache(true);
        webView.getSettings().setAllowFileAccess(false);// 设置禁止访问文件数据
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        //关闭webview中缩放按钮
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSaveFormData(false);

        webView.addJavascriptInterface(new SourceBridge(), "local_obj");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setClickable(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        Document htmlDocument = Jsoup.parse(richText);
        for (Element ele : htmlDocument.select("img")) {
            if (ele.outerHtml() != null && ele.outerHtml().length() > 0) {
                ele.attr("width", "100%");
                ele.attr("height", "auto");
            }
        }
        webView.loadDataWithBaseURL(null, htmlDocument.html(), "text/html", "utf-8", null);
        webView.setWebViewClient(new JsWebViewClient(this));
        webView.setWebChromeClient(new WebChromeHandler(this,webView));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492985);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImmersionBar.with(this)
                //设置status_bar背景颜色
                .statusBarColor(2131099974)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        Intent intent = getIntent();
        courseId = intent.getStringExtra("bid");
        playType = intent.getStringExtra("type");

        // Caps the shared page stack: with three or more entries and a non-null oldest one, that
        // oldest activity is finished and removed, and this one is then appended, so a stack of 3
        // goes to 2 and back to 3. Any exception during that cleanup is ignored.
        if (AppState.pageStack.size() > 2 && AppState.pageStack.get(0) != null) {
            try {
                AppState.pageStack.get(0).finish();
                AppState.pageStack.remove(0);
            } catch (Exception e) {
            }
        }
        AppState.pageStack.add(this);

        View titleView = findViewById(R.id.title_view);

        LinearLayout titleLayout = titleView.findViewById(R.id.title_layout);


        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // Adjusts the params in place before the first layout, so the top margin of
        // AppState.statusBarHeight pixels applies without setLayoutParams.
        linearLayoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        titleLayout = titleView.findViewById(R.id.back_btn);
        titleLayout.setOnClickListener(new FinishClickListener2(this));

        TextView textView = titleView.findViewById(R.id.new_title);
        textView.setText("课程详情");

        // Requires a non-null playType because equals is called on it directly; only "1" sets up
        // the player, its rounded surface container with radius 15, the fullscreen listener and
        // the playback logger.
        if (playType.equals("1")) {
            videoPlayer = findViewById(R.id.video_player);
            RoundRelativeLayout surfaceContainer = videoPlayer.findViewById(R.id.surface_container);
            surfaceContainer.setRadius(15.0f);
            if (videoPlayer != null) {
                videoPlayer.getFullscreenButton().setOnClickListener(new RealTimePlayClickListener(this));
                videoPlayer.setVideoAllCallBack(new RealTimePlayLogger(this));
                videoPlayer.setAutoFullWithSize(true);
            }
        }
        recyclerView = findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        // Bound for every play type, unlike the player, which is looked up only for "1".
        contentLayout = findViewById(R.id.content_layout);
        adapter = new RealTimeAdapter2(actList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        LinearLayout bottomLayout = findViewById(R.id.bottom_layout);
        detailWebView = findViewById(R.id.detail_web_view);
        // "0" shows the WebView and hides the bottom layout; every other value shows the bottom
        // layout and hides the WebView.
        if (playType.equals("0")) {
            bottomLayout.setVisibility(View.GONE);
            detailWebView.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            detailWebView.setVisibility(View.GONE);
        }

        firstText = findViewById(R.id.first_text);
        secondText = findViewById(R.id.second_text);
        thirdText = findViewById(R.id.third_text);
        fourthText = findViewById(R.id.fourth_text);
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", courseId);
        String url = "https://app-api.example/api/v1/course/detail";
        // The request carries only the course id; CourseDetailCallback2 gets this activity, and
        // showLoading was called just before the post.
        HttpHelper.postTokenRequest(map, this, this.getApplication(), url, "m1", new CourseDetailCallback2(this));
    }

    /**
     * Registered as local_obj by loadRichText, so showSource runs when page JavaScript calls it.
     */
    public final class SourceBridge {
        // 从页面源码中取出隐藏的 Message 值并提示
        @JavascriptInterface
        public void showSource(String htmlString) {
            Log.e("SourceLog", "onReceivedError:" + htmlString);
            // A marker found at index 0 is skipped by the > 0 test. For example, <input
            // id="Message" name="Message" value="Saved" type="hidden"> has the marker at index 1.
            // After the marker is stripped, the text before keyword2 is Saved, which is logged and
            // shown as a toast.
            if (htmlString.indexOf("input id=\"Message\" name=\"Message\" value=\"") > 0) {
                String keyword = "input id=\"Message\" name=\"Message\" value=\"";
                String keyword2 = "\" type=\"hidden\"";
                if (htmlString.indexOf(keyword) > 0) {
                    if (htmlString.indexOf(keyword2) > 0) {
                        String s = htmlString.substring(htmlString.indexOf(keyword));
                        s = s.replace(keyword, "");
                        String s1 = s.substring(0, s.indexOf(keyword2));

                        Log.e("MessageLog", s1);
                        ToastUtils.show(s1);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only play type "1" has a player to release.
        if (playType.equals("1")) {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing every pending callback means a pause within 300 ms of resuming cancels that
        // refetch; the next onResume posts a fresh one.
        refreshHandler.removeCallbacksAndMessages(null);
        if (playType.equals("1")) {
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playType.equals("1")) {
            // The player path is skipped while isStop is true. Otherwise isInPlayingState decides
            // between resuming the player and calling setUp with videoUrl followed by
            // startPlayLogic.
            if (videoPlayer != null && !isStop) {
                boolean isPlay = videoPlayer.isInPlayingState();
                if (isPlay) {
                    videoPlayer.onVideoResume();
                } else {
                    videoPlayer.setUp(videoUrl, true, null);
                    videoPlayer.startPlayLogic();
                }
            }
        }

        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The previous related courses are dropped from actList before the new page is
                // requested.
                actList.clear();
                Objects.requireNonNull(RealTimePlayActivity2.this);
                HashMap<String, String> map = new HashMap<>();
                // Requests the first page, at most three items, leaving out the current course
                // through notId and filtering by courseTypeId, which is null unless other code has
                // set it.
                map.put("notId", courseId);
                map.put("page", "1");
                map.put("limit", "3");
                map.put("courseTypeId", courseTypeId);
                Map<String, String> actKey = HttpHelper.buildRequestParams(map, RealTimePlayActivity2.this);
                // The call runs on the RxJava io scheduler and is observed on the Android main
                // thread, so RealTimeProductSubscriber, given this activity twice, receives its
                // results on the UI thread.
                RetrofitClient.create("https://app-api.example").api.listCourses(actKey)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new RealTimeProductSubscriber(RealTimePlayActivity2.this, RealTimePlayActivity2.this));
            }
        }, 300);

    }

}
