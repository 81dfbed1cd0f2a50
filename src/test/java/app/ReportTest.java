package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import cn.drarenia.buy.Activity.ReportManagerActivity;
import cn.drarenia.buy.Activity.ReportManager_detailActivity;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;

/** The user home's figures and yearly statistics, and the report rules, driven as a user would. */
public class ReportTest extends WithStandInServer {

    /** Opens the year picker, turns it to the year and confirms, as a user would. */
    private static void pickYear(ReportManager_detailActivity detail, String year) throws Exception {
        detail.yearText.performClick();
        detail.onValueChange(detail.pickerDialog.findViewById(R.id.pub_datetime_picker), 0, java.util.Arrays.asList(detail.pickerItems).indexOf(year));
        detail.pickerDialog.findViewById(R.id.ok).performClick();
        Start.settle(detail);
    }

    @Test
    public void theUserHomeSumsTheUsersRecordsAndEachYearHasItsOwnStatistics() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        AccountTest.showMineTab(tabs).findViewById(R.id.walletLayout).performClick();
        ReportManagerActivity home = (ReportManagerActivity) Start.settle(tabs);
        assertEquals("￥75.00", home.balanceText.getText().toString());
        assertEquals("￥500.00", home.orderText.getText().toString());
        assertEquals("￥75.00", home.couponText.getText().toString());
        assertEquals("￥5.00", home.pendingText.getText().toString());
        assertEquals(2, home.attrList.size());
        // the total adds the wallets' balances (which other tests may have moved) to the 655.00 above
        java.math.BigDecimal total = new java.math.BigDecimal("655.00");
        for (cn.drarenia.buy.bean.AttrBean wallet : home.attrList) {
            total = total.add(new java.math.BigDecimal(wallet.getPrice()));
        }
        assertEquals("￥" + total, home.teamText.getText().toString());

        home.findViewById(R.id.fund_management_0_1).performClick();
        ReportManager_detailActivity detail = (ReportManager_detailActivity) Start.settle(home);
        pickYear(detail, "2026年");
        assertEquals("￥3650.00", detail.totalText.getText().toString());
        assertEquals("￥75.00", detail.countText.getText().toString());
        assertEquals("￥1600.00", detail.amountText.getText().toString());
        assertEquals(2, detail.firstCategories.size());
        pickYear(detail, "2025年");
        assertEquals("￥0.00", detail.totalText.getText().toString());
        assertEquals(0, detail.thirdCategories.size());
    }

    /** Brings the add screen's result back to the custom reports, as Android does when it closes. */
    private static void returnResult(cn.drarenia.buy.Test.KefuManagerActivity reports, android.app.Activity add) throws Exception {
        Start.settle(add);
        shadowOf(reports).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Start.settle(reports);
    }

    @Test
    public void customReportsAddASystemRuleAndAnOwnRuleAndDeleteOne() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        cn.drarenia.buy.Test.KefuManagerActivity reports =
                (cn.drarenia.buy.Test.KefuManagerActivity) Start.open(cn.drarenia.buy.Test.KefuManagerActivity.class);
        assertEquals(1, reports.accountList.size());
        assertEquals("云商通", reports.accountList.get(0).getBankCode());

        reports.addRuleButton.performClick();
        cn.drarenia.buy.Activity.ReportManager_AddActivity2 add = (cn.drarenia.buy.Activity.ReportManager_AddActivity2) Start.settle(reports);
        app.detail.list.ReportFragment system = Start.fragment(add, app.detail.list.ReportFragment.class);
        androidx.recyclerview.widget.RecyclerView rules = system.rootView.findViewById(R.id.rv_list);
        ((app.detail.list.ReportFragment.RuleAdapter.RuleViewHolder) rules.findViewHolderForAdapterPosition(1)).clickLayout.performClick();
        system.rootView.findViewById(R.id.tv_posterlist_submit).performClick();
        returnResult(reports, add);
        assertEquals(2, reports.accountList.size());
        assertEquals("全部账户收益报表", reports.accountList.get(0).getTitle());

        reports.addRuleButton.performClick();
        add = (cn.drarenia.buy.Activity.ReportManager_AddActivity2) Start.settle(reports);
        add.viewPager.setCurrentItem(1);
        Start.settle(add);
        app.detail.list.ReportAddFragment own = Start.fragment(add, app.detail.list.ReportAddFragment.class);
        own.view.findViewById(R.id.submitButton).performClick();
        Start.settle(add);
        assertEquals("请输入规则名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        own.nameInput.setText("我的汇付报表");
        own.firstTypeLayout.getChildAt(1).performClick();
        own.thirdTypeLayout.getChildAt(0).performClick();
        own.view.findViewById(R.id.submitButton).performClick();
        returnResult(reports, add);
        assertEquals(3, reports.accountList.size());
        assertEquals("云商通、汇付", reports.accountList.get(0).getBankCode());
        assertEquals("代理收益", reports.accountList.get(0).getStatus());

        android.widget.ListView list = reports.listView;
        cn.drarenia.buy.view.SwipeLayout row = ((app.activity.list.AccountAdapter.AccountViewHolder)
                list.getAdapter().getView(2, null, list).getTag()).swipeLayout;
        row.getBackView().performClick();
        row.getBackView().performClick();
        Start.settle(reports);
        assertEquals(2, reports.accountList.size());
        reports = (cn.drarenia.buy.Test.KefuManagerActivity) Start.open(cn.drarenia.buy.Test.KefuManagerActivity.class);
        assertEquals(2, reports.accountList.size());
        reports.onRefresh();
        Start.settle(reports);
        assertEquals(2, reports.accountList.size());
    }

    @Test
    public void theOlderAddRuleFormSavesARuleWithTheTypesTheListLoaded() throws Exception {
        AccountTest.logIn("13200000006", "top12345");
        cn.drarenia.buy.Test.KefuManagerActivity reports =
                (cn.drarenia.buy.Test.KefuManagerActivity) Start.open(cn.drarenia.buy.Test.KefuManagerActivity.class);
        reports.addRuleButton.performClick();
        Start.settle(reports).finish();
        cn.drarenia.buy.Activity.ReportManager_AddActivity form =
                (cn.drarenia.buy.Activity.ReportManager_AddActivity) Start.open(cn.drarenia.buy.Activity.ReportManager_AddActivity.class);
        assertEquals(3, form.typeOneLayout.getChildCount());
        form.nameInput.setText("本月订单");
        form.findViewById(R.id.saveRuleNameButton).performClick();
        Start.settle(form);
        assertEquals("请最少选择一个类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        form.typeFourLayout.getChildAt(0).performClick();
        form.findViewById(R.id.saveRuleNameButton).performClick();
        Start.settle(form);
        assertEquals(true, form.isFinishing());
        reports = (cn.drarenia.buy.Test.KefuManagerActivity) Start.open(cn.drarenia.buy.Test.KefuManagerActivity.class);
        assertEquals("本月订单", reports.accountList.get(0).getTitle());
    }
}
