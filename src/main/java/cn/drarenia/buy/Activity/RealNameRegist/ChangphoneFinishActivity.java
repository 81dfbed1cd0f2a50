/*
 * Completion page shown after a phone number change. onCreate inflates the layout, pushes the
 * title bar below the status bar, sets the title to "绑定新号码" and attaches click listeners to the
 * back layout, the bind button, the email text and the rules link. onResume and onDestroy both set
 * the shared AppState flags isCollecting and isSelectingArea to true, so they are set again on
 * every return to the page and when it closes.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.ChangphoneCopyClickListener;
import app.realname.listener.ChangphoneDoneListener;
import app.realname.listener.ChangphoneFinishClickListener2;
import app.util.AppState;

/**
 * 更换手机号完成页
 *
 */
public class ChangphoneFinishActivity extends BaseActivity2 {
    public TextView bindButton;
    /**
     * Holds the included title bar, whose child views are looked up inside it rather than in the
     * whole layout.
     */
    public View titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492908);

        ImmersionBar.with(this).statusBarColor(2131100001).autoStatusBarDarkModeEnable(true, 0.2F).init();
        this.getIntent().getStringExtra("come");
        this.titleBar = this.findViewById(2131296796);
        LinearLayout titleLayout = (LinearLayout) this.titleBar.findViewById(2131297093);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // The top margin of the title layout comes from AppState.statusBarHeight, in pixels.
        titleParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout backLayout = (LinearLayout) this.titleBar.findViewById(2131296872);
        // The back layout gets its own listener class, ChangphoneDoneListener, separate from the
        // one used by the bind button and the rules link.
        backLayout.setOnClickListener(new ChangphoneDoneListener(this));
        TextView titleView = (TextView) this.titleBar.findViewById(2131297924);
        titleView.setText("绑定新号码");
        this.bindButton = (TextView) this.findViewById(2131297710);
        ImageView statusIconView = (ImageView) this.findViewById(2131296874);
        TextView successHintView = (TextView) this.findViewById(2131298093);
        // The bind button and the rules link each get a new ChangphoneFinishClickListener2
        // instance; both receive only the activity, so any difference between the two clicks has
        // to come from that listener.
        this.bindButton.setOnClickListener(new ChangphoneFinishClickListener2(this));
        TextView emailTextView = (TextView) this.findViewById(2131297800);
        // The email text gets ChangphoneCopyClickListener, which receives only this activity.
        emailTextView.setOnClickListener(new ChangphoneCopyClickListener(this));
        TextView rulesLinkView = (TextView) this.findViewById(2131298045);
        rulesLinkView.setOnClickListener(new ChangphoneFinishClickListener2(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both AppState flags are set after the base teardown, matching the values onResume sets.
        AppState.isCollecting = true;
        AppState.isSelectingArea = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the flags on each resume means they are true again whenever the user comes back
        // to this page.
        AppState.isSelectingArea = true;
        AppState.isCollecting = true;
    }
}
