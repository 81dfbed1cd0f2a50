/*
 * A clickable text span that draws its text in a colour resource, resolved through the activity,
 * and turns off the usual link underline.
 */
package app.ui.misc;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class ColorClickSpan extends ClickableSpan {

    public Activity activity;
    public @ColorRes
    int colorRes;

    public ColorClickSpan(Activity activity, @ColorRes int colorRes) {
        this.activity = activity;
        this.colorRes = colorRes;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // colorRes must be a colour resource id; getColor throws Resources.NotFoundException for
        // an unknown id.
        ds.setColor(ContextCompat.getColor(activity, colorRes));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
