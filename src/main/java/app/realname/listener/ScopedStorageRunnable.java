/*
 * Runnable that, on API level Q and above, passes the activity reached through owner.parent to
 * ToastUtils.handleAndroidQ; on older versions it does nothing.
 */
package app.realname.listener;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class ScopedStorageRunnable implements java.lang.Runnable {
    public final BindHuifuPersonManageActivity.StorageCallback.ResultCallback owner;

    public ScopedStorageRunnable(BindHuifuPersonManageActivity.StorageCallback.ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ToastUtils.handleAndroidQ(owner.parent.activity);
        }
    }
}
