/*
 * Confirms a choice in IndividualActivity2's picker dialog and writes it to the target TextView.
 * If selectedIndustry is null, text that already matches a RealTimeBean title is kept; otherwise
 * the first industryNames entry is used. It then finds the matching bean, stores its name id as
 * tradeTypeId for type "company_type", recolors the text and closes the dialog.
 */
package app.realname.listener;

import android.view.View;
import android.widget.TextView;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;
import cn.drarenia.buy.bean.RealTimeBean;

import java.util.ArrayList;

public class RealTimeTitleMatchListener implements View.OnClickListener {
    public final IndividualActivity2 activity;
    public final TextView textView;
    public final ArrayList list;
    public final String type;

    public RealTimeTitleMatchListener(IndividualActivity2 activity, TextView textView, ArrayList list, String type) {
        this.activity = activity;
        this.textView = textView;
        this.list = list;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // When selectedIndustry is null and the text already matches, the dialog closes without
        // setting tradeTypeId, even for company_type.
        if (activity.selectedIndustry == null) {
            for (int i = 0; i < list.size(); i++) {
                if (textView.getText().toString().equals(((RealTimeBean) list.get(i)).getRealtimetitle())) {
                    textView.setText(textView.getText().toString());
                    activity.industryNames = null;
                    textView.setTextColor(activity.getColor(2131099800));
                    activity.pickerDialog.cancel();
                    return;
                }
            }
            // Here industryNames must be non-null and hold at least one entry, or this line
            // throws. The array is cleared just after.
            textView.setText(activity.industryNames[0]);
        } else {
            textView.setText(activity.selectedIndustry);
        }

        activity.industryNames = null;
        for (int j = 0; j < list.size(); j++) {
            if (textView.getText().toString().equals(((RealTimeBean) list.get(j)).getRealtimetitle())) {
                textView.setText(textView.getText().toString());
                // Only type "company_type" stores tradeTypeId. If several beans share the title,
                // the last one in the list wins.
                if (!type.equals("id") && type.equals("company_type")) {
                    activity.tradeTypeId = ((RealTimeBean) list.get(j)).getName_id();
                }
            }
        }

        textView.setTextColor(activity.getColor(2131099800));
        activity.pickerDialog.cancel();
    }
}
