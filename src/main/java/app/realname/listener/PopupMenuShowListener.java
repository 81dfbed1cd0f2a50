/*
 * Builds a new PopupWindow on every click and shows it as a drop-down under the given
 * RelativeLayout, not under the clicked view.
 */
package app.realname.listener;

import android.view.ViewGroup;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

public class PopupMenuShowListener implements View.OnClickListener {
    public final PersonaFragment fragment;
    public final RelativeLayout layout;

    public PopupMenuShowListener(PersonaFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        PopupWindow window = new PopupWindow(fragment);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with a null parent, so the layout params on its root are not
        // applied.
        window.setContentView(LayoutInflater.from(fragment).inflate(2131493215, null));
        v.getLocationOnScreen(location);
        // Being focusable and outside-touchable lets a tap outside the window or the back key
        // dismiss the popup.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // ColorDrawable(0) is fully transparent, so only the content's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // measure(0, 0) passes UNSPECIFIED specs, which measures the content at its natural size.
        window.getContentView().measure(0, 0);
        window.getContentView().getMeasuredHeight();
        window.getContentView().getMeasuredWidth();
        window.showAsDropDown(layout);
    }
}
