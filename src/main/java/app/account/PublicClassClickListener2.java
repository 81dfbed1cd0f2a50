/*
 * On click, puts the activity's mPlayer into window fullscreen through startWindowFullscreen,
 * passing the activity and the flags false and true.
 */
package app.account;

import android.view.View;

import cn.drarenia.buy.Fragment.PublicClassActivity;

public class PublicClassClickListener2 implements View.OnClickListener {

    private final PublicClassActivity activity;

    public PublicClassClickListener2(PublicClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPlayer.startWindowFullscreen(activity, false, true);
    }
}
