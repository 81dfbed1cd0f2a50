/*
 * Handles the business licence OCR result for IndividualActivity2. On code "1", the recognised
 * credit code is compared with the licence number already held. If none is held or they match, it
 * fills the name, address and licence dates and marks the image area editable. If they differ, it
 * shows an error dialog and clears the uploaded image. Any other code or a null reply clears the
 * image and shows a red failure tip. A network error shows a retry dialog.
 */
package app.realname.listener;

import android.util.Log;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;
import cn.drarenia.buy.R;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;

import com.google.gson.JsonObject;

import java.io.IOException;

public class IndividualLicenseCallback2 implements HttpHelper.ResponseCallback {
    public final IndividualActivity2 activity;

    public IndividualLicenseCallback2(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject value) throws IOException {
        activity.dismissLoading();
        // The image area is hidden first, and each branch below sets its visibility again.
        activity.businessImgLayout.setVisibility(View.GONE);

        if (value != null && TextHelper.jsonFieldEquals(value, "code", "1")) {
            activity.uploadTipView.setText("请上传最新营业执照原件的彩色照片或扫描件，如使用复印件请加盖公章，支持jpg/jpeg/png/bmp，最大2M。");
            activity.tipIcon.setBackground(activity.getDrawable(R.drawable.blue_tips));
            // The data member is re-parsed from its string form into a JsonObject.
            JsonObject object = UserApi.parseJsonObject(value.get("data").toString());

            String business = UserApi.getJsonString(object, "creditCode");//识别的统一社会信用号

            // An empty stored number accepts any recognised code. For example, a stored "" accepts
            // anything, while a stored "A1" accepts only "A1".
            if (activity.businessLicenseNo.isEmpty() || activity.businessLicenseNo.equals(business)) {
                activity.editActionView.setText("编辑");
                activity.businessImgLayout.setVisibility(View.VISIBLE);
                activity.businessImgLayout.setBackgroundColor(activity.getColor(R.color.white_bg));

                String name = UserApi.getJsonString(object, "name");
                activity.companyNameEdit.setText(name);
                String address = UserApi.getJsonString(object, "address");
                activity.companyAddressEdit.setText(address);

                //营业执照开始时间
                if (UserApi.getJsonLong(object, "establishedTimestamp") > 0) {
                    // This runs only for a positive timestamp. The raw timestamp string is kept
                    // next to the formatted date.
                    activity.licenseBeginDate = TimeUtils.formatDate(UserApi.getJsonString(object, "establishedTimestamp"));
                    activity.beginTimestamp = UserApi.getJsonString(object, "establishedTimestamp");
                    // The start date is parsed and shown only if the formatted text contains a
                    // dash.
                    if (activity.licenseBeginDate.contains("-")) {
                        String[] array = activity.licenseBeginDate.split("-");
                        // The first part must be numeric and there must be at least three parts.
                        // For example, "2019-05-20" gives year 2019, month 5 and day 20. split
                        // always returns at least one element, so array[0] exists.
                        if (TimeUtils.isNumeric(array[0]) && array.length > 2) {
                            activity.beginYearPicked = Integer.parseInt(array[0]);        //点选的年份
                            activity.beginMonthPicked = Integer.parseInt(array[1]);        //点选的月份
                            activity.beginDayValue = Integer.parseInt(array[2]);        //点选的日期
                        }
                        // The text is shown whenever a dash was present, even if the picker fields
                        // were not set.
                        activity.beginDateTextView.setText(activity.licenseBeginDate);
                    }
                    Log.i("itcast", "" + activity.licenseBeginDate);
                }

                //营业执照结束时间
                if (UserApi.getJsonString(object, "isLongTerm").equals("1")) {
                    // For a long-term licence, the end date is a fixed far-future string and the
                    // end picker fields are left as they were.
                    activity.endDateType = "长期";
                    activity.endDateString = "2999-12-31";
                } else {  //非长期
                    activity.endDateType = "短期";
                    if (UserApi.getJsonLong(object, "licensePeriodTimestamp") > 0) {
                        // placeholderText and endDateString both receive the formatted end date.
                        activity.placeholderText = TimeUtils.formatDate(UserApi.getJsonString(object, "licensePeriodTimestamp"));
                        activity.endDateString = activity.placeholderText;
                        // Unlike the start date, there is no dash check here. A result without a
                        // dash yields one part and fails the length test.
                        String[] array = activity.endDateString.split("-");
                        if (TimeUtils.isNumeric(array[0]) && array.length > 2) {
                            activity.endYearPicked = Integer.parseInt(array[0]);        //点选的年份
                            activity.endMonthPicked = Integer.parseInt(array[1]);        //点选的月份
                            activity.endDay = Integer.parseInt(array[2]);        //点选的日期
                            // The end text is set only when all three parts were parsed, unlike
                            // the start date.
                            activity.endDateTextView.setText(activity.endDateString);
                        }
                    }
                }
                // The end-date UI is refreshed with the chosen type even when no end timestamp was
                // given.
                IndividualActivity2.updateEndDateUi(activity, activity.endDateType);
            } else {
                // On a mismatch, the area turns red, the label becomes 修改, the photo is hidden and
                // businessImgUrl is nulled.
                IndividualActivity2.showErrorDialog(activity,"证件识别出的统一社会信用代码与之前不一致");
                activity.businessImgLayout.setBackgroundColor(activity.getColor(R.color.red_ad));
                activity.businessImgLayout.setVisibility(View.VISIBLE);
                activity.editActionView.setText("修改");
                // 清空识别结果和上传图片
                activity.photoImageView.setVisibility(View.GONE);
                activity.businessImgUrl = null;
            }
        } else {
            // The layout is hidden here but made visible again at the end of this branch, with the
            // red failure styling.
            activity.businessImgLayout.setVisibility(View.GONE);
            // 清空识别结果和上传图片
            activity.photoImageView.setVisibility(View.GONE);
            activity.businessImgUrl = null;
            activity.uploadTipView.setText("营业执照识别失败，请检查照片是否上传正确，且照片清晰、有效");
            activity.tipIcon.setBackground(activity.getDrawable(R.drawable.red_tips));
            activity.businessImgLayout.setBackgroundColor(activity.getColor(R.color.red_ad));
            activity.businessImgLayout.setVisibility(View.VISIBLE);
            activity.editActionView.setText("修改");
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
        // A network error only dismisses loading and shows a dialog. The image and businessImgUrl
        // are left as they were.
        IndividualActivity2.showErrorDialog(activity, "营业执照识别失败，请检查网络后重试");
    }
}
