/*
 * Contract detail screen. onCreate stretches the window to full size, stores the "type", "id" and
 * "title" extras in fields, and sets the title text. It then wires the back button and two rows to
 * listener objects built with this activity. One row uses QualityReportClickListener and the other
 * ContractDownloadClick.
 */
package cn.drarenia.buy.Activity;

import android.view.ViewGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.ContractDownloadClick;
import app.listener.QualityReportClickListener;
import app.listener.QualityReportCloseListener;
import app.util.AppState;

public class QualityreportActivity extends BaseActivity2 {


    public static final int NO_FLAG = 0;
    public LinearLayout itemTowItem;
    public Intent intent;
    /**
     * Set from the "type" extra, and null when the extra is absent.
     */
    public String reportType;
    public String reportId;
    public LinearLayout itemOneItem;
    /**
     * Starts as "商品" but is always overwritten by the "title" extra in onCreate, so it becomes
     * null when that extra is missing.
     */
    public String title="商品";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualityreport);
        // Makes the window fill the screen in both directions, whatever size the theme would
        // otherwise give it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
    Intent intent = getIntent();
        reportType = intent.getStringExtra("type");
        reportId = intent.getStringExtra("id");
        title = intent.getStringExtra("title");

        View titlereport = findViewById(R.id.reportmessage_text);
        LinearLayout pageTitle = titlereport.findViewById(R.id.reportmessage);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pageTitle.getLayoutParams();

        layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout back = titlereport.findViewById(R.id.buttonleft);
        // Back is handled by a QualityReportCloseListener rather than an inline finish call.
        back.setOnClickListener(new QualityReportCloseListener(QualityreportActivity.this));
        //设置标题文字
        TextView textView = titlereport.findViewById(R.id.title_text);
        textView.setText("合同详情");
        itemOneItem = findViewById(R.id.itemOne);
        itemTowItem = findViewById(R.id.itemTwo);
        // Each row's listener is built with this activity, the same object whose reportType,
        // reportId and title fields were set above.
        itemOneItem.setOnClickListener(new QualityReportClickListener(QualityreportActivity.this));
        itemTowItem.setOnClickListener(new ContractDownloadClick(QualityreportActivity.this));


    }

}
