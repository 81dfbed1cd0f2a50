/*
 * Shows one capital (funds) record in detail: it reads the "id" and "come" extras, sets up a
 * header with a title and a back button handled by AddCapitalFinishListener, and binds the
 * record's text and image views to public fields. A tap on the query-detail container goes to
 * AddCapitalDetailListener. 200 ms after onCreate, CaptialDetailRunnable is run with this
 * activity, after every field it can reach has been bound.
 */
package cn.drarenia.buy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.view.AligbTextView;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.AddCapitalFinishListener;
import app.listener.AddCapitalDetailListener;
import app.listener.CaptialDetailRunnable;
import app.util.AppState;
import app.util.Md5Util;

public class AddcaptialdetialFragment extends BaseActivity2
{
    public String comeFrom;;
    /**
     * Static, so it is shared by every instance and overwritten by each onCreate; the most
     * recently opened detail screen's id is the one kept.
     */
    public static String detailId;
    public LinearLayout detailContainer;
    public int stateFlag;

    public ImageView iconView;
    public TextView headerText;
    public TextView feeText;
    public TextView statusText;
    public TextView timeText;
    public TextView balanceText;
    /**
     * Right-aligned in onCreate through AligbTextView's own setAlign rather than a layout
     * attribute.
     */
    public AligbTextView alignedText;

    static {
        Md5Util.md5("YOUR_SALT");
    }

    // 应用启动入口，初始化界面布局与所需资源
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cationaldetial);

        ImmersionBar.with(this)
                .statusBarColor(R.color.mm_white)
                .keyboardEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        // Both extras are null when the starting intent lacks them; nothing here checks for that.
        comeFrom = intent.getStringExtra("come");
        // 初始化头部区域
        View headerView = findViewById(R.id.header);
        LinearLayout titleContainer = headerView.findViewById(R.id.title_all);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)titleContainer.getLayoutParams();
        // Top offset taken from AppState.statusBarHeight, as on the other screens.
        layoutParams.setMargins(0, AppState.statusBarHeight,0,0);
        LinearLayout backLayout = headerView.findViewById(R.id.back);
        backLayout.setOnClickListener(new AddCapitalFinishListener(this));
        TextView titleView = headerView.findViewById(R.id.title);
        titleView.setText("资金详情");
        // 初始化页面主要组件
        balanceText = findViewById(R.id.total_dealprice);
        TextView stateView = findViewById(R.id.tx_state);
        iconView = findViewById(R.id.tx_logo);
        headerText = findViewById(R.id.item_title);
        feeText = findViewById(R.id.tv_fee);
        statusText = findViewById(R.id.item_tv_state);
        timeText = findViewById(R.id.tx_time);
        alignedText = findViewById(R.id.tv_stroke);
        alignedText.setAlign(AligbTextView.Align.ALIGN_RIGHT);
        detailContainer = findViewById(R.id.query_detials);
        // The whole query-detail container is the click target, not a child inside it.
        detailContainer.setOnClickListener(new AddCapitalDetailListener(this));

        // 延时 200ms 执行
        Handler handler = new Handler();
        // The no-argument Handler is bound to the looper of the thread running onCreate, so the
        // runnable runs on the main thread after layout inflation and view binding are done.
        handler.postDelayed(new CaptialDetailRunnable(this), 200);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
