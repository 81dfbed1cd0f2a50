/*
 * Builds a popup sized to its content from a layout resource and shows it as a drop-down below the
 * RelativeLayout that was passed in, whenever the attached view is clicked.
 */
package app.realname.listener;

import android.view.ViewGroup;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class PersonManagePopupListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;
    public final RelativeLayout layout;

    public PersonManagePopupListener(BindHuifuPersonManageActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(LayoutInflater.from(activity).inflate(2131493215, null));
        v.getLocationOnScreen(location);
        // The popup is outside-touchable and focusable and has a background drawable, so a touch
        // outside it dismisses it on all API levels. ColorDrawable(0) is fully transparent.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // measure(0, 0) passes UNSPECIFIED specs, so the content view reports its natural size.
        popupWindow.getContentView().measure(0, 0);
        popupWindow.getContentView().getMeasuredHeight();
        popupWindow.getContentView().getMeasuredWidth();
        // The popup is anchored below the stored layout, not below the clicked view v.
        popupWindow.showAsDropDown(layout);
    }
}
