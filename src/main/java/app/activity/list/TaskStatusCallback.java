/*
 * Reacts to a task-status response by reloading the owner's MyTaskDetialActivity2. Any non-null
 * result clears the messages, resets paging to page 1, refreshes the adapter and calls
 * loadTaskDetail. Errors are ignored.
 */
package app.activity.list;

import android.util.Log;

import app.util.HttpHelper;
import cn.drarenia.buy.Activity.MyTaskDetialActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class TaskStatusCallback implements HttpHelper.ResponseCallback {
    public final DialogOwner owner;

    public TaskStatusCallback(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JsonObject result) throws IOException {
        Log.i("data",result+"ssqca状态查询");
        if(result != null){
            MyTaskDetialActivity2 activity = owner.activity;
                activity.messages.clear();
                activity.page = 1;
                // The list is emptied and the adapter notified before reloading, so old rows are
                // not shown while page 1 loads.
                activity.adapter.notifyDataSetChanged();
                activity.loadTaskDetail();

        }

    }

    @Override
    public void onError(IOException message) {

    }
}
