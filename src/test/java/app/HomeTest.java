package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.util.AppState;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;

/** Home, products and courses against the stand-in server, driven as a user would. */
public class HomeTest extends WithStandInServer {

    @Test
    public void theMineTabShowsTheUsersRoleWalletAndUnpaidOrdersAndOpensThem() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        Activity mine = AccountTest.showMineTab(tabs);
        List<String> texts = Start.texts(mine.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("推广用户") && texts.contains("推广员"));
        assertTrue(texts.toString(), texts.contains("您共有2笔订单待付款，请前往支付"));
        assertEquals("5000.00", AppState.balance);
        assertEquals("12.00", AppState.totalAmount);

        mine.findViewById(R.id.unpaid).performClick();
        Activity unpaid = Start.settle(tabs);
        assertEquals(cn.drarenia.buy.Activity.MyObligationFragment.class, unpaid.getClass());
        assertEquals(2, ((cn.drarenia.buy.Activity.MyObligationFragment) unpaid).orders.size());
        mine.findViewById(R.id.joinAgentLayout).performClick();
        assertEquals(cn.drarenia.buy.Activity.MyChoiceFragment.class, Start.settle(tabs).getClass());
    }

    @Test
    public void theHomeFeedPagesItsProductsAndItsTilesLeadOn() throws Exception {
        // as in a new process: AppState's statics outlive a test, and a loaded list skips the banners
        AppState.isUploading = false;
        Activity main = Start.settle(org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.MainActivity.class).setup().get());
        AccountTest.tapInLatestDialog("同意并继续");
        MainTabActivity2 tabs = (MainTabActivity2) Start.settle(main);
        app.account.HomePageFragment home = Start.fragment(tabs, app.account.HomePageFragment.class);
        assertEquals(21, home.items.size());
        home.adapter.gridView.getAdapter().getView(0, null, home.adapter.gridView).findViewById(R.id.container).performClick();
        cn.drarenia.buy.Fragment.RealTimePlayActivity course = (cn.drarenia.buy.Fragment.RealTimePlayActivity) Start.settle(tabs);
        assertEquals("木材基础知识", course.firstText.getText().toString());

        home.refreshLayout.autoLoadMore();
        Start.settle(tabs);
        assertEquals(27, home.items.size());
        assertEquals("松木", home.items.get(26).getTitle());

        app.activity.list.HomeAdapter.BannerViewHolder tiles =
                (app.activity.list.HomeAdapter.BannerViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0);
        tiles.promoteEntry.performClick();
        assertEquals(cn.drarenia.buy.Activity.LoginActivity.class, Start.settle(tabs).getClass());
        tiles.woodKnowledgeEntry.performClick();
        Start.settle(tabs);
        assertEquals(1, tabs.tabHost.getCurrentTab());

    }

    @Test
    public void forALoggedInUserTheHomeTilesOpenPromotedGoodsTheOpenCourseAndTasks() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        app.account.HomePageFragment home = Start.fragment(tabs, app.account.HomePageFragment.class);
        app.activity.list.HomeAdapter.BannerViewHolder tiles =
                (app.activity.list.HomeAdapter.BannerViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0);

        tiles.promoteEntry.performClick();
        cn.drarenia.buy.Activity.MyGaoYongActivity promoted = (cn.drarenia.buy.Activity.MyGaoYongActivity) Start.settle(tabs);
        assertEquals(2, promoted.items.size());
        assertEquals("缅甸花梨原木", promoted.items.get(0).getTitle());
        tiles.courseEntry.performClick();
        assertEquals(cn.drarenia.buy.Fragment.PublicClassActivity.class, Start.settle(tabs).getClass());
        tiles.taskEntry.performClick();
        assertEquals(cn.drarenia.buy.Activity.TaskActivity.class, Start.settle(tabs).getClass());
    }

    /** Scrolls the home feed to the product at that row, taps it, and returns the screen shown after. */
    private static Activity tapProduct(MainTabActivity2 tabs, int row) throws Exception {
        app.account.HomePageFragment home = Start.fragment(tabs, app.account.HomePageFragment.class);
        home.recyclerView.scrollToPosition(row);
        Start.settle(tabs);
        ((app.activity.list.HomeAdapter.ProductViewHolder) home.recyclerView.findViewHolderForAdapterPosition(row)).itemLayout.performClick();
        return Start.settle(tabs);
    }

    @Test
    public void aPromoterOpensADistributedProductButIsToldAnExclusiveOneNeedsAnAgent() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        app.account.HomePageFragment home = Start.fragment(tabs, app.account.HomePageFragment.class);
        assertEquals("缅甸花梨原木", home.items.get(1).getTitle());
        home.recyclerView.scrollToPosition(1);
        Start.settle(tabs);
        long endTime = home.items.get(1).getEndTime();
        Start.settle(tabs);
        assertTrue(home.items.get(1).getEndTime() < endTime);

        tapProduct(tabs, 1);
        assertEquals("抱歉，您还未成为代理商", org.robolectric.Shadows.shadowOf(
                org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        Activity product = tapProduct(tabs, 2);
        assertEquals(cn.drarenia.buy.Activity.AdvancedPlayActivity2.class, product.getClass());
        assertEquals("102", product.getIntent().getStringExtra("bid"));
        assertEquals("非洲紫檀板材", product.getIntent().getStringExtra("title"));
    }

    @Test
    public void aSeniorPromoterOpensAnExclusiveProductWithoutAPrompt() throws Exception {
        Activity product = tapProduct((MainTabActivity2) AccountTest.logIn("13100000007", "sen12345"), 1);
        assertEquals(cn.drarenia.buy.Activity.AdvancedPlayActivity2.class, product.getClass());
        assertEquals("缅甸花梨原木", product.getIntent().getStringExtra("title"));
    }

    @Test
    public void anOrdinaryBuyerOpeningADistributedProductIsAskedToBecomeAPromoter() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13800000001", "abc12345");
        tapProduct(tabs, 2);
        assertEquals("为保障你的推广权益，请先成为推广员", org.robolectric.Shadows.shadowOf(
                org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        AccountTest.tapInLatestDialog("成为推广员");
        assertEquals(cn.drarenia.buy.Activity.RealName_JoinActivity2.class, Start.settle(tabs).getClass());
    }

    @Test
    public void aProductsPageShowsItsDetailAndLeadsToTheUnpaidOrders() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), cn.drarenia.buy.Activity.AdvancedPlayActivity2.class)
                .putExtra("bid", "105").putExtra("storetype", "2").putExtra("rate", "50").putExtra("url", "")
                .putExtra("title", "巴西花梨方料").putExtra("price", "2400.00").putExtra("unit", "立方");
        cn.drarenia.buy.Activity.AdvancedPlayActivity2 product = (cn.drarenia.buy.Activity.AdvancedPlayActivity2) Start.settle(
                org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.Activity.AdvancedPlayActivity2.class, open).setup().get());
        List<String> texts = Start.texts(product.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("巴西花梨方料") && texts.contains("88立方") && texts.contains("深圳仓") && texts.contains("204×34 cm"));

        assertTrue(texts.toString(), texts.contains("您共有2笔订单待付款，请前往支付"));
        product.shareLayout2.performClick();
        assertEquals(cn.drarenia.buy.Activity.MyObligationFragment.class, Start.settle(product).getClass());
    }

    @Test
    public void theAcademyPagesACategorysCoursesAndOpensOne() throws Exception {
        Activity main = Start.settle(org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.MainActivity.class).setup().get());
        AccountTest.tapInLatestDialog("同意并继续");
        MainTabActivity2 tabs = (MainTabActivity2) Start.settle(main);
        tabs.tabHost.setCurrentTab(1);
        Start.settle(tabs);
        app.account.HomeFragment academy = Start.fragment(tabs, app.account.HomeFragment.class);
        app.classes.fragment.HomeCourseFragment woods = (app.classes.fragment.HomeCourseFragment) academy.pageFragments.get(0);
        assertEquals("1", woods.categoryId);
        assertEquals(20, woods.courseList.size());

        woods.refreshLayout.autoLoadMore();
        Start.settle(tabs);
        assertEquals(23, woods.courseList.size());
        woods.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        Activity course = Start.settle(tabs);
        assertEquals(cn.drarenia.buy.Fragment.RealTimePlayActivity2.class, course.getClass());
        assertEquals(woods.courseList.get(0).getBid(), course.getIntent().getStringExtra("bid"));
        course.finish();
        academy.viewPager.setCurrentItem(1);
        Start.settle(tabs);
        app.classes.fragment.HomeCourseFragment skills = (app.classes.fragment.HomeCourseFragment) academy.pageFragments.get(1);

        assertTrue(Start.texts(skills.recyclerView.findViewHolderForAdapterPosition(1).itemView, new java.util.ArrayList<>()).contains("推广员入门十问"));
    }

    /** Opens a course's page as the academy's list does. */
    private static cn.drarenia.buy.Fragment.RealTimePlayActivity2 openCourse(String id, String type) throws Exception {
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), cn.drarenia.buy.Fragment.RealTimePlayActivity2.class)
                .putExtra("bid", id).putExtra("type", type);
        return (cn.drarenia.buy.Fragment.RealTimePlayActivity2) Start.settle(
                org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.Fragment.RealTimePlayActivity2.class, open).setup().get());
    }

    @Test
    public void aCourseShowsItsTextOrPlaysItsVideoAndCountsTheView() throws Exception {
        cn.drarenia.buy.Fragment.RealTimePlayActivity2 text = openCourse("201", "0");
        assertEquals("红木的鉴别方法", text.firstText.getText().toString());
        assertEquals("101", text.thirdText.getText().toString());
        assertTrue(org.robolectric.Shadows.shadowOf(text.detailWebView).getLastLoadDataWithBaseURL().data.contains("本课介绍木材"));
        assertEquals(3, text.actList.size());
        assertTrue(text.actList.stream().noneMatch(c -> "201".equals(c.getBid())));

        cn.drarenia.buy.Fragment.RealTimePlayActivity2 video = openCourse("207", "1");
        assertEquals("视频课程：紫檀的识别与保养（1）", video.fourthText.getText().toString());
        assertTrue(video.videoPlayer.isInPlayingState());
        assertEquals("102", openCourse("201", "0").thirdText.getText().toString());
    }

    @Test
    public void searchFindsTheCategorysCoursesByWordAndKeepsAHistoryThatCanBeCleared() throws Exception {
        Activity main = Start.settle(org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.MainActivity.class).setup().get());
        AccountTest.tapInLatestDialog("同意并继续");
        MainTabActivity2 tabs = (MainTabActivity2) Start.settle(main);
        // a new process: the academy, which loads the categories search shows as its tabs, has not been opened
        app.util.AppState.categoryList.clear();
        tabs.findViewById(R.id.bg_et_search_goods).performClick();
        cn.drarenia.buy.Activity.SearchActivity search = (cn.drarenia.buy.Activity.SearchActivity) Start.settle(tabs);

        search.searchEditText.setText("紫檀");
        search.findViewById(R.id.clearButton).performClick();
        Start.settle(search);
        assertEquals(2, search.productList.size());
        assertTrue(search.productList.stream().allMatch(c -> c.getTitle().contains("紫檀")));
        assertEquals("紫檀", search.historyList.get(0).getName());
        assertTrue(search.getSharedPreferences("search", 0).getString("list", "").contains("紫檀"));

        search.findViewById(R.id.border_lin_layout).performClick();
        search.clearHistoryText.performClick();
        assertEquals(0, search.historyList.size());
        assertEquals(null, search.getSharedPreferences("search", 0).getString("list", null));
    }

    @Test
    public void favouritesAreListedSearchedOpenedAndRemovedTogether() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        AccountTest.showMineTab(tabs).findViewById(R.id.taskCenterLayout3).performClick();
        cn.drarenia.buy.Activity.ChooseBale_shopActivity favourites = (cn.drarenia.buy.Activity.ChooseBale_shopActivity) Start.settle(tabs);
        assertEquals(5, favourites.products.size());

        favourites.searchEdit.setText("花梨");
        favourites.findViewById(R.id.search_button).performClick();
        Start.settle(favourites);
        assertEquals(2, favourites.products.size());
        favourites.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_fav).performClick();
        Activity product = Start.settle(favourites);
        assertEquals(cn.drarenia.buy.Activity.AdvancedPlayActivity2.class, product.getClass());
        assertEquals("101", product.getIntent().getStringExtra("bid"));

        favourites.editButton.performClick();
        favourites.selectAllToggle.performClick();
        favourites.cancelFavButton.performClick();
        Start.settle(favourites);
        assertEquals(3, favourites.products.size());
        assertTrue(favourites.products.stream().noneMatch(f -> f.getTitle().contains("花梨")));
    }

    @Test
    public void bestSellersPageTheHottestProductsAndOpenOne() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        cn.drarenia.buy.Activity.MyYouXuanActivity best = (cn.drarenia.buy.Activity.MyYouXuanActivity) Start.settle(
                org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.Activity.MyYouXuanActivity.class).setup().get());
        assertEquals(6, best.messages.size());
        assertEquals("非洲紫檀板材", best.messages.get(0).getTitle());

        best.refreshLayout.autoLoadMore();
        Start.settle(best);
        assertEquals(11, best.messages.size());
        best.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_2131297169).performClick();
        Activity product = Start.settle(best);
        assertEquals(cn.drarenia.buy.Activity.AdvancedPlayActivity2.class, product.getClass());
        assertEquals("102", product.getIntent().getStringExtra("bid"));
    }

    /** Opens the agency page of a product as the product page's list of more promotions does. */
    private static cn.drarenia.buy.Activity.AdvancedPlayActivity3 openAgencyPage(String id) throws Exception {
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), cn.drarenia.buy.Activity.AdvancedPlayActivity3.class)
                .putExtra("bid", id).putExtra("title", "东非黑黄檀").putExtra("price", "1450.00").putExtra("unit", "立方");
        return (cn.drarenia.buy.Activity.AdvancedPlayActivity3) Start.settle(
                org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.Activity.AdvancedPlayActivity3.class, open).setup().get());
    }

    @Test
    public void anAgencyPageListsMorePromotionsKeepsTheProductOnceAndCallsTheSeller() throws Exception {
        AccountTest.logIn("13800000001", "abc12345");
        cn.drarenia.buy.Activity.AdvancedPlayActivity3 agency = openAgencyPage("106");
        assertEquals("示例木业3号仓", agency.actLogoText.getText().toString());
        assertEquals(16, agency.actList.size());
        agency.refreshLayout.autoLoadMore();
        Start.settle(agency);
        assertEquals(25, agency.actList.size());

        agency.buyButton.performClick();
        Start.settle(agency);
        assertEquals("收藏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        agency.buyButton.performClick();
        Start.settle(agency);
        assertEquals("您已收藏过该商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        org.robolectric.Shadows.shadowOf(agency.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        agency.detailButton.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals("tel:400-000-0000", org.robolectric.Shadows.shadowOf(agency).getNextStartedActivity().getData().toString());
    }

    @Test
    public void anOrdinaryBuyerIsSentToBecomeAPromoterFromAnAgencyPage() throws Exception {
        AccountTest.showMineTab((MainTabActivity2) AccountTest.logIn("13800000001", "abc12345"));
        cn.drarenia.buy.Activity.AdvancedPlayActivity3 agency = openAgencyPage("106");
        agency.findViewById(R.id.btn_copy).performClick();
        assertEquals(cn.drarenia.buy.Activity.RealName_JoinActivity2.class.getName(),
                org.robolectric.Shadows.shadowOf(agency).getNextStartedActivity().getComponent().getClassName());
    }
}
