/*
 * Click listener that cancels the fragment's dialog and then finishes the fragment, in that order.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyChoiceFragment;

public class MyChoiceClickListener implements View.OnClickListener {

    public final MyChoiceFragment fragment;

    public MyChoiceClickListener(MyChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.cancel();
        fragment.finish();
    }
}
