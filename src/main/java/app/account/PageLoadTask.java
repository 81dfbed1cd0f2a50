/*
 * Runnable that raises forwarder.target.page by one first, then loads that new page with "1" as
 * the second argument.
 */
package app.account;

public class PageLoadTask implements Runnable {
    public final CallbackForwarder forwarder;

    public PageLoadTask(CallbackForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void run() {
        forwarder.target.loadPage(++forwarder.target.page, "1");
    }
}
