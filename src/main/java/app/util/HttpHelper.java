/*
 * Sends the app's HTTP calls through one shared Volley queue and turns the server's JSON replies
 * into a JsonObject result or null, changing login state on the way. Each post method builds a
 * POST (Volley method 1) with a 10000 ms first timeout and one retry, adds it to requestQueue, and
 * hands the reply to a parser. postSignedRequest and postTokenRequest sign their parameters with
 * AppState.rsaPrivateKey and pass the reply text to parseTokenResponse; the other request types
 * use their own listener classes. The parsers check a signature over data or params against
 * AppState.rsaPublicKey, store any token in GlobalApplication.cachedName and in the "login"
 * preferences under "logintype", set AppState.isLogin, and can show toasts or the service dialog
 * or open LoginActivity. The stored token is read back into the Authorization header of later
 * signed and token requests, so one reply changes how the next request is sent.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.helper.TextHelper;
import app.update.UpdateHelper;

import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.BeanFather;
import cn.drarenia.buy.global.GlobalApplication;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.moor.imkf.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything is static, so the fields below are shared by every screen and every request in
 * flight. A reply parsed for one screen overwrites lastResponse and lastData for all the others.
 */
public class HttpHelper {
    /**
     * The single service dialog. showServiceDialog reuses it while it is showing, and its negative
     * button sets it back to null so the next call builds a new one.
     */
    public static AlertDialog dialog;
    /**
     * Holds the JsonObject most recently parsed by any parse or handle method. It is assigned once
     * the text has passed the early checks, so it can hold a reply whose method then returned
     * null, such as one whose signature check failed.
     */
    public static JsonObject lastResponse;
    /**
     * Latest result of parseTokenResponse in postSignedRequest and postTokenRequest. It starts as
     * an empty object and becomes null when a reply is rejected.
     */
    public static JsonObject lastData = new JsonObject();
    /**
     * Created lazily by getInstance, or by the same null check at the top of each post method,
     * then shared by all of them. Nothing in this class resets it.
     */
    public static com.android.volley.RequestQueue requestQueue;
    public static com.android.volley.toolbox.StringRequest pendingRequest;

    /**
     * The caller's hooks for one request. On the paths shown here, onSuccess gets the accepted
     * JsonObject and may throw IOException, which deliver and postSignedRequest catch. onError
     * gets an IOException that wraps the Volley error message, and that message may be null.
     */
    public interface ResponseCallback {
        void onSuccess(JsonObject data) throws IOException;

        void onError(IOException e);
    }

    /** The shared request queue, made on first use. */
    public static com.android.volley.RequestQueue getInstance(Context context) {
        // Whatever context later calls pass, they get the queue built by the first call.
        if (requestQueue == null)
            requestQueue = common.util.ToastUtils.newRequestQueue(context);
        return requestQueue;
    }

    // The same requests under the names other screens call them by.
    public static void sendRequest(Map params, BaseActivity2 activity, String url, String method, ResponseCallback callback) {
        // Sends params as a JSON body through postJsonRequest. The method name is only handed on
        // to its listeners and never goes into the body.
        postJsonRequest(params, activity, url, method, callback);
    }

    public static void execSingleRequest(Map params, BaseActivity2 activity, String url, String method, ResponseCallback callback) {
        postJsonRequest(params, activity, url, method, callback);
    }

    public static void post(Map params, BaseActivity2 activity, String url, String method, ResponseCallback callback) {
        postJsonRequest(params, activity, url, method, callback);
    }

    /**
     * Unlike the BaseActivity2 overload above, this one takes the token path: a form body signed
     * in postTokenRequest, with the method name added as a field.
     */
    public static void post(Map<String, String> params, Activity activity, Application application, String url, String method, ResponseCallback callback) {
        postTokenRequest(params, activity, application, url, method, callback);
    }

    public static void request(Map<String, String> params, Activity activity, Application application, String url, String method, ResponseCallback callback) {
        postTokenRequest(params, activity, application, url, method, callback);
    }

    /**
     * This form has no method name, so it goes to postRequest, whose body and reply handling live
     * in ApiRequest.
     */
    public static void request(Map params, Activity activity, Application application, String url, ResponseCallback callback) {
        postRequest(params, activity, application, url, callback);
    }

    /**
     * Both names run handleResponse on an object that has already been parsed; see there for which
     * codes give null.
     */
    public static JsonObject processResponse(JsonObject data, Activity activity, String method) {
        return handleResponse(data, activity, method);
    }

    public static JsonObject checkResponse(JsonObject data, Activity activity, String method) {
        return handleResponse(data, activity, method);
    }

    /**
     * Returns the flat signed map from buildRequestParams. The caller's own map also gains t and
     * time_diff.
     */
    public static Map<String, String> addCommonParams(Map params, Activity activity) {
        return buildRequestParams(params, activity);
    }

    /** The tag names the request in logs only. */
    public static void postRequest(Map params, Activity activity, Application application, String url, String tag, ResponseCallback callback) {
        postRequest(params, activity, application, url, callback);
    }

    public static void postRequest(Map params, Activity activity, String url, String tag, ResponseCallback callback) {
        // Takes the Application from the activity itself, for callers that have no separate
        // Application reference.
        postRequest(params, activity, activity.getApplication(), url, callback);
    }

    public static void postRequest(Map params, final Activity activity, final Application application, String url, ResponseCallback callback) {
        Log.i("itcast", params + "");
        Gson gson = new Gson();
        if (requestQueue == null)
            requestQueue = common.util.ToastUtils.newRequestQueue(activity);

        // The request receives callback twice, once inside VolleyErrorLogger for failures and once
        // directly, and receives url twice as well. How each copy is used is up to ApiRequest.
        ApiRequest request = new ApiRequest(1, url, new VolleyErrorLogger(callback), application, params, url, activity, callback);

        // Volley retry settings: the first attempt times out after 10000 ms and one retry is
        // allowed. A backoff multiplier of 1 grows the timeout by 10000 * 1, so the retry waits up
        // to 20000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));

        // Adding the request to the queue starts it asynchronously, and this method returns before
        // any reply arrives.
        requestQueue.add(request);
    }

