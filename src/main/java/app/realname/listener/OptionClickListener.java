/*
 * Applies the choice from a picker dialog to a TextView, then recolors the text and closes the
 * dialog. It reads selectedIndustry and industryNames from the activity and clears industryNames.
 * For the "company_type" field it also stores the matching RealTimeBean's id in tradeTypeId.
 */
package app.realname.listener;

import android.view.View;
import android.widget.TextView;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;
import cn.drarenia.buy.bean.RealTimeBean;

import java.util.ArrayList;

public class OptionClickListener implements View.OnClickListener {
    public final IndividualActivity activity;
    public final TextView view;
    public final ArrayList list;
    public final String fieldKey;

    public OptionClickListener(IndividualActivity activity, TextView view, ArrayList list, String fieldKey) {
        this.activity = activity;
        this.view = view;
        this.list = list;
        this.fieldKey = fieldKey;
    }

    @Override
    public void onClick(View v) {
        // When nothing is selected and the text already equals a title in the list, the text is
        // kept and the dialog closes early, so tradeTypeId is not touched.
        if (activity.selectedIndustry == null) {
            for (int i = 0; i < list.size(); i++) {
                if (view.getText().toString().equals(((RealTimeBean) list.get(i)).getRealtimetitle())) {
                    view.setText(view.getText().toString());
                    activity.industryNames = null;
                    view.setTextColor(activity.getColor(2131099800));
                    activity.pickerDialog.cancel();
                    return;
                }
            }
            // Otherwise the first entry of industryNames is used as the default text.
            view.setText(activity.industryNames[0]);
        } else {
            view.setText(activity.selectedIndustry);
        }
        activity.industryNames = null;
        // The loop does not stop at a match, so if two titles equal the text, the last one sets
        // tradeTypeId.
        for (int i = 0; i < list.size(); i++) {
            if (view.getText().toString().equals(((RealTimeBean) list.get(i)).getRealtimetitle())) {
                view.setText(view.getText().toString());
                // tradeTypeId is set only when fieldKey is "company_type".
                if (!fieldKey.equals("id") && fieldKey.equals("company_type")) {
                    activity.tradeTypeId = ((RealTimeBean) list.get(i)).getName_id();
                }
            }
        }
        view.setTextColor(activity.getColor(2131099800));
        activity.pickerDialog.cancel();
    }
}
