/*
 * Click handler that builds a new popup on each click and shows it as a drop-down below the given
 * layout. The popup is inflated from a fixed layout and sized to its content.
 */
package app.realname.listener;

import android.view.ViewGroup;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

public class ShowPopupClickListener implements android.view.View.OnClickListener {
    public final PersonaAcitvity2 activity;
    public final android.widget.RelativeLayout layout;

    public ShowPopupClickListener(PersonaAcitvity2 activity, android.widget.RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(android.view.View v) {
        int[] location = new int[2];
        android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(android.view.LayoutInflater.from(activity).inflate(2131493215, null));
        v.getLocationOnScreen(location);
        // Outside touches plus focus, together with a background drawable, let a tap outside the
        // popup dismiss it. ColorDrawable(0) makes that background fully transparent.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        popupWindow.getContentView().measure(0, 0);
        popupWindow.getContentView().getMeasuredHeight();
        popupWindow.getContentView().getMeasuredWidth();
        // The anchor is layout, not the clicked view v, so the popup appears below that layout
        // whatever was tapped.
        popupWindow.showAsDropDown(layout);

    }
}
