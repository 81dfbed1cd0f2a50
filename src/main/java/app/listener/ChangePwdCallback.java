/*
 * Response callback for a password change. Every reply first dismisses the fragment's loading
 * indicator. Only a non-null reply whose code field equals "1" goes on to post a success dialog to
 * the UI thread. That dialog has two buttons wired to the fragment's cancel listeners. Errors only
 * dismiss loading.
 */
package app.listener;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.TextHelper;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.ChangePwdFragment;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import java.io.IOException;

public class ChangePwdCallback implements HttpHelper.ResponseCallback {

    public final ChangePwdFragment fragment;

    public ChangePwdCallback(ChangePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject object) throws IOException {
        // Runs before the null and code checks, so loading is dismissed on every success path,
        // even a null body.
        fragment.dismissLoading();
        if (object != null) {
            // Any other code, or a missing field, ends here with no message to the user.
            if (TextHelper.jsonFieldEquals(object, "code", "1")) {
                //修改成功弹出dialog
                fragment.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The posted task may run after the fragment started finishing, so the
                        // check is made inside it.
                        if (!fragment.isFinishing()) {
                            // loadingDialog is a static field on ChangePwdFragment, built once on
                            // first need and reused by later successes.
                            if (ChangePwdFragment.loadingDialog == null)
                                ChangePwdFragment.loadingDialog = new AlertDialog.Builder(fragment, R.style.MyAlertDialog).create();
                            ChangePwdFragment.loadingDialog.show();
                            // Not cancelable, so the dialog closes only through the two listeners
                            // set below.
                            ChangePwdFragment.loadingDialog.setCancelable(false);

                            Window window = TextHelper.configureDialogWindow(ChangePwdFragment.loadingDialog, R.layout.forget_succes_dialog_body, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);

                            Button btn = (Button) window.findViewById(R.id.forget_succes_bt);
                            TextView tx = (TextView) window.findViewById(R.id.forget_succes_tv);
                            tx.setText("登录密码修改成功");
                            ((LinearLayout) window.findViewById(R.id.forget_succes_cancel)).setOnClickListener(new ChangePwdCancelListener2(fragment));
                            btn.setOnClickListener(new ChangePwdCancelListener(fragment));
                        }
                    }
                });

            }

        }
    }

    @Override
    public void onError(IOException error) {
        // Errors show nothing; they only clear the loading state.
        fragment.dismissLoading();
    }
}
