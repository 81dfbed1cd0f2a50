/*
 * Click handler that asks UpdateHelper to check for an update on behalf of the given
 * AboutUpFragment, passing the tag "update".
 */
package app.listener;

import android.view.View;

import app.update.UpdateHelper;
import cn.drarenia.buy.Activity.AboutUpFragment;

public class AboutUpClickListener implements View.OnClickListener {

    public final AboutUpFragment fragment;

    public AboutUpClickListener(AboutUpFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        UpdateHelper.checkUpdate(fragment, "update");
    }
}
