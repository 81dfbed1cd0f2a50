/*
 * Applies the join-status reply to the real-name join screen. A code "1" body with non-null data
 * sets the state of three step buttons: authentication, bank opening and contract. It also stores
 * some values in AppState and picks the submit button's text and background and the activity's
 * comeFrom route. When applyStatus is "AUDIT" it then calls submitBecomeHigh, unless the
 * unfinished-study branch has already returned.
 */
package app.listener;

import android.graphics.drawable.Drawable;

import cn.drarenia.buy.Activity.RealName_JoinActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

public class RealNameStatusCallback2 implements HttpHelper.ResponseCallback {
   public final RealName_JoinActivity activity;

   public RealNameStatusCallback2(RealName_JoinActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(JsonObject response) throws IOException {
      // Loading is dismissed before the response is checked, so a null body or a code other than
      // "1" still hides it.
      this.activity.dismissLoading();
      if (response != null) {
         if (!TextHelper.jsonFieldEquals(response, "code", "1")) return;
         {
            JsonElement dataEl = response.get("data");
            if(dataEl.isJsonNull()) return;
         }
         JsonObject data = TextHelper.parseJsonField(response,"data");
         // This runs only when the section is a JSON object. Otherwise authButton keeps its
         // previous state, and AppState.authType and AppState.logisticsNo are not updated.
         if (data.get("userAuthRelOutput").isJsonObject()) {
            this.activity.extraJson = data.get("userAuthRelOutput").getAsJsonObject();
            final String authStatus = UserApi.getJsonString(this.activity.extraJson, "status");
            // Clickable is set to true first, so INIT and REFUSED, which do not set it, leave the
            // button clickable. An unlisted status keeps the old text but the button stays
            // clickable.
            this.activity.authButton.setClickable(true);
            switch (authStatus) {
               case "AUDIT":
               {
                  // "审核中" means under review, and the button is locked until the status changes.
                  this.activity.authButton.setText("审核中");
                  this.activity.authButton.setClickable(false);
                  break;
               }
               case "PASSED":
               {
                  this.activity.authButton.setText("已完成");
                  // A passed check shows "已完成" (completed) in a resource color with no background
                  // and no clicks.
                  this.activity.authButton.setTextColor(this.activity.getColor(2131099805));
                  this.activity.authButton.setClickable(false);
                  this.activity.authButton.setBackground((Drawable) null);
                  break;
               }
               case "INIT":
               {
                  this.activity.authButton.setText("立即认证");
                  break;
               }
               case "REFUSED":
               {
                  this.activity.authButton.setText("继续认证");
                  break;
               }
            }

            AppState.authType = UserApi.getJsonString(this.activity.extraJson, "type");
            AppState.logisticsNo = UserApi.getJsonString(this.activity.extraJson, "cardType");
         }

         if (data.get("userBankApplyOutput").isJsonObject()) {
            this.activity.infoJson = data.get("userBankApplyOutput").getAsJsonObject();
            this.activity.status = UserApi.getJsonString(this.activity.infoJson, "auditStatus");
            // Unlike the auth button, clickable is not reset first. AUDIT and VERIFIED disable the
            // button, FAILURE and INIT enable it, and any other status leaves it unchanged.
            switch (this.activity.status) {
               case "AUDIT":
               {
                  this.activity.openButton.setClickable(false);
                  this.activity.openButton.setText("审核中");
                  break;
               }
               case "VERIFIED":
               {
                  this.activity.openButton.setText("已开通");
                  this.activity.openButton.setTextColor(this.activity.getColor(2131099805));
                  this.activity.openButton.setClickable(false);
                  this.activity.openButton.setBackground((Drawable) null);
                  break;
               }
               case "FAILURE":
               case "INIT":
               {
                  this.activity.openButton.setText("继续开通");
                  this.activity.openButton.setClickable(true);
                  break;
               }
            }
         }

         final String isOpenContract = UserApi.getJsonString(data, "isOpenContract");
         final String applyStatus = UserApi.getJsonString(data, "applyStatus");
         // AccountManageToggleListener compares each account's phone against this stored number.
         AppState.phone = UserApi.getJsonString(data, "mobilePhone");
         // "0" only changes the text to "立即开通" (open now). "1" locks the button as opened, and any
         // other value leaves it as it was.
         switch (isOpenContract) {
            case "0":
            {
               this.activity.openBottomButton.setText("立即开通");
               break;
            }
            case "1":
            {
               this.activity.openBottomButton.setText("已开通");
               this.activity.openBottomButton.setTextColor(this.activity.getColor(2131099805));
               this.activity.openBottomButton.setClickable(false);
               this.activity.openBottomButton.setBackground((Drawable) null);
               break;
            }
         }

         String isObtainCertificate = UserApi.getJsonString(data, "isObtainCertificate");
         String isOpenFinishStudy = UserApi.getJsonString(data, "isOpenFinishStudy");
         // The else branch reads the texts of the three buttons set above, so this check must stay
         // after the three status blocks.
         if (isObtainCertificate.equals("0")) {
            this.activity.submitButton.setText("获得推广员资格证书");
            this.activity.submitButton.setBackground(this.activity.getDrawable(2131231057));
            if (isOpenFinishStudy.equals("0")) {
               this.activity.comeFrom = "study";
               // Returning here skips the applyStatus check below.
               return;
            } else {
               this.activity.comeFrom = "zhengshu";
            }
         } else {
            // "tijiao" needs all three buttons to show their finished texts. For example, auth
            // PASSED and bank VERIFIED with isOpenContract "0" leaves the bottom button at "立即开通",
            // which gives "shiming".
            if (!this.activity.authButton.getText().toString().equals("已完成") || !this.activity.openButton.getText().toString().equals("已开通") || !this.activity.openBottomButton.getText().toString().equals("已开通")) {
               this.activity.comeFrom = "shiming";
               this.activity.submitButton.setBackground(this.activity.getDrawable(2131231064));
            } else {
               this.activity.submitButton.setBackground(this.activity.getDrawable(2131231057));
               this.activity.comeFrom = "tijiao";
            }

            this.activity.submitButton.setText("提交");
         }

         // This is reached for every code "1" reply with data, except when the study branch above
         // has returned.
         if (applyStatus.equals("AUDIT")) {
            RealName_JoinActivity.submitBecomeHigh(this.activity);
         }

      }
   }

   @Override
   public void onError(IOException e) {
      // Only the loading indicator is hidden, and the buttons keep their previous state.
      this.activity.dismissLoading();
   }
}
