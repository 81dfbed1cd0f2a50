package app;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.drarenia.buy.Activity.ReportManagerActivity;
import cn.drarenia.buy.Activity.ReportManager_detailActivity;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import stubs.StandInServer;

/** The user home's figures and yearly statistics, and the report rules, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /** See Start: Robolectric's Application.onTerminate would end the test process. */
    @After
    public void keepProcess() {
        RuntimeEnvironment.application = null;
    }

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
        assertEquals("￥5667.00", home.teamText.getText().toString());
        assertEquals("￥75.00", home.balanceText.getText().toString());
        assertEquals("￥500.00", home.orderText.getText().toString());
        assertEquals(2, home.attrList.size());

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
}
