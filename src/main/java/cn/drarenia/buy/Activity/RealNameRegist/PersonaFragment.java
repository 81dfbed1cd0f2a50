/*
 * Runs the personal real-name verification screen. It scans either side of an identity card with
 * the Tencent OCR SDK, fills the form from the result, stores the photo and uploads it to Alibaba
 * OSS, and lets the user pick the card's validity dates. A scan result goes from startOcrScan
 * through scaleBitmapDown and then saveBitmapToSdcard or ToastUtils.saveImage into uploadPhoto,
 * whose UploadCallback records the image URL for the side that was scanned. certSide picks the
 * side each step works on. The end date is shared through AppState.token, which the OCR handler
 * and the date picker both write and updateSideSelection parses. setAuthStatus switches the
 * progress display among pending, reviewing and success.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.view.ViewGroup;
import android.view.Gravity;
import android.Manifest;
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

import app.realname.listener.AvatarClickListener;
import app.realname.listener.IdCardBackClickListener2;
import app.realname.listener.PersonaAuthSubmitListener;
import app.realname.listener.PersonaCancelListener;
import app.realname.listener.PersonaChooseListener;
import app.realname.listener.PersonaClickListener;
import app.realname.listener.PersonaClickListener4;
import app.realname.listener.PersonaDateClickListener;
import app.realname.listener.PersonaEndDateClickListener;
import app.realname.listener.PersonaFragmentFinishListener;
import app.realname.listener.PersonaInfoCallback;
import app.realname.listener.PersonaRefreshRunnable;
import app.realname.listener.PersonaStatusRunnable;
import app.realname.listener.PersonaSwitchOffClickListener;
import app.realname.listener.PersonaSwitchOnClickListener;
import app.realname.listener.PersonaTypeClickListener;
import app.realname.listener.PopupMenuShowListener;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import app.util.TimeUtils;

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
 * The activity registers itself with BaseActivity2 as the notice listener in onCreate, so
 * onNoticeClick receives the photo-source choice that starts a scan. The three NumberPickerView
 * callbacks are implemented with empty bodies.
 */
public class PersonaFragment extends BaseActivity2 implements BaseActivity2.NoticeClickListener, NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener, NumberPickerView.OnValueChangeListenerInScrolling {
    public RelativeLayout headInfoLayout;
    public RelativeLayout backInfoLayout;
    public ImageView headPhotoView;
    public ImageView backPhotoView;
    public ImageView photoStatusIcon;
    public TextView frontTab;
    public TextView backTab;
    public EditText nameEditText;
    public EditText idNumEditText;
    public EditText addressEditText;
    public TextView startDateText;
    public TextView endDateText;
    public TextView headEditText;
    public TextView backEditText;
    public TextView validityValueText;
    public TextView addressValueText;
    public TextView idNumberValueText;
    public TextView nextStepText;
    public TextView noticeText;
    public LinearLayout startDateLayout;
    public LinearLayout endDateLayout;

    /**
     * Start of validity as the seconds string returned by TimeUtils.parseDateTimeMinuteToSeconds
     * for the start day at 23:59. It stays null until a start date is parsed or picked, and the
     * end-date picker refuses to run while it is null.
     */
    public String beginTimeStamp;
    /**
     * End of validity. The picker stores TimeUtils seconds here, while updateSideSelection stores
     * the text form "Y-M-D 23:59", for example "2999-12-31 23:59" for a long-term card.
     */
    public String endTimeStamp;
    /**
     * Start date in the dotted "Y.M.D" form read from the card or built by the picker, or "请选择"
     * after resetValidDate. updateSideSelection parses it only when it contains ".", so the reset
     * text leaves the start fields unchanged.
     */
    public String validStartDate;
    /**
     * End date in dotted form. "2999.12.31" marks a long-term card, and updateSideSelection shows
     * the choose-a-date prompt for that value when the card is not long-term.
     */
    public String endDateRaw = "";
    /** The card dates in dashed form, as the submit sends them. */
    public String remarkText;
    public String placeholderText;
    /**
     * Numeric parts of the start date, filled from validStartDate or from the picker.
     */
    public int startYear, startMonth, startDay;
    /**
     * Numeric parts of the end date. A long-term card gets 2999, 12 and 31.
     */
    public int endYear, endMonth, endDay;
    /**
     * Today's date, read once in onCreate, with the month already converted to 1-based.
     */
    public int currentYear, currentMonth, currentDay;

    /**
     * True when the card's validity end reads "长期". It is passed to updateSideSelection, which
     * then highlights backTab and fixes the end date at 2999.12.31.
     */
    public boolean isLongTerm;
    /**
     * "begin_time" makes a picked date the start date. Any other value makes it the end date.
     */
    public String pickTarget;
    /**
     * "头像面" makes the OCR, save and upload steps treat the photo as the portrait side. Any other
     * value makes them treat it as the back side. It must be non-null before onNoticeClick or a
     * scan result arrives, because both call equals on it.
     */
    public String certSide;
    public String authName;
    public String authIdNumber;

