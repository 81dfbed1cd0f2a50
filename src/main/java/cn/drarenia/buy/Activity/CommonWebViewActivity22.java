package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listener.CommonWebClient;
import app.listener.WebViewChromeClient;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import java.util.ArrayList;

/**
 * Web page screen that keeps the pages visited in it, so back returns through them before it
 * closes (bank lists and similar pages with links).
 */
public class CommonWebViewActivity22 extends BaseActivity2 {
    public WebView webView;
    public ProgressBar progressBar;
    public View errorView;
    public final ArrayList<String> history = new ArrayList<>();
    /** The address the screen was opened with. */
    public static String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view2);
        progressBar = findViewById(R.id.topProgress);
        errorView = findViewById(R.id.offlineView);
        webView = findViewById(R.id.webview);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.titleText)).setText(title == null ? "" : title);
        findViewById(R.id.backLayout).setOnClickListener(v -> onBackPressed());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CommonWebClient(this, webView));
        webView.setWebChromeClient(new WebViewChromeClient(this, webView));
        url = getIntent().getStringExtra("url");
        history.add(url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (history.size() > 1) {
            history.remove(history.size() - 1);
            webView.loadUrl(history.get(history.size() - 1));
        } else {
            super.onBackPressed();
        }
    }
}
