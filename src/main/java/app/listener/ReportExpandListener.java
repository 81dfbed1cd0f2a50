/*
 * Expands or collapses one section of the report detail screen. Each click flips the activity's
 * isSecondTabLoaded flag, then either shows the layout with the entrust arrow or hides it with the
 * plain arrow.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;
import cn.drarenia.buy.R;

public class ReportExpandListener implements View.OnClickListener {
    public final ReportManager_detailActivity activity;
    public final ImageView icon;
    public final LinearLayout layout;

    public ReportExpandListener(ReportManager_detailActivity reportManager_detailActivity, LinearLayout linearLayout, ImageView imageView) {
        this.activity = reportManager_detailActivity;
        this.layout = linearLayout;
        this.icon = imageView;
    }

    @Override
    public void onClick(View view) {
        ReportManager_detailActivity reportManager_detailActivity = this.activity;
        // The flag lives on the activity, so it persists across clicks. A click on a false flag
        // expands the section; the next click collapses it.
        reportManager_detailActivity.isSecondTabLoaded = !reportManager_detailActivity.isSecondTabLoaded;
        if (this.activity.isSecondTabLoaded) {
            this.layout.setVisibility(View.VISIBLE);
            this.icon.setBackground(this.activity.getDrawable(R.drawable.icon_entrust_arrow));
            return;
        }
        this.layout.setVisibility(View.GONE);
        this.icon.setBackground(this.activity.getDrawable(R.drawable.icon_arrow));
    }
}
