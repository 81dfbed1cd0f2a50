/*
 * Fills the individual-business form from a licence recognition reply. On code "1" it shows the
 * recognised state and copies the credit code, name and address into the edit fields. It also
 * derives the licence start and end dates and their year, month and day parts. Any other reply,
 * including a null one, shows the failure state and empties those three fields. On success the
 * end-date display is applied through applyLicenseEndDisplay with the chosen end date type. The
 * network error callback does nothing.
 */
package app.realname.listener;

import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import java.io.IOException;

public class IndividualLicenseCallback  implements HttpHelper.ResponseCallback {
    public final IndividualActivity activity;

    public IndividualLicenseCallback(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject responseJson) throws IOException {
        activity.dismissLoading();
        // The image layout is hidden first, and each branch shows it again with its own colour and
        // label.
        activity.businessImgLayout.setVisibility(View.GONE);
        if (responseJson != null && TextHelper.jsonFieldEquals(responseJson, "code", "1")) {
            activity.uploadMessage.setText("请上传最新营业执照原件的彩色照片或扫描件，如使用复印件请加盖公章，支持jpg/jpeg/png/bmp，最大2M。");
            activity.licenseImageView.setBackground(activity.getDrawable(R.drawable.xuanzhong));
            // data is reparsed from its text form into a Gson object.
            JsonObject jsonData = UserApi.parseJsonObject(responseJson.get("data").toString());
            String licenseNo = UserApi.getJsonString(jsonData, "creditCode");
            activity.licenseNoEdit.setText(licenseNo);
            String companyName = UserApi.getJsonString(jsonData, "name");
            activity.companyNameEdit.setText(companyName);
            String companyAddress = UserApi.getJsonString(jsonData, "address");
            activity.companyAddressEdit.setText(companyAddress);
            activity.businessImgEditView.setText("编辑");
            activity.businessImgLayout.setVisibility(View.VISIBLE);
            activity.businessImgLayout.setBackgroundColor(activity.getColor(R.color.blue));
            //营业执照开始日期
            if (UserApi.getJsonLong(jsonData, "establishedTimestamp") > 0) {
                // The formatted date feeds the text and the year/month/day fields, while the raw
                // timestamp string is kept in beginDateTimestamp.
                activity.licenseBeginDateStr = TimeUtils.formatDate(UserApi.getJsonString(jsonData, "establishedTimestamp"));
                activity.beginDateTimestamp = UserApi.getJsonString(jsonData, "establishedTimestamp");
                if (activity.licenseBeginDateStr.contains("-")) {
                    String[] splitValues = activity.licenseBeginDateStr.split("-");
                    // For example, "2020-05-17" splits into three parts, giving beginYear 2020,
                    // beginMonth 5 and beginDay 17. Fewer than three parts, or a non-numeric year,
                    // leaves the begin fields as they were.
                    if (TimeUtils.isNumeric(splitValues[0]) && splitValues.length > 2) {
                        activity.beginYear = Integer.parseInt(splitValues[0]);
                        activity.beginMonth = Integer.parseInt(splitValues[1]);
                        activity.beginDay = Integer.parseInt(splitValues[2]);
                    }
                    // The text is set whenever the string contains "-", even when the parts were
                    // not parsed.
                    activity.licenseBeginView.setText(activity.licenseBeginDateStr);
                }
                Log.i("itcast",activity.licenseBeginDateStr+"");
            }
            // A long-term licence gets a fixed end of 2999-12-31, and endYear, endMonth and endDay
            // are not touched in this branch.
            if (UserApi.getJsonString(jsonData,"isLongTerm").equals("1")) {

                activity.endDateType = "长期";
                activity.licenseEndStr = "2999-12-31";
            } else {
                activity.endDateType = "短期";
                //执照结束日期
                if (UserApi.getJsonLong(jsonData, "licensePeriodTimestamp") > 0) {
                    activity.licenseEndStr = TimeUtils.formatDate(UserApi.getJsonString(jsonData, "licensePeriodTimestamp"));
                    // There is no contains("-") check here. Without a dash the whole string is a
                    // single part, which fails the length test.
                    String[] splitValues = activity.licenseEndStr.split("-");
                    if (TimeUtils.isNumeric(splitValues[0]) && splitValues.length > 2) {
                        activity.endYear = Integer.parseInt(splitValues[0]);
                        activity.endMonth = Integer.parseInt(splitValues[1]);
                        activity.endDay = Integer.parseInt(splitValues[2]);
                        // Unlike the begin date, the end view text is set only when all three
                        // parts parsed.
                        activity.licenseEndView.setText(activity.licenseEndStr);
                    }
                }
            }
            // Runs for both long-term and short-term licences, after endDateType has been set.
            IndividualActivity.applyLicenseEndDisplay(activity, activity.endDateType);
        } else {
            activity.uploadMessage.setText("营业执照识别失败，请检查照片是否上传正确，且照片清晰、有效");
            activity.licenseImageView.setBackground(activity.getDrawable(R.drawable.shibai));
            activity.businessImgLayout.setBackgroundColor(activity.getColor(R.color.red));
            activity.businessImgLayout.setVisibility(View.VISIBLE);
            activity.businessImgEditView.setText("修改");
            // The three fields are emptied so that values from an earlier successful scan don't
            // remain.
            activity.companyAddressEdit.setText("");
            activity.companyNameEdit.setText("");
            activity.licenseNoEdit.setText("");
        }
    }

    @Override
    public void onError(IOException error) {

    }
}
