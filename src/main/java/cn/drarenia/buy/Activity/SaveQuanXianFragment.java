/*
 * Shows whether camera, storage-write and phone-call permissions are granted, and sends the user
 * to this app's system settings page to change them. onCreate binds three rows with their status
 * texts and icons, plus one shared click listener that also serves the title bar's back button.
 * onResume re-checks each permission every time the screen returns to the foreground, so a change
 * made in system settings appears once the user comes back.
 */
package cn.drarenia.buy.Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.util.AppState;

/**
 * 权限有关页面权限设定
 */
public class SaveQuanXianFragment extends BaseActivity2 {

    // 权限设置
    public LinearLayout cameraPermissionRow, storagePermissionRow, phonePermissionRow;

    public TextView cameraStatusText, storageStatusText, phoneStatusText;

    public ImageView cameraIcon, storageIcon, phoneIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_quanxian);

        //状态栏修改
        ImmersionBar.with(this).statusBarColor(R.color.white).autoStatusBarDarkModeEnable(true, 0.2f).init();

        /*
        设备高度设置
         */
        View openTitle = findViewById(R.id.topBar);
        //顶部margin
        LinearLayout topBar1 = openTitle.findViewById(R.id.pageNumberLayout);
        LinearLayout.LayoutParams topbarParams = (LinearLayout.LayoutParams) topBar1.getLayoutParams();
        // The cast requires the title row's parent to be a LinearLayout; the top margin equals the
        // status-bar height from AppState.
        topbarParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        //返回函数
        LinearLayout finishLayout = openTitle.findViewById(R.id.finish);
        // rowClickListener is a field initializer, so it is already set when onCreate runs even
        // though it is declared further down.
        finishLayout.setOnClickListener(rowClickListener);

        //标题
        TextView topBarTitle = openTitle.findViewById(R.id.topBarTitle1);
        topBarTitle.setText("权限设置");


        phonePermissionRow = findViewById(R.id.phone_permission_row);
        phonePermissionRow.setOnClickListener(rowClickListener);
        cameraPermissionRow = findViewById(R.id.camera_permission_row);
        cameraPermissionRow.setOnClickListener(rowClickListener);
        storagePermissionRow = findViewById(R.id.storage_permission_row);
        storagePermissionRow.setOnClickListener(rowClickListener);


        phoneStatusText = findViewById(R.id.phone_status_text);
        cameraStatusText = findViewById(R.id.camera_status_text);
        storageStatusText = findViewById(R.id.storage_status_text);


        phoneIcon = findViewById(R.id.phone_icon);
        cameraIcon = findViewById(R.id.camera_icon);
        storageIcon = findViewById(R.id.storage_icon);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查权限
        if (hasPermissions(Manifest.permission.CAMERA)) {
            cameraStatusText.setText("已授权");
            cameraIcon.setImageDrawable(getDrawable(R.drawable.ic_select_5));
            cameraStatusText.setTextColor(getColor(R.color.mine_grayed_out));
        } else {
            cameraIcon.setImageDrawable(getDrawable(R.drawable.ic_select_4));
            cameraStatusText.setTextColor(getColor(R.color.class_page_red));
            cameraPermissionRow.setClickable(true);
            cameraStatusText.setText("未授权");
        }
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storageIcon.setImageDrawable(getDrawable(R.drawable.ic_select_5));
            storageStatusText.setTextColor(getColor(R.color.mine_grayed_out));
            storageStatusText.setText("已授权");
        } else {
            storageStatusText.setText("未授权");
            storageIcon.setImageDrawable(getDrawable(R.drawable.ic_select_4));
            storageStatusText.setTextColor(getColor(R.color.class_page_red));
            storagePermissionRow.setClickable(true);
        }
        if (hasPermissions(Manifest.permission.CALL_PHONE)) {
            phoneStatusText.setText("已授权");
            phoneIcon.setImageDrawable(getDrawable(R.drawable.ic_select_5));
            phoneStatusText.setTextColor(getColor(R.color.mine_grayed_out));
        } else {
            phonePermissionRow.setClickable(true);
            phoneStatusText.setText("未授权");
            phoneIcon.setImageDrawable(getDrawable(R.drawable.ic_select_4));
            phoneStatusText.setTextColor(getColor(R.color.class_page_red));
        }
    }

    // 点击监听
    public View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id: any of the three rows opens the same
            // app-details settings page, the finish button closes the activity, and any other id
            // does nothing.
            switch (v.getId()) {
                case R.id.camera_permission_row:
                case R.id.storage_permission_row:
                case R.id.phone_permission_row:
                    // 打开设置页面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package URI built from getPackageName() selects this app's own details
                    // page, and FLAG_ACTIVITY_NEW_TASK starts that page as a new task.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    break;
                case R.id.finish:
                    // 返回上一个活动
                    finish();
                    break;
            }
        }
    };
}
