package app.account;

import android.view.View;

import cn.drarenia.buy.Fragment.PublicClassActivity;

public class PublicClassClickListener2 implements View.OnClickListener {

    private final PublicClassActivity activity;

    PublicClassClickListener2(PublicClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.videoPlayer.startWindowFullscreen(activity, false, true);
    }
}
