/*
 * Sends an error report when run: it builds a device-info JSON string from AppContext, shared
 * preferences and Build, then nests that string inside a second JSON body with business, origin,
 * version, action, stack and token. The body is POSTed to ReportInfo.reportUrl, and ReportCallback
 * logs the outcome. Device model and device token are cached in AppContext and persisted in
 * preferences, so later runs reuse them. Nothing is sent when the report URL is empty or the body
 * cannot be built.
 */
package net.fendalix;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.context.AppContext;
import app.context.ReportInfo;
import app.helper.TextHelper;

import com.tencent.could.component.common.ai.net.HttpMethod;

import net.http.HttpExecutor;

import net.rentarex.RequestConfig;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter implements Runnable {
    public final String action;
    public final String stack;
    public final String token;

    public ErrorReporter(String action, String stack, String token) {
        this.action = action;
        this.stack = stack;
        this.token = token;
    }

    @Override
    public void run() {
        AppContext ctx = AppContext.Holder.instance;

        final String actionId = action;
        final String errStack = stack;
        final String deviceToken = token;

        ReportInfo info = ctx.reportInfo;
        // A missing ReportInfo is replaced by one built from default builder settings, so the
        // reads below never hit a null object.
        if (null == info) info = new ReportInfo(new ReportInfo.ReportInfoBuilder());

        String version = info.version;
        String deviceModel = AppContext.deviceModel;
        // Model lookup order: static cache, then the stored preference, then Build.MODEL, which is
        // cached and written back for the next run.
        if (TextUtils.isEmpty(deviceModel)) {
            Context appCtx = ctx.getContext();
            // With no context the preference step is skipped, and the empty value falls through to
            // Build.MODEL.
            String model = null == appCtx ? "" :
                    appCtx.getSharedPreferences("txy_comoon_share_data", Context.MODE_PRIVATE).getString("txy_device_model", "");
            if (TextUtils.isEmpty(model)) {
                model = Build.MODEL;
                AppContext.deviceModel = model;
                appCtx = ctx.getContext();
                if (null != appCtx) {
                    appCtx.getSharedPreferences("txy_comoon_share_data", Context.MODE_PRIVATE).edit().putString("txy_device_model", model).apply();
                }
            }
            deviceModel = model;
        }
        // NO_WRAP keeps the Base64 text free of line breaks inside the JSON value.
        deviceModel = Base64.encodeToString(deviceModel.getBytes(), Base64.NO_WRAP);

        // Gives "android-" plus the Base64 of the API level digits, e.g. level 30 becomes
        // "android-MzA=".
        String osVersion = TextHelper.newBuilderWith("android-").append(Base64.encodeToString(String.valueOf(Build.VERSION.SDK_INT).getBytes(), Base64.NO_WRAP)).toString();
        String packageName = "";
        String deviceToken2 = "";
        String deviceId = "";
        Context appCtx = ctx.getContext();
        // Without a context the device JSON is still built, but with an empty package name and
        // device token.
        if (null == appCtx) {
            try {
                JSONObject object = new JSONObject();
                object.put("packageName", packageName);
                object.put("sdkVersion", version);
                object.put("osVersion", osVersion);
                object.put("deviceModel", deviceModel);
                object.put("deviceToken", deviceToken2);
                // Unix seconds, e.g. 1,700,000,000,123 ms becomes 1,700,000,000.
                object.put("timestamp", System.currentTimeMillis() / 1000);
                deviceId = object.toString();
            } catch (JSONException e) {
                Log.e("DeviceInfoUtil", "changeDeviceInfoToJson json error");
            }
        } else {
            packageName = appCtx.getPackageName();

            // Token lookup order: AppContext cache, then the "deviceId" preference, else a new
            // 32-character hex UUID that is persisted; the result is cached in ctx.deviceId.
            deviceToken2 = ctx.deviceId;
            if (TextUtils.isEmpty(deviceToken2)) {
                deviceToken2 = appCtx.getSharedPreferences("txy_comoon_share_data", Context.MODE_PRIVATE).getString("deviceId", "");
                if (TextUtils.isEmpty(deviceToken2)) {
                    deviceToken2 = UUID.randomUUID().toString().replace("-", "");
                    appCtx.getSharedPreferences("txy_comoon_share_data", Context.MODE_PRIVATE).edit().putString("deviceId", deviceToken2).apply();
                }
                if (TextUtils.isEmpty(deviceToken2)) deviceToken2 = "";
                ctx.deviceId = deviceToken2;
            }

            try {
                JSONObject object = new JSONObject();
                object.put("packageName", packageName);
                object.put("sdkVersion", version);
                object.put("osVersion", osVersion);
                object.put("deviceModel", deviceModel);
                object.put("deviceToken", deviceToken2);
                object.put("timestamp", System.currentTimeMillis() / 1000);
                deviceId = object.toString();
            } catch (JSONException e) {
                Log.e("DeviceInfoUtil", "changeDeviceInfoToJson json error");
            }
        }
        // Holds the serialized device JSON, or an empty string if building it failed; it is nested
        // as a string, not as an object.
        String deviceInfo = deviceId;

        // ReportInfo is read from AppContext again, with the same default fallback.
        info = ctx.reportInfo;
        if (null == info) info = new ReportInfo(new ReportInfo.ReportInfoBuilder());
        String business = info.business;

        String originJson = "";
        try {
            JSONObject object = new JSONObject();
            object.put("Business", business);
            object.put("Origin", info.origin);
            object.put("Version", info.version);
            object.put("DeviceInfo", deviceInfo);
            object.put("Action", actionId);
            object.put("Stack", errStack);
            object.put("Token", deviceToken);
            originJson = object.toString();
        } catch (JSONException e) {
            Log.e("NetReportUtil" ,
                    TextHelper.newBuilderWith("doReportErrorInfo change error! e: ")
                    .append(e.getLocalizedMessage()).toString());
            return;
        }

        final String bodyJson = originJson;

        String url = info.reportUrl;
        if (!TextUtils.isEmpty(url)) {
            // Only url, enabled, method and body are set; timeout, retry count, headers and names
            // keep the Builder defaults.
            RequestConfig.Builder builder = new RequestConfig.Builder();
            builder.url = url;
            builder.enabled = true;
            builder.method = HttpMethod.POST;
            builder.body = bodyJson;

            HttpExecutor.execute(new RequestConfig(builder), new ReportCallback());
        }
    }
}
