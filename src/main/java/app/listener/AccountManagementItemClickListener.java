/*
 * Item-click handler for the account list: any tap on a row only asks the activity's account
 * adapter to redraw, without reading the clicked position or id.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import cn.drarenia.buy.Activity.AccoutManagementActivity2;

public class AccountManagementItemClickListener implements AdapterView.OnItemClickListener {
    private final AccoutManagementActivity2 activity;

    public AccountManagementItemClickListener(AccoutManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.accountAdapter.notifyDataSetChanged();
    }
}
