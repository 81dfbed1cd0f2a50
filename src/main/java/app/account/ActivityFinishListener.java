/*
 * Closes the PublicClassActivity given at construction by calling its finish method whenever a
 * view using this listener is clicked.
 */
package app.account;

import android.view.View;

import cn.drarenia.buy.Fragment.PublicClassActivity;

public class ActivityFinishListener implements View.OnClickListener {

    private final PublicClassActivity activity;

    public ActivityFinishListener(PublicClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
