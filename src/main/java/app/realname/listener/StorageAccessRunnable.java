/*
 * Runs ToastUtils.handleAndroidQ on the owner's parent activity, but only on API level Q or later;
 * on older versions, running it does nothing.
 */
package app.realname.listener;

import android.os.Build;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity.Task.IndividualActivityTaskListener;

public class StorageAccessRunnable implements Runnable {
    public final IndividualActivityTaskListener owner;

    public StorageAccessRunnable(IndividualActivityTaskListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ToastUtils.handleAndroidQ(owner.parent.activity);
        }
    }
}
