package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppState;
import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.MainTabActivity2;
import stubs.StandInServer;

/** The account jobs against the stand-in server, driven as a user would. */
public class AccountTest extends WithStandInServer {

    static void tapInLatestDialog(String text) {
        Start.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** Opens the mine tab, which loads the user and records the account on the device. */
    static Activity showMineTab(MainTabActivity2 tabs) throws Exception {
        tabs.tabHost.setCurrentTab(2);
        return Start.settle(tabs);
    }

    /** Opens the settings from the mine tab's icon. */
    static cn.drarenia.buy.Activity.SettingFragment showSettings(MainTabActivity2 tabs) throws Exception {
        showMineTab(tabs).findViewById(cn.drarenia.buy.R.id.img_settings).performClick();
        return (cn.drarenia.buy.Activity.SettingFragment) Start.settle(tabs);
    }

    static Activity logIn(String phone, String password) throws Exception {
        return logIn((LoginActivity) Start.settle(Robolectric.buildActivity(LoginActivity.class).setup().get()), phone, password);
    }

    /** Types the phone and password, taps login and agrees to the terms the dialog shows. */
    private static Activity logIn(LoginActivity login, String phone, String password) throws Exception {
        login.phoneInput.setText(phone);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        tapInLatestDialog("同意并继续");
        return Start.settle(login);
    }

    @Test
    public void loggingInWithPhoneAndPasswordOpensTheMainTabsAsThatUser() throws Exception {
        Activity main = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.MainActivity.class).setup().get());
        tapInLatestDialog("同意并继续");
        MainTabActivity2 tabs = (MainTabActivity2) Start.settle(main);
        Start.findText(showMineTab(tabs).getWindow().getDecorView(), "请登录").performClick();
        Activity shown = logIn((LoginActivity) Start.settle(tabs), "13800000001", "abc12345");

        assertEquals(MainTabActivity2.class, shown.getClass());
        assertTrue(AppState.isLogin);
        assertEquals("7", shown.getSharedPreferences("person_info", Context.MODE_PRIVATE).getString("real_id", ""));
        shown = showMineTab((MainTabActivity2) shown);
        assertTrue(Start.texts(shown.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("测试用户"));
    }

