package app.shop.core.ui.realname;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/** Turns the waiting result of step 4 into the success result. */
public class StepFinishRunnable implements Runnable {
    public final BindHuifuPersonManageActivity activity;

    public StepFinishRunnable(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultImage.setBackground(activity.getDrawable(2131231896));
        activity.resultTitleText.setText("开通成功");
        activity.resultDescText.setText("恭喜你，成功开通汇付账户");
    }
}
