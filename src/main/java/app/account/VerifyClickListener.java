/*
 * Decides what a tap on the real-name verify button does, based on activity.user_type. If no OSS
 * client exists yet, the tap only initializes one, and the user must tap again. PERSON users with
 * an identity-card certificate go to PersonaAcitvity2, while other PERSON users get a notice
 * dialog. INDIVIDUAL users go to IndividualActivity2 with the stored step. Any other type,
 * including null, gets a toast.
 */
package app.account;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;
import cn.drarenia.buy.Fragment.BindRealnamActivity;
import cn.drarenia.buy.R;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.UserApi;
import common.util.ToastUtils;

public class VerifyClickListener implements View.OnClickListener {

    public final BindRealnamActivity activity;

    public VerifyClickListener(BindRealnamActivity bindRealnamActivity) {
        this.activity = bindRealnamActivity;
    }

    @Override
    public void onClick(View v) {
        if (null == AppState.ossClient) {
            UserApi.initOssClient(activity);
            return;
        }
        if (null != activity.user_type && activity.user_type.equals("PERSON")) {
            // extraText must hold the certificate type before this runs (AuthProgressCallback sets it). A null
            // value throws here.
            if (activity.extraText.contains("身份证")) {
                Intent intent = new Intent(activity, PersonaAcitvity2.class);
                activity.startActivity(intent);
            } else {
                // The dialog is touched only while the activity is not finishing; showing a dialog
                // for a finishing activity can fail with a window error.
                if (!activity.isFinishing()) {
                    // A dialog that is already showing is cancelled before show is called again,
                    // so repeated taps reuse one dialog instead of stacking copies.
                    if (activity.alertDialog.isShowing()) {
                        activity.alertDialog.cancel();
                    }
                    activity.alertDialog.show();
                    activity.alertDialog.setCancelable(true);
                    // The layout is applied to the window after show, so the findViewById calls
                    // below look up views from dialog_order_remind.
                    Window window = TextHelper.configureDialogWindow(activity.alertDialog, R.layout.dialog_order_remind, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
                    TextView title = window.findViewById(R.id.title);
                    title.setText("非身份证用户暂不支持更新实名信息，如有疑问请联系客服：400-000-0000");
                    LinearLayout cancel = window.findViewById(R.id.ll_dialog_cancel);
                    cancel.setOnClickListener(new RealnamCancelListener(activity));
                    Button confirm = window.findViewById(R.id.btn_confirm);
                    confirm.setText("确定");
                    confirm.setOnClickListener(new RealnamCancelListener2(activity));
                }
            }
        } else {
            if (null != activity.user_type && activity.user_type.equals("INDIVIDUAL")) {
                Intent intent = new Intent(activity, IndividualActivity2.class);
                // i carries the step that ApplyInfoCallback stored from queryProgressV2.
                intent.putExtra("step", activity.i);
                activity.startActivity(intent);
            } else {
                ToastUtils.showToast("该功能暂未开放，请前往晴川网页端进行操作");
            }
        }
    }
}
