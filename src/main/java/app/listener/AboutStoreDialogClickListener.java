/*
 * Shows the activity's loading dialog with the about-store layout, unless the activity is
 * finishing. It passes the dialog, the layout, a MATCH_PARENT width, a WRAP_CONTENT height and
 * CENTER_HORIZONTAL gravity to TextHelper.configureDialogWindow. It then finds btnok1 in the
 * returned window and gives it a CancelDialogClickListener for the same activity.
 */
package app.listener;

import android.view.ViewGroup;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.AboutStoreActivity;
import cn.drarenia.buy.R;

public class AboutStoreDialogClickListener implements View.OnClickListener {
    public AboutStoreDialogClickListener(AboutStoreActivity activity) {
        this.activity = activity;
    }

    public final AboutStoreActivity activity;

    @Override
    public void onClick(View view) {
        if (!activity.isFinishing()) {
            // show() is called only when the dialog is hidden, so a repeated click reuses the open
            // dialog and just reconfigures its window.
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
            activity.loadingDialog.setCancelable(true);
            Window window = TextHelper.configureDialogWindow(activity.loadingDialog, R.layout.ll_bottom_aboutstore, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            // btnok1 is looked up after show() and configuration, in the window that
            // configureDialogWindow returned, so the layout is already set on that window.
            final TextView btn = (TextView) window.findViewById(R.id.btnok1);
            btn.setOnClickListener(new CancelDialogClickListener(activity));
        }
    }
}
