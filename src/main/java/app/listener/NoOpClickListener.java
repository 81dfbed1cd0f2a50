/*
 * Click listener whose constructor keeps nothing and whose onClick does nothing, so clicks on its
 * view have no effect.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(AdvancedPlayActivity2 f_activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
