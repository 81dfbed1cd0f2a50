/*
 * Caps a FundHolder's title width at the screen width divided by 2.1, using the displayMetrics the
 * adapter stored just before posting this runnable.
 */
package app.activity.list;

public class MaxWidthRunnable implements Runnable
{
    public final FundListAdapter adapter;
    public final FundListAdapter.FundHolder holder;

    public MaxWidthRunnable(FundListAdapter adapter, FundListAdapter.FundHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run()
    {
        holder.titleView.setMaxWidth((int) (adapter.displayMetrics.widthPixels/2.1));
    }
}
