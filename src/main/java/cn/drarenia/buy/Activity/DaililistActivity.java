/*
 * Shows the "代理记录" screen: a vertical list inside a pull-to-refresh container with a custom header
 * and footer. onCreate inflates the layout and tints the status bar. It then pushes the title row
 * below the status bar, wires the back button to DaililistCloseListener and configures the
 * RecyclerView and XRefreshView. onResume reapplies the status-bar styling.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.NocticeBean;
import cn.drarenia.buy.view.CustomerFooter;
import cn.drarenia.buy.view.SmileyHeaderView;

import com.andview.refreshview.XRefreshView;
import com.gyf.immersionbar.ImmersionBar;

import app.listener.DaililistCloseListener;
import app.util.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理记录
 */
public class DaililistActivity extends BaseActivity2 {
    /**
     * Assigned in onCreate after setContentView, so these view fields are null before that.
     */
    public RecyclerView recyclerView;
    public List<NocticeBean> noticeList = new ArrayList<>();
    public XRefreshView refreshView;
    public int page=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daili_details_inquiry_list);

        // Light accent colour with automatic dark status-bar icons; the library applies the 0.2f
        // alpha where dark icons are unsupported.
        ImmersionBar.with(this).
                statusBarColor(R.color.white_colorAccent).
                autoStatusBarDarkModeEnable(true,0.2f).
                init();

        String storeName = getIntent().getStringExtra("storeType");
        String productId = getIntent().getStringExtra("product_id");

        View tool_rl = findViewById(R.id.tool_rl);
        LinearLayout tool_title_ll = tool_rl.findViewById(R.id.tool_title_ll);
        // The cast requires tool_title_ll's parent to be a LinearLayout, otherwise this throws
        // ClassCastException.
        LinearLayout.LayoutParams tool_title_ll_lp = (LinearLayout.LayoutParams) tool_title_ll.getLayoutParams();
        // Pushes the title row down by AppState.statusBarHeight pixels. The value is read only here, at
        // creation.
        tool_title_ll_lp.setMargins(0, AppState.statusBarHeight,0,0);
        TextView titleTV=tool_rl.findViewById(R.id.tv_title);
        titleTV.setText("代理记录");
        LinearLayout mLinearLayout =tool_rl.findViewById(R.id.ll_back);
        mLinearLayout.setOnClickListener(new DaililistCloseListener(this));


        recyclerView = findViewById(R.id.recycler_view);
        refreshView = findViewById(R.id.refreshView);
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip a full
        // relayout on item updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-up loading is enabled and, with auto load, fires by itself when the list reaches
        // the bottom.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        SmileyHeaderView header=new SmileyHeaderView(this);
        refreshView.setCustomHeaderView(header);
        CustomerFooter customerFooter = new CustomerFooter(this);
        refreshView.setCustomFooterView(customerFooter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume so the bar styling is restored after returning from another
        // screen.
        ImmersionBar.with(this).
                statusBarColor(R.color.white_colorAccent).
                autoStatusBarDarkModeEnable(true,0.2f).
                init();
    }
}
