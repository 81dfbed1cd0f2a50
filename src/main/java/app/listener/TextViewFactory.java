/*
 * Supplies the text views that InComedetialActivity's ViewSwitcher swaps between.
 */
package app.listener;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.drarenia.buy.Activity.InComedetialActivity;

public class TextViewFactory implements ViewSwitcher.ViewFactory {
    public final InComedetialActivity activity;

    public TextViewFactory(InComedetialActivity f_activity) {
        this.activity = f_activity;
    }

    @Override
    public View makeView() {
        // Each call makes a new TextView that fills the switcher frame, with text centered in 13sp
        // medium sans-serif.
        TextView t = new TextView(this.activity);
        t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        t.setGravity(Gravity.CENTER);//居中
        t.setTextSize(13);
        t.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // The color is looked up from the activity's resources through getColor.
        t.setTextColor(this.activity.getColor(2131099800));
        return t;
    }

}
