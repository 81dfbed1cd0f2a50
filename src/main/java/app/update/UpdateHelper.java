/*
 * Drives the in-app update. checkUpdate posts the installed version code to the server and shows a
 * custom dialog when a newer version comes back; the dialog's update button then downloads the APK
 * and hands it to the system installer. State is shared through statics: checkUpdate fills dialog,
 * isForce, fileSize and describe, showUpdateDialog sets progressBar for ProgressUpdate, and
 * downloadApk publishes the client and request that DownloadTask sends. The download runs on its
 * own thread and reports back through DialogUpdateCallback, which calls installApk.
 */
package app.update;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class UpdateHelper {
    public static String describe;
    public static String isForce;
    public static double fileSize;
    public static SharedPreferences prefs;
    public static ProgressBar progressBar;
    public static AlertDialog dialog;

    /**
     * Opens the system page where the user can allow this package to install unknown apps. It is
     * used when canRequestPackageInstalls reports false.
     */
    public static void openUnknownSourcesSettings(BaseActivity2 activity) {
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Launches the package installer for the given APK, cancelling the update dialog first when
     * one is passed.
     */
    public static void installApk(File file, BaseActivity2 activity, AlertDialog dialog, String isForce) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
            install.addCategory("android.intent.category.DEFAULT");
            // From Android 7.0 a file URI may not be handed to another app, so a content URI is
            // built instead. The authority packageName.fileprovider must match a FileProvider in
            // the manifest, and the file must lie in one of its configured paths, or getUriForFile
            // throws.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            // Below Android 7.0 the plain file URI is passed directly.
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        if (dialog != null) {
            dialog.cancel();
        }
        activity.startActivity(install);
    }

    /**
     * Prepares the target file and request for a resumable download, then starts DownloadTask on a
     * new thread and returns at once; results arrive through DialogUpdateCallback. Throws
     * IOException when the target file cannot be opened.
     */
    public static void downloadApk(Button button, Button linkButton,
                                   LinearLayout layout, String downloadUrl,
                                   BaseActivity2 activity,
                                   String newVersionNum, AlertDialog dialog,
                                   String isForce, double fileSize) throws IOException {
        String[] split = downloadUrl.split("/");
        // The file name is the version number prefixed to the URL's last path segment, so version
        // 12 and .../files/app.apk give 12app.apk. split drops trailing empty strings, so a URL
        // ending in / uses the segment before the slash.
        String fileName = newVersionNum + split[split.length - 1];
        try {
            URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (UpdateHttp.instance == null) {
            UpdateHttp.instance = new UpdateHttp();
        }

        String path;
        // Uses the external cache dir plus /app/ only when external storage is unmounted and
        // removable, and the app's external files dir otherwise. The update button in
        // showUpdateDialog repeats this choice to find the old file, so the two must stay
        // identical.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                Environment.isExternalStorageRemovable()) {
            path = TextHelper.
                    appendThreeStrings(new StringBuilder().append(activity.getExternalCacheDir().getPath()),
                            File.separator,"app",File.separator);
        } else {
            path = activity.getExternalFilesDir(null).getPath();
        }
        UpdateHttp.UpdateCallback callback =
                new DialogUpdateCallback(activity, dialog, isForce, button, linkButton, layout);
        File fileDir = new File(path);
        if (!fileDir.exists()) fileDir.mkdirs();
        File targetFile = new File(fileDir, fileName);
        // Mode "rw" creates the file when it is absent and keeps any existing bytes, which is what
        // lets an interrupted download resume.
        RandomAccessFile fileAccess = new RandomAccessFile(targetFile, "rw");
        // Requests the bytes from the current file length onward: a new file gives bytes=0-, and a
        // 300000-byte partial file gives bytes=300000-.
        String range = String.format(Locale.CHINESE,"bytes=%d-", targetFile.length());
        // Replaced on every download. DownloadTask sends through whichever client is stored here
        // when it runs.
        UpdateHttp.client = new OkHttpClient();
        try {
            UpdateHttp.request = new Request.Builder()
                    .url(downloadUrl)
                    .header("range", range)
                    .build();
        } catch (RuntimeException e) {
            // A malformed URL makes the builder throw. The file is closed before rethrowing
            // because DownloadTask, which would otherwise close it, is never started.
            fileAccess.close();
            throw e;
        }
        // 开始下载
        new Thread(new DownloadTask(callback, fileAccess, targetFile, fileSize)).start();
    }

    /**
     * Posts the installed version code and shows the update dialog when the reply has code 1 with
     * non-null data. Code 10038 means no update and shows a toast only when mode is "update". Any
     * other reply, and any network error, is ignored.
     */
    public static void checkUpdate(final BaseActivity2 activity, final String mode) {
        // A fresh dialog is created and stored statically on every call. That same dialog is later
        // passed to showUpdateDialog and on to the download.
        dialog = new AlertDialog.Builder(activity, 2131820751).create();
        //获取当前版本号，接口后台判断是否需要否更新
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        // The version code is sent as a string, and is 0 when the package lookup fails.
        map.put("versionNumber", getVersionCode(activity) + "");
        map.put("tittle", "5");
        activity.getApplication();
        HttpHelper.postJsonRequest(map, activity, "https://update.example/api/v1/version/update",
                "APPVERSION", new HttpHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(JsonObject dataObj) throws IOException {
                        AppState.isRecording = true;
                        if (dataObj != null && TextHelper.
                                jsonFieldEquals(dataObj,"code", "1") &&
                                !dataObj.get("data").isJsonNull()) {
                            JsonObject dataObj1 = TextHelper.parseJsonField(dataObj, "data");
                            String newVersionNum = UserApi.getJsonString(dataObj1, "versionNumber");
                            String versionname = UserApi.getJsonString(dataObj1, "versionname");
                            isForce = UserApi.getJsonString(dataObj1, "isForce");
                            // fileSize becomes the totalSize that DownloadTask divides by, so
                            // percent is correct only when it equals the APK's length in bytes.
                            fileSize = UserApi.getJsonDouble(dataObj1, "fileSize");
                            String downloadUrl = UserApi.getJsonString(dataObj1, "versionPath");
                            describe = UserApi.getJsonString(dataObj1, "versionDescribe");
                            if (dialog == null || !dialog.isShowing()) {
                                if (isForce.equals("YES")) {
                                }
                                //有更新
                                showUpdateDialog(newVersionNum, versionname, describe, downloadUrl, activity,
                                        dialog, isForce, fileSize);
                            }
                        } else if (dataObj != null &&
                                TextHelper.jsonFieldEquals(dataObj, "code", "10038")) {
                            if (mode.equals("update")) {
                                ToastUtils.showToast("已经是最新了");
                            }
                        }
                    }

                    @Override
                    public void onError(IOException e) {
                    }
                });
    }

    /**
     * 得到当前app 的版本号(int)，用于进行版本比对
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to 0 when the app's own package is not found.
        return 0;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns null when the package lookup fails, so callers must allow for it.
        return null;
    }

    /**
     * Fills the dialog's custom layout with the version name and description, wires up its buttons
     * and returns. The download starts only from a button click or the notice listener.
     */
    public static void showUpdateDialog(final String newVersionNum,
                                        final String versionname,
                                        String describe,
                                        final String downloadUrl,
                                        final BaseActivity2 activity,
                                        final AlertDialog dialog,
                                        final String isForce,
                                        final double fileSize) {
        // Returns early so that no dialog is shown over an activity that is going away.
        if (activity.isFinishing()) {
            return;
        }
        // show comes before getWindow().setContentView, and every findViewById below depends on
        // that layout. With setCancelable(false), the close area and installApk are the only calls
        // here that dismiss the dialog.
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(2131492986);
        // ******为弹框定义好大小****** //
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
        TextView version = window.findViewById(R.id.version);
        version.setText("V" + versionname);
        TextView updateDescribe = window.findViewById(R.id.updateDescribe);
        // Turns the two characters backslash and n sent by the server into real line breaks.
        describe = describe.replace("\\n", "\n");
        updateDescribe.setText(describe);
        final Button updateButton = window.findViewById(R.id.update_button);
        progressBar = window.findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        // The maximum of 100 matches the percent values that ProgressUpdate sets. The bar is also
        // kept statically so that class can reach it.
        progressBar.setMax(100);
        final Button linkButton = window.findViewById(R.id.update_button_link);
        final LinearLayout layout = window.findViewById(R.id.update_cancel);
        // Opens the download URL in whatever app handles it, as an alternative to the in-app
        // download.
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(downloadUrl);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
            }
        });
        // When invoked, this listener starts the download like the update button does, but without
        // deleting an earlier file or checking storage permission.
        activity.setOnNoticeClickListener(new BaseActivity2.NoticeClickListener() {
            @Override
            public void onNoticeClick(String data) {
                try {
                    // The install-unknown-apps permission is checked only on Android 8 to 10.
                    // Without it, the settings page opens and the download is not started.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        boolean b = activity.getPackageManager().canRequestPackageInstalls();
                        if (!b) {
                            //请求安装未知应用来源的权限
                            openUnknownSourcesSettings(activity);
                            return;
                        }
                    }
                    // The buttons are hidden before the download so they cannot start a second
                    // one. DialogUpdateCallback.onError makes the update button visible again.
                    updateButton.setClickable(false);
                    updateButton.setVisibility(View.GONE);
                    linkButton.setVisibility(View.GONE);
                    linkButton.setClickable(false);
                    layout.setClickable(false);
                    // 点击更新
                    downloadApk(updateButton, linkButton, layout,
                            downloadUrl, activity, newVersionNum, dialog, isForce, fileSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果之前有下载过，则删除该文件
                prefs = activity.getSharedPreferences("filename", Context.MODE_PRIVATE);
                // Only a completed download records its name, in DialogUpdateCallback. This step
                // therefore removes a finished earlier APK and forces a full download, while a
                // partial file stays and is resumed.
                String name = prefs.getString("name", null);
                if (name != null) {
                    String path;
                    // Makes the same directory choice as downloadApk, so the recorded file is
                    // looked for where it was written.
                    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                            Environment.isExternalStorageRemovable()) {
                        path = TextHelper
                                .appendThreeStrings(new StringBuilder().append(activity.getExternalCacheDir().getPath()), File.separator,"app" , File.separator);
                    } else {
                        path = activity.getExternalFilesDir(null).getPath();
                    }
                    File fileDir = new File(path);
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    File file = new File(fileDir, name);
                    Log.i("itcast", file.getName());
                    // The result of delete is ignored, and the preference entry is cleared either
                    // way.
                    file.delete();
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.clear();
                    edit.commit();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    boolean b = activity.getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        //请求安装未知应用来源的权限
                        openUnknownSourcesSettings(activity);
                        return;
                    }
                }
                // The download proceeds only with storage permission. Otherwise storage and
                // install permissions are requested under request code 12.
                if (activity.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    try {
                        updateButton.setClickable(false);
                        updateButton.setVisibility(View.GONE);
                        linkButton.setVisibility(View.GONE);
                        linkButton.setClickable(false);
                        layout.setClickable(false);
                        // 点击更新
                        downloadApk(updateButton, linkButton, layout,
                                downloadUrl, activity, newVersionNum, dialog, isForce, fileSize);
                    } catch (Exception e) {
                        // A synchronous failure, such as the file not opening or a bad URL, puts
                        // the buttons back so the user can retry.
                        e.printStackTrace();
                        updateButton.setClickable(true);
                        updateButton.setVisibility(View.VISIBLE);
                        linkButton.setVisibility(View.VISIBLE);
                        linkButton.setClickable(true);
                        layout.setClickable(true);
                    }
                } else {
                    activity.requestPermissions(12, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.REQUEST_INSTALL_PACKAGES);
                }
            }
        });
        // The close area is shown only when isForce is not exactly "YES", and isForce must be
        // non-null here.
        layout.setVisibility((!isForce.equals("YES")) ? View.VISIBLE : View.INVISIBLE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog without installing. Nothing here stops a download that is
                // already running.
                dialog.cancel();
            }
        });
    }
}
