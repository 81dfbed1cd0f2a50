/*
 * Posted to the UI thread for each downloaded chunk. It keeps the dialog's buttons hidden and
 * disabled and moves the shared progress bar, whose maximum is 100, to the given percent.
 */
package app.update;

import android.view.View;

public class ProgressUpdate implements Runnable {
    public final DialogUpdateCallback owner;
    public final int progress;

    public ProgressUpdate(DialogUpdateCallback owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.button.setClickable(false);
        owner.button.setVisibility(View.GONE);
        owner.linkButton.setVisibility(View.GONE);
        owner.linkButton.setClickable(false);
        owner.layout.setClickable(false);
        UpdateHelper.progressBar.setProgress(progress);
    }
}
