/*
 * Reacts to the promotion screen's video player. When a video finishes by itself, the callback
 * sets the clicked course's cover as the player's thumbnail. For courses with status 0 or 2, it
 * also posts the course id to the promote-over endpoint and hands the reply to
 * PromoteOverCallback. The other player events do nothing. The adapter and player are reached
 * through the fragment given at construction and read at event time, so clickedPosition must point
 * at the video that just ended.
 */
package app.classes.fragment;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

import app.activity.list.NoticeAdapter;
import app.activity.list.PromoteOverCallback;
import app.util.HttpHelper;
import app.util.ImageLoader;

import java.util.HashMap;

public class PlayerCallback implements VideoAllCallBack {
    public final PromotionListFragment fragment;

    public PlayerCallback(PromotionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    /**
     * adapter.clickedPosition is the index into notices for both the cover and the course id, so it
     * must be a valid index or get throws.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {

        NoticeAdapter adapter = this.fragment.adapter;
        GSYVideoControlView videoPlayer = this.fragment.activity.mPlayer;

        // Show the current course cover as the player's thumbnail
        ImageView thumbView = new ImageView(adapter.activity);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(adapter.notices.get(adapter.clickedPosition).getUrl(), thumbView, adapter.activity, 0);
        // A new ImageView is built on each completion, so the player gets a fresh thumbnail view
        // every time.
        videoPlayer.setThumbImageView(thumbView);

        // Only status 0 or 2 sends the request; any other status, for example 1 or 3, gets just
        // the thumbnail.
        if (adapter.notices.get(adapter.clickedPosition).getStatus() == 0 || adapter.notices.get(adapter.clickedPosition).getStatus() == 2) {
            HashMap<String, String> headerMaps = new HashMap<>();
            headerMaps.put("courseId", adapter.notices.get(adapter.clickedPosition).getId());
            // The loading indicator is shown here and nothing in this class hides it.
            adapter.activity.showLoading();
            // The request body carries only courseId, and PromoteOverCallback receives the
            // adapter.
            HttpHelper.postTokenRequest(headerMaps, adapter.activity, adapter.activity.getApplication(), "https://backend.example/api/v1/course/promote/over", "m1", new PromoteOverCallback(adapter));
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    /**
     * Only onAutoComplete reacts to the end of playback; this event is ignored.
     */
    @Override
    public void onComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }


    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
    }


    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
    }
}
