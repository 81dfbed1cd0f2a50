/*
 * Switches RealTimePlayActivity's video player to fullscreen on click. videoPlayer must be
 * non-null here, whereas CourseDetailCallback checks for null first.
 */
package app.account;

import android.view.View;

import cn.drarenia.buy.Fragment.RealTimePlayActivity;

public class VideoPlayClickListener implements View.OnClickListener {
    public final RealTimePlayActivity activity;

    public VideoPlayClickListener(RealTimePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.videoPlayer.startWindowFullscreen(activity, false, true);
    }
}
