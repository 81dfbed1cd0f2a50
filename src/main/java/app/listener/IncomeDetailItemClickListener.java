/*
 * Handles list item clicks for Income_detailManagerActivity. It ignores which row was tapped and
 * only asks the activity's adapter to redraw, so any selection state must already be in the
 * adapter's data.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import cn.drarenia.buy.Activity.Income_detailManagerActivity;

public class IncomeDetailItemClickListener implements AdapterView.OnItemClickListener {

        public final Income_detailManagerActivity activity;

        public IncomeDetailItemClickListener(Income_detailManagerActivity activity) {
                this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activity.adapter.notifyDataSetChanged();
        }
}
