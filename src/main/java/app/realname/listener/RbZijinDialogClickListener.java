/*
 * Shows the notice dialog of RB_ZijinChooseActivity. The dialog is created on the first click and
 * activity.dialog is reused afterwards. Its window is then laid out from rb_zijin_choose_dialog
 * through TextHelper.configureDialogWindow. The cancel icon gets RbZijinCancelClickListener and
 * the phone button gets DialPhoneClickListener, and both listeners are attached again on every
 * click.
 */
package app.realname.listener;

import android.view.ViewGroup;
import android.view.Gravity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.RealNameRegist.RB_ZijinChooseActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.view.AligbTextView;

/**
 * RB_ZijinChooseActivity：显示提示对话框
 */
public class RbZijinDialogClickListener implements View.OnClickListener {

  public final RB_ZijinChooseActivity activity;

  public RbZijinDialogClickListener(final RB_ZijinChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Showing a dialog for a finishing activity can throw a window-token error, so the click is
    // dropped.
    if (activity.isFinishing()) {
      return;
    }
    if (activity.dialog == null) {
      activity.dialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();
    }
    if (!activity.dialog.isShowing()) {
      activity.dialog.show();
    }
    activity.dialog.show();
    activity.dialog.setCancelable(true);

    // The dialog is shown before its window is configured, and the lookups below search that
    // window's content.
    Window window = TextHelper.configureDialogWindow(activity.dialog, R.layout.rb_zijin_choose_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);

    AligbTextView info = window.findViewById(R.id.info);
    info.setAlign(AligbTextView.Align.ALIGN_LEFT);

    ImageView cancel = window.findViewById(R.id.cancel);
    cancel.setOnClickListener(new RbZijinCancelClickListener(activity));
    Button clickPhone = window.findViewById(R.id.click_phone);
    clickPhone.setOnClickListener(new DialPhoneClickListener(activity));
  }
}
