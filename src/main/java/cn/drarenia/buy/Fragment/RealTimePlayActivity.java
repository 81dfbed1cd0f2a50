/*
 * Shows a course detail screen: onCreate reads the course id and play type from the launching
 * intent, wires the title bar, the optional video player and a vertical list of related courses,
 * then posts a token request for the course detail whose callback receives this activity. Most
 * state is held in public fields (actList, adapter, videoUrl, courseTypeId, the text views,
 * detailWebView), so the callbacks and subscribers handed this activity can reach it. loadRichText
 * renders HTML into a WebView that exposes SourceBridge to page scripts. Each resume schedules a
 * 300 ms delayed refetch of up to three related courses and resumes or restarts the player. For
 * play type "1", pause pauses the player and destroy releases it.
 */
package cn.drarenia.buy.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import app.activity.list.ActAdapter;
import app.account.CourseDetailCallback;
import app.account.FinishClickListener;
import app.account.VideoPlayClickListener;
import app.account.RealTimeLogListener;
import app.account.ProductListSubscriber;
import app.account.CustomWebViewClient;
import app.account.ProgressWebChromeClient;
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

public class RealTimePlayActivity extends BaseActivity2 {

    public RecyclerView recyclerView;
    public String playType;
    public String videoUrl;
    public String courseId;
    public boolean isStop = false;

