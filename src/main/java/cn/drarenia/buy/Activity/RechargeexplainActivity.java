/*
 * Shows a read-only recharge explanation page. It has a white title bar placed below the status
 * bar and titled 充值说明, whose back button finishes the activity. Below it, a ListView renders
 * AppState.list2 through StringListAdapter. The list shows whatever AppState.list2 holds when the
 * screen opens. Nothing here loads or refreshes it, so it has to be filled before this activity
 * starts.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.activity.list.StringListAdapter;
import app.util.AppState;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

public class RechargeexplainActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_explain);
        ImmersionBar.with(this).statusBarColor(R.color.white2).autoStatusBarDarkModeEnable(true,0.2f).init();
        View topBar = findViewById(R.id.TitleStatusBar);
        LinearLayout layout = (LinearLayout) topBar.findViewById(R.id.TitleStatusLayout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // Only the top margin is set, to AppState.statusBarHeight.
        layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout LinearBack = topBar.findViewById(R.id.statusViewBack);
        LinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView Ttitle = topBar.findViewById(R.id.BacktoOpen);
        Ttitle.setText("充值说明");

        ListView money_explain_listview = (ListView) findViewById(R.id.recyclerView3);
        StringListAdapter stringListAdapter = new StringListAdapter(AppState.list2, RechargeexplainActivity.this);
        money_explain_listview.setAdapter(stringListAdapter);


    }
}
