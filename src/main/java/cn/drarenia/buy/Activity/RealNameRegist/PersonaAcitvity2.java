/*
 * Lets the user update a person's real-name identity data. It reads both sides of an ID card with
 * the OCR SDK, fills in the name, ID number and address fields, keeps the card's validity dates
 * and uploads each captured image through the object storage client. onCreate wires the views to
 * listener classes, then calls refreshState, which switches among three layouts and asks the
 * server for the current auth info. A notice click, with side already set, starts startOcr. A
 * successful result may shrink the image, saves it, uploads it through uploadImage and fills the
 * form. Validity dates reach beginDateText, AppState.token and the end fields either from the
 * back-side OCR text or from showDatePicker, and updateValidityState turns them into year, month,
 * day and seconds values.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.view.ViewGroup;
import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.view.NumberPickerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;
import com.tencent.ocr.sdk.entity.OcrProcessResult;

import app.helper.TextHelper;
import app.realname.listener.ActivityFinishClickListener;
import app.realname.listener.BeginTimeClickListener;
import app.realname.listener.CancelDialogListener;
import app.realname.listener.DatePickClickListener;
import app.realname.listener.ImageLoadTask;
import app.realname.listener.IdCardFrontClickListener;
import app.realname.listener.PersonIdBackOcrListener;
import app.realname.listener.PersonaActivity2ClickListener;
import app.realname.listener.PersonaActivityClickListener;
import app.realname.listener.PersonaClickListener2;
import app.realname.listener.PersonaClickListener3;
import app.realname.listener.PersonaDialogDismissListener;
import app.realname.listener.PersonaInfoCallback2;
import app.realname.listener.PersonaOptionClickListener;
import app.realname.listener.PersonaPopupCancelListener;
import app.realname.listener.PersonaSubmitListener;
import app.realname.listener.PersonaTaskRunnable;
import app.realname.listener.ShowPopupClickListener;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.ImageLoader;
import app.util.UserApi;
import app.util.TimeUtils;

import app.picker.widget.dialog.DatePickerBuilder;
import app.picker.widget.dialog.DatePickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The three NumberPickerView listener methods further down are empty; the date choice itself goes
 * through the DatePickerBuilder callbacks in showDatePicker.
 */
public class PersonaAcitvity2 extends BaseActivity2 implements BaseActivity2.NoticeClickListener, NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListenerInScrolling, NumberPickerView.OnValueChangeListener {

    public static final int REQUEST_CODE_NONE = 0;

    /**
     * ID number that a front-side OCR result is compared with. When it is empty, the recognized
     * number is written into idNumEdit instead. It must be non-null before a front-side result
     * arrives, because isEmpty is called on it directly.
     */
    public String savedIdNum;
    /**
     * Self reference set in onCreate. The static helpers below reach views and resources through
     * activity.activity.
     */
    public PersonaAcitvity2 activity;
    /**
     * One AlertDialog, created in onCreate and reused by showCancelDialog and
     * showIdMismatchDialog. Each call gives it a new layout.
     */
    public AlertDialog dialog;
    public ScrollView scrollView;

    public TextView backActionText;
    public TextView frontActionText;
    public String beginDateText;
    public int currentDay;
    public int currentMonth;
    public int currentYear;
    public TextView endDateView;
    public RelativeLayout frontLayout;
    public ImageView frontImageView;
    public ImageView statusImageView;
    public TextView fixedDateView;
    public LinearLayout beginTimeLayout;
    public LinearLayout endTimeLayout;

    public TextView beginDateTextView;
    public TextView endDateTextView;

    /**
     * Seconds strings built by TimeUtils.parseDateTimeMinuteToSeconds at 23:59 of the chosen day.
     * showDatePicker compares them as doubles to reject an end date that comes before the start
     * date.
     */
    public String beginSeconds;
    public String endSeconds;
    public String cardStartTime;
    public String cardEndTime;
    /**
     * Dotted end date such as "2030.01.01". It starts empty so that updateValidityState shows the
     * "please choose" text until a date is known.
     */
    public String endDate = "";
    /**
     * Read by the picker callback. "begin_time" sends the picked date to the start fields, and any
     * other value sends it to the end fields. It must be set before showDatePicker, because equals
     * is called on it.
     */
    public String pickerTarget;
    public boolean isLongTerm;
    public int beginYear;
    public int beginMonth;
    public int beginDay;

