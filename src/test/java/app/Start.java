package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import stubs.StandInServer;

/**
 * The start command (see README): starts the stand-in server, launches the manifest's launcher
 * activity, follows the screens the app opens until it settles, prints the screen shown and writes
 * a PNG of it to target/start.png. -Dstart.agree=true taps the agreement dialog's agree button;
 * -Dstart.tab=N then opens the main screen's tab N (0 home, 1 academy, 2 mine);
 * -Dstart.activity=CLASS starts that activity instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Robolectric ends a test with Application.onTerminate, which a device never calls and which
     * GlobalApplication answers by ending the process: the test leaves the emulated process alone.
     */
    @org.junit.After
    public void keepProcess() {
        RuntimeEnvironment.application = null;
    }

    @Test
    public void start() throws Exception {
        StandInServer.start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (System.getProperty("start.activity") != null) {
            launch = new Intent().setClassName(context, System.getProperty("start.activity"));
        }
        Activity activity = settle(launch(launch));
        if (Boolean.getBoolean("start.agree")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog == null ? null : findText(dialog.getWindow().getDecorView(), "同意并继续");
            if (agree != null) {
                agree.performClick();
                activity = settle(activity);
            }
        }
        String tab = System.getProperty("start.tab");
        if (tab != null) {
            android.widget.TabHost host = activity.findViewById(android.R.id.tabhost);
            if (host != null) {
                host.setCurrentTab(Integer.parseInt(tab));
                activity = settle(activity);
            }
        }
        tabsIntoTabWidget(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("SCREEN " + activity.getClass().getName() + (screen == activity.getWindow().getDecorView() ? "" : " (dialog shown)"));
        for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("  text: " + text);
        }
        if (screen != activity.getWindow().getDecorView()) {
            for (String text : texts(screen, new ArrayList<>())) {
                System.out.println("  dialog text: " + text);
            }
        }
        png(screen, new File("target/start.png"));
    }

    static Activity launch(Intent intent) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Robolectric's WebView loads no page: the page is fetched, its link of that id followed (with
     * the query its script would add) as a tap would, and the redirect handed to the WebView's own
     * client. Returns the redirect's address.
     */
    static String followLink(String pageAddress, String id, String addedQuery, android.webkit.WebView webView) throws Exception {
        java.net.URL page = new java.net.URL(pageAddress);
        String html = new String(page.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(html);
        org.junit.Assert.assertTrue(html, link.find());
        java.net.HttpURLConnection tap = (java.net.HttpURLConnection) new java.net.URL(page, link.group(1) + addedQuery).openConnection();
        tap.setInstanceFollowRedirects(false);
        String back = new java.net.URL(page, tap.getHeaderField("Location")).toString();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, back);
        return back;
    }

    /** Starts a screen that nothing in the app starts, as Android would with these extras. */
    static Activity open(Class<?> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return settle(launch(intent));
    }

    /** Destroys the screen as Android does once it is left, and tells whether the receiver still hears SMS. */
    static boolean hearsSmsAfterDestroy(Activity activity, android.content.BroadcastReceiver receiver) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("android.provider.Telephony.SMS_RECEIVED")).contains(receiver);
    }

    /** The activity's fragment of that type. */
    static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Runs the main looper, starting each activity the app asks for, until nothing changes for a while. */
    static Activity settle(Activity activity) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = launch(next);
                quiet = 0;
            } else {
                quiet++;
            }
            Thread.sleep(50);
        }
        return activity;
    }

    /**
     * Robolectric's TabHost shadow adds each tab's indicator to the TabHost itself; a device puts
     * it in the TabWidget. The indicators are moved there so the screen is laid out as on a device.
     */
    static void tabsIntoTabWidget(View view) {
        if (view instanceof android.widget.TabHost) {
            android.widget.TabHost host = (android.widget.TabHost) view;
            android.widget.TabWidget widget = host.getTabWidget();
            for (int i = host.getChildCount() - 1; i >= 0; i--) {
                View child = host.getChildAt(i);
                if (!(child instanceof ViewGroup) || ((ViewGroup) child).findViewById(android.R.id.tabs) == null) {
                    host.removeViewAt(i);
                    child.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    widget.addView(child, 0);
                }
            }
            host.requestLayout();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabsIntoTabWidget(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void png(View view, File file) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + file.getPath() + " " + width + "x" + height);
    }
}
