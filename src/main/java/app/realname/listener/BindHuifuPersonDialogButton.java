/*
 * A colored clickable text span for the person-registration page whose click depends only on the
 * PersonDialogHolder passed in; the holder's activity is read again on each click. Context and
 * color go straight to ColorClickSpan.
 */
package app.realname.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity.PersonDialogHolder;

/**
 * BindHuifuPersonManageActivity：可点击文字的处理
 */
public class BindHuifuPersonDialogButton extends ColorClickSpan {

  public final PersonDialogHolder owner;

  public BindHuifuPersonDialogButton(PersonDialogHolder holder, Activity context, int color) {
    super(context, color);
    owner = holder;
  }

  @Override
  public void onClick(View widget) {
    // Clicking the span hands the holder's activity to showDialog.
    BindHuifuPersonManageActivity.showDialog(owner.activity);
  }
}
