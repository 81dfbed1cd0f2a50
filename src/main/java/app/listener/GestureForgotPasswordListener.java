/*
 * Shows the activity's forgotPasswordDialog with a custom layout when the forgot-gesture control
 * is clicked. The dialog window is set to full width, wrap-content height, centred, with a window
 * animation. One container is hidden, and the title and message tell the user to log in with the
 * account password and redraw the gesture. The two buttons get GestureLoginSwitchListener and
 * GestureCancelListener.
 */
package app.listener;

import android.view.ViewGroup;
import android.view.Gravity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.Activity.GestureLoginActivity;

import com.moor.imkf.R;

public class GestureForgotPasswordListener implements View.OnClickListener {
    public final GestureLoginActivity activity;

    public GestureForgotPasswordListener(GestureLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog alertDialog = this.activity.forgotPasswordDialog;
        // A dialog that is already showing is cancelled before show() is called again, so the
        // window contents below are set on a fresh show.
        if (alertDialog == null || alertDialog.isShowing()) {
            this.activity.forgotPasswordDialog.cancel();
        }
        // show() must come before getWindow().setContentView, because the content view replaces
        // what the dialog would otherwise create on first show.
        this.activity.forgotPasswordDialog.show();
        this.activity.forgotPasswordDialog.setCancelable(true);
        Window window = this.activity.forgotPasswordDialog.getWindow();
        // setContentView takes a layout resource id, and the findViewById lookups below depend on
        // that layout.
        window.setContentView(2131492987);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(2131820546);
        window.setGravity(Gravity.CENTER);
        ((LinearLayout) window.findViewById(2131296922)).setVisibility(View.INVISIBLE);
        ((TextView) window.findViewById(R.id.title)).setText("是否忘记当前手势密码");
        ((TextView) window.findViewById(2131297314)).setText("忘记手势密码后使用账号密码登录，登录后需重新绘制手势图案");
        ((Button) window.findViewById(2131296407)).setOnClickListener(new GestureLoginSwitchListener(activity));
        ((Button) window.findViewById(2131296389)).setOnClickListener(new GestureCancelListener(activity));
    }
}
