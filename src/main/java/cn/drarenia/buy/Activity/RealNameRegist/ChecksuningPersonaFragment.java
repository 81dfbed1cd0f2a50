package cn.drarenia.buy.Activity.RealNameRegist;

import android.view.ViewGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.view.CardEditText;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import app.net.RetrofitClient;
import app.realname.listener.ChecksuningPersonaClearListener;
import app.realname.listener.ChecksuningPersonaFinishClickListener;
import app.realname.listener.ChecksuningTextWatcher;
import app.realname.listener.ChecksuningTextWatcher2;
import app.realname.listener.PersonaCheckObserver;
import app.realname.listener.PersonaFragmentClickListener;
import app.realname.listener.RequestInfoClickListener;
import app.util.AppState;
import app.base.core.util.CryptoUtils;
import app.util.HttpHelper;
import app.helper.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen that collects a bank card number and the reserved phone number, then submits them with
 * the identity data held in AppState. Each instance adds itself to AppState.finishStack when
 * created.
 */
public class ChecksuningPersonaFragment extends BaseActivity2 implements View.OnClickListener {
    public EditText phoneEditText;
    public LinearLayout phoneLayout;
    public CardEditText bankCardEditText;
    public LinearLayout bankCardLayout;
    public Button submitButton;
    public ChecksuningPersonaFragment selfFragment;
    public TextView cardTipView;
    public TextView cardTipFilledView;
    public Intent sourceIntent;
    public String trimmedBankCard;
    public String bankCardNumber;
    public String phoneNumber;

    static {
        // Runs once, when the class is loaded and before any instance exists.
        CryptoUtils.init("@demo000");
    }

    @Override
    public void onClick(View view) {
        // Only clicks from the submit button are handled. The bank card layout shares this
        // listener, but its clicks match no branch and do nothing.
        if (view.getId() == 2131296412) {
            trimmedBankCard = bankCardEditText.getText().toString().trim();
            // Spaces are stripped, so a grouped entry such as "6222 0200 1234" is sent as
            // "622202001234".
            bankCardNumber = trimmedBankCard.replaceAll(" ", "");
            phoneNumber = TextHelper.getTrimmedText(phoneEditText);
            String warningMessage = "";
            
            // The checks run in this order and only the first failure is reported. There must be
            // at least two images, then a card number, then a phone. The card check uses the
            // trimmed text, so input that is only spaces counts as empty.
            if (AppState.imageList.size() < 2) {
                warningMessage = "请先提交补充证件信息";
            } else if (trimmedBankCard == null || trimmedBankCard.isEmpty()) {
                warningMessage = "请输入你的银行卡号";
            } else if (phoneNumber == null || phoneNumber.isEmpty()) {
                warningMessage = "请输入你的预留手机号";
            } else {
                // The message is posted only while the activity is not finishing.
                if (!isFinishing()) {
                    Message msg = new Message();
                    msg.arg1 = 112;
                    loadingHandler.sendMessage(msg);
                }

                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("phone", phoneNumber);
                requestParams.put("bankcard", bankCardNumber);
                // Start and end dates are added only when onActivityResult has set them from the
                // "card_date" extra. An end date of "长期" is sent as the fixed date 2999-12-31.
                if (AppState.idCardValidStart != null) requestParams.put("idCardStartDate", AppState.idCardValidStart);
                if (AppState.idCardValidEnd != null) requestParams.put("idCardEndDate", AppState.idCardValidEnd.equals("长期") ? "2999-12-31" : AppState.idCardValidEnd);
                // These values are the ones onActivityResult stored from the "adress", "name" and
                // "number" extras.
                requestParams.put("idCardAddress", AppState.idCardAddress);
                requestParams.put("idCardName", AppState.idCardName);
                requestParams.put("idCardNum", AppState.idCardNumber);
                
                // The whole image list goes out as one JSON string under the "images" key.
                String jsonImages = new Gson().toJson(AppState.imageList);
                requestParams.put("images", jsonImages);
                
                Log.i("ITCAST", String.valueOf(AppState.imageList.size()));
                
                // The map passed to submitAccountInfo is the one built by
                // HttpHelper.buildRequestParams, not requestParams itself.
                Map<String, String> finalParams = HttpHelper.buildRequestParams(requestParams, this);
                RetrofitClient.create("https://api.example")
                    .api.submitAccountInfo(finalParams)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PersonaCheckObserver(this, this));
                // Returning here skips the warning below, so a request and a warning never both
                // happen on one click.
                return;
            }

            // Reached only after a failed check, carrying that check's message.
            ToastUtils.showToast(warningMessage);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493133);
        selfFragment = this;
        
