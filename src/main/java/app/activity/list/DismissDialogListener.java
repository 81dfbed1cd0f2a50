/*
 * Cancels the FundRecordAdapter's loadingDialog on click and does nothing else, unlike
 * CancelTransactionListener, which also sends a request.
 */
package app.activity.list;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener
{
    public final FundRecordAdapter owner;

    public DismissDialogListener(FundRecordAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.loadingDialog.cancel();
    }
}
