/*
 * Click listener for the cancel icon of the dialog built by RbZijinDialogClickListener. It cancels
 * activity.dialog and leaves the activity open.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.RB_ZijinChooseActivity;

/**
 * RB_ZijinChooseActivity：关闭对话框
 */
public class RbZijinCancelClickListener implements View.OnClickListener {

  public final RB_ZijinChooseActivity activity;

  public RbZijinCancelClickListener(final RB_ZijinChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.dialog.cancel();
  }
}
