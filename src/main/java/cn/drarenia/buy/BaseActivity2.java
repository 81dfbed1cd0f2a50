package cn.drarenia.buy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's screens: BaseActivity's loading overlay as showLoading/dismissLoading, and
 * runtime permissions whose grant is handed to the screen's notice listener.
 */
public class BaseActivity2 extends BaseActivity {
    private static final int PERMISSION_REQUEST = 5;

    /** The screen created last. */
    public static BaseActivity2 instance;
    public static Context context;

    private NoticeClickListener noticeClickListener;
    private String pendingPermissionKind;

    /** Told the kind of permission ("CALL", "WRITE", ...) once the user has granted it. */
    public interface NoticeClickListener {
        void onNoticeClick(String data);
    }

    public interface OnNoticeClickListener extends NoticeClickListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        context = this;
    }

    public void setOnNoticeClickListener(NoticeClickListener listener) {
        this.noticeClickListener = listener;
    }

    public void showLoading() {
        Message msg = Message.obtain();
        msg.arg1 = 111;
        loadingHandler.sendMessage(msg);
    }

    public void dismissLoading() {
        Message msg = Message.obtain();
        msg.arg1 = 222;
        loadingHandler.sendMessage(msg);
    }

    public void hideLoading() {
        dismissLoading();
    }

    /** Full-page readers: the system navigation bar is hidden. */
    public void hideTabs() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    public void requestPermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Says why the permission of this kind is needed and asks for it. */
    public void showPermissionRationale(final Activity activity, final String kind) {
        final String permission = "CALL".equals(kind) ? "android.permission.CALL_PHONE"
                : "WRITE".equals(kind) ? "android.permission.WRITE_EXTERNAL_STORAGE" : "android.permission.CAMERA";
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("CALL".equals(kind) ? "拨打客服电话需要电话权限" : "保存和上传图片需要存储和相机权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST);
                    }
                })
                .show();
        pendingPermissionKind = kind;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && noticeClickListener != null) {
            // Camera kinds ("CAMERA", "CAMERA3", ...) are told as the camera and album notice.
            noticeClickListener.onNoticeClick(pendingPermissionKind.startsWith("CAMERA") ? "拍照和相册管理器" : pendingPermissionKind);
        }
    }
}
