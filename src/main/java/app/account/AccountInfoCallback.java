/*
 * Handles the account-info response for MineFragment and refreshes both its header views and the
 * stored account data. onSuccess hides the loading indicator and then posts all of its work to the
 * UI thread. On any failure code the header shows "--" placeholders, and code 21025 also opens
 * RealName_JoinActivity. On success the "data" object is copied into MineFragment fields and
 * static AppState fields. The role then picks the icon and label, and the phone goes to
 * login_phone and person_info. The current account is merged into the acc_info list, which is
 * de-duplicated by MineFragment.distinctAccounts. onError shows the same placeholders.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.util.AppState;
import app.util.ImageLoader;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealName_JoinActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AccountInfoBean;
import cn.drarenia.buy.global.GlobalApplication;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import app.helper.TextHelper;

public class AccountInfoCallback implements HttpHelper.ResponseCallback {
    /**
     * Fragment whose views and fields every branch writes. Its static mainActivity supplies the
     * Context, the loading dialog and the UI thread.
     */
    public final MineFragment activity;

    public AccountInfoCallback(MineFragment fragment) {
        this.activity = fragment;
    }

    @Override // app.util.HttpHelper.ResponseCallback
    public void onSuccess(final JsonObject json) throws IOException {
        MineFragment.mainActivity.dismissLoading();
        // LoginCallback sets this flag to true just before it requests user info, so any response
        // ends that state.
        AppState.isSelectingArea = false;
        MineFragment.mainActivity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // These two view changes happen before the outcome is checked, so they apply to
                // the success and failure paths alike.
                AccountInfoCallback.this.activity.nameText.setCompoundDrawables(null, null, null, null);
                AccountInfoCallback.this.activity.promotionLayout.setVisibility(View.VISIBLE);
                JsonObject jsonObject = json;
                // Success needs all three conditions: a non-null response, "code" equal to "1" and
                // a "data" value that is not JSON null. Every other response, including a null
                // one, takes one of the placeholder branches below.
                if (jsonObject == null || !TextHelper.jsonFieldEquals(jsonObject, "code", "1") || json.get("data").isJsonNull()) {
                    if (json != null && TextHelper.jsonFieldEquals(json, "code", "10003")) {
                        ImageLoader.loadCircleImage("", AccountInfoCallback.this.activity.avatarImage, MineFragment.mainActivity);
                        AccountInfoCallback.this.activity.nameText.setText("--");
                        AccountInfoCallback.this.activity.balanceText.setText("--");
                        AccountInfoCallback.this.activity.incomeText.setText("--");
                        return;
                    }
                    // Code 21025 also starts RealName_JoinActivity after filling in the
                    // placeholders.
                    if (json != null && TextHelper.jsonFieldEquals(json, "code", "21025")) {
                        ImageLoader.loadCircleImage("", AccountInfoCallback.this.activity.avatarImage, MineFragment.mainActivity);
                        AccountInfoCallback.this.activity.nameText.setText("--");
                        AccountInfoCallback.this.activity.balanceText.setText("--");
                        AccountInfoCallback.this.activity.incomeText.setText("--");
                        Intent intent = new Intent(MineFragment.mainActivity, RealName_JoinActivity.class);
                        MineFragment.mainActivity.startActivity(intent);
                        return;
                    }
                    // Any other failure, such as a null response or an unknown code, only fills in
                    // the placeholders.
                    ImageLoader.loadCircleImage("", AccountInfoCallback.this.activity.avatarImage, MineFragment.mainActivity);
                    AccountInfoCallback.this.activity.balanceText.setText("--");
                    AccountInfoCallback.this.activity.incomeText.setText("--");
                    AccountInfoCallback.this.activity.nameText.setText("--");
                    return;
                }
                // This is only a provisional value. The role branch further down sets it again:
                // false for normal users and true for both promoter roles.
                AppState.isRefreshing = true;
                JsonObject jsonFieldObject = TextHelper.parseJsonField(json, "data");
                AccountInfoCallback.this.activity.userType = UserApi.getJsonString(jsonFieldObject, "authType");
                String jsonString2 = UserApi.getJsonString(jsonFieldObject, "hasSetPwd");
                // The "id" field is kept in lastUserName. It later becomes AppState.userId, the
                // real_id in person_info and the key used to match stored accounts.
                AccountInfoCallback.this.activity.lastUserName = UserApi.getJsonString(jsonFieldObject, "id");
                // person_info and the account entry below are written from these AppState fields.
                AppState.authType = AccountInfoCallback.this.activity.userType;
                AccountInfoCallback.this.activity.userName = UserApi.getJsonString(jsonFieldObject, "name");
                AppState.avatar = UserApi.getJsonString(jsonFieldObject, "avatar");
                Log.i("live", "onNext  value=" + json);
                jsonString2.equals("0");
                // Each of the three wallet sub-objects is optional. When one is missing or JSON
                // null, its AppState value (couponAmount, balance or totalAmount) keeps whatever a
                // previous response set.
                if (jsonFieldObject.has("userWalletInfoOutput")) {
                    JsonObject jsonFieldObject2 = TextHelper.parseJsonField(jsonFieldObject, "userWalletInfoOutput");
                    if (jsonFieldObject2.has("userWalletRbOutput") && !jsonFieldObject2.get("userWalletRbOutput").isJsonNull()) {
                        JsonObject jsonFieldObject3 = TextHelper.parseJsonField(jsonFieldObject2, "userWalletRbOutput");
                        AppState.couponAmount = UserApi.getJsonString(jsonFieldObject3, "balance");
                        UserApi.getJsonString(jsonFieldObject3, "hasOpen");
                        AppState.walletPhone = UserApi.getJsonString(jsonFieldObject3, "mobilephone");
                        UserApi.getJsonString(jsonFieldObject3, "isClose");
                        UserApi.getJsonString(jsonFieldObject3, "bind_paywd");
                    }
                    if (jsonFieldObject2.has("userWalletYstOutput") && !jsonFieldObject2.get("userWalletYstOutput").isJsonNull()) {
                        JsonObject jsonFieldObject4 = TextHelper.parseJsonField(jsonFieldObject2, "userWalletYstOutput");
                        AppState.balance = UserApi.getJsonString(jsonFieldObject4, "balance");
                        UserApi.getJsonString(jsonFieldObject4, "hasOpen");
                        UserApi.getJsonString(jsonFieldObject4, "isClose");
                    }
                    if (jsonFieldObject2.has("userWalletHfOutput") && !jsonFieldObject2.get("userWalletHfOutput").isJsonNull()) {
                        JsonObject jsonFieldObject5 = TextHelper.parseJsonField(jsonFieldObject2, "userWalletHfOutput");
                        AppState.totalAmount = UserApi.getJsonString(jsonFieldObject5, "balance");
                        UserApi.getJsonString(jsonFieldObject5, "hasOpen");
                        UserApi.getJsonString(jsonFieldObject5, "mobilephone");
                        UserApi.getJsonString(jsonFieldObject5, "isClose");
                    }
                }
                // Auth info is read only when it is a JSON object with a non-empty authType.
                // "PERSON" reads cardType from userAuthPersonInfo. Any other value reads legalType
                // from userAuthCompanyInfo. The result goes into AppState.certificateType.
                if (jsonFieldObject.has("userAuthInfoOutput") && jsonFieldObject.get("userAuthInfoOutput").isJsonObject()) {
                    JsonObject jsonFieldObject6 = TextHelper.parseJsonField(jsonFieldObject, "userAuthInfoOutput");
                    String jsonString3 = UserApi.getJsonString(jsonFieldObject6, "authType");
                    if (!jsonString3.isEmpty()) {
                        JsonObject parseJsonObject;
                        String typeKey;
                        if (jsonString3.equals("PERSON")) {
                            parseJsonObject = UserApi.parseJsonObject(jsonFieldObject6.get("userAuthPersonInfo").toString());
                            UserApi.getJsonString(parseJsonObject, "desensitName");
                            UserApi.getJsonString(parseJsonObject, "idcard");
                            typeKey = "cardType";
                        } else {
                            parseJsonObject = UserApi.parseJsonObject(jsonFieldObject6.get("userAuthCompanyInfo").toString());
                            UserApi.getJsonString(parseJsonObject, "legalName");
                            UserApi.getJsonString(parseJsonObject, "legalCardNo");
                            typeKey = "legalType";
                        }
                        AppState.certificateType = UserApi.getJsonString(parseJsonObject, typeKey);
                    }
                }
                // signContractLayout is shown only when hasHistory is exactly "1"; any other
                // value, including an empty one, hides it.
                if (UserApi.getJsonString(jsonFieldObject, "hasHistory").equals("1")) {
                    AccountInfoCallback.this.activity.signContractLayout.setVisibility(View.VISIBLE);
                } else {
                    AccountInfoCallback.this.activity.signContractLayout.setVisibility(View.GONE);
                }
                // The senior flag is checked first, so it wins: with isSeniorPromotor "1" and
                // isPromoteor "1", the role becomes "SeniorPromotor".
                if (UserApi.getJsonString(jsonFieldObject, "isSeniorPromotor").equals("1")) {
                    AccountInfoCallback.this.activity.lastUserRole = "SeniorPromotor";
                } else if (UserApi.getJsonString(jsonFieldObject, "isPromoteor").equals("1")) {
                    AccountInfoCallback.this.activity.lastUserRole = "isPromoteor";
                } else {
                    AccountInfoCallback.this.activity.lastUserRole = "normal";
                }
                ImageLoader.loadCircleImage(UserApi.getJsonString(jsonFieldObject, "avatar"), AccountInfoCallback.this.activity.avatarImage, MineFragment.mainActivity);
                String userRole = AccountInfoCallback.this.activity.lastUserRole;
                userRole.hashCode();
                // Each of the three roles sets its own icon drawable, text label and
                // AppState.defaultUserRole. The role string chosen above must match these literals
                // exactly.
                if (!userRole.equals("isPromoteor")) {
                    if (!userRole.equals("SeniorPromotor")) {
                        AccountInfoCallback.this.activity.orderNumText.setText("普通用户");
                        AppState.isRefreshing = false;
                        // Only the normal-user branch makes vipIcon clickable. The promoter
                        // branches leave its clickability as it was.
                        AccountInfoCallback.this.activity.vipIcon.setClickable(true);
                        ImageView imageView = AccountInfoCallback.this.activity.vipIcon;
                        Context context = MineFragment.mainActivity;
                        imageView.setBackground(context.getDrawable(R.drawable.no_promoter_icon));
                        AppState.defaultUserRole = "普通买家";
                    } else {
                        AppState.defaultUserRole = "高级推广员";
                        ImageView imageView2 = AccountInfoCallback.this.activity.vipIcon;
                        Context context = MineFragment.mainActivity;
                        imageView2.setBackground(context.getDrawable(R.drawable.vip_icon));
                        AccountInfoCallback.this.activity.orderNumText.setText("高级推广员");
                        AppState.isRefreshing = true;
                    }
                } else {
                    AppState.isRefreshing = true;
                    AppState.defaultUserRole = "推广员";
                    AccountInfoCallback.this.activity.orderNumText.setText("推广员");
                    ImageView imageView3 = AccountInfoCallback.this.activity.vipIcon;
                    Context context = MineFragment.mainActivity;
                    imageView3.setBackground(context.getDrawable(R.drawable.promoter_icon));
                }
                // pageTitle holds the "mobile" field, and that value becomes AppState.phone just
                // below.
                AccountInfoCallback.this.activity.pageTitle = UserApi.getJsonString(jsonFieldObject, "mobile");
                Objects.requireNonNull(AccountInfoCallback.this.activity);
                AppState.userId = AccountInfoCallback.this.activity.lastUserName;
                AppState.phone = AccountInfoCallback.this.activity.pageTitle;
                // When the name is "-" or empty, nameText keeps its previous text, but
                // AppState.userName is still overwritten.
                if (!AccountInfoCallback.this.activity.userName.equals("-") && !AccountInfoCallback.this.activity.userName.isEmpty()) {
                    AccountInfoCallback.this.activity.nameText.setText("" + AccountInfoCallback.this.activity.userName);
                }
                AppState.userName = AccountInfoCallback.this.activity.userName;
                String phone = AppState.phone;
                // A null phone or "-" ends the handler here. In that case login_phone, person_info
                // and the stored account list are all left untouched.
                if (phone == null || phone.equals("-")) {
                    return;
                }
                // login_phone is cleared before the phone is written, so it holds only the "phone"
                // key. commit() writes synchronously on the UI thread.
                SharedPreferences.Editor edit = MineFragment.mainActivity.getSharedPreferences("login_phone", Context.MODE_PRIVATE).edit();
                edit.clear();
                edit.putString("phone", AppState.phone);
                edit.commit();
                final MineFragment mineFragment = AccountInfoCallback.this.activity;
                // -1 means no stored entry has matched the current account yet. The lock-code
                // lookup below relies on this reset.
                mineFragment.selectedIndex = -1;
                mineFragment.gson = new Gson();
                final SharedPreferences sharedPreferences = MineFragment.mainActivity.getSharedPreferences("acc_info", Context.MODE_PRIVATE);
                SharedPreferences sharedPreferences2 = MineFragment.mainActivity.getSharedPreferences("person_info", Context.MODE_PRIVATE);
                // person_info is cleared and rewritten from AppState, so any key not put here is
                // dropped.
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.clear();
                edit2.putString("head", AppState.avatar);
                edit2.putString("name", AppState.userName);
                edit2.putString("real_id", AppState.userId);
                edit2.putString("user_type", AppState.authType);
                edit2.putString("phone", AppState.phone);
                edit2.putString("role", AppState.defaultUserRole);
                edit2.commit();
                mineFragment.accountInfo = new AccountInfoBean();
                String savedLockpwd = null;
                // The stored list is JSON under "accinfo", parsed through AccountInfoListType into
                // a list of AccountInfoBean. When the key is absent, accountList keeps the list
                // the fragment already holds.
                String string = sharedPreferences.getString("accinfo", null);
                if (string != null) {
                    Type type = new AccountInfoListType(mineFragment).getType();
                    mineFragment.accountList = (ArrayList) mineFragment.gson.fromJson(string, type);
                }
                // Find the stored entry of the current account
                if (mineFragment.accountList.size() > 0) {
                    // The loop does not break, so with duplicates the last match wins. For
                    // example, matches at index 0 and index 3 leave selectedIndex at 3.
                    for (int i = 0; i < mineFragment.accountList.size(); i++) {
                        Log.i("itcast", mineFragment.accountList.get(i).getPhone() + mineFragment.accountList.get(i).getReal_id());
                        if (mineFragment.accountList.get(i).getReal_id() != null && mineFragment.accountList.get(i).getReal_id().equals(AppState.userId)) {
                            mineFragment.selectedIndex = i;
                            Log.i("XING", mineFragment.selectedIndex + "顶我");
                        }
                    }
                }
                // The lock code comes from one of three sources. With "mimas" bytes present and
                // lockChanged set, it is their Gson JSON and the flag is cleared. With the bytes
                // present and the flag unset, it is the matched entry's lockpwd, which may be
                // empty. Without the bytes, it is the matched lockpwd only if that is non-empty,
                // and null otherwise.
                if (mineFragment.readSavedBytes("mimas") != null) {
                    if (AppState.lockChanged) {
                        mineFragment.userCode = mineFragment.gson.toJson(mineFragment.readSavedBytes("mimas"));
                        AppState.lockChanged = false;
                    } else {
                        mineFragment.userCode = (mineFragment.selectedIndex <= -1 || mineFragment.accountList.get(mineFragment.selectedIndex).getLockpwd() == null) ? null : mineFragment.accountList.get(mineFragment.selectedIndex).getLockpwd();
                    }
                } else {
                    if (mineFragment.selectedIndex > -1 && mineFragment.accountList.get(mineFragment.selectedIndex).getLockpwd() != null && !mineFragment.accountList.get(mineFragment.selectedIndex).getLockpwd().isEmpty()) {
                        Log.i("XING", mineFragment.selectedIndex + "当前mimas");
                        savedLockpwd = mineFragment.accountList.get(mineFragment.selectedIndex).getLockpwd();
                    }
                    mineFragment.userCode = savedLockpwd;
                }
                // The new entry is built from the AppState values set above, so it reflects this
                // response.
                mineFragment.accountInfo.setReal_id(AppState.userId);
                mineFragment.accountInfo.setPhone(AppState.phone);
                mineFragment.accountInfo.setHead(AppState.avatar);
                mineFragment.accountInfo.setToken(GlobalApplication.cachedName);
                mineFragment.accountInfo.setLockpwd(mineFragment.userCode);
                mineFragment.accountInfo.setIslogin(true);
                mineFragment.accountInfo.setStatus(AppState.defaultUserRole);
                mineFragment.accountInfo.setTitle(AppState.userName);
                mineFragment.accountInfo.setStorename(mineFragment.userName);
                // Seconds since the epoch, kept as a string; for example, 5999 ms gives "5".
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                mineFragment.accountInfo.setTime(currentTimeMillis + "");
                // haslock is set only when a lock code exists; otherwise the bean's own default
                // stays.
                if (mineFragment.userCode != null) {
                    mineFragment.accountInfo.setHaslock(true);
                }
                // Replace any older entry of this account with the fresh one
                if (mineFragment.accountList.size() > 0) {
                    // The loop runs backwards so that removing index i does not shift entries not
                    // yet visited. An entry is removed when its real_id equals the user id or its
                    // phone equals the phone.
                    for (int i = mineFragment.accountList.size() - 1; i >= 0; i--) {
                        Log.i("XING", "检查" + AppState.userId + "  " + mineFragment.accountList.get(i).getReal_id() + "  " + mineFragment.accountList.get(i).getPhone());
                        if (mineFragment.accountList.get(i).getReal_id().equals(AppState.userId) | mineFragment.accountList.get(i).getPhone().equals(AppState.phone)) {
                            mineFragment.accountList.remove(i);
                        }
                    }
                }
                // After the removals, the fresh entry is appended, so it is the last element of
                // the list.
                mineFragment.accountList.add(mineFragment.accountInfo);
                // The bound of size() - 1 logs only the older entries and skips the one just
                // added.
                for (int i = 0; i < mineFragment.accountList.size() - 1; i++) {
                    Log.i("itcast", mineFragment.accountList.get(i).getReal_id() + "储存" + mineFragment.accountList.get(i).getPhone());
                }
                // cachedAccounts is cleared and refilled rather than replaced, so it stays the
                // same list object and ends up with the same content as AppState.accountList.
                AppState.accountList = MineFragment.distinctAccounts(mineFragment.accountList);
                mineFragment.cachedAccounts.clear();
                mineFragment.cachedAccounts.addAll(AppState.accountList);
                // Unlike person_info, acc_info is not cleared, so only "accinfo" is replaced and
                // any other keys stay.
                SharedPreferences.Editor edit3 = MineFragment.mainActivity.getSharedPreferences("acc_info", Context.MODE_PRIVATE).edit();
                edit3.putString("accinfo", new Gson().toJson(MineFragment.distinctAccounts(mineFragment.accountList)));
                edit3.commit();
                // This is reached on every successful path that persists the account, whichever
                // lock-code case ran.
                AppState.lockChanged = false;
            }
        });
    }

    @Override // app.util.HttpHelper.ResponseCallback
    public void onError(IOException e) {
        MineFragment.mainActivity.dismissLoading();
        ImageLoader.loadCircleImage("", this.activity.avatarImage, MineFragment.mainActivity);
        this.activity.balanceText.setText("--");
        this.activity.incomeText.setText("--");
        this.activity.nameText.setText("--");
    }
}
