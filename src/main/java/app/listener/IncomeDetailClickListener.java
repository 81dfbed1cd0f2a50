/*
 * Click handler that opens the income detail screen from the activity it was given, using an
 * explicit intent with no extras.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.InComedetialActivity;
import cn.drarenia.buy.Activity.MyGaoYongActivity;

public class IncomeDetailClickListener implements View.OnClickListener {
    public final MyGaoYongActivity activity;

    public IncomeDetailClickListener(MyGaoYongActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InComedetialActivity.class));
    }
}
