/*
 * Shows a "no more" toast for the OrderListSubscriber's activity only past page 1, so page 1 stays
 * silent.
 */
package app.listener;

public class ShowNoMoreRunnable implements Runnable {

    public final OrderListSubscriber host;

    public ShowNoMoreRunnable(OrderListSubscriber host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.host.activity.currentPage > 1) {
            common.util.ToastUtils.showToast("没有更多了");
        }
    }
}
