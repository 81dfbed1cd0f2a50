/*
 * On each click, reads the given checkbox. When checked, it sets the activity's bindType to
 * "quick_pay" and shows the next area; when not checked, it sets "normal_pay" and hides that area.
 */
package app.realname.listener;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

public class PayTypeCheckListener2 implements View.OnClickListener {
    private final BindHuifuIndividualManageActivity activity;
    private final CheckBox checkBox;
    private final LinearLayout layout;

    public PayTypeCheckListener2(BindHuifuIndividualManageActivity activity, CheckBox checkBox, LinearLayout nextArea) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.layout = nextArea;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            activity.bindType = "quick_pay";
            layout.setVisibility(View.VISIBLE);
        } else {
            activity.bindType = "normal_pay";
            // GONE rather than INVISIBLE removes the area from the layout, so it takes no space
            // while unchecked.
            layout.setVisibility(View.GONE);
        }
    }
}
