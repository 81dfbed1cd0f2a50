/*
 * Parses the wallet-info reply for AdvancedPlayActivity2. Each of the three wallet sections is
 * read only when present and non-null, and each one writes its balance into its own AppState
 * field. After the sections are read, the callback picks the balance for the activity's payChannel
 * and shows it in balanceText with a "current balance: ¥" prefix. The success path also dismisses
 * the loading view first.
 */
package app.listener;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

/**
 * Refreshes the three wallet balances in AppState, then recomputes activity.balance and the
 * insufficient-funds hint. On error only the loading view is dismissed.
 */
public class WalletInfoCallback implements HttpHelper.ResponseCallback {
    public final AdvancedPlayActivity2 activity;

    public WalletInfoCallback(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(IOException e) {
        this.activity.dismissLoading();
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        // The same reply is logged twice, once through TextHelper and once by plain concatenation.
        Log.i("MainActivity", TextHelper.newBuilderWith("onNext  value=").append(response.toString()).toString());
        this.activity.dismissLoading();
        Log.i("MainActivity", "onNext  value=" + response.toString());
        // getAsString turns both the number 1 and the string "1" into "1". A different code, or a
        // null data field, leaves AppState and the activity's balance unchanged.
        if (response.get("code").getAsString().equals("1") && !response.get("data").isJsonNull()) {
            JsonObject data = TextHelper.parseJsonField(response, "data");
            if (data.has("userWalletInfoOutput")) {
                JsonObject userWalletInfoOutput = TextHelper.parseJsonField(data, "userWalletInfoOutput");
                // A missing or null wallet section leaves its AppState value as it was, so the
                // channel choice below may show an older balance for that wallet.
                if (userWalletInfoOutput.has("userWalletRbOutput") && !userWalletInfoOutput.get("userWalletRbOutput").isJsonNull()) {
                    JsonObject userWalletRbOutput = TextHelper.parseJsonField(userWalletInfoOutput, "userWalletRbOutput");
                    // The RB section feeds couponAmount and walletPhone. The hasOpen, isClose and
                    // bind_paywd reads here and below are discarded.
                    AppState.couponAmount = UserApi.getJsonString(userWalletRbOutput, "balance");
                    UserApi.getJsonString(userWalletRbOutput, "hasOpen");
                    AppState.walletPhone = UserApi.getJsonString(userWalletRbOutput, "mobilephone");
                    UserApi.getJsonString(userWalletRbOutput, "isClose");
                    UserApi.getJsonString(userWalletRbOutput, "bind_paywd");
                }
                if (userWalletInfoOutput.has("userWalletYstOutput") && !userWalletInfoOutput.get("userWalletYstOutput").isJsonNull()) {
                    JsonObject userWalletYstOutput = TextHelper.parseJsonField(userWalletInfoOutput, "userWalletYstOutput");
                    // The YST section feeds AppState.balance.
                    AppState.balance = UserApi.getJsonString(userWalletYstOutput, "balance");
                    UserApi.getJsonString(userWalletYstOutput, "hasOpen");
                    UserApi.getJsonString(userWalletYstOutput, "isClose");
                }
                if (userWalletInfoOutput.has("userWalletHfOutput") && !userWalletInfoOutput.get("userWalletHfOutput").isJsonNull()) {
                    JsonObject userWalletHfOutput = TextHelper.parseJsonField(userWalletInfoOutput, "userWalletHfOutput");
                    // The Hf section feeds AppState.totalAmount.
                    AppState.totalAmount = UserApi.getJsonString(userWalletHfOutput, "balance");
                    UserApi.getJsonString(userWalletHfOutput, "hasOpen");
                    UserApi.getJsonString(userWalletHfOutput, "mobilephone");
                    UserApi.getJsonString(userWalletHfOutput, "isClose");
                }
            }
            // The channel mapping is the same as in AdvancedPlayConfirmListener: "RB" picks
            // couponAmount, "YST" picks balance, and any other channel picks totalAmount.
            this.activity.balance = this.activity.payChannel.equals("RB") ? AppState.couponAmount : this.activity.payChannel.equals("YST") ? AppState.balance : AppState.totalAmount;
            TextView textView = this.activity.balanceText;
            // With no balanceText, both the balance line and the insufficient-funds hint are
            // skipped.
            if (textView != null) {
                StringBuilder balanceBuilder = TextHelper.newBuilderWith("当前余额：¥");
                TextHelper.appendAndSetText(balanceBuilder, this.activity.balance, textView);
                // The hint shows when balance < selectedCount × rate. Example: balance 100, count
                // 20 and rate 6 need 120, so the hint is shown. The check is skipped when
                // balanceText or rate is null, or when balance is null or empty.
                if (this.activity.rate != null && this.activity.balance != null && !this.activity.balance.isEmpty()) {
                    double balanceVal = Double.parseDouble(this.activity.balance);
                    // selectedCount is the count chosen on the activity; multiplied by rate it
                    // gives the amount compared with the balance.
                    double total = this.activity.selectedCount;
                    double rateVal = Double.parseDouble(this.activity.rate);
                    if (balanceVal < total * rateVal) {
                        this.activity.insufficientText.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.insufficientText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
