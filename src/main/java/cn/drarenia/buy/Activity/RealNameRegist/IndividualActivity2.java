package cn.drarenia.buy.Activity.RealNameRegist;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;
import com.tencent.ocr.sdk.entity.OcrProcessResult;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.helper.TextHelper;
import app.realname.listener.BusinessLicenseDialogListener2;
import app.realname.listener.CompanyInfoCallback;
import app.realname.listener.EmptyRunnable2;
import app.realname.listener.IdCardBackClickListener;
import app.realname.listener.IdCardOcrClickListener;
import app.realname.listener.ImageLoadRunnable;
import app.realname.listener.IndividualActivity2ClickListener;
import app.realname.listener.IndividualActivity2ConfirmListener;
import app.realname.listener.IndividualAreaCallback;
import app.realname.listener.IndividualBeginDateClickListener;
import app.realname.listener.IndividualDialogDismissListener;
import app.realname.listener.IndividualEndDateClickListener;
import app.realname.listener.IndividualLicenseCallback2;
import app.realname.listener.IndividualSubmitClickListener;
import app.realname.listener.IndividualSwitchOffClickListener;
import app.realname.listener.LongTermListener;
import app.realname.listener.RealTimeTitleMatchListener;
import app.realname.listener.RefreshListener;
import app.realname.listener.ShortTermListener;
import app.realname.listener.SubmitAuthClickListener;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.RealTimeBean;
import cn.drarenia.buy.view.NumberPickerView;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DateTimePicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import common.util.ToastUtils;

/**
 * Verification of an individual business in three steps: 1 the business licence and company data,
 * 2 the legal person's ID card, 3 the audit result. "step" in the intent says where to start.
 */
public class IndividualActivity2 extends BaseActivity2 implements View.OnClickListener, BaseActivity2.NoticeClickListener {
    public static final int zeroConstant = 0;
    private static final int REQUEST_CAMERA = 21;
    private static final int REQUEST_ALBUM = 22;
    private static final String AUTH_URL = "https://auth.example/api/v1";

    public String step = "1";
    public String auditStatus;
    public String validDate;
    public String cardSide = "营业执照";
    public String businessImgUrl;
    public String businessLicenseNo = "";
    public String licenseBeginDate;
    public String beginTimestamp;
    public String endDateType = "短期";
    public String endDateString;
    public String placeholderText;
    public String beginDateText;
    public String validUntil = "";
    public String beginDateRaw;
    public String endDateRaw;
    public String frontImageUrl = "";
    public String backImageUrl = "";
    public String provinceId, cityId, districtId;
    public String provinceCn, cityCn, districtCn;
    public String tradeTypeId;
    public String selectedIndustry;
    public String[] industryNames;
    public String unusedText, unusedText2, unusedText3;
    public String pickerTarget;
    public String ossObjectKey;
    public boolean longTermFlag;
    public int currentYear, currentMonth, currentDay;
    public int beginYear, beginMonth, beginDay;
    public int beginYearPicked, beginMonthPicked, beginDayValue;
    public int endYearValue, endMonthValue, endDayValue;
    public int endYearPicked, endMonthPicked, endDay;
    public List<Province> provinceList = new ArrayList<>();
    public ArrayList<RealTimeBean> industryList = new ArrayList<>();

