/*
 * Click listener whose handler does nothing; the activity passed to the constructor is neither
 * stored nor used.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistResultActivity;

public class UnRegistResultClickListener implements View.OnClickListener {

    public UnRegistResultClickListener(Un_RegistResultActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
