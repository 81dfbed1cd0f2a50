/*
 * Click listener that calls finish on the held ChecksuningPersonaFragment, whichever view was
 * clicked. The constructor's activity parameter is stored as fragment.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment;

/**
 * 实名认证审核中：点击关闭页面
 */
public class ChecksuningPersonaFinishClickListener implements View.OnClickListener {

  public final ChecksuningPersonaFragment fragment;

  public ChecksuningPersonaFinishClickListener(final ChecksuningPersonaFragment activity) {
    this.fragment = activity;
  }

  @Override
  public void onClick(View v) {
    fragment.finish();
  }
}
