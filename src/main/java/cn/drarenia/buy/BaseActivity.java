/*
 * Sets up the app's screens. onCreate requests a no-title window and sets status-bar dark-icon
 * flags by reflecting on vendor window classes, and any failure is swallowed. It then picks a
 * status bar height from a notch size, a fixed value or the platform dimension. getResources pins
 * the font scale to 1 on every call, and onConfigurationChanged calls it again. A Handler shows or
 * hides a loading dialog with a GIF, keyed on Message.arg1, and onDestroy runs its hide branch
 * directly.
 */
package cn.drarenia.buy;

import android.view.ViewGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppState;

import common.util.ToastUtils;

import cn.drarenia.buy.global.GlobalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import pl.droidsonroids.gif.GifDrawable;

import pl.droidsonroids.gif.GifImageView;

/**
 * Base for app screens. It adds each instance to GlobalApplication's activity list, pins the font
 * scale to 1, sets status-bar flags through reflection and stores a status bar height in
 * AppState.statusBarHeight.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Built in onCreate and dismissed in onDestroy if showing; the loading Handler uses its own
     * separate dialog, not this one.
     */
    public AlertDialog loadingDialog;
    /**
     * Set only when the Handler shows its dialog; the arg1 222 branch needs it non-null before it
     * dismisses anything.
     */
    public GifImageView gifLoading;
    public GifDrawable loadingGif;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * messages run on that thread.
     */
    public Handler loadingHandler = new Handler() {
        // Created on the first arg1 111 message and reused afterwards, so successive 111 messages
        // act on one dialog.
        public AlertDialog dialog;

        @Override
        public void handleMessage(Message msg) {
            // arg1 selects the action; any value other than 111 or 222 is ignored.
            switch (msg.arg1) {
                case 111:
                    try {
                        if (dialog == null) {
                            dialog = new AlertDialog.Builder(BaseActivity.this, R.style.Theme_AppCompat_Light_NoActionBar).create();
                        }
                        // Acts as a toggle: a 111 while hidden shows the dialog (unless the
                        // activity is finishing), and a 111 while showing cancels it.
                        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
                            dialog.show();
                            // Setting this right after show() stops back presses from closing the
                            // dialog until the 5000 ms task below turns cancelling back on.
                            dialog.setCancelable(false);
                            Window window = dialog.getWindow();
                            dialog.getWindow().setDimAmount(0);
                            // The window content is replaced after show(), so the loading layout
                            // takes the place of the AlertDialog's own views.
                            window.setContentView(R.layout.loading);
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            window.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout mscrollView = (LinearLayout) window.findViewById(R.id.f);
                            gifLoading = (GifImageView) window.findViewById(R.id.image);
                            gifLoading.setImageResource(R.drawable.qqq);
                            // If the drawable is not a GifDrawable, the cast throws, the empty
                            // catch swallows it, and the dialog stays up with no animation.
                            loadingGif = (GifDrawable) gifLoading.getDrawable();
                            Handler handler4 = new Handler();
                            // Posting with a 1 ms delay starts the animation in a later message,
                            // after this show sequence has finished.
                            handler4.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingGif.start();
                                }
                            }, 1);
                            Handler handler1 = new Handler();
                            handler1.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setCancelable(true);
                                }
                            }, 5000);
                        } else if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 222:
                    try {
                        // Dismisses only a dialog that got as far as finding its GIF view, and
                        // stops the animation only if it is running.
                        if (dialog != null && gifLoading != null && dialog.isShowing()) {
                            dialog.dismiss();
                            if (loadingGif != null && loadingGif.isRunning()) {
                                loadingGif.stop();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Uses the application context, so it can be called statically from any screen. It returns
     * false when the context is null or there is no active network.
     */
    public static boolean isNetworkAvailable() {
        boolean Available = false;
        Context context = GlobalApplication.appContext.getApplicationContext();
        if (context != null) {
            ConnectivityManager manage = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manage.getActiveNetworkInfo();
            if (info != null) {
                Available = info.isAvailable();
            }
        }
        return Available;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppCompat needs window features requested before content is set, so subclasses must call
        // super.onCreate before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        GlobalApplication.getInstance().activities.add(this);
        this.loadingDialog = new AlertDialog.Builder(BaseActivity.this, R.style.ThemeNoTitle).create();
        new AlertDialog.Builder(BaseActivity.this, R.style.ThemeNoTitle).create();
        Window window = getWindow();
        if (window != null) {
            // Reads a vendor extra-flag constant and passes it as both the value and the mask to
            // setExtraFlags. Where the class or method is missing, the exception is swallowed and
            // the window is left as it was.
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{int.class, int.class});
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } catch (Exception e) {
            }
        }
        Window window2 = this.getWindow();
        if (window2 != null) {
            try {
                WindowManager.LayoutParams lp = window2.getAttributes();
                // Reads a private dark-icon bit and ORs it into the private flag field of a copy
                // of the attributes. setAttributes is needed because changes to that object are
                // not applied until it is passed back.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // OR keeps any bits already set in the field.
                value |= bit;
                meizuFlags.setInt(lp, value);
                window2.setAttributes(lp);
            } catch (Exception ignored) {
            }
        }
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height is only computed when the platform defines status_bar_height; otherwise
        // AppState.statusBarHeight keeps its earlier value.
        if (resourceId > 0) {
            // Height order: the notch height from the first vendor utility if it reports a notch;
            // else 60 if the second vendor feature check passes; else 80 if the package feature
            // flag exists; else the platform dimension.
            boolean ret = false;
            try {
                ClassLoader cl = getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                ret = (boolean) get.invoke(HwNotchSizeUtil);
            } catch (ClassNotFoundException ignored) {
                Log.e("test", "hasNotchInScreen ClassNotFoundException");
            } catch (NoSuchMethodException ignored) {
                Log.e("test", "hasNotchInScreen NoSuchMethodException");
            } catch (Exception ignored) {
                Log.e("test", "hasNotchInScreen Exception");
            } catch (Throwable ignored) {
            } finally {
                // Runs from finally, so a failed lookup leaves ret false and falls through to the
                // other checks.
                if (ret) {
                    // Defaults to zeros, so if getNotchSize fails the height becomes 0.
                    int[] ret2 = new int[]{0, 0};
                    try {
                        ClassLoader cl = getClassLoader();
                        Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                        ret2 = (int[]) get.invoke(HwNotchSizeUtil);
                    } catch (ClassNotFoundException ignored) {
                        Log.e("test", "getNotchSize ClassNotFoundException");
                    } catch (NoSuchMethodException ignored) {
                        Log.e("test", "getNotchSize NoSuchMethodException");
                    } catch (Exception ignored) {
                        Log.e("test", "getNotchSize Exception");
                    } catch (Throwable ignored) {
                    } finally {
                        // Element 1 of the returned size array is used as the height.
                        statusBarHeight = ret2[1];
                    }
                } else {
                    //判断vivo是否有刘海屏
                    boolean ret1 = false;
                    try {
                        ClassLoader cl = getClassLoader();
                        Class ftFeature = cl.loadClass("android.util.FtFeature");
                        Method get = ftFeature.getMethod("isFeatureSupport", int.class);
                        ret1 = (boolean) get.invoke(ftFeature, 0x00000020);
                    } catch (ClassNotFoundException ignored) {
                        Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
                    } catch (NoSuchMethodException ignored) {
                        Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
                    } catch (Exception ignored) {
                        Log.e("Notch", "hasNotchAtVivo Exception");
                    } catch (Throwable ignored) {
                    } finally {
                        // Example: with neither feature present and status_bar_height at 24dp on a
                        // density-3 screen, the height is 72 px.
                        statusBarHeight = ret1 ? 60 : (getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism") ? 80 : getResources().getDimensionPixelSize(resourceId));
                    }
                }
            }
            AppState.statusBarHeight = statusBarHeight;
        }
    }

    @Override
    public Resources getResources() {
        // Called on every resource access, including the two in onCreate. If the system font scale
        // is, for example, 1.3, it writes 1 into the shared Configuration, so text in sp renders
        // as it would at normal size.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;  //设置正常字体大小的倍数
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Resetting the scale before super handles the change keeps the new configuration from
        // bringing the larger text back.
        if (config.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(config);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // runOnUiThread runs at once on the UI thread. Calling handleMessage directly runs the
        // hide branch now instead of queueing it behind a destroyed activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();

                }
                Message msg = Message.obtain();
                msg.arg1 = 222;
                loadingHandler.handleMessage(msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 112 shows a toast about install permission.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                else {

                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                break;
            case 112:
                ToastUtils.showToast("获取安装权限");
                return;
        }
    }

    /**
     * Bound to the creating thread; keepAliveTask posts onto it.
     */
    public Handler delayHandler = new Handler();
    // Reschedules itself every eight minutes
    public Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Once posted, the task only posts itself again, so one callback stays pending on
                // delayHandler until it is removed.
                delayHandler.postDelayed(keepAliveTask, 480000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        boolean isConnected = isNetworkAvailable();
        if (isConnected) {

        } else {

        }
    }

}
