/*
 * Closes its AboutStoreActivity by calling finish on it, whichever view was clicked, so the screen
 * is left on any tap.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AboutStoreActivity;

public class AboutStoreCloseListener implements View.OnClickListener {
    public final AboutStoreActivity activity;

    public AboutStoreCloseListener(AboutStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
