/*
 * Click listener whose constructor ignores its activity and whose onClick does nothing.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.InfoActivity;

public class InfoActivityClickListener implements View.OnClickListener {
    public InfoActivityClickListener(InfoActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
