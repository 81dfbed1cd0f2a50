package cn.drarenia.buy.Activity.RealNameRegist;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import app.realname.listener.AreaDataCallback;
import app.realname.listener.BusinessLicenseDialogListener;
import app.realname.listener.CancelDialogClickListener2;
import app.realname.listener.CloseClickListener;
import app.realname.listener.CompanyAuthClickListener;
import app.realname.listener.DatePickerListener;
import app.realname.listener.IndividualAreaPickerListener;
import app.realname.listener.IndividualClickListener;
import app.realname.listener.IndividualCompanyInfoCallback;
import app.realname.listener.IndividualFlagListener;
import app.realname.listener.IndividualLicenseCallback;
import app.realname.listener.IndividualLoadListener;
import app.realname.listener.IndividualLongTermClickListener;
import app.realname.listener.IndividualOcrClickListener2;
import app.realname.listener.IndividualOneClickListener;
import app.realname.listener.IndividualPickerListener;
import app.realname.listener.IndividualRefreshListener;
import app.realname.listener.NoOpRunnable;
import app.realname.listener.OptionClickListener;
import app.realname.listener.ResetIndividualFlagListener;
import app.realname.listener.ShortTermSelectListener;
import app.realname.listener.StorageAccessRunnable;
import app.ui.misc.AddressPickerTask;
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
 * The first version of the individual-business verification (see IndividualActivity2): 1 the
 * business licence and company data, 2 the legal person's ID card, 3 the audit result. It always
 * starts at step 1; "comepage" says where it was opened from.
 */
public class IndividualActivity extends BaseActivity2 implements View.OnClickListener, BaseActivity2.NoticeClickListener {
    public static final int ZERO = 0;
    private static final int REQUEST_CAMERA = 21;
    private static final int REQUEST_ALBUM = 22;
    private static final String AUTH_URL = "https://auth.example/api/v1";

    public String authCategory = "1";
    public String comePage;
    public String authStatus;
    public String validEndDate;
    public String cardSide = "营业执照";
    public String businessImgUrl;
    public String licenseBeginDateStr;
    public String beginDateTimestamp;
    public String endDateType = "短期";
    public String licenseEndStr;
    public String placeholderText;
    public String beginDateText;
    public String endDateStr = "";
    public String corpIdStartTime;
    public String corpIdEndTime;
    public String headImageUrl = "";
    public String backImageUrl = "";
    public String provinceId, cityId, districtId;
    public String provinceCn, cityCn, districtCn;
    public String tradeTypeId;
    public String selectedIndustry;
    public String[] industryNames;
    public String unifiedCreditCode, companyAddress, companyName;
    public String dateType;
    public String ossObjectKey;
    public boolean longTermFlag;
    public int yearNow, monthNow, dayNow;
    public int beginYear, beginMonth, beginDay;
    public int endYear, endMonth, endDay;
    public List<Province> provinceListItems = new ArrayList<>();
    public ArrayList<RealTimeBean> industryList = new ArrayList<>();

    public ScrollView scrollView;
    public LinearLayout stepOneLayout, stepTwoLayout, stepThreeLayout;
    public LinearLayout businessImgLayout;
    public LinearLayout addressLayout;
    public ImageView licenseImageView, photoImageView, frontImage, backImage;
    public TextView uploadMessage, businessImgEditView, industryView, areaTextView;
    public TextView beginDateView, licenseBeginView, endDateView, licenseEndView;
    public TextView idValidityView, submitButton;
    public EditText companyNameEdit, companyAddressEdit, licenseNoEdit, nameEdit, idNumberEdit, addressEdit;
    public TextView merchantNameText, merchantAddressText, legalNameText, certTypeText, certNumberText, idCardValidityText,
            licenseNumberText;
    public AlertDialog confirmDialog;
    public AlertDialog pickerDialog;
    private Uri cameraUri;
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
    public class LinkBuilder {
        public final IndividualActivity activity = IndividualActivity.this;
    }

    /** Uploads the photo at localPath to OSS under ossObjectKey; the callback tells the screen. */
    public class Task implements Runnable {
        public final IndividualActivity activity = IndividualActivity.this;
        public final String localPath;

        public Task(String localPath) {
            this.localPath = localPath;
        }

