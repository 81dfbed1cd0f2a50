/*
 * Task that HomeDataObserver posts to the UI thread when the requested page exceeds totalPage; it
 * holds that observer.
 */
package app.account;

public class NoDataRunnable implements Runnable {
    public final HomeDataObserver owner;

    public NoDataRunnable(HomeDataObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
