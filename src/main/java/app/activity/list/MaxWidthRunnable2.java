/*
 * Runnable that caps an ObligationAdapter row's title width at the adapter's displayMetrics width
 * divided by 2.1, truncated to int. For example, 1080 px gives 514.
 */
package app.activity.list;

public class MaxWidthRunnable2
implements Runnable{
    public final ObligationAdapter outer;
    public final ObligationAdapter.ViewHolder holder;


    public MaxWidthRunnable2(ObligationAdapter adapter, ObligationAdapter.ViewHolder holder) {
        this.outer =  adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.titleView.setMaxWidth((int)((double)outer.displayMetrics.widthPixels / 2.1));
    }
}
