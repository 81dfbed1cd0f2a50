/*
 * Builds the rule-adding screen: a title bar offset below the status bar and two swipeable tabs,
 * one for recommended rules and one for custom rules, both fed to a single pager adapter from
 * index-aligned title and fragment lists.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.view.MyViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import app.listener.ReportAddCloseListener;
import app.detail.list.ReportFragment;
import app.detail.list.ReportAddFragment;
import app.detail.list.TabPagerAdapter;
import app.util.AppState;

import java.util.ArrayList;
import java.util.List;

public class ReportManager_AddActivity2 extends BaseActivity2 {
    public MyViewPager viewPager;

    public TabLayout tabLayout;

    /**
     * Tab titles are kept index-aligned with fragments, so titles.get(i) labels the page
     * fragments.get(i).
     */
    List<String> titles = new ArrayList<String>();
    List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report2_add);

        //状态栏修改
        ImmersionBar.with(this).statusBarColor(R.color.white).autoStatusBarDarkModeEnable(true, 0.2f).init();

        /*
        设备高度设置
         */
        View openTitle = findViewById(R.id.topBar);
        //顶部margin
        LinearLayout topBar1 = openTitle.findViewById(R.id.pageNumberLayout);
        ViewGroup.LayoutParams layoutParams = topBar1.getLayoutParams();
        ViewGroup.MarginLayoutParams topbarParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // Pushes the title row down by the status-bar height held in AppState so it is not drawn
        // under the status bar.
        topbarParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        //返回函数
        LinearLayout finishLayout = openTitle.findViewById(R.id.finish);
        finishLayout.setOnClickListener(new ReportAddCloseListener(this));

        //标题
        TextView topBarTitle = openTitle.findViewById(R.id.topBarTitle1);
        topBarTitle.setText("添加规则");

        titles.add("推荐规则");
        titles.add("自定义规则");

        // Both pages are built with the argument "1" and are added in the same order as the titles
        // above.
        fragments.add(new ReportFragment("1"));
        fragments.add(new ReportAddFragment("1"));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(titles, fragments, getSupportFragmentManager(), this);

        //绑定顶部视图
        tabLayout = findViewById(R.id.report_slide_tab);
        //绑定内容视图
        viewPager = findViewById(R.id.report_viewpager);

        viewPager.setIsScroll(true);  //true 可以滑动, false 不能滑动

        viewPager.setAdapter(pagerAdapter);
        // Only the later call's limit of 2 stays in effect; with just two pages, both are kept
        // alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        //设置缓存的页面数
        viewPager.setOffscreenPageLimit(2);
        //绑定
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
