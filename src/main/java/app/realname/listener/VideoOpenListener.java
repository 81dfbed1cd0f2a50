package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ChangPhoneActivity2;
import cn.drarenia.buy.Activity.VideoActivity;

/**
 * Opens VideoActivity on top of ChangPhoneActivity2, which stays open, so back returns to it.
 */
public class VideoOpenListener implements View.OnClickListener {
    public final ChangPhoneActivity2 activity;

    public VideoOpenListener(ChangPhoneActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VideoActivity.class);
        activity.startActivity(intent);
    }
}
