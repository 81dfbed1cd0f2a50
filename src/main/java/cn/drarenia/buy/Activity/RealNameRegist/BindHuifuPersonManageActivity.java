/*
 * Runs a multi-step page for opening a personal account and binding a bank card. onCreate binds
 * the views, attaches the listener classes and posts a step-status query; QueryStepStatusCallback
 * handles the reply, and showStep switches the visible step. ID card photos go through the Tencent
 * OCR kit in startOcr, which fills the name, ID number, address or validity dates, shrinks large
 * images, writes them to a file and calls upLoad. upLoad puts that file into OSS and stores the
 * resulting URL in frontUrl or backUrl, chosen by cardSide. updateValidity and the date picker
 * keep the date texts, the year/month/day ints and the begin/end time strings in step, while
 * openStepTwo and bindApply post the bank form to the server.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.view.ViewGroup;
import android.view.Gravity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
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

import app.realname.listener.QuickPayToggleListener;
import app.realname.listener.BindHuifuPersonFinishClickListener;
import app.shop.core.ui.realname.BackPhotoClickListener;
import app.shop.core.ui.realname.BankListClickListener;
import app.shop.core.ui.realname.BeginDateClickListener;
import app.realname.listener.HuifuPersonCallback;
import app.shop.core.ui.realname.BindCardClickListener;
import app.realname.listener.BindHuifuPersonCancelClickListener;
import app.shop.core.ui.realname.EndDateClickListener;
import app.realname.listener.ResetBindFlagListener;
import app.realname.listener.HeaderPhotoOcrListener;
import app.realname.listener.PasswordVisibilityListener;
import app.realname.listener.BindHuifuPersonClickListener;
import app.realname.listener.PersonManageStartListener;
import app.shop.core.ui.realname.NextStepClickListener;
import app.realname.listener.BindHuifuPersonDialogButton;
import app.realname.listener.PersonManageCallback;
import app.shop.core.ui.realname.QueryStepStatusCallback;
import app.realname.listener.PersonPasswordTransformListener;
import app.realname.listener.AreaLinkageListener;
import app.realname.listener.SendPasswordSmsListener;
import app.realname.listener.BindSuccessRunnable;
import app.realname.listener.PersonManagePopupListener;
import app.realname.listener.EmptyRunnable;
import app.realname.listener.ScopedStorageRunnable;
import app.util.AppState;
import app.util.TimeUtils;
import app.util.UserApi;
import app.util.HttpHelper;
import cn.qqtheme.framework.picker.DateTimePicker;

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
 * The three NumberPickerView listener methods at the end have empty bodies, so picker scrolling
 * has no effect here. onNoticeClick from BaseActivity2 is the entry that starts the OCR scan.
 */
