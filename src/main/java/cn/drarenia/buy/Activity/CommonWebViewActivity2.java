package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listener.CommonWebChromeClient2;
import app.listener.CommonWebViewClient2;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import java.util.Timer;

/**
 * Web page screen for agreements, policies and contracts: opens the "url" extra under the "title"
 * extra, with a progress bar, and an error view when the page fails or takes over 15 s.
 */
public class CommonWebViewActivity2 extends BaseActivity2 {
    public WebView webView;
    public ProgressBar progressBar;
    public View errorView;
    public TextView titleView;
    public Timer timeoutTimer;
    /** What is left of the load's time budget, in ms. */
    public int timeout = 15000;
    public boolean timedOut;

    /** The page's html comes back here (local_obj.showSource); nothing is done with it. */
    public final class JsBridge {
        @JavascriptInterface
        public void showSource(String html) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view2);
        titleView = findViewById(R.id.titleText);
        progressBar = findViewById(R.id.topProgress);
        errorView = findViewById(R.id.offlineView);
        webView = findViewById(R.id.webview);
        findViewById(R.id.backLayout).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra("title");
        titleView.setText(title == null ? "" : title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "local_obj");
        webView.setWebViewClient(new CommonWebViewClient2(this, webView));
        webView.setWebChromeClient(new CommonWebChromeClient2(this, webView));
        findViewById(R.id.btnReload).setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.reload();
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onDestroy() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        webView.destroy();
        super.onDestroy();
    }
}
