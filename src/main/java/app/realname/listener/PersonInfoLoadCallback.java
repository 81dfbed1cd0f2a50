/*
 * Fills the person-authentication form from a server reply and locks each field that already has a
 * value. onSuccess dismisses the loading indicator, then goes on only when code is "1" and data
 * holds a non-null personAuthInfo object. Text fields are filled and disabled, photo URLs are
 * stored and their thumbnails loaded, and the validity dates are split into year, month and day
 * fields. The end date decides whether the long-term tab or the fixed-date tab gets the
 * highlighted style. onError only dismisses the loading indicator.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

import app.helper.TextHelper;
import app.util.ImageLoader;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;

import com.google.gson.JsonObject;

import java.io.IOException;

public class PersonInfoLoadCallback implements HttpHelper.ResponseCallback {
    public final BindHuifuPersonManageActivity activity;

    public PersonInfoLoadCallback(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        // Loading is dismissed first so the indicator closes even when the reply is null or
        // rejected.
        activity.dismissLoading();
        if (jsonObject != null) {
            if (TextHelper.jsonFieldEquals(jsonObject, "code", "1") && !jsonObject.get("data").isJsonNull()) {
                JsonObject dataObj = TextHelper.parseJsonField(jsonObject, "data");
                if (dataObj.has("personAuthInfo") && !dataObj.get("personAuthInfo").isJsonNull()) {
                    JsonObject infoObj = TextHelper.parseJsonField(dataObj, "personAuthInfo");
                    // An empty name leaves the field editable for manual entry.
                    if (UserApi.getJsonString(infoObj, "name").isEmpty()) {
                        activity.nameInput.setEnabled(true);
                    } else {
                        // When a front photo exists, "name" is shown. Otherwise "nameN" is shown
                        // and nameLocked is set. pendingIdNo takes "nameN" in both cases.
                        if (!UserApi.getJsonString(infoObj, "idCardFront").isEmpty()) {
                            activity.nameInput.setText(UserApi.getJsonString(infoObj, "name"));
                            activity.pendingIdNo = UserApi.getJsonString(infoObj, "nameN");
                        } else {
                            activity.nameInput.setText(UserApi.getJsonString(infoObj, "nameN"));
                            activity.pendingIdNo = UserApi.getJsonString(infoObj, "nameN");
                            activity.nameLocked = true;
                        }
                        // When the server supplies a name, the field is disabled in either case.
                        activity.nameInput.setEnabled(false);
                    }

                    // The ID number field follows the same pattern as the name: the plain value is
                    // shown when there is a front photo, and the "N" variant when there is none.
                    if (UserApi.getJsonString(infoObj, "corporateIDCard").isEmpty()) {
                        activity.idNumberInput.setEnabled(true);
                    } else {
                        if (!UserApi.getJsonString(infoObj, "idCardFront").isEmpty()) {
                            activity.idNumberInput.setText(UserApi.getJsonString(infoObj, "corporateIDCard"));
                        } else {
                            activity.idNumberInput.setText(UserApi.getJsonString(infoObj, "corporateIDCardN"));
                        }
                        // Whenever an ID number is present, pendingName takes "corporateIDCardN",
                        // whichever value is displayed.
                        activity.pendingName = UserApi.getJsonString(infoObj, "corporateIDCardN");
                        activity.idNumberInput.setEnabled(false);
                    }

                    // The address has no variant; it is shown as returned and then locked.
                    if (UserApi.getJsonString(infoObj, "corporateIDCardAddress").isEmpty()) {
                        activity.addressInput.setEnabled(true);
                    } else {
                        activity.addressInput.setText(UserApi.getJsonString(infoObj, "corporateIDCardAddress"));
                        activity.addressInput.setEnabled(false);
                    }

                    // A stored URL disables clicks on the photo area and loads its thumbnail;
                    // without a URL the area stays clickable.
                    if (!UserApi.getJsonString(infoObj, "idCardFront").isEmpty()) {
                        activity.frontUrl = UserApi.getJsonString(infoObj, "idCardFront");
                        activity.frontPhotoLayout.setClickable(false);
                        ImageLoader.loadThumbnail(activity.frontUrl, activity.frontPhotoView, activity, 2);
                    } else {
                        activity.frontPhotoLayout.setClickable(true);
                    }

                    // The back photo is handled the same way, using backUrl.
                    if (!UserApi.getJsonString(infoObj, "idCardReverseSide").isEmpty()) {
                        activity.backPhotoLayout.setClickable(false);
                        activity.backUrl = UserApi.getJsonString(infoObj, "idCardReverseSide");
                        ImageLoader.loadThumbnail(activity.backUrl, activity.backPhotoView, activity, 2);
                    } else {
                        activity.backPhotoLayout.setClickable(true);
                    }

                    // Both dates are read here, but beginDate is parsed only when it contains a
                    // hyphen.
                    activity.beginDate = UserApi.getJsonString(infoObj, "corporateIDCardStartTime");
                    activity.endDate = UserApi.getJsonString(infoObj, "corporateIDCardEndTime");
                    // Any hyphenated start date disables both validity tabs and the start date
                    // layout, even when the parsing below is skipped.
                    if (activity.beginDate.contains("-")) {
                        activity.longTermTab.setClickable(false);
                        activity.fixedDateTab.setClickable(false);
                        String[] timeParts = activity.beginDate.split("-");
                        // For "2020-05-01" the split gives three parts, so beginYear is 2020,
                        // beginMonth 5 and beginDay 1. A non-numeric year or fewer than three
                        // parts leaves these fields unchanged.
                        if (TimeUtils.isNumeric(timeParts[0]) && timeParts.length > 2) {
                            activity.beginYear = Integer.parseInt(timeParts[0]);
                            activity.beginMonth = Integer.parseInt(timeParts[1]);
                            activity.beginDay = Integer.parseInt(timeParts[2]);
                        }
                        activity.beginDateText.setText(activity.beginDate);
                        activity.beginDateLayout.setClickable(false);
                    }

                    // An end date of "2999-12-31" marks the validity as long term. longTerm is
                    // only ever set to true here, so in every other case it keeps the activity's
                    // earlier value.
                    if (activity.endDate.equals("2999-12-31")) {
                        activity.longTerm = true;
                    }

                    // Long term shows "长期" and gives longTermTab the highlight. A dated end date
                    // swaps the same two styles onto fixedDateTab.
                    if (activity.longTerm) {
                        activity.endDateText.setText("长期");
                        activity.longTermTab.setTextColor(activity.activity.getColor(2131099919));
                        activity.fixedDateTab.setTextColor(activity.activity.getColor(2131099808));
                        activity.longTermTab.setBackground(activity.activity.getDrawable(2131231145));
                        activity.fixedDateTab.setBackground(activity.activity.getDrawable(2131231100));
                    } else {
                        // A dated end date needs a hyphen, a numeric year and at least three parts
                        // before it is shown, its layout is locked and the tab styles are swapped.
                        // Otherwise the end date area is left as it was.
                        if (activity.endDate.contains("-")) {
                            String[] timeParts = activity.endDate.split("-");
                            if (TimeUtils.isNumeric(timeParts[0]) && timeParts.length > 2) {
                                activity.endDateLayout.setClickable(false);
                                activity.endYear = Integer.parseInt(timeParts[0]);
                                activity.endMonth = Integer.parseInt(timeParts[1]);
                                activity.endDay = Integer.parseInt(timeParts[2]);
                                activity.endDateText.setText(activity.endDate);
                                activity.fixedDateTab.setTextColor(activity.activity.getColor(2131099919));
                                activity.longTermTab.setTextColor(activity.activity.getColor(2131099808));
                                activity.fixedDateTab.setBackground(activity.activity.getDrawable(2131231145));
                                activity.longTermTab.setBackground(activity.activity.getDrawable(2131231100));
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onError(IOException e) {
        // A failure only closes the loading indicator; the form fields stay as they were.
        activity.dismissLoading();
    }
}
