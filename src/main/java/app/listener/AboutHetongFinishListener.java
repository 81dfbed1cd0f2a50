/*
 * Click handler that closes the held AboutHetongFragment by calling finish on it when the bound
 * view is tapped.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AboutHetongFragment;

public class AboutHetongFinishListener implements View.OnClickListener {
    public final AboutHetongFragment fragment;

    public AboutHetongFinishListener(AboutHetongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
