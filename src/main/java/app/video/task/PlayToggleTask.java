package app.video.task;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * The playing state is read each time run() executes, not when the task is created.
 */
public class PlayToggleTask implements Runnable {
    public final GSYVideoView view;

    public PlayToggleTask(GSYVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.isInPlayingState()) {
            this.view.onVideoPause();
        } else {
            this.view.onVideoResume();
        }
    }
}
