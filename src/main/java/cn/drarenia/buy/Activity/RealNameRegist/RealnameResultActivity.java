/*
 * Shows the outcome of a company, personal or fund-account verification, chosen by the "come"
 * intent extra. onCreate wires the back icon, action button, secondary back button and account
 * switch to listener classes built with this activity. It then makes two separate passes over the
 * same extra: an if chain picks the title by substring, and a switch picks the icon, texts and
 * button visibility by exact value. The hardware back key finishes the page after setting
 * AppState.isSelectingArea.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.ResultFinishClickListener;
import app.realname.listener.RealnameResultClickListener;
import app.realname.listener.RealnameResultBackListener;
import app.realname.listener.RealnameResultAccountListener;
import app.util.AppState;

/**
 * 实名认证结果页面
 */
public class RealnameResultActivity extends BaseActivity2 {

    public Intent resultIntent;
    public String comeFrom;
    public ImageView backIcon;
    public TextView titleText;
    public TextView returnButton;
    public ImageView statusIcon;
    public TextView statusTitleText;
    public TextView statusDescText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_txt_hint);

        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        this.comeFrom = getIntent().getStringExtra("come");

        LinearLayout top_bar = (LinearLayout) findViewById(R.id.title_layout);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) top_bar.getLayoutParams();
        titleParams.setMargins(0,AppState.statusBarHeight,0,0);

        backIcon = ((ImageView) findViewById(R.id.iv_back));
        titleText = ((TextView) findViewById(R.id.tv_title));
        returnButton = ((TextView) findViewById(R.id.realname_btn_action));
        statusIcon = ((ImageView) findViewById(R.id.realname_result_img));
        statusTitleText = (TextView) findViewById(R.id.realname_result_txt);
        statusDescText = (TextView) findViewById(R.id.realname_hint_txt);

        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(new ResultFinishClickListener(this));

        returnButton.setOnClickListener(new RealnameResultClickListener(this));
        TextView realnameBtnBack = (TextView) findViewById(R.id.realname_btn_back);
        realnameBtnBack.setOnClickListener(new RealnameResultBackListener(this));

        TextView userChangeActBtn = (TextView) findViewById(R.id.account_switch);
        userChangeActBtn.setOnClickListener(new RealnameResultAccountListener(this));


        // Order matters because these tests match substrings: "real_com_wait" and "com_fail"
        // contain "com" and get 企业认证, while "real_zhijin_wait" contains neither "com" nor "person"
        // and reaches the third branch.
        if(comeFrom !=null && comeFrom.contains("com")){
            titleText.setText("企业认证");
        }else if(comeFrom !=null && comeFrom.contains("person")){
            titleText.setText("个人认证");
        }else if(comeFrom !=null && comeFrom.contains("real_zhijin_wait")){
            titleText.setText("开通资金账户");
        }else{
            // A null extra, "fail", "other" or any unknown value gets this title.
            titleText.setText("认证失败");
        }

        // A switch on a null String throws NullPointerException, so null is mapped to "", which
        // matches no case and lands in default.
        switch (comeFrom != null ? comeFrom : "") {
            case "real_com_wait":
            case "real_person_wait":
            case "real_zhijin_wait":
                // The three real_*_wait values show the wait icon and a visible 返回 button, and
                // statusTitleText keeps whatever text the layout gives it.
                statusIcon.setBackground(getDrawable(R.drawable.icon_wait));
                returnButton.setVisibility(View.VISIBLE);
                statusDescText.setText("等待平台审核，如有疑问请联系\n400-000-1234");
                this.returnButton.setText("返回");
                break;
            case "com_wait":
            case "person_wait":
                statusIcon.setBackground(getDrawable(R.drawable.icon_wait));
                returnButton.setVisibility(View.GONE);
                // Returning ends onCreate. Because nothing follows the switch, this behaves like
                // break, but any code added after the switch would be skipped for these two
                // values. The title and hint texts keep their layout defaults.
                return;
            case "com_fail":
                returnButton.setVisibility(View.VISIBLE);
                statusIcon.setBackground(getDrawable(R.drawable.icon_error));
                statusTitleText.setText("审核未通过");
                statusDescText.setText("很抱歉，你未能通过云商通审核");
                break;
            case "person_fail":
            case "fail":
                returnButton.setVisibility(View.VISIBLE);
                statusIcon.setBackground(getDrawable(R.drawable.icon_error));
                statusTitleText.setText("认证失败");
                statusDescText.setText("客服咨询热线：400-000-1234");
                break;
            // The "other" label only documents that value. It shares the default branch, which
            // also takes the "" produced from a null extra and hides the action button.
            case "other":
            default:
                returnButton.setVisibility(View.GONE);
                statusIcon.setBackground(getDrawable(R.drawable.icon_error));
                statusTitleText.setText("其他原因");
                statusDescText.setText("客服咨询热线：400-000-1234");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The flag is set on every key press, not only on back.
        AppState.isSelectingArea = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 回退键
                this.finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);

        }

    }

}
