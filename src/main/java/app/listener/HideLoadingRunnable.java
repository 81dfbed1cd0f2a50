package app.listener;

import cn.drarenia.buy.Activity.InfoActivity;

public class HideLoadingRunnable implements Runnable {
    public final InfoActivity.InfoRequest.ResponseHandler handler;

    public HideLoadingRunnable(InfoActivity.InfoRequest.ResponseHandler handler) {
        this.handler = handler;
    }

    /**
     * Only dismisses loading, through handler.this$1.this$0.
     */
    @Override
    public void run() {
        handler.this$1.this$0.dismissLoading();
    }
}
