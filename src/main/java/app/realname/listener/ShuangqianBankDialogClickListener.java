/*
 * Reuses the fragment's loadingDialog to show the password prompt laid out by pop_deletebank_pwd.
 * A dialog that is already showing is cancelled and shown again, then made non-cancelable with a
 * full-width, vertically centred window. The confirm button passes the password field to
 * ShuangqianBankPasswordClickListener, and the cancel layout gets DismissDialogClickListener.
 */
package app.realname.listener;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment;
import cn.drarenia.buy.R;

/**
 * ShuangqianBankmanageFragment：显示密码输入对话框
 */
public class ShuangqianBankDialogClickListener implements View.OnClickListener {

  public final ShuangqianBankmanageFragment fragment;

  public ShuangqianBankDialogClickListener(final ShuangqianBankmanageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.loadingDialog.isShowing()) {
      fragment.loadingDialog.cancel();
    }
    fragment.loadingDialog.show();
    fragment.loadingDialog.setCancelable(false);
    Window window = fragment.loadingDialog.getWindow();
    // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this content raise the soft keyboard,
    // which the dialog window would otherwise keep from appearing.
    fragment.loadingDialog.getWindow().clearFlags(
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    window.setContentView(R.layout.pop_deletebank_pwd);
    window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.CENTER_VERTICAL);
    final EditText passwordText = window.findViewById(R.id.pw_edittext);
    Button deleteBank = window.findViewById(R.id.show_deletebank);
    deleteBank.setOnClickListener(new ShuangqianBankPasswordClickListener(fragment, passwordText));
    LinearLayout cancelDeleteLayout = window.findViewById(R.id.cancel_delete_layout);
    cancelDeleteLayout.setOnClickListener(new DismissDialogClickListener(fragment));
  }
}
