/*
 * Starts a video view playing from a stored position when run; the seek position is set before
 * startPlayLogic so it is in place when playback begins.
 */
package app.video.task;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class SeekStartTask implements Runnable {
    public final GSYVideoView videoView;
    public final long seekPosition;

    public SeekStartTask(GSYVideoView view, long seekPosition) {
        this.videoView = view;
        this.seekPosition = seekPosition;
    }

    @Override
    public void run() {
        this.videoView.setSeekOnStart(seekPosition);
        this.videoView.startPlayLogic();
    }
}
