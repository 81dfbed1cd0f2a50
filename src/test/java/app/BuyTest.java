package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.drarenia.buy.Activity.MyChoiceFragment;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import stubs.StandInServer;

/** Buying, paying and the user's orders and agencies against the stand-in server. */
public class BuyTest extends WithStandInServer {

    @Test
    public void agencyHistoryShowsTheNoticeOnceThenListsTheAgenciesByState() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        AccountTest.showMineTab(tabs).findViewById(R.id.joinAgentLayout).performClick();
        MyChoiceFragment history = (MyChoiceFragment) Start.settle(tabs);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_2131296401).performClick();
        Start.settle(history);
        assertEquals(3, history.items.size());

        history.tabAgent.performClick();
        Start.settle(history);
        assertEquals(1, history.items.size());
        assertEquals("北美黑胡桃木", history.items.get(0).getTitle());
        history.tabFinished.performClick();
        Start.settle(history);
        assertEquals(1, history.items.size());
        assertEquals("巴西花梨方料", history.items.get(0).getTitle());

        history.finish();
        AccountTest.showMineTab(tabs).findViewById(R.id.joinAgentLayout).performClick();
        assertEquals("1", Start.settle(tabs).getIntent().getStringExtra("isread"));
    }

    @Test
    public void anAgencyOrdersPageShowsItsDetailsIncomeAndRestocking() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), cn.drarenia.buy.Activity.DailiDetialActivity.class)
                .putExtra("bid", "AG2026110002").putExtra("Channel_type", "HF");
        org.robolectric.android.controller.ActivityController<cn.drarenia.buy.Activity.DailiDetialActivity> shown =
                org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.Activity.DailiDetialActivity.class, open).setup();
        cn.drarenia.buy.Activity.DailiDetialActivity detail = (cn.drarenia.buy.Activity.DailiDetialActivity) Start.settle(shown.get());
        assertEquals("订单代理中", detail.titlestext.getText().toString());
        assertEquals("北美黑胡桃木", detail.nameview.getText().toString());
        assertEquals(3, detail.tabLayout.getTabCount());
        java.util.List<String> texts = Start.texts(detail.getWindow().getDecorView(), new java.util.ArrayList<>());
        assertTrue(texts.toString(), texts.contains("每份订金") && texts.contains("80.00元/份"));
        assertEquals(2, detail.actBeans.size());
        assertTrue(detail.actBeans.get(0).getTime(), detail.actBeans.get(0).getTime().matches("\\d{4}-\\d{2}-\\d{2}"));

        int stockLog = Start.fragment(detail, app.detail.list.ProductStockFragment.class).items.size();
        assertTrue(stockLog > 0);
        // Recreated as after a rotation, the stock log is fetched for the same order.
        assertEquals(stockLog, Start.fragment((cn.drarenia.buy.Activity.DailiDetialActivity) Start.settle(shown.recreate().get()), app.detail.list.ProductStockFragment.class).items.size());
    }

    /**
     * Robolectric's WebView loads no page: the gateway's page (WebFragment.url) is fetched, its 支付
     * link followed as a tap would, and the redirect handed to the app's WebViewClient. Returns the
     * redirect.
     */
    private static String payOnTheGatewaysPage() throws Exception {
        return tapOnTheGatewaysPage("pay");
    }

    /** As payOnTheGatewaysPage, with the page's control of that id ("pay" or "fail"). */
    private static String tapOnTheGatewaysPage(String control) throws Exception {
        return Start.followLink(app.account.WebFragment.url, control, "", app.account.WebFragment.webView);
    }

    @Test
    public void anUnpaidOrderIsCancelledAndAnotherPaidOnTheGatewaysPage() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13400000004", "pay12345");
        AccountTest.showMineTab(tabs).findViewById(R.id.unpaid).performClick();
        cn.drarenia.buy.Activity.MyObligationFragment unpaid = (cn.drarenia.buy.Activity.MyObligationFragment) Start.settle(tabs);
        assertEquals(2, unpaid.orders.size());

        unpaid.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.detailButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Start.settle(unpaid);
        assertEquals(1, unpaid.orders.size());
        assertEquals("老挝大红酸枝", unpaid.orders.get(0).getTitle());

        unpaid.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemButton).performClick();
        cn.drarenia.buy.Activity.MoreMoreActivity gateway = (cn.drarenia.buy.Activity.MoreMoreActivity) Start.settle(unpaid);
        assertTrue(payOnTheGatewaysPage().contains("status=success"));
        assertEquals(cn.drarenia.buy.Activity.MyGaoYongActivity.class, Start.settle(gateway).getClass());
        assertEquals(0, ((cn.drarenia.buy.Activity.MyObligationFragment) Start.settle(
                org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.Activity.MyObligationFragment.class).setup().get())).orders.size());
    }

    @Test
    public void aFailedPaymentClosesTheGatewayAndLeavesTheOrderUnpaid() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        AccountTest.showMineTab(tabs).findViewById(R.id.unpaid).performClick();
        cn.drarenia.buy.Activity.MyObligationFragment unpaid = (cn.drarenia.buy.Activity.MyObligationFragment) Start.settle(tabs);
        unpaid.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemButton).performClick();
        cn.drarenia.buy.Activity.MoreMoreActivity gateway = (cn.drarenia.buy.Activity.MoreMoreActivity) Start.settle(unpaid);

        assertTrue(tapOnTheGatewaysPage("fail").contains("status=fail"));
        Start.settle(gateway);
        assertTrue(gateway.isFinishing());
        assertEquals(2, ((cn.drarenia.buy.Activity.MyObligationFragment) Start.settle(
                org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.Activity.MyObligationFragment.class).setup().get())).orders.size());
    }

    @Test
    public void aPromotionsPageShowsItsTotalsVisitsAndSales() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        AccountTest.showMineTab(tabs).findViewById(R.id.contractLayout).performClick();
        cn.drarenia.buy.Activity.MyGaoYongActivity promoted = (cn.drarenia.buy.Activity.MyGaoYongActivity) Start.settle(tabs);
        int volumeUp = android.view.KeyEvent.KEYCODE_VOLUME_UP;
        org.junit.Assert.assertFalse(promoted.onKeyDown(volumeUp, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, volumeUp)));
        promoted.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mi_root).performClick();
        cn.drarenia.buy.Activity.AboutStoreActivity detail = (cn.drarenia.buy.Activity.AboutStoreActivity) Start.settle(promoted);
        assertEquals("120.00", detail.incomeView.getText().toString());
        assertEquals(2, detail.actList.size());
        assertEquals(1, detail.relatedActs.size());
        java.util.List<String> records = Start.texts(detail.viewPager, new java.util.ArrayList<>());
        assertTrue(records.toString(), records.contains("访客甲") && records.contains("5%") && records.stream().noneMatch(t -> t.contains("SmartRefreshLayout")));
        assertTrue(detail.statusText.getText().toString(), detail.statusText.getText().toString().startsWith("生效时间：2026-"));
    }

    @Test
    public void aPromotionsContractOpensItsPageAndIsSharedOnlyThroughWeChat() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13800000001", "abc12345");
        AccountTest.showMineTab(tabs).findViewById(R.id.contractLayout).performClick();
        cn.drarenia.buy.Activity.MyGaoYongActivity promoted = (cn.drarenia.buy.Activity.MyGaoYongActivity) Start.settle(tabs);
        promoted.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mi_root).performClick();
        android.app.Activity detail = Start.settle(promoted);
        detail.findViewById(R.id.pay_deal).performClick();
        cn.drarenia.buy.Activity.QualityreportActivity contract = (cn.drarenia.buy.Activity.QualityreportActivity) Start.settle(detail);

        contract.itemOneItem.performClick();
        android.app.Activity page = Start.settle(contract);
        assertEquals(cn.drarenia.buy.Activity.CommonWebViewActivity2.class, page.getClass());
        String html = new String(new java.net.URL(page.getIntent().getStringExtra("url")).openStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("老挝大红酸枝") && html.contains("测试用户"));
        contract.itemTowItem.performClick();
        Start.settle(contract);
        assertEquals("您未安装微信不能分享下载", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Opens a product's page as the home grid does, and taps 立即购买. */
    static cn.drarenia.buy.Activity.AdvancedPlayActivity2 buy(String id, String storeType, String title) throws Exception {
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), cn.drarenia.buy.Activity.AdvancedPlayActivity2.class)
                .putExtra("bid", id).putExtra("storetype", storeType).putExtra("rate", "80").putExtra("url", "")
                .putExtra("title", title).putExtra("price", "").putExtra("unit", "立方");
        cn.drarenia.buy.Activity.AdvancedPlayActivity2 product = (cn.drarenia.buy.Activity.AdvancedPlayActivity2) Start.settle(
                org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.Activity.AdvancedPlayActivity2.class, open).setup().get());
        product.buyButton.performClick();
        Start.settle(product);
        return product;
    }

    @Test
    public void anExclusivePromotionIsBoughtPaidOnTheGatewayAndListedOnlyOnce() throws Exception {
        // the mine tab loads the wallets whose balance the buying sheet shows
        AccountTest.showMineTab((MainTabActivity2) AccountTest.logIn("13400000004", "pay12345"));
        cn.drarenia.buy.Activity.AdvancedPlayActivity2 product = buy("101", "1", "缅甸花梨原木");
        assertTrue(product.sheetDialog.isShowing());
        assertEquals("1200.00元", product.totalText.getText().toString());
        product.amountInput.requestFocus();
        product.amountInput.setText("2");
        assertEquals("2400.00元", product.totalText.getText().toString());
        product.sheetView.findViewById(R.id.agreeContract).performClick();
        product.balanceHint.performClick();
        cn.drarenia.buy.Activity.MoreMoreActivity gateway = (cn.drarenia.buy.Activity.MoreMoreActivity) Start.settle(product);
        String payPage = new String(new java.net.URL(app.account.WebFragment.url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(payPage, payPage.contains("应付 ¥2400.00"));

        payOnTheGatewaysPage();
        cn.drarenia.buy.Activity.MyGaoYongActivity promoted = (cn.drarenia.buy.Activity.MyGaoYongActivity) Start.settle(gateway);
        assertTrue(product.isFinishing());
        assertTrue(promoted.items.stream().anyMatch(m -> m.getTitle().equals("缅甸花梨原木") && m.getStatusStr().equals("推广中")));

        cn.drarenia.buy.Activity.AdvancedPlayActivity2 again = buy("101", "1", "缅甸花梨原木");
        assertEquals("推广商品仅可购买一次", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!again.sheetDialog.isShowing());
    }

    @Test
    public void aDistributionProductIsPromotedAtOnceWithItsPoster() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13400000004", "pay12345");
        buy("102", "2", "非洲紫檀板材");
        java.util.List<String> poster = Start.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>());
        assertTrue(poster.toString(), poster.contains("非洲紫檀板材") && poster.contains("微信分享"));
        android.app.Dialog posterDialog = ShadowDialog.getLatestDialog();
        posterDialog.findViewById(R.id.tv_getScreenShot).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("已保存到相册", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        posterDialog.findViewById(R.id.tv_wx_imageShare).performClick();

        AccountTest.showMineTab(tabs).findViewById(R.id.contractLayout).performClick();
        cn.drarenia.buy.Activity.MyGaoYongActivity promoted = (cn.drarenia.buy.Activity.MyGaoYongActivity) Start.settle(tabs);
        assertTrue(promoted.items.stream().anyMatch(m -> m.getTitle().equals("非洲紫檀板材") && m.getStatusStr().equals("推广中")));
    }

    /** Buys one copy on the product's page and waits until the app shows the queue. */
    private static cn.drarenia.buy.Fragment.PaiduiActivity queueFor(String id) throws Exception {
        cn.drarenia.buy.Activity.AdvancedPlayActivity2 product = buy(id, "1", "");
        product.amountInput.setText("1");
        product.sheetView.findViewById(R.id.agreeContract).performClick();
        product.balanceHint.performClick();
        android.app.Activity shown = product;
        for (int i = 0; i < 5 && !(shown instanceof cn.drarenia.buy.Fragment.PaiduiActivity); i++) {
            shown = Start.settle(product);
        }
        return (cn.drarenia.buy.Fragment.PaiduiActivity) shown;
    }

    @Test
    public void aSoldOutPromotionIsQueuedForLeftAndPaidOnceCopiesFreeUp() throws Exception {
        AccountTest.showMineTab((MainTabActivity2) AccountTest.logIn("13400000004", "pay12345"));
        cn.drarenia.buy.Fragment.PaiduiActivity queue = queueFor("126");
        assertEquals("专属推广排队中", queue.title.getText().toString());
        assertTrue(StandInServer.start().queued("126", "10"));
        queue.btn_black.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_black_exit).performClick();
        Start.settle(queue);
        assertTrue(queue.isFinishing());
        assertTrue(!StandInServer.start().queued("126", "10"));

        queue = queueFor("126");
        StandInServer.start().restock("126", 1);
        android.app.Activity shown = queue;
        for (int i = 0; i < 3 && shown == queue; i++) {
            shown = Start.settle(queue);
        }
        assertEquals("机会来啦！", queue.title.getText().toString());
        assertTrue(payOnTheGatewaysPage().contains("status=success"));
        cn.drarenia.buy.Activity.MyGaoYongActivity promoted = (cn.drarenia.buy.Activity.MyGaoYongActivity) Start.settle(shown);
        assertTrue(promoted.items.stream().anyMatch(m -> m.getTitle().equals("松木")));
    }

    @Test
    public void payResultsFollowTheBalanceAndTheRecordsState() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        cn.drarenia.buy.Activity.BuyResultActivity covered = (cn.drarenia.buy.Activity.BuyResultActivity) Start.open(
                cn.drarenia.buy.Activity.BuyResultActivity.class, "Amount", "1200.00", "id", "101");
        assertEquals("去购买>", covered.actionText.getText().toString());
        cn.drarenia.buy.Activity.BuyResultActivity tooMuch = (cn.drarenia.buy.Activity.BuyResultActivity) Start.open(
                cn.drarenia.buy.Activity.BuyResultActivity.class, "Amount", "9000.00", "id", "101");
        assertEquals("重新购买>", tooMuch.actionText.getText().toString());

        cn.drarenia.buy.Activity.PayResultActivity paid = (cn.drarenia.buy.Activity.PayResultActivity) Start.open(
                cn.drarenia.buy.Activity.PayResultActivity.class, "topage", "PayPage", "orderno", "CZ20261201001");
        assertEquals(android.view.View.VISIBLE, paid.Paysuccessimg.getVisibility());
        assertEquals("充值成功，500.00元已到账", paid.msgText.getText().toString());
        cn.drarenia.buy.Activity.PayResultActivity cash = (cn.drarenia.buy.Activity.PayResultActivity) Start.open(
                cn.drarenia.buy.Activity.PayResultActivity.class, "topage", "WithdarwPage", "orderno", "TX20261203003");
        assertEquals("正在处理中...", cash.msgText.getText().toString());

        AccountTest.logIn("13200000006", "top12345");
        cn.drarenia.buy.Activity.PayResultActivity signed = (cn.drarenia.buy.Activity.PayResultActivity) Start.open(
                cn.drarenia.buy.Activity.PayResultActivity.class, "topage", "Signcontract");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Start.settle(signed);
        assertEquals("签署成功", signed.msgText.getText().toString());
        signed.btnPayResultClose.performClick();
        assertTrue(signed.isFinishing());
    }

    @Test
    public void theOrderListPagesFiltersAndSearchesAndAnOrdersNumberIsCopied() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        cn.drarenia.buy.Activity.MyDingdanlistActivity orders = (cn.drarenia.buy.Activity.MyDingdanlistActivity) Start.open(
                cn.drarenia.buy.Activity.MyDingdanlistActivity.class);
        assertEquals(18, orders.messages.size());
        orders.refreshLayout.autoLoadMore();
        Start.settle(orders);
        assertEquals(20, orders.messages.size());

        orders.tabLayout.getTabAt(3).select();
        Start.settle(orders);
        assertEquals(5, orders.messages.size());
        assertTrue(orders.messages.stream().allMatch(m -> m.getStatus() == 3));
        orders.searchEditText.setText("老挝");
        orders.findViewById(R.id.id_2131297789).performClick();
        Start.settle(orders);
        assertEquals(1, orders.messages.size());

        orders.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        cn.drarenia.buy.Activity.DingdanDateActivity detail = (cn.drarenia.buy.Activity.DingdanDateActivity) Start.settle(orders);
        assertEquals("YJ202611010003", detail.orderNumberView.getText().toString());
        detail.findViewById(R.id.order_no_number).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("YJ202611010003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
