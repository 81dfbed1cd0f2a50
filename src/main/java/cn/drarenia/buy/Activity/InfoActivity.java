/*
 * Shows the signed-in user's profile screen and lets the user replace the avatar. Tapping the
 * photo row opens a bottom dialog whose camera or album choice returns through onActivityResult
 * with request code 2 or 1. Both routes pass the image to cropImage, which returns a square crop
 * under code 3. The cropped bitmap is then saved locally and uploaded to OSS on a worker thread,
 * and the upload reports back as messages to messageHandler3. On success that handler calls
 * updateProfile with the new public image address. Intent extras fill the name, certification
 * status and role at creation, and cameraFile, cameraUri and mediaUri carry state between
 * launching a picker and handling its result.
 */
package cn.drarenia.buy.Activity;

import android.view.Gravity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.helper.TextHelper;
import app.listener.HideLoadingRunnable;
import app.listener.InfoActivityClickListener;
import app.listener.InfoLoadCallback;
import app.listener.InfoRealnameClickListener;
import app.listener.InfoRefreshRunnable;
import app.listener.InfoResponseCallback;
import app.listener.OpenUnRegisterListener;
import app.listener.PromoterClickListener;
import app.util.AppState;
import app.util.Md5Util;
import app.util.HttpHelper;
import app.util.ImageLoader;
import app.util.UserApi;
import app.util.StorageUtils;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.image.PreviewDelActivity;
import cn.drarenia.buy.view.RoundImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InfoActivity extends BaseActivity2 implements BaseActivity2.NoticeClickListener {
    /**
     * MD5 digest computed once when the class loads; within this file it only feeds the
     * constructor's printed signature.
     */
    public static final String SIGN_KEY = Md5Util.md5("SIGN_SALT_PLACEHOLDER");
    public TextView nameView,authStatusView,roleView;
    public RoundImageView avatarView;
    public ImageView promoterIcon;
    public LinearLayout photoLayout;
    public Button submitButton;
    public AlertDialog alertDialog;
    public Window dialogWindow;
    public View.OnClickListener clickListener;
    public SimpleDateFormat dateFormat;
    public Date uploadDate;
    /**
     * Storage path of the object being uploaded, set by each uploadImage call; after a successful
     * upload the resource host plus this key becomes the new logoUrl.
     */
    public String uploadObjectKey;
    public String uploadFileName;
    public String userType, extraText;
    /**
     * Path of the JPEG that uploadImage sends: written by saveBitmap below API 30, or returned by
     * ToastUtils.saveImage from API 30 on.
     */
    public String localPhotoPath;
    /**
     * Serves two purposes, each after clearing it: saveBitmap stores the local photo path here,
     * and the preview entry stores the remote avatar address before passing the list to
     * PreviewDelActivity.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Current avatar address. It starts empty, is replaced in onCreate by the logo extra (which
     * can be null), and is replaced after a successful upload by the uploaded object's full
     * address.
     */
    public String logoUrl = "";
    public String shopName ="";
    public String lastUserRole;
    public static String storageDir = "/sdcard/";


    /**
     * Built with the no-argument constructor, so it handles messages on the thread that created
     * the activity, which is the main thread. The OSS callbacks run elsewhere and post here so
     * that toasts and loading changes happen on the UI thread. The code travels in arg1: 88 is
     * sent on upload failure, 89 on upload success, and 90 when saveBitmap starts.
     */
    public Handler messageHandler3 = new Handler() { // 创建一个 Handler 对象
        @Override
        public void handleMessage(Message msg) {
            // 处理消息的逻辑
            switch (msg.arg1) {
                case 88:
                    ToastUtils.showToast("请重新上传");
                    dismissLoading();
                    break;
                case 89:
                    showLoading();
                    // logoUrl already holds the new address at this point, because onSuccess
                    // assigns it before sending code 89.
                    updateProfile(logoUrl);
                    break;
                case 90:
                    showLoading();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Computes an MD5 signature from fixed text, SIGN_KEY and a fixed number, and only prints it
     * to standard output; the value is not stored.
     */
    public InfoActivity() {
        String sign = Md5Util.md5(TextHelper.newBuilderWith("getcity14").append(SIGN_KEY).append("1469710728").toString());
        System.out.println(sign);
    }

    /**
     * The extras must be read before showUserInfo runs, since it displays userType, shopName,
     * logoUrl and lastUserRole.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();
        Intent intent = getIntent();
        userType = intent.getStringExtra("user_type");
        shopName = intent.getStringExtra("name");
        logoUrl = intent.getStringExtra("logo");
        lastUserRole = intent.getStringExtra("last_user_role");
        // The OSS client is shared through AppState and built only once, by whichever screen
        // needs it first.
        if (AppState.ossClient == null){
            UserApi.initOssClient(InfoActivity.this);
        }

        View include2 = findViewById(R.id.include_me5);
        LinearLayout nameLayout2 = include2.findViewById(R.id.zije2);
        ViewGroup.LayoutParams layoutParams2 = nameLayout2.getLayoutParams();
        // The cast requires the header's layout parameters to be LinearLayout ones; any other
        // parent type would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) layoutParams2;
        // The header is pushed down by AppState.statusBarHeight pixels, since setMargins takes pixels.
        layoutParams3.setMargins(0, AppState.statusBarHeight, 0, 0);

        LinearLayout leftLayout2 =include2.findViewById(R.id.layout_back);
        // clickListener is already assigned at this point, because the instance initializer block
        // at the end of the class runs during construction, before onCreate.
        leftLayout2.setOnClickListener(clickListener);
        TextView titleTextView2 = include2.findViewById(R.id.top_title);
        titleTextView2.setText("个人信息");

        avatarView = findViewById(R.id.userIcon);
        photoLayout = findViewById(R.id.layout_photo);//上传
        // The photo row and the submit button share clickListener, which tells them apart by view
        // id.
        photoLayout.setOnClickListener(clickListener);
        LinearLayout layoutDetail = findViewById(R.id.layout_detail1);
        layoutDetail.setOnClickListener(new InfoActivityClickListener(this));
        LinearLayout layoutAuth = findViewById(R.id.layout_auth);//去认证
        layoutAuth.setOnClickListener(new InfoRealnameClickListener(this));

        LinearLayout zhuxiao =findViewById(R.id.layout_zhuxiao);//注销
        zhuxiao.setOnClickListener(new OpenUnRegisterListener(this));

        nameView = findViewById(R.id.name_info);//展示名称
        authStatusView = findViewById(R.id.auth);//展示认证状态
        submitButton = findViewById(R.id.back_logout_info);
        submitButton.setOnClickListener(clickListener);

        roleView = findViewById(R.id.myRole);

        promoterIcon = findViewById(R.id.promoter_me);
        LinearLayout promoterLayout = findViewById(R.id.layout_promoter);
        promoterLayout.setOnClickListener(new PromoterClickListener(this));

        showUserInfo();
        // Registers this activity so that BaseActivity2 routes notice clicks to onNoticeClick, a
        // second way to start the album or camera flow besides the dialog.
        setOnNoticeClickListener(this);//监听上传照片事件
        // The dialog is created once and reused on every tap of the photo row; its content is
        // installed in the click handler only after it is shown.
        alertDialog = new AlertDialog.Builder(this, R.style.bottom_dialog).create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * On every resume, including the first one after onCreate, this posts a user info request 300
     * ms later with an empty parameter map; InfoResponseCallback receives the reply together with
     * this activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InfoActivity activity = InfoActivity.this;
                HashMap params = new HashMap<>();
                activity.getApplication();
                HttpHelper.postJsonRequest(params, activity, "https://api.shop.example/api/v1/user/info", "UserCenter", new InfoResponseCallback(activity));
            }
        }, 300);
    }

    //跳转到裁剪页面
    public final void cropImage(Uri uri, boolean fromCamera) {
        // Starts the system crop action on the given image and expects the result under request
        // code 3. When fromCamera is set, read and write grants are added, because from API 24 the
        // camera route passes a FileProvider content URI. The crop is square (aspect 1:1) and
        // scaled to 150 by 150 pixels. Because return-data is false, the image comes back only
        // through the EXTRA_OUTPUT location stored in mediaUri.
        File file;
        String fileName = "crop_image.jpg";
        // From API 29 cropFile lies in the shared Pictures directory, and below that in the app's
        // own Pictures/image folder. Its name is built by TextHelper from crop_image.jpg, and it
        // becomes the crop target only below API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), TextHelper.appendTimeAndString(new StringBuilder(), fileName));
        } else {
            file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/image/", TextHelper.appendTimeAndString(new StringBuilder(), fileName));
        }
        this.cropFile = file;
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (fromCamera) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", false);
        // On API 30 and above, the output is a MediaStore entry named clm.jpg in the shared
        // Pictures directory, and mediaUri is its content URI. Below 30 it is a file URI for cropFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File png = new File(TextHelper.appendTwoStrings(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), File.separator, "clm.jpg"));
            // Creates the shared Pictures directory if it is missing, so that the path recorded in
            // the MediaStore entry can exist.
            if (!png.getParentFile().exists()) {
                png.getParentFile().mkdirs();
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DATA, png.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "clm.jpg");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // MediaStore dates are in seconds, so the millisecond clock is divided by 1000; for
            // example 12,345 ms becomes 12 s.
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            this.mediaUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Log.e("clm", TextHelper.newBuilderWith("createR: ").append(this.mediaUri).toString());
        } else {
            this.mediaUri = Uri.fromFile(this.cropFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.mediaUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }

    /**
     * Fills the header from the intent extras and does nothing at all when user_type is absent. An
     * empty user_type counts as not yet certified and shows the go-certify label; any other value
     * shows the certified label.
     */
    public final void showUserInfo() {//展示个人信息
        if (userType == null) {
            return;
        }
        if (userType.isEmpty()) {
           authStatusView.setText("去认证");
        } else {
            authStatusView.setText("已认证");
        }

        // String concatenation turns a null shop name into the text null instead of throwing.
        nameView.setText(""+shopName);


        // A switch on a String throws NullPointerException on null, so the last_user_role extra
        // must be present whenever user_type is. The role names match exactly as spelled. Any
        // other value falls to the ordinary-user branch, which also resets the shared AppState
        // role and refresh flag.
        switch (lastUserRole) {
            case "isPromoteor":
                AppState.isRefreshing = true;
                AppState.defaultUserRole = "推广员";
                roleView.setText("推广员");
                break;
            case "SeniorPromotor":
                AppState.defaultUserRole = "高级推广员";
                roleView.setText("高级推广员");
                promoterIcon.setVisibility(View.GONE);
                AppState.isRefreshing = true;
                break;
            default:
                roleView.setText("普通用户");
                AppState.isRefreshing = false;
                AppState.defaultUserRole = "普通买家";
                break;
        }



        ImageLoader.loadCroppedImage(logoUrl,avatarView,InfoActivity.this,33,R.drawable.ic_head_default);
    }

    /**
     * Used below API 30. It sends code 90 first so the loading indicator shows, then writes the
     * cropped bitmap to localPhotoPath as a JPEG and starts the upload from inside the try.
     * Without storage write permission it requests that permission under code 3 and returns
     * without saving or uploading.
     */
    public final void saveBitmap(Bitmap bitmap) {
        Message message3 = Message.obtain();
        message3.arg1 = 90;
        messageHandler3.sendMessage(message3);
        if (hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE")) {
            FileOutputStream fos = null;
            new File(storageDir).mkdirs();
            localPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "a.jpg";
            // The list holds only the current photo.
            imagePaths.clear();
            imagePaths.add(localPhotoPath);
            try {
                fos = new FileOutputStream(localPhotoPath);
                // 80 is the JPEG quality on Android's 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                uploadImage();
            } catch (FileNotFoundException fnfe) {
                // When the file cannot be opened, nothing is compressed or uploaded, and the
                // exception is only printed.
                fnfe.printStackTrace();
            } finally {
                try {
                    // the stream stays null when the file could not be opened
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
    }

    /**
     * Names the object after the current time in milliseconds, under upload/user/ and a yyyyMMdd
     * date folder, with a .jpg ending. It then uploads localPhotoPath to UserApi.bucketName on a
     * new thread through the shared AppState.ossClient, which onCreate asks UserApi to create when
     * it is null. Results arrive on OSS callback threads and reach the UI through runOnUiThread or
     * messageHandler3.
     */
    public final void uploadImage() {
        this.uploadFileName = TextHelper.newBuilderWith("").append(System.currentTimeMillis()).toString();
        Date date = new Date();
        this.uploadDate = date;
        // SimpleDateFormat uses the device's default time zone, so the date folder follows local
        // time.
        this.dateFormat = new SimpleDateFormat("yyyyMMdd");
        this.uploadObjectKey = TextHelper.appendTwoStrings(TextHelper.newBuilderTriple("upload/user/", this.dateFormat.format(date), "/"), this.uploadFileName, ".jpg");
        showLoading();
        new Thread(new Runnable() {

            public void run() {
                PutObjectRequest put = new PutObjectRequest(UserApi.bucketName, uploadObjectKey, localPhotoPath);
                put.setProgressCallback(new OSSProgressCallback() {
                    //第一个参数是请求类型,第二个当前文件大小,第三个是目标文件大小
                    @Override
                    public void onProgress(Object request, long currentSize, long totalSize) {
                        PutObjectRequest request1 = (PutObjectRequest) request;
                        Log.d("update", TextHelper.buildStringLongString("currentSize: ", currentSize, " totalSize: ").append(totalSize).toString());
                        // Progress is reported many times during an upload, and each report that
                        // has sent some data posts an InfoRefreshRunnable to the UI thread.
                        if (currentSize > 0) {
                            InfoActivity.this.runOnUiThread(new InfoRefreshRunnable(InfoActivity.this));
                        }
                    }
                });
                AppState.ossClient.asyncPutObject(put, new OSSCompletedCallback() {

                    @Override
                    //上传失败
                    public void onFailure(OSSRequest arg0, ClientException arg1, ServiceException arg) {
                        PutObjectRequest request1 = (PutObjectRequest) arg0;
                        // Loading is hidden both here and by code 88, which also shows the
                        // re-upload toast.
                        runOnUiThread(new HideLoadingRunnable(InfoActivity.this));
                        Message message3 = Message.obtain();
                        message3.arg1 = 88;
                        messageHandler3.sendMessage(message3);
                        // The OSS SDK fills ClientException for local or network failures and
                        // ServiceException for errors returned by the service, so either one can
                        // be null.
                        if (arg1 != null) {
                            arg1.printStackTrace();
                        }
                        if (arg != null) {
                            Log.e("update", arg.getErrorCode());
                            Log.e("update", arg.getRequestId());
                            Log.e("update", arg.getHostId());
                            Log.e("update", arg.getRawMessage());
                        }
                    }

                    //上传成功
                    @Override
                    public void onSuccess(OSSRequest arg0, OSSResult arg) {
                        PutObjectRequest request1 = (PutObjectRequest) arg0;
                        PutObjectResult result = (PutObjectResult) arg;
                        Log.d("update", "哈哈UploadSuccess");
                        Log.d("itcast", "来源" + null);
                        TextHelper.appendAndLogInfo(new StringBuilder().append("https://res.shop.example/"), uploadObjectKey, "update哈哈");
                        // Full public address of the object: the resource host followed by the
                        // object key. It is assigned on the callback thread before code 89 is
                        // sent, and the handler passes it to updateProfile.
                        logoUrl = TextHelper.newBuilderWith("https://res.shop.example/").append(uploadObjectKey).toString();//图片地址
                        Message message3 = Message.obtain();
                        message3.arg1 = 89;
                        messageHandler3.sendMessage(message3);
                        Log.d("update", TextHelper.newBuilderWith("哈哈2 ").append(result.getETag()).toString());
                        Log.d("update", "哈哈3 " + result.getRequestId());
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the new avatar address as the url parameter to the profile update endpoint;
     * InfoLoadCallback receives the reply.
     */
    public final void updateProfile(String avatarUrl) {
        HashMap params = new HashMap<>();
        params.put("url", avatarUrl);
        getApplication();
        HttpHelper.postJsonRequest(params, InfoActivity.this, "https://api.shop.example/api/v1/user/updateProfile", "updateProfile", new InfoLoadCallback(InfoActivity.this));
    }

    /**
     * Dispatches by request code: 1 is an album pick, 2 a camera capture, 3 the crop result, and
     * 101 and 102 name values returned by other screens. Codes 1 to 3 act only on RESULT_OK, while
     * 101 and 102 act whenever data is present, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (requestCode == 1) {
            //相册选择完成
            if (resultCode == RESULT_OK) {
                //启动裁剪
                cropImage(data.getData(), false);
            }
        } else if (requestCode == 2) {
            //相机拍照完成
            if (resultCode == RESULT_OK) {
                Uri fromFile = null;
                if (sdkVersion >= Build.VERSION_CODES.N) {
                    // From API 24 the camera was given a FileProvider URI for cameraFile, so the
                    // same URI is rebuilt here; below that, the file URI saved at launch is
                    // reused.
                    fromFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", this.cameraFile);
                } else {
                    fromFile = this.cameraUri;
                }
                cropImage(fromFile, true);
            }
        } else if (requestCode == 3) {
            // Any failure while decoding or saving is only printed, and no upload
            // starts.
            if (resultCode == RESULT_OK) {
                try {
                    // mediaUri is the crop output location set by cropImage, and it must still be
                    // set when this result arrives.
                    InputStream in = getContentResolver().openInputStream(this.mediaUri);
                    Bitmap bmp;
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                    // Below API 30 the bitmap is written to app storage by saveBitmap, which
                    // uploads it. From 30 on, ToastUtils.saveImage supplies the path and the upload
                    // starts directly.
                    if (sdkVersion < Build.VERSION_CODES.R) {
                        // The decoded bitmap can be null if the stream holds no readable image; it
                        // is passed on as it is.
                        saveBitmap(bmp);
                    } else {
                        this.localPhotoPath = ToastUtils.saveImage(InfoActivity.this, bmp);
                        uploadImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 101) {
            if (data != null) {
                shopName = data.getStringExtra("name");
                // shopName is updated as well, so the submit button's check sees the returned
                // name.
                nameView.setText(data.getStringExtra("name") + "");
            }
        } else if (requestCode == 102) {
            if (data != null) {
                String stringExtra = data.getStringExtra("name");
                // The returned name extra is shown in the certification status view.
                authStatusView.setText(data.getStringExtra("name") + "");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the label of the option chosen through BaseActivity2. The album label opens the
     * picker under code 1, the photo label launches the camera under code 2, and any other label
     * does nothing. A null label throws, because equals is called on it.
     */
    @Override
    public void onNoticeClick(String source) {
        // 处理相册和拍照的逻辑
        if (source.equals("相册")) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        } else if (source.equals("拍照")) {
            // From API 24 the camera writes into this new file in the app's Pictures/image folder,
            // which StorageUtils makes sure exists. Below that, it writes head.jpg in the external
            // storage root instead.
            this.cameraFile = new File(StorageUtils.ensureDirectory(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/image/"), TextHelper.appendTimeAndString(new StringBuilder(), ".jpg"));
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", this.cameraFile);
            } else {
                this.cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg"));
            }
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraUri);
            startActivityForResult(captureIntent, 2);
        }
    }


    /**
     * cameraUri and cameraFile are set when the camera is launched and read again in
     * onActivityResult under code 2.
     */
    public Uri cameraUri = null;
    public File cameraFile;//相机文件
    public File cropFile;//剪切后的文件
    /**
     * Crop output location, set by cropImage and read under code 3.
     */
    public Uri mediaUri;
    {
        // One listener serves both the activity's views and the dialog's entries, and it
        // dispatches on view id. The submit button checks the shop name, the back row finishes the
        // screen, the photo row opens the dialog, and the four dialog entries start the camera,
        // open the album, cancel or preview.
        clickListener = new View.OnClickListener()  {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_logout_info) {
                // The submit button only checks that a shop name is present: an empty name shows a
                // toast, and in both cases the handler returns.
                if (shopName.isEmpty()) {
                    ToastUtils.showToast("请输入店铺名称");
                    return;
                }
                return;
            } else if (id != R.id.layout_photo) {
                if (id == R.id.layout_back) {
                    finish();
                    return;
                }
                switch (v.getId()) {
                    case R.id.takePhoto_box:
                        // With CAMERA permission, from API 24 the camera writes into this new file
                        // through a FileProvider URI with a read grant; below that, it writes
                        // head.jpg in the external storage root. Without the permission, a
                        // rationale tagged CAMERA2 is shown instead.
                        cameraFile = new File(StorageUtils.ensureDirectory(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/image/"), TextHelper.appendTimeAndString(new StringBuilder(), ".jpg"));
                        if (hasPermissions("android.permission.CAMERA")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                cameraUri = FileProvider.getUriForFile(InfoActivity.this, getPackageName() + ".fileprovider", cameraFile);
                            } else {
                                cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg"));
                            }
                            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(cameraIntent, 2);
                        } else {
                            showPermissionRationale(InfoActivity.this, "CAMERA2");
                        }
                        break;
                    case R.id.btn_cancel_pic:
                        break;
                    case R.id.photo_album_box:
                        // In this path the album requires storage write permission, whereas
                        // onNoticeClick's album path does not check it.
                        if (hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(pickIntent, 1);
                        } else {
                            showPermissionRationale(InfoActivity.this, "WRITE");
                        }

                        break;
                    case R.id.photo_box://显示的框框
                        imagePaths.clear();
                        // A null logoUrl returns without closing the dialog. Otherwise a relative
                        // address gets the resource host in front, and the image opens in
                        // PreviewDelActivity at position 0.
                        if (logoUrl != null) {
                            if (logoUrl.startsWith("http")) {
                                imagePaths.add(logoUrl);
                            } else {
                                imagePaths.add("https://res.shop.example/" + logoUrl);
                            }
                            Intent previewIntent = new Intent(InfoActivity.this, PreviewDelActivity.class);
                            previewIntent.putExtra("images", (Serializable) imagePaths);
                            previewIntent.putExtra("position", 0);
                            previewIntent.putExtra("come", "shoux");
                            startActivity(previewIntent);
                            break;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
                // Reached after the camera, album, cancel and preview entries, so choosing any of
                // them closes the dialog.
                alertDialog.cancel();
                return;
            } else {
                // The dialog is shown first and only then given its content view, because
                // AlertDialog builds its own content on first show and this call replaces it. The
                // content, layout and listeners are set again on every tap.
                alertDialog.show();
                alertDialog.setCancelable(true);
                dialogWindow = alertDialog.getWindow();
                dialogWindow.setContentView(R.layout.dialog_upload_icon);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setWindowAnimations(R.style.PickPhoto);
                dialogWindow.setGravity(Gravity.BOTTOM);//在底部
                //拍照
                TextView cameraImg = (TextView) dialogWindow.findViewById(R.id.takePhoto_box);
                //相册
                TextView ctv = (TextView) dialogWindow.findViewById(R.id.photo_album_box);
                //取消
                TextView cancel_box = (TextView) dialogWindow.findViewById(R.id.btn_cancel_pic);

                //看大图
                TextView show_box = (TextView) dialogWindow.findViewById(R.id.photo_box);
                View line = dialogWindow.findViewById(R.id.line);
                //设置点击事件
                show_box.setOnClickListener(clickListener);
                ctv.setOnClickListener(clickListener);
                cameraImg.setOnClickListener(clickListener);
                cancel_box.setOnClickListener(clickListener);


                // The preview entry and its divider are hidden while there is no avatar address.
                if (logoUrl.isEmpty()) {
                    show_box.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    show_box.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }

                return;
            }
        }
    };
    }
}
