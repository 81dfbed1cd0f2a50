package app.realname.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.VideoActivity;

/**
 * Opens VideoActivity on top of the screen, which stays open, so back returns to it.
 */
public class VideoOpenListener implements View.OnClickListener {
    public final Activity activity;

    public VideoOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VideoActivity.class);
        activity.startActivity(intent);
    }
}
