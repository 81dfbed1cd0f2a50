/*
 * Click listener that cancels the activity's loadingDialog and then finishes PersonaAcitvity2.
 * loadingDialog must already exist, since it is dereferenced without a check.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

/**
 * PersonaAcitvity2：关闭对话框并退出页面
 */
public class PersonaAcitvityCancelClickListener implements View.OnClickListener {

  public final PersonaAcitvity2 activity;

  public PersonaAcitvityCancelClickListener(final PersonaAcitvity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.loadingDialog.cancel();
    this.activity.finish();
  }
}
