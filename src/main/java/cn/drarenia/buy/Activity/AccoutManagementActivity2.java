/*
 * Shows the account-switching screen: a list of saved accounts from AppState.accountList in a
 * ListView through AccountListAdapter, plus a header "manage" toggle, a close button and a footer
 * login area. Each of these three controls and the list's item clicks are handled by separate
 * listener classes that receive this activity. onCreate runs header, list and footer setup in that
 * order. The footer step fills accountList and refreshes accountAdapter, both created in the list
 * step. onResume records in AppState.accountPosition where the current phone sits in
 * AppState.accountList and refreshes the adapter.
 */
package cn.drarenia.buy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AccountInfoBean;
import cn.drarenia.buy.view.ShadowContainer;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.AccountManageToggleListener;
import app.listener.AccountManagementCloseListener;
import app.listener.AccountManagementItemClickListener;
import app.listener.AccountManagementLoginListener;
import app.activity.list.AccountListAdapter;
import app.helper.TextHelper;
import app.util.TimeComparator;
import app.util.AppState;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能描述：账号管理
 */
public class AccoutManagementActivity2 extends BaseActivity2 {

    // 顶部导航区域的管理按钮控件
    public Button managementButton;
    // 账号列表视图控件
    public ListView accountListView;
    // 账号列表数据容器
    public ArrayList<AccountInfoBean> accountList;
    // 账号列表适配器
    public AccountListAdapter accountAdapter;

    /**
     * Handed to AccountListAdapter once at construction; later changes to this field are not
     * passed on by this class.
     */
    public String selectedAccountId = "0";
    public Boolean selectedFlag = false;

    // 登录相关控件
    public ShadowContainer loginContainer;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_management);

        // 应用状态栏颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_tab)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();

        // 初始化头部组件
        initHeaderComponents();
        
        // 初始化列表视图
        initListComponents();
        
        // 初始化底部组件
        initFooterComponents();
    }

    private void initHeaderComponents() {
        // 获取头部导航区域
        View headerNavView = findViewById(R.id.header);
        // 配置管理功能按钮
        managementButton = headerNavView.findViewById(R.id.back_forhome);
        // Context.getColor(int) resolves the colour resource against the current theme.
        managementButton.setTextColor(getColor(R.color.manage_text));
        managementButton.setText("管理");
        // The header's back_forhome button is repurposed as the manage toggle; its click behaviour
        // lives in AccountManageToggleListener.
        managementButton.setOnClickListener(new AccountManageToggleListener(this));
        // 配置标题容器样式
        LinearLayout titleLayout = headerNavView.findViewById(R.id.title_all);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        // Pushes the title down by AppState.statusBarHeight, the same top offset the other screens use.
        layoutParams.setMargins(0, AppState.statusBarHeight,0,0);
        // 配置关闭功能按钮
        LinearLayout closeBtn = headerNavView.findViewById(R.id.back);
        closeBtn.setOnClickListener(new AccountManagementCloseListener(this));
        ((TextView) headerNavView.findViewById(R.id.title)).setText("切换账号");
    }

    private void initListComponents() {
        // 配置列表视图
        accountListView = findViewById(R.id.account_recycleview);
        accountListView.setOnItemClickListener(new AccountManagementItemClickListener(this));
        // The same ArrayList object is given to the adapter here and filled later in
        // initFooterComponents, after which notifyDataSetChanged asks the list view to redraw.
        accountList = new ArrayList<>();
        // 初始化适配器
        accountAdapter = new AccountListAdapter(accountList, this, selectedAccountId);
        accountListView.setAdapter(accountAdapter);
    }

    private void initFooterComponents() {
        // 配置底部登录区域
        loginContainer = findViewById(R.id.account_login_linearlayout);
        loginContainer.setVisibility(View.VISIBLE);
        loginContainer.setOnClickListener(new AccountManagementLoginListener(this));
        // 初次绑定账户列表数据
        accountList.addAll(AppState.accountList);
        // If TimeComparator throws, the exception is dropped and the list keeps whatever order it
        // has; the reverse below still runs.
        try {
            // 使用自定义比较器排序账号列表
            TimeComparator timeComparator = new TimeComparator();
            Collections.sort(accountList, timeComparator);
        } catch (Exception e) {}
        // 反转列表顺序
        Collections.reverse(accountList);
        accountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("itcast",AppState.accountList.size() + "");
        if (AppState.accountList.size() > 0) {
            for (int i = 0; i < AppState.accountList.size(); i++) {
                // Logs each stored phone with a label next to the current AppState.phone under the
                // "itcast" tag.
                TextHelper.appendAndLogInfo(new StringBuilder().append(AppState.accountList.get(i).getPhone()).append("返回的pwd"), AppState.phone, "itcast");
                // There is no break, so with duplicate phones the last match wins: matches at 1
                // and 3 leave accountPosition at 3. The stored value is an index into
                // AppState.accountList, whose order differs from the sorted, reversed display
                // list.
                if (AppState.accountList.get(i).getPhone().equals(AppState.phone)) {
                    AppState.accountPosition = i; // storing the position value
                    accountAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
