package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

import cn.drarenia.buy.Activity.InComedetialActivity;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import stubs.StandInServer;

/** The wallet: balances, incomes and their records against the stand-in server. */
public class WalletTest extends WithStandInServer {

    /** Opens a page's month picker with its control, picks the month of 2026 and confirms it. */
    private static void pickMonth(android.app.Activity page, android.view.View control, cn.drarenia.buy.view.CustomDatePicker picker,
            int month) throws Exception {
        control.performClick();
        picker.selectedCalendar.set(2026, month, 1);
        picker.pickerDialog.findViewById(R.id.tv_select).performClick();
        Start.settle(page);
    }

    @Test
    public void theMonthlyIncomeListsEachMonthsRecordsOrTheEmptyView() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        AccountTest.showMineTab(tabs).findViewById(R.id.contractLayout).performClick();
        android.app.Activity promoted = Start.settle(tabs);
        promoted.findViewById(R.id.incomeLayout).performClick();
        InComedetialActivity income = (InComedetialActivity) Start.settle(promoted);

        pickMonth(income, income.dateLayout, income.datePicker, Calendar.DECEMBER);
        assertEquals(2, income.beans.size());
        assertEquals("3笔", income.totalText.getText().toString());
        assertEquals("120.00", income.amountText.getText().toString());
        java.util.List<String> shown = Start.texts(income.recyclerView, new java.util.ArrayList<>());
        assertTrue(shown.toString(), shown.contains("非洲紫檀板材"));
        pickMonth(income, income.dateLayout, income.datePicker, Calendar.NOVEMBER);
        assertEquals("2笔", income.totalText.getText().toString());
        pickMonth(income, income.dateLayout, income.datePicker, Calendar.OCTOBER);
        assertEquals(0, income.beans.size());
        assertEquals(android.view.View.VISIBLE, income.emptyView.getVisibility());
    }

    @Test
    public void anAgencysIncomesShowTheirTypeDueDateAndState() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        cn.drarenia.buy.Activity.Income_detailManagerActivity incomes = (cn.drarenia.buy.Activity.Income_detailManagerActivity) Start.open(
                cn.drarenia.buy.Activity.Income_detailManagerActivity.class, "pid", "AG2026110002", "storetype", "1");
        assertEquals(2, incomes.accountInfos.size());
        java.util.List<String> row = Start.texts(incomes.listView.getAdapter().getView(1, null, incomes.listView), new java.util.ArrayList<>());
        assertEquals(java.util.Arrays.asList("代理收益", "25.00", "2027-01-01", "待结算"), row);
    }

    @Test
    public void aCapitalRecordShowsItsDetailAndLeadsToItsAgency() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        cn.drarenia.buy.Activity.AddcaptialdetialFragment record = (cn.drarenia.buy.Activity.AddcaptialdetialFragment) Start.open(
                cn.drarenia.buy.Activity.AddcaptialdetialFragment.class, "id", "WF002", "come", "list");
        assertEquals("代理收益 北美黑胡桃木", record.headerText.getText().toString());
        assertEquals("25.00", record.balanceText.getText().toString());
        record.detailContainer.performClick();
        android.content.Intent agency = org.robolectric.Shadows.shadowOf(record).getNextStartedActivity();
        assertEquals(cn.drarenia.buy.Activity.DailiDetialActivity.class.getName(), agency.getComponent().getClassName());
        assertEquals("2", agency.getStringExtra("bid"));
        cn.drarenia.buy.Activity.DailiDetialActivity page = (cn.drarenia.buy.Activity.DailiDetialActivity) Start.settle(
                org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.Activity.DailiDetialActivity.class, agency).setup().get());
        assertEquals("北美黑胡桃木", page.nameview.getText().toString());
    }

    /** Logs in as the promoter and opens the Huifu account page as Android would. */
    private static cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity huifuAccount() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        return (cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity.class);
    }

    @Test
    public void theHuifuAccountPageShowsTheAccountAndOpensItsCapitalTypes() throws Exception {
        cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity account = huifuAccount();
        java.util.List<String> shown = Start.texts(account.getWindow().getDecorView(), new java.util.ArrayList<>());
        org.junit.Assert.assertTrue(shown.toString(), shown.contains("推广用户") && shown.contains("招商银行") && shown.contains("135****0003"));

        int[] rows = {R.id.id_2131296458, R.id.id_2131296463, R.id.id_2131296462};
        String[] screens = {"RealNameRegist.ShuangqianBankmanageFragment", "RealNameRegist.HuifuSetpsdFragment2", "ChangeYSTPhoneFragment"};
        for (int i = 0; i < rows.length; i++) {
            account.findViewById(rows[i]).performClick();
            assertEquals(screens[i], "cn.drarenia.buy.Activity." + screens[i],
                    org.robolectric.Shadows.shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        }
        account.companyLayout.performClick();
        assertEquals(cn.drarenia.buy.Activity.MycapitalNowActivity.class, Start.settle(account).getClass());
        assertEquals(4, app.util.UserApi.productList.size());
    }

    @Test
    public void theOccupiedBalanceIsFilteredPaidAndCancelled() throws Exception {
        cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity account = huifuAccount();
        account.personalLayout.performClick();
        cn.drarenia.buy.Activity.FunddetialActivity locks = (cn.drarenia.buy.Activity.FunddetialActivity) Start.settle(account);
        assertEquals(2, locks.records.size());
        locks.typeGroupTab.performClick();
        locks.filterGrid.performItemClick(null, 1, 1);
        Start.settle(locks); // the filter's buttons take one tap each half second
        locks.findViewById(R.id.buttonBasicPrimary).performClick();
        Start.settle(locks);
        assertEquals(1, locks.records.size());
        assertEquals("缅甸花梨原木", locks.records.get(0).getTitle());

        android.view.View row = locks.recordList.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.pay_btn).performClick();
        assertEquals(cn.drarenia.buy.Activity.MoreMoreActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(locks).getNextStartedActivity().getComponent().getClassName());
        assertEquals("payPage", app.account.WebFragment.pageType);
        row.findViewById(R.id.cancel_btn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        Start.settle(locks);
        assertEquals("已取消", locks.records.get(0).getRepayStatus());

        locks.statusTab.performClick();
        locks.filterGrid.performItemClick(null, 1, 1);
        Start.settle(locks);
        locks.findViewById(R.id.buttonBasicPrimary).performClick();
        Start.settle(locks);
        assertEquals(0, locks.records.size());
    }

    /** From the mine tab's settings to the wallet centre (管理账户). */
    private static cn.drarenia.buy.Activity.CommonWebViewActivity5 walletCentre(String phone, String password) throws Exception {
        android.app.Activity settings = AccountTest.showSettings((MainTabActivity2) AccountTest.logIn(phone, password));
        settings.findViewById(R.id.account_row).performClick();
        return (cn.drarenia.buy.Activity.CommonWebViewActivity5) Start.settle(settings);
    }

    @Test
    public void theWalletCentresLinksOpenTheScreensTheirTypesName() throws Exception {
        cn.drarenia.buy.Activity.CommonWebViewActivity5 centre = walletCentre("13500000003", "buy12345");
        org.junit.Assert.assertTrue(centre.getIntent().getStringExtra("url").contains("token="));

        // Robolectric's WebView loads no page: the wallet's page is fetched and each of its links is
        // handed to the app's own web client as a tap on it would be.
        java.net.URL page = new java.net.URL(centre.getIntent().getStringExtra("url"));
        String html = new String(page.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(centre.webView).getWebViewClient();
        String[][] links = {
                {"type=open", "RealNameRegist.BindHuifuPersonManageActivity", null},
                {"type=bank_card_info", "RealNameRegist.ShuangqianBankmanageFragment", null},
                {"type=change_password", "RealNameRegist.HuifuSetpsdFragment2", "reset"},
                {"status=password", "RealNameRegist.HuifuSetpsdFragment2", "forget"},
                {"type=bing_card", "RealNameRegist.HuifuBindBankFragment", "reset"}};
        for (String[] link : links) {
            org.junit.Assert.assertTrue(html, html.contains("?" + link[0] + "\""));
            client.shouldOverrideUrlLoading(centre.webView, new java.net.URL(page, "/#/assount_app?" + link[0]).toString());
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            android.content.Intent next = org.robolectric.Shadows.shadowOf(centre).getNextStartedActivity();
            assertEquals(link[0], "cn.drarenia.buy.Activity." + link[1], next.getComponent().getClassName());
            assertEquals(link[0], link[2], next.getStringExtra("set_type"));
        }
        client.shouldOverrideUrlLoading(centre.webView, "https://front.vendor.example/#/assount_app?type=backwardBound");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        org.junit.Assert.assertTrue(centre.isFinishing());

        // An individual business whose verification has passed goes on to its account's binding.
        cn.drarenia.buy.Activity.CommonWebViewActivity5 business = walletCentre("13300000005", "job12345");
        org.robolectric.Shadows.shadowOf(business.webView).getWebViewClient()
                .shouldOverrideUrlLoading(business.webView, "https://front.vendor.example/#/assount_app?type=open");
        android.content.Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            next = org.robolectric.Shadows.shadowOf(business).getNextStartedActivity();
        }
        org.junit.Assert.assertEquals(cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity.class.getName(),
                next.getComponent().getClassName());
    }

    @Test
    public void anIndividualBusinessOpensItsHuifuAccountWithItsCardAndTheSmsCode() throws Exception {
        cn.drarenia.buy.Activity.CommonWebViewActivity5 centre = walletCentre("13300000005", "job12345");
        org.robolectric.Shadows.shadowOf(centre.webView).getWebViewClient()
                .shouldOverrideUrlLoading(centre.webView, "https://front.vendor.example/#/assount_app?type=open");
        cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity form =
                (cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity) Start.settle(centre);
        assertEquals("实名用户", form.nameView.getText().toString());
        Start.settle(form);
        android.widget.TextView[] values = {form.merchantNameView, form.licenseNoView, form.addressView, form.licensePeriodView};
        String[] labels = {"个体户名称", "统一信用代码", "经营地址", "执照有效期"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(labels[i], ((android.widget.TextView) ((android.view.ViewGroup) values[i].getParent()).getChildAt(0)).getText().toString());
            assertTrue(labels[i], values[i].isShown() && values[i].getText().length() > 0);
        }
        form.findViewById(R.id.id_2131296872).performClick();
        android.app.Activity banks = Start.settle(form);
        assertEquals(cn.drarenia.buy.Activity.CommonWebViewActivity22.class, banks.getClass());
        assertEquals("支持银行", banks.getIntent().getStringExtra("title"));
        form.nextButton.performClick();
        Start.settle(form);
        assertEquals("2", form.currentStep);

        form.cardNumberLabel.performClick();
        assertEquals(cn.drarenia.buy.Activity.VideoActivity.class, Start.settle(form).getClass());
        form.bankNoEdit.setText("6225880000001234");
        form.bankBranchLayout.performClick();
        Start.settle(form);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cardholder_mobile_confirm).performClick();
        assertTrue(form.bankHintView.getText().toString(), form.bankHintView.getText().toString().startsWith(form.agreementText));
        form.reservedPhoneEdit.setText("13300000005");
        form.sendCodeButton.performClick();
        Start.settle(form);
        String code = StandInServer.start().lastSmsCode("13300000005", "setPwd");
        form.smsCodeEdit.setText("000000".equals(code) ? "111111" : "000000");
        form.submitButton.performClick();
        Start.settle(form);
        assertEquals("验证码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        form.smsCodeEdit.setText(code);
        form.submitButton.performClick();
        Start.settle(form);
        assertEquals("3", form.currentStep);
        form.nextButton.performClick();
        Start.settle(form);
        assertEquals(android.view.View.VISIBLE, form.resultLayout.getVisibility());

        cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity again =
                (cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity) Start.open(
                        cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity.class);
        assertEquals("4", again.currentStep);
    }

    @Test
    public void theRechargeExplanationOpensAsAndroidWouldStartIt() throws Exception {
        android.app.Activity explanation = Start.open(cn.drarenia.buy.Activity.RechargeexplainActivity.class);
        assertEquals("充值说明", ((android.widget.TextView) explanation.findViewById(R.id.BacktoOpen)).getText().toString());
        explanation.findViewById(R.id.statusViewBack).performClick();
        org.junit.Assert.assertTrue(explanation.isFinishing());
    }

    @Test
    public void aRechargeOnTheWalletsPageRaisesTheBalanceTheProductPageShows() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        AccountTest.showMineTab(tabs);
        cn.drarenia.buy.Activity.AdvancedPlayActivity2 product = BuyTest.buy("110", "1", "缅甸柚木");
        product.sheetView.findViewById(R.id.recharge).performClick();
        cn.drarenia.buy.Activity.CommonWebViewActivity5 wallet = (cn.drarenia.buy.Activity.CommonWebViewActivity5) Start.settle(product);

        // The page's 充值 link, with the token its script takes from the page's address.
        String address = wallet.getIntent().getStringExtra("url");
        Start.followLink(address, "recharge", "&token=" + address.replaceAll(".*token=([^&]*).*", "$1"), wallet.webView);
        Start.settle(wallet);
        org.junit.Assert.assertTrue(wallet.isFinishing());

        // The buying sheet shows the balances the mine tab loads: pulled to refresh, it reloads them.
        app.account.MineFragment mine = Start.fragment(tabs, app.account.MineFragment.class);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) mine.getView().findViewById(R.id.smartRefreshLayout1)).autoRefresh();
        Start.settle(tabs);
        product.onResume();
        product.sheetDialog.cancel();
        product.buyButton.performClick();
        Start.settle(product);
        org.junit.Assert.assertTrue(product.balanceText.getText().toString(), product.balanceText.getText().toString().contains("112.00"));
    }

    @Test
    public void theHuifuPayPasswordIsSetWithAnSmsCodeAndTwoMatchingEntries() throws Exception {
        AccountTest.showMineTab((MainTabActivity2) AccountTest.logIn("13200000006", "top12345"));
        cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity account = (cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity.class);
        assertEquals("去设置", account.passwordValueView.getText().toString());
        java.util.List<String> company = Start.texts(account.getWindow().getDecorView(), new java.util.ArrayList<>());
        com.google.gson.JsonObject record = StandInServer.start().userByMobile("13200000006").getAsJsonObject("realName");
        assertTrue(company.toString(), company.containsAll(java.util.Arrays.asList(record.get("companyName").getAsString(),
                record.get("unifiedCreditCode").getAsString(), record.get("companyAddress").getAsString())));
        account.findViewById(R.id.id_2131296463).performClick();
        cn.drarenia.buy.Activity.RealNameRegist.HuifuSetpsdFragment2 password = (cn.drarenia.buy.Activity.RealNameRegist.HuifuSetpsdFragment2) Start.settle(account);

        password.sendCodeButton.performClick();
        Start.settle(password);
        password.smsCodeInput.setText(StandInServer.start().lastSmsCode("13200000006", "changePwd"));
        password.passwordInput.setText("pay123456");
        password.confirmPasswordInput.setText("pay654321");
        password.submitButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("两次输入密码不一致", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        password.confirmPasswordInput.setText("pay123456");
        password.submitButton.performClick();
        Start.settle(password);
        org.junit.Assert.assertTrue(password.isFinishing());
        cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity again = (cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity.class);
        assertEquals("去修改", again.passwordValueView.getText().toString());
    }

    @Test
    public void aNewCardReplacesTheHuifuAccountsCard() throws Exception {
        AccountTest.showMineTab((MainTabActivity2) AccountTest.logIn("13200000006", "top12345"));
        // as the wallet centre's bing_card link starts it
        cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment bind = (cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment.class, "set_type", "reset");
        bind.findViewById(R.id.pay_type_box).performClick();
        bind.bankNoInput.setText("6212 2600 0000 0001");
        bind.submitButton.performClick();
        Start.settle(bind);
        assertEquals("成功", bind.submitButton.getText().toString());

        cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity account = (cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity.class);
        assertEquals("工商银行", account.bankCardValueView.getText().toString());
    }

    @Test
    public void theRewardsListTheMonthsUpToTheChosenOneWithTheirSums() throws Exception {
        cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity account = huifuAccount();
        account.companyLayout.performClick();
        cn.drarenia.buy.Activity.MycapitalNowActivity rewards = (cn.drarenia.buy.Activity.MycapitalNowActivity) Start.settle(account);

        rewards.tabSelectView.performClick();
        assertTrue(Start.texts(rewards.customDatePicker1.pickerDialog.getWindow().getDecorView(), new java.util.ArrayList<>()).containsAll(java.util.Arrays.asList("取消", "确定")));
        rewards.customDatePicker1.pickerDialog.cancel();
        pickMonth(rewards, rewards.tabSelectView, rewards.customDatePicker1, Calendar.DECEMBER);
        assertEquals(2, rewards.captilBeanList.size());
        java.util.List<String> month = Start.texts(rewards.recyclerView.getChildAt(0), new java.util.ArrayList<>());
        assertTrue(month.toString(), month.stream().anyMatch(t -> t.matches("共计: \\d+笔")) && !month.contains("笔"));
        assertEquals("已收取奖励:¥18.00", rewards.first.getText().toString());
        assertEquals("¥5.00", rewards.second.getText().toString());
        // November's rewards are all received: nothing is left to collect
        pickMonth(rewards, rewards.tabSelectView, rewards.customDatePicker1, Calendar.NOVEMBER);
        java.util.List<String> november = Start.texts(rewards.recyclerView.getChildAt(0), new java.util.ArrayList<>());
        assertTrue(november.toString(), november.contains("8.00") && november.contains("0.00"));
        pickMonth(rewards, rewards.tabSelectView, rewards.customDatePicker1, Calendar.OCTOBER);
        assertEquals(0, rewards.captilBeanList.size());
        assertEquals(android.view.View.VISIBLE, rewards.mEmptyView.getVisibility());
    }

    @Test
    public void myTasksPageAndFilterByStatus() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        app.account.HomePageFragment home = Start.fragment(tabs, app.account.HomePageFragment.class);
        ((app.activity.list.HomeAdapter.BannerViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0)).taskEntry.performClick();
        cn.drarenia.buy.Activity.TaskActivity tasks = (cn.drarenia.buy.Activity.TaskActivity) Start.settle(tabs);
        assertEquals(10, tasks.tasks.size());
        tasks.refreshLayout.autoLoadMore();
        Start.settle(tasks);
        assertEquals(12, tasks.tasks.size());

        tasks.findViewById(R.id.realtime_tab).performClick();
        tasks.realtimeGrid.performItemClick(null, 2, 2);
        Start.settle(tasks); // the filter's buttons take one tap each half second
        tasks.findViewById(R.id.apply_filter_btn).performClick();
        Start.settle(tasks);
        assertEquals(4, tasks.tasks.size());
        assertTrue(tasks.tasks.stream().allMatch(t -> t.getSku_type().equals("FINISHED")));
        assertEquals("奖励明细", ((android.widget.TextView) tasks.findViewById(R.id.type_text)).getText().toString());
        tasks.findViewById(R.id.sort_tab).performClick();
        assertEquals(cn.drarenia.buy.Activity.MycapitalNowActivity.class, Start.settle(tasks).getClass());
    }

    @Test
    public void thePaymentAccountOpensBySmsCheckThenTradePassword() throws Exception {
        AccountTest.logIn("13100000007", "sen12345");
        cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment card = (cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment.class);
        card.bankCardEditText.setText("6217000000007777");
        card.phoneEditText.setText("13100000007");
        card.submitButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("请先提交补充证件信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.id_2131297765).performClick();
        assertEquals(cn.drarenia.buy.Activity.RealNameRegist.ChooseBank.class, Start.settle(card).getClass());
        assertEquals(4, app.util.AppState.placeList.size());

        // The account waits for its SMS check: the code, then the trade password, opens it.
        android.app.Activity status = Start.open(cn.drarenia.buy.Activity.RealNameRegist.OpensuningFinishActivity.class, "come", "real_zhijin_wait");
        assertEquals("待短信验证", ((android.widget.TextView) status.findViewById(R.id.suningregist_finish_tip)).getText().toString());
        status.findViewById(R.id.suningregist_finish_sn).performClick();
        cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment sms = (cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment) Start.settle(status);
        sms.getCodeButton.performClick();
        Start.settle(sms);
        sms.codeInput.setText("000000".equals(StandInServer.start().lastSmsCode("13100000007", "rbOpen")) ? "111111" : "000000");
        sms.verifyButton.performClick();
        Start.settle(sms);
        assertEquals("验证码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        sms.codeInput.setText(StandInServer.start().lastSmsCode("13100000007", "rbOpen"));
        sms.verifyButton.performClick();
        android.app.Activity waiting = Start.settle(sms);
        assertEquals("审核中", ((android.widget.TextView) waiting.findViewById(R.id.suningregist_finish_tip)).getText().toString());
        org.junit.Assert.assertFalse(Start.hearsSmsAfterDestroy(sms, sms.smsReceiver));

        waiting.findViewById(R.id.suningregist_finish_back).performClick();
        cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2 password = (cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2) Start.settle(waiting);
        password.clearCodeButton.performClick();
        Start.settle(password);
        password.codeInput.setText(StandInServer.start().lastSmsCode("13100000007", "rbTradePwd"));
        password.passwordInput.setText("135790");
        password.confirmPasswordInput.setText("135791");
        password.submitButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("两次输入密码不一致", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        password.confirmPasswordInput.setText("135790");
        password.submitButton.performClick();
        Start.settle(password);
        assertTrue(password.isFinishing());
        android.app.Activity opened = Start.open(cn.drarenia.buy.Activity.RealNameRegist.OpensuningFinishActivity.class);
        assertEquals("完成", ((android.widget.TextView) opened.findViewById(R.id.suningregist_finish_sn)).getText().toString());
    }

    @Test
    public void aPersonOpensAHuifuAccountFromTheRecordTheCardAndTheSmsCode() throws Exception {
        AccountTest.logIn("13800000001", "abc12345");
        cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity form = (cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity.class);
        assertEquals(android.view.View.VISIBLE, form.stepOneLayout.getVisibility());
        form.nextButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("请上传身份证正反面照片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // With a real-name record that holds the card's sides, the ID step is filled from it.
        AccountTest.logIn("13000000008", "hfo12345");
        form = (cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity.class);
        assertEquals("440101199406064321", form.idNumberInput.getText().toString());
        org.junit.Assert.assertFalse(form.idNumberInput.isEnabled());
        assertEquals("2022-06-01", form.beginDateText.getText().toString());
        form.nextButton.performClick();
        Start.settle(form);
        assertEquals(android.view.View.VISIBLE, form.stepTwoLayout.getVisibility());

        form.bindCardButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("请输入银行卡号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        form.bankNoInput.setText("6225880000008888");
        app.util.AppState.provinceList.clear();
        form.regionLayout.performClick();
        Start.settle(form);
        form.regionLayout.performClick();
        Start.settle(form);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cardholder_mobile_confirm).performClick();
        assertTrue(form.regionText.getText().toString(), form.regionText.getText().toString().startsWith(form.tempValue));
        form.phoneInput.setText("13000000008");
        form.findViewById(2131296388).performClick();
        Start.settle(form);
        form.smsCodeInput.setText("000000");
        form.bindCardButton.performClick();
        Start.settle(form);
        assertEquals("验证码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.VISIBLE, form.stepTwoLayout.getVisibility());

        form.smsCodeInput.setText(stubs.StandInServer.start().lastSmsCode("13000000008", "setPwd"));
        form.nextButton.performClick();
        Start.settle(form);
        assertEquals(android.view.View.VISIBLE, form.stepThreeLayout.getVisibility());
        form.nextButton.performClick();
        Start.settle(form);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("开通成功", form.resultTitleText.getText().toString());
        com.google.gson.JsonObject hf = stubs.StandInServer.start().userByMobile("13000000008")
                .getAsJsonObject("userWalletInfoOutput").getAsJsonObject("userWalletHfOutput");
        assertEquals("1", hf.get("hasOpen").getAsString());
        assertEquals("招商银行", hf.get("bankName").getAsString());
    }

    @Test
    public void theBoundCardShowsAndItsChangeAsksForThePayPassword() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment card = (cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment.class);
        assertEquals("招商银行", card.bankNameText.getText().toString());
        assertEquals("**** **** **** 3333", card.cardNoText.getText().toString());

        assertEquals("更换", card.changeCardButton.getText().toString());
        assertTrue(card.changeCardButton.isShown() && card.changeCardButton.getWidth() > 0);
        card.changeCardButton.performClick();
        assertTrue(Start.texts(card.loadingDialog.getWindow().getDecorView(), new java.util.ArrayList<>()).containsAll(java.util.Arrays.asList("请输入支付密码", "取消", "确定")));
        ((android.widget.EditText) card.loadingDialog.getWindow().findViewById(R.id.pw_edittext)).setText("000000");
        card.loadingDialog.getWindow().findViewById(R.id.show_deletebank).performClick();
        Start.settle(card);
        assertEquals("支付密码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!card.isFinishing());
        ((android.widget.EditText) card.loadingDialog.getWindow().findViewById(R.id.pw_edittext)).setText("147258");
        card.loadingDialog.getWindow().findViewById(R.id.show_deletebank).performClick();
        Start.settle(card);
        assertTrue(card.isFinishing());
    }
}
