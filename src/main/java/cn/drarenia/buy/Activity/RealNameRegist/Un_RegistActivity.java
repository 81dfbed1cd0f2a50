/*
 * Account logoff screen: it builds an agreement line with a tappable protocol title, an agreement
 * checkbox driven by the agreed flag and a submit button. It also registers an SMS receiver for
 * the verification code. Back navigation, the checkbox toggle, submit, the handler and the SMS
 * receiver are separate objects, each handed this activity, whose state sits in public fields such
 * as agreed, codeInput and pendingCode. The receiver registered in onCreate is released in
 * onDestroy, so the two calls must stay paired.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.LogoffAgreementClickListener;
import app.realname.listener.LogoffClickListener;
import app.realname.listener.UnRegisterHandler;
import app.realname.listener.UnRegistCloseListener;
import app.realname.listener.UnRegistSmsReceiver;
import app.realname.listener.AgreementToggleListener;
import app.util.Placeholder;
import app.util.AppState;

public class Un_RegistActivity extends BaseActivity2 {

    public static final int defaultFlag;

    public EditText codeInput;
    public Button unRegButton;
    public ImageView checkBox;
    public TextView submitText;
    public Handler unRegHandler;
    public BroadcastReceiver smsReceiver;
    public IntentFilter smsFilter;
    public String pendingCode;
    public Button getCodeButton;
    // Six-digit verification code not surrounded by other digits
    public String codePattern = "(?<!\\d)\\d{6}(?!\\d)";
    public AlertDialog unregistDialog;
    public Placeholder model;
    public TextView emptyText;
    public String emptyValue = "";
    /**
     * Starts false, so the checkbox is first shown unselected.
     */
    public boolean agreed = false;
    public View titleBar;
    public Intent intent;

    static {
        defaultFlag = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_un_regist);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        getIntent().getStringExtra("come");

        // Built once with a no-title style and kept in unregistDialog; this method creates it but
        // does not show it.
        unregistDialog = new AlertDialog.Builder(Un_RegistActivity.this, R.style.dialog_no_title_whole).create();
        model = new Placeholder();
        titleBar = findViewById(R.id.tool_bar);
        LinearLayout fillBar = titleBar.findViewById(R.id.fill);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fillBar.getLayoutParams();
        lp.setMargins(0,AppState.statusBarHeight,0,0);
        LinearLayout back = titleBar.findViewById(R.id.left_menu);
        back.setOnClickListener(new UnRegistCloseListener(this));
        TextView agreementText = findViewById(R.id.un_agreement);
        SpannableStringBuilder agreementBuilder = new SpannableStringBuilder("我已阅读并同意《示例坊账号注销协议》");
        LogoffAgreementClickListener catalogListener = new LogoffAgreementClickListener(this,this,R.color.agreement_link);
        // Offsets 7 to 18 run from the opening 《 at index 7 to the end of the 18-character string,
        // so the whole bracketed title is the link, and changing the text means recounting both
        // offsets.
        agreementBuilder.setSpan(catalogListener, 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //超链接
        // LinkMovementMethod draws a highlight behind the pressed span, and this sets it to white
        // instead of the default tint.
        agreementText.setHighlightColor(getColor(R.color.white));
        agreementText.setText(agreementBuilder);
        // Without a movement method, taps on the spanned text are not passed to the span.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout checkBoxLayout = (LinearLayout) findViewById(R.id.unreg_check_box_layout);
        checkBox = (ImageView) findViewById(R.id.unreg_check_box);
        checkBox.setSelected(agreed);
        // The whole row, not only the icon, is the tap target for toggling agreement.
        checkBoxLayout.setOnClickListener(new AgreementToggleListener(this));
        TextView title = titleBar.findViewById(R.id.bar_title);
        title.setText("账号注销");
        submitText = findViewById(R.id.un_regist_submit);
        ImageView deleteButton = findViewById(R.id.un_regist_delete);
        TextView disableText = findViewById(R.id.un_disable);
        submitText.setOnClickListener(new LogoffClickListener(this));
        unRegHandler = new UnRegisterHandler(this);

        // Listen for incoming SMS to pick up the verification code
        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE asks to receive the ordered SMS_RECEIVED broadcast ahead of
        // lower-priority receivers.
        smsFilter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new UnRegistSmsReceiver(this);
        registerReceiver(smsReceiver, smsFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate, and would throw IllegalArgumentException
        // if that registration had not happened.
        unregisterReceiver(smsReceiver);
    }
}
