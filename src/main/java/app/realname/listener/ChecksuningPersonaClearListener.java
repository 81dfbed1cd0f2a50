/*
 * Click handler that empties the fragment's phone input by setting its text to an empty string; it
 * changes nothing else.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment;

public class ChecksuningPersonaClearListener implements View.OnClickListener {
    public final ChecksuningPersonaFragment fragment;

    public ChecksuningPersonaClearListener(ChecksuningPersonaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phoneEditText.setText("");
    }
}
