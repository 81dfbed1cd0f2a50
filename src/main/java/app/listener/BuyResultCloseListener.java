/*
 * Closes the buy-result page after removing messages 1 and 2 from its refreshHandler. This keeps a
 * pending refresh, such as the delayed what-2 message from BuyResultCallback, from running after
 * finish().
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.BuyResultActivity;

/**
 * 购买结果页关闭监听事件
 */
public class BuyResultCloseListener implements View.OnClickListener {
    public final BuyResultActivity activity;

    public BuyResultCloseListener(BuyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshHandler.removeMessages(1);
        activity.refreshHandler.removeMessages(2);
        activity.finish();
    }
}
