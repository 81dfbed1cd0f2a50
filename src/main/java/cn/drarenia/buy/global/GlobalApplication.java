/*
 * Holds process-wide state in static fields and, at startup, captures the package manager,
 * main-thread id and handler, initializes the YKF SDK, and starts a background task that copies
 * area rows from the local database into memory and into AppState. Other code reaches this object
 * through getInstance or the static fields. The constructor must run before onCreate because
 * onCreate reads instance. The memory callbacks clear the Fresco image pipeline caches, and
 * exitApp finishes each tracked activity before ending the process.
 */
package cn.drarenia.buy.global;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;

import common.util.DBHelper;

import app.helper.TextHelper;
import app.util.AppState;

import cn.drarenia.buy.bean.ActBean2;
import cn.drarenia.buy.bean.AreaBean;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.google.gson.Gson;
import com.moor.imkf.utils.YKFUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GlobalApplication extends Application {

    public static PackageManager packageManager;
    public static String packageName;
    /**
     * Set in the constructor, which Android runs before onCreate, so onCreate can use it.
     */
    public static GlobalApplication instance;
    public static GlobalApplication singleton;
    public static IWXAPI wxApi;

    public static int threadId;//主线程id值
    public static Handler mainHandler;//主线程的handler
    public static Context appContext;
    /**
     * Activities that exitApp finishes; null entries are skipped there.
     */
    public List<Activity> activities = new LinkedList<Activity>();
    /**
     * Filled by AreaLoadTask on its background thread, then copied into AppState.areaList.
     */
    public List<AreaBean> areas = new ArrayList<AreaBean>();

    public static final String TAG = GlobalApplication.class.getSimpleName();
    public static String placeholder = "";
    public static String cachedName = null;

    /**
     * Opened and closed by AreaLoadTask.
     */
    public SQLiteDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext =getApplicationContext();

        packageManager = instance.getPackageManager();
        packageName = instance.getPackageName();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        appContext = getApplicationContext();
        threadId = Process.myTid();//获得当前的线程的id值
        // A Handler built with no Looper binds to the calling thread's looper; onCreate runs on
        // the main thread, so posted work runs there.
        mainHandler = new Handler();//获得一个主线程的handler
        YKFUtils.init(this); // YKFSDK初始化
        //加载省市
        new Thread(new AreaLoadTask()).start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //手机版本在7.0以上
            // The builder has no detections enabled, so on Android 7.0 and above this replaces the
            // process VM policy with an empty one.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    public GlobalApplication() {
        this.instance = this;
    }

    /**
     * On the first call this copies instance into singleton, so both fields refer to the same
     * object; the result is null if called before the constructor has run.
     */
    public static synchronized GlobalApplication getInstance() {
        if (singleton == null) {
            singleton = instance;
        }
        return singleton;
    }

    /**
     * 创建和注册到微信的链接
     */
    public static IWXAPI createWxApi() {
        // Creates the API on the application context and registers the app ID. It also registers a
        // receiver that registers the ID again whenever the refresh broadcast arrives, and each
        // call adds another such receiver.
        wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        return wxApi;
    }

    public void exitApp() {
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
            // Called here and again in finally, so the process exits even if finishing an activity
            // throws.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }


    /**
     * Time in milliseconds of the last trim that passed the 30-second gate in onTrimMemory.
     */
    public long lastTrimTime;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.i(TAG, "onLowMemory");

        try {
            // Any exception from the image pipeline is ignored, so the callback still returns
            // normally.
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        } catch (Exception e) {
        }

        System.gc();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        exitApp();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        String model = android.os.Build.MODEL;
        String release = android.os.Build.VERSION.RELEASE;
        String display = android.os.Build.DISPLAY;
        StringBuilder s = TextHelper.newBuilderQuad(Build.BRAND,
                " ", model,
                "--", release);
        String s2 = TextHelper.appendTwoStrings(s, "-", display);

        ActBean2 page = new ActBean2();
        // A snapshot of AppState.pages, serialized with Gson only for the log line below.
        page.page_list.addAll(AppState.pages);
        page.modle = s2;

        Gson gson = new Gson();
        String modle = gson.toJson(page);

        // This block only updates lastTrimTime, at most once per 30 000 ms.
        if (System.currentTimeMillis() - lastTrimTime > 30 * 1000) {
            lastTrimTime = System.currentTimeMillis();

        }
        Log.i("itcast", level + "onTrimMemory" + page.toString() + "  " + modle);
        // TRIM_MEMORY_MODERATE and higher levels, such as TRIM_MEMORY_COMPLETE, clear both the
        // memory and disk caches; lower levels such as TRIM_MEMORY_RUNNING_LOW only log.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            try {
                ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                ImagePipelineFactory.getInstance().getImagePipeline().clearDiskCaches();
            } catch (Exception e) {
            }
        }
    }


    /**
     * An inner class, so it can write the enclosing application's areas and database fields.
     */
    public class AreaLoadTask implements Runnable {

        @Override
        public void run() {
            database = DBHelper.getInstance(GlobalApplication.appContext);
            database.beginTransaction();
            // Each row of table user is read as an area with name, id and pid columns. All rows
            // are then deleted in the same transaction, so the table is empty after a successful
            // run.
            Cursor cursor = database.rawQuery("select * from user", null);
            AreaBean areaBean = null;
            // moveToFirst returns false on an empty table, which leaves areas empty.
            if (cursor.moveToFirst()) {
                do {
                    areaBean = new AreaBean();
                    areaBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                    areaBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                    areaBean.setPid(cursor.getString(cursor.getColumnIndex("pid")));
                    areas.add(areaBean);
                } while (cursor.moveToNext());
            }
            cursor.close();
            String sql = "DELETE FROM user";
            database.execSQL(sql);
            // Marking the transaction successful before endTransaction commits the DELETE; without
            // this, endTransaction rolls it back.
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();

            // Published to AppState only after the database is closed.
            AppState.areaList.addAll(areas);
        }
    }

}
