package cn.drarenia.buy.Activity.RealNameRegist;

import android.view.ViewGroup;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.FromChooseBackSelectListener;
import app.realname.listener.FromChooseFinishClickListener;
import app.realname.listener.FromChooseFrontSelectListener;
import app.util.AppState;

/**
 * Entry screen for opening a fund account, offering a personal option and a company option. Each
 * option's layout and icon are public fields.
 */
public class FromChooseActivity extends BaseActivity2 {
    public LinearLayout personalLayout;
    public LinearLayout companyLayout;
    public ImageView companyIcon;
    public ImageView personalIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492946);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        ImmersionBar.with(this)
                .statusBarColor(2131099974)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        
        View headerView = findViewById(2131296796);
        LinearLayout headerLayout = headerView.findViewById(2131297093);
        ((LinearLayout.LayoutParams) headerLayout.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        
        LinearLayout backButton = headerView.findViewById(2131296872);
        backButton.setOnClickListener(new FromChooseFinishClickListener(this));
        
        TextView titleTextView = headerView.findViewById(2131297924);
        titleTextView.setText("开通资金账户");
        
        personalLayout = findViewById(2131297022);
        companyLayout = findViewById(2131297023);
        personalIcon = findViewById(2131296411);
        companyIcon = findViewById(2131296393);
        
        // Each option gets its own listener built with this activity: front for personal and back
        // for company.
        personalLayout.setOnClickListener(new FromChooseFrontSelectListener(this));
        companyLayout.setOnClickListener(new FromChooseBackSelectListener(this));
    }
}
