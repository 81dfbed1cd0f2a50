/*
 * Hosts a WebViewFragment across the whole window and routes the back key into its web history.
 * The fragment is looked up by tag "one", so an instance the fragment manager restored is reused.
 * onKeyDown reads the static WebViewFragment.webView to go back one page or finish.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.WebViewFragment;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

public class WebViewActivity extends BaseActivity2 {
    public WebViewFragment fm1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After recreation the fragment manager restores the fragment under its tag, so reusing it
        // avoids stacking a second WebViewFragment.
        fm1 = (WebViewFragment) fm.findFragmentByTag("one");
        if (fm1 == null) {
            fm1 = new WebViewFragment();
            Log.i("demo_app", "new OneFragment");
        }
        transaction.replace(R.id.fmlayout1, fm1, "one");
        transaction.commit();//提交Fragment
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed: it goes back one page while history remains, and otherwise
            // finishes the activity.
            if (WebViewFragment.webView.canGoBack()) {
                WebViewFragment.webView.goBack();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