    /**
     * Sends a JSON body made of the method name, the caller's params, client info and a signature,
     * then passes the reply text through parseTokenResponse. The caller's params map is changed in
     * place: t and time_diff are added before signing, so both are covered by the signature.
     */
    public static void postSignedRequest(final Map<String, String> params, final BaseActivity2 activity, final Application application, final String url, final String method, final ResponseCallback callback) {
        Log.i("itcast", params + "");
        if (requestQueue == null)
            requestQueue = common.util.ToastUtils.newRequestQueue(activity);

        Map<String, String> pm = new HashMap<String, String>();
        Map<String, String> reqParams = new HashMap<String, String>();
        // The device id is computed on every call, but only BANNER calls send it.
        String uuid = getDeviceId();
        StringBuilder v1 = app.helper.TextHelper.newBuilderQuad(Build.BRAND, " ", Build.MODEL, "--", Build.VERSION.RELEASE);
        String v2 = Build.DISPLAY;
        String devInfo = app.helper.TextHelper.appendTwoStrings(v1, "-", v2);

        long t = System.currentTimeMillis();

        // t is the current time in epoch milliseconds, as text. It is put into params before the
        // signature is computed, so it is part of the signed JSON.
        params.put("t", app.helper.TextHelper.newBuilderWith("").append(t).toString());
        // AppState.timeDiff is turned into text by string concatenation, whatever its type.
        params.put("time_diff", "" + AppState.timeDiff);

        // Only BANNER calls carry deviceId from getDeviceId and the Build-based deviceName. Every
        // other method sends neither.
        if (method.equals("BANNER")) {

            reqParams.put("deviceId", uuid);
            reqParams.put("deviceName", devInfo);
        }

        // platform and appType go out with every method.
        reqParams.put("platform", "Android");
        reqParams.put("appType", "SELLER");

        Gson gson = new Gson();
        int versionCode = UpdateHelper.getVersionCode(activity);
        reqParams.put("version", UpdateHelper.getVersionName(activity));
        reqParams.put("versionCode", versionCode + "");

        Log.i("DEBUG", "clientInfo" + gson.toJson(reqParams));

        // The order of the puts sets precedence. method goes in first, then params, then the
        // client fields, so a param named method replaces the method name, and a client field such
        // as platform replaces a param of the same name.
        pm.put("method", method);
        pm.putAll(params);
        pm.putAll(reqParams);

        // The signature covers only the JSON of params, which already holds t and time_diff;
        // method, the client fields and sign itself are not covered. Because sign is put last, no
        // param can replace it.
        pm.put("sign", common.util.ToastUtils.sign(gson.toJson(params), AppState.rsaPrivateKey));
        Log.i("itest", "sign" + common.util.ToastUtils.sign(gson.toJson(params), AppState.rsaPrivateKey));

        // The merged map is copied into the org.json object that becomes the request body.
        final JSONObject jsonRequest = new JSONObject(pm);

        // JsonObjectRequest delivers both the parsed reply and errors on the main thread, so
        // dismissLoading and the callback can touch views directly.
        Request<JSONObject> request = new com.android.volley.toolbox.JsonObjectRequest(1, url, jsonRequest, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The loading indicator is dismissed before parsing, so it goes away even when the
                // reply is rejected and the callback never runs.
                activity.dismissLoading();
                try {
                    JSONObject outerJsonObject = response;
                    // The reply goes back to text because parseTokenResponse works on strings and
                    // looks for raw substrings such as "Fatal error" before it parses anything.
                    String outerJsonString = outerJsonObject.toString();

                    Log.i("itest", "数据结果" + method + "\n" + outerJsonObject);

                    // A null from the parser (a rejected reply, a failed signature, code 2002 and
                    // so on) skips the callback entirely, and onError is not called for it either.
                    lastData = parseTokenResponse(outerJsonString, activity, method);
                    if (lastData != null) {
                        if (lastData.isJsonObject()) {
                            callback.onSuccess(lastData);
                        }
                    }
                } catch (IOException e) {
                    // An IOException thrown by onSuccess is only printed here; unlike deliver, no
                    // toast is shown.
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.dismissLoading();
                Log.i("itest", "数据结果" + method + "\n" + error.getMessage());
                // VolleyError's message becomes the IOException message and can be null when the
                // error carries no detail.
                callback.onError(new IOException(error.getMessage()));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("platform", "Android");
                headers.put("CLIENT_CODE", "YOUR_CLIENT_CODE");
                headers.put("ACCESS_TOKEN", GlobalApplication.placeholder);
                headers.put("version", UpdateHelper.getVersionName(activity));
                SharedPreferences shared = application.getSharedPreferences("login", Context.MODE_PRIVATE);
                GlobalApplication.cachedName = shared.getString("logintype", "");
                // Keeps the Authorization header from ever being null; getString falls back to ""
                // only when the key is absent.
                if (GlobalApplication.cachedName == null)
                    GlobalApplication.cachedName = "";
                headers.put("Authorization", GlobalApplication.cachedName);
                headers.put("content-type", "application/json");
                return headers;
            }
        };
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
        requestQueue.add(request);
    }

    /**
     * Sends params unchanged as a JSON object body through AuthenticatedRequest; unlike
     * postSignedRequest, nothing is added and nothing is signed. What happens to the reply depends
     * on ProfileDataListener and NetworkErrorHandler, which each get the activity, the method name
     * and the callback.
     */
    public static void postJsonRequest(Map params, final BaseActivity2 activity, final String url, final String method, ResponseCallback callback) {

        if (requestQueue == null)
            requestQueue = common.util.ToastUtils.newRequestQueue(activity);
        // The org.json constructor copies the map's entries into a new JSON object, so later
        // changes to params do not reach the body.
        JSONObject jsonRequest = new JSONObject(params);
        Log.i("itcast", jsonRequest.toString() + "");
        Log.i("数据请求测试", jsonRequest.toString() + "");
        AuthenticatedRequest request = new AuthenticatedRequest(1, url, jsonRequest, new ProfileDataListener(activity, method, callback),
                new NetworkErrorHandler(activity, method, callback), activity);
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
        requestQueue.add(request);
    }

