package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppState;
import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.MainTabActivity2;
import stubs.StandInServer;

/** The account jobs against the stand-in server, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /** See Start: Robolectric's Application.onTerminate would end the test process. */
    @After
    public void keepProcess() {
        RuntimeEnvironment.application = null;
    }

    /** Types the phone and password, taps login and agrees to the terms the dialog shows. */
    private static Activity logIn(String phone, String password) throws Exception {
        LoginActivity login = (LoginActivity) Start.settle(Robolectric.buildActivity(LoginActivity.class).setup().get());
        login.phoneInput.setText(phone);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        Start.findText(terms.getWindow().getDecorView(), "同意并继续").performClick();
        return Start.settle(login);
    }

    @Test
    public void loggingInWithPhoneAndPasswordOpensTheMainTabsAsThatUser() throws Exception {
        Activity shown = logIn("13800000001", "abc12345");

        assertEquals(MainTabActivity2.class, shown.getClass());
        assertTrue(AppState.isLogin);
        assertEquals("7", shown.getSharedPreferences("person_info", Context.MODE_PRIVATE).getString("real_id", ""));
        ((MainTabActivity2) shown).tabHost.setCurrentTab(2);
        shown = Start.settle(shown);
        assertTrue(Start.texts(shown.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("测试用户"));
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
