/*
 * Clickable text span that opens AdvancedPlayActivity2.previewContract with the title "平台推介规则" and
 * type "2" when tapped; its colour setup is passed to ColorClickSpan.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;
import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class StoreRulesClickListener extends ColorClickSpan {

    public final AdvancedPlayActivity2 playActivity;

    public StoreRulesClickListener(AdvancedPlayActivity2 playActivity, Activity context, int colorResId) {
        super(context, colorResId);
        this.playActivity = playActivity;
    }

    @Override
    public void onClick(View widget) {
        AdvancedPlayActivity2.previewContract(playActivity, "平台推介规则", "2");
    }
}
