/*
 * Privacy settings screen. One row opens the permission settings screen. Another opens the privacy
 * policy in a web view, passing a URL that carries the app's version name and a page title. A
 * checkbox mirrors the static flag AppState.isFirstLaunch: it is set from the flag when the screen
 * opens, and each click flips the flag and then copies it back onto the box.
 */
package cn.drarenia.buy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.update.UpdateHelper;
import app.util.AppState;

/*
    隐私管理
 */
public class PrivateManager extends BaseActivity2 {
    /**
     * Shows AppState.isFirstLaunch and is kept equal to it on every click.
     */
    public CheckBox cb_isAgreement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_manager);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        View title_layout = findViewById(R.id.reportmessage_text);
        LinearLayout pageTitle = title_layout.findViewById(R.id.reportmessage);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pageTitle.getLayoutParams();
        // Moves the title row down by the status bar height, since the status bar is drawn over
        // the content.
        layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        LinearLayout back = title_layout.findViewById(R.id.buttonleft);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = title_layout.findViewById(R.id.title_text);
        textView.setText("隐私管理");

        // Both rows use a layout containing publicity_dapp_name, so each row sets its own label
        // through that view.
        View privacy = findViewById(R.id.setting_permissiom);
        TextView privacy_name = privacy.findViewById(R.id.publicity_dapp_name);
        privacy_name.setText("权限设置");
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到权限设置界面；
                Intent intent = new Intent(PrivateManager.this, SaveQuanXianFragment.class);
                startActivity(intent);
            }
        });

        View privacy_content = findViewById(R.id.setting_public_content);
        TextView content = privacy_content.findViewById(R.id.publicity_dapp_name);
        content.setText("隐私政策");
        privacy_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivateManager.this, CommonWebViewActivity2.class);
                // The query string carries from=1 and the installed version name from
                // UpdateHelper; the URL and the title are passed as the "url" and "title" extras.
                String updateUrl = "https://info.shop.example/app/secret-agreement?from=1&version=" + UpdateHelper.getVersionName(getApplicationContext());
                intent.putExtra("url", updateUrl);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        cb_isAgreement = findViewById(R.id.currency_setting_new_msg_cb_);
        LinearLayout alertDialog = findViewById(R.id.fr_head_tv_house);
        alertDialog.setVisibility(View.VISIBLE);
        // The starting state comes from the static flag, not from the checkbox's saved state.
        if (AppState.isFirstLaunch) {
            cb_isAgreement.setChecked(true);
        } else {
            cb_isAgreement.setChecked(false);

        }
        cb_isAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox already toggles itself before this listener runs; flipping the flag
                // and then calling setChecked makes the box match the flag even if the two had
                // differed.
                AppState.isFirstLaunch = !AppState.isFirstLaunch;
                cb_isAgreement.setChecked(AppState.isFirstLaunch);
            }
        });


    }
}
