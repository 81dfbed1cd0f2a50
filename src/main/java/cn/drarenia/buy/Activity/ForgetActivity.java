/*
 * Hosts a two-step password-reset flow as fragments in the container R.id.babu_btn_regTwo.
 * onCreate shows ForgetPasswordFragment2 under tag "one". When the FragmentListener callback
 * onCodeSent fires, ForgetPasswordFragment replaces it under tag "two" with slide animations and
 * is pushed on the back stack. The back key pops that step or finishes the activity.
 */
package cn.drarenia.buy.Activity;

import android.view.ViewGroup;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.ForgetPasswordFragment;
import app.realname.listener.ForgetPasswordFragment2;

public class ForgetActivity extends BaseActivity2 implements ForgetPasswordFragment2.FragmentListener {
    public String pendingPhoneNo;
    public String pendingPassword;
    public ForgetPasswordFragment2 forgetPasswordFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);

        ImmersionBar.with(this).
                statusBarColor(2131099974).
                keyboardEnable(true).
                autoStatusBarDarkModeEnable(true,0.2f).
                init();

        // Forces the window to fill the screen in both dimensions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // A fragment returned for tag "one" is reused. Only a null result creates a new
        // ForgetPasswordFragment2; on first creation it is placed in R.id.babu_btn_regTwo under the same tag.
        forgetPasswordFragment = (ForgetPasswordFragment2) fm.findFragmentByTag("one");
        if( forgetPasswordFragment == null ) {
            forgetPasswordFragment = (new ForgetPasswordFragment2());
        }
        // Only on first creation; after recreation the FragmentManager restores the fragment
        // itself, and the tag lookup above picks it up.
        if( savedInstanceState == null ) {
            ft.replace(R.id.babu_btn_regTwo, forgetPasswordFragment, "one");
            ft.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        // With step two on the back stack (count 1) Back pops to step one. With count 0 it
        // finishes. Both paths return true, so super never handles Back, while other keys fall
        // through to super.
        int count = fm.getBackStackEntryCount();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if( count>0 ) {
                    fm.popBackStack();
                    return true;
                }
                else {
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCodeSent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The first pair animates the forward replace; the second pair animates the reverse when
        // the back stack is popped.
        ft.setCustomAnimations(R.anim.browser_activity_left_in, R.anim.browser_activity_left_out,
                R.anim.browser_activity_right_in, R.anim.browser_activity_right_out);
        // Reuses a "two" fragment still held by the manager, so a repeated callback does not build
        // a second instance.
        ForgetPasswordFragment fragment2 = (ForgetPasswordFragment) fm.findFragmentByTag("two");
        if( fragment2 == null ) {
            fragment2 = (new ForgetPasswordFragment());
        }
        ft.replace(R.id.babu_btn_regTwo, fragment2, "two");
        // add the transaction to the back stack without a name
        ft.addToBackStack(null);
        ft.commit();
    }
}
