/*
 * Receives the parsed bank card response through HttpHelper.ResponseCallback and hides the loading
 * indicator first, whatever the outcome. The stored button goes to VerifyCodeTimer for the SMS
 * countdown. The stored activity hosts the dialog for the unsupported-bank case.
 */
package app.util;

import android.view.ViewGroup;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import app.helper.TextHelper;

import common.util.ToastUtils;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Handles the bank card request. Code "1" saves reqSeq to AppState.bankCardReqSeq and starts the
 * SMS timer. Code "11009" shows an unsupported-bank dialog; any other code only dismisses loading.
 */
public final class BankCardResultHandler implements HttpHelper.ResponseCallback {
    public final BaseActivity2 activity;
    public final Button button;

    public BankCardResultHandler(BaseActivity2 baseactivity2, Button button) {
        this.activity = baseactivity2;
        this.button = button;
    }

    @Override
    public void onSuccess(JsonObject obj)
            throws IOException {
        activity.dismissLoading();
        if ((obj != null) && (TextHelper.jsonFieldEquals(obj, "code", "1"))) {
            // The data member is turned back into text and reparsed through UserApi, so a code "1"
            // response is expected to carry a data object holding reqSeq.
            JsonObject data = UserApi.parseJsonObject(obj.get("data").toString());
            AppState.bankCardReqSeq = UserApi.getJsonString(data, "reqSeq");
            ToastUtils.showMessage("请注意查收短信");
            new VerifyCodeTimer(button).start2();
        } else if ((obj != null) && (TextHelper.jsonFieldEquals(obj, "code", "11009"))) {
            AlertDialog dialog = new AlertDialog.Builder(activity, 2131820751).create();
            // The dialog is built before this check, but it is not shown while the activity is
            // finishing.
            if (activity.isFinishing()) {
                return;
            }
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            // show() comes before setContentView because the dialog installs its own layout when
            // first shown; setting the custom layout afterwards replaces it.
            dialog.show();
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setContentView(2131492995);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER_VERTICAL);
            ((TextView) window.findViewById(R.id.text_tips)).setText("该卡所属银行暂不支持开通快捷\n支付服务，请更换银行卡");
            ((LinearLayout) window.findViewById(R.id.line_cancel)).setOnClickListener(new DialogDismissListener(dialog));
            Button btn_sure = (Button) window.findViewById(R.id.btn_sure);
            btn_sure.setText("确定");
            btn_sure.setOnClickListener(new DialogCloseListener(dialog));
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
