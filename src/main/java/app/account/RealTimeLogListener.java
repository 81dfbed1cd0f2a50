/*
 * Video player callback for RealTimePlayActivity that reacts to a single event: when playback
 * completes automatically, it marks the activity as stopped through isStop. Every other
 * VideoAllCallBack method has an empty body. Seeking, errors, fullscreen and small-window changes
 * leave activity state untouched.
 */
package app.account;

import cn.drarenia.buy.Fragment.RealTimePlayActivity;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class RealTimeLogListener implements VideoAllCallBack {
    public final RealTimePlayActivity activity;

    public RealTimeLogListener(RealTimePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoComplete(String input, Object... any) {
        // This class only ever sets isStop to true and never clears it.
        activity.isStop = true;
    }

    @Override
    public void onClickSeekbarFullscreen(String input, Object... any) {

    }

    @Override
    public void onTouchScreenSeekLight(String input, Object... any) {

    }

    /**
     * Playback errors are not reported here, and isStop is left unchanged.
     */
    @Override
    public void onPlayError(String input, Object... any) {

    }

    @Override
    public void onClickSeekbar(String input, Object... any) {

    }

    @Override
    public void onStartPrepared(String input, Object... any) {

    }

    @Override
    public void onClickStop(String input, Object... any) {

    }

    /**
     * onComplete is a separate callback from onAutoComplete and does not set isStop. Only the
     * automatic-completion callback marks the activity stopped.
     */
    @Override
    public void onComplete(String input, Object... any) {

    }

    @Override
    public void onTouchScreenSeekPosition(String input, Object... any) {

    }

    @Override
    public void onQuitSmallWidget(String input, Object... any) {

    }

    @Override
    public void onClickResume(String input, Object... any) {

    }

    @Override
    public void onTouchScreenSeekVolume(String input, Object... any) {

    }

    @Override
    public void onEnterSmallWidget(String input, Object... any) {

    }

    @Override
    public void onClickStartIcon(String input, Object... any) {

    }

    @Override
    public void onPrepared(String input, Object... any) {

    }

    @Override
    public void onClickStopFullscreen(String input, Object... any) {

    }

    @Override
    public void onClickStartThumb(String input, Object... any) {

    }

    @Override
    public void onQuitFullscreen(String input, Object... any) {

    }

    @Override
    public void onClickStartError(String input, Object... any) {

    }

    @Override
    public void onClickResumeFullscreen(String input, Object... any) {

    }

    /**
     * Fullscreen entry is not tracked here; VideoPlayClickListener starts fullscreen directly on
     * the player.
     */
    @Override
    public void onEnterFullscreen(String input, Object... any) {

    }
}