    /**
     * Bitmap that gets stored and uploaded: the scaled-down copy when the decoded scan is large,
     * otherwise the decoded scan itself.
     */
    public Bitmap photoBitmap;
    /**
     * Base64 of photoBitmap. It is re-encoded only when the bitmap was scaled down.
     */
    public String imageBase64;

    public Button confirmButton;
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * saveBitmapToSdcard clears this list and then adds its single cache path, so the list holds
     * at most one entry from that method.
     */
    public List<String> uploadPaths = new ArrayList<>();
    /**
     * File that uploadPhoto sends. It is the cache file "a.jpg" below API 29, and otherwise the
     * path returned by ToastUtils.saveImage.
     */
    public String localPhotoPath;
    public String uploadTimestamp;
    /**
     * OSS object key of the latest upload. A later call to uploadPhoto overwrites it, so each
     * callback keeps its own copy of the key.
     */
    public String uploadObjectKey;
    public Date currentDate;
    public SimpleDateFormat dateFormat;

    /**
     * 活动引用
     */
    public PersonaFragment activityRef;

    /**
     * Progress dialog created in onCreate. The static showLoading installs its layout each time it
     * is shown.
     */
    public AlertDialog loadingDialog;

    public ScrollView scrollView;
    public ImageView pendingIcon, reviewingIcon, successIcon;
    public ImageView stepOneDot, stepTwoDot;
    public TextView pendingStatusText, reviewingStatusText, successStatusText;

    /**
     * Status code that onCreate passes to setAuthStatus. The delayed check in setAuthStatus reads
     * this field again, and setAuthStatus itself never writes it.
     */
    public String authStatus = "1";
    public LinearLayout pendingLayout, reviewingLayout, successLayout;
    public LinearLayout statusLayout;
    /**
     * Public URLs of the uploaded portrait and back photos. UploadCallback.onSuccess fills them,
     * and they stay empty until an upload succeeds.
     */
    public String headImageUrl = "";
    public String backImageUrl = "";

    /**
     * First hides every icon and section, resets both step dots to the outline drawable and hides
     * the confirm button. Then it turns on only the parts for the given code. Any code other than
     * "1", "2" or "3" leaves just statusLayout visible.
     */
    public final void setAuthStatus(String statusCode) {
        pendingIcon.setVisibility(View.INVISIBLE);
        reviewingIcon.setVisibility(View.INVISIBLE);
        successIcon.setVisibility(View.INVISIBLE);
        stepOneDot.setBackground(getDrawable(R.drawable.lager_circle_normal_stroke));
        stepTwoDot.setBackground(getDrawable(R.drawable.lager_circle_normal_stroke));

        pendingLayout.setVisibility(View.GONE);
        reviewingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);