public class BindHuifuPersonManageActivity extends BaseActivity2 implements BaseActivity2.OnNoticeClickListener,
        NumberPickerView.OnValueChangeListener, NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListenerInScrolling {
    public static final int SOURCE_TYPE = 0;
    public ImageView backPhotoView;
    public EditText bankNoInput;
    public TextView frontActionText;
    public TextView phoneText;
    public TextView backActionText;
    public TextView bankListText;
    public RelativeLayout backResultLayout;
    public EditText branchInput;
    public RelativeLayout frontResultLayout;
    public EditText phoneInput;
    public EditText nameInput;
    public EditText smsCodeInput;
    public EditText idNumberInput;
    public EditText holderNameInput;
    public EditText addressInput;
    public EditText holderIdInput;
    public Button nextButton;
    public Button bindCardButton;
    /**
     * Holds TimeUtils.parseDateTimeMinuteToSeconds of "Y-M-D 23:59" for the begin date. The date
     * picker parses it as a double and compares it with a picked end date, so it must be set
     * before an end date can be chosen.
     */
    public String beginTime;
    public String bankCode;
    public String endTime;
    public String province;
    public ImageView resultIcon;
    public String city;
    public BindHuifuPersonManageActivity activity;
    public LinearLayout agreementLayout;
    public AlertDialog dialog;
    public String bankName;
    public TextView fixedDateTab;
    public LinearLayout regionLayout;
    public TextView longTermTab;
    public TextView regionText;
    /**
     * Long-term validity flag, set from the OCR validity text or reset on OCR failure, and passed
     * to updateValidity.
     */
    public boolean longTerm;
    public LinearLayout stepFourLayout;
    /**
     * Begin date as a dotted "Y.M.D" string, or the placeholder from resetDates. updateValidity
     * only parses it when it contains a dot.
     */
    public String beginDate;
    public ImageView resultImage;
    public TextView beginDateText;
    public TextView resultTitleText;
    public TextView endDateText;
    public TextView resultDescText;
    public LinearLayout beginDateLayout;
    public TextView photoTipText;
    public LinearLayout endDateLayout;
    public ImageView bottomImage;
    /**
     * currentYear, currentMonth and currentDay are filled in onCreate from the device calendar,
     * with the month 1-based.
     */
    public int currentYear;
    public RelativeLayout backPhotoLayout;
    public int currentMonth;
    public RelativeLayout frontPhotoLayout;
    public int currentDay;
    public int beginDay;
    public int endYear;
    public int endMonth;
    public Button quickPayButton;
    public int endDay;
    public Button gatewayPayButton;
    public int beginMonth;
    public int beginYear;
    public LinearLayout bottomLayout;
    public String uploadKey;
    public String imageBase64;
    public SimpleDateFormat dateFormat;
    /**
     * Bitmap that gets saved and uploaded. When the decoded OCR image is large this is the
     * one-third scaled copy, not the original.
     */
    public Bitmap photo;
    public Date uploadDate;
    public TextView stepOneText;
    public String fileName;
    public TextView stepTwoText;
    public TextView stepThreeText;
    /**
     * File path that upLoad reads when it is called. saveBitmap or ToastUtils.saveImage sets it
     * just before the upload starts.
     */
    public String uploadPath;
    public LinearLayout stepOneLayout;
    public String provinceCode;
    public LinearLayout stepTwoLayout;
    public String cityCode;
    public LinearLayout stepThreeLayout;
    public ImageView stepOneMark;
    public ImageView stepTwoMark;
    public ImageView stepThreeMark;
    public ImageView stepLineOne;
    public ImageView stepLineTwo;
    /**
     * The picker callback compares this with "begin_time" to store the begin date. Any other
     * non-null value is treated as the end date, and a null value throws when a date is picked.
     */
    public String datePickType;
    public TextView tipsText;
    public String districtName;
    public ImageView frontPhotoView;
    public String districtCode;
    /**
     * Compared with one literal to tell the front side from the back. The OCR callbacks, upLoad
     * and onNoticeClick all call equals on it, so it must be non-null before a scan starts.
     */
    public String cardSide;
    public ScrollView scrollView;
    /**
     * Starts empty so that updateValidity shows the select-end-date prompt until some end date is
     * known.
     */
    public String endDate = "";
    public String accountType;
    /**
     * "quick_pay", the constructor default, makes openStepTwo and bindApply include the phone
     * (and, in openStepTwo, the SMS code). Any other value leaves them out.
     */
    public String payType;
    /**
     * While true, OCR results and failures leave nameInput and idNumberInput untouched. The
     * address is overwritten regardless.
     */
    public boolean nameLocked;
    public String bindBankNo;
    public String bindPhone;
    /**
     * frontUrl and backUrl start empty and are filled only by a successful OSS upload of the
     * matching side.
     */
    public String frontUrl;
    public String backUrl;
    /**
     * saveBitmap clears this list and adds one path, so it holds only the most recent saved photo.
     */
    public List<String> uploadList;
    public boolean holderNameVisible;
    public boolean lockInput;
    public String pendingIdNo;
    public String pendingName;
    public String tempValue;
    public String tempPath;

    /** The ID-card scan's result listener; the example link it sets after a scan reaches the page through it. */
    public abstract class PersonDialogHolder implements ISdkOcrEntityResultListener<IdCardOcrResult> {
        /**
         * Gives the OCR listener subclass a handle on the page that started the scan.
         */
        public final BindHuifuPersonManageActivity activity = BindHuifuPersonManageActivity.this;
    }

    /** The photo upload's background run, and the OSS reply's listener within it. */
    public abstract class StorageCallback implements Runnable {
        public final BindHuifuPersonManageActivity activity = BindHuifuPersonManageActivity.this;

        /**
         * Nested inside StorageCallback so the OSS completion listener created in run() can reach
         * the enclosing runnable through parent.
         */
        public abstract class ResultCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            public final StorageCallback parent = StorageCallback.this;
        }
    }

    // Shows the given step ("1".."4") of the account opening flow
    public static void showStep(BindHuifuPersonManageActivity activity, String step) {
        // Every mark, line, step layout and the first step's text colour go back to the unselected
        // state first, so each case only turns on what its step shows. The reset does not touch
        // stepFourLayout or the next button's visibility. An unknown step string leaves all three
        // step layouts hidden with the bottom bar shown. A null step throws, because a String
        // switch calls hashCode on it.
        activity.stepOneMark.setVisibility(View.INVISIBLE);
        activity.stepTwoMark.setVisibility(View.INVISIBLE);
        activity.stepThreeMark.setVisibility(View.INVISIBLE);
        activity.stepLineOne.setBackground(activity.getDrawable(2131231643));
        activity.stepLineTwo.setBackground(activity.getDrawable(2131231643));
        activity.stepOneLayout.setVisibility(View.GONE);
        activity.stepTwoLayout.setVisibility(View.GONE);
        activity.stepThreeLayout.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.bottomImage.setVisibility(View.VISIBLE);
        activity.stepOneText.setTextColor(activity.getColor(2131099808));
        switch (step) {
            case "1":
                activity.nextButton.setText("\u4e0b\u4e00\u6b65");
                activity.stepLineOne.setBackground(activity.getDrawable(2131231644));
                activity.stepOneLayout.setVisibility(View.VISIBLE);
                activity.stepOneText.setTextColor(activity.getColor(2131099800));
                activity.stepOneMark.setVisibility(View.VISIBLE);
                break;
            case "2":
                // Step two lights only the first connector line. Steps three and four light both.
                activity.stepLineOne.setBackground(activity.getDrawable(2131231644));
                activity.stepTwoLayout.setVisibility(View.VISIBLE);
                activity.stepTwoText.setTextColor(activity.getColor(2131099800));
                activity.stepTwoMark.setVisibility(View.VISIBLE);
                activity.nextButton.setText("\u4e0b\u4e00\u6b65");
                break;
            case "3":
                activity.nextButton.setText("\u63d0\u4ea4");
                activity.stepLineOne.setBackground(activity.getDrawable(2131231644));
                activity.stepLineTwo.setBackground(activity.getDrawable(2131231644));
                activity.stepThreeLayout.setVisibility(View.VISIBLE);
                activity.stepThreeText.setTextColor(activity.getColor(2131099800));
                activity.stepThreeMark.setVisibility(View.VISIBLE);
                break;
            case "4":
                // Step four reuses step three's mark and text colour. It hides the bottom bar, its
                // image and the next button, leaving only the result layout.
                activity.stepLineOne.setBackground(activity.getDrawable(2131231644));
                activity.stepLineTwo.setBackground(activity.getDrawable(2131231644));
                activity.stepFourLayout.setVisibility(View.VISIBLE);
                activity.stepThreeText.setTextColor(activity.getColor(2131099800));
                activity.stepThreeMark.setVisibility(View.VISIBLE);
                activity.bottomLayout.setVisibility(View.GONE);
                activity.bottomImage.setVisibility(View.GONE);
                activity.nextButton.setVisibility(View.GONE);
                // new Handler() binds to the calling thread's Looper, so showStep must run on a
                // thread that has one, such as the main thread. BindSuccessRunnable runs 3000 ms
                // later.
                new Handler().postDelayed(new BindSuccessRunnable(activity), 3000L);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the AlertDialog created once in onCreate with a custom layout, full width and centred.
     * Nothing happens when the activity is already finishing, so no window is added to a closing
     * page.
     */
    public static void showDialog(BindHuifuPersonManageActivity activity) {
        if (!activity.isFinishing()) {
            activity.dialog.show();
            activity.dialog.setCancelable(true);
            Window window = activity.dialog.getWindow();
            // The content view is set after show(), because the AlertDialog installs its own
            // layout when first shown.
            window.setContentView(2131492997);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            ((RelativeLayout) window.findViewById(2131297461)).setOnClickListener(new BindHuifuPersonCancelClickListener(activity));
        }
    }

    // Switches between a long-term and a dated ID card validity and refreshes the date fields
    public static void updateValidity(BindHuifuPersonManageActivity activity, boolean longTerm) {
        TextView view;
        if (longTerm) {
            activity.longTermTab.setTextColor(activity.activity.getColor(2131099919));
            activity.fixedDateTab.setTextColor(activity.activity.getColor(2131099808));
            activity.longTermTab.setBackground(activity.activity.getDrawable(2131231145));
            view = activity.fixedDateTab;
        } else {
            activity.fixedDateTab.setTextColor(activity.activity.getColor(2131099919));
            activity.longTermTab.setTextColor(activity.activity.getColor(2131099808));
            activity.fixedDateTab.setBackground(activity.activity.getDrawable(2131231145));
            view = activity.longTermTab;
        }
        view.setBackground(activity.activity.getDrawable(2131231100));
        // The end date is read from global AppState, where the OCR back-side result and the date
        // picker put it, rather than from this page's fields.
        String savedEndDate = AppState.idCardEndDate;
        if (longTerm) {
            // The long-term branch fills the end fields only when some end date was saved before.
            // It sets endYear 2999, endMonth 12, endDay 31 and endTime "2999-12-31 23:59". endDate
            // is forced to "2999.12.31" again further down in either case.
            if (savedEndDate != null) {
                activity.endDate = "2999.12.31";
                activity.endYear = 2999;
                activity.endMonth = 12;
                activity.endDay = 31;
                StringBuilder builder = new StringBuilder();
                builder.append(activity.endYear);
                builder.append("-");
                builder.append(activity.endMonth);
                builder.append("-");
                builder.append(activity.endDay);
                builder.append(" ");
                builder.append(23);
                builder.append(":");
                builder.append(59);
                activity.endTime = builder.toString();
            }
        } else if (savedEndDate != null && savedEndDate.contains(".")) {
            activity.endDate = AppState.idCardEndDate;
            // Dots are turned into dashes before splitting. For example, "2030.05.01" gives
            // {"2030","05","01"}, so endYear is 2030, endMonth 5, endDay 1, and endTime becomes
            // "2030-5-1 23:59" because ints drop the leading zeros.
            String[] parts = activity.endDate.replace(".", "-").split("-");
            // Only the first part is checked for digits, along with at least three parts. A
            // non-numeric month or day throws NumberFormatException out of this method, which the
            // OCR callbacks catch and log.
            if (TimeUtils.isNumeric(parts[0]) && parts.length > 2) {
                activity.endYear = Integer.parseInt(parts[0]);
                activity.endMonth = Integer.parseInt(parts[1]);
                activity.endDay = Integer.parseInt(parts[2]);
                StringBuilder builder = new StringBuilder();
                builder.append(activity.endYear);
                builder.append("-");
                builder.append(activity.endMonth);
                builder.append("-");
                builder.append(activity.endDay);
                builder.append(" ");
                builder.append(23);
                builder.append(":");
                builder.append(59);
                activity.endTime = builder.toString();
            }
        }
        // The begin date goes through the same dot-to-dash parsing. Unlike endTime, beginTime is
        // converted by TimeUtils so the picker can compare it numerically.
        String begin = activity.beginDate;
        if (begin != null && begin.contains(".")) {
            String[] parts = activity.beginDate.replace(".", "-").split("-");
            if (TimeUtils.isNumeric(parts[0]) && parts.length > 2) {
                activity.beginDateText.setText(activity.beginDate.replace(".", "-"));
                activity.beginYear = Integer.parseInt(parts[0]);
                activity.beginMonth = Integer.parseInt(parts[1]);
                activity.beginDay = Integer.parseInt(parts[2]);
                StringBuilder builder = new StringBuilder();
                builder.append(activity.beginYear);
                builder.append("-");
                builder.append(activity.beginMonth);
                builder.append("-");
                builder.append(activity.beginDay);
                builder.append(" ");
                builder.append(23);
                builder.append(":");
                builder.append(59);
                activity.beginTime = TimeUtils.parseDateTimeMinuteToSeconds(builder.toString());
            }
        }
        // Long-term always shows the fixed long-term text and sets endDate to "2999.12.31", even
        // when no end date had been saved.
        if (longTerm) {
            activity.endDateText.setText("\u957f\u671f");
            activity.endDate = "2999.12.31";
        } else {
            String end = activity.endDate;
            // An empty endDate (the initial "") shows the prompt. Any other value is shown with
            // dashes instead of dots.
            if (end != null && !end.isEmpty()) {
                activity.endDateText.setText(activity.endDate.replace(".", "-"));
            } else {
                activity.endDateText.setText("\u8bf7\u9009\u62e9\u622a\u6b62\u65e5\u671f");
            }
        }
        Log.i("ITCAST", activity.beginDate + "  " + activity.endDate);
    }

    /**
     * Sends the second account-opening step. The loading indicator is shown first, and
     * PersonManageCallback receives the reply.
     */
    public static void openStepTwo(BindHuifuPersonManageActivity activity) {
        activity.showLoading();
        HashMap map = new HashMap<>();
        // Spaces typed into the card number are removed, so "6222 0000 1111" is sent as
        // "622200001111".
        map.put("bankNo", activity.bankNoInput.getText().toString().replaceAll(" ", ""));
        map.put("province", activity.province);
        map.put("city", activity.city);
        // Quick pay is sent as type "1" with the SMS code and phone. Any other payType is sent as
        // type "0" without them. payType must be non-null, which the constructor ensures.
        if (activity.payType.equals("quick_pay")) {
            map.put("type", "1");
            map.put("smsCode", activity.smsCodeInput.getText().toString());
            map.put("phone", activity.phoneInput.getText().toString());
        } else {
            map.put("type", "0");
        }
        map.put("bankName", activity.bankName);
        map.put("reqSeq", AppState.reqSeq);
        activity.getApplication();
        HttpHelper.post(map, activity, "https://wallet-api.shop.example/api/v1/hf/person/account/openStepTow",
                "openStepTow", new PersonManageCallback(activity));
    }

    // Scales the bitmap down to a third of its width and height
    public static Bitmap scaleBitmap(BindHuifuPersonManageActivity activity, Bitmap bitmap) {
        // Integer division drops remainders, and the scale factors are new size over old size. For
        // example, 3000×1800 becomes 1000×600 with factors 0.333… each, and a width of 1000
        // becomes 333. The filter flag smooths the result, and the original bitmap is left as it
        // was.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.e("width", "width:" + width);
        Log.e("height", "height:" + height);
        int newWidth = width / 3;
        int newHeight = height / 3;
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        Log.e("newWidth", "newWidth" + scaled.getWidth());
        Log.e("newHeight", "newHeight" + scaled.getHeight());
        return scaled;
    }

    /**
     * Works only when the external storage state is "mounted". Otherwise nothing is written and no
     * upload starts.
     */
    public static void saveBitmap(BindHuifuPersonManageActivity activity, Bitmap bitmap) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            // Without write permission, the permission is requested with request code 3 and
            // nothing is saved or uploaded in this call.
            if (activity.hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE")) {
                FileOutputStream stream = null;
                // The file always goes to the app cache as a.jpg, so each save overwrites the
                // previous photo before its path is handed to upLoad.
                File dir = activity.getCacheDir();
                dir.mkdirs();
                activity.uploadPath = new File(dir, "a.jpg").getPath();
                activity.uploadList.clear();
                activity.uploadList.add(activity.uploadPath);
                try {
                    stream = new FileOutputStream(activity.uploadPath);
                    // Compresses at JPEG quality 80 into the stream opened on uploadPath.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    activity.upLoad();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.flush();
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                activity.requestPermissions(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
            }
        }
    }

    /**
     * Builds a fresh year-month-day picker limited to 1950-01-01 through 2100-12-31. The given
     * date is preselected at 00:00, with the month expected 1-based, as currentMonth is.
     * datePickType decides what the picked date updates.
     */
    public void showDatePicker(int year, int month, int day) {
        DateTimePicker picker = new DateTimePicker(activity, 0);
        if (picker.isShowing()) {
            picker.dismiss();
        }
        picker.setCanceledOnTouchOutside(true);
        picker.setCycleDisable(true);
        picker.setTopPadding(ToastUtils.dp2px(activity, 10.0F));
        picker.setDateRangeStart(1950, 1, 1);
        picker.setDateRangeEnd(2100, 12, 31);
        picker.setUseWeight(true);
        picker.setLineSpaceMultiplier(3.0F);
        picker.setCycleDisable(true);
        picker.setLabel("\u5e74", "\u6708", "\u65e5     ", "", "");
        picker.setTextColor(getResources().getColor(2131099800), getResources().getColor(2131099800));
        picker.setTopLineColor(getResources().getColor(2131099744));
        picker.setCancelTextColor(getResources().getColor(2131099721));
        picker.setSubmitTextColor(getResources().getColor(2131099721));
        picker.setTopBackgroundColor(getResources().getColor(2131100001));
        picker.setLabelTextColor(getResources().getColor(2131099744));
        picker.setTopHeight(45);
        picker.setTextSize(18);
        picker.setOffset(2);
        picker.setAnimationStyle(2131820546);
        picker.setSelectedItem(year, month, day, 0, 0);
        picker.setDividerColor(getResources().getColor(2131099925));
        picker.setResetWhileWheel(false);
        // Wheel movements are ignored. Only the final pick in the listener below changes state.
        picker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String value) {}

            @Override
            public void onMonthWheeled(int index, String value) {}

            @Override
            public void onDayWheeled(int index, String value) {}

            @Override
            public void onHourWheeled(int index, String value) {}

            @Override
            public void onMinuteWheeled(int index, String value) {}
        });
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String pickedYear, String pickedMonth, String pickedDay, String hour, String minute) {
                BindHuifuPersonManageActivity page = BindHuifuPersonManageActivity.this;
                if (page.datePickType.equals("begin_time")) {
                    // A picked begin date is stored four ways: the converted time of that day at
                    // 23:59, the dashed display text, the dotted beginDate and the three ints.
                    page.beginTime = TimeUtils.parseDateTimeMinuteToSeconds(new StringBuilder().append(pickedYear).append("-")
                            .append(pickedMonth).append("-").append(pickedDay).append(" ").append(23).append(":")
                            .append(59).toString());
                    page.beginDateText.setText(pickedYear + "-" + pickedMonth + "-" + pickedDay);
                    page.beginDate = pickedYear + "." + pickedMonth + "." + pickedDay;
                    page.beginYear = Integer.parseInt(pickedYear);
                    page.beginMonth = Integer.parseInt(pickedMonth);
                    page.beginDay = Integer.parseInt(pickedDay);
                } else {
                    // An end date cannot be set before a begin time exists. The toast is shown and
                    // nothing is stored.
                    if (page.beginTime == null) {
                        ToastUtils.showToast("\u8bf7\u5148\u9009\u62e9\u6709\u6548\u5f00\u59cb\u65e5\u671f");
                        return;
                    }
                    Log.i("\u6570\u636e\u7ed3\u679c", page.beginTime + " ");
                    // endTime is replaced only when the order check below accepts the picked date,
                    // together with endYear, endMonth, endDay and endDate.
                    String pickedTime = TimeUtils.parseDateTimeMinuteToSeconds(new StringBuilder().append(pickedYear).append("-")
                            .append(pickedMonth).append("-").append(pickedDay).append(" ").append(23).append(":")
                            .append(59).toString());
                    // Both sides use 23:59 of their day, so the same day is accepted. For example,
                    // with a begin of 2020-1-1, picking 2019-12-31 gives a smaller value, shows
                    // the order toast and changes nothing.
                    if (Double.parseDouble(page.beginTime) <= Double.parseDouble(pickedTime)) {
                        page.endTime = pickedTime;
                        page.endYear = Integer.parseInt(pickedYear);
                        page.endMonth = Integer.parseInt(pickedMonth);
                        page.endDay = Integer.parseInt(pickedDay);
                        page.endDateText.setText(pickedYear + "-" + pickedMonth + "-" + pickedDay);
                        // The end date is also written to AppState.idCardEndDate, so a later
                        // updateValidity call reads this picked date.
                        String picked = AppState.idCardEndDate = pickedYear + "." + pickedMonth + "." + pickedDay;
                        page.endDate = picked;
                    } else {
                        ToastUtils.showToast("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u5f00\u59cb\u65f6\u95f4");
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Lays out and wires the page. The layout must be set before any findViewById, and activity is
     * assigned early because the dialog, the picker and updateValidity go through it. The OSS
     * client is created only if AppState has none yet, so upLoad finds one ready.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493107);
        activity = this;
        if (AppState.oss == null) {
            UserApi.initOssClient(this);
        }
        ImmersionBar.with(this).statusBarColor(2131100001).keyboardEnable(true).autoStatusBarDarkModeEnable(true, 0.2F)
                .init();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The single dialog instance that showDialog later shows.
        dialog = new AlertDialog.Builder(activity, 2131820751).create();
        Calendar instance = Calendar.getInstance();
        currentYear = instance.get(Calendar.YEAR);
        // MONTH is zero-based, hence the +1.
        currentMonth = instance.get(Calendar.MONTH) + 1;
        currentDay = instance.get(Calendar.DAY_OF_MONTH);
        activity.setOnNoticeClickListener(this);
        // The title bar's inner layout is pushed down by the status bar height so it sits below
        // the status bar that ImmersionBar colours.
        View titleBar = findViewById(2131296796);
        ((LinearLayout.LayoutParams) ((LinearLayout) titleBar.findViewById(2131297093)).getLayoutParams())
                .setMargins(0, AppState.statusBarHeight, 0, 0);
        ((LinearLayout) titleBar.findViewById(2131296872)).setOnClickListener(new BindHuifuPersonFinishClickListener(this));
        ((TextView) titleBar.findViewById(2131297924)).setText("\u5f00\u901a\u4e2a\u4eba\u8d26\u6237");
        scrollView = (ScrollView) findViewById(2131297548);
        stepOneMark = (ImageView) findViewById(2131296915);
        stepTwoMark = (ImageView) findViewById(2131296916);
        stepThreeMark = (ImageView) findViewById(2131296917);
        stepLineOne = (ImageView) findViewById(2131296898);
        stepLineTwo = (ImageView) findViewById(2131296899);
        stepOneText = (TextView) findViewById(2131298133);
        stepTwoText = (TextView) findViewById(2131298134);
        stepThreeText = (TextView) findViewById(2131298135);
        stepOneLayout = (LinearLayout) findViewById(2131297158);
        stepTwoLayout = (LinearLayout) findViewById(2131297159);
        stepThreeLayout = (LinearLayout) findViewById(2131297160);
        stepFourLayout = (LinearLayout) findViewById(2131297161);
        bottomLayout = (LinearLayout) findViewById(2131297163);
        bottomImage = (ImageView) findViewById(2131296949);
        resultImage = (ImageView) findViewById(2131296953);
        resultTitleText = (TextView) findViewById(2131298178);
        resultDescText = (TextView) findViewById(2131298179);
        resultIcon = (ImageView) findViewById(2131296877);
        frontPhotoLayout = (RelativeLayout) findViewById(2131297474);
        frontPhotoView = (ImageView) findViewById(2131296876);
        nameInput = (EditText) findViewById(2131297795);
        idNumberInput = (EditText) findViewById(2131297796);
        addressInput = (EditText) findViewById(2131297793);
        fixedDateTab = (TextView) findViewById(2131298118);
        beginDateLayout = (LinearLayout) findViewById(2131297026);
        endDateLayout = (LinearLayout) findViewById(2131297076);
        beginDateText = (TextView) findViewById(2131297777);
        endDateText = (TextView) findViewById(2131297883);
        tipsText = (TextView) findViewById(2131297944);
        RelativeLayout tipsLayout = (RelativeLayout) findViewById(2131298212);
        tipsLayout.setOnClickListener(new PersonManagePopupListener(this, tipsLayout));
        SpannableStringBuilder builder = new SpannableStringBuilder("\u8bf7\u4e0a\u4f20\u6e05\u6670\u5f69\u8272\u5b8c\u6574\u7684\u539f\u4ef6\u7167\u7247\uff0c\u8eab\u4efd\u8bc1\u5404\u9879\u4fe1\u606f\u53ca\u5934\u50cf\u6e05\u6670\u53ef\u89c1\u5bb9\u6613\u8bc6\u522b\uff1b\u8bc1\u4ef6\u5fc5\u987b\u771f\u5b9e\u62cd\u6444\uff0c\u4e0d\u80fd\u4f7f\u7528\u590d\u5370\u4ef6\uff0c\u56fe\u7247\u5927\u5c0f\u4e0d\u8d85\u8fc72M\u3002\u4e0a\u4f20\u8eab\u4efd\u8bc1\u7167\u7247\u793a\u4f8b");
        // Characters 61 through 69 of the tip text become the clickable span, with flag 33
        // (SPAN_EXCLUSIVE_EXCLUSIVE). Changing the text means rechecking these offsets, here and
        // in the OCR success callback.
        builder.setSpan(new BindHuifuPersonClickListener(this, this, 2131099698), 61, 70, 33);
        tipsText.setHighlightColor(getColor(2131100001));
        tipsText.setText(builder);
        // LinkMovementMethod lets the TextView deliver taps to clickable spans in its text. It
        // stays set when the OCR callbacks replace the text later.
        tipsText.setMovementMethod(LinkMovementMethod.getInstance());
        beginDateLayout.setOnClickListener(new BeginDateClickListener(this));
        endDateLayout.setOnClickListener(new EndDateClickListener(this));
        fixedDateTab.setOnClickListener(new ResetBindFlagListener(this));
        (longTermTab = (TextView) findViewById(2131297997)).setOnClickListener(new PersonManageStartListener(this));
        frontPhotoLayout.setOnClickListener(new HeaderPhotoOcrListener(this));
        (photoTipText = (TextView) findViewById(2131298080)).setOnClickListener(new BindHuifuPersonFinishClickListener(this));
        backPhotoLayout = (RelativeLayout) findViewById(2131297473);
        backPhotoView = (ImageView) findViewById(2131296875);
        backPhotoLayout.setOnClickListener(new BackPhotoClickListener(this));
        backResultLayout = (RelativeLayout) findViewById(2131297467);
        frontResultLayout = (RelativeLayout) findViewById(2131297469);
        frontActionText = (TextView) findViewById(2131297776);
        backActionText = (TextView) findViewById(2131297752);
        bankNoInput = (EditText) findViewById(2131296618);
        phoneText = (TextView) findViewById(2131296643);
        String phone = AppState.phone;
        // Masks the stored phone only when it is longer than 8 characters. "12345678901" is shown
        // as "123****8901", the first three and last four characters with four stars between.
        if (phone != null && phone.length() > 8) {
            StringBuilder masked = new StringBuilder();
            masked.append(AppState.phone.substring(0, 3));
            masked.append("****");
            String fullPhone = AppState.phone;
            phoneText.setText(masked.append(fullPhone.substring(fullPhone.length() - 4, AppState.phone.length()))
                    .toString());
        }
        (bankListText = (TextView) findViewById(2131297765)).setOnClickListener(new BankListClickListener(this));
        regionLayout = (LinearLayout) findViewById(2131297170);
        regionText = (TextView) findViewById(2131298060);
        regionLayout.setOnClickListener(new AreaLinkageListener(this));
        phoneInput = (EditText) findViewById(2131296619);
        bindCardButton = (Button) findViewById(2131296386);
        Button smsButton = (Button) findViewById(2131296388);
        smsCodeInput = (EditText) findViewById(2131296620);
        branchInput = (EditText) findViewById(2131296621);
        holderNameInput = (EditText) findViewById(2131296635);
        holderIdInput = (EditText) findViewById(2131296664);
        quickPayButton = (Button) findViewById(2131297596);
        gatewayPayButton = (Button) findViewById(2131297597);
        quickPayButton.setOnClickListener(new PersonPasswordTransformListener(this));
        gatewayPayButton.setOnClickListener(new PasswordVisibilityListener(this));
        CheckBox box = (CheckBox) findViewById(2131297305);
        // The agreement box starts checked, and QuickPayToggleListener gets the box to react to
        // later taps.
        box.setChecked(true);
        agreementLayout = (LinearLayout) findViewById(2131297021);
        box.setOnClickListener(new QuickPayToggleListener(this, box));
        smsButton.setOnClickListener(new SendPasswordSmsListener(this, smsButton));
        bindCardButton.setOnClickListener(new BindCardClickListener(this));
        (nextButton = (Button) findViewById(2131296412)).setOnClickListener(new NextStepClickListener(this));
        // Posts an empty body to the step-status endpoint. QueryStepStatusCallback gets the reply,
        // after the loading indicator has been shown.
        showLoading();
        HashMap map = new HashMap<>();
        getApplication();
        HttpHelper.post(map, this, "https://wallet-api.shop.example/api/v1/hf/person/account/queryStepStatus",
                "queryStepStatus", new QueryStepStatusCallback(this));
    }

    /**
     * Sets the defaults that later code relies on: payType "quick_pay", because openStepTwo and
     * bindApply call equals on it; empty URL and bind strings; and the shared upload list.
     */
    public BindHuifuPersonManageActivity() {
        accountType = "1";
        payType = "quick_pay";
        nameLocked = false;
        bindBankNo = "";
        bindPhone = "";
        frontUrl = "";
        backUrl = "";
        uploadList = new ArrayList<>();
        holderNameVisible = false;
        lockInput = false;
    }

    /**
     * Posts the card binding request and shows loading on the given activity. HuifuPersonCallback
     * receives the reply with both this page and that activity. The button is guarded against
     * repeat taps before the request is sent.
     */
    public final void bindApply(String accountType, String bankName, String bankNo, String phone, String province,
            String city, String district, BaseActivity2 activity, Button button, String type) {
        activity.showLoading();
        HashMap map = new HashMap<>();
        map.put("accountType", accountType);
        map.put("bankName", bankName);
        map.put("bankNo", bankNo);
        ToastUtils.preventRepeatClick(button);
        // Whether the phone is sent follows this page's payType field, not the type parameter,
        // which is sent separately.
        if (payType.equals("quick_pay")) {
            map.put("phone", phone);
        }
        // District is optional and left out of the body when null. Province and city are always
        // put in, even when null.
        if (district != null) {
            map.put("district", district);
        }
        map.put("province", province);
        map.put("type", type);
        map.put("city", city);
        activity.getApplication();
        HttpHelper.post(map, activity, "https://wallet-api.shop.example//api/v1/hf/bank/bindApply", "queryStepStatus",
                new HuifuPersonCallback(this, activity));
    }

    /**
     * Opens the OCR kit for the requested side. Success and failure come back to the anonymous
     * PersonDialogHolder below, which writes straight into this page's views and fields.
     */
    public final void startOcr(OcrType type) {
        OcrSDKKit.getInstance()
                .startProcessOcrResultEntity(this, type, ToastUtils.ocrUiConfig(), IdCardOcrResult.class,
                new PersonDialogHolder() {
            @Override
            public void onProcessFailed(String errorCode, String message, OcrProcessResult result) {
                Log.i("ITEST", errorCode + message);
                try {
                    if (errorCode.equals("OcrSdk.UserCancelOcr")) {
                        return;
                    }
                    BindHuifuPersonManageActivity page = BindHuifuPersonManageActivity.this;
                    page.resultIcon.setBackground(page.getDrawable(2131231607));
                    page.tipsText.setText("\u8eab\u4efd\u8bc1\u7167\u7247\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7167\u7247\u6b63\u53cd\u9762\u662f\u5426\u4e0a\u4f20\u6b63\u786e\uff0c\u4e14\u7167\u7247\u6e05\u6670\u3001\u6709\u6548");
                    RelativeLayout layout;
                    // A front failure puts the retry placeholder in the name and ID fields (unless
                    // nameLocked) and in the address. A back failure resets both dates to the
                    // placeholder and shows a dated, not long-term, validity.
                    if (page.cardSide.equals("\u5934\u50cf\u9762")) {
                        if (!page.nameLocked) {
                            page.nameInput.setText("\u8bf7\u91cd\u65b0\u8bc6\u522b");
                            page.idNumberInput.setText("\u8bf7\u91cd\u65b0\u8bc6\u522b");
                        }
                        page.addressInput.setText("\u8bf7\u91cd\u65b0\u8bc6\u522b");
                        page.frontActionText.setText("\u4fee\u6539");
                        page.frontResultLayout.setVisibility(View.VISIBLE);
                        layout = page.frontResultLayout;
                    } else {
                        page.backActionText.setText("\u4fee\u6539");
                        page.resetDates();
                        page.longTerm = false;
                        BindHuifuPersonManageActivity.updateValidity(page, false);
                        page.backResultLayout.setVisibility(View.VISIBLE);
                        layout = page.backResultLayout;
                    }
                    layout.setBackgroundColor(page.getColor(2131099922));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast(message);
            }

            @Override
            public void onProcessSucceed(IdCardOcrResult idCard, OcrProcessResult result) {
                int sdkInt = Build.VERSION.SDK_INT;
                String imageBase64Str = result.getImageBase64Str();
                Log.i("ITEST", "Succeed    " + idCard);
                try {
                    BindHuifuPersonManageActivity page = BindHuifuPersonManageActivity.this;
                    page.resultIcon.setBackground(page.getDrawable(2131231606));
                    SpannableStringBuilder builder = new SpannableStringBuilder("\u8bf7\u4e0a\u4f20\u6e05\u6670\u5f69\u8272\u5b8c\u6574\u7684\u539f\u4ef6\u7167\u7247\uff0c\u8eab\u4efd\u8bc1\u5404\u9879\u4fe1\u606f\u53ca\u5934\u50cf\u6e05\u6670\u53ef\u89c1\u5bb9\u6613\u8bc6\u522b\uff1b\u8bc1\u4ef6\u5fc5\u987b\u771f\u5b9e\u62cd\u6444\uff0c\u4e0d\u80fd\u4f7f\u7528\u590d\u5370\u4ef6\uff0c\u56fe\u7247\u5927\u5c0f\u4e0d\u8d85\u8fc72M\u3002\u4e0a\u4f20\u8eab\u4efd\u8bc1\u7167\u7247\u793a\u4f8b");
                    builder.setSpan(new BindHuifuPersonDialogButton(this, page, 2131099698), 61, 70, 33);
                    page.tipsText.setHighlightColor(page.getColor(2131100001));
                    page.tipsText.setText(builder);
                    RelativeLayout layout;
                    if (page.cardSide.equals("\u5934\u50cf\u9762")) {
                        page.frontResultLayout.setVisibility(View.VISIBLE);
                        page.frontActionText.setText("\u7f16\u8f91");
                        layout = page.frontResultLayout;
                    } else {
                        page.backResultLayout.setVisibility(View.VISIBLE);
                        page.backActionText.setText("\u7f16\u8f91");
                        layout = page.backResultLayout;
                    }
                    layout.setBackgroundColor(page.getColor(2131099707));
                    // The OCR image arrives as base64 and is decoded here. A failed decode that
                    // returns null ends in the catch below.
                    Bitmap bitmap = ToastUtils.base64ToBitmap(imageBase64Str);
                    // Large photos are scaled down before upload
                    if (bitmap.getByteCount() > 660000) {
                        page.photo = BindHuifuPersonManageActivity.scaleBitmap(page, bitmap);
                        page.imageBase64 = ToastUtils.bitmapToBase64(page.photo);
                    } else {
                        page.imageBase64 = imageBase64Str;
                        page.photo = bitmap;
                    }
                    // The preview drawable comes from the unscaled bitmap, so the on-screen image
                    // can be larger than the uploaded photo.
                    Drawable drawable = ToastUtils.bitmapToDrawable(bitmap, page);
                    Log.i("ITEST", "bitmap" + bitmap.getByteCount() + "    " + imageBase64Str.length());
                    if (page.cardSide.equals("\u5934\u50cf\u9762")) {
                        page.frontPhotoView.setImageDrawable(drawable);
                        // Below API 29 the photo goes through saveBitmap and its storage
                        // permission check. From API 29 on, ToastUtils.saveImage supplies the path
                        // and the upload starts directly.
                        if (sdkInt < 29) {
                            BindHuifuPersonManageActivity.saveBitmap(page, page.photo);
                        } else {
                            page.uploadPath = ToastUtils.saveImage(page, page.photo);
                            page.upLoad();
                        }
                        // Only the front side carries name, ID number and address. The back side
                        // carries the validity period handled below.
                        if (!page.nameLocked) {
                            page.nameInput.setText(idCard.getName());
                            page.idNumberInput.setText(idCard.getIdNum());
                        }
                        page.addressInput.setText(idCard.getAddress());
                    } else {
                        if (sdkInt < 29) {
                            BindHuifuPersonManageActivity.saveBitmap(page, page.photo);
                        } else {
                            page.uploadPath = ToastUtils.saveImage(page, page.photo);
                            page.upLoad();
                        }
                        // The validity is expected as "begin-end" with dotted dates, for example
                        // "2020.05.01-2040.05.01", which gives beginDate "2020.05.01" and a dated
                        // end. When the end part equals the text updateValidity shows for
                        // long-term cards, longTerm is set instead.
                        String validDate = idCard.getValidDate();
                        if (validDate != null && validDate.contains("-")) {
                            String[] parts = validDate.split("-");
                            page.beginDate = parts[0];
                            AppState.idCardEndDate = parts[1];
                            if (parts[1].equals("\u957f\u671f")) {
                                page.longTerm = true;
                            } else {
                                page.longTerm = false;
                            }
                            BindHuifuPersonManageActivity.updateValidity(page, page.longTerm);
                        }
                        page.backPhotoView.setImageDrawable(drawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Puts the same placeholder into beginDate and the saved end date. Because it has no dot,
     * updateValidity then skips parsing both and keeps the earlier date ints and times.
     */
    public final void resetDates() {
        beginDate = "\u8bf7\u9009\u62e9";
        AppState.idCardEndDate = "\u8bf7\u9009\u62e9";
    }

    // Uploads the photo at uploadPath to OSS under upload/user/<yyyyMMdd>/<millis>.jpg
    public final void upLoad() {
        // The key uses the current millisecond, so two uploads in the same millisecond would share
        // a key. uploadKey, fileName, uploadDate and dateFormat are overwritten on every call.
        fileName = new StringBuilder("").append(System.currentTimeMillis()).toString();
        uploadDate = new Date();
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        uploadKey = new StringBuilder().append("upload/user/").append(dateFormat.format(uploadDate)).append("/")
                .append(fileName).append(".jpg").toString();
        final String key = uploadKey;
        final String path = uploadPath;
        final String side = cardSide;
        // The thread only builds the request and hands it to asyncPutObject, which reports back
        // through the listener below rather than blocking the thread.
        new Thread(new StorageCallback() {
            @Override
            public void run() {
                // The key, path and side are taken when upLoad is called, so a later upLoad call
                // does not change them for this request.
                PutObjectRequest request = new PutObjectRequest(UserApi.bucketName, key, path);
                // Progress is only logged; nothing on screen follows it.
                request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest putRequest, long currentSize, long totalSize) {
                        Log.d("update", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                AppState.oss.asyncPutObject(request, new ResultCallback() {
                    @Override
                    public void onFailure(PutObjectRequest putRequest, ClientException clientException,
                            ServiceException serviceException) {
                        // On failure the UI thread runs EmptyRunnable, and frontUrl and backUrl
                        // keep their old values. Client and service errors are logged separately
                        // because either one can be null.
                        BindHuifuPersonManageActivity.this.runOnUiThread(new EmptyRunnable(this));
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            Log.e("update", serviceException.getErrorCode());
                            Log.e("update", serviceException.getRequestId());
                            Log.e("update", serviceException.getHostId());
                            Log.e("update", serviceException.getRawMessage());
                        }
                    }

                    @Override
                    public void onSuccess(PutObjectRequest putRequest, PutObjectResult putResult) {
                        Log.d("update", "\u54c8\u54c8UploadSuccess");
                        Log.d("itcast", "\u6765\u6e900");
                        // On success ScopedStorageRunnable is queued on the UI thread before the
                        // URL field is assigned here on the callback thread.
                        BindHuifuPersonManageActivity.this.runOnUiThread(new ScopedStorageRunnable(this));
                        // The side is the one selected when the upload started, so the URL lands
                        // in frontUrl or backUrl for the photo that was actually uploaded.
                        if (side.equals("\u5934\u50cf\u9762")) {
                            BindHuifuPersonManageActivity.this.frontUrl =
                                    "https://res.shop.example/" + key;
                        } else {
                            BindHuifuPersonManageActivity.this.backUrl =
                                    "https://res.shop.example/" + key;
                        }
                        Log.i("update", new StringBuilder("https://res.shop.example/")
                                .append(key).toString());
                        Log.d("update", "\u54c8\u54c82 " + putResult.getETag());
                        Log.d("update", "\u54c8\u54c83 " + putResult.getRequestId());
                    }
                });
            }
        }).start();
    }

    /**
     * The three NumberPickerView callbacks are required by the implemented interfaces and do
     * nothing here.
     */
    @Override
    public void onValueChange(NumberPickerView view, int oldValue, int newValue) {}

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {}

    @Override
    public void onValueChangeInScrolling(NumberPickerView view, int oldValue, int newValue) {}

    /**
     * Sets AppState.needRefresh whenever this page is destroyed, including when it is recreated
     * after a configuration change.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.needRefresh = true;
    }

    /**
     * Only one notice string starts OCR. The side follows cardSide, which must be non-null, and
     * any other notice is ignored.
     */
    @Override
    public void onNoticeClick(String notice) {
        if (notice.equals("\u62cd\u7167\u548c\u76f8\u518c\u7ba1\u7406\u5668")) {
            startOcr(cardSide.equals("\u5934\u50cf\u9762") ? OcrType.IDCardOCR_FRONT : OcrType.IDCardOCR_BACK);
        }
    }
}
