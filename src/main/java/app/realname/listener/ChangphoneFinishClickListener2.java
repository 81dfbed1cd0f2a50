package app.realname.listener;

import android.view.View;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.RealNameRegist.ChangphoneFinishActivity;

/**
 * 修改手机号完成页：点击事件
 */
public class ChangphoneFinishClickListener2 implements View.OnClickListener {

  public final ChangphoneFinishActivity activity;

  public ChangphoneFinishClickListener2(final ChangphoneFinishActivity activity) {
    this.activity = activity;
  }

  /**
   * Any click closes the activity through ToastUtils.closePage, whichever view was clicked.
   */
  @Override
  public void onClick(View view) {
    ToastUtils.closePage(activity);
  }
}
