/*
 * Fills the share certificate screen from a reply. On code "1" it reads the data object and stores
 * certId on the activity. It then shows the name truncated to nine characters, the serial number,
 * the issue date formatted from epoch seconds, and a grade label coloured by level. Errors and
 * other codes change nothing.
 */
package app.listener;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.My_Share_Activity;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareInfoCallback implements HttpHelper.ResponseCallback {
    public final My_Share_Activity activity;

    public ShareInfoCallback(My_Share_Activity myShareActivity) {
        this.activity = myShareActivity;
    }

    @Override
    public void onError(IOException iOException) {
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        String str;
        if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "1")) {
            JsonObject parseJsonField = TextHelper.parseJsonField(jsonObject, "data");
            String jsonString = UserApi.getJsonString(parseJsonField, "level");
            this.activity.certName = UserApi.getJsonString(parseJsonField, "certId");
            // Names over 9 characters keep the first 9 plus "...", so a 12-character name shows 9
            // characters and the ellipsis. Names of up to 9 characters show whole.
            if (UserApi.getJsonString(parseJsonField, "name").length() > 9) {
                str = UserApi.getJsonString(parseJsonField, "name").substring(0, 9) + "...";
            } else {
                str = UserApi.getJsonString(parseJsonField, "name");
            }
            this.activity.codeText.setText(str);
            StringBuilder append = TextHelper.newBuilderWith("证书编号：NO.");
            this.activity.titleText.setText(append.append(UserApi.getJsonString(parseJsonField, "certSerial")).toString());
            try {
                String issueTime = UserApi.getJsonString(parseJsonField, "issueTime");
                String date = "";
                if (issueTime != null && !issueTime.isEmpty()) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                    Long.valueOf(issueTime).longValue();
                    // issueTime is in epoch seconds, and Integer.parseInt throws on values outside
                    // int range, which skips the date text. seconds * 1000L widens to long before
                    // multiplying, so the milliseconds do not overflow.
                    int seconds = Integer.parseInt(issueTime);
                    date = format.format(new Date(seconds * 1000L));
                }
                this.activity.dateText.setText(date);
            } catch (Exception e) {
                // an unparsable issue time leaves the date text unchanged
            }
            // Only level "2" gets the orange label; any other level, including an empty one, gets
            // the green label.
            if (jsonString.equals("2")) {
                this.activity.nameText.setText("优秀");
                this.activity.nameText.setTextColor(this.activity.getColor(R.color.orange_EC5B1F));
                return;
            }
            this.activity.nameText.setText("合格");
            this.activity.nameText.setTextColor(this.activity.getColor(R.color.green_00B80E));
        }
    }
}