        ImmersionBar.with(this)
                .statusBarColor(2131100001)
                .keyboardEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        String comeFrom = getIntent().getStringExtra("come");
        final AlertDialog dialog = new AlertDialog.Builder(selfFragment, 2131820751).create();
        
        View headerView = findViewById(2131296796);
        LinearLayout headerLayout = headerView.findViewById(2131297093);
        ((LinearLayout.LayoutParams) headerLayout.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        
        LinearLayout backBtn = headerView.findViewById(2131296872);
        backBtn.setOnClickListener(new ChecksuningPersonaFinishClickListener(this));
        
        TextView headerTitle = headerView.findViewById(2131297924);
        String sessionId = AppState.authType;
        // The personal title appears only when authType is exactly "PERSON". Null or any other
        // value shows the legal-person title.
        headerTitle.setText((sessionId != null && sessionId.equals("PERSON")) ? "个人资金账户" : "法人资金账户");
        
        findViewById(2131297281);
        findViewById(2131297282);
        findViewById(2131297283);
        
        TextView iKnowText = findViewById(2131297826);
        TextView tipText = findViewById(2131297796);
        LinearLayout tipLayout = findViewById(2131297145);
        
        LinearLayout checkIkView = findViewById(2131298253);
        checkIkView.setOnClickListener(new PersonaFragmentClickListener(this));
        TextView iKnowButton = findViewById(2131297765);
        iKnowButton.setOnClickListener(new RequestInfoClickListener(this));
        
        cardTipView = findViewById(2131298172);
        cardTipFilledView = findViewById(2131297804);
        
        // Uses the same two-image threshold as the submit check. With enough images, the filled
        // tip replaces the empty one.
        if (AppState.imageList.size() > 1) {
            cardTipView.setVisibility(View.GONE);
            cardTipFilledView.setVisibility(View.VISIBLE);
        }
        
        LinearLayout itemPhoneCheck = findViewById(2131297185);
        LinearLayout bankSupportLayout = findViewById(2131297522);
        
        bankCardLayout = findViewById(2131297171);
        submitButton = findViewById(2131296412);
        submitButton.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        
        bankCardEditText = findViewById(2131296618);
        bankCardEditText.addTextChangedListener(new ChecksuningTextWatcher(this));
        
        phoneEditText = findViewById(2131296652);
        phoneLayout = findViewById(2131297150);
        phoneLayout.setOnClickListener(new ChecksuningPersonaClearListener(this));
        phoneEditText.addTextChangedListener(new ChecksuningTextWatcher2(this));
        
        AppState.finishStack.add(selfFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        int backgroundId;
        // Runs on every resume. The button takes the ready background only when card and phone are
        // non-empty and at least two images exist. Unlike onClick, the card text here is not
        // trimmed.
        if (!bankCardEditText.getText().toString().equals("") && !TextHelper.editTextEquals(phoneEditText, "") && AppState.imageList.size() > 1) {
            backgroundId = 2131231057;
        } else {
            backgroundId = 2131231064;
        }
        submitButton.setBackground(getDrawable(backgroundId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public ChecksuningPersonaFragment() {
        new ArrayList();
        new ArrayList();
        new ArrayList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1009 with data is handled. It marks the documents tip as filled and
        // copies the identity fields into AppState.
        if (requestCode == 1009 && data != null) {
            cardTipView.setVisibility(View.GONE);
            cardTipFilledView.setVisibility(View.VISIBLE);
            
            AppState.idCardName = data.getStringExtra("name");
            AppState.idCardNumber = data.getStringExtra("number");
            AppState.idCardAddress = data.getStringExtra("adress");
            
            AppState.idCardValidity = data.getStringExtra("card_date");
            // "card_date" is read as start-end with dots. For example, "2020.01.01-2040.01.01"
            // gives a start of "2020-01-01" and an end of "2040-01-01". Only the first two parts
            // of the split are used.
            if (AppState.idCardValidity != null && AppState.idCardValidity.contains("-")) {
                String[] dateParts = AppState.idCardValidity.split("-");
                AppState.idCardValidStart = dateParts[0].replace(".", "-");
                AppState.idCardValidEnd = dateParts[1].replace(".", "-");
            }
            
            if (AppState.idCardValidity.contains("-")) {
                String[] dateParts = AppState.idCardValidity.split("-");
                AppState.idCardValidStart = dateParts[0].replace(".", "-");
                AppState.idCardValidEnd = dateParts[1].replace(".", "-");
            }
        }
    }

}
