/*
 * Places the activity's video area below a RelativeLayout once that layout has been measured,
 * using a one-shot global layout callback.
 */
package app.account;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.drarenia.buy.Fragment.PublicClassActivity;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final PublicClassActivity activity;
    private final RelativeLayout layout;

    public LayoutListener(PublicClassActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run only once.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // Top margin is the measured height minus 15 pixels; a 200 px layout gives a 185 px
        // margin.
        activity.videoLayoutParams.setMargins(0, layout.getMeasuredHeight() - 15, 0, 0);
    }
}
