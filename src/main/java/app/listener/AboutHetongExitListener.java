/*
 * Click handler that closes the AboutHetongFragment it was built with by calling finish on it
 * whenever its view is tapped.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AboutHetongFragment;

public class AboutHetongExitListener implements View.OnClickListener {
    public final AboutHetongFragment fragment;

    public AboutHetongExitListener(AboutHetongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();

    }
}
