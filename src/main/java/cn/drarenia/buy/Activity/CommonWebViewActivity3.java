/*
 * Shows one course chapter as HTML in a WebView, with a header back button, an offline panel and
 * previous/next buttons that move between chapters. onCreate reads the chapter id and study status
 * from the Intent, wires the views, then posts the id to the course detail endpoint.
 * loadHtmlContent renders a given HTML string and records it in loadedUrls, which the reload
 * button reads back. chapterList, currentIndex and chapterDone are public and are read by the
 * buttons, but nothing in this class assigns them beyond their defaults. Chapter navigation starts
 * CommonWebViewActivity4 and finishes this screen, so the two screens take turns.
 */
package cn.drarenia.buy.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.NocticeBean;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.AboutStoreWebContentCallback;
import app.listener.CommonWebChromeClient4;
import app.listener.CommonWebViewClient4;
import app.listener.CountdownRunnable;
import app.listener.DragTouchListener2;
import app.listener.ExamStatusCallback;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.jsoup.Jsoup;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class CommonWebViewActivity3 extends BaseActivity2 {
  public static final int START_INDEX=0;
  public WebView webView = null;
  public ProgressBar topProgress;
  public TextView titleText,subtitleText;
  public TextView noticeText,prevButton,nextButton,labelText;
  public ProgressBar loadingBar;
  public Timer timer;
  /**
   * Holds the raw HTML strings passed to loadHtmlContent, not URLs. The last entry is the page the
   * reload button renders again, and every load appends, so a reload adds the same string once
   * more.
   */
  public ArrayList<String> loadedUrls = new ArrayList();
  public View offlineView;
  /**
   * Position of the current chapter in chapterList. The next and previous buttons read the entries
   * at currentIndex+1 and currentIndex-1, so a neighbour must exist on the side being used.
   */
  public int currentIndex,tempIndex;
  public String htmlHeader="<html>"
          + "<body topmargin=0px leftmargin=17px rightmargin=17px bottommargin=20px>"
          + "<style>* {font-size:14px;line-height:18px;}p {color:#111111;} img{ width:100%; height:auto;}</style>";
  public String studyStatus,courseId;
  public List<NocticeBean> chapterList=new ArrayList<>();
  /**
   * Stays false unless set from outside this class. While it is false, the next button only shows
   * a toast.
   */
  public boolean chapterDone;
  /**
   * Requests course promotion info with the common request parameters built for this activity. The
   * call runs on the io scheduler, and ExamStatusCallback, given this activity for both of its
   * arguments, receives the result on the main thread.
   */
  public static void fetchCourse(CommonWebViewActivity3 Act) {
    Map<String, String> dataMap = HttpHelper.buildRequestParams(new HashMap<>(),Act);
    RetrofitClient.create("https://api.shop.example")
            .api
            .getCoursePromoteInfo(dataMap)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ExamStatusCallback(Act,Act));
  }
  @SuppressLint("JavascriptInterface")
  public void loadHtmlContent(WebView webView, String pageHtml) throws UnsupportedEncodingException {
    // Drops cached resources so images referenced by the page are fetched again on each load.
    webView.clearCache(true);
    webView.getSettings().setAllowFileAccess(true); //设置可以访问文件
    webView.getSettings().setJavaScriptEnabled(true);//设置调用js脚本
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

    webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setAppCacheEnabled(true);
    webView.getSettings().setDomStorageEnabled(true); // 支持DOM
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setBuiltInZoomControls(false);

    webView.getSettings().setSaveFormData(false);
    webView.addJavascriptInterface(new JsBridge(), "local_obj");
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
    webView.getSettings().setSupportMultipleWindows(true);//支持多窗口
    webView.setClickable(true);
    // Jsoup wraps a fragment in html, head and body, so doc.html() is a full document even when
    // pageHtml is only body content.
    Document doc = Jsoup.parse(pageHtml);
    // 图片宽度撑满，高度自适应
    for (Element element : doc.select("img")) {
      // Only img elements whose outer html is non-empty get the full-width attributes. Others keep their
      // own size.
      if(element.outerHtml()!=null&&element.outerHtml().length()>0)
      {
        // For example, <img src=a.png width=300> becomes width="100%" height="auto", so the image
        // scales to the WebView's width.
        element.attr("width","100%");
        element.attr("height","auto");
      }

    }

    //先将网页文本内容加载完成
    webView.loadDataWithBaseURL(null,  doc.html(), "text/html", "utf-8", null);
    // The original string is stored, not the rewritten doc.html(), so a reload parses and rewrites
    // it again.
    loadedUrls.add(pageHtml);
    // The clients are attached after loadDataWithBaseURL is called, and each call replaces them
    // with new instances that get this activity and the WebView.
    webView.setWebViewClient(new CommonWebViewClient4(this,webView) );
    webView.setWebChromeClient(new CommonWebChromeClient4(this,webView) );
  }

  public final class JsBridge {

  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview_common3);
    ImmersionBar.with(this)
            .statusBarColor(R.color.white)   //状态栏颜色
            .keyboardEnable(true)
            .autoStatusBarDarkModeEnable(true, 0.2f) // 自动状态栏字体变色
            .init();
    // studyStatus is compared in the next button handler without a null check, so this extra must
    // be present before that button is used.
    studyStatus=getIntent().getStringExtra("studyStatus");
    courseId=getIntent().getStringExtra("id");
    webView = findViewById(R.id.webview);
    topProgress=findViewById(R.id.topProgress);
    View headerView=findViewById(R.id.title_layout) ;
    LinearLayout llayout=headerView.findViewById(R.id.statusBarView);
    LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) llayout.getLayoutParams();
    // Pushes the header's status bar view down by the status bar height so the header content
    // starts below the system status bar.
    lp.setMargins(0,AppState.statusBarHeight,0,0);
    LinearLayout leftTab = headerView.findViewById(R.id.backLayout);
    leftTab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Matches the hardware back key: it steps back through WebView history first and closes
        // the screen only when there is none.
        if (webView.canGoBack()) {
          webView.goBack();
        }else{
          CommonWebViewActivity3.this.finish();
        }
      }
    });
    TextView rightText = headerView.findViewById(R.id.titleText);
    rightText.setText("营销推广公开课");

    View bgT=findViewById(R.id.TopBg);
    // mutate() gives this view its own copy of the drawable, so the alpha (33 of 255) does not
    // change other views that share the same background resource.
    bgT.getBackground().mutate().setAlpha(33);
    offlineView=findViewById(R.id.offlineView);

    Button reloadButton = offlineView.findViewById(R.id.btnReload);
    reloadButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //有网络就重新加载，否则显示离线页面
        if (!BaseActivity2.isNetworkAvailable()) {
          webView.setVisibility(View.GONE);
          offlineView.setVisibility(View.VISIBLE);
        } else {
          webView.setVisibility(View.VISIBLE);
          offlineView.setVisibility(View.GONE);
          try{
            // Re-renders the most recent entry of loadedUrls rather than requesting the chapter
            // from the server again.
            loadHtmlContent(webView,loadedUrls.isEmpty()?"":loadedUrls.get(loadedUrls.size()-1));
          }catch (UnsupportedEncodingException e) {
            // An encoding failure closes the screen instead of leaving the offline panel hidden
            // over an empty page.
            finish();
            e.printStackTrace();
          }
        }
      }
    });

    titleText= findViewById(R.id.tItleText);
    subtitleText= findViewById(R.id.subtitleText);
    labelText=findViewById(R.id.LabelText);
    TextView ShareBtn=findViewById(R.id.ShareBtn);
    LinearLayout ShareDrag=findViewById(R.id.shardrag);
    // 获取当前设备的屏幕宽度和高度
    WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    // Screen size in pixels is read once here and kept in public fields of the activity, which is
    // passed to the share view's drag listener.
    screenWidth = displayMetrics.widthPixels;
    screenHeight = displayMetrics.heightPixels;
    ShareDrag.setOnTouchListener(new DragTouchListener2(this,ShareDrag));
    noticeText= findViewById(R.id.noticeText);
    loadingBar=findViewById(R.id.loadingBar);
    prevButton=findViewById(R.id.leftBtn);
    nextButton=findViewById(R.id.rightBtn);
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(!chapterDone){
          ToastUtils.showToast("请先完成当前课程章节学习");
          return;
        }
        // The button text picks the action. "参加考试" opens the questionnaire and closes this screen,
        // "查看证书" opens the share screen and keeps this one open, and any other text moves on to
        // the next chapter.
        if(nextButton.getText().equals("参加考试")){
          UserApi.clearCacheAndOpenQuestionnaire(CommonWebViewActivity3.this);
          finish();
          return;
        }else if(nextButton.getText().equals("查看证书")){
          startActivity(new Intent(CommonWebViewActivity3.this,My_Share_Activity.class));
          return;
        }
        // Needs a chapter after the current one. For example, with 3 chapters and currentIndex 1,
        // this reads index 2.
        NocticeBean notice=chapterList.get(currentIndex+1);
        // Only a studyStatus of "1" moves on; any other value leaves the screen as it is. A next
        // chapter of type "1" opens no new screen, but this one still finishes.
        if(studyStatus.equals("1")){
          if(!notice.getType().equals("1")) {
            //跳转下一章节
            Intent noticeIntent = new Intent(CommonWebViewActivity3.this, CommonWebViewActivity4.class);
            noticeIntent.putExtra("id", notice.getId());
            // The status is passed as a string so the next screen can read it with getStringExtra,
            // as onCreate does.
            noticeIntent.putExtra("studyStatus", notice.getStatus() + "");
            startActivity(noticeIntent);
          }
          // Finishing with no transition animation replaces this screen, so chapters do not pile
          // up on the back stack.
          finish();
          overridePendingTransition(0, 0);
        }
      }
    });


    prevButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Unlike next, previous checks neither chapterDone nor studyStatus. It needs currentIndex
        // to be at least 1.
        NocticeBean notice=chapterList.get(currentIndex-1);
        if(!notice.getType().equals("1")) {
                    //跳转上一章节
          Intent noticeIntent = new Intent(CommonWebViewActivity3.this, CommonWebViewActivity4.class);
          noticeIntent.putExtra("id", notice.getId());
          noticeIntent.putExtra("studyStatus", notice.getStatus() + "");
                    startActivity(noticeIntent);
        }
        finish();
        overridePendingTransition(0, 0);
      }
    });
    hideTabs();
    HashMap<String, String> params = new HashMap<>();
    params.put("id", courseId);
    // Posts the chapter id to the course detail endpoint. AboutStoreWebContentCallback holds this
    // activity and handles the response.
    HttpHelper.postTokenRequest(params, this, this.getApplication(), "https://api.shop.example/api/v1/course/detail",  "m1", new AboutStoreWebContentCallback(this));
  }
  /**
   * Posts a CountdownRunnable to the text view's queue with a value of
   * 1000*cumulativeTime/totalTime; for example, 30 and 120 give 250. Because this is float
   * division, a totalTime of 0 gives Infinity (NaN when cumulativeTime is also 0) and throws no
   * exception.
   */
  public final void animateProgress(float cumulativeTime, TextView TimeText, ProgressBar progressBar, float totalTime) {
    TimeText.post(new CountdownRunnable(this, cumulativeTime, TimeText, 1000*cumulativeTime/totalTime, progressBar));
  }
  // 定义一个处理程序对象，用于在主线程中更新UI
  {
    new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // 收到消息1时停止加载网页并显示离线页面
        if (msg.what == 1) {
          webView.stopLoading();
          webView.setVisibility(View.GONE);
          offlineView.setVisibility(View.VISIBLE);
        }
        super.handleMessage(msg);
      }
    };
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.i("itcast","tuic");
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (webView.canGoBack()) {
        webView.goBack();
      }else {
        finish();
      }
      return true;
    }
    // Back steps through WebView history before closing the screen; other keys go to the default
    // handling.
    return super.onKeyDown(keyCode, event);
  }
  @Override
  public void onResume() {
    super.onResume();
    // Only switches visibility. Coming back online does not reload the page; the reload button
    // does that.
    if (!BaseActivity2.isNetworkAvailable()) {
      webView.setVisibility(View.GONE);
      offlineView.setVisibility(View.VISIBLE);
    }else {
      webView.setVisibility(View.VISIBLE);
      offlineView.setVisibility(View.GONE);
    }
  }


  public float touchX = 0;
  public float touchY = 0;
  public float dragStartX;
  public float dragStartY;
  public int screenWidth;
  public int screenHeight;

}