        @Override
        public void run() {
            UserApi.initOssClient(activity);
            PutObjectRequest request = new PutObjectRequest(UserApi.bucketName, ossObjectKey, localPath);
            AppState.ossClient.asyncPutObject(request, new IndividualActivityTaskListener(this));
        }

        public class IndividualActivityTaskListener implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            public final Task parent;

            public IndividualActivityTaskListener(Task parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                activity.runOnUiThread(new StorageAccessRunnable(this));
                activity.runOnUiThread(() -> {
                    activity.dismissLoading();
                    if ("头像面".equals(cardSide)) {
                        headImageUrl = "https://res.example/" + ossObjectKey;
                    } else if ("国徽面".equals(cardSide)) {
                        backImageUrl = "https://res.example/" + ossObjectKey;
                    } else {
                        businessImgUrl = ossObjectKey;
                        uploadHandler.sendEmptyMessage(1);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                activity.runOnUiThread(new NoOpRunnable(this));
                activity.runOnUiThread(() -> {
                    activity.dismissLoading();
                    ToastUtils.showToast("上传失败，请重新上传");
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).autoStatusBarDarkModeEnable(true, 0.2f).init();
        setOnNoticeClickListener(this);
        comePage = getIntent().getStringExtra("comepage");
        Calendar calendar = Calendar.getInstance();
        yearNow = calendar.get(Calendar.YEAR);
        monthNow = calendar.get(Calendar.MONTH) + 1;
        dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        confirmDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        pickerDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();

        View titleLayout = findViewById(R.id.realname_top_bar);
        LinearLayout topBar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        ((LinearLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        titleLayout.findViewById(R.id.iv_back).setOnClickListener(new CloseClickListener(this));
        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("个体工商户认证");

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        stepOneLayout = (LinearLayout) findViewById(R.id.step_one_layout);
        stepTwoLayout = (LinearLayout) findViewById(R.id.step_two_layout);
        stepThreeLayout = (LinearLayout) findViewById(R.id.step_three_layout);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        refreshLayout.setOnRefreshListener(new IndividualRefreshListener(this));

        // authCategory 1: business licence and company
        businessImgLayout = (LinearLayout) findViewById(R.id.business_img_layout);
        licenseImageView = (ImageView) findViewById(R.id.tip_icon);
        uploadMessage = (TextView) findViewById(R.id.upload_tip);
        businessImgEditView = (TextView) findViewById(R.id.edit_action);
        photoImageView = (ImageView) findViewById(R.id.business_img);
        findViewById(R.id.business_upload).setOnClickListener(new BusinessLicenseDialogListener(this));
        companyNameEdit = (EditText) findViewById(R.id.company_name);
        companyAddressEdit = (EditText) findViewById(R.id.company_address);
        licenseNoEdit = (EditText) findViewById(R.id.license_no);
        industryView = (TextView) findViewById(R.id.industry_text);
        industryView.setOnClickListener(v -> showIndustryPicker());
        areaTextView = (TextView) findViewById(R.id.area_text);
        addressLayout = (LinearLayout) findViewById(R.id.area_layout);
        addressLayout.setOnClickListener(v -> pickArea());
        beginDateView = licenseBeginView = (TextView) findViewById(R.id.license_begin_date);
        beginDateView.setOnClickListener(new IndividualPickerListener(this));
        endDateView = licenseEndView = (TextView) findViewById(R.id.license_end_date);
        endDateView.setOnClickListener(new DatePickerListener(this));
        findViewById(R.id.license_long_term).setOnClickListener(new IndividualLongTermClickListener(this));
        findViewById(R.id.license_short_term).setOnClickListener(new ShortTermSelectListener(this));

        // authCategory 2: the legal person's ID card
        frontImage = (ImageView) findViewById(R.id.id_front_image);
        backImage = (ImageView) findViewById(R.id.id_back_image);
        frontImage.setOnClickListener(v -> {
            cardSide = "头像面";
            if (hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                startOcrRecognition(OcrType.IDCardOCR_FRONT);
            } else {
                showPermissionRationale(this, "CAMERA3");
            }
        });
        backImage.setOnClickListener(new IndividualOcrClickListener2(this));
        nameEdit = (EditText) findViewById(R.id.legal_name);
        idNumberEdit = (EditText) findViewById(R.id.legal_id_no);
        addressEdit = (EditText) findViewById(R.id.legal_address);
        idValidityView = (TextView) findViewById(R.id.id_validity);
        findViewById(R.id.id_long_term).setOnClickListener(new IndividualFlagListener(this));
        findViewById(R.id.id_fixed_term).setOnClickListener(new ResetIndividualFlagListener(this));

        // authCategory 3: the audit result
        merchantNameText = (TextView) findViewById(R.id.merchant_name);
        merchantAddressText = (TextView) findViewById(R.id.merchant_address);
        legalNameText = (TextView) findViewById(R.id.legal_person);
        certTypeText = (TextView) findViewById(R.id.id_card_type);
        certNumberText = (TextView) findViewById(R.id.id_card_no);
        idCardValidityText = (TextView) findViewById(R.id.id_card_validity);
        licenseNumberText = (TextView) findViewById(R.id.license_no_text);
        findViewById(R.id.refresh_result).setOnClickListener(new IndividualLoadListener(this));
        findViewById(R.id.edit_again).setOnClickListener(new IndividualOneClickListener(this));

        TextView agreementText = (TextView) findViewById(R.id.agreement_text);
        SpannableStringBuilder agreement = new SpannableStringBuilder("提交即表示同意《认证服务协议》");
        agreement.setSpan(new IndividualClickListener(new LinkBuilder(), this, R.color.color_1678CF), 7, 15, 33);
        agreementText.setText(agreement);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        submitButton = (TextView) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new CompanyAuthClickListener(this));

        applyLicenseEndDisplay(this, endDateType);
        applyValidityDisplay(this, false);
        showAuthState(authCategory);
        loadAreaLinkage();
        loadIndustries();
    }

    public void showAuthState(String authCategory) {
        stepOneLayout.setVisibility("1".equals(authCategory) ? View.VISIBLE : View.GONE);
        stepTwoLayout.setVisibility("2".equals(authCategory) ? View.VISIBLE : View.GONE);
        stepThreeLayout.setVisibility("3".equals(authCategory) ? View.VISIBLE : View.GONE);
        submitButton.setText("3".equals(authCategory) ? "完成" : "1".equals(authCategory) ? "下一步" : "提交认证");
        if ("3".equals(authCategory)) {
            loadAuthProgress();
        }
    }

    /** Step 3 shows what the server holds for the application. */
    public void loadAuthProgress() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        HttpHelper.postJsonRequest(params, this, "https://unified-auth.shop.example/api/v1/individual/auth/queryAuthInfo",
                "queryCompanyApplyAuthInfo", new IndividualCompanyInfoCallback(this));
    }

    public void loadAreaLinkage() {
        HttpHelper.postJsonRequest(new HashMap<String, String>(), this,
                "https://wallet-api.shop.example/api/v1/hf/area/area/linkageQuery", "linkageQuery", new AreaDataCallback(this));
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
                .setOnClickListener(new OptionClickListener(this, industryView, industryList, "company_type"));
        pickerDialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new CancelDialogClickListener2(this));
    }

    public void showEndDatePicker(int year, int month, int day) {
        showStartDatePicker(year, month, day);
    }

    /** The business's province, city and district; IndividualAreaPickerListener takes the choice. */
    private void pickArea() {
        ToastUtils.hideKeyboard(areaTextView);
        if (provinceListItems.isEmpty()) {
            loadAreaLinkage();
            return;
        }
        addressLayout.setClickable(false);
        AddressPickerTask task = new AddressPickerTask(this, new com.google.gson.Gson().toJson(provinceListItems));
        task.pickListener = new IndividualAreaPickerListener(this);
        if (TextHelper.textContains(areaTextView, "选择")) {
            task.execute("广东", "东莞", "");
        } else {
            task.execute(provinceCn, cityCn, districtCn);
        }
    }

    public void showStartDatePicker(int year, int month, int day) {
        DateTimePicker picker = new DateTimePicker(this, 0);
        picker.setDateRangeStart(1950, 1, 1);
        picker.setDateRangeEnd(2100, 12, 31);
        picker.setSelectedItem(year, month, day, 0, 0);
        picker.setOnDateTimePickListener((pickedYear, pickedMonth, pickedDay, hour, minute) -> {
            String date = pickedYear + "-" + pickedMonth + "-" + pickedDay;
            if ("begin_time".equals(dateType)) {
                licenseBeginDateStr = date;
                beginYear = Integer.parseInt(pickedYear);
                beginMonth = Integer.parseInt(pickedMonth);
                beginDay = Integer.parseInt(pickedDay);
                licenseBeginView.setText(date);
            } else {
                licenseEndStr = date;
                endYear = Integer.parseInt(pickedYear);
                endMonth = Integer.parseInt(pickedMonth);
                endDay = Integer.parseInt(pickedDay);
                licenseEndView.setText(date);
            }
        });
        picker.show();
    }

    /** The licence runs "长期" (long term, no end date) or "短期" until a picked date. */
    public static void applyLicenseEndDisplay(IndividualActivity activity, String type) {
        boolean longTerm = "长期".equals(type);
        activity.findViewById(R.id.license_long_term).setSelected(longTerm);
        activity.findViewById(R.id.license_short_term).setSelected(!longTerm);
        if (longTerm) {
            activity.licenseEndStr = "2999-12-31";
            activity.licenseEndView.setText("长期");
        } else if (activity.licenseEndStr == null || activity.licenseEndStr.startsWith("2999")) {
            activity.licenseEndStr = null;
            activity.licenseEndView.setText("请选择截止日期");
        }
    }

    /** The ID card is valid for long or until the date on its back. */
    public static void applyValidityDisplay(IndividualActivity activity, boolean longTerm) {
        activity.findViewById(R.id.id_long_term).setSelected(longTerm);
        activity.findViewById(R.id.id_fixed_term).setSelected(!longTerm);
        if (longTerm) {
            activity.endDateStr = "2999.12.31";
        } else if ("2999.12.31".equals(activity.endDateStr)) {
            activity.endDateStr = "";
        }
        String begin = activity.beginDateText == null ? "" : activity.beginDateText;
        activity.idValidityView.setText(begin + " 至 " + (longTerm ? "长期" : activity.endDateStr));
    }

    public static void showErrorDialog(IndividualActivity activity, String message) {
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
        }
    }

    public static void showAgreement(IndividualActivity activity) {
        openAgreement(activity);
    }

    public static void openAgreement(IndividualActivity activity) {
        Intent intent = new Intent(activity, cn.drarenia.buy.Activity.CommonWebViewActivity2.class);
        intent.putExtra("url", "https://info.example/individual-auth-agreement");
        intent.putExtra("title", "认证服务协议");
        activity.startActivity(intent);
    }

    /** The photo-source dialog's buttons (see BusinessLicenseDialogListener2). */
    @Override
    public void onClick(View view) {
        confirmDialog.cancel();
        int id = view.getId();
        if (id == R.id.paizhao_btn) {
            try {
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            } catch (SecurityException e) {
                cameraUri = null;
            }
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri),
                    REQUEST_CAMERA);
        } else if (id == R.id.xiangce_btn) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || (data == null && !(requestCode == REQUEST_CAMERA && cameraUri != null))) {
            return;
        }
        try {
            Bitmap bitmap = requestCode != REQUEST_CAMERA
                    ? MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData())
                    : cameraUri != null ? MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri)
                    : (Bitmap) data.getExtras().get("data");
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
        new Thread(new Task(localPath)).start();
    }

    /** Reads the uploaded licence; IndividualLicenseCallback2 fills the form from it. */
    private void recognizeLicense() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("imgUrl", "https://res.example/" + businessImgUrl);
        HttpHelper.postJsonRequest(params, this, AUTH_URL + "/individual/auth/ocrBusinessLicense", "ocrBusinessLicense",
                new IndividualLicenseCallback(this));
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
                            idNumberEdit.setText(idCard.getIdNum());
                            addressEdit.setText(idCard.getAddress());
                        } else if (idCard.getValidDate() != null && idCard.getValidDate().contains("-")) {
                            String[] parts = idCard.getValidDate().split("-");
                            beginDateText = parts[0];
                            endDateStr = parts.length > 1 ? parts[1] : "";
                            applyValidityDisplay(IndividualActivity.this, "长期".equals(endDateStr));
                        }
                        upload(ToastUtils.saveImage(IndividualActivity.this, bitmap));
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
