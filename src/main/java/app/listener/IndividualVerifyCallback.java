/*
 * Handles the individual-verification response for CommonWebViewActivity5. After a reply with code
 * "1" and non-null data, the next field is stored on the activity. When next equals "3", a
 * progress query is sent through the activity's host and its result goes to ProgressQueryCallback.
 * An isVerify of "0" shows dialog2 with cancel and continue handlers. Any other value opens
 * BindHuifuIndividualManageActivity from the host and finishes the activity.
 */
package app.listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helper.TextHelper;
import app.util.ProgressQueryCallback;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.CommonWebViewActivity5;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;

public class IndividualVerifyCallback implements HttpHelper.ResponseCallback {

    public final CommonWebViewActivity5 activity;

    public IndividualVerifyCallback(CommonWebViewActivity5 activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        activity.dismissLoading();
        if (jsonObject == null || !TextHelper.jsonFieldEquals(jsonObject, "code", "1") || jsonObject.get("data").isJsonNull()) {
            return;
        }

        JsonObject jsonObject1 = TextHelper.parseJsonField(jsonObject, "data");
        String isV = UserApi.getJsonString(jsonObject1, "isVerify");
        // Stored before the branch, so extraText is set whether or not the progress query is sent.
        activity.extraText = UserApi.getJsonString(jsonObject1, "next");
        if(activity.extraText.equals("3")){
            // 查询个人认证进度
            CommonWebViewActivity5 host = activity.host;
            // The progress request carries no parameters, and its reply is handled by
            // ProgressQueryCallback, not by this class.
            HashMap map = new HashMap<>();
            host.getApplication();
            HttpHelper.sendRequest(map, host,
                    "https://auth.example/api/v1/update/individual/queryProgressV2", "queryProgressV2",
                    new ProgressQueryCallback());
        }

        if(isV.equals("0")){
            // A finishing activity gets no dialog, and an already showing dialog2 is cancelled and
            // shown again so the window below is set up fresh.
            if(!activity.isFinishing()) {
                if(activity.dialog2.isShowing()){
                    activity.dialog2.cancel();
                }
                if (!activity.isFinishing()) activity.dialog2.show();

                activity.dialog2.setCancelable(true);
                // The window takes full width and wrapped height and is centered vertically; the
                // cancel and next views are looked up in this returned window.
                Window window= TextHelper.configureDialogWindow(activity.dialog2, R.layout.dialog_userguide2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);

                RelativeLayout cancel2= window.findViewById(R.id.cancel);
                cancel2.setOnClickListener(new CancelDialogListener2(activity));

                TextView jixu3=window.findViewById(R.id.next);

                // Continue hands control to RealNameChooseClickListener with this same activity.
                jixu3.setOnClickListener(new RealNameChooseClickListener(activity));
            }

        }else{
            // For any isVerify other than "0", the dialog is skipped and the bind screen is
            // started from host.
            Intent it= new Intent(activity.host, BindHuifuIndividualManageActivity.class);
            activity.host.startActivity(it);
            activity.finish();
        }

    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
