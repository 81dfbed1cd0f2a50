/*
 * Builds the version-information screen: a header with a back button and title, a logo area with
 * its own click handler, the current version name from UpdateHelper, and four rows for platform
 * rules, membership agreement, update check and privacy policy. onCreate sets up the header first,
 * then calls initRowItems before setupClickListeners, because the latter reads the row fields the
 * former assigns. One shared clickListener dispatches on the clicked view's id. Back finishes the
 * activity and the update row calls UpdateHelper.checkUpdate. The three document rows open
 * CommonWebViewActivity2 with a "url" extra ending in the current version name and a "title"
 * extra.
 */
package cn.drarenia.buy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.AboutUpClickListener;
import app.helper.TextHelper;
import app.update.UpdateHelper;
import app.util.AppState;

import java.util.Objects;

/**
 * 版本信息Activity
 */
public class AboutUpFragment extends BaseActivity2 {

    /**
     * Receives the version name in bindVersionInfo; it is looked up before that call so the field
     * is set when it is written.
     */
    public TextView versionText;
    public View platformRulesRow;
    public View vipAgreementRow;
    public View updateRow;
    public View privacyRow;
    /**
     * Holds only the platform-rules row's subtitle; the other rows' subtitles stay local because
     * they are hidden once and not touched again.
     */
    public TextView rowSubtitle;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_upinfo);

        // Light status bar; autoStatusBarDarkModeEnable lets ImmersionBar switch the status-bar
        // icons to dark when the bar colour is light.
        ImmersionBar.with(this)
                .statusBarColor(R.color.mm_white)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        View headerView = findViewById(R.id.header);
        initBackButton(headerView);
        initTitle(headerView);
        initStatusBarPadding(headerView);

        LinearLayout logoClickArea = findViewById(R.id.logoclick_area);
        // Logo taps go to AboutUpClickListener rather than clickListener, so they are not part of
        // the id switch below.
        logoClickArea.setOnClickListener(new AboutUpClickListener(this));

        versionText = findViewById(R.id.about_upinfo_version_number);
        // Order matters: initRowItems assigns platformRulesRow and the other row fields, and
        // setupClickListeners would hit null rows if it ran first.
        initRowItems();
        bindVersionInfo();
        setupClickListeners();
    }

    private void initBackButton(View headerView) {
        LinearLayout backBtn = headerView.findViewById(R.id.back);
        backBtn.setOnClickListener(clickListener);
    }

    private void initTitle(View headerView) {
        TextView title = headerView.findViewById(R.id.title);
        title.setText("版本信息");
    }

    // 顶部间距使用状态栏高度
    private void initStatusBarPadding(View headerView) {
        LinearLayout titleContainer = headerView.findViewById(R.id.title_all);
        // The cast assumes title_all sits in a LinearLayout; the margin is changed on the existing
        // params in place, which takes effect because this runs in onCreate before the first
        // layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)titleContainer.getLayoutParams();
        layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);
    }

    /**
     * Each row is the same included row layout, so rowitem_title and rowitem_subtitle are looked
     * up inside each row view to reach that row's own copies; every subtitle is hidden.
     */
    private void initRowItems() {
        platformRulesRow = findViewById(R.id.platform_rules);
        vipAgreementRow = findViewById(R.id.vip_agreement);
        updateRow = findViewById(R.id.check_update);
        privacyRow = findViewById(R.id.privacy_policy);

        TextView platformRulesTitle = platformRulesRow.findViewById(R.id.rowitem_title);
        TextView platformRulesSubtitle = platformRulesRow.findViewById(R.id.rowitem_title);
        platformRulesTitle.setText("平台交易总则");
        rowSubtitle = platformRulesRow.findViewById(R.id.rowitem_subtitle);
        rowSubtitle.setVisibility(View.GONE);

        TextView vipAgreementTitle = vipAgreementRow.findViewById(R.id.rowitem_title);
        vipAgreementTitle.setText("会员服务协议");
        TextView vipSubtitle = vipAgreementRow.findViewById(R.id.rowitem_subtitle);
        vipSubtitle.setVisibility(View.GONE);

        TextView updateTitle = updateRow.findViewById(R.id.rowitem_title);
        updateTitle.setText("检查更新");
        TextView updateSubtitle = updateRow.findViewById(R.id.rowitem_subtitle);
        updateSubtitle.setVisibility(View.GONE);

        TextView privacyTitle = privacyRow.findViewById(R.id.rowitem_title);
        privacyTitle.setText("隐私政策");
        TextView privacySubtitle = privacyRow.findViewById(R.id.rowitem_subtitle);
        privacySubtitle.setVisibility(View.GONE);
    }

    private void bindVersionInfo() {
        String versionName = UpdateHelper.getVersionName(this);
        versionText.setText(versionName);
    }

    private void setupClickListeners() {
        // The back button is registered with this same listener in initBackButton, so the switch
        // in clickListener must also cover R.id.back.
        platformRulesRow.setOnClickListener(clickListener);
        vipAgreementRow.setOnClickListener(clickListener);
        updateRow.setOnClickListener(clickListener);
        privacyRow.setOnClickListener(clickListener);
    }

    /**
     * A field initializer, so it is created when the activity object is constructed and is already
     * non-null when onCreate hands it to initBackButton.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.compositedialog1_1:
                    // 此分支抛出 NullPointerException
                    Objects.requireNonNull(AboutUpFragment.this);
                    throw null;
                case R.id.privacy_policy:
                    Intent intent4 = new Intent(AboutUpFragment.this, CommonWebViewActivity2.class);
                    // The query is built by string concatenation, so "from=" + 1 becomes "from=1";
                    // with version name 2.3.0 the URL ends in "&version=2.3.0".
                    intent4.putExtra("url", TextHelper.newBuilderWith("https://info.shop.example/app/secret-agreement?from=" + 1 + "&version=").append(UpdateHelper.getVersionName(getApplicationContext())).toString());  //隐私协议
                    intent4.putExtra("title","隐私政策");
                    startActivity(intent4);
                    break;
                case R.id.check_update:
                    // Delegates the whole update check to UpdateHelper, passing this activity as
                    // the context.
                    UpdateHelper.checkUpdate(AboutUpFragment.this, "update");
                    break;
                case R.id.platform_rules:
                    Intent intent2 = new Intent(AboutUpFragment.this, CommonWebViewActivity2.class);
                    intent2.putExtra("url",TextHelper.newBuilderWith("https://info.shop.example/system-deal-rules?id=7&from=" + 1 + "&version=").append(UpdateHelper.getVersionName(getApplicationContext())).toString());
                    intent2.putExtra("title","平台交易总则");
                    startActivity(intent2);
                    break;
                case R.id.vip_agreement:
                    Intent intent3 = new Intent(AboutUpFragment.this, CommonWebViewActivity2.class);
                    intent3.putExtra("url", TextHelper.newBuilderWith("https://info.shop.example/vip?from=" + 1 + "&version=").append(UpdateHelper.getVersionName(getApplicationContext())).toString());   //会员协议
                    intent3.putExtra("title","会员服务协议");
                    startActivity(intent3);
                    break;
            }
        };
    };
}
