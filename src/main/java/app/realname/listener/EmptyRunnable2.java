/*
 * A Runnable whose constructor discards its UploadCallback argument and whose run method does
 * nothing.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class EmptyRunnable2 implements Runnable {
    public EmptyRunnable2(IndividualActivity2.UploadTask.UploadCallback holder) {}

    @Override
    public void run() {

    }
}
