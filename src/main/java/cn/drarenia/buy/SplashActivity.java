/*
 * Shows a full-screen page with a title bar, a code-entry view and a TabLayout bound to a
 * swipeable pager. onCreate hides the system bars, sets the title, lets the back button close the
 * screen, and shows any completed code as a toast. It builds the titles and fragments lists, hands
 * them to TabPagerAdapter, links the TabLayout to the pager, and finally posts ScrollTabLayoutTask
 * with 80.
 */
package cn.drarenia.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.util.ToastUtils;

import cn.drarenia.buy.view.MyViewpager5;
import cn.drarenia.buy.view.PhoneCode;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.ScrollTabLayoutTask;
import app.account.ProductListFragment;
import app.detail.list.ProductStockFragment;
import app.detail.list.TabPagerAdapter;
import app.util.AppState;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity2 {

    public TabLayout tabLayout;

    public MyViewpager5 viewPager;

    /**
     * 存放fragment的集合
     */
    public List<Fragment> fragments;

    /**
     * 存放Tab卡的标题的集合
     */
    public ArrayList<String> titles = new ArrayList<>();

    public SplashActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
                .autoStatusBarDarkModeEnable(false,0.2f).init();

        View appTitleView = findViewById(R.id.appTitle);

        LinearLayout tmpView = appTitleView.findViewById(R.id.zeroLayout);

        LinearLayout.LayoutParams tmpLayoutParams = (LinearLayout.LayoutParams) tmpView.getLayoutParams(); //取控件当前的布局参数
        // Changes the existing layout params in place, pushing the title row down by
        // AppState.statusBarHeight pixels.
        tmpLayoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);// 控件的四周边距
        TextView textView = appTitleView.findViewById(R.id.titleView);

        textView.setText("代理详情");

        LinearLayout tmpButton = appTitleView.findViewById(R.id.backButton);

        tmpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }

        });

        PhoneCode pwdInputView = findViewById(R.id.verify_edittext);

        pwdInputView.setOnInputListener(new PhoneCode.OnInputListener() {

            @Override
            public void onCodeComplete(String code) {

                // The full code only goes to a toast; onCodeChanged below does nothing.
                ToastUtils.showToast(code );
            }

            @Override
            public void onCodeChanged() {

            }
        });

        titles = new ArrayList<>();//实例化标题列表

        fragments = new ArrayList<>();

        titles=new ArrayList<>();//实例化标题列表

        titles.add("详情");
        titles.add("收入");
        titles.add("补仓");

        fragments.add(new ProductStockFragment(""));
        fragments.add(new ProductListFragment());//添加fragment

        TabPagerAdapter adapter = new TabPagerAdapter(titles, fragments, getSupportFragmentManager(), this);//配置适配器

        tabLayout = findViewById(R.id.tabs);//绑定TabLayout

        viewPager = findViewById(R.id.viewpager);//绑定viewpager

        viewPager.setIsScroll(true);

        viewPager.setAdapter(adapter);//为viewpager配置适配器

        viewPager.setOffscreenPageLimit(3);

        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step, so it must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和viewpager关联

        // post runs ScrollTabLayoutTask on the UI thread after onCreate returns, once the
        // TabLayout is attached, instead of during setup.
        tabLayout.post(new ScrollTabLayoutTask(tabLayout, 80));

    }

}
