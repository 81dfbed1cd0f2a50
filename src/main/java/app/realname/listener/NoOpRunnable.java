/*
 * Runnable whose constructor ignores its listener argument and whose run method does nothing, so
 * running it has no effect.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class NoOpRunnable implements Runnable {
    public NoOpRunnable(IndividualActivity.Task.IndividualActivityTaskListener individualActivityTaskListener) {
    }

    @Override
    public void run() {
    }
}
