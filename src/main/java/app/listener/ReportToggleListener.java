/*
 * Expands or collapses another section of the report detail screen using isFirstTabLoaded. The
 * constructor takes the icon before the layout, the reverse of ReportExpandListener's order.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;
import cn.drarenia.buy.R;

public class ReportToggleListener implements View.OnClickListener {
    public final ReportManager_detailActivity activity;
    public final ImageView icon;
    public final LinearLayout layout;

    public ReportToggleListener(ReportManager_detailActivity reportManager_detailActivity, ImageView imageView, LinearLayout linearLayout) {
        this.activity = reportManager_detailActivity;
        this.icon = imageView;
        this.layout = linearLayout;
    }

    @Override
    public void onClick(View view) {
        ReportManager_detailActivity reportManager_detailActivity = this.activity;
        // The flag is flipped before it is read, so starting from false the first tap shows the
        // layout and sets the entrust arrow, and the second tap restores the plain arrow and hides
        // it.
        reportManager_detailActivity.isFirstTabLoaded = !reportManager_detailActivity.isFirstTabLoaded;
        if (this.activity.isFirstTabLoaded) {
            this.icon.setBackground(this.activity.getDrawable(R.drawable.icon_entrust_arrow));
            this.layout.setVisibility(View.VISIBLE);
            return;
        }
        this.icon.setBackground(this.activity.getDrawable(R.drawable.icon_arrow));
        this.layout.setVisibility(View.GONE);
    }
}