    public String htmlHead = "<html><body topmargin=0px leftmargin=17px rightmargin=17px bottommargin=20px><style>* {font-size:14px;line-height:18px;}p {color:#111111;} img{ width:100%; height:auto;}</style>";
    /**
     * Backs the list shown by the RecyclerView; the same instance is passed to ActAdapter in
     * onCreate, and onResume clears it before each refetch.
     */
    public List<ActBean> actList = new ArrayList<>();
    public ActAdapter adapter;
    public MyStandardVideoPlayer videoPlayer;
    public LinearLayout contentLayout;
    public WebView detailWebView;
    public ProgressBar progressBar;
    public TextView firstText, secondText, thirdText, fourthText;
    /**
     * Sent as the courseTypeId filter of the related-course request; nothing in this class assigns
     * it, so until other code sets it the map holds null for that key.
     */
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
        // Only img elements whose outer html is non-null and non-empty are passed the "width"/"100%" and
        // "height"/"auto" pairs. Other images are left untouched.
        for (Element ele : htmlDocument.select("img")) {
            if (ele.outerHtml() != null && ele.outerHtml().length() > 0) {
                ele.attr("width", "100%");
                ele.attr("height", "auto");
            }
        }
        webView.loadDataWithBaseURL(null, htmlDocument.html(), "text/html", "utf-8", null);
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this,webView));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setContentView(2131492984);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImmersionBar.with(this)
                //设置status_bar背景颜色
                .statusBarColor(2131099974)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        Intent intent = getIntent();
        courseId = intent.getStringExtra("bid");
        playType = intent.getStringExtra("type");

        AppState.isSigned = true;
        // Caps the shared page stack: when it already holds three or more entries and the oldest
        // is non-null, that oldest activity is finished and dropped before this one is appended.
        // For example, a stack of 3 shrinks to 2, then grows back to 3 with this activity last.
        // Exceptions from finish or remove are swallowed so setup continues.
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
        // Edits the existing params before the first layout pass, so no setLayoutParams call is
        // needed. The top margin is AppState.statusBarHeight pixels.
        linearLayoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        titleLayout = titleView.findViewById(R.id.back_btn);
        titleLayout.setOnClickListener(new FinishClickListener(this));
        progressBar = findViewById(R.id.progressBar);
        TextView textView = titleView.findViewById(R.id.new_title);
        textView.setText("课程详情");

        // playType must be non-null here because equals is called on it directly, so the intent
        // has to carry a "type" extra. Only the exact string "1" looks up the player, rounds its
        // surface container with radius 15 and attaches the fullscreen listener and playback
        // callback.
        if (playType.equals("1")) {
            videoPlayer = findViewById(R.id.video_player);
            contentLayout = findViewById(R.id.content_layout);
            RoundRelativeLayout surfaceContainer = videoPlayer.findViewById(R.id.surface_container);
            surfaceContainer.setRadius(15.0f);
            if (videoPlayer != null) {
                videoPlayer.getFullscreenButton().setOnClickListener(new VideoPlayClickListener(this));
            }
            videoPlayer.setAutoFullWithSize(true);
            videoPlayer.setVideoAllCallBack(new RealTimeLogListener(this));
        }
        recyclerView = findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        adapter = new ActAdapter(actList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        LinearLayout bottomLayout = findViewById(R.id.bottom_layout);
        detailWebView = findViewById(R.id.detail_web_view);
        // Only "0" shows the detail WebView and hides the bottom layout; "1" or any other value
        // does the reverse, so the two are never visible at the same time.
        if (playType != null && playType.equals("0")) {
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
        // The detail request carries only the course id from the intent; the "m1" argument and the
        // callback, which holds this activity, are handed to HttpHelper as given.
        HttpHelper.postTokenRequest(map, this, this.getApplication(), url, "m1", new CourseDetailCallback(this));
    }

    /**
     * Exposed to page JavaScript as local_obj by loadRichText; showSource is called from page
     * scripts, not from Java code in this class.
     */
    public final class SourceBridge {
        // 从页面源码中取出隐藏的 Message 值并提示
        @JavascriptInterface
        public void showSource(String htmlString) {
            Log.e("SourceLog", "onReceivedError:" + htmlString);
            // The strict > 0 test ignores a marker that starts at index 0. For example, with
            // <input id="Message" name="Message" value="Hi" type="hidden"> the marker begins at
            // index 1. replace strips every copy of it from the substring, leaving Hi"
            // type="hidden">. Cutting before keyword2 then yields Hi, which is logged and toasted.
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
        // Releases the player only for play type "1", the only case where videoPlayer was looked
        // up.
        if (playType.equals("1")) {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback on leaving the screen; onResume later chooses between resuming it and
        // starting it again.
        if (playType.equals("1")) {
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts its task on a new local Handler, 300 ms later. Nothing in onPause
        // removes it, so the refetch still runs if the screen is left within that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Emptying the list and notifying the adapter first leaves the related-course list
                // blank until the subscriber handles the new page.
                actList.clear();
                adapter.notifyDataSetChanged();
                Objects.requireNonNull(RealTimePlayActivity.this);
                HashMap<String, String> map = new HashMap<>();
                // Asks for page 1 with at most three items, excludes the current course through
                // notId and filters by courseTypeId. buildRequestParams produces the parameter map
                // that is actually sent.
                map.put("notId", courseId);
                map.put("page", "1");
                map.put("courseTypeId", courseTypeId);
                map.put("limit", "3");
                Map<String, String> actKey = HttpHelper.buildRequestParams(map, RealTimePlayActivity.this);
                // The request is subscribed on the RxJava io scheduler and observed on the Android
                // main thread, so ProductListSubscriber, given this activity as both arguments,
                // receives results on the UI thread.
                RetrofitClient.create("https://app-api.example").api.listCourses(actKey)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ProductListSubscriber(RealTimePlayActivity.this, RealTimePlayActivity.this));
            }
        }, 300);

        if (playType.equals("1")) {
            // When isStop is true, the player is left alone; this class never sets it. videoUrl is
            // likewise never assigned here, so setUp gets whatever it holds.
            if (videoPlayer != null && !isStop) {
                // A player already in a playing state is only resumed; otherwise it is set up
                // again from videoUrl and playback is started.
                boolean isPlay = videoPlayer.isInPlayingState();
                if (isPlay) {
                    videoPlayer.onVideoResume();
                } else {
                    videoPlayer.setUp(videoUrl, true, null);
                    videoPlayer.startPlayLogic();
                }
            }
        }
    }
}
