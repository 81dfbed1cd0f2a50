package app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import app.net.NetSubscriber;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.MainTabActivity2;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/**
 * The main tabs' theme from the server: whether it is on ("1"), the title, the unselected and
 * selected colours, and the six tab icons, which are saved for the next start.
 */
public class RequestCallback extends NetSubscriber<JsonObject> {
    private static final String[] ICONS = {"icongray1", "iconlight1", "icongray2", "iconlight2", "icongray3", "iconlight3"};
    public final MainTabActivity2 activity;

    public RequestCallback(Activity context, MainTabActivity2 activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(JsonObject value) {
        JsonObject answer = HttpHelper.handleResponse(value, activity, "HOMEINFO");
        if (answer == null || !answer.has("data") || !answer.get("data").isJsonObject()) {
            return;
        }
        final JsonObject data = answer.getAsJsonObject("data");
        AppState.cartCount = UserApi.getJsonString(data, "isopen");
        AppState.remark = UserApi.getJsonString(data, "title");
        AppState.address = UserApi.getJsonString(data, "color");
        AppState.addressId = UserApi.getJsonString(data, "selectedColor");
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String icon : ICONS) {
                    String url = UserApi.getJsonString(data, icon);
                    if (!url.isEmpty()) {
                        saveIcon(icon, url);
                    }
                }
            }
        }).start();
    }

    /** Saves the picture as its PNG bytes, serialized, where ToastUtils.readBitmap finds it. */
    private void saveIcon(String name, String url) {
        try {
            Bitmap bitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(url).submit().get();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            try (ObjectOutputStream out = new ObjectOutputStream(activity.openFileOutput(name, Activity.MODE_PRIVATE))) {
                out.writeObject(png.toByteArray());
            }
        } catch (Exception e) {
            Log.i("itcast", "tab icon " + name + " not saved: " + e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.i("itcast", "home info " + e);
    }
}