    @Test
    public void theMineTabsServiceRowOpensCustomerService() throws Exception {
        Activity main = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.MainActivity.class).setup().get());
        tapInLatestDialog("同意并继续");
        MainTabActivity2 tabs = (MainTabActivity2) Start.settle(main);
        android.view.View row = showMineTab(tabs).findViewById(cn.drarenia.buy.R.id.settingLayout);
        assertTrue(Start.texts(row, new java.util.ArrayList<>()).contains("联系客服"));
        row.performClick();

        Activity shown = Start.settle(tabs);
        assertEquals(cn.drarenia.buy.Activity.CustomerServiceActivity.class, shown.getClass());
        assertTrue(Start.texts(shown.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("400-000-0000"));
        shadowOf(shown.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        shown.findViewById(cn.drarenia.buy.R.id.activity_customer_kefu_tel).performClick();
        android.content.Intent dial = shadowOf(shown).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
        shown.findViewById(cn.drarenia.buy.R.id.activity_customer_kefu_consult_lin).performClick();
        assertTrue(com.m7.imkfsdk.KfStartHelper.getInstance().userName.startsWith("安卓游客"));
    }

    @Test
    public void theWechatButtonGoesNoFurtherThanTheSdkWithoutAWechatApp() throws Exception {
        LoginActivity login = (LoginActivity) Start.settle(Robolectric.buildActivity(LoginActivity.class).setup().get());
        login.wechatLoginButton.performClick();

        assertEquals(LoginActivity.class, Start.settle(login).getClass());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertTrue(shadowOf(login.getApplication()).getRegisteredReceivers().stream().anyMatch(
                r -> r.getIntentFilter().hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
    }

    /** Switches to SMS login, asks for a code, types the given one, taps login and agrees. */
    private static Activity logInBySms(String phone, boolean rightCode) throws Exception {
        LoginActivity login = (LoginActivity) Start.settle(Robolectric.buildActivity(LoginActivity.class).setup().get());
        login.switchToSmsText.performClick();
        login.phoneInput.setText(phone);
        login.getSmsCodeButton.performClick();
        Start.settle(login);
        String code = StandInServer.start().lastSmsCode(phone, "smslogin");
        login.smsCodeInput.setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        login.loginButton.performClick();
        tapInLatestDialog("同意并继续");
        return Start.settle(login);
    }

    @Test
    public void anSmsLoginOfANewPhoneSetsAPasswordThatThenLogsIn() throws Exception {
        Activity shown = logInBySms("13900000009", true);
        assertEquals(cn.drarenia.buy.Activity.SetPswActivity.class, shown.getClass());
        assertTrue(AppState.isLogin);

        ((android.widget.EditText) shown.findViewById(cn.drarenia.buy.R.id.psw_edit_text)).setText("newpass1");
        shown.findViewById(cn.drarenia.buy.R.id.reg_go_next_button).performClick();
        assertEquals(MainTabActivity2.class, Start.settle(shown).getClass());

        assertEquals(MainTabActivity2.class, logIn("13900000009", "newpass1").getClass());
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() throws Exception {
        Activity shown = logInBySms("13800000001", false);

        assertEquals(LoginActivity.class, shown.getClass());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(((LoginActivity) shown).getSmsCodeButton.getText().toString().startsWith("重新获取("));
        shown.findViewById(cn.drarenia.buy.R.id.user_clear_smscode_ll).performClick();
        assertEquals("", ((LoginActivity) shown).smsCodeInput.getText().toString());
    }

    /** Opens the login screen and taps the link with the given id. */
    private static Activity fromLogin(int link) throws Exception {
        LoginActivity login = (LoginActivity) Start.settle(Robolectric.buildActivity(LoginActivity.class).setup().get());
        login.findViewById(link).performClick();
        return Start.settle(login);
    }

    /** From the login screen's register link: fills the form (code from the stand-in SMS), agrees and taps register. */
    private static Activity register(String phone, String password, String referrer) throws Exception {
        Activity regist = fromLogin(cn.drarenia.buy.R.id.register);
        app.account.RegisterFragment form = (app.account.RegisterFragment) ((androidx.fragment.app.FragmentActivity) regist)
                .getSupportFragmentManager().findFragmentByTag("one");
        form.phoneInput.setText(phone);
        form.sendSmsButton.performClick();
        Start.settle(regist);
        assertTrue(form.smsCodeInput.isShown() && form.sendSmsButton.isShown());
        form.smsCodeInput.setText(StandInServer.start().lastSmsCode(phone, "register"));
        form.passwordInput.setText(password);
        form.referrerInput.setText(referrer);
        regist.findViewById(cn.drarenia.buy.R.id.provider_agreement_layout_2).performClick();
        form.registerButton.performClick();
        return Start.settle(regist);
    }

    @Test
    public void registeringWithAReferrerLogsTheNewUserInAndItsPasswordWorksAfterwards() throws Exception {
        Activity shown = register("13700000005", "reg12345", "13800000001");
        assertEquals(MainTabActivity2.class, shown.getClass());
        assertTrue(AppState.isLogin);

        assertEquals(MainTabActivity2.class, logIn("13700000005", "reg12345").getClass());
        Activity settings = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.SettingFragment.class).setup().get());
        assertTrue(Start.texts(settings.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("已绑定"));
    }

    /** An SMS-DELIVER PDU from 10690000000 with the given ASCII text, packed as GSM 7-bit. */
    private static byte[] smsPdu(String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        for (int b : new int[] {0x00, 0x04, 0x0B, 0x81, 0x01, 0x96, 0x00, 0x00, 0x00, 0xF0, 0x00, 0x00,
                0x62, 0x21, 0x61, 0x00, 0x00, 0x00, 0x00, text.length()}) {
            pdu.write(b);
        }
        int bits = 0, held = 0;
        for (char c : text.toCharArray()) {
            held |= c << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(held & 0xFF);
                held >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            pdu.write(held);
        }
        return pdu.toByteArray();
    }

    @Test
    public void anIncomingSmsFillsTheSixDigitCodeOnTheRegisterForm() throws Exception {
        Activity regist = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.RegistActivity.class).setup().get());
        regist.sendBroadcast(new android.content.Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {smsPdu("Code 4821936 or 552071, valid 5 min")}));
        Start.settle(regist);

        app.account.RegisterFragment form = (app.account.RegisterFragment) ((androidx.fragment.app.FragmentActivity) regist)
                .getSupportFragmentManager().findFragmentByTag("one");
        assertEquals("552071", form.smsCodeInput.getText().toString());
    }

    @Test
    public void registeringWithoutTheRequiredReferrerIsStoppedOnTheForm() throws Exception {
        Activity shown = register("13700000006", "reg12345", "");

        assertEquals(cn.drarenia.buy.Activity.RegistActivity.class, shown.getClass());
        assertEquals("请输入推荐人手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePaymentServiceAgreementOpensAtTheAddressTheServerGives() throws Exception {
        Activity regist = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.RegistActivity.class).setup().get());
        app.account.RegisterFragment form = (app.account.RegisterFragment) ((androidx.fragment.app.FragmentActivity) regist)
                .getSupportFragmentManager().findFragmentByTag("one");
        android.text.Spanned text = (android.text.Spanned) form.agreementText.getText();
        text.getSpans(21, 35, android.text.style.ClickableSpan.class)[0].onClick(form.agreementText);

        Activity shown = Start.settle(regist);
        assertEquals(cn.drarenia.buy.Activity.SSQWebViewActivity.class, shown.getClass());
        assertEquals("https://unified-auth.vendor.example/agreement/ybpay.html",
                shadowOf(((cn.drarenia.buy.Activity.SSQWebViewActivity) shown).webView).getLastLoadedUrl());
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughAnSmsCodeAndTheOldOneStopsWorking() throws Exception {
        Activity forget = fromLogin(cn.drarenia.buy.R.id.lin_forget_password);
        ((android.widget.EditText) forget.findViewById(cn.drarenia.buy.R.id.phoneNumInput)).setText("13600000002");
        forget.findViewById(cn.drarenia.buy.R.id.sendCodeBtn).performClick();
        Start.settle(forget);
        ((android.widget.EditText) forget.findViewById(cn.drarenia.buy.R.id.smsCodeInput))
                .setText(StandInServer.start().lastSmsCode("13600000002", "forgetpwd"));
        forget.findViewById(cn.drarenia.buy.R.id.nextBtn).performClick();
        Start.settle(forget);
        ((android.widget.EditText) forget.findViewById(cn.drarenia.buy.R.id.password)).setText("fresh999");
        ((android.widget.EditText) forget.findViewById(cn.drarenia.buy.R.id.confirm)).setText("fresh999");
        forget.findViewById(cn.drarenia.buy.R.id.login).performClick();
        Start.settle(forget);
        assertTrue(forget.isFinishing());

        assertEquals(MainTabActivity2.class, logIn("13600000002", "fresh999").getClass());
        assertEquals(LoginActivity.class, logIn("13600000002", "old12345").getClass());
    }

    @Test
    public void theLoginPasswordIsChangedFromTheSettingsOnlyWithTheRightOldOne() throws Exception {
        register("13700000007", "first123", "13800000001");
        Activity settings = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.SettingFragment.class).setup().get());
        settings.findViewById(cn.drarenia.buy.R.id.password_row).performClick();
        Activity change = Start.settle(settings);
        assertEquals(cn.drarenia.buy.Activity.ChangePwdFragment.class, change.getClass());

        for (String old : new String[] {"wrong123", "first123"}) {
            ((android.widget.EditText) change.findViewById(cn.drarenia.buy.R.id.et_changepwd_originalpassword)).setText(old);
            ((android.widget.EditText) change.findViewById(cn.drarenia.buy.R.id.et_changepwd_newpassword)).setText("second12");
            ((android.widget.EditText) change.findViewById(cn.drarenia.buy.R.id.et_changepwd_newpassword_confirm)).setText("second12");
            change.findViewById(cn.drarenia.buy.R.id.btn_confirm).performClick();
            Start.settle(change);
        }
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(Start.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>()).contains("登录密码修改成功"));

        assertEquals(MainTabActivity2.class, logIn("13700000007", "second12").getClass());
    }

    @Test
    public void thePaymentAccountsPhoneIsChangedWithACodeSentToTheOldOne() throws Exception {
        showMineTab((MainTabActivity2) logIn("13800000001", "abc12345"));
        cn.drarenia.buy.Activity.ChangeYSTPhoneFragment change = (cn.drarenia.buy.Activity.ChangeYSTPhoneFragment) Start.settle(
                Robolectric.buildActivity(cn.drarenia.buy.Activity.ChangeYSTPhoneFragment.class).setup().get());
        assertEquals("138*****01", ((android.widget.TextView) change.findViewById(cn.drarenia.buy.R.id.tv_original_phone_number)).getText().toString());

        change.sendCodeButton.performClick();
        Start.settle(change);
        assertTrue(change.sendCodeButton.getText().toString().startsWith("重新获取("));
        change.newPhoneInput.setText("13800000099");
        change.codeInput.setText(StandInServer.start().lastSmsCode("13800000001", "updateRbPhone"));
        change.confirmButton.performClick();
        Start.settle(change);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        org.junit.Assert.assertFalse(Start.hearsSmsAfterDestroy(change, change.smsReceiver));
        showMineTab((MainTabActivity2) logIn("13800000001", "abc12345"));
        assertEquals("13800000099", AppState.walletPhone);
    }

    @Test
    public void theChangePhoneScreenOpensTheTutorialVideo() throws Exception {
        Activity start = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.RealNameRegist.ChangPhoneActivity2.class).setup().get());
        start.findViewById(cn.drarenia.buy.R.id.id_2131298089).performClick();

        cn.drarenia.buy.Activity.VideoActivity video = (cn.drarenia.buy.Activity.VideoActivity) Start.settle(start);
        assertEquals("android.resource://cn.drarenia.buy/" + cn.drarenia.buy.R.raw.video,
                shadowOf(video.videoView).getVideoURIString());
    }

    @Test
    public void theNewPhoneDonePageCopiesItsMailboxAndCloses() throws Exception {
        Activity done = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.RealNameRegist.ChangphoneFinishActivity.class).setup().get());
        done.findViewById(cn.drarenia.buy.R.id.id_2131297800).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) done.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@shop.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        done.findViewById(cn.drarenia.buy.R.id.id_2131297710).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void aUserWithoutAPasswordSetsOneFromTheSettings() throws Exception {
        logInBySms("13900000010", true);
        Activity settings = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.SettingFragment.class).setup().get());
        assertEquals("未设置", ((android.widget.TextView) settings.findViewById(cn.drarenia.buy.R.id.password_row)
                .findViewById(cn.drarenia.buy.R.id.right_txt)).getText().toString());
        settings.findViewById(cn.drarenia.buy.R.id.password_row).performClick();
        Activity set = Start.settle(settings);
        assertEquals(cn.drarenia.buy.Activity.ChangePwdFragment2.class, set.getClass());

        ((android.widget.EditText) set.findViewById(cn.drarenia.buy.R.id.et_changepwd_newpassword)).setText("later123");
        ((android.widget.EditText) set.findViewById(cn.drarenia.buy.R.id.et_changepwd_newpassword_confirm)).setText("later123");
        set.findViewById(cn.drarenia.buy.R.id.btn_confirm).performClick();
        Start.settle(set);
        assertTrue(set.isFinishing());
        assertEquals(MainTabActivity2.class, logIn("13900000010", "later123").getClass());
    }

    @Test
    public void loggingOutFromTheSettingsLeadsToTheLoginScreenAndMarksTheAccountLoggedOut() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) logIn("13800000001", "abc12345");
        Activity settings = showSettings(tabs);
        settings.findViewById(cn.drarenia.buy.R.id.userlogout).performClick();

        assertEquals(LoginActivity.class, Start.settle(settings).getClass());
        assertEquals(false, AppState.isLogin);
        assertTrue(settings.getSharedPreferences("acc_info", Context.MODE_PRIVATE).getString("accinfo", "").contains("\"islogin\":false"));
    }

    @Test
    public void theReferrerIsSetToAnotherUsersPhoneAndSettingsThenShowItBound() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) logIn("13300000005", "job12345");
        cn.drarenia.buy.Activity.SettingFragment settings = showSettings(tabs);
        assertEquals("未绑定", settings.referrerStatus.getText().toString());
        settings.referrerRow.performClick();
        cn.drarenia.buy.Activity.InfoChangActivity referrer = (cn.drarenia.buy.Activity.InfoChangActivity) Start.settle(settings);

        referrer.nicknameInput.setText("13900000000");
        referrer.confirmView.performClick();
        Start.settle(referrer);
        assertEquals("推荐人不存在", ShadowToast.getTextOfLatestToast());
        referrer.nicknameInput.setText("13800000001");
        referrer.confirmView.performClick();
        Start.settle(referrer);
        assertTrue(referrer.isFinishing());
        assertEquals("已绑定", showSettings(tabs).referrerStatus.getText().toString());
    }

    @Test
    public void eachSettingsRowOpensItsScreenAndTheStandInServesTheirPages() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) logIn("13500000003", "buy12345");
        cn.drarenia.buy.Activity.SettingFragment settings = showSettings(tabs);
        assertEquals("去修改", settings.passwordStatus.getText().toString());
        Object[][] rows = {{cn.drarenia.buy.R.id.personalinfo_row, cn.drarenia.buy.Activity.InfoActivity.class},
                {cn.drarenia.buy.R.id.password_row, cn.drarenia.buy.Activity.ChangePwdFragment.class},
                {cn.drarenia.buy.R.id.account_management, cn.drarenia.buy.Activity.AccoutManagementActivity2.class},
                {cn.drarenia.buy.R.id.tv_manage, cn.drarenia.buy.Activity.PrivateManager.class},
                {cn.drarenia.buy.R.id.advertise_rule, cn.drarenia.buy.Activity.CommonWebViewActivity2.class},
                {cn.drarenia.buy.R.id.tv_thirdinfo, cn.drarenia.buy.Activity.CommonWebViewActivity2.class},
                {cn.drarenia.buy.R.id.tv_checklist, cn.drarenia.buy.Activity.CommonWebViewActivity5.class},
                {cn.drarenia.buy.R.id.account_row, cn.drarenia.buy.Activity.CommonWebViewActivity5.class}};
        for (Object[] row : rows) {
            settings.findViewById((Integer) row[0]).performClick();
            Activity opened = Start.settle(settings);
            assertEquals(row[1], opened.getClass());
            String url = opened.getIntent().getStringExtra("url");
            if (url != null) {
                String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                assertTrue(page, page.contains(opened.getIntent().getStringExtra("title")));
            }
            opened.finish();
        }
        settings.findViewById(cn.drarenia.buy.R.id.version_row).performClick();
        Start.settle(settings);
        assertEquals("已经是最新了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAboutScreensShowTheVersionTheirPagesAndTheUpdateCheck() throws Exception {
        Activity linked = Start.open(cn.drarenia.buy.Activity.AboutPhoneFragment.class);
        assertTrue(Start.texts(linked.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("关联账号"));
        cn.drarenia.buy.Activity.AboutUpFragment about = (cn.drarenia.buy.Activity.AboutUpFragment) Start.open(cn.drarenia.buy.Activity.AboutUpFragment.class);
        assertEquals(about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName, about.versionText.getText().toString());
        about.vipAgreementRow.performClick();
        Activity page = Start.settle(about);
        assertEquals("会员服务协议", page.getIntent().getStringExtra("title"));
        assertTrue(new String(new java.net.URL(page.getIntent().getStringExtra("url")).openStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8).contains("<title>会员服务协议</title>"));
        about.updateRow.performClick();
        Start.settle(about);
        assertEquals("已经是最新了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOfferedUpdateShowsItsDialogThenResumesAnInterruptedDownloadAndStartsTheInstall() throws Exception {
        StandInServer server = StandInServer.start();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            server.offer("3");
            cn.drarenia.buy.Activity.AboutUpFragment about = (cn.drarenia.buy.Activity.AboutUpFragment) Start.open(cn.drarenia.buy.Activity.AboutUpFragment.class);
            about.updateRow.performClick();
            Start.settle(about);
            assertEquals("V2.0", ((android.widget.TextView) app.update.UpdateHelper.dialog.findViewById(cn.drarenia.buy.R.id.version)).getText().toString());
            assertEquals(android.view.View.INVISIBLE, app.update.UpdateHelper.dialog.findViewById(cn.drarenia.buy.R.id.update_cancel).getVisibility());

            server.offer("2");
            about.updateRow.performClick();
            Start.settle(about);
            android.app.AlertDialog dialog = app.update.UpdateHelper.dialog;
            assertEquals("修复已知问题\n优化下单体验", ((android.widget.TextView) dialog.findViewById(cn.drarenia.buy.R.id.updateDescribe)).getText().toString());
            byte[] whole = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/packages/buy-update.apk"));
            java.io.File download = new java.io.File(about.getExternalFilesDir(null), "2buy-update.apk");
            java.nio.file.Files.write(download.toPath(), java.util.Arrays.copyOf(whole, 100));
            dialog.findViewById(cn.drarenia.buy.R.id.update_button).performClick();
            android.content.Intent install = null;
            for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                install = org.robolectric.Shadows.shadowOf(about).getNextStartedActivity();
            }
            org.junit.Assert.assertArrayEquals(whole, java.nio.file.Files.readAllBytes(download.toPath()));
            assertEquals(android.content.Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://cn.drarenia.buy.fileprovider/files/2buy-update.apk", install.getData().toString());
        } finally {
            server.offer("1");
        }
    }

    @Test
    public void theAuthorisationPageIsTitledByItsSourceAndItsReturnAddressLeadsToTheMineTab() throws Exception {
        cn.drarenia.buy.Activity.WebViewActivity web = (cn.drarenia.buy.Activity.WebViewActivity)
                Start.open(cn.drarenia.buy.Activity.WebViewActivity.class, "comefrom", "homes");
        assertTrue(Start.texts(web.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("支付授权"));
        android.webkit.WebView page = app.account.WebViewFragment.webView;
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://api.shop.example/pay/return");
        MainTabActivity2 tabs = (MainTabActivity2) Start.settle(web);
        assertEquals(3, tabs.getIntent().getIntExtra("id", 0));
        assertTrue(web.isFinishing());
    }

    @Test
    public void theX5WebScreenShowsTheTitleAndLoadsTheAddressItWasGiven() throws Exception {
        cn.drarenia.buy.Activity.CommonX5WebViewActivity web = (cn.drarenia.buy.Activity.CommonX5WebViewActivity) Start.open(
                cn.drarenia.buy.Activity.CommonX5WebViewActivity.class, "url", "https://info.shop.example/vip?from=1", "title", "会员服务协议");
        assertTrue(Start.texts(web.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("会员服务协议"));
        assertEquals("https://info.shop.example/vip?from=1", shadowOf(web.webView).getLastLoadedUrl());
    }

    /**
     * The device's media store as an app targeting API 29 sees it: it takes an entry's file path
     * (_data), which Robolectric's own media store refuses as it does for apps on scoped storage.
     */
    public static class LegacyMediaStore extends android.content.ContentProvider {
        private int entries;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return android.content.ContentUris.withAppendedId(uri, ++entries);
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aGalleryPictureCroppedAndUploadedToThePictureStoreBecomesTheAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new LegacyMediaStore());
        MainTabActivity2 tabs = (MainTabActivity2) logIn("13400000004", "pay12345");
        showMineTab(tabs).findViewById(cn.drarenia.buy.R.id.img_user).performClick();
        cn.drarenia.buy.Activity.InfoActivity info = (cn.drarenia.buy.Activity.InfoActivity) Start.settle(tabs);
        info.photoLayout.performClick();
        assertEquals(java.util.Arrays.asList("拍照", "从相册选择", "取消"), Start.texts(info.dialogWindow.getDecorView(), new java.util.ArrayList<>()));
        info.dialogWindow.findViewById(cn.drarenia.buy.R.id.photo_album_box).performClick();
        android.content.Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        // the gallery answers with a picture, and the crop app writes its square to the address it is given
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(150, 150, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        android.content.Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(info.getContentResolver()).registerInputStream(info.mediaUri, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new android.content.Intent());
        for (long end = System.currentTimeMillis() + 15000; !info.logoUrl.startsWith("https://res.shop.example/upload/user/")
                && System.currentTimeMillis() < end; ) {
            Start.settle(info);
        }
        Start.settle(info);
        tabs.tabHost.setCurrentTab(0);
        showMineTab(tabs);
        assertEquals(info.logoUrl, AppState.avatar);
        assertTrue(new java.net.URL(AppState.avatar).openStream().readAllBytes().length > 0);
    }

    @Test
    public void thePermissionRowsShowWhatTheDeviceGrantedAndOpenTheAppsDetails() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        cn.drarenia.buy.Activity.PrivateManager privacy = (cn.drarenia.buy.Activity.PrivateManager) Start.open(cn.drarenia.buy.Activity.PrivateManager.class);
        privacy.findViewById(cn.drarenia.buy.R.id.setting_permissiom).performClick();
        cn.drarenia.buy.Activity.SaveQuanXianFragment permissions = (cn.drarenia.buy.Activity.SaveQuanXianFragment) Start.settle(privacy);
        assertEquals("已授权", permissions.cameraStatusText.getText().toString());
        assertEquals("未授权", permissions.phoneStatusText.getText().toString());
        permissions.phonePermissionRow.performClick();
        android.content.Intent details = org.robolectric.Shadows.shadowOf(permissions).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:cn.drarenia.buy", details.getData().toString());
    }

    @Test
    public void theRbCardScreenShowsTheBoundCardAndANewCardNeedsTheCodeSentToItsPhone() throws Exception {
        logIn("13800000001", "abc12345");
        cn.drarenia.buy.Activity.SuNingBankmanageFragment bank = (cn.drarenia.buy.Activity.SuNingBankmanageFragment)
                Start.open(cn.drarenia.buy.Activity.SuNingBankmanageFragment.class);
        assertEquals("招商银行", bank.tv_cardName.getText().toString());
        assertEquals("7777", bank.tv_tip.getText().toString());
        bank.tv_action.performClick();
        cn.drarenia.buy.Activity.ChangebankcardFragment change = (cn.drarenia.buy.Activity.ChangebankcardFragment) Start.settle(bank);
        change.cardNumberEdit.setText("6212260000008888");
        change.phoneEdit.setText("13800000001");
        change.sendCodeButton.performClick();
        Start.settle(change);
        String code = StandInServer.start().lastSmsCode("13800000001", "changeRbCard");
        change.smsCodeEdit.setText("000000".equals(code) ? "111111" : "000000");
        change.confirmButton.performClick();
        Start.settle(change);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        change.smsCodeEdit.setText(code);
        change.confirmButton.performClick();
        Start.settle(change);
        assertTrue(change.isFinishing());
        bank = (cn.drarenia.buy.Activity.SuNingBankmanageFragment) Start.open(cn.drarenia.buy.Activity.SuNingBankmanageFragment.class);
        assertEquals("工商银行", bank.tv_cardName.getText().toString());
        assertEquals("8888", bank.tv_tip.getText().toString());
    }

    /** Drags a finger over the given cells (0 to 8, row by row) of a gesture grid. */
    private static void draw(cn.drarenia.buy.lock.LockPatternView grid, int... cells) {
        for (int i = 0; i < cells.length; i++) {
            float x = grid.getWidth() * (cells[i] % 3 * 2 + 1) / 6f, y = grid.getHeight() * (cells[i] / 3 * 2 + 1) / 6f;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String tip(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aGestureDrawnTwiceAlikeUnlocksTheNextStart() throws Exception {
        Activity first = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.MainActivity.class).setup().get());
        tapInLatestDialog("同意并继续");
        Start.settle(first);
        logIn("13800000001", "abc12345");
        Activity create = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.CreateGestureActivity.class).setup().get());
        cn.drarenia.buy.lock.LockPatternView grid = create.findViewById(cn.drarenia.buy.R.id.create_pattern);
        draw(grid, 0, 1, 2, 5);
        draw(grid, 0, 1, 2, 5);
        assertEquals("绘制成功", tip(create, cn.drarenia.buy.R.id.create_tip));
        MainTabActivity2 tabs = (MainTabActivity2) Start.settle(create);
        showMineTab(tabs);

        Activity gesture = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.MainActivity.class).setup().get());
        assertEquals(cn.drarenia.buy.Activity.GestureLoginActivity.class, gesture.getClass());
        draw(gesture.findViewById(cn.drarenia.buy.R.id.lpv_gesture), 0, 1, 2, 5);
        assertEquals(MainTabActivity2.class, Start.settle(gesture).getClass());
        assertTrue(AppState.isLogin);
    }

    @Test
    public void aGestureNeedsFourCellsAndASecondDrawingThatMatches() throws Exception {
        Activity create = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.CreateGestureActivity.class).setup().get());
        cn.drarenia.buy.lock.LockPatternView grid = create.findViewById(cn.drarenia.buy.R.id.create_pattern);
        draw(grid, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", tip(create, cn.drarenia.buy.R.id.create_tip));
        draw(grid, 0, 1, 2, 5);
        draw(grid, 0, 1, 2, 5, 8);
        assertEquals("与上次绘制不一致，请重新绘制", tip(create, cn.drarenia.buy.R.id.create_tip));
        assertEquals(false, create.getSharedPreferences("Gestlock", Context.MODE_PRIVATE).getBoolean("gestlock", false));
    }

    @Test
    public void forgettingTheGestureSwitchesToPasswordLoginAndDropsTheLock() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Gestlock", Context.MODE_PRIVATE).edit().putBoolean("gestlock", true).commit();
        context.getSharedPreferences("acc_info", Context.MODE_PRIVATE).edit()
                .putString("accinfo", "[{\"real_id\":\"7\",\"phone\":\"13800000001\",\"lockpwd\":\"[0,1,2,5]\"}]").commit();
        android.content.Intent intent = new android.content.Intent(context, cn.drarenia.buy.Activity.GestureLoginActivity.class)
                .putExtra("phone", "7").putExtra("base", "splash");
        Activity gesture = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.GestureLoginActivity.class, intent).setup().get());
        gesture.findViewById(cn.drarenia.buy.R.id.b_gesture_forget).performClick();
        tapInLatestDialog("确定");

        assertEquals(LoginActivity.class, Start.settle(gesture).getClass());
        assertEquals(false, context.getSharedPreferences("Gestlock", Context.MODE_PRIVATE).getBoolean("gestlock", true));
    }

    @Test
    public void anotherAccountOnTheDeviceIsSwitchedToWithoutItsPassword() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) register("13700000011", "acct1234", "13800000001");
        showMineTab(tabs);
        tabs = (MainTabActivity2) logIn("13800000001", "abc12345");
        showMineTab(tabs);

        Activity manage = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.AccoutManagementActivity2.class).setup().get());
        android.widget.ListView list = manage.findViewById(cn.drarenia.buy.R.id.account_recycleview);
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getCount(); i++) {
            if (!"13800000001".equals(((cn.drarenia.buy.bean.AccountInfoBean) list.getItemAtPosition(i)).getPhone())) {
                list.getChildAt(i).findViewById(cn.drarenia.buy.R.id.id_2131297169).performClick();
            }
        }
        MainTabActivity2 switched = (MainTabActivity2) Start.settle(manage);
        showMineTab(switched);
        assertEquals("13700000011", AppState.phone);
    }

    @Test
    public void deletingTheCurrentAccountFromTheDeviceLeadsToTheLoginScreen() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) logIn("13800000001", "abc12345");
        showMineTab(tabs);
        Activity manage = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.AccoutManagementActivity2.class).setup().get());
        manage.findViewById(cn.drarenia.buy.R.id.back_forhome).performClick();
        android.widget.ListView list = manage.findViewById(cn.drarenia.buy.R.id.account_recycleview);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(cn.drarenia.buy.R.id.id_2131296861).performClick();
        tapInLatestDialog("确认清除");

        assertEquals(0, list.getAdapter().getCount());
        assertEquals("[]", manage.getSharedPreferences("acc_info", Context.MODE_PRIVATE).getString("accinfo", ""));
        assertEquals(LoginActivity.class, Start.settle(manage).getClass());
    }

    @Test
    public void theCollectScreenListsTheDevicesAccountsAndItsEditModeOffersDeletion() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) logIn("13800000001", "abc12345");
        showMineTab(tabs);
        Activity collect = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.MyCollectActivity2.class).setup().get());
        android.widget.ListView list = collect.findViewById(cn.drarenia.buy.R.id.id_2131297339);
        shadowOf(list).populateItems();
        assertEquals("测试用户", ((android.widget.TextView) list.getChildAt(0).findViewById(cn.drarenia.buy.R.id.id_2131297746)).getText().toString());

        android.widget.Button edit = collect.findViewById(cn.drarenia.buy.R.id.id_2131296391);
        edit.performClick();
        shadowOf(list).populateItems();
        assertEquals("完成", edit.getText().toString());
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(cn.drarenia.buy.R.id.id_2131296861).getVisibility());
        assertEquals(android.view.View.GONE, collect.findViewById(cn.drarenia.buy.R.id.id_2131297715).getVisibility());
    }

    @Test
    public void closingTheAccountNeedsTheAgreementAndAnSmsCodeAndThenItsLoginIsRefused() throws Exception {
        register("13700000012", "close123", "13800000001");
        Activity settings = Start.settle(Robolectric.buildActivity(cn.drarenia.buy.Activity.SettingFragment.class).setup().get());
        settings.findViewById(cn.drarenia.buy.R.id.personalinfo_row).performClick();
        Activity info = Start.settle(settings);
        info.findViewById(cn.drarenia.buy.R.id.layout_zhuxiao).performClick();
        Activity close = Start.settle(info);
        close.findViewById(cn.drarenia.buy.R.id.un_regist_submit).performClick();
        Start.settle(close);
        assertEquals("请阅读并同意《示例账号注销协议》", ShadowToast.getTextOfLatestToast());

        close.findViewById(cn.drarenia.buy.R.id.unreg_check_box_layout).performClick();
        close.findViewById(cn.drarenia.buy.R.id.un_regist_submit).performClick();
        Start.settle(close);
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(cn.drarenia.buy.R.id.get_code).performClick();
        Start.settle(close);
        ((android.widget.EditText) dialog.findViewById(cn.drarenia.buy.R.id.code_input))
                .setText(StandInServer.start().lastSmsCode("13700000012", "logoff"));
        dialog.findViewById(cn.drarenia.buy.R.id.unregister_button).performClick();

        assertEquals(cn.drarenia.buy.Activity.RealNameRegist.Un_RegistResultActivity.class, Start.settle(close).getClass());
        org.junit.Assert.assertFalse(Start.hearsSmsAfterDestroy(close, ((cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity) close).smsReceiver));
        assertEquals(LoginActivity.class, logIn("13700000012", "close123").getClass());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theLoginScreenKeepsTheThreeMostRecentPhonesNewestFirst() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (String phone : new String[] {"13800000001", "13800000002", "13800000001", "13800000003", "13800000004"}) {
            login.currentPhone = phone;
            login.saveAccountHistory();
        }
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(login.openFileInput("account.obj"))) {
            assertEquals(java.util.Arrays.asList("13800000004", "13800000003", "13800000001"), in.readObject());
        }
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000004", again.phoneInput.getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        Activity shown = logIn("13800000001", "wrong-password");

        assertEquals(LoginActivity.class, shown.getClass());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
