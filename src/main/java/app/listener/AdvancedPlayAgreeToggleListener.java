/*
 * Toggles agreement on the advanced play screen: the activity's shared selected flag is flipped,
 * mirrored into the given image view's selected state, and a reminder toast appears whenever the
 * toggle leaves the agreement unchecked.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class AdvancedPlayAgreeToggleListener implements View.OnClickListener {

    private final AdvancedPlayActivity2 activity;
    private final ImageView view;

    public AdvancedPlayAgreeToggleListener(AdvancedPlayActivity2 activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // 切换选中状态
        activity.selected = !activity.selected;
        
        // 更新视图选中状态
        view.setSelected(activity.selected);
        
        // 如果未选中，显示提示信息
        if (!activity.selected) {
            ToastUtils.showToast("请先了解并签署平台相关协议和合同");
        }
    }
}
