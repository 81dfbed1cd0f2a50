/*
 * Runs a four-step wizard for opening an individual-business account, with step 4 as the result
 * screen. onCreate binds the views, fills identity fields from AppState and sizes the ID and
 * license images from the screen width. It attaches listener objects that receive this activity
 * and use its public fields, and then posts a step-status query whose response goes to
 * BindHuifuIndividualNextStepCallback. showStep switches the visible layout by the string in
 * currentStep, and entering step 2 also loads the area list. submitBankAccount and applyBindBank
 * send the bank details gathered in the shared fields.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ImageBean;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.gyf.immersionbar.ImmersionBar;

import app.util.AppState;
import app.realname.listener.AreaListCallback;
import app.buy.main.ui.realname.AreaSelectClickListener;
import app.realname.listener.AuthStepOneCallback;
import app.realname.listener.BankSupportClickListener;
import app.realname.listener.BindHuifuIndividualNextStepCallback;
import app.realname.listener.BindHuifuIndividualPreviewListener;
import app.realname.listener.PasswordResetListener;
import app.realname.listener.BindHuifuPersonPreviewListener;
import app.realname.listener.BindHuifuResultCallback;
import app.realname.listener.BindIndividualBankClickListener;
import app.realname.listener.BindIndividualNoopListener;
import app.realname.listener.BindIndividualSubmitListener;
import app.realname.listener.IndividualManageFinishListener;
import app.realname.listener.PasswordToggleClickListener2;
import app.realname.listener.PasswordVisibilityListener2;
import app.realname.listener.PayTypeCheckListener2;
import app.realname.listener.PreviewImageListener;
import app.realname.listener.VideoOpenListener;
import app.util.HttpHelper;
import app.util.Md5Util;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 开通个体工商户汇付账户
 *
 */
public class BindHuifuIndividualManageActivity extends BaseActivity2 implements BaseActivity2.NoticeClickListener {
    public static final int INITIAL_STEP;
    public ImageView backIdImage;
    public String frontIdImageUrl;
    public TextView nameView;
    public String businessLicenseNo;
    public TextView idNumberView;
    public LinearLayout bankBranchLayout;
    public TextView idCardAddressView;
    public ImageView step1Indicator;
    public TextView merchantNameView;
    public ImageView step2Indicator;
    public Button nextButton;
    public TextView successHintView;
    public TextView step1Label;
    public Button accountTypeButton1;
    public TextView step2Label;
    public Button accountTypeButton2;
    public TextView step3Label;
    public LinearLayout step1Layout;
    public LinearLayout step2Layout;
    public TextView phoneView;
    public LinearLayout step3Layout;
    public EditText phoneEdit;
    public ImageView step1Check;
    public EditText bankNoEdit;
    public ImageView step2Check;
    public EditText reservedPhoneEdit;
    public ImageView step3Check;
    public EditText smsCodeEdit;
    public ImageView step4Check;
    public String district;
    public String province;
    public TextView idTypeView;
    public String city;
    public TextView addressView;
    public TextView licenseNoView;
    public String nameN;
    public LinearLayout agreementLayout;
    public String provinceId;
    public EditText addressEdit;
    public String bankNo;
    public EditText detailAddressEdit;
    public String cityId;
    public TextView licensePeriodView;
    public Button submitButton;
    public TextView bankHintView;
    public Button sendCodeButton;
    public LinearLayout resultLayout;
    public ImageView resultIcon;
    public TextView resultTitleView;
    public TextView resultMessageView;
    public LinearLayout formLayout;
    public ScrollView scrollView;
    public String idNumber;
    public TextView cardNumberLabel;
    public ImageView licenseImage;
    public String provinceCode;
    public String cityCode;
    public String districtCode;
    public String corporateIdCardStartTime;
    public String corporateIdCardN;
    public String licenseEndDate;
    public String licenseBeginDate;
    public String openAccountId;
    public String merchantName;
    public String street;
    public String districtId;
    /**
     * Self-reference assigned at the start of onCreate; submitBankAccount and the listeners reach
     * the activity through fields like this.
     */
    public BindHuifuIndividualManageActivity activity;
    public String licenseImageUrl;
    public ImageView frontIdImage;
    public String corporateIdCardAddress;
    /**
     * Wizard step as a string; showStep only reacts to "1" to "4", and the constructor starts it
     * at "1".
     */
    public String currentStep;
    public String bankName;
    public String backIdImageUrl;
    public String corporateIdCardEndTime;
    public String tradeTypeId;
    public TextView validRangeView;
    /**
     * Chooses the bank request shape: "quick_pay" sends type "1" with SMS code and phone, and any
     * other value sends type "0" only.
     */
    public String bindType;
    public ArrayList<Province> provinceList;
    public List<String> previewImages;
    /**
     * One shared watcher attached in onCreate to seven input views; afterTextChanged only branches
     * on currentStep being "2" or "3".
     */
    public TextWatcher inputWatcher;
    public boolean agreedFlag;
    public boolean submittedFlag;
    public String agreementText;
    public String bankTip;
    public String addressText;

