/*
 * Clickable text span whose color handling comes from ColorClickSpan; a tap opens a contract
 * preview through the screen's static previewContract helper, with a fixed title and the argument
 * "1".
 */
package app.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class AdvancedPlayProtocolListener extends ColorClickSpan {

    private final AdvancedPlayActivity2 activity12;

    public AdvancedPlayProtocolListener(AdvancedPlayActivity2 activity12, Activity activity1, int color) {
        super(activity1, color);
        this.activity12 = activity12;
    }

    @Override
    public void onClick(View widget) {
        AdvancedPlayActivity2.previewContract(activity12, "平台活动任务协议书", "1");
    }
}
