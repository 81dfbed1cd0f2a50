/*
 * Confirm handler for the report detail picker. With no selectedItem, a label already matching a
 * RealTimeBean title just closes the dialog; otherwise the first picker entry is used. The final
 * label's first four characters become selectedYear before loadStatistics runs, and the dialog is
 * then cancelled.
 */
package app.listener;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;
import cn.drarenia.buy.bean.RealTimeBean;

import java.util.ArrayList;

public class ReportDetailClickListener2 implements View.OnClickListener {
    private final ReportManager_detailActivity activity;
    private final TextView view;
    private final ArrayList items;

    public ReportDetailClickListener2(ReportManager_detailActivity activity, TextView view, ArrayList items) {
        this.activity = activity;
        this.view = view;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedItem == null) {
            for (int i = 0; i < items.size(); i++) {
                if (view.getText().toString().equals(((RealTimeBean) items.get(i)).getRealtimetitle())) {
                    view.setText(view.getText().toString());
                    activity.pickerItems = null;
                    view.setTextColor(activity.getColor(2131099800));
                    activity.pickerDialog.cancel();
                    return;
                }
            }
            TextView textView = view;
            ReportManager_detailActivity bottomSheetDialog = activity;
            // The fallback reads pickerItems[0], so pickerItems must be non-null and non-empty on
            // this path.
            textView.setText(bottomSheetDialog.pickerItems[0]);
        } else {
            view.setText(activity.selectedItem);
        }
        activity.pickerItems = null;
        for (int j = 0; j < items.size(); j++) {
            if (view.getText().toString().equals(((RealTimeBean) items.get(j)).getRealtimetitle())) {
                view.setText(view.getText().toString());
            }
        }
        // substring(0, 4) needs at least four characters: a label starting with four digits yields
        // those four digits, while a shorter label throws.
        activity.selectedYear = view.getText().toString().substring(0, 4);
        Log.i("itest", activity.selectedYear);
        ReportManager_detailActivity.loadStatistics(activity);
        view.setTextColor(activity.getColor(2131099800));
        activity.pickerDialog.cancel();
    }
}
