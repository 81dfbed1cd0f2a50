/*
 * Receives video player callbacks for RealTimePlayActivity2 and reacts to only one of them: when
 * playback reaches its end by itself, it sets the activity's isStop flag. Every other
 * VideoAllCallBack method has an empty body, so errors, taps, seeks and fullscreen changes do not
 * reach the activity through this listener. Nothing is logged.
 */
package app.account;

import cn.drarenia.buy.Fragment.RealTimePlayActivity2;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class RealTimePlayLogger implements VideoAllCallBack {

    /**
     * Held for the listener's lifetime; only isStop is ever written through it.
     */
    public final RealTimePlayActivity2 activity;

    public RealTimePlayLogger(RealTimePlayActivity2 activity) {
        this.activity = activity;

    }

    @Override
    public void onAutoComplete(String s, Object... objects) {
        // onComplete and onClickStop leave the flag unchanged, and nothing in this class sets it
        // back to false.
        activity.isStop = true;
    }

    @Override
    public void onClickSeekbarFullscreen(String s, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekLight(String s, Object... objects) {
    }

    /**
     * Play errors are ignored here, so isStop keeps whatever value it had before the failure.
     */
    @Override
    public void onPlayError(String s, Object... objects) {
    }

    @Override
    public void onClickSeekbar(String s, Object... objects) {
    }

    @Override
    public void onStartPrepared(String s, Object... objects) {
    }

    @Override
    public void onClickStop(String s, Object... objects) {
    }

    @Override
    public void onComplete(String s, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekPosition(String s, Object... objects) {
    }

    @Override
    public void onQuitSmallWidget(String s, Object... objects) {
    }

    @Override
    public void onClickResume(String s, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekVolume(String s, Object... objects) {
    }

    @Override
    public void onEnterSmallWidget(String s, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String s, Object... objects) {
    }

    @Override
    public void onPrepared(String s, Object... objects) {
    }

    @Override
    public void onClickStopFullscreen(String s, Object... objects) {
    }

    @Override
    public void onClickStartThumb(String s, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String s, Object... objects) {
    }

    @Override
    public void onClickStartError(String s, Object... objects) {
    }

    @Override
    public void onClickResumeFullscreen(String s, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String s, Object... objects) {
    }
}
