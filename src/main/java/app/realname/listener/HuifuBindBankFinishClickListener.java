/*
 * Click listener that calls finish on the bank-binding fragment it holds, whichever view was
 * clicked.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;

public class HuifuBindBankFinishClickListener implements View.OnClickListener {

  public final HuifuBindBankFragment fragment;

  public HuifuBindBankFinishClickListener(final HuifuBindBankFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.finish();
  }
}
