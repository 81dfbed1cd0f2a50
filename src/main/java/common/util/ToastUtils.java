package common.util;

import android.view.ViewGroup;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.drarenia.buy.global.GlobalApplication;
import cn.drarenia.buy.lock.LockPatternView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tencent.ocr.sdk.common.CustomConfigUi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/** The app's small helpers: toasts, keyboard, sizes, images, and the RSA signature of requests and answers. */
public class ToastUtils {
    public static String lastMessage;
    public static long lastToastTime;
    public static AlertDialog dialog;
    public static Activity activity;

    /** Shows a short toast on the main thread; the same text again within 3 s is not repeated. */
    public static void showToast(final String message) {
        if (message == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (message.equals(lastMessage) && now - lastToastTime < 3000) {
            return;
        }
        lastMessage = message;
        lastToastTime = now;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GlobalApplication.appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** a / b rounded half-up to the given number of decimals. */
    public static double divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** A number as text with two decimals ("12.5" gives "12.50"); text that isn't a number is kept. */
    public static String formatRate(String number) {
        try {
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    public static RequestQueue newRequestQueue(Context context) {
        return Volley.newRequestQueue(context.getApplicationContext());
    }

    /** Base64 SHA256withRSA signature of text with a Base64 PKCS#8 private key; null when it can't be made. */
    public static String sign(String text, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP))));
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** True only when sign is a valid signature of text under the Base64 X.509 public key. */
    public static boolean verify(String text, String sign, String publicKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP))));
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.NO_WRAP));
        } catch (Exception e) {
            return false;
        }
    }

    /** A picture the app saved in its files under this name (its encoded bytes, as a serialized byte[]). */
    public static Bitmap readBitmap(Context context, String name) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(name))) {
            byte[] bytes = (byte[]) in.readObject();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    /** The size of the app's caches (internal and external), as text such as "12.5MB". */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            return BigDecimal.valueOf(size / 1024.0).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        return BigDecimal.valueOf(size / 1024.0 / 1024.0).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes the folder and all in it; true when it is gone. */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    public static Bitmap decodeBase64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The OCR camera screen's settings. */
    public static CustomConfigUi getOcrKey() {
        return new CustomConfigUi();
    }

    public static CustomConfigUi ocrUiConfig() {
        return getOcrKey();
    }

    /** A gesture as bytes: each touched cell's index (0 to 8, row by row), in drawing order. */
    public static byte[] toPatternBytes(List<LockPatternView.Cell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) pattern.get(i).getIndex();
        }
        return bytes;
    }

    public static void closePage(Activity activity) {
        activity.finish();
    }

    /** Once the real-name is passed the user may share: the share page opens. */
    public static void share(Activity activity) {
        activity.startActivity(new android.content.Intent(activity, cn.drarenia.buy.Activity.My_Share_Activity.class));
    }

    /** Leaves a finished real-name for the main tabs (tab id 3, the user's role), closing the page. */
    public static void handleFinish(Activity activity) {
        android.content.Intent intent = new android.content.Intent(activity, cn.drarenia.buy.MainTabActivity2.class);
        intent.putExtra("id", 3);
        intent.putExtra("login", app.util.AppState.defaultUserRole);
        activity.startActivity(intent);
        activity.finish();
    }

    /** A dialog with an image, a title and a message: its button opens the screen the label names, or only closes. */
    public static void showPromptDialog(Activity activity, String title, String message, int imageRes, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setPositiveButton(buttonText, null)
                .setNegativeButton("取消", null);
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        if (imageRes != 0) {
            builder.setIcon(imageRes);
        }
        dialog = builder.show();
        // The button opens the screen its label names; cancel only closes the shared dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new app.util.PromoterAuthClickListener(buttonText, activity));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new app.util.OnPermissionDeniedListener());
    }
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Writes the photo as a JPEG into the app's cache and returns its path (scoped storage). A photo
     * that can't be written whole is removed, so the upload of that path fails as for a missing file.
     */
    public static String saveImage(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        boolean saved;
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        if (!saved) {
            file.delete();
        }
        return file.getPath();
    }

    /** Disables the view for a second so that a double tap sends one request. */
    public static void preventRepeatClick(final View view) {
        view.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 1000L);
    }
    public static void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The same prompt as showPromptDialog, under the name some screens call it by. */
    public static void showTipDialog(final Activity activity, String message, String title, int iconRes, String buttonText) {
        showPromptDialog(activity, title, message, iconRes, buttonText);
    }

    /** A bottom dialog holding one wheel (id pub_datetime_picker) with confirm and cancel. */
    public static AlertDialog showPickerDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.setContentView(cn.drarenia.buy.R.layout.dialog_picker);
        dialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /** Called once a photo was removed from the media store: the removal needs no further step here. */
    public static void afterMediaDeleted(Activity activity) {
    }
    /** Sends an SMS code for the action to the phone; on success the button counts down. */
    public static void sendSmsCode(String phone, String action, cn.drarenia.buy.BaseActivity2 activity, android.widget.Button button) {
        activity.showLoading();
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("phone", phone);
        params.put("action", action);
        app.net.RetrofitClient.create("https://appapi.shop.example").api
                .getSmsCode(app.util.HttpHelper.buildRequestParams(params, activity))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new app.util.ProductDetailSubscriber(activity, activity, button));
    }
    /** From Android 10 on, photos are kept in the app's own pictures folder: make sure it exists. */
    public static void handleAndroidQ(Activity activity) {
        activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
    }
    /** The "?" beside the real-name form: why the verification is asked for. */
    public static void showHelp(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("实名认证说明")
                .setMessage("实名认证用于核验你的身份，完成后才能使用钱包和签约服务。")
                .setPositiveButton("知道了", null)
                .show();
    }
    /** Reads a whole stream as UTF-8 text and closes it. */
    public static String readStream(java.io.InputStream in) throws IOException {
        try (java.io.InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
