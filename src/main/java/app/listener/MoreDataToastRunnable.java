/*
 * Shows a no-more-data toast only when the holder's activity is beyond page 1, so an empty first
 * page stays silent.
 */
package app.listener;

import common.util.ToastUtils;

public class MoreDataToastRunnable implements Runnable {
    private final PosterListSubscriber holder;

    public MoreDataToastRunnable(PosterListSubscriber holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.pageNumber > 1) {
            ToastUtils.showToast("没有更多了");
        }
    }
}
