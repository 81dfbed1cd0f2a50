/*
 * Resets FunddetialActivity to its first page: sets pageNo back to 1, clears the records and
 * notifies the adapter, then reloads records for the current trade type id.
 */
package app.listener;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.FunddetialActivity;

public class FundRefreshRunnable implements Runnable {
    public final FunddetialActivity activity;

    public FundRefreshRunnable(FunddetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageNo = 1;
        activity.records.clear();
        activity.recordAdapter.notifyDataSetChanged();
        activity.loadRecords(TextHelper.appendTwoStrings(new StringBuilder(), activity.tradeTypeId, ""));
    }
}