    static {
        INITIAL_STEP = 0;
        Md5Util.md5("YOUR_SECRET_KEY");
    }

    /**
     * Static sender for the bank-account step, which reads the activity's fields rather than
     * taking arguments, so bankName, province, city and district must already be set (bankName is
     * "" until then, the others null). The reply is handled by AuthStepOneCallback.
     */
    public static void submitBankAccount(BindHuifuIndividualManageActivity activity) {
        activity.showLoading();
        HashMap params = new HashMap();
        params.put("bankName", activity.bankName);
        // Every space is stripped from the card number, so "6222 0212 3456" is sent as
        // "622202123456"; other whitespace is kept.
        params.put("bankNo", activity.bankNoEdit.getText().toString().replaceAll(" ", ""));
        params.put("province", activity.province);
        params.put("city", activity.city);
        params.put("district", activity.district);
        // The request sequence comes from AppState.bankCardReqSeq, which has to be filled before
        // this call.
        params.put("reqSeq", AppState.bankCardReqSeq);
        String key;
        // bindType is never null here because the constructor sets it to "quick_pay".
        if (activity.bindType.equals("quick_pay")) {
            params.put("type", "1");
            params.put("smsCode", activity.smsCodeEdit.getText().toString());
            String phone = activity.reservedPhoneEdit.getText().toString();
            key = "phone";
            params.put(key, phone);
        } else {
            key = "type";
            params.put(key, "0");
        }

        activity.getApplication();
        HttpHelper.postJsonRequest(params, activity,
                "https://wallet-api.service.example/api/v1/hf/individual/account/openStepTow", "openStepTow",
                new AuthStepOneCallback(activity));
    }