    /**
     * Serializes the bean with Gson and sends it as a JSON body through AuthHeaderRequest. If
     * Gson's output cannot be read back as a JSON object, the exception is printed, jsonBean stays
     * null and the request is still queued with that null body. For example, a null bean
     * serializes to the text null, which JSONObject rejects.
     */
    public static void postBeanRequest(BeanFather bean, final BaseActivity2 activity, final String url, final String method, ResponseCallback callback) {

        if (requestQueue == null)
            requestQueue = common.util.ToastUtils.newRequestQueue(activity);
        JSONObject jsonBean = null;
        try {
            jsonBean = new JSONObject(new Gson().toJson(bean));
            Log.i("itcast", jsonBean.toString() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AuthHeaderRequest request = new AuthHeaderRequest(1, url, jsonBean, new ConfigDataListener(activity, method, callback),
                new RequestErrorListener(activity, method, callback), activity);
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
        requestQueue.add(request);
    }

    /**
     * Same as postJsonRequest, but with AuthRequest and the JsonResponseListener and
     * JsonErrorListener pair. params go out unsigned as a JSON body.
     */
    public static void postMapRequest(Map params, final BaseActivity2 activity, final String url, final String method, ResponseCallback callback) {
        if (requestQueue == null)
            requestQueue = common.util.ToastUtils.newRequestQueue(activity);
        JSONObject jsonRequest = new JSONObject(params);
        Log.i("itcast", jsonRequest.toString() + "");

        AuthRequest request = new AuthRequest(1, url, jsonRequest, new JsonResponseListener(activity, method, callback),
                new JsonErrorListener(activity, method, callback), activity);
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
        requestQueue.add(request);
    }

    /**
     * Volley parses an answer on its network thread; the callback, which sets the screen's views,
     * gets it on the UI thread. An IOException from the callback shows a toast.
     */
    static void deliver(Activity activity, final ResponseCallback callback, final JsonObject answer) {
        // Activity.runOnUiThread runs the Runnable at once when the caller is already on the main
        // thread, and posts it to the main thread otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(answer);
                } catch (IOException e) {
                    e.printStackTrace();
                    common.util.ToastUtils.showToast("数据异常");
                }
            }
        });
    }

    /**
     * Sends a form-encoded POST whose fields come from getParams below, hands the raw reply text
     * to parseTokenResponse, and passes an accepted result to the callback through deliver. Like
     * postSignedRequest, it adds t and time_diff to the caller's params map in place.
     */
    public static void postTokenRequest(final Map<String, String> params, final Activity activity, final Application application, final String url, final String method, ResponseCallback callback) {
        Log.i("itcast", params + "");
        Gson gson = new Gson();
        if (requestQueue == null)
            requestQueue = common.util.ToastUtils.newRequestQueue(activity);
        Request<Object> request = new Request<Object>(1, url, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are logged and passed to onError; unlike postSignedRequest, no
                // dismissLoading runs here.
                Log.i("itcast", volleyError.getMessage() + "volleyError");
                callback.onError(new IOException(volleyError.getMessage()));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("platform", "Android");
                SharedPreferences shared = application.getSharedPreferences("login", Context.MODE_PRIVATE);
                GlobalApplication.cachedName = shared.getString("logintype", "");
                if (GlobalApplication.cachedName == null)
                    GlobalApplication.cachedName = "";
                headers.put("CLIENT_CODE", "YOUR_CLIENT_CODE");
                headers.put("ACCESS_TOKEN", GlobalApplication.placeholder);
                headers.put("version", UpdateHelper.getVersionName(activity));
                headers.put("Authorization", GlobalApplication.cachedName);

                return headers;
            }

            @Override
            public Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> pm = new HashMap<String, String>();
                Map<String, String> reqParams = new HashMap<String, String>();


                String uuid = getDeviceId();
                StringBuilder v1 = app.helper.TextHelper.newBuilderQuad(Build.BRAND, " ", Build.MODEL, "--", Build.VERSION.RELEASE);
                String v2 = Build.DISPLAY;
                String devInfo = app.helper.TextHelper.appendTwoStrings(v1, "-", v2);

                long t = System.currentTimeMillis();

                params.put("t", app.helper.TextHelper.newBuilderWith("").append(t).toString());
                params.put("time_diff", app.helper.TextHelper.newBuilderWith("").append(AppState.timeDiff).toString());

                // As in postSignedRequest, only BANNER calls add the device id and device name.
                if (method.equals("BANNER")) {

                    reqParams.put("deviceId", uuid);
                    reqParams.put("deviceName", devInfo);
                }

                reqParams.put("platform", "Android");
                reqParams.put("appType", "SELLER");

                Gson gson = new Gson();
                int versionCode = UpdateHelper.getVersionCode(activity);
                reqParams.put("version", UpdateHelper.getVersionName(activity));
                reqParams.put("versionCode", versionCode + "");

                // Same precedence as postSignedRequest: method, then params, then client fields,
                // then sign. Each later put replaces an earlier key of the same name.
                pm.put("method", method);
                pm.putAll(params);
                pm.putAll(reqParams);

                Log.i("DEBUG", "clientInfo" + gson.toJson(pm));

                // The signed text is the JSON of params alone, so the client fields and the method
                // name travel unsigned.
                pm.put("sign", common.util.ToastUtils.sign(gson.toJson(params), AppState.rsaPrivateKey));
                Log.i("itest", "sign" + common.util.ToastUtils.sign(gson.toJson(params), AppState.rsaPrivateKey));

                return pm;
            }

            @Override
            public void deliverResponse(Object response) {
                Log.i("itest", app.helper.TextHelper.newBuilderWith("数据结果").append(url).append("").append(response).toString());
                // A rejected reply leaves lastData null, and then neither onSuccess nor onError is
                // called.
                lastData = parseTokenResponse((String) response, activity, method);

                if (lastData != null) {
                    deliver(activity, callback, lastData);
                }
            }

            @Override
            public com.android.volley.Response<Object> parseNetworkResponse(com.android.volley.NetworkResponse response) {
                app.helper.TextHelper.appendAndLogInfo(app.helper.TextHelper.newBuilderWith("数据返回").append(url).append(""), new String(response.data), "itest");
                String outerJson = new String(response.data);
                Log.i("itest", "数据结果" + url + "\n" + outerJson);

                // parseCacheHeaders turns the HTTP cache headers into the entry Volley may keep
                // for this URL.
                return com.android.volley.Response.success((Object) outerJson, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
        requestQueue.add(request);
    }

    /**
     * Shows the shared service dialog with tip and a contact line, using a custom layout set into
     * the dialog's window. Nothing happens while the activity is finishing, and any exception
     * along the way is caught and its message shown as a toast.
     */
    public static void showServiceDialog(String tip, final Activity activity) {
        try {
            if (!activity.isFinishing()) {
                // A dialog already on screen is reused, so a second call while it is showing only
                // swaps its content and text instead of stacking a new dialog. Otherwise a new one
                // is built with a fixed theme resource.
                if (dialog == null || !dialog.isShowing())
                    dialog = new AlertDialog.Builder(activity, 2131820751).create();

                if (dialog != null) {
                    // walk the wrapper chain down to the hosting activity
                    Context it = activity;
                    // The argument is already an Activity, so this loop stops at once and
                    // activity1 is the same object; the loop only does work for a wrapped context.
                    while (!(it instanceof Activity) && it instanceof ContextWrapper)
                        it = ((ContextWrapper) it).getBaseContext();
                    Activity activity1 = it instanceof Activity ? (Activity) it : null;
                    // show() comes before setContentView because AlertDialog installs its own
                    // content when it is first created during show(), and that would replace a
                    // layout set earlier.
                    if (!activity1.isFinishing() && !dialog.isShowing())
                        dialog.show();
                    dialog.setCancelable(true);
                    Window addContentFrame = dialog.getWindow();
                    addContentFrame.setContentView(2131492992);
                    // The window fills the screen's width, wraps its content in height and is
                    // centred vertically.
                    addContentFrame.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    addContentFrame.setGravity(Gravity.CENTER_VERTICAL);
                    TextView message = addContentFrame.findViewById(R.id.message);
                    message.setText(tip);
                    TextView phone = addContentFrame.findViewById(2131297314);
                    phone.setText("客服热线: 400-555-0100");
                    TextView positive = addContentFrame.findViewById(2131296407);
                    positive.setText("联系");
                    positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // When CALL_PHONE is granted, a tap opens the dialer on the hotline
                            // number. Otherwise it only asks for the permission with request code
                            // 1, and the user has to tap again after granting it.
                            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            } else {
                                androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }

                        }
                    });
                    TextView negative = addContentFrame.findViewById(2131296389);
                    negative.setText("确定");
                    negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling alone would keep the reference; setting the static field
                            // to null makes the next showServiceDialog call build a fresh dialog
                            // for whatever activity it is given.
                            dialog.cancel();
                            dialog = null;
                        }
                    });
                }
            }

        } catch (Exception e) {
            common.util.ToastUtils.showToast(e.getMessage());
        }
    }

    /**
     * Parses reply text and returns null in four cases: text that contains "error" anywhere, empty
     * text, a reply with a token and code 10001, and a code-0 reply with a token whose params
     * signature fails ToastUtils.verify. Every other reply is returned as parsed, and code 10003
     * with a token also clears GlobalApplication.cachedName. Example: {"token":"x","code":"10001"}
     * gives null, while the same reply with code 20003 is returned unchanged.
     */
    public static JsonObject parseResponse(String jsonLine) {
        // A case-sensitive substring check on the raw text: a msg containing "error" also makes
        // the reply null, while "Error" does not.
        if (jsonLine.contains("error"))
            return null;
        if (jsonLine.isEmpty()) return null;

        lastResponse = UserApi.parseJsonObject(jsonLine);
        // Replies without a non-null token are returned as they are, with no code or signature
        // check.
        if (lastResponse.has("token") && !lastResponse.get("token").isJsonNull()) {
            String msg = "";
            if (TextHelper.jsonFieldEquals(lastResponse, "code", "0")) {

                // For code 0 the signature is checked only when params and sign are both present
                // and non-null; a reply missing either passes without a check.
                if (lastResponse.has("params") && lastResponse.has("sign") &&
                        !lastResponse.get("sign").isJsonNull() &&
                        !lastResponse.get("params").isJsonNull()) {
                    msg = lastResponse.get("params").getAsString();
                    String sign = lastResponse.get("sign").getAsString();
                    if (!common.util.ToastUtils.verify(msg, sign, AppState.rsaPublicKey)) {
                        return null;
                    }
                }

                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10001")) {
                return null;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10004")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10003")) {
                GlobalApplication.cachedName = null;
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20003")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20006")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20007")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20011")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10038")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10037")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "60001")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10025")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "70001")) {
                return lastResponse;
            } else {
                return lastResponse;
            }
        } else {
            return lastResponse;
        }

    }

    /**
     * Judges a reply that has already been parsed. Top-level keys "Fatal error" and "Warning" end
     * in the service dialog or a forced logout, code 516 ends in the service dialog, and otherwise
     * the token field picks the branch. Replies with a non-null token store it (except for
     * CHECKSTORESTATUS), verify a signature on success codes and react to session codes. Replies
     * whose token is JSON null mostly show msg as a toast.
     */
    public static JsonObject handleResponse(final JsonObject lastData,
                                            final Activity activity, final String method) {
        if (lastData.isJsonNull()) {
            return null;
        } else if (lastData.has("Fatal error")) {
            app.helper.TextHelper.logInfoJson("404", lastData, "itcast");
            showServiceDialog("网络开了下小差，请稍候再试！", activity);
            return null;
        } else if (lastData.has("Warning")) {
            // Warning clears the login flag and the cached token, and opens LoginActivity with
            // page "off" unless the method is CENTER_SPLASH.
            AppState.isLogin = false;
            boolean sign = AppState.isSigned;
            GlobalApplication.cachedName = null;
            if (!method.equals("CENTER_SPLASH")) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("page", "off");
                activity.startActivity(intent);
            }

            return null;
        } else {
            lastResponse = lastData;
            // Here code is read as an int, while everywhere else it is compared as text; 516 shows
            // the service dialog and ends in null.
            if (lastData.has("code") && lastResponse.get("code").getAsInt() == 516) {
                showServiceDialog("服务器走丢了，请稍候再试！", activity);
                return null;
            }
            lastResponse = lastData;
            // Taken when token is present but JSON null, code is present and is none of 1, 0,
            // 10003, 10201 or 10182, and msg is not JSON null. Example:
            // {"token":null,"code":"20001","msg":"sold out"} shows a toast reading "sold out" and
            // is returned.
            if (lastData.has("token") && lastResponse.has("code") && lastResponse.get("token").isJsonNull() &&
                    !TextHelper.jsonFieldEquals(lastResponse, "code", "1") && !TextHelper.jsonFieldEquals(lastResponse, "code", "0") && !lastResponse.get("msg").isJsonNull() && !TextHelper.jsonFieldEquals(lastResponse, "code", "10003") && !lastResponse.get("msg").isJsonNull()
                    && !TextHelper.jsonFieldEquals(lastResponse, "code", "10201") && !TextHelper.jsonFieldEquals(lastResponse, "code", "10182")
                    && !TextHelper.jsonFieldEquals(lastResponse, "code", "10182")) {


                // These five codes return without a toast. The `|` operator evaluates every
                // comparison but gives the same result as `||`.
                if (TextHelper.jsonFieldEquals(lastResponse, "code", "100002") | TextHelper.jsonFieldEquals(lastResponse, "code", "100001") |
                        TextHelper.jsonFieldEquals(lastResponse, "code", "100003") | TextHelper.jsonFieldEquals(lastResponse, "code", "10038") | TextHelper.jsonFieldEquals(lastResponse, "code", "21025")) {
                    return lastResponse;
                }

                // Callers using MYPRODUCTCONTRACT get the reply without the toast.
                if (!method.equals("MYPRODUCTCONTRACT")) {
                    common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                }
                return lastResponse;
            } else if (lastData.has("token") && !lastResponse.get("token").isJsonNull()) {
                String cipher;
                // CHECKSTORESTATUS replies do not replace the stored token. Every other method
                // writes the token to GlobalApplication.cachedName and, with a synchronous commit,
                // to "logintype" in the "login" preferences, which getHeaders reads for the next
                // request.
                if (!method.equals("CHECKSTORESTATUS")) {
                    GlobalApplication.cachedName = lastResponse.get("token").getAsString();
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.putString("logintype", lastResponse.get("token").getAsString());
                    editor.commit();
                }

                if (lastResponse.get("token").getAsString().isEmpty()) {
                    AppState.isLogin = false;
                }

                // The cached token decides isLogin. For example, a token of "" is written as ""
                // and leaves isLogin false.
                AppState.isLogin = !GlobalApplication.cachedName.equals("");

                // For success codes 1 and 0 the data field is checked first, then params. The raw
                // text from UserApi.getJsonRawString and the sign string go to ToastUtils.verify
                // with AppState.rsaPublicKey, and a false result turns the whole reply into null.
                // A success reply with neither pair is returned without a check.
                if (TextHelper.jsonFieldEquals(lastResponse, "code", "1") | TextHelper.jsonFieldEquals(lastResponse, "code", "0")) {

                    if (lastResponse.has("data") && lastResponse.has("sign") &&
                            !lastResponse.get("sign").isJsonNull() &&
                            !lastResponse.get("data").isJsonNull()) {

                        cipher = UserApi.getJsonRawString(lastResponse, "data");
                        String sign = UserApi.getJsonString(lastResponse, "sign");
                        boolean cn = common.util.ToastUtils.verify(cipher, sign, AppState.rsaPublicKey);

                        Log.i("itest", cn + "doCheckjava  " + cipher + "\n" + sign);

                        if (cn) {
                            return lastResponse;
                        } else {
                            return null;
                        }
                    } else if (lastResponse.has("params") && lastResponse.has("sign") &&
                            !lastResponse.get("sign").isJsonNull() &&
                            !lastResponse.get("params").isJsonNull()) {
                        cipher = UserApi.getJsonRawString(lastResponse, "params");
                        app.helper.TextHelper.logInfoConcat(cipher, "验签返回", "itest");
                        String sign = UserApi.getJsonString(lastResponse, "sign");
                        boolean cn = common.util.ToastUtils.verify(cipher, sign, AppState.rsaPublicKey);

                        Log.i("itest", cn + "doCheckjava2");
                        if (cn) {
                            return lastResponse;
                        } else {
                            return null;
                        }
                    } else {
                        return lastResponse;
                    }
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10101")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = null;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("page", "off");
                    activity.startActivity(intent);
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10113")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = null;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("page", "off");
                    activity.startActivity(intent);
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10003")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = null;
                    if (!method.equals("CENTER_SPLASH") && !method.equals("CHECKSTORESTATUS")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("page", "main");
                        activity.startActivity(intent);
                    }
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10001")) {
                    // 10001 shows msg only when it is not JSON null; the listed codes after it
                    // return without a toast.
                    if (!lastResponse.get("msg").isJsonNull()) {
                        common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                    }
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20104")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10201")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20106")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20105")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "1021")) {

                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20104")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20103")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "21025")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20102")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20101")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20108")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20109")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20111")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20112")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20115")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "516")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "100002")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "100001")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "100003")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "2002")) {
                    return null;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10038")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10182")) {
                    return lastResponse;
                } else {
                    // Unlisted codes show msg when it is not JSON null and still return the reply.
                    if (!lastResponse.get("msg").isJsonNull()) {
                        common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                    }
                    return lastResponse;
                }
            } else if (lastData.has("token") && lastResponse.has("code")) {
                // 10101 and 21022 wipe the whole "login" preferences file and store "logintype" as
                // "", then fall through to the null at the end. Of the codes in this branch, only
                // 10003 returns the reply.
                if (TextHelper.jsonFieldEquals(lastResponse, "code", "10101") | TextHelper.jsonFieldEquals(lastResponse, "code", "21022")) {
                    GlobalApplication.cachedName = "";
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.putString("logintype", "");
                    editor.commit();
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10003")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = null;
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.putString("logintype", "");
                    editor.commit();
                    // As in the token branch, CENTER_SPLASH and CHECKSTORESTATUS skip the login
                    // screen.
                    if (!method.equals("CENTER_SPLASH") && !method.equals("CHECKSTORESTATUS")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("page", "main");
                        activity.startActivity(intent);
                    }
                    return lastResponse;
                }
            } else {
                // No token key at all, or a JSON-null token without a code: msg is shown and the
                // method ends in null, so even a code-0 reply without a token is not passed on.
                if (!lastResponse.get("msg").isJsonNull()) {
                    common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                }

            }
            return null;
        }

    }

    /**
     * Returns the parsed reply only when code reads as the number 1 or 0, for example {"code":"1"}
     * or {"code":0}. Any other code, or no code at all, gives null, and empty text gives null
     * before any parsing.
     */
    public static JsonObject parseSimpleResponse(String jsonLine) {
        if (jsonLine.isEmpty()) return null;

        lastResponse = UserApi.parseJsonObject(jsonLine);
        if (lastResponse.has("code")) {
            if (lastResponse.get("code").getAsInt() == 1) {
                return lastResponse;
            } else if (lastResponse.get("code").getAsInt() == 0) {
                return lastResponse;
            }
        }

        return null;
    }

    /**
     * Turns reply text into a JsonObject for postSignedRequest and postTokenRequest. Raw-text
     * checks come first, then the token field splits the work. With a non-null token the method
     * always stores it, verifies signed success replies and handles session codes; without one it
     * ends the session for certain codes and shows msg. It returns null for the raw-text cases,
     * for failed signatures, for code 2002, and for a reply that has neither a token nor a code.
     */
    public static JsonObject parseTokenResponse(String jsonLine,
                                                Activity activity, String method) {
        // These checks run on the raw text before parsing, so a reply that is not JSON still ends
        // here. "Fatal error" anywhere in the text, even inside a msg, shows the service dialog.
        if (jsonLine.contains("Fatal error")) {
            Log.i("itcast", "404");
            showServiceDialog("网络开了下小差，请稍候再试！", activity);
            return null;
        } else if (jsonLine.contains("Warning")) {
            AppState.isLogin = false;
            GlobalApplication.cachedName = null;
            method.equals("CENTER_SPLASH");
            return null;
        }

        // Text that starts with "Array" is dropped before parsing.
        if (jsonLine.startsWith("Array")) {
            return null;
        }

        if (jsonLine.isEmpty())
            return null;

        lastResponse = UserApi.parseJsonObject(jsonLine);
        // Unlike handleResponse, the token is stored for every method, CHECKSTORESTATUS included.
        if (lastResponse.has("token") && !lastResponse.get("token").isJsonNull()) {

            GlobalApplication.cachedName = lastResponse.get("token").getAsString();
            SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            editor.putString("logintype", lastResponse.get("token").getAsString());
            editor.commit();
            if (lastResponse.get("token").toString().isEmpty()) {
                AppState.isLogin = false;
            }
            AppState.isLogin = !GlobalApplication.cachedName.equals("");

            // For success codes, the data signature is checked on Gson's re-serialization of data
            // rather than on the raw text used in handleResponse, so the verified string is Gson's
            // output for that element. A passing check falls through to the return after this
            // block.
            if (TextHelper.jsonFieldEquals(lastResponse, "code", "1") | TextHelper.jsonFieldEquals(lastResponse, "code", "0")) {

                if (lastResponse.has("data") && lastResponse.has("sign") &&
                        !lastResponse.get("sign").isJsonNull() &&
                        !lastResponse.get("data").isJsonNull()) {


                    String data = new Gson().toJson(lastResponse.get("data"));
                    //验签
                    boolean cn = common.util.ToastUtils.verify(data, UserApi.getJsonString(lastResponse, "sign"), AppState.rsaPublicKey);
                    Log.i("itest", cn + "doCheck_java   " + data);
                    if (!cn) {
                        return null;
                    }
                } else if (lastResponse.has("params") && lastResponse.has("sign") &&
                        !lastResponse.get("sign").isJsonNull() &&
                        !lastResponse.get("params").isJsonNull()) {
                    // The params signature, as in handleResponse, is checked on the raw text of
                    // the field, and the result decides between the reply and null.
                    String cipher = UserApi.getJsonRawString(lastResponse, "params");
                    app.helper.TextHelper.logInfoConcat(cipher, "验签返回", "itest");
                    String sign = UserApi.getJsonString(lastResponse, "sign");
                    boolean cn = common.util.ToastUtils.verify(cipher, sign, AppState.rsaPublicKey);

                    Log.i("itest", cn + "doCheck3");
                    if (cn) {
                        return lastResponse;
                    } else {
                        return null;
                    }
                } else {
                    return lastResponse;
                }
            } else {
                // 10101 and 10113 only clear login state. They have no return of their own, so
                // they reach the return after the chain and the reply is passed on.
                if (TextHelper.jsonFieldEquals(lastResponse, "code", "10101")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = null;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10003")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = null;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("page", "off");
                    activity.startActivity(intent);
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10113")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = null;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "120010")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = null;
                    if (!method.equals("CENTER_SPLASH") && !method.equals("CHECKSTORESTATUS")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("page", "main");
                        activity.startActivity(intent);
                    }
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10001")) {
                    if (!lastResponse.get("msg").isJsonNull()) {
                        common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                    }
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20104")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10201")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20106")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20105")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "1021")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20104")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20103")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20102")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20101")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20108")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20109")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20111")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20112")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20115")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "516")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "100001")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "100002")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "2002")) {
                    return null;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10038")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10182")) {
                    return lastResponse;
                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "11009")) {
                    return lastResponse;
                }else if (TextHelper.jsonFieldEquals(lastResponse, "code", "60007")) {
                    return lastResponse;
                }
                else {
                    if (!lastResponse.get("msg").isJsonNull()) {
                        common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                    }
                    return lastResponse;
                }
            }
            return lastResponse;
        } else {


            // Without a usable token, the reply needs a code to be returned; without one the
            // service dialog appears and null comes back.
            if (lastResponse.has("code")) {
                // 10101 and 21022 wipe the "login" preferences and blank the cached token, then go
                // on to the toast check below; isLogin keeps its value.
                if (TextHelper.jsonFieldEquals(lastResponse, "code", "10101") | TextHelper.jsonFieldEquals(lastResponse, "code", "21022")) {
                    GlobalApplication.cachedName = "";
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.putString("logintype", "");
                    editor.commit();

                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "120010") | TextHelper.jsonFieldEquals(lastResponse, "code", "10003")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = "";
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.putString("logintype", "");
                    editor.commit();
                    if (TextHelper.jsonFieldEquals(lastResponse, "code", "10003")) {
                        common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                    }
                    if (!method.equals("CENTER_SPLASH") && !method.equals("CHECKSTORESTATUS") && !method.equals("POSTERLIST")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("page", "off");
                        activity.startActivity(intent);
                    }

                    return lastResponse;
                }

                // msg is shown for every code except 120010, 10038, 1, 10201, 10182 and 11009.
                // Code 0 is not in that list, so {"code":"0","msg":"saved"} shows a toast reading
                // "saved" and is returned.
                if (!lastResponse.get("msg").isJsonNull()) {
                    if (!(TextHelper.jsonFieldEquals(lastResponse, "code", "120010") ||
                            TextHelper.jsonFieldEquals(lastResponse, "code", "10038") || TextHelper. jsonFieldEquals(lastResponse, "code", "1") ||
                            lastResponse.get("msg").isJsonNull() || TextHelper.jsonFieldEquals(lastResponse, "code", "10201")
                            || TextHelper.jsonFieldEquals(lastResponse, "code", "10182")|| TextHelper.jsonFieldEquals(lastResponse, "code", "11009"))) {
                        common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                    }
                }
                return lastResponse;
            } else {
                try {
                    showServiceDialog("服务器请求失败，请稍候再试。。。", activity);
                } catch (Exception e) {

                }
                return null;
            }
        }
    }


    /**
     * Runs the same checks as parseTokenResponse, but reads the session value from an
     * "authorization" field and stores it under "logintype" just as a token would be. A reply
     * without authorization falls back to a token field when code is present. The session codes
     * differ: 10101, 10103 and 10113 clear state and return, 120010 opens LoginActivity with page
     * "main", and in the fallback 10004 rather than 10003 ends the session.
     */
    public static JsonObject parseAuthResponse(String jsonLine,
                                               Activity activity, String method) {
        if (jsonLine.contains("Fatal error")) {
            Log.i("itcast", "404");
            showServiceDialog("网络出错啦，请稍后重试！", activity);
            return null;
        } else if (jsonLine.contains("Warning")) {
            AppState.isLogin = false;
            GlobalApplication.cachedName = null;
            method.equals("CENTER_SPLASH");
            return null;
        }

        if (jsonLine.startsWith("Array")) {
            return null;
        }

        if (jsonLine.isEmpty())
            return null;

        lastResponse = UserApi.parseJsonObject(jsonLine);
        if (lastResponse.has("authorization") && !lastResponse.get("authorization").isJsonNull()) {

            GlobalApplication.cachedName = lastResponse.get("authorization").getAsString();
            SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            editor.putString("logintype", lastResponse.get("authorization").getAsString());
            editor.commit();
            if (lastResponse.get("authorization").getAsString().isEmpty()) {
                AppState.isLogin = false;
            }
            AppState.isLogin = !GlobalApplication.cachedName.equals("");

            // A failed signature on either data or params gives null; a success reply without a
            // signed pair is returned unchecked.
            if (TextHelper.jsonFieldEquals(lastResponse, "code", "1") | TextHelper.jsonFieldEquals(lastResponse, "code", "0")) {

                if (lastResponse.has("data") && lastResponse.has("sign") &&
                        !lastResponse.get("sign").isJsonNull() &&
                        !lastResponse.get("data").isJsonNull()) {

                    String data = new Gson().toJson(lastResponse.get("data"));
                    //验签
                    boolean cn = common.util.ToastUtils.verify(data, UserApi.getJsonString(lastResponse, "sign"), AppState.rsaPublicKey);
                    Log.i("itest", cn + "doCheck_java   " + data);
                    if (cn) {
                        return lastResponse;
                    } else {
                        return null;
                    }
                } else if (lastResponse.has("params") && lastResponse.has("sign") &&
                        !lastResponse.get("sign").isJsonNull() &&
                        !lastResponse.get("params").isJsonNull()) {
                    String cipher = UserApi.getJsonRawString(lastResponse, "params");
                    app.helper.TextHelper.logInfoConcat(cipher, "验签返回", "itest");
                    String sign = UserApi.getJsonString(lastResponse, "sign");
                    boolean cn = common.util.ToastUtils.verify(cipher, sign, AppState.rsaPublicKey);

                    Log.i("itest", cn + "doCheck3");
                    if (cn) {
                        return lastResponse;
                    } else {
                        return null;
                    }
                } else {
                    return lastResponse;
                }
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10101")) {
                AppState.isLogin = false;
                GlobalApplication.cachedName = null;
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10103")) {
                AppState.isLogin = false;
                GlobalApplication.cachedName = null;
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10113")) {
                AppState.isLogin = false;
                GlobalApplication.cachedName = null;
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "120010")) {
                AppState.isLogin = false;
                GlobalApplication.cachedName = null;
                if (!method.equals("CENTER_SPLASH") && !method.equals("CHECKSTORESTATUS")) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("page", "main");
                    activity.startActivity(intent);
                }
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10001")) {
                if (!lastResponse.get("msg").isJsonNull()) {
                    common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                }
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20104")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10201")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20106")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20105")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "1021")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20104")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20103")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20102")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20101")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20108")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20109")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20111")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20112")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20115")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "516")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "100001")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "100002")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "2002")) {
                return null;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10038")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10182")) {
                return lastResponse;
            } else {
                if (!lastResponse.get("msg").isJsonNull()) {
                    common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                }
                return lastResponse;
            }

        } else {

            if (lastResponse.has("code")) {
                // A token is stored first here, so {"token":"abc","code":"10101"} has it written
                // and then wiped by the branch below, leaving "logintype" empty.
                if (lastResponse.has("token") && !lastResponse.get("token").isJsonNull()) {

                    GlobalApplication.cachedName = lastResponse.get("token").getAsString();
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.putString("logintype", lastResponse.get("token").getAsString());
                    editor.commit();
                    if (lastResponse.get("token").getAsString().isEmpty()) {
                        AppState.isLogin = false;
                    }
                    AppState.isLogin = !GlobalApplication.cachedName.equals("");
                }

                if (TextHelper.jsonFieldEquals(lastResponse, "code", "10101") | TextHelper.jsonFieldEquals(lastResponse, "code", "21022")) {
                    GlobalApplication.cachedName = "";
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.putString("logintype", "");
                    editor.commit();

                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "120010") | TextHelper.jsonFieldEquals(lastResponse, "code", "10004")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = "";
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.putString("logintype", "");
                    editor.commit();
                    if (TextHelper.jsonFieldEquals(lastResponse, "code", "10004")) {
                        common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                    }
                    if (!method.equals("CENTER_SPLASH") && !method.equals("CHECKSTORESTATUS") && !method.equals("POSTERLIST")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("page", "off");
                        activity.startActivity(intent);
                    }

                    return lastResponse;
                }

                // msg is not shown for 120010, 10003, 10038, 1, 10201 and 10182; every other code
                // with a non-null msg shows it.
                if (!lastResponse.get("msg").isJsonNull()) {
                    if (!(TextHelper.jsonFieldEquals(lastResponse, "code", "120010") ||
                            TextHelper.jsonFieldEquals(lastResponse, "code", "10003")|| TextHelper.jsonFieldEquals(lastResponse, "code", "10038")|| TextHelper. jsonFieldEquals(lastResponse, "code", "1") ||
                            lastResponse.get("msg").isJsonNull() || TextHelper.jsonFieldEquals(lastResponse, "code", "10201") || TextHelper.jsonFieldEquals(lastResponse, "code", "10182"))) {
                        common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                    }
                }
                return lastResponse;
            } else {
                // A reply with no code gets the service dialog and null.
                showServiceDialog("网络出错啦，请稍后重试。。。", activity);
                return null;
            }
        }
    }

    /**
     * Works exactly like parseAuthResponse, with the same messages and session codes; the one
     * difference is that code 11034 without authorization returns without showing msg.
     */
    public static JsonObject parseAuthResponseAlt(String jsonLine,
                                                  Activity activity, String method) {
        if (jsonLine.contains("Fatal error")) {
            Log.i("itcast", "404");
            showServiceDialog("网络出错啦，请稍后重试！", activity);
            return null;
        } else if (jsonLine.contains("Warning")) {
            AppState.isLogin = false;
            GlobalApplication.cachedName = null;
            method.equals("CENTER_SPLASH");
            return null;
        }

        if (jsonLine.startsWith("Array")) {
            return null;
        }

        if (jsonLine.isEmpty())
            return null;

        lastResponse = UserApi.parseJsonObject(jsonLine);
        if (lastResponse.has("authorization") && !lastResponse.get("authorization").isJsonNull()) {

            GlobalApplication.cachedName = lastResponse.get("authorization").getAsString();
            SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            editor.putString("logintype", lastResponse.get("authorization").getAsString());
            editor.commit();
            if (lastResponse.get("authorization").getAsString().isEmpty()) {
                AppState.isLogin = false;
            }
            AppState.isLogin = !GlobalApplication.cachedName.equals("");

            if (TextHelper.jsonFieldEquals(lastResponse, "code", "1") | TextHelper.jsonFieldEquals(lastResponse, "code", "0")) {

                if (lastResponse.has("data") && lastResponse.has("sign") &&
                        !lastResponse.get("sign").isJsonNull() &&
                        !lastResponse.get("data").isJsonNull()) {

                    String data = new Gson().toJson(lastResponse.get("data"));
                    //验签
                    boolean cn = common.util.ToastUtils.verify(data, UserApi.getJsonString(lastResponse, "sign"), AppState.rsaPublicKey);
                    Log.i("itest", cn + "doCheck_java   " + data);
                    if (cn) {
                        return lastResponse;
                    } else {
                        return null;
                    }
                } else if (lastResponse.has("params") && lastResponse.has("sign") &&
                        !lastResponse.get("sign").isJsonNull() &&
                        !lastResponse.get("params").isJsonNull()) {
                    String cipher = UserApi.getJsonRawString(lastResponse, "params");
                    app.helper.TextHelper.logInfoConcat(cipher, "验签返回", "itest");
                    String sign = UserApi.getJsonString(lastResponse, "sign");
                    boolean cn = common.util.ToastUtils.verify(cipher, sign, AppState.rsaPublicKey);

                    Log.i("itest", cn + "doCheck3");
                    if (cn) {
                        return lastResponse;
                    } else {
                        return null;
                    }
                } else {
                    return lastResponse;
                }
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10101")) {
                AppState.isLogin = false;
                GlobalApplication.cachedName = null;
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10103")) {
                AppState.isLogin = false;
                GlobalApplication.cachedName = null;
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10113")) {
                AppState.isLogin = false;
                GlobalApplication.cachedName = null;
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "120010")) {
                AppState.isLogin = false;
                GlobalApplication.cachedName = null;
                if (!method.equals("CENTER_SPLASH") && !method.equals("CHECKSTORESTATUS")) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("page", "main");
                    activity.startActivity(intent);
                }
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10001")) {
                if (!lastResponse.get("msg").isJsonNull()) {
                    common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                }
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20104")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10201")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20106")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20105")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "1021")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20104")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20103")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20102")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20101")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20108")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20109")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20111")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20112")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "20115")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "516")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "100001")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "100002")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "2002")) {
                return null;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10038")) {
                return lastResponse;
            } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "10182")) {
                return lastResponse;
            } else {
                if (!lastResponse.get("msg").isJsonNull()) {
                    common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                }
                return lastResponse;
            }

        } else {

            if (lastResponse.has("code")) {
                if (lastResponse.has("token") && !lastResponse.get("token").isJsonNull()) {

                    GlobalApplication.cachedName = lastResponse.get("token").getAsString();
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.putString("logintype", lastResponse.get("token").getAsString());
                    editor.commit();
                    if (lastResponse.get("token").getAsString().isEmpty()) {
                        AppState.isLogin = false;
                    }
                    AppState.isLogin = !GlobalApplication.cachedName.equals("");
                }

                if (TextHelper.jsonFieldEquals(lastResponse, "code", "10101") | TextHelper.jsonFieldEquals(lastResponse, "code", "21022")) {
                    GlobalApplication.cachedName = "";
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.putString("logintype", "");
                    editor.commit();

                } else if (TextHelper.jsonFieldEquals(lastResponse, "code", "120010") | TextHelper.jsonFieldEquals(lastResponse, "code", "10004")) {
                    AppState.isLogin = false;
                    GlobalApplication.cachedName = "";
                    SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.putString("logintype", "");
                    editor.commit();
                    if (TextHelper.jsonFieldEquals(lastResponse, "code", "10004")) {
                        common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                    }
                    if (!method.equals("CENTER_SPLASH") && !method.equals("CHECKSTORESTATUS") && !method.equals("POSTERLIST")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("page", "off");
                        activity.startActivity(intent);
                    }

                    return lastResponse;
                }

                if (!lastResponse.get("msg").isJsonNull()) {
                    // 11034 joins the codes whose msg is not shown; this is the one check where
                    // this method differs from parseAuthResponse.
                    if (!(TextHelper.jsonFieldEquals(lastResponse, "code", "120010") ||
                            TextHelper.jsonFieldEquals(lastResponse, "code", "10003")|| TextHelper.jsonFieldEquals(lastResponse, "code", "10038")|| TextHelper. jsonFieldEquals(lastResponse, "code", "1") ||
                            lastResponse.get("msg").isJsonNull()|| TextHelper.jsonFieldEquals(lastResponse, "code", "11034") || TextHelper.jsonFieldEquals(lastResponse, "code", "10201") || TextHelper.jsonFieldEquals(lastResponse, "code", "10182"))) {
                        common.util.ToastUtils.showToast(lastResponse.get("msg").getAsString());
                    }
                }
                return lastResponse;
            } else {
                showServiceDialog("网络出错啦，请稍后重试。。。", activity);
                return null;
            }
        }
    }

    /**
     * Writes long text to the error log in slices of 3 * 1024 = 3072 characters. For example, 7000
     * characters log as 3072, 3072 and a last slice of 856, and exactly 3072 characters log once.
     * An empty TAG or a null or empty msg logs nothing, and `bytes` actually holds a char count.
     */
    public static void logLong(String TAG, String msg) {
        if (TAG.length() == 0 || msg == null || msg.length() == 0) {
            return;
        }
        long bytes = msg.length();
        if (bytes > 3 * 1024) {
            // The loop alone sets the slice size; the surrounding if only skips it for short text.
            while (msg.length() > 3 * 1024) {
                String logcontent = msg.substring(0, 3 * 1024);
                msg = msg.substring(3 * 1024);
                Log.e(TAG, logcontent);
            }
        }
        Log.e(TAG, msg);
    }


    /**
     * Builds a UUID from two 32-bit hashes. The high half hashes a 15-character string: the
     * builder starts with "35" and gains one digit per Build field, each the field's length mod
     * 10, so a BRAND of "google" adds 6. The low half hashes the serial. Each int hash is widened
     * to long by sign extension, so a negative hash fills the top 32 bits of its half with ones.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId() {


        String m_szDevIDShort = app.helper.TextHelper.newBuilderWith("35").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10)
                .append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10)
                .append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10)
                .append(Build.USER.length() % 10).toString();

        String serial = null;
        try {

            // On API 26 and later, Build.getSerial needs a permission the app may not hold, and a
            // refusal throws into the catch below, as a null serial does at hashCode. Older
            // releases read the Build.SERIAL field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            // serial not readable: use a fixed low half instead
            return new UUID(m_szDevIDShort.hashCode(), -905839116).toString();
        }
    }

    /**
     * Wraps params into three text fields: clientInfo (JSON of device id, device name, platform
     * and version), reqdata (JSON of params), and sign computed over that same JSON. t and
     * time_diff are added to the caller's map first, so they appear both in reqdata and in the
     * signed text. An unchanged map iterates in the same order each time, so reqdata and the
     * signed string match.
     */
    public static Map<String, String> buildSignedParams(Map<String, String> params, Activity activity) {
        Map<String, String> pm = new HashMap<String, String>();
        Map<String, String> reqParams = new HashMap<String, String>();

        Gson gson = new Gson();

        String uuid = null;

        uuid = getDeviceId();
        StringBuilder v1 = app.helper.TextHelper.newBuilderQuad(Build.BRAND, " ", Build.MODEL, "--", Build.VERSION.RELEASE);
        String v2 = Build.DISPLAY;
        String devInfo = app.helper.TextHelper.appendTwoStrings(v1, "-", v2);

        long t = System.currentTimeMillis();

        params.put("t", app.helper.TextHelper.newBuilderWith("").append(t).toString());
        params.put("time_diff", "" + AppState.timeDiff);

        gson.toJson(params);
        Log.i("token", gson.toJson(params));

        // Unlike postSignedRequest, the device id and name go out on every call, and there is no
        // appType.
        reqParams.put("deviceId", uuid);
        reqParams.put("deviceName", devInfo);
        reqParams.put("platform", "Android");

        int versionCode = UpdateHelper.getVersionCode(activity);
        reqParams.put("version", UpdateHelper.getVersionName(activity));
        reqParams.put("versionCode", versionCode + "");

        pm.put("clientInfo", gson.toJson(reqParams));
        pm.put("reqdata", gson.toJson(params));
        pm.put("sign", common.util.ToastUtils.sign(gson.toJson(params), AppState.rsaPrivateKey));
        return pm;
    }

    /**
     * Returns one flat map: device and version fields, then all params on top, then sign. Because
     * params go in last, a param named platform or version replaces the device value. The
     * signature covers only the JSON of params, which already holds t and time_diff. For example,
     * {"id":"7"} comes back as deviceId, deviceName, platform, version, versionCode, id, t,
     * time_diff and sign.
     */
    public static Map<String, String> buildRequestParams(Map<String, String> params, Activity activity) {

        // This starts as the caller's map but is replaced by reqParams below, so the returned map
        // is a new one; the caller's map still gains t and time_diff.
        Map<String, String> pm = params;
        Map<String, String> reqParams = new HashMap<String, String>();

        Gson gson = new Gson();

        String uuid = null;

        uuid = getDeviceId();
        StringBuilder v1 = app.helper.TextHelper.newBuilderQuad(Build.BRAND, " ", Build.MODEL, "--", Build.VERSION.RELEASE);
        String v2 = Build.DISPLAY;
        String devInfo = app.helper.TextHelper.appendTwoStrings(v1, "-", v2);

        long t = System.currentTimeMillis();

        params.put("t", app.helper.TextHelper.newBuilderWith("").append(t).toString());
        params.put("time_diff", "" + AppState.timeDiff);

        Log.i("DEBUG", "param" + gson.toJson(params));

        reqParams.put("deviceId", uuid);
        reqParams.put("deviceName", devInfo);
        reqParams.put("platform", "Android");

        int versionCode = UpdateHelper.getVersionCode(activity);
        reqParams.put("version", UpdateHelper.getVersionName(activity));
        reqParams.put("versionCode", versionCode + "");

        reqParams.putAll(params);
        pm = reqParams;
        // sign is added to the returned map only after signing, so it is not part of the signed
        // text.
        pm.put("sign", common.util.ToastUtils.sign(gson.toJson(params), AppState.rsaPrivateKey));
        return pm;
    }

    // JSON object request that always decodes the body as UTF-8
    public static class Utf8JsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
        /**
         * Decodes the body as UTF-8 whatever charset the response declares, then parses it as one
         * JSON object. An encoding or JSON failure becomes a ParseError, which Volley hands to the
         * error listener.
         */
        @Override
        public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
            // Adds an entry to the response's header map before parsing; the decoding below does
            // not read it.
            response.headers.put("HTTP.CONTENT_TYPE", "utf-8");
            try {
                String json = new String(response.data, "utf-8");
                JSONObject object = new JSONObject(json);
                // The cache entry comes from the response's HTTP headers, so Volley's caching
                // rules for this URL still apply.
                com.android.volley.Cache.Entry cacheEntry = com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response);
                return com.android.volley.Response.success(object, cacheEntry);
            } catch (UnsupportedEncodingException e) {
                ParseError error = new ParseError(e);
                return com.android.volley.Response.error(error);
            } catch (JSONException e) {
                ParseError error = new ParseError(e);
                return com.android.volley.Response.error(error);
            }
        }

        /**
         * Passes every argument to JsonObjectRequest, which sends jsonRequest as the JSON body.
         */
        public Utf8JsonRequest(int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
            super(method, url, jsonRequest, listener, errorListener);
        }
    }
}
