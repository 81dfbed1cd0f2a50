/*
 * Shows a certificate card and saves it as a photo. onCreate sizes the card from the real screen
 * width, calls UserApi.initOssClient when AppState has no OSS client, creates a WeChat API object,
 * and 200 ms later posts a certinfo request whose ShareInfoCallback receives the activity.
 * Pressing the share button draws the card view into a bitmap and writes it as a JPEG under the
 * app's external pictures folder. It then registers the file with the media store and, 3 seconds
 * later, runs an ImageUploadTask with the folder, the file name and certName. The card's text
 * views and certName are public fields of the activity.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.global.GlobalApplication;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.helper.TextHelper;
import app.listener.ShareInfoCallback;
import app.util.AppState;
import app.util.ImageUploadTask;
import app.util.HttpHelper;
import app.util.StorageUtils;
import app.util.UserApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class My_Share_Activity extends BaseActivity2 {
    public static final int INITIAL_VALUE = 0;
    public TextView codeText, nameText, titleText, dateText;
    public LinearLayout shareCard;
    public String certName;
    public IWXAPI wxApi4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_share);

        ImmersionBar.with(this)
                .statusBarColor(R.color.ettt6)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        AlertDialog dialog6 = new AlertDialog.Builder(My_Share_Activity.this, R.style.MyDialog).create();

        View navBar = findViewById(R.id.nav_bar);

        LinearLayout divide = navBar.findViewById(R.id.divide);
        LinearLayout.LayoutParams divideParams = (LinearLayout.LayoutParams) divide.getLayoutParams();
        divideParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        LinearLayout leftButton = navBar.findViewById(R.id.btnOprate);
        // Initialization is skipped on later visits while AppState.ossClient is already set.
        if (AppState.ossClient == null) {
            UserApi.initOssClient(this);
        }
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) navBar.findViewById(R.id.textView3)).setText("推广员资格证书");

        wxApi4 = GlobalApplication.createWxApi();

        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;

        shareCard = findViewById(R.id.fff6);
        FrameLayout.LayoutParams lpImg = (FrameLayout.LayoutParams) shareCard.getLayoutParams();
        // The card height is 1.61 times the real screen width. A 1080 px wide screen gives 1738.8,
        // which is truncated to 1738 px.
        lpImg.height = (int) (width * 1.61);
        shareCard.setLayoutParams(lpImg);

        codeText = findViewById(R.id.cert_num);

        nameText = findViewById(R.id.cert_name);

        titleText = findViewById(R.id.textView30);

        dateText = findViewById(R.id.published);

        Button btnShare = findViewById(R.id.share);
        TextView wruingTips = findViewById(R.id.wruingTips);
        // An alpha of 160 out of 255 makes the tips background about 63% opaque.
        wruingTips.getBackground().setAlpha(160);

        Handler mhandlerShare = new Handler();
        // The certificate request is posted 200 ms later with an empty parameter map and the tag
        // "SAVE"; ShareInfoCallback receives the activity.
        mhandlerShare.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                Map<String, String> mapdata = new HashMap<>();
                getApplication();
                HttpHelper.postJsonRequest(mapdata, My_Share_Activity.this, "https://api.store.example/api/v1/paper/certinfo", "SAVE", new ShareInfoCallback(My_Share_Activity.this));
            }
        }, 200);

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存图片到本地--------------------------------------
                Bitmap bitmap = Bitmap.createBitmap(shareCard.getWidth(), shareCard.getHeight(),
                        Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);   //绘制画布
                canvas.drawBitmap(bitmap, 0, 0, null);

                //调用draw刷新
                shareCard.draw(canvas);

                // certName is read when the button is pressed, and it is null unless something has
                // assigned it before then.
                String imgname = certName;

                // The target is a dearxy folder inside the path returned by
                // StorageUtils.ensureDirectory. mkdir creates only that last level, so its parent
                // must already exist.
                File appDir = new File(StorageUtils.ensureDirectory(My_Share_Activity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath()) + File.separator+"dearxy");
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                String fileName = TextHelper.appendTimeAndString(new StringBuilder(), ".jpg");
                File file = new File(appDir, fileName);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // A false result from compress is turned into an IOException, so it takes the
                    // same failure path as a write error.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        throw new IOException();
                    }
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    ToastUtils.showToast("保存到相册失败！");
                    e.printStackTrace();
                    // After a write failure the handler returns, so no media-store entry, success
                    // toast or upload is attempted.
                    return;
                } catch (IOException e) {
                    ToastUtils.showToast("保存到相册失败！");
                    e.printStackTrace();
                    return;
                } finally {
                    // Whenever the stream was opened, the finally block closes it again and
                    // recycles the bitmap. By then the JPEG bytes have already been written to the
                    // file.
                    if (fos != null) {
                        try {
                            fos.close();
                            bitmap.recycle();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // Registers the saved JPEG with the system media store, using the file name as
                    // its title.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    ToastUtils.showToast("保存到相册失败！");
                    e.printStackTrace();
                }
                ToastUtils.showToast("已保存到手机相册！");

                Handler timer = new Handler();
                // The upload runs 3000 ms after the save, with the folder, the file name and the
                // certName captured at press time.
                timer.postDelayed(new ImageUploadTask(My_Share_Activity.this, appDir, fileName, imgname), 3000);

                Log.e("test_sign", "图片全路径localFile = " + Uri.fromFile(new File(appDir.getPath())));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!this.isDestroyed()){
            com.bumptech.glide.Glide.with(getApplicationContext()).pauseRequests();
        }
    }
}
