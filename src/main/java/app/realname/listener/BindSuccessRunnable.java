/*
 * Puts BindHuifuPersonManageActivity's result views into their success state: the result image,
 * the visible tip text, and the success title and description. Because it changes views, it has to
 * run on the UI thread.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/**
 * Runnable that updates the UI to show the account was opened.
 */
public class BindSuccessRunnable implements Runnable {

    public final BindHuifuPersonManageActivity activity;

    public BindSuccessRunnable(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.resultImage.setBackground(
                this.activity.getDrawable(2131231896));
        this.activity.photoTipText.setVisibility(View.VISIBLE);
        this.activity.resultTitleText.setText("开通成功");
        this.activity.resultDescText.setText("恭喜你，成功开通汇付账户");
    }
}
