/*
 * A Runnable whose run does nothing. The constructor accepts a ResultCallback but never stores or
 * uses it.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/**
 * Runnable that does nothing.
 */
public class EmptyRunnable implements Runnable {

    public EmptyRunnable(BindHuifuPersonManageActivity.StorageCallback.ResultCallback listener) {
    }

    @Override
    public void run() {
    }
}
