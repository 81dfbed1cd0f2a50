/*
 * Toggles a detail section on ReportManager_detailActivity. Each click flips the activity's
 * isThirdTabLoaded flag. A true flag shows detailLayout with one icon background, and a false flag
 * hides it with the other.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;

public class ToggleDetailClickListener implements View.OnClickListener {
    public final ReportManager_detailActivity activity;
    public final LinearLayout detailLayout;
    public final ImageView iconView;

    public ToggleDetailClickListener(ReportManager_detailActivity activity, LinearLayout layout, ImageView img) {
        this.activity = activity;
        this.detailLayout = layout;
        this.iconView = img;
    }

    @Override
    public void onClick(View v) {
        // XOR with true negates the flag, and the new value is written back so the next click
        // takes the other branch.
        boolean y = true ^ this.activity.isThirdTabLoaded;
        this.activity.isThirdTabLoaded = y;
        if (y) {
            this.detailLayout.setVisibility(View.VISIBLE);
            ImageView imageView = this.iconView;
            // getDrawable takes a drawable resource id; each branch sets its own id on iconView.
            imageView.setBackground(this.activity.getDrawable(2131230845));
            return;
        }
        this.detailLayout.setVisibility(View.GONE);
        ImageView imageView = this.iconView;
        imageView.setBackground(this.activity.getDrawable(2131230834));
    }
}
