/*
 * Hosts the registration flow as a full-screen activity that shows RegisterFragment in container1
 * under the tag "one". onCreate reuses a fragment already registered under that tag, such as one
 * the FragmentManager restored, and otherwise creates a new one. It then replaces the container's
 * content with it. The back key pops the fragment back stack while it has entries, and only then
 * falls back to default handling.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.RegisterFragment;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

public class RegistActivity extends BaseActivity2 implements RegisterFragment.OnNewFragmentListener {

    public RegisterFragment oneFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ImmersionBar.with(this).statusBarColor(R.color.white).keyboardEnable(true).autoStatusBarDarkModeEnable(true,0.2f).init();


        // Stretches the window to match its parent in both width and height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();


        //优先复用已存在的fragment，没有时再新建
        oneFragment = (RegisterFragment) fragmentManager.findFragmentByTag("one");
        if (oneFragment == null) {
            oneFragment = new RegisterFragment();
            Log.i("shopapp", "new OneFragment");
        }


        // No addToBackStack here, so this first fragment adds no back-stack entry, and back on it
        // goes to the default handling.
        transaction.replace(R.id.container1, oneFragment, "one");
        transaction.commit();
    }

    /**
     * 用户按下返回时按照栈的顺序返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        int backStackCount = fragmentManager
                .getBackStackEntryCount();

        // Example: with one back-stack entry, back pops to the previous fragment and returns true.
        // With zero entries, super.onKeyDown runs instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && backStackCount > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