    /**
     * Resets every indicator, check mark, step layout, the card label and the result layout to
     * their idle state first, so moving between any two steps leaves nothing from the old step
     * visible. An unmatched value ends in that reset state, with the form shown and the button
     * reading "提交".
     */
    public final void showStep(String step) {
        step1Indicator.setBackground(getDrawable(2131231643));
        step2Indicator.setBackground(getDrawable(2131231643));
        step1Check.setVisibility(View.INVISIBLE);
        step2Check.setVisibility(View.INVISIBLE);
        step3Check.setVisibility(View.INVISIBLE);
        step4Check.setVisibility(View.INVISIBLE);
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step3Layout.setVisibility(View.GONE);
        cardNumberLabel.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        nextButton.setText("提交");
        // A switch on a String compares with equals and throws NullPointerException if step is
        // null.
        switch (step) {
            case "1":
                step1Indicator.setBackground(getDrawable(2131231644));
                // Step 1 is the only step that relabels the button to "下一步"; steps 2 and 3 keep
                // the "提交" set above.
                nextButton.setText("下一步");
                step1Layout.setVisibility(View.VISIBLE);
                step1Label.setTextColor(getColor(2131099800));
                step1Check.setVisibility(View.VISIBLE);
                break;
            case "2":
                step1Indicator.setBackground(getDrawable(2131231644));
                // Each time step 2 is shown a fresh area query is sent, because loadAreaLinkage
                // has no guard against repeats.
                loadAreaLinkage();
                cardNumberLabel.setVisibility(View.VISIBLE);
                step2Layout.setVisibility(View.VISIBLE);
                step1Label.setTextColor(getColor(2131099800));
                step2Label.setTextColor(getColor(2131099800));
                step2Check.setVisibility(View.VISIBLE);
                break;
            case "3":
                // In step 3 the first indicator gets a drawable different from the one it shows in
                // steps 1 and 2, and the second indicator takes the active drawable.
                step1Indicator.setBackground(getDrawable(2131231645));
                step2Indicator.setBackground(getDrawable(2131231644));
                step3Layout.setVisibility(View.VISIBLE);
                step1Label.setTextColor(getColor(2131099800));
                step2Label.setTextColor(getColor(2131099800));
                step3Label.setTextColor(getColor(2131099800));
                step3Check.setVisibility(View.VISIBLE);
                break;
            case "4":
                formLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                // Step 4 hides the next button, and showStep has no line that makes it visible
                // again.
                nextButton.setVisibility(View.GONE);
                // the success state is shown after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        successHintView.setVisibility(View.VISIBLE);
                        resultIcon.setBackground(getDrawable(2131231896));
                        resultTitleView.setText("开通成功");
                        resultMessageView.setText("恭喜你，成功开通汇付账户");
                    }
                }, 3000L);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(2131493106);
        activity = this;
        new OSSPlainTextAKSKCredentialProvider(AppState.ossAccessKeyId, AppState.ossAccessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();

        ImmersionBar.with(this).statusBarColor(2131100001).keyboardEnable(true).autoStatusBarDarkModeEnable(true, 0.2F)
                .init();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Registers this activity for BaseActivity2 notices, which are delivered to onNoticeClick.
        activity.setOnNoticeClickListener(this);
        new AlertDialog.Builder(activity, 2131820751).create();
        AppState.getInstance().state = 1;
        View titleBar = findViewById(2131296796);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) ((LinearLayout) titleBar
                .findViewById(2131297093)).getLayoutParams();
        // setMargins takes pixels, so AppState.statusBarHeight is applied as a top margin in pixels.
        titleParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        ((LinearLayout) titleBar.findViewById(2131296872)).setOnClickListener(new BankSupportClickListener(this));
        ((TextView) titleBar.findViewById(2131297924)).setText("开通个体工商户账户");
        RelativeLayout frontImageLayout = (RelativeLayout) findViewById(2131297474);
        frontIdImage = (ImageView) findViewById(2131296876);
        scrollView = (ScrollView) findViewById(2131297548);
        nameView = (TextView) findViewById(2131297795);
        idNumberView = (TextView) findViewById(2131297796);
        idCardAddressView = (TextView) findViewById(2131297793);
        idTypeView = (TextView) findViewById(2131297832);
        licensePeriodView = (TextView) findViewById(2131298202);
        validRangeView = (TextView) findViewById(R.id.valid_range);
        merchantNameView = (TextView) findViewById(2131297833);
        addressView = (TextView) findViewById(2131297831);
        licenseNoView = (TextView) findViewById(2131298199);
        agreementLayout = (LinearLayout) findViewById(2131297263);
        cardNumberLabel = (TextView) findViewById(2131297765);
        // The card number label gets a click listener here but is visible only while step 2 is
        // shown.
        cardNumberLabel.setOnClickListener(new VideoOpenListener(this));
        final CheckBox checkBox = (CheckBox) findViewById(2131297305);
        // The checkbox starts checked; PayTypeCheckListener2 receives both the checkbox and the
        // llyt_pin layout, so a toggle can act on that layout.
        checkBox.setChecked(true);
        final LinearLayout llyt_pin = (LinearLayout) findViewById(2131297021);
        checkBox.setOnClickListener(new PayTypeCheckListener2(this, checkBox, llyt_pin));
        accountTypeButton1 = (Button) findViewById(2131297596);
        accountTypeButton2 = (Button) findViewById(2131297597);
        accountTypeButton1.setOnClickListener(new PasswordVisibilityListener2(this));
        accountTypeButton2.setOnClickListener(new PasswordToggleClickListener2(this));
        // Identity fields are only overwritten when AppState holds a value; otherwise the layout's
        // default text stays.
        if (AppState.accountName != null) {
            nameView.setText("");
            nameView.setText(AppState.accountName);
        }

        String idCardNumber = AppState.idCardNumber;
        if (idCardNumber != null) {
            idNumberView.setText(idCardNumber);
        }

        String idCardAddress = AppState.idCardAddress;
        if (idCardAddress != null) {
            idCardAddressView.setText(idCardAddress);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);

        RelativeLayout stepItem1 = (RelativeLayout) findViewById(2131297486);
        step1Check = (ImageView) findViewById(2131296915);
        RelativeLayout stepItem2 = (RelativeLayout) findViewById(2131297487);
        step2Check = (ImageView) findViewById(2131296916);
        RelativeLayout stepItem3 = (RelativeLayout) findViewById(2131297488);
        step3Check = (ImageView) findViewById(2131296917);
        RelativeLayout stepItem4 = (RelativeLayout) findViewById(2131297489);
        step4Check = (ImageView) findViewById(2131296918);

        step1Label = (TextView) findViewById(2131298133);
        step2Label = (TextView) findViewById(2131298134);
        step3Label = (TextView) findViewById(2131298135);
        TextView step4Label = (TextView) findViewById(2131298136);
        step1Layout = (LinearLayout) findViewById(2131297158);
        step2Layout = (LinearLayout) findViewById(2131297159);
        step3Layout = (LinearLayout) findViewById(2131297160);
        resultLayout = (LinearLayout) findViewById(2131297161);
        formLayout = (LinearLayout) findViewById(2131297163);
        resultIcon = (ImageView) findViewById(2131296953);
        resultTitleView = (TextView) findViewById(2131298178);
        resultMessageView = (TextView) findViewById(2131298179);

        step1Indicator = (ImageView) findViewById(2131296898);
        step2Indicator = (ImageView) findViewById(2131296899);
        String idCardValidity = AppState.idCardValidity;
        if (idCardValidity != null && idCardValidity.contains("-")) {
            String[] parts = AppState.idCardValidity.split("-");
            String startDate = parts[0];
            parts[1].equals("2999.12.31");
        }

        successHintView = (TextView) findViewById(2131298080);
        successHintView.setOnClickListener(new IndividualManageFinishListener(this));
        nextButton = (Button) findViewById(2131296412);
        // Runs only after every view that showStep touches has been bound above; calling it
        // earlier would hit null fields. currentStep still holds the constructor's "1", so step 1
        // is shown first.
        showStep(currentStep);
        // Also runs before the status query is sent, so the wizard is already shown while that
        // response is pending.
        nextButton.setOnClickListener(new BindIndividualSubmitListener(this));
        frontImageLayout.setOnClickListener(new BindIndividualNoopListener(this));
        RelativeLayout backImageLayout = (RelativeLayout) findViewById(2131297473);
        backIdImage = (ImageView) findViewById(2131296875);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width in pixels, which sets the image heights: at 1080 px the ID images get
        // (int)(0.21*1080) = 226 px, because the cast truncates 226.8.
        double screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams frontParams = frontIdImage.getLayoutParams();
        // The chained assignment stores the height in the params and in frontHeight at once, so
        // the back image is given exactly the same value.
        int frontHeight = frontParams.height = (int) (0.21 * screenWidth);
        frontIdImage.setLayoutParams(frontParams);
        ViewGroup.LayoutParams backParams = backIdImage.getLayoutParams();
        backParams.height = frontHeight;
        backIdImage.setLayoutParams(backParams);
        licenseImage = (ImageView) findViewById(2131296962);
        ViewGroup.LayoutParams licenseParams = licenseImage.getLayoutParams();
        // The license image is scaled to a quarter of the width, so 1080 px gives 270 px.
        licenseParams.height = (int) (screenWidth * 0.25);
        licenseImage.setLayoutParams(licenseParams);
        frontIdImage.setOnClickListener(new BindHuifuIndividualPreviewListener(this));
        backIdImage.setOnClickListener(new BindHuifuPersonPreviewListener(this));
        agreementLayout.setOnClickListener(new PreviewImageListener(this));
        RelativeLayout bankNameItem = (RelativeLayout) findViewById(2131297467);
        RelativeLayout bankAreaItem = (RelativeLayout) findViewById(2131297469);
        TextView bankNameLabel = (TextView) findViewById(2131297776);
        TextView bankAreaLabel = (TextView) findViewById(2131297752);
        bankNoEdit = (EditText) findViewById(2131296618);
        reservedPhoneEdit = (EditText) findViewById(2131296619);
        submitButton = (Button) findViewById(2131296386);
        smsCodeEdit = (EditText) findViewById(2131296620);
        phoneView = (TextView) findViewById(2131296643);
        String phone = AppState.phone;
        // The length check must pass before masking; for "12345678901" the display becomes
        // "123****8901", and numbers of eight characters or fewer leave the field unchanged.
        if (phone != null && phone.length() > 8) {
            // show the phone number masked, keeping the first three and last four digits
            StringBuilder builder = new StringBuilder();
            builder.append(AppState.phone.substring(0, 3));
            builder.append("****");
            String fullPhone = AppState.phone;
            phoneView.setText(builder.append(fullPhone.substring(fullPhone.length() - 4, AppState.phone.length()))
                    .toString());
        }

        phoneEdit = (EditText) findViewById(2131296621);
        addressEdit = (EditText) findViewById(2131296635);
        detailAddressEdit = (EditText) findViewById(2131296664);
        TimeUtils.disableEditTextMenu(addressEdit);
        TimeUtils.disableEditTextMenu(detailAddressEdit);
        sendCodeButton = (Button) findViewById(2131296388);
        // The same watcher instance is attached to every input, so an edit in any of them reaches
        // the single afterTextChanged.
        bankNoEdit.addTextChangedListener(inputWatcher);
        reservedPhoneEdit.addTextChangedListener(inputWatcher);
        smsCodeEdit.addTextChangedListener(inputWatcher);
        phoneView.addTextChangedListener(inputWatcher);
        phoneEdit.addTextChangedListener(inputWatcher);
        addressEdit.addTextChangedListener(inputWatcher);
        detailAddressEdit.addTextChangedListener(inputWatcher);
        sendCodeButton.setOnClickListener(new PasswordResetListener(this));
        submitButton.setOnClickListener(new BindIndividualBankClickListener(this));
        bankBranchLayout = (LinearLayout) findViewById(2131297017);
        bankHintView = (TextView) findViewById(2131297760);
        bankBranchLayout.setOnClickListener(new AreaSelectClickListener(this));
        // Images are applied only when AppState.imageList has at least two entries. An entry with
        // filetype "3" fills the front image and any other type fills the back, so a later entry
        // of the same kind replaces an earlier one, and a null filetype throws.
        if (AppState.imageList.size() > 1) {
            for (int index = 0; index < AppState.imageList.size(); index++) {
                ImageBean image = AppState.imageList.get(index);
                if (image.getFiletype().equals("3")) {
                    Drawable frontDrawable = ToastUtils.bitmapToDrawable(ToastUtils.decodeBase64ToBitmap(image.getContent()), this);
                    image.getPlatform_ur();
                    image.getContent();
                    frontIdImage.setImageDrawable(frontDrawable);
                } else {
                    image.getPlatform_ur();
                    image.getContent();
                    Drawable backDrawable = ToastUtils.bitmapToDrawable(ToastUtils.decodeBase64ToBitmap(image.getContent()), this);
                    backIdImage.setImageDrawable(backDrawable);
                }
            }
        }

        // Sent last, after all views and listeners are bound, with an empty body;
        // BindHuifuIndividualNextStepCallback handles the reply.
        showLoading();
        HashMap queryState = new HashMap();
        getApplication();
        HttpHelper.postJsonRequest(queryState, this,
                "https://wallet-api.service.example/api/v1/hf/individual/account/queryStepStatus", "queryStepStatus",
                new BindHuifuIndividualNextStepCallback(this));
    }

    /**
     * Runs before onCreate, so the defaults set here (step "1", empty bank name, quick_pay mode,
     * empty province and preview lists) are what onCreate first sees.
     */
    public BindHuifuIndividualManageActivity() {
        new ArrayList<>();
        new ArrayList<>();
        currentStep = "1";
        bankName = "";
        bindType = "quick_pay";
        provinceList = new ArrayList<>();
        previewImages = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        inputWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (BindHuifuIndividualManageActivity.this.currentStep.equals("2")) {
                    Objects.requireNonNull(BindHuifuIndividualManageActivity.this);
                } else if (BindHuifuIndividualManageActivity.this.currentStep.equals("3")) {
                    Objects.requireNonNull(BindHuifuIndividualManageActivity.this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        };
        agreedFlag = false;
        submittedFlag = false;
    }

    /**
     * Loading is shown and the request is sent through ctx rather than this activity, so the call
     * can be made on behalf of another screen; BindHuifuResultCallback receives both. Phone goes
     * out only in quick_pay mode, and district is left out when null, while province and city are
     * always put even if null.
     */
    public final void applyBindBank(String accountType, String bankName, String bankNo, String phone, String province,
            String city, String district, BaseActivity2 ctx, String type) {
        ctx.showLoading();
        HashMap bind = new HashMap();
        bind.put("accountType", accountType);
        bind.put("bankName", bankName);
        bind.put("bankNo", bankNo);
        if (this.bindType.equals("quick_pay")) {
            bind.put("phone", phone);
        }

        if (district != null) {
            bind.put("district", district);
        }

        bind.put("province", province);
        bind.put("type", type);
        bind.put("city", city);
        ctx.getApplication();
        // This request reuses the "queryStepStatus" tag of the status query in onCreate.
        HttpHelper.postJsonRequest(bind, ctx, "https://wallet-api.service.example//api/v1/hf/bank/bindApply",
                "queryStepStatus", new BindHuifuResultCallback(this, ctx));
    }

    /**
     * Posts an empty request for the area linkage data; AreaListCallback receives the result. It
     * is called from showStep whenever step 2 is shown.
     */
    public final void loadAreaLinkage() {
        HashMap areaLinkage = new HashMap();
        getApplication();
        HttpHelper.postJsonRequest(areaLinkage, this,
                "https://wallet-api.service.example/api/v1/hf/area/area/linkageQuery", "TRANSACTION",
                new AreaListCallback(this));
    }

    /**
     * The body is empty and super is not called (the lint warning is suppressed), so results from
     * activities started here are not handled in this class.
     */
    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the shared AppState flag after the base teardown, so it stays true once this screen
        // is gone.
        AppState.isSelectingArea = true;
    }

    @Override
    public void onNoticeClick(String notice) {
        notice.equals("拍照和相册管理器");
    }
}
