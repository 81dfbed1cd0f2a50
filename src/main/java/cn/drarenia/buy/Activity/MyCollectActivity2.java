/*
 * This screen lists accounts copied from AppState.accountList into a local list that backs an
 * AccountListAdapter. onCreate wires the title bar's edit button, back area, list item clicks and
 * empty layout to listener classes that receive the activity. onResume copies the shared list
 * again, so changes made elsewhere appear when the screen returns. It then records the index of
 * the account whose phone equals AppState.phone in AppState.accountPosition.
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

import app.activity.list.AccountListAdapter;
import app.helper.TextHelper;
import app.listener.CollectItemClickListener;
import app.listener.LoginClickListener2;
import app.listener.MyCollectClickListener;
import app.listener.MyCollectCloseListener;
import app.util.AppState;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.AccountInfoBean;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class MyCollectActivity2 extends BaseActivity2 {
    public Button editButton;
    public AccountListAdapter adapter;
    /**
     * Passed to AccountListAdapter once, when the adapter is built in onCreate.
     */
    public String accountType="0";
    public ArrayList<AccountInfoBean> accounts;
    public Boolean isEditMode=false;
    public LinearLayout emptyLayout;
    public ListView  listView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492913);
        ImmersionBar.with(this)
                .statusBarColor(2131100001)     //状态栏颜色，不写默认透明色
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        View varieId = this.findViewById(2131296796);
        this.editButton =(Button) varieId.findViewById(2131296391);
        this.editButton.setTextColor(getColor(2131099800));
        this.editButton.setText("编辑");
        editButton.setOnClickListener(new MyCollectClickListener(this));

        LinearLayout linearLayout = varieId.findViewById(2131297093);
        ((ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout backLayout = varieId.findViewById(2131296872);
        backLayout.setOnClickListener(new MyCollectCloseListener(this));
        TextView titleView =(TextView)varieId.findViewById(2131297924);
        titleView.setText("我的收藏");


        listView=  this.findViewById(2131297339);
        listView.setOnItemClickListener(new CollectItemClickListener(this));

        // This list instance is given to the adapter and is only cleared and refilled in place
        // afterwards.
        accounts= new ArrayList<AccountInfoBean>();
        adapter = new AccountListAdapter(accounts, this, this.accountType);
        this.listView.setAdapter(adapter);
        this.emptyLayout = this.findViewById(2131297715);
        // Made visible unconditionally here, whether or not accounts ends up empty.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setOnClickListener(new LoginClickListener2(this));
        // The copy happens after the adapter is attached, so notifyDataSetChanged is needed to
        // draw it.
        accounts.addAll(AppState.accountList);

        adapter.notifyDataSetChanged();


    }

    public MyCollectActivity2() {
        new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i("itcast",AppState.accountList.size()+"");

        // Because onResume follows onCreate, the first launch fills accounts twice. Clearing first
        // keeps that from duplicating entries.
        accounts.clear();
        accounts.addAll(AppState.accountList);
        adapter.notifyDataSetChanged();

        // Stores in AppState.accountPosition the index of the account whose phone equals
        // AppState.phone. If several match, the last one wins. The index runs over accounts but
        // reads AppState.accountList, so both must hold the same entries in the same order.
        if (AppState.accountList.size() > 0) {

            for (int i = 0; i < accounts.size(); i++) {
                TextHelper.appendAndLogInfo(new StringBuilder().append(accounts.get(i).getPhone()), AppState.phone, "itcast");
                if (AppState.accountList.get(i).getPhone().equals(AppState.phone)) {
                    AppState.accountPosition = i;
                    // Runs for each match, so a phone that appears several times triggers several
                    // redraws.
                    adapter.notifyDataSetChanged();
                }
            }


        }


    }


}
