package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.HttpHelper;
import cn.drarenia.buy.MainActivity;
import cn.drarenia.buy.MainTabActivity2;
import stubs.StandInServer;

/** The app's start: agreement, routing to the main tabs, and the rules the start rests on. */
public class StartTest extends WithStandInServer {

    @Test
    public void firstLaunchShowsTheAgreementAndAgreeingOpensTheHomeTabWithServerData() throws Exception {
        Activity main = Start.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        List<String> texts = Start.texts(agreement.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("服务协议和隐私政策"));

        Start.findText(agreement.getWindow().getDecorView(), "同意并继续").performClick();
        Activity shown = Start.settle(main);

        assertEquals(MainTabActivity2.class, shown.getClass());
        List<String> home = Start.texts(shown.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(home.toString(), home.contains("缅甸花梨原木") || home.contains("木材基础知识"));
        assertEquals(1, main.getSharedPreferences("phone", Context.MODE_PRIVATE).getInt("version", -1));
        // Back twice leaves by moving the app to the back: the tabs stay for its return
        for (int i = 0; i < 2; i++) {
            shown.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            shown.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        assertEquals("再按一次退出", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(shown.isFinishing());
        // the server offers the installed version: no update dialog follows the agreement
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(
                d -> d.isShowing() && Start.texts(d.getWindow().getDecorView(), new ArrayList<>()).contains("V1.0")));
    }

    @Test
    public void withoutNetworkALaterLaunchOpensTheMainTabsAfterOneAndAHalfSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("phone", Context.MODE_PRIVATE).edit().putInt("version", 1).commit();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTabActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLaunchOpensTheGestureLoginWhenTheLastAccountHasALock() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("phone", Context.MODE_PRIVATE).edit().putInt("version", 1).commit();
        context.getSharedPreferences("person_info", Context.MODE_PRIVATE).edit().putString("real_id", "7").commit();
        context.getSharedPreferences("acc_info", Context.MODE_PRIVATE).edit()
                .putString("accinfo", "[{\"real_id\":\"3\"},{\"real_id\":\"7\",\"lockpwd\":\"[0,1,2,5]\"}]").commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(main).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(cn.drarenia.buy.Activity.GestureLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("phone"));
    }

    @Test
    public void skippingTheGuideSyncsTheServerClockThenOpensTheMainTabs() throws Exception {
        app.util.AppState.timeDiff = Integer.MIN_VALUE;
        Activity welcome = Robolectric.buildActivity(cn.drarenia.buy.WelcomeActivity.class).setup().get();
        welcome.findViewById(cn.drarenia.buy.R.id.btn_skip_guide).performClick();
        Activity shown = Start.settle(welcome);

        assertEquals(MainTabActivity2.class, shown.getClass());
        assertTrue(app.util.AppState.timeDiff != Integer.MIN_VALUE);
    }

    @Test
    public void aSignedAnswerIsTakenOnlyWhileItsDataMatchesTheSignature() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject data = new JsonObject();
        data.addProperty("balance", "100.00");
        JsonObject answer = StandInServer.start().signed("1", "ok", data);
        assertNotNull(HttpHelper.handleResponse(answer.deepCopy(), activity, "WALLET"));

        answer.getAsJsonObject("data").addProperty("balance", "999.00");
        assertNull(HttpHelper.handleResponse(answer, activity, "WALLET"));
    }

    @Test
    public void theAdvertRowLaysOutItsTwoViewsAndSwitchesThemEachStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        cn.drarenia.buy.view.JDAdverView row = new cn.drarenia.buy.view.JDAdverView(activity);
        activity.setContentView(row);
        row.setAdapter(new app.ui.misc.AdverViewFactory());
        assertEquals(2, row.getChildCount());
        android.view.View first = row.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(1, row.scrollDistance);
        assertEquals(first, row.getChildAt(1));
    }

    @Test
    public void theTestScreenStartsAsAndroidWouldFillsItsRingsAndCountsDown() throws Exception {
        cn.drarenia.buy.TestActivity test = (cn.drarenia.buy.TestActivity) Start.open(cn.drarenia.buy.TestActivity.class);
        assertTrue(Start.texts(test.getWindow().getDecorView(), new ArrayList<>()).contains("代理测试"));
        assertEquals(100f, test.progress1, 0f);
        test.countDownProgress1.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(test.countDownProgress1.remainingTime < 5000);
        test.findViewById(cn.drarenia.buy.R.id.textView).performClick();
        assertEquals("用户协议", shadowOf(test).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void theBankChoiceStartsAsAndroidWouldAndShowsNoBankBeforeAListIsLoaded() throws Exception {
        app.util.AppState.placeList.clear();
        cn.drarenia.buy.Activity.RealNameRegist.ChooseBank banks = (cn.drarenia.buy.Activity.RealNameRegist.ChooseBank)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.ChooseBank.class);
        assertTrue(Start.texts(banks.getWindow().getDecorView(), new ArrayList<>()).contains("支持银行"));
        assertEquals(android.view.View.VISIBLE, banks.emptyView.getVisibility());
    }

    @Test
    public void theAgencyRecordsStartAsAndroidWouldAndCloseFromTheirBackButton() throws Exception {
        Activity records = Start.open(cn.drarenia.buy.Activity.DaililistActivity.class);
        assertTrue(Start.texts(records.getWindow().getDecorView(), new ArrayList<>()).contains("代理记录"));
        records.findViewById(cn.drarenia.buy.R.id.ll_back).performClick();
        assertTrue(records.isFinishing());
    }
}