    public int endYear;
    public int endMonth;
    public int endDay;
    public RelativeLayout backLayout;
    public LinearLayout initLayout, waitingLayout, resultLayout;
    public Bitmap originalBitmap;
    public ImageView backImageView;

    public TextView tipsTextView;
    public Bitmap imageBitmap;
    public String imageBase64;
    public String localImagePath;
    public Button confirmButton;
    public SimpleDateFormat dateFormat;
    public Date uploadDate;
    public String timestamp;
    public String remotePath;
    public List<String> imagePathList = new ArrayList<>();
    public TextView idNumHintView;
    public TextView nameHintView;
    public TextView addressHintView;
    public TextView validDateHintView;
    public EditText nameEdit;
    public EditText idNumEdit;
    public EditText addressEdit;
    /**
     * Layout state passed to refreshState: "1" is the initial form, "2" waiting and "3" result.
     * The delayed check in state "2" reads this field, not the argument.
     */
    public String uploadState = "1";
    public String frontImageUrl = "";
    public String backImageUrl = "";
    /**
     * "头像面" selects the front side for both OCR and the result handling. Any other value is
     * treated as the back side.
     */
    public String side;
    public String noticeText;
    public String placeholderText;

    public void showDatePicker(int year, int month, int day) {
        // A new builder is made on every call, so the isShowing check below only looks at this new
        // instance.
        final DatePickerBuilder builder = new DatePickerBuilder(activity, 0);
        //检查弹框是否已经打开,避免重复打开
        if (builder.isShowing()) {
            builder.dismiss();
        }
        // 点击外部关闭
        builder.dialog.setCanceledOnTouchOutside(true);
        builder.cancelable = true;
        // 设置圆角
        builder.radius = ToastUtils.dpToPx(activity, 10f);
        // 设置最小时间
        builder.setStartDate(1950, 1, 1);
        // 设置最大时间
        builder.setEndDate(2100, 12, 31);
        // 循环滚动
        builder.setLoopScroll(true);
        builder.lineSpacing = 3f;
        builder.cancelable = true;

        // 设置年
        builder.yearLabel = "年";
        // 设置月
        builder.monthLabel = "月";
        // 设置日
        builder.dayLabel = "日     ";
        builder.hourLabel = "";
        builder.minuteLabel = "";

        builder.dividerColor = getResources().getColor(R.color.themeColor_red);
        builder.selectedTextColor = getResources().getColor(R.color.themeColor_red);
        builder.setTitleColor(getResources().getColor(R.color.text_white1));
        // 设置取消按钮文字颜色
        builder.setCancelTextColor(getResources().getColor(R.color.text_cancel));
        // 设置确定按钮文字颜色
        builder.setConfirmTextColor(getResources().getColor(R.color.text_cancel));
        builder.textColor = getResources().getColor(R.color.text_white2);
        builder.backgroundColor = getResources().getColor(R.color.text_white2);

        // visibleItems, textSize, wheelMode and itemHeight are plain numbers handed to the picker
        // library, which uses them as it sees fit.
        builder.visibleItems = 45;
        builder.textSize = 18;
        builder.wheelMode = 2;

        // 设置样式
        builder.setStyle(R.style.DatePickerCustomStyle);

        // 设置初始时间
        builder.setSelectedDate(year, month, day, 0, 0);

        builder.itemHeight = 15;
        builder.setSelectedColor(getResources().getColor(R.color.themeColor_red1));
        builder.showLabels = false;
        builder.showTime = false;
        builder.setOnWheelListener(new DatePickerDialog.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String value) {
            }

            @Override
            public void onMonthWheeled(int index, String value) {
            }

            @Override
            public void onDayWheeled(int index, String value) {
            }

            @Override
            public void onHourWheeled(int index, String value) {
            }

            @Override
            public void onMinuteWheeled(int index, String value) {
            }
        });
        builder.setOnDateTimePickListener(new DatePickerDialog.DateTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                // Start date: the picked day is fixed at 23:59 before it becomes seconds. For
                // example, 2020, 01, 01 becomes "2020-01-01 23:59". The same date is kept as
                // "2020.01.01" in beginDateText, the form that updateValidityState splits.
                if (pickerTarget.equals("begin_time")) {
                    String beginTime = year + "-" + month + "-" + day + " " + 23 + ":" + 59;

                    beginSeconds = TimeUtils.parseDateTimeMinuteToSeconds(beginTime);

                    beginDateTextView.setText(year + "-" + month + "-" + day);

                    beginDateText = year + "." + month + "." + day;

                    beginYear = Integer.parseInt(year);
                    beginMonth = Integer.parseInt(month);
                    beginDay = Integer.parseInt(day);

                } else {
                    // An end date can only be chosen after a start date has given beginSeconds a
                    // value. Otherwise the picker closes with a toast and nothing is stored.
                    if (beginSeconds == null) {
                        ToastUtils.showToast("请先选择有效开始日期");
                        return;
                    }
                    Log.i("数据结果", beginSeconds + " ");
                    String endTime = year + "-" + month + "-" + day + " " + 23 + ":" + 59;
                    endSeconds = TimeUtils.parseDateTimeMinuteToSeconds(endTime);

                    // Both dates use 23:59, so picking the start day itself as the end passes the
                    // check (equal seconds). An earlier day fails and leaves the old end values
                    // unchanged.
                    if (Double.parseDouble(beginSeconds) <= Double.parseDouble(endSeconds)) {

                        endYear = Integer.parseInt(year);
                        endMonth = Integer.parseInt(month);
                        endDay = Integer.parseInt(day);

                        endDateTextView.setText(year + "-" + month + "-" + day);
                        // The end date is also kept in AppState.token in dotted form, the same
                        // form updateValidityState splits.
                        AppState.token = year + "." + month + "." + day;
                        endDate = AppState.token;
                    } else {
                        ToastUtils.showToast("截止日期不能小于起始日期");
                        return;
                    }

                }

            }
        });
        builder.show();
    }

    /** The "ID card photo example" link shows the same example popup as the example button. */
    public static void beginDateView(PersonaAcitvity2 activity) {
        // Triggers the example button's click listener, so both entry points show the same popup.
        activity.findViewById(R.id.pic_confirm_example_persona).performClick();
    }

    public static void showCancelDialog(final PersonaAcitvity2 activity) {
        if (activity.isFinishing()) {
            return; // 如果Activity已经结束了，则不显示弹窗
        }

        // The dialog is shown first and then its window gets the cancel_bindcard2 layout, so the
        // findViewById below searches that layout.
        activity.dialog.show();
        activity.dialog.setCancelable(true);

        // 获取Dialog的Window
        Window window = TextHelper.configureDialogWindow(activity.dialog, R.layout.cancel_bindcard2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // 获取按钮
        RelativeLayout settingButton = (RelativeLayout) window.findViewById(R.id.queding_rl);

        // 设置按钮的点击事件
        settingButton.setOnClickListener(new CancelDialogListener(activity));
    }

    /**
     * Applies the long-term or fixed-date choice. It styles the two toggle views so the chosen one
     * gets btn_unselected. It then sets the end fields from a fixed far date or from the dotted
     * AppState.token, and the start fields from beginDateText. Finally it updates both date
     * labels.
     */
    public static void updateValidityState(PersonaAcitvity2 activity, boolean isLongTerm) {
        if (isLongTerm) {
            activity.endDateView
                    .setTextColor(activity.activity.getColor(R.color.text_black2));
            activity.fixedDateView
                    .setTextColor(activity.activity.getColor(R.color.text_gray2));

            activity.endDateView
                    .setBackground(activity.activity.getDrawable(R.drawable.btn_unselected));

            activity.fixedDateView
                    .setBackground(activity.activity.getDrawable(R.drawable.btn_selected1));

        } else {
            activity.fixedDateView
                    .setTextColor(activity.activity.getColor(R.color.text_black2));
            activity.endDateView
                    .setTextColor(activity.activity.getColor(R.color.text_gray2));
            activity.fixedDateView
                    .setBackground(activity.activity.getDrawable(R.drawable.btn_unselected));

            activity.endDateView
                    .setBackground(activity.activity.getDrawable(R.drawable.btn_selected1));

        }

        // Long-term cards take the fixed end 2999.12.31, but only when AppState.token is non-null.
        // With a null token the end fields are left as they were, although the label below still
        // shows "长期".
        if (AppState.token != null && isLongTerm) {
            activity.endDate = "2999.12.31";
            activity.endYear = 2999;
            activity.endMonth = 12;
            activity.endDay = 31;

            activity.endSeconds = activity.endYear + "-" + activity.endMonth + "-" + activity.endDay + " " + 23 + ":" + 59;
        } else if (AppState.token != null && AppState.token.contains(".")) {
            activity.endDate = AppState.token;

            String data = AppState.token.replace(".", "-");

            String[] dataArray = data.split("-");

            if (TimeUtils.isNumeric(dataArray[0]) && dataArray.length > 2) {

                activity.endYear = Integer.parseInt(dataArray[0]);
                activity.endMonth = Integer.parseInt(dataArray[1]);
                activity.endDay = Integer.parseInt(dataArray[2]);
                activity.endSeconds = activity.endYear + "-" + activity.endMonth + "-" + activity.endDay + " " + 23 + ":" + 59;
            }
        }

        // The start date is parsed the same way, for example "2020.01.01" gives 2020, 1, 1. Its
        // seconds string is rebuilt at 23:59 so it matches what the picker produces for the same
        // day.
        if (activity.beginDateText != null && activity.beginDateText.contains(".")) {

            String data = activity.beginDateText.replace(".", "-");

            String[] dataArray = data.split("-");

            if (TimeUtils.isNumeric(dataArray[0]) && dataArray.length > 2) {
                activity.beginDateTextView.setText(activity.beginDateText.replace(".", "-"));

                activity.beginYear = Integer.parseInt(dataArray[0]);
                activity.beginMonth = Integer.parseInt(dataArray[1]);
                activity.beginDay = Integer.parseInt(dataArray[2]);

                activity.beginSeconds = TimeUtils.parseDateTimeMinuteToSeconds(activity.beginYear + "-" + activity.beginMonth + "-" + activity.beginDay + " " + 23 + ":" + 59);
            }
        }

        if (isLongTerm) {
            activity.endDateTextView.setText("长期");
            activity.endDate = "2999.12.31";
        } else {
            // A fixed-date card with no end date yet shows the "please choose an end date" prompt
            // instead of an empty label.
            if (activity.endDate != null && !activity.endDate.isEmpty()) {
                activity.endDateTextView.setText(activity.endDate.replace(".", "-"));
            } else {
                activity.endDateTextView.setText("请选择截止日期");
            }
        }

        Log.i("ITCAST", activity.beginDateText + "  " + activity.endDate);
    }

    public static void showIdMismatchDialog(PersonaAcitvity2 activity) {
        if (activity.isFinishing()) {
            return; // 如果Activity已经结束了，则不显示弹窗
        }

        // A dialog that is already open is cancelled first, so the shared dialog is shown again
        // with this layout rather than the previous one.
        if (activity.dialog.isShowing()) {
            activity.dialog.cancel();
        }
        activity.dialog.show();
        activity.dialog.setCancelable(true);

        // 获取Dialog的Window
        Window window = TextHelper.configureDialogWindow(activity.dialog, R.layout.cancel_error_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);

        // 获取控件
        TextView textView = (TextView) window.findViewById(R.id.error_descr);
        textView.setText("证件识别出的身份信息同当前实名\n信息不一致");
        LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.cancel_company_item);
        linearLayout.setOnClickListener(new PersonaDialogDismissListener(activity));
        Button buttonView = (Button) window.findViewById(R.id.close_error);
        buttonView.setText("我知道了");

        // 设置按钮的点击事件
        buttonView.setOnClickListener(new PersonaPopupCancelListener(activity));
    }

    /**
     * Used below Android Q. It writes the bitmap as a JPEG of quality 80 to one fixed file and
     * starts uploadImage. The loading indicator is shown first. If the storage permission is
     * missing, only the request (code 3) is made and nothing is written or uploaded. The same
     * happens when storage is not mounted.
     */
    public static void saveBitmapToSdcard(final PersonaAcitvity2 activity, Bitmap bitmap) {
        // 显示加载动画
        activity.showLoading();
        FileOutputStream fos = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            if (!activity.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //申请存储权限
                activity.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

            } else {
                File dir = new File("/sdcard/");
                dir.mkdirs(); //可以创建多级目录 mkdir只能创建一级目录
                // 设置文件路径和名称
                activity.localImagePath = "/sdcard/" + "a" + ".jpg";
                activity.imagePathList.clear();
                activity.imagePathList.add(activity.localImagePath);

                try {
                    // 1、打开文件以进入对应的图片路径
                    fos = new FileOutputStream(activity.localImagePath);
                    // 2、将bitmap以JPEG格式、质量80写入文件，然后上传
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    activity.uploadImage();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persona_info_page);
        activity = this;

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.text_white2)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        // Created once here and shared by the static dialog helpers, which only change its
        // content.
        dialog = new AlertDialog.Builder(activity, R.style.dialog).create();

        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1; // 月份从 0 开始，所以加 1
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        activity.setOnNoticeClickListener(this);

        View toolbarView = findViewById(R.id.main_toolbar);

        //获取LinearLayout并设置顶部边距
        LinearLayout container = toolbarView.findViewById(R.id.toolbar_button_background);
        // 获取 LinearLayout 的 LayoutParams 对象
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        // The toolbar row is pushed down by AppState.statusBarHeight pixels.
        params.setMargins(0, AppState.statusBarHeight, 0, 0);

        // 获取布局中的返回按钮
        LinearLayout backButton = toolbarView.findViewById(R.id.back_button);

        // 设置返回按钮的点击事件
        backButton.setOnClickListener(new ActivityFinishClickListener(this));

        // 获取布局中的 TextView
        TextView textView = toolbarView.findViewById(R.id.toolbar_title);

        textView.setText("更新个人认证信息");

        scrollView = findViewById(R.id.scrollview);
        initLayout = findViewById(R.id.init_state);
        waitingLayout = findViewById(R.id.waiting_state);
        resultLayout = findViewById(R.id.result_state);


        LinearLayout cancelLayout = findViewById(R.id.cancel_persona_button);
        statusImageView = findViewById(R.id.example_image4);
        RelativeLayout frontDescription = findViewById(R.id.our_intro_person);
        frontImageView = findViewById(R.id.example_image3);
        nameEdit = findViewById(R.id.et_fullname);
        idNumEdit = findViewById(R.id.et_id_card11);
        addressEdit = findViewById(R.id.et_phone13);
        fixedDateView = findViewById(R.id.fixed_date_view);
        beginTimeLayout = findViewById(R.id.selected_date_view);
        endTimeLayout = findViewById(R.id.selected_date_view2);
        beginDateTextView = findViewById(R.id.selected_date_view3);
        endDateTextView = findViewById(R.id.selected_date_view4);
        tipsTextView = findViewById(R.id.pay_step3_btn7);

        RelativeLayout picDemoButton = findViewById(R.id.pic_confirm_example_persona);
        picDemoButton.setOnClickListener(new ShowPopupClickListener(this, picDemoButton));

        // Characters 61 to 69 of this text are the trailing "上传身份证照片示例", which the span at 61..70
        // (end exclusive) turns into a link. Editing the text means updating both indices.
        SpannableStringBuilder builder = new SpannableStringBuilder("请上传清晰彩色完整的原件照片，身份证各项信息及头像清晰可见容易识别；证件必须真实拍摄，不能使用复印件，图片大小不超过2M。上传身份证照片示例");

        builder.setSpan(new PersonaActivity2ClickListener(this, this, R.color.text_gray), 61, 70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipsTextView.setHighlightColor(getColor(R.color.text_white2));

        tipsTextView.setText(builder);

        // LinkMovementMethod is what lets the clickable span receive taps. A white highlight color
        // hides the tap highlight.
        tipsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        beginTimeLayout.setOnClickListener(new BeginTimeClickListener(this));

        endTimeLayout.setOnClickListener(new DatePickClickListener(this));

        fixedDateView.setOnClickListener(new PersonaClickListener2(this));

        endDateView = findViewById(R.id.fixed_date_view2);

        endDateView.setOnClickListener(new PersonaClickListener3(this));

        frontDescription.setOnClickListener(new IdCardFrontClickListener(this));

        TextView viewTextView = findViewById(R.id.btn_view);
        viewTextView.setOnClickListener(new PersonaOptionClickListener(this));

        RelativeLayout backDescription = findViewById(R.id.back_description);
        backImageView = findViewById(R.id.example_image2);

        backDescription.setOnClickListener(new PersonIdBackOcrListener(this));

        backLayout = findViewById(R.id.relativeLayout22);
        frontLayout = findViewById(R.id.relativeLayout23);

        frontActionText = findViewById(R.id.action_edit2);
        backActionText = findViewById(R.id.action_edit);

        idNumHintView = findViewById(R.id.check_user_id_card);
        nameHintView = findViewById(R.id.check_user);
        addressHintView = findViewById(R.id.check_user_address);
        validDateHintView = findViewById(R.id.beginTime);

        confirmButton = findViewById(R.id.btn_auth_submit);
        confirmButton.setOnClickListener(new PersonaSubmitListener(this));

        // The OSS client is created once and kept in AppState; uploadImage depends on it.
        if (AppState.ossClient == null) {
            UserApi.initOssClient(this);
        }

        // The first state is "1", which shows the initial form and starts the auth-info query.
        refreshState(this.uploadState);

    }

    /**
     * Hides all three state layouts and the confirm button, then shows the ones that belong to the
     * state. A string other than "1", "2" or "3" leaves everything hidden.
     */
    public final void refreshState(String state) {
        initLayout.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        switch (state) {
            case "1":
                showLoading();
                HttpHelper.postJsonRequest(new HashMap<String, String>(), this, "https://auth.example/api/v1/individual/auth/queryAuthInfo", "queryAuthInfo", new PersonaInfoCallback2(this));
                initLayout.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                break;
            case "2":
                waitingLayout.setVisibility(View.VISIBLE);

                // 3秒后仍处于等待状态则切换到结果页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadState.equals("2")) {
                            refreshState("3");
                        }
                    }
                }, 1000 * 3);
                break;
            case "3":
                showLoading();
                HttpHelper.postJsonRequest(new HashMap<String, String>(), this, "https://auth.example/api/v1/individual/auth/queryAuthInfo", "queryAuthInfo", new PersonaInfoCallback2(this));
                resultLayout.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                // The result state also relabels the submit button.
                confirmButton.setText("确认");
                break;
        }
    }

    /**
     * Shrinks both sides to a third using integer division. For example, 3000x2000 gives 1000x666,
     * so the scale factors are 0.3333 and 0.333. createBitmap with filtering set to true then
     * produces the smaller copy.
     */
    public static Bitmap scaleBitmap(PersonaAcitvity2 activity, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.e("width", "width:" + width);
        Log.e("height", "height:" + height);
        // 宽高各缩小为原来的三分之一
        int scaledWidth = width / 3;
        int scaledHeight = height / 3;
        Matrix matrix = new Matrix();
        matrix.postScale((float) scaledWidth / width, (float) scaledHeight / height);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        Log.e("newWidth", "newWidth" + scaledBitmap.getWidth());
        Log.e("newHeight", "newHeight" + scaledBitmap.getHeight());
        return scaledBitmap;
    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView view, int oldValue, int newValue) {
    }

    @Override
    public void onValueChange(NumberPickerView view, int oldValue, int newValue) {
    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving this screen sets the shared AppState.isSelectingArea flag to true, which other
        // screens can read.
        AppState.isSelectingArea = true;
    }

    @Override
    public void onNoticeClick(String text) {
        // Only the notice with this exact text starts OCR. side picks the front or back card type
        // and must be set beforehand.
        if (text.equals("拍照和相册管理器")) {
            OcrType ocrType;

            if (side.equals("头像面")) {
                ocrType = OcrType.IDCardOCR_FRONT;
            } else {
                ocrType = OcrType.IDCardOCR_BACK;
            }

            startOcr(ocrType);
        }

    }

    public final void startOcr(OcrType ocrType) {
        // The OCR key comes from ToastUtils.getOcrKey(). The result is parsed into
        // IdCardOcrResult, which onProcessSucceed casts back from ocrSdkResponse.
        OcrSDKKit.getInstance().startProcessOcrResultEntity(this, ocrType, ToastUtils.getOcrKey(), IdCardOcrResult.class, new ISdkOcrEntityResultListener() {

            @Override
            public void onProcessSucceed(Object ocrSdkResponse, OcrProcessResult baseResult) {
                IdCardOcrResult result = (IdCardOcrResult) ocrSdkResponse;
                int sdkVersion = Build.VERSION.SDK_INT;
                Log.i("ITEST", "Succeed    " + baseResult);
                String picStrBase64 = baseResult.getImageBase64Str();

                try {
                    statusImageView.setBackground(getDrawable(R.drawable.toast_check_ocr_icon));

                    SpannableStringBuilder builder = new SpannableStringBuilder("请上传清晰彩色完整的原件照片，身份证各项信息及头像清晰可见容易识别；证件必须真实拍摄，不能使用复印件，图片大小不超过2M。上传身份证照片示例");

                    builder.setSpan(new PersonaActivityClickListener(this, activity, R.color.text_gray), 61, 70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tipsTextView.setHighlightColor(getColor(R.color.text_white2));

                    tipsTextView.setText(builder);

                    // With an empty base64 string, originalBitmap keeps whatever an earlier result
                    // left there. If that is null, the size check below throws, and the catch
                    // shows the failure toast.
                    if (!TextUtils.isEmpty(picStrBase64)) {
                        originalBitmap = ToastUtils.decodeBase64ToBitmap(picStrBase64);
                    }

                    // 图片过大时先压缩
                    if (originalBitmap.getByteCount() > 660000) {
                        imageBitmap = scaleBitmap(activity, originalBitmap);
                        imageBase64 = ToastUtils.encodeBitmapToBase64(imageBitmap);
                    } else {
                        imageBase64 = picStrBase64;
                        imageBitmap = originalBitmap;
                    }

                    // The full-size original is always saved, whichever branch ran above.
                    ToastUtils.saveImage(activity, originalBitmap);

                    Log.i("ITEST", "bitmap" + originalBitmap.getByteCount() + "    " + picStrBase64.length());

                    if (side.equals("头像面")) {

                        // When an ID number is already on file, a front side showing a different
                        // number opens the mismatch dialog and resets the front preview to the
                        // example image. It then returns before any upload or field fill.
                        if (!savedIdNum.isEmpty()) {
                            if (!result.getIdNum().equals(savedIdNum)) {
                                showIdMismatchDialog(activity);

                                frontImageUrl = "";
                                frontLayout.setVisibility(View.VISIBLE);

                                frontLayout.setBackgroundColor(getColor(R.color.bg_white1));
                                frontActionText.setText("修改");
                                ImageLoader.loadRoundedBitmap(frontImageUrl, frontImageView, activity, 2, R.drawable.default_example_image);

                                return;
                            }
                        } else {
                            idNumEdit.setText(result.getIdNum());
                        }

                        // Below Android Q the image goes through saveBitmapToSdcard, which uploads
                        // after writing. From Q on, ToastUtils.saveImage supplies the path and
                        // uploadImage is called directly.
                        if (sdkVersion < Build.VERSION_CODES.Q) {
                            saveBitmapToSdcard(activity, imageBitmap);
                        } else {
                            localImagePath = ToastUtils.saveImage(activity, imageBitmap);
                            uploadImage();
                        }

                        nameEdit.setText(result.getName());

                        addressEdit.setText(result.getAddress());
                    } else {
                        if (sdkVersion < Build.VERSION_CODES.Q) {
                            saveBitmapToSdcard(activity, imageBitmap);

                        } else {
                            localImagePath = ToastUtils.saveImage(activity, imageBitmap);
                            uploadImage();
                        }

                        String validDateText = result.getValidDate();

                        // The back side's valid date holds a start and an end joined by "-", for
                        // example "2020.01.01-2030.01.01". The end part goes into AppState.token,
                        // where updateValidityState reads it. An end of "长期" marks the card as
                        // long-term.
                        if (validDateText != null && validDateText.contains("-")) {
                            // Text with more than one "-", such as a start part that itself
                            // contains dashes, would give more parts. Only parts 0 and 1 are used.
                            String[] dataArray = validDateText.split("-");
                            beginDateText = dataArray[0];
                            AppState.token = dataArray[1];
                            if (dataArray[1].equals("长期")) {
                                isLongTerm = true;
                            } else {
                                isLongTerm = false;

                            }

                            updateValidityState(activity, isLongTerm);

                        }

                    }


                    // Marks the side just recognized as done: its panel shows with a gray
                    // background and the "编辑" label.
                    if (side.equals("头像面")) {
                        frontLayout.setVisibility(View.VISIBLE);
                        frontActionText.setText("编辑");

                        frontLayout.setBackgroundColor(getColor(R.color.bg_gray));

                    } else {
                        backLayout.setVisibility(View.VISIBLE);
                        backActionText.setText("编辑");
                        backLayout.setBackgroundColor(getColor(R.color.bg_gray));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("身份证照片识别失败，请检查照片正反面是否上传正确，且照片清晰、有效");
                }

            }

            @Override
            public void onProcessFailed(String errorCode, String message, OcrProcessResult response) {
                TextHelper.logInfoConcat(errorCode, message, "ITEST");
                try {
                    // A user cancel leaves the screen as it is. Any other failure shows the SDK
                    // message, a failed icon and the failure tip, and clears that side's image URL
                    // so its placeholder is loaded.
                    if (errorCode.equals("OcrSdk.UserCancelOcr")) {
                        return;
                    }
                    ToastUtils.showToast(message);
                    statusImageView.setBackground(getDrawable(R.drawable.toast_failed_icon));

                    tipsTextView.setText("身份证照片识别失败，请检查照片正反面是否上传正确，且照片清晰、有效");

                    if (side.equals("头像面")) {
                        frontImageUrl = "";
                        ImageLoader.loadRoundedBitmap(frontImageUrl, frontImageView, activity, 2, R.drawable.default_example_image);

                        frontActionText.setText("修改");
                        frontLayout.setVisibility(View.VISIBLE);

                        frontLayout.setBackgroundColor(getColor(R.color.bg_white1));
                    } else {
                        backActionText.setText("修改");
                        backImageUrl = "";
                        ImageLoader.loadRoundedBitmap(backImageUrl, backImageView, activity, 2, R.drawable.default_face_picture);

                        backLayout.setVisibility(View.VISIBLE);
                        backLayout.setBackgroundColor(getColor(R.color.bg_white1));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 调用上传的方法
     */
    public final void uploadImage() {
        // The remote key is built from the current date and millisecond time, for example
        // "upload/user/20240101/1700000000000.jpg". remotePath is a field that the success path
        // logs after the upload finishes.
        timestamp = "" + System.currentTimeMillis();

        uploadDate = new Date();
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        remotePath = "upload/user/" + dateFormat.format(uploadDate) + "/" + timestamp + ".jpg";

        // The request is built on a new thread, and asyncPutObject reports back on its own
        // callbacks. For that reason both outcomes switch to the UI thread with runOnUiThread
        // before touching the screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 文件上传
                PutObjectRequest put = new PutObjectRequest(UserApi.bucketName, remotePath, localImagePath);

                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.d("update", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                AppState.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        Log.d("update", "哈哈UploadSuccess");

                        Log.d("itcast", "来源0");

                        // After a successful upload, ImageLoadTask runs on the UI thread with this
                        // activity. The remaining lines only log the public URL, the ETag and the
                        // request id.
                        runOnUiThread(new ImageLoadTask(PersonaAcitvity2.this));

                        Log.i("update", "https://res.example/" + remotePath);
                        Log.d("update", "哈哈2 " + result.getETag());
                        Log.d("update", "哈哈3 " + result.getRequestId());
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Screen-side failure handling runs on the UI thread through
                        // PersonaTaskRunnable. The rest of this method only logs the client or
                        // service error details, whichever is non-null.
                        runOnUiThread(new PersonaTaskRunnable(this));


                        // 请求异常。
                        if (clientException != null) {
                            // 本地异常，如网络异常等。
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常。
                            Log.e("update", serviceException.getErrorCode());
                            Log.e("update", serviceException.getRequestId());
                            Log.e("update", serviceException.getHostId());
                            Log.e("update", serviceException.getRawMessage());
                        }
                    }

                });
            }
        }).start();

    }

}
