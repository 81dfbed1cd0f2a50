/*
 * ColorClickSpan subclass that overrides onClick with an empty body. The OpensuningFinishActivity
 * argument is not stored, and only origin and color reach the superclass.
 */
package app.realname.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;
import cn.drarenia.buy.Activity.RealNameRegist.OpensuningFinishActivity;

public class OpensuningFinishDialogListener extends ColorClickSpan {
    public OpensuningFinishDialogListener(OpensuningFinishActivity activity, Activity origin, int color) {
        super(origin, color);
    }

    @Override
    public void onClick(View v) {}
}