        // "1" means pending: the confirm button and the first filled dot. "2" means reviewing. "3"
        // means success: both dots filled, statusLayout hidden again and the stored auth info
        // requested.
        switch (statusCode) {
            case "1":
                confirmButton.setVisibility(View.VISIBLE);
                stepOneDot.setBackground(getDrawable(R.drawable.lager_circle_normal_available_fill));
                pendingLayout.setVisibility(View.VISIBLE);
                pendingStatusText.setTextColor(getColor(R.color.color_1678CF));
                pendingIcon.setVisibility(View.VISIBLE);
                return;
            case "3":
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("确认");
                stepOneDot.setBackground(getDrawable(R.drawable.lager_circle_normal_available_fill));
                stepTwoDot.setBackground(getDrawable(R.drawable.lager_circle_normal_available_fill));
                successLayout.setVisibility(View.VISIBLE);
                successStatusText.setTextColor(getColor(R.color.color_1678CF));
                successIcon.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.GONE);
                // The loading indicator stays up while the query runs. PersonaInfoCallback
                // receives the reply to the request tagged "queryAuthInfo", which is sent with an
                // empty map as its body.
                showLoading();
                getApplication();
                HttpHelper.postJsonRequest(new HashMap<>(), this, "https://unified-auth.example//api/v1/individual/auth/queryAuthInfo", "queryAuthInfo", new PersonaInfoCallback(this));
                return;
            case "2":
                stepOneDot.setBackground(getDrawable(R.drawable.lager_circle_normal_available_fill));
                reviewingLayout.setVisibility(View.VISIBLE);
                reviewingStatusText.setTextColor(getColor(R.color.color_1678CF));
                reviewingIcon.setVisibility(View.VISIBLE);
                // After 3000 ms the screen moves on to success only if the authStatus field still
                // reads "2" at that moment. Since this method never sets the field, the switch
                // depends on the field being set to "2" elsewhere.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PersonaFragment.this.authStatus.equals("2")) {
                            PersonaFragment.this.setAuthStatus("3");
                        }
                    }
                }, 3000L);
                return;
            default:
                return;
        }
    }

    /**
     * Restyles the two side tabs and recomputes the start and end dates from validStartDate and
     * AppState.token, then updates the date labels. Passing true highlights backTab and forces the
     * long-term end date. Passing false highlights frontTab and parses the end date from the
     * token.
     */
    public static void updateSideSelection(PersonaFragment fragment, boolean isForeign) {
        if (isForeign) {
            fragment.backTab.setTextColor(fragment.activityRef.getColor(R.color.txt_1678cf));
            fragment.frontTab.setTextColor(fragment.activityRef.getColor(R.color.txt_606060));
            fragment.backTab.setBackground(fragment.activityRef.getDrawable(R.drawable.rv_corners10_bg_solid_ffffff));
            fragment.frontTab.setBackground(fragment.activityRef.getDrawable(R.drawable.rv_top_bottom_15_border_bg_solid_line_background));
        } else {
            fragment.frontTab.setTextColor(fragment.activityRef.getColor(R.color.txt_1678cf));
            fragment.backTab.setTextColor(fragment.activityRef.getColor(R.color.txt_606060));
            fragment.frontTab.setBackground(fragment.activityRef.getDrawable(R.drawable.rv_corners10_bg_solid_ffffff));
            fragment.backTab.setBackground(fragment.activityRef.getDrawable(R.drawable.rv_top_bottom_15_border_bg_solid_line_background));
        }
        // This branch also needs a non-null token. Once it runs, every end field holds the
        // 2999-12-31 sentinel, and endDateRaw is set to that sentinel again further down whatever
        // the token holds.
        if (isForeign && AppState.token != null) {
            fragment.endDateRaw = "2999.12.31";
            fragment.endYear = 2999;
            fragment.endMonth = 12;
            fragment.endDay = 31;
            fragment.endTimeStamp = fragment.endYear + "-" + fragment.endMonth + "-" + fragment.endDay + " " + 23 + ":" + 59;
        } else if (!isForeign && AppState.token != null && AppState.token.contains(".")) {
            // AppState.token carries the end date text from the card or the picker, e.g.
            // "2035.03.01". It is parsed only when it contains "." and its first part is numeric;
            // otherwise the end fields keep their previous values.
            fragment.endDateRaw = AppState.token;
            String[] endDateParts = fragment.endDateRaw.replace(".", "-").split("-");
            // With "2999.12.31" the parts are "2999", "12" and "31". endYear becomes 2999,
            // endMonth 12 and endDay 31, and endTimeStamp becomes "2999-12-31 23:59". Parsing
            // needs at least three parts and a numeric first part, so text such as "请选择" is
            // skipped.
            if (TimeUtils.isNumeric(endDateParts[0]) && endDateParts.length > 2) {
                fragment.endYear = Integer.parseInt(endDateParts[0]);
                fragment.endMonth = Integer.parseInt(endDateParts[1]);
                fragment.endDay = Integer.parseInt(endDateParts[2]);
                fragment.endTimeStamp = fragment.endYear + "-" + fragment.endMonth + "-" + fragment.endDay + " " + 23 + ":" + 59;
            }
        }
        if (fragment.validStartDate != null && fragment.validStartDate.contains(".")) {
            String[] startDateParts = fragment.validStartDate.replace(".", "-").split("-");
            // The start date gets the same three-part check. The dashed text goes to the label,
            // and beginTimeStamp is the TimeUtils seconds value for that day at 23:59, so a start
            // and an end on the same day compare as equal.
            if (TimeUtils.isNumeric(startDateParts[0]) && startDateParts.length > 2) {
                fragment.startDateText.setText(fragment.validStartDate.replace(".", "-"));
                fragment.startYear = Integer.parseInt(startDateParts[0]);
                fragment.startMonth = Integer.parseInt(startDateParts[1]);
                fragment.startDay = Integer.parseInt(startDateParts[2]);
                fragment.beginTimeStamp = TimeUtils.parseDateTimeMinuteToSeconds(fragment.startYear + "-" + fragment.startMonth + "-" + fragment.startDay + " " + 23 + ":" + 59);
            }
        }
        // Label rules: a long-term card shows "长期". An empty end date, or the 2999.12.31 sentinel
        // on a card that is not long-term, shows the choose-a-date prompt. Any other value is
        // shown with dashes in place of dots.
        if (isForeign) {
            fragment.endDateText.setText("长期");
            fragment.endDateRaw = "2999.12.31";
        } else if (fragment.endDateRaw == null || fragment.endDateRaw.isEmpty()) {
            fragment.endDateText.setText("请选择截止日期");
        } else {
            if (fragment.endDateRaw == null || !fragment.endDateRaw.equals("2999.12.31")) {
                fragment.endDateText.setText(fragment.endDateRaw.replace(".", "-"));
            } else {
                fragment.endDateText.setText("请选择截止日期");
            }
        }
        Log.e("ITCAST", fragment.validStartDate + "  " + fragment.endDateRaw);
    }

    /**
     * Completion listener for one OSS upload. It keeps the object key and card side as they were
     * when the upload started, so the URL lands in the field for the side that was actually
     * uploaded.
     */
    class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        private final String uploadKey;
        private final String uploadSide;

        /**
         * Takes the key and side from the activity's current fields. uploadPhoto uses the
         * two-argument form with values it captured earlier.
         */
        UploadCallback() {
            this(PersonaFragment.this.uploadObjectKey, PersonaFragment.this.certSide);
        }

        UploadCallback(String uploadKey, String uploadSide) {
            this.uploadKey = uploadKey;
            this.uploadSide = uploadSide;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            Log.d("update", "哈哈UploadSuccess");
            Log.d("itcast", "来源0");
            // PersonaStatusRunnable is posted to the UI thread because OSS delivers this callback
            // off the main thread. The URL fields are written on the callback's own thread right
            // after the post.
            PersonaFragment.this.runOnUiThread(new PersonaStatusRunnable(PersonaFragment.this));
            // The side and object key are the ones captured when the upload started.
            if (uploadSide.equals("头像面")) {
                PersonaFragment personaFragment = PersonaFragment.this;
                personaFragment.headImageUrl = "https://res.example/" + uploadKey;
            } else {
                PersonaFragment personaFragment2 = PersonaFragment.this;
                personaFragment2.backImageUrl = "https://res.example/" + uploadKey;
            }
            Log.i("update", "https://res.example/" + uploadKey);
            Log.d("update", "哈哈2 " + result.getETag());
            Log.d("update", "哈哈3 " + result.getRequestId());
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            // PersonaRefreshRunnable is posted to the UI thread before logging. Both exceptions
            // are checked for null because a failure can carry either one.
            PersonaFragment.this.runOnUiThread(new PersonaRefreshRunnable(PersonaFragment.this));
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
    }

    /**
     * Opens the OCR SDK for the given side with the key from ToastUtils.getOcrKey and asks for the
     * result as an IdCardOcrResult. The listener then updates the UI for certSide, stores and
     * uploads the photo, and copies the recognised fields into the form.
     */
    public final void startOcrScan(OcrType ocrType) {
        OcrSDKKit.getInstance().startProcessOcrResultEntity(this, ocrType, ToastUtils.getOcrKey(), IdCardOcrResult.class, new ISdkOcrEntityResultListener() {
            @Override
            public void onProcessSucceed(Object obj, OcrProcessResult ocrProcessResult) {
                // The SDK passes the entity as Object, and it is cast to the class requested
                // above.
                IdCardOcrResult idCardOcrResult = (IdCardOcrResult) obj;
                int sdkVersion = Build.VERSION.SDK_INT;
                String imageBase64Str = ocrProcessResult.getImageBase64Str();
                Log.i("ITEST", "Succeed    " + idCardOcrResult);
                try {
                    PersonaFragment.this.photoStatusIcon.setBackground(PersonaFragment.this.getDrawable(R.drawable.icon_success));
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("请上传清晰彩色完整的原件照片，身份证各项信息及头像清晰可见容易识别；证件必须真实拍摄，不能使用复印件，图片大小不超过2M。上传身份证照片示例");
                    // Span 61 to 70 covers the last nine characters of the notice, the phrase
                    // about the sample photo, as a clickable PersonaClickListener4. Flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableStringBuilder.setSpan(new PersonaClickListener4(this, PersonaFragment.this, R.color.color_2D9DD6), 61, 70, 33);
                    PersonaFragment.this.noticeText.setHighlightColor(PersonaFragment.this.getColor(R.color.white));
                    PersonaFragment.this.noticeText.setText(spannableStringBuilder);
                    if (PersonaFragment.this.certSide.equals("头像面")) {
                        PersonaFragment.this.headInfoLayout.setVisibility(View.VISIBLE);
                        PersonaFragment.this.headEditText.setText("编辑");
                        PersonaFragment.this.headInfoLayout.setBackgroundColor(PersonaFragment.this.getColor(R.color.color_FF586F));
                    } else {
                        PersonaFragment.this.backInfoLayout.setVisibility(View.VISIBLE);
                        PersonaFragment.this.backEditText.setText("编辑");
                        PersonaFragment.this.backInfoLayout.setBackgroundColor(PersonaFragment.this.getColor(R.color.color_FF586F));
                    }
                    Bitmap bitmapH = ToastUtils.decodeBase64ToBitmap(imageBase64Str);
                    // A decoded scan above 660000 bytes is shrunk to a third in each dimension,
                    // about a ninth of the bytes, and re-encoded. For example, 1200000 bytes goes
                    // to scaleBitmapDown, while 500000 bytes keeps the SDK's base64 unchanged.
                    if (bitmapH.getByteCount() > 660000) {
                        PersonaFragment.this.photoBitmap = PersonaFragment.scaleBitmapDown(PersonaFragment.this, bitmapH);
                        PersonaFragment.this.imageBase64 = ToastUtils.encodeBitmapToBase64(PersonaFragment.this.photoBitmap);
                    } else {
                        PersonaFragment.this.imageBase64 = imageBase64Str;
                        PersonaFragment.this.photoBitmap = bitmapH;
                    }
                    // The drawable shown on screen is made from the full decoded scan, not from
                    // the scaled copy that gets uploaded.
                    Drawable drawableA = ToastUtils.bitmapToDrawable(bitmapH, PersonaFragment.this);
                    Log.i("ITEST", "bitmap" + bitmapH.getByteCount() + "    " + imageBase64Str.length());
                    if (PersonaFragment.this.certSide.equals("头像面")) {
                        PersonaFragment.this.headPhotoView.setImageDrawable(drawableA);
                        // Below API 29, saveBitmapToSdcard writes the photo to the app cache and
                        // starts the upload itself. From 29 on, the path comes from
                        // ToastUtils.saveImage and uploadPhoto is called here.
                        if (sdkVersion < Build.VERSION_CODES.Q) {
                            PersonaFragment.saveBitmapToSdcard(PersonaFragment.this, PersonaFragment.this.photoBitmap);
                        } else {
                            PersonaFragment.this.localPhotoPath = ToastUtils.saveImage(PersonaFragment.this, PersonaFragment.this.photoBitmap);
                            PersonaFragment.this.uploadPhoto();
                        }
                        // Only the portrait side fills name, ID number and address. It returns
                        // here, so backPhotoView is left unchanged for this side.
                        PersonaFragment.this.nameEditText.setText(idCardOcrResult.getName());
                        PersonaFragment.this.idNumEditText.setText(idCardOcrResult.getIdNum());
                        PersonaFragment.this.addressEditText.setText(idCardOcrResult.getAddress());
                        return;
                    }
                    // The back side goes through the same save-and-upload choice by API level as
                    // the portrait side.
                    if (sdkVersion < Build.VERSION_CODES.Q) {
                        PersonaFragment.saveBitmapToSdcard(PersonaFragment.this, PersonaFragment.this.photoBitmap);
                    } else {
                        PersonaFragment.this.localPhotoPath = ToastUtils.saveImage(PersonaFragment.this, PersonaFragment.this.photoBitmap);
                        PersonaFragment.this.uploadPhoto();
                    }
                    // The validity text is split on "-" into a start part and an end part. The
                    // start goes to validStartDate, the end goes to AppState.token, and an end of
                    // "长期" marks the card as long-term before updateSideSelection re-parses both
                    // dates.
                    String validDate = idCardOcrResult.getValidDate();
                    if (validDate != null && validDate.contains("-")) {
                        String[] strArrSplit = validDate.split("-");
                        PersonaFragment.this.validStartDate = strArrSplit[0];
                        AppState.token = strArrSplit[1];
                        if (strArrSplit[1].equals("长期")) {
                            PersonaFragment.this.isLongTerm = true;
                        } else {
                            PersonaFragment.this.isLongTerm = false;
                        }
                        PersonaFragment.updateSideSelection(PersonaFragment.this, PersonaFragment.this.isLongTerm);
                    }
                    // An exception anywhere above ends the handler with a failure message, and the
                    // steps already done stay applied.
                    PersonaFragment.this.backPhotoView.setBackground(drawableA);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("身份证照片识别失败，请检查照片正反面是否上传正确，且照片清晰、有效");
                }
            }

            @Override
            public void onProcessFailed(String errorCode, String message, OcrProcessResult ocrProcessResult) {
                Log.i("ITEST", errorCode + message);
                try {
                    // A user cancel returns before any change and before showToast is reached.
                    if (errorCode.equals("OcrSdk.UserCancelOcr")) {
                        return;
                    }
                    PersonaFragment.this.photoStatusIcon.setBackground(PersonaFragment.this.getDrawable(R.drawable.icon_fail));
                    PersonaFragment.this.noticeText.setText("身份证照片识别失败，请检查照片正反面是否上传正确，且照片清晰、有效");
                    // On the portrait side the three form fields are filled with the re-scan
                    // prompt and the edit link is relabelled. On the back side the dates are reset
                    // and updateSideSelection(false) runs. Because the reset text has no ".", that
                    // call leaves the numeric date fields unchanged.
                    if (PersonaFragment.this.certSide.equals("头像面")) {
                        PersonaFragment.this.nameEditText.setText("请重新识别");
                        PersonaFragment.this.idNumEditText.setText("请重新识别");
                        PersonaFragment.this.addressEditText.setText("请重新识别");
                        PersonaFragment.this.headEditText.setText("修改");
                        PersonaFragment.this.headInfoLayout.setVisibility(View.VISIBLE);
                        PersonaFragment.this.headInfoLayout.setBackgroundColor(PersonaFragment.this.getColor(R.color.color_fail_background));
                    } else {
                        PersonaFragment.this.backEditText.setText("修改");
                        PersonaFragment.this.resetValidDate();
                        PersonaFragment.this.isLongTerm = false;
                        PersonaFragment.updateSideSelection(PersonaFragment.this, PersonaFragment.this.isLongTerm);
                        PersonaFragment.this.backInfoLayout.setVisibility(View.VISIBLE);
                        PersonaFragment.this.backInfoLayout.setBackgroundColor(PersonaFragment.this.getColor(R.color.color_fail_background));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Sets the start date and the shared end-date token to the "请选择" prompt. Neither contains ".",
     * so updateSideSelection skips parsing both until new dates arrive.
     */
    public final void resetValidDate() {
        this.validStartDate = "请选择";
        AppState.token = "请选择";
    }

    /**
     * Shows the progress dialog and uploads localPhotoPath to UserApi.bucketName under a fresh
     * object key.
     */
    public final void uploadPhoto() {
        // The loading dialog is shown from its own thread, separate from the thread that builds
        // the request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PersonaFragment.this.showLoading();
            }
        }).start();
        // The key has the form "upload/user/" + today as yyyyMMdd + "/" + current millis + ".jpg".
        // It is kept in a field and passed to UploadCallback, which builds the image URL from it.
        this.uploadTimestamp = "" + System.currentTimeMillis();
        this.currentDate = new Date();
        this.dateFormat = new SimpleDateFormat("yyyyMMdd");
        this.uploadObjectKey = "upload/user/" + this.dateFormat.format(this.currentDate) + "/" + this.uploadTimestamp + ".jpg";
        // The key and side are copied into finals so this upload's callback still uses them if
        // another upload or a side switch changes the fields before OSS replies.
        final String objectKey = this.uploadObjectKey;
        final String side = this.certSide;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // localPhotoPath is read when this thread runs, so the caller must set
                // localPhotoPath before calling uploadPhoto.
                PutObjectRequest putObjectRequest = new PutObjectRequest(UserApi.bucketName, objectKey, PersonaFragment.this.localPhotoPath);

                // The progress callback only logs the bytes sent against the total.
                putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest payload, long currentSize, long totalSize) {
                        Log.d("update", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });

                // asyncPutObject uses the shared AppState.ossClient, which onCreate creates when
                // it is null, and hands the result to UploadCallback with the captured key and
                // side.
                AppState.ossClient.asyncPutObject(putObjectRequest, new UploadCallback(objectKey, side));
            }
        }).start();
    }

    @Override
    public void onValueChange(NumberPickerView picker, int i, int i1) {

    }

    @Override
    public void onScrollStateChange(NumberPickerView picker, int newState) {

    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView picker, int i, int i1) {

    }

    @Override
    public void onCreate(Bundle savedData) {
        super.onCreate(savedData);
        setContentView(R.layout.activity_realname_index_info_fragment);
        // activityRef points to this same activity. Static helpers such as updateSideSelection
        // read colors and drawables through it, so it must be set before they run.
        this.activityRef = this;
        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(R.color.white).autoStatusBarDarkModeEnable(true, 0.2f).init();
        this.loadingDialog = new AlertDialog.Builder(this.activityRef, R.style.DialogStyle).create();
        Calendar calendar = Calendar.getInstance();
        // MONTH counts from 0, hence the +1.
        this.currentYear = calendar.get(Calendar.YEAR);
        this.currentMonth = calendar.get(Calendar.MONTH) + 1;
        this.currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Registering here routes the photo-source choice to onNoticeClick, which starts the OCR
        // scan.
        this.activityRef.setOnNoticeClickListener(this);
        View view = findViewById(R.id.titlebar);
        LinearLayout.LayoutParams layoutParamsG = (LinearLayout.LayoutParams) ((LinearLayout) view.findViewById(R.id.titlebar_content)).getLayoutParams();
        // The title bar's top margin comes from AppState.statusBarHeight.
        layoutParamsG.setMargins(0, AppState.statusBarHeight, 0, 0);
        ((LinearLayout) view.findViewById(R.id.ll_left_back)).setOnClickListener(new PersonaFragmentFinishListener(this));
        ((TextView) view.findViewById(R.id.titlebar_text)).setText("个人认证");
        this.nextStepText = (TextView) findViewById(R.id.txt_auth_step);
        this.nextStepText.setOnClickListener(new PersonaChooseListener(this));
        this.scrollView = (ScrollView) findViewById(R.id.persona_sv);
        this.pendingIcon = (ImageView) findViewById(R.id.persona_iv_pending);
        this.reviewingIcon = (ImageView) findViewById(R.id.persona_iv_reviewing);
        this.successIcon = (ImageView) findViewById(R.id.persona_iv_success);
        this.stepOneDot = (ImageView) findViewById(R.id.persona_step_one);
        this.stepTwoDot = (ImageView) findViewById(R.id.persona_step_two);
        this.pendingStatusText = (TextView) findViewById(R.id.auth_statue_pending_tv);
        this.reviewingStatusText = (TextView) findViewById(R.id.auth_statue_reviewing_tv);
        this.successStatusText = (TextView) findViewById(R.id.auth_statue_success_tv);
        this.pendingLayout = (LinearLayout) findViewById(R.id.allll_pending);
        this.reviewingLayout = (LinearLayout) findViewById(R.id.allll_reviewing);
        this.successLayout = (LinearLayout) findViewById(R.id.allll_success);
        this.statusLayout = (LinearLayout) findViewById(R.id.ll_auth_status);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lllayout_certificate_standard);
        this.photoStatusIcon = (ImageView) findViewById(R.id.persona_photo_status);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.avatar_rl);
        this.headPhotoView = (ImageView) findViewById(R.id.personal_head_photo);
        this.nameEditText = (EditText) findViewById(R.id.name_edittext);
        this.idNumEditText = (EditText) findViewById(R.id.id_edittext);
        this.addressEditText = (EditText) findViewById(R.id.address_edittext);
        this.frontTab = (TextView) findViewById(R.id.frs_front);
        this.startDateLayout = (LinearLayout) findViewById(R.id.begin_time_ll);
        this.endDateLayout = (LinearLayout) findViewById(R.id.end_time_ll);
        this.startDateText = (TextView) findViewById(R.id.start_time);
        this.endDateText = (TextView) findViewById(R.id.end_time);
        this.noticeText = (TextView) findViewById(R.id.noticetxt);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.shangchuanzhaopian);
        // Tapping the upload area opens a popup menu anchored to that area.
        relativeLayout2.setOnClickListener(new PopupMenuShowListener(this, relativeLayout2));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("请上传清晰彩色完整的原件照片，身份证各项信息及头像清晰可见容易识别；证件必须真实拍摄，不能使用复印件，图片大小不超过2M。上传身份证照片示例");
        // Same notice text and span range as in the OCR success handler, but with
        // PersonaClickListener for the sample link. LinkMovementMethod below makes the span
        // respond to taps.
        spannableStringBuilder.setSpan(new PersonaClickListener(this, this, R.color.color_2D9DD6), 61, 70, 33);
        this.noticeText.setHighlightColor(getColor(R.color.white));
        this.noticeText.setText(spannableStringBuilder);
        this.noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        // The two date rows open the date picker through their listeners, which presumably set
        // pickTarget first, since the picker decides start or end from that field.
        this.startDateLayout.setOnClickListener(new PersonaDateClickListener(this));
        this.endDateLayout.setOnClickListener(new PersonaEndDateClickListener(this));
        this.frontTab.setOnClickListener(new PersonaSwitchOffClickListener(this));
        this.backTab = (TextView) findViewById(R.id.frs_back);
        this.backTab.setOnClickListener(new PersonaSwitchOnClickListener(this));
        relativeLayout.setOnClickListener(new AvatarClickListener(this));
        ((TextView) findViewById(R.id.txter)).setOnClickListener(new PersonaTypeClickListener(this));
        RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.huoquzhengjian);
        this.backPhotoView = (ImageView) findViewById(R.id.back_imageview);
        relativeLayout3.setOnClickListener(new IdCardBackClickListener2(this));
        this.backInfoLayout = (RelativeLayout) findViewById(R.id.back_info_rl);
        this.headInfoLayout = (RelativeLayout) findViewById(R.id.front_info_rl);
        this.headEditText = (TextView) findViewById(R.id.front_edit_photo);
        this.backEditText = (TextView) findViewById(R.id.back_edit_photo);
        this.validityValueText = (TextView) findViewById(R.id.time);
        this.addressValueText = (TextView) findViewById(R.id.address);
        this.idNumberValueText = (TextView) findViewById(R.id.cardnum);
        this.confirmButton = (Button) findViewById(R.id.btn_confirm);
        this.confirmButton.setOnClickListener(new PersonaAuthSubmitListener(this));
        // The OSS client is shared through AppState and is created here only when it is still
        // null.
        if (AppState.ossClient == null) {
            UserApi.initOssClient(this);
        }
        // The status display is applied only after every view field above has been bound, because
        // setAuthStatus touches all of them.
        setAuthStatus(this.authStatus);
    }

    /**
     * 显示 日期选择器
     *
     * @param curYear 年
     */
    public void showDatePicker(int curYear, int curMonth, int curDay) {
        // A new picker is built on every call, so the dismiss check below runs on a dialog that
        // has not been shown yet.
        DateTimePicker builder = new DateTimePicker(activityRef, 0);
        if (builder.isShowing()) {
            builder.dismiss();
        }
        builder.setCanceledOnTouchOutside(true);
        builder.setCycleDisable(true);
        builder.setTopPadding(ToastUtils.dipToPx(activityRef, 10.0F));
        builder.setDateRangeStart(1950, 1, 1);
        builder.setDateRangeEnd(2100, 12, 31);
        builder.setUseWeight(true);
        builder.setLineSpaceMultiplier(3.0F);
        builder.setCycleDisable(true);
        builder.setLabel("年", "月", "日     ", "", "");
        builder.setTextColor(getResources().getColor(R.color.color_1678CF), getResources().getColor(R.color.color_1678CF));
        builder.setTopLineColor(getResources().getColor(R.color.color_FF373C42));
        builder.setCancelTextColor(getResources().getColor(R.color.color_FFC0BFC6));
        builder.setSubmitTextColor(getResources().getColor(R.color.color_FFC0BFC6));
        builder.setTopBackgroundColor(getResources().getColor(R.color.white));
        builder.setLabelTextColor(getResources().getColor(R.color.white));
        builder.setTopHeight(45);
        builder.setTextSize(18);
        builder.setOffset(2);
        builder.setAnimationStyle(R.style.DialogWindowStyle);
        builder.setSelectedItem(curYear, curMonth, curDay, 0, 0);
        builder.setDividerColor(getResources().getColor(R.color.color_FF32E8DE));
        builder.setResetWhileWheel(false);
        // The wheel listener does nothing on any wheel. Only the final pick is handled.
        builder.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int id, String value) { }

            @Override
            public void onMonthWheeled(int id, String value) { }

            @Override
            public void onDayWheeled(int id, String value) { }

            @Override
            public void onHourWheeled(int id, String value) { }

            @Override
            public void onMinuteWheeled(int id, String value) { }
        });
        builder.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // A picked start date updates the label, the dotted validStartDate, the numeric
                // parts and beginTimeStamp. The end date is not checked against it here.
                if (pickTarget.equals("begin_time")) {
                    beginTimeStamp = TimeUtils.parseDateTimeMinuteToSeconds(year + "-" + month + "-" + day + " " + 23 + ":" + 59);
                    startDateText.setText(year + "-" + month + "-" + day);
                    validStartDate = year + "." + month + "." + day;
                    startYear = Integer.parseInt(year);
                    startMonth = Integer.parseInt(month);
                    startDay = Integer.parseInt(day);
                } else {
                    // An end date needs a start date first, because the check below compares
                    // against beginTimeStamp.
                    if (beginTimeStamp == null) {
                        ToastUtils.showToast("请先选择有效开始日期");
                        return;
                    }
                    Log.i("数据结果", beginTimeStamp + " ");
                    endTimeStamp = TimeUtils.parseDateTimeMinuteToSeconds(year + "-" + month + "-" + day + " " + 23 + ":" + 59);
                    // Both values are TimeUtils seconds for their day at 23:59, compared as
                    // doubles, so an end on the same day as the start is accepted. Picking year
                    // "2999", month "12" and day "31" sets the label to "2999-12-31" and the token
                    // to "2999.12.31".
                    if (Double.parseDouble(beginTimeStamp) <= Double.parseDouble(endTimeStamp)) {
                        endYear = Integer.parseInt(year);
                        endMonth = Integer.parseInt(month);
                        endDay = Integer.parseInt(day);
                        endDateText.setText(year + "-" + month + "-" + day);
                        String timestamp = year + "." + month + "." + day;
                        // The accepted end date goes to AppState.token and endDateRaw in "Y.M.D"
                        // form, which is the form updateSideSelection parses.
                        AppState.token = timestamp;
                        endDateRaw = timestamp;
                    } else {
                        ToastUtils.showToast("结束时间不能小于开始时间");
                    }
                }
            }
        });
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.isSelectingArea = true;
    }


    /**
     * 显示 等待对话框
     */
    public static void showLoading(PersonaFragment fragment) {
        if (!fragment.isFinishing()) {
            fragment.loadingDialog.show();
            fragment.loadingDialog.setCancelable(true);
            Window window = fragment.loadingDialog.getWindow();
            window.setContentView(R.layout.dialog_common_processbar);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.findViewById(R.id.dcb_ll_close).setOnClickListener(new PersonaCancelListener(fragment));
        }
    }

    /**
     * 缩小照片
     */
    public static Bitmap scaleBitmapDown(PersonaFragment fragment, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.e("width", "width:" + width);
        Log.e("height", "height:" + height);
        // 设置想要的大小
        int newWidth = width / 3;
        int newHeight = height / 3;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        newBm.getWidth();
        newBm.getHeight();
        Log.e("newWidth", "newWidth" + newBm.getWidth());
        Log.e("newHeight", "newHeight" + newBm.getHeight());
        return newBm;
    }

    /**
     * 存储图片到应用私有缓存目录，随后上传
     */
    public static void saveBitmapToSdcard(PersonaFragment fragment, Bitmap bitmap) {

        {
            File photoDir = fragment.getCacheDir();
            photoDir.mkdirs();
            // The path must be set before uploadPhoto, whose thread reads localPhotoPath.
            fragment.localPhotoPath = new File(photoDir, "a.jpg").getAbsolutePath();
            fragment.uploadPaths.clear();
            fragment.uploadPaths.add(fragment.localPhotoPath);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(fragment.localPhotoPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                // uploadPhoto runs only after compress has returned. If the file cannot be opened,
                // no upload starts and only the stack trace is printed.
                fragment.uploadPhoto();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is flushed and closed in finally, so this also happens after a failed
                // compress.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 选择了拍照和相册后，按当前证件面开始识别
     */
    @Override
    public void onNoticeClick(String data) {
        if (data.equals("拍照和相册管理器")) {
            if (certSide.equals("头像面")) {
                startOcrScan(OcrType.IDCardOCR_FRONT);
            } else {
                startOcrScan(OcrType.IDCardOCR_BACK);
            }
        }
    }

}
