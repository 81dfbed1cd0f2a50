/*
 * Click handler that closes the held AddcaptialdetialFragment by calling finish on it when the
 * bound view is tapped.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AddcaptialdetialFragment;

public class AddCapitalFinishListener implements View.OnClickListener {
    public final AddcaptialdetialFragment fragment;

    public AddCapitalFinishListener(AddcaptialdetialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
