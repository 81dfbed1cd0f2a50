package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/**
 * BindHuifuPersonManageActivity：关闭对话框
 */
public class BindHuifuPersonCancelClickListener implements View.OnClickListener {

  public final BindHuifuPersonManageActivity activity;

  public BindHuifuPersonCancelClickListener(final BindHuifuPersonManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Cancels the dialog only and leaves the activity open; the dialog must be non-null by now.
    activity.dialog.cancel();
  }
}
