package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.AccoutManagementActivity2;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity2;

public class RealnameResultAccountClickListener implements View.OnClickListener {
    public final RealnameResultActivity2 activity;

    public RealnameResultAccountClickListener(RealnameResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // skipCountdown may be null, so the timer is cancelled only when one exists. The text and
        // label are hidden in every case before account management opens.
        if (activity.skipCountdown != null) {
            activity.skipCountdown.cancelTimer();
        }
        activity.countdownText.setVisibility(View.INVISIBLE);
        activity.countdownLabel.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(activity, AccoutManagementActivity2.class);
        intent.putExtra("page", " ");
        activity.startActivity(intent);
    }
}
