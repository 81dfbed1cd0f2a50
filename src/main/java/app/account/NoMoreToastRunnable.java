/*
 * Shows a "no more" toast for HomePageFragment only past the first page, so page 1 stays silent.
 */
package app.account;

public class NoMoreToastRunnable implements Runnable {
    public final HomePageFragment owner;
    public NoMoreToastRunnable(HomePageFragment owner) {
        this.owner = owner;
    }
    public void run() {
        if (owner.page > 1) {
            common.util.ToastUtils.showToast("没有更多了");
        }
    }
}
