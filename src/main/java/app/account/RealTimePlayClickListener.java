/*
 * Handles a click by switching the held RealTimePlayActivity2's videoPlayer to full screen,
 * passing the activity itself and the flags false and true.
 */
package app.account;

import android.view.View;

import cn.drarenia.buy.Fragment.RealTimePlayActivity2;

public class RealTimePlayClickListener implements View.OnClickListener{

    public final RealTimePlayActivity2 activity;

    public RealTimePlayClickListener(RealTimePlayActivity2 realTimePlayActivity2) {
        activity = realTimePlayActivity2;
    }

    @Override
    public void onClick(View v) {
        activity.videoPlayer.startWindowFullscreen(activity,false, true);
    }
}