    public ScrollView scrollView;
    public LinearLayout stepOneLayout, stepTwoLayout, stepThreeLayout;
    public LinearLayout businessImgLayout;
    public LinearLayout endDateLayout;
    public ImageView tipIcon, photoImageView, frontImage, backImage;
    public TextView uploadTipView, editActionView, industryTextView, areaTextView;
    public TextView beginDateView, beginDateTextView, endDateView, endDateTextView;
    public TextView idValidityView, submitButton;
    public EditText companyNameEdit, companyAddressEdit, licenseNoEdit, nameEdit, idNumEdit, addressEdit;
    public TextView merchantNameText, addressText, legalPersonText, idCardTypeText, idCardNoText, idCardValidityText,
            licenseNoText;
    public AlertDialog photoSourceDialog;
    public AlertDialog pickerDialog;
    public Message ocrMessage = new Message();
    public Handler uploadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 1: the licence photo is uploaded, so it can be read.
            if (msg.what == 1) {
                recognizeLicense();
            }
            ocrMessage = new Message();
        }
    };

    /** The agreement link under the submit button. */
    public class AgreementSpan {
        public final IndividualActivity2 outer = IndividualActivity2.this;
    }

    /** Uploads the photo at localPath to OSS under ossObjectKey; the callback tells the screen. */
    public class UploadTask implements Runnable {
        public final IndividualActivity2 host = IndividualActivity2.this;
        public final String localPath;

        public UploadTask(String localPath) {
            this.localPath = localPath;
        }

        @Override
        public void run() {
            UserApi.initOssClient(host);
            PutObjectRequest request = new PutObjectRequest(UserApi.bucketName, ossObjectKey, localPath);
            AppState.ossClient.asyncPutObject(request, new UploadCallback(this));
        }

        public class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            public final UploadTask parent;

            public UploadCallback(UploadTask parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                host.runOnUiThread(new ImageLoadRunnable(this));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                host.runOnUiThread(new EmptyRunnable2(this));
                host.runOnUiThread(() -> {
                    host.dismissLoading();
                    ToastUtils.showToast("上传失败，请重新上传");
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual2);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).autoStatusBarDarkModeEnable(true, 0.2f).init();
        setOnNoticeClickListener(this);
        step = String.valueOf(getIntent().getIntExtra("step", 1));
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        photoSourceDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        pickerDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();

        View titleLayout = findViewById(R.id.realname_top_bar);
        LinearLayout topBar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        ((LinearLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        titleLayout.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("个体工商户认证");

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        stepOneLayout = (LinearLayout) findViewById(R.id.step_one_layout);
        stepTwoLayout = (LinearLayout) findViewById(R.id.step_two_layout);
        stepThreeLayout = (LinearLayout) findViewById(R.id.step_three_layout);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // step 1: business licence and company
        businessImgLayout = (LinearLayout) findViewById(R.id.business_img_layout);
        tipIcon = (ImageView) findViewById(R.id.tip_icon);
        uploadTipView = (TextView) findViewById(R.id.upload_tip);
        editActionView = (TextView) findViewById(R.id.edit_action);
        photoImageView = (ImageView) findViewById(R.id.business_img);
        findViewById(R.id.business_upload).setOnClickListener(new BusinessLicenseDialogListener2(this));
        companyNameEdit = (EditText) findViewById(R.id.company_name);
        companyAddressEdit = (EditText) findViewById(R.id.company_address);
        licenseNoEdit = (EditText) findViewById(R.id.license_no);
        industryTextView = (TextView) findViewById(R.id.industry_text);
        industryTextView.setOnClickListener(v -> showIndustryPicker());
        areaTextView = (TextView) findViewById(R.id.area_text);
        areaTextView.setOnClickListener(new IndividualSubmitClickListener(this));
        beginDateView = beginDateTextView = (TextView) findViewById(R.id.license_begin_date);
        beginDateView.setOnClickListener(new IndividualBeginDateClickListener(this));
        endDateLayout = (LinearLayout) findViewById(R.id.license_end_layout);
        endDateView = endDateTextView = (TextView) findViewById(R.id.license_end_date);
        endDateView.setOnClickListener(new IndividualEndDateClickListener(this));
        findViewById(R.id.license_long_term).setOnClickListener(new LongTermListener(this));
        findViewById(R.id.license_short_term).setOnClickListener(new ShortTermListener(this));

        // step 2: the legal person's ID card
        frontImage = (ImageView) findViewById(R.id.id_front_image);
        backImage = (ImageView) findViewById(R.id.id_back_image);
        frontImage.setOnClickListener(new IdCardOcrClickListener(this));
        backImage.setOnClickListener(new IdCardBackClickListener(this));
        nameEdit = (EditText) findViewById(R.id.legal_name);
        idNumEdit = (EditText) findViewById(R.id.legal_id_no);
        addressEdit = (EditText) findViewById(R.id.legal_address);
        idValidityView = (TextView) findViewById(R.id.id_validity);
        findViewById(R.id.id_long_term).setOnClickListener(new IndividualActivity2ConfirmListener(this));
        findViewById(R.id.id_fixed_term).setOnClickListener(new IndividualSwitchOffClickListener(this));

        // step 3: the audit result
        merchantNameText = (TextView) findViewById(R.id.merchant_name);
        addressText = (TextView) findViewById(R.id.merchant_address);
        legalPersonText = (TextView) findViewById(R.id.legal_person);
        idCardTypeText = (TextView) findViewById(R.id.id_card_type);
        idCardNoText = (TextView) findViewById(R.id.id_card_no);
        idCardValidityText = (TextView) findViewById(R.id.id_card_validity);
        licenseNoText = (TextView) findViewById(R.id.license_no_text);

        TextView agreementText = (TextView) findViewById(R.id.agreement_text);
        SpannableStringBuilder agreement = new SpannableStringBuilder("提交即表示同意《认证服务协议》");
        agreement.setSpan(new IndividualActivity2ClickListener(this, this, R.color.color_1678CF), 7, 15, 33);
        agreementText.setText(agreement);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        submitButton = (TextView) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new SubmitAuthClickListener(this));

        updateEndDateUi(this, endDateType);
        updateBeginDateUi(this, false);
        showStep(step);
        loadAreaLinkage();
        loadIndustries();
    }

    public void showStep(String step) {
        stepOneLayout.setVisibility("1".equals(step) ? View.VISIBLE : View.GONE);
        stepTwoLayout.setVisibility("2".equals(step) ? View.VISIBLE : View.GONE);
        stepThreeLayout.setVisibility("3".equals(step) ? View.VISIBLE : View.GONE);
        submitButton.setText("3".equals(step) ? "完成" : "1".equals(step) ? "下一步" : "提交认证");
        if ("3".equals(step)) {
            loadApplyResult();
        }
    }

    /** Step 3 shows what the server holds for the application. */
    public void loadApplyResult() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        HttpHelper.postJsonRequest(params, this, "https://unified-auth.shop.example/api/v1/individual/auth/queryAuthInfo",
                "queryCompanyApplyAuthInfo", new CompanyInfoCallback(this));
    }

    public void loadAreaLinkage() {
        HttpHelper.postJsonRequest(new HashMap<String, String>(), this,
                "https://wallet-api.shop.example/api/v1/hf/area/area/linkageQuery", "linkageQuery", new IndividualAreaCallback(this));
    }

    private void loadIndustries() {
        HttpHelper.postJsonRequest(new HashMap<String, String>(), this, AUTH_URL + "/individual/auth/tradeTypeList",
                "tradeTypeList", new HttpHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(JsonObject json) throws IOException {
                        if (json != null && TextHelper.jsonFieldEquals(json, "code", "1") && json.get("data").isJsonArray()) {
                            industryList.clear();
                            JsonArray list = json.get("data").getAsJsonArray();
                            for (int i = 0; i < list.size(); i++) {
                                JsonObject item = list.get(i).getAsJsonObject();
                                RealTimeBean bean = new RealTimeBean();
                                bean.setRealtimetitle(UserApi.getJsonString(item, "name"));
                                bean.setName_id(UserApi.getJsonString(item, "id"));
                                industryList.add(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(IOException e) {
                    }
                });
    }

    /** One wheel of the industries; the confirm button takes the one shown. */
    private void showIndustryPicker() {
        if (industryList.isEmpty()) {
            ToastUtils.showToast("行业数据加载中，请稍后再试");
            loadIndustries();
            return;
        }
        industryNames = new String[industryList.size()];
        for (int i = 0; i < industryNames.length; i++) {
            industryNames[i] = industryList.get(i).getRealtimetitle();
        }
        selectedIndustry = null;
        pickerDialog = ToastUtils.showPickerDialog(this);
        NumberPickerView picker = pickerDialog.getWindow().findViewById(R.id.pub_datetime_picker);
        picker.updateDisplayedValues(industryNames);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener((view, oldValue, newValue) -> selectedIndustry = industryNames[newValue]);
        ((TextView) pickerDialog.getWindow().findViewById(R.id.dialogHintSelect)).setText("请选择行业类型");
        pickerDialog.getWindow().findViewById(R.id.ok)
                .setOnClickListener(new RealTimeTitleMatchListener(this, industryTextView, industryList, "company_type"));
        pickerDialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new IndividualDialogDismissListener(this));
    }

    public void showDatePicker(int year, int month, int day) {
        DateTimePicker picker = new DateTimePicker(this, 0);
        picker.setDateRangeStart(1950, 1, 1);
        picker.setDateRangeEnd(2100, 12, 31);
        picker.setSelectedItem(year, month, day, 0, 0);
        picker.setOnDateTimePickListener((pickedYear, pickedMonth, pickedDay, hour, minute) -> {
            String date = pickedYear + "-" + pickedMonth + "-" + pickedDay;
            if ("begin_time".equals(pickerTarget)) {
                licenseBeginDate = date;
                beginYear = Integer.parseInt(pickedYear);
                beginMonth = Integer.parseInt(pickedMonth);
                beginDay = Integer.parseInt(pickedDay);
                beginDateTextView.setText(date);
            } else {
                endDateString = date;
                endYearValue = Integer.parseInt(pickedYear);
                endMonthValue = Integer.parseInt(pickedMonth);
                endDayValue = Integer.parseInt(pickedDay);
                endDateTextView.setText(date);
            }
        });
        picker.show();
    }

    /** The licence runs "长期" (long term, no end date) or "短期" until a picked date. */
    public static void updateEndDateUi(IndividualActivity2 activity, String type) {
        boolean longTerm = "长期".equals(type);
        activity.findViewById(R.id.license_long_term).setSelected(longTerm);
        activity.findViewById(R.id.license_short_term).setSelected(!longTerm);
        if (longTerm) {
            activity.endDateString = "2999-12-31";
            activity.endDateTextView.setText("长期");
        } else if (activity.endDateString == null || activity.endDateString.startsWith("2999")) {
            activity.endDateString = null;
            activity.endDateTextView.setText("请选择截止日期");
        }
    }

    /** The ID card is valid for long or until the date on its back. */
    public static void updateBeginDateUi(IndividualActivity2 activity, boolean longTerm) {
        activity.findViewById(R.id.id_long_term).setSelected(longTerm);
        activity.findViewById(R.id.id_fixed_term).setSelected(!longTerm);
        if (longTerm) {
            activity.validUntil = "2999.12.31";
        } else if ("2999.12.31".equals(activity.validUntil)) {
            activity.validUntil = "";
        }
        String begin = activity.beginDateText == null ? "" : activity.beginDateText;
        activity.idValidityView.setText(begin + " 至 " + (longTerm ? "长期" : activity.validUntil));
    }

    public static void showErrorDialog(IndividualActivity2 activity, String message) {
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
        }
    }

    public static void showAgreement(IndividualActivity2 activity) {
        openAgreement(activity);
    }

    public static void openAgreement(IndividualActivity2 activity) {
        Intent intent = new Intent(activity, cn.drarenia.buy.Activity.CommonWebViewActivity2.class);
        intent.putExtra("url", "https://info.example/individual-auth-agreement");
        intent.putExtra("title", "认证服务协议");
        activity.startActivity(intent);
    }

    /** The photo-source dialog's buttons (see BusinessLicenseDialogListener2). */
    @Override
    public void onClick(View view) {
        photoSourceDialog.cancel();
        int id = view.getId();
        if (id == R.id.paizhao_btn) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else if (id == R.id.xiangce_btn) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap bitmap = requestCode == REQUEST_CAMERA ? (Bitmap) data.getExtras().get("data")
                    : MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            photoImageView.setImageBitmap(bitmap);
            photoImageView.setVisibility(View.VISIBLE);
            upload(ToastUtils.saveImage(this, bitmap));
        } catch (IOException e) {
            ToastUtils.showToast("读取图片失败");
        }
    }

    /** Photos go to upload/user/<yyyyMMdd>/<millis>.jpg. */
    private void upload(String localPath) {
        showLoading();
        ossObjectKey = "upload/user/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + System.currentTimeMillis() + ".jpg";
        new Thread(new UploadTask(localPath)).start();
    }

    /** Reads the uploaded licence; IndividualLicenseCallback2 fills the form from it. */
    private void recognizeLicense() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("imgUrl", "https://res.example/" + businessImgUrl);
        HttpHelper.postJsonRequest(params, this, AUTH_URL + "/individual/auth/ocrBusinessLicense", "ocrBusinessLicense",
                new IndividualLicenseCallback2(this));
    }

    /** The camera permission was granted: read the side chosen before. */
    @Override
    public void onNoticeClick(String notice) {
        if ("拍照和相册管理器".equals(notice)) {
            startOcrRecognition("头像面".equals(cardSide) ? OcrType.IDCardOCR_FRONT : OcrType.IDCardOCR_BACK);
        }
    }

    public void startOcrRecognition(OcrType type) {
        OcrSDKKit.getInstance().startProcessOcrResultEntity(this, type, ToastUtils.ocrUiConfig(), IdCardOcrResult.class,
                new ISdkOcrEntityResultListener<IdCardOcrResult>() {
                    @Override
                    public void onProcessSucceed(IdCardOcrResult idCard, OcrProcessResult result) {
                        Bitmap bitmap = ToastUtils.base64ToBitmap(result.getImageBase64Str());
                        if ("头像面".equals(cardSide)) {
                            nameEdit.setText(idCard.getName());
                            idNumEdit.setText(idCard.getIdNum());
                            addressEdit.setText(idCard.getAddress());
                        } else if (idCard.getValidDate() != null && idCard.getValidDate().contains("-")) {
                            String[] parts = idCard.getValidDate().split("-");
                            beginDateText = parts[0];
                            validUntil = parts.length > 1 ? parts[1] : "";
                            updateBeginDateUi(IndividualActivity2.this, "长期".equals(validUntil));
                        }
                        upload(ToastUtils.saveImage(IndividualActivity2.this, bitmap));
                    }

                    @Override
                    public void onProcessFailed(String errorCode, String message, OcrProcessResult result) {
                        if (!"OcrSdk.UserCancelOcr".equals(errorCode)) {
                            ToastUtils.showToast(message);
                        }
                    }
                });
    }
}
