/*
 * Handles the server reply to the cancel-transaction request that CancelTransactionListener sends.
 * Both outcomes first dismiss the adapter activity's loading indicator. Only success goes on to
 * refresh the list: it schedules a FundRefreshRunnable on the detail screen and redraws the
 * adapter on the UI thread.
 */
package app.activity.list;

import android.os.Handler;

import cn.drarenia.buy.Activity.FunddetialActivity;

import com.google.gson.JsonObject;

import app.listener.FundRefreshRunnable;
import app.util.HttpHelper;

import java.io.IOException;

public class CancelTransactionCallback implements HttpHelper.ResponseCallback
{
    public final FundRecordAdapter owner;
    public final int requestCode;

    public CancelTransactionCallback(FundRecordAdapter owner, int requestCode)
    {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(JsonObject object) throws IOException
    {
        owner.activity.dismissLoading();
        owner.activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // When the listener is non-null it must be a FunddetialActivity, or the cast
                // throws ClassCastException; the refresh is scheduled only when it already holds
                // records.
                if (owner.listener != null && ((FunddetialActivity) owner.listener).records.size() > 0)
                {
                        // The Handler is created inside the UI-thread Runnable, so it binds to the
                        // main looper, and the refresh runs about 200 ms later.
                        new Handler().postDelayed(new FundRefreshRunnable((FunddetialActivity) owner.listener), 200);
                }
                owner.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(IOException e)
    {
        owner.activity.dismissLoading();
    }
}
