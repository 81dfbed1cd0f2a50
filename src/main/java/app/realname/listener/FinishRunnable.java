/*
 * Runnable that finishes the fragment field of the HuifuSetpsdStepSubscriber it was built with;
 * the field is read when run is called, not at construction.
 */
package app.realname.listener;

public class FinishRunnable implements Runnable {
    public FinishRunnable(HuifuSetpsdStepSubscriber subscriber) {
        host = subscriber;
    }

    private final HuifuSetpsdStepSubscriber host;

    @Override
    public void run() {
        host.fragment.finish();
    }
}
