/*
 * Reacts to the end of an APK download on behalf of the update dialog. On failure it brings back
 * the retry button. On success it records the downloaded file name in preferences, then either
 * launches installation or asks for storage permission. DownloadTask calls both methods from its
 * network thread, so UI changes are posted through the activity.
 */
package app.update;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.drarenia.buy.BaseActivity2;

import java.io.File;

public final class DialogUpdateCallback implements UpdateHttp.UpdateCallback {
    public final BaseActivity2 activity;
    public final AlertDialog dialog;
    public final String isForce;
    public final Button button;
    public final Button linkButton;
    public final LinearLayout layout;

    public DialogUpdateCallback(BaseActivity2 activity, AlertDialog dialog, String isForce, Button button, Button linkButton, LinearLayout layout) {
        this.activity = activity;
        this.dialog = dialog;
        this.isForce = isForce;
        this.button = button;
        this.linkButton = linkButton;
        this.layout = layout;
    }

    public void onError(final Exception e) {
        // Runs on the download thread, so the view changes are posted to the UI thread, and the
        // update button comes back labelled as a retry.
        Log.i("itcast", e.getMessage() + "进程");
        // 更新失败
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                button.setClickable(true);
                button.setText("继续更新");
                button.setVisibility(View.VISIBLE);
                layout.setClickable(true);
            }
        });
    }

    public void onDownloaded(File targetFile) {
        Log.i("itcast", "成功" + targetFile.getName());
        // Clearing first leaves only this one name in the "filename" preferences. UpdateHelper's
        // update button reads that name to delete the old file before a new download.
        SharedPreferences.Editor edit = activity.getSharedPreferences("filename", Context.MODE_PRIVATE).edit();
        edit.clear();
        edit.putString("name", targetFile.getName());
        edit.commit();
        //判断是否具有权限
        if (activity.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            try {
                // 安装应用
                UpdateHelper.installApk(targetFile, activity, dialog, isForce);
            } catch (Exception e) {
                e.printStackTrace();
                // An install failure is reported the same way as a download failure, which
                // restores the retry button.
                onError(e);
            }
        } else {
            activity.requestPermissions(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
