/*
 * Hosts a WebFragment in the web1_table2 container and routes the back key through that fragment's
 * web view history. onCreate clears the shared AppState.nameMap and sets result code 123 with the
 * launching intent at the start, so the caller receives that result whenever this screen finishes.
 */
package cn.drarenia.buy.Activity;

import android.view.ViewGroup;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import app.account.WebFragment;
import app.util.AppState;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

public class MoreMoreActivity extends BaseActivity2  {
    public WebFragment oneFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web1);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(true) //解决软键盘与底部输入框冲突问题
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//全屏适配

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //先从FragmentManager中查找Fragment实例
        oneFragment = (WebFragment) fragmentManager.findFragmentByTag("one");
        // After a configuration change the fragment manager restores the fragment under the tag
        // one, so it is reused here instead of being added a second time.
        if (oneFragment == null) {
            oneFragment = new WebFragment();
            Log.i("moremore", "new OneFragment");
        }
        //将选定的项放到FragmentTransaction实例中
        transaction.replace(R.id.web1_table2, oneFragment, "one");
        transaction.commit();


        AppState.nameMap.clear();

        setResult(123, getIntent());


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Set to true on every key press, not only on back.
        AppState.isSelectingArea = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // WebFragment.webView is static and must already exist when back is pressed. Back
            // steps through the page history and finishes the screen only on the first page.
            if (WebFragment.webView.canGoBack()) {
                WebFragment.webView.goBack();   //返回上一页面
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    }
