/*
 * Handles a click on a task row, acting only for a non-negative position whose task has status 0.
 * If the status button's text contains "签到", it posts a sign-in request with type "1" and today's
 * date, and TaskStatusCallback handles the reply. Otherwise it calls DialogOwner.shareTask with a
 * share kind chosen from the task type.
 */
package app.activity.list;

import android.view.View;

import app.util.HttpHelper;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TaskClickListener implements View.OnClickListener {
    public final DialogOwner taskList;
    public final int position;
    public final DialogOwner.TaskViewHolder callback;

    public TaskClickListener(final DialogOwner taskList, int p, DialogOwner.TaskViewHolder taskViewHolder){
            this.taskList = taskList;
            this.position = p;
            this.callback = taskViewHolder;
        }

        @Override
        public void onClick(View v) {
            // The || short-circuits, so the list is never indexed with a negative position.
            if (this.position <= -1 || this.taskList.taskList.get(this.position).getStatus() != 0) {
                return;
            }

            //sign
            if (this.callback.statusButton.getText().toString().contains("签到")){
                DialogOwner adapter = this.taskList;
                adapter.taskList.get(this.position).getId();
                // If the activity is finishing, no loading indicator is shown and no request is
                // sent.
                if (!adapter.activity.isFinishing()) {
                    adapter.activity.showLoading();
                    HashMap map = new HashMap<>();
                    // Seconds since the epoch are formatted later as yyyyMMdd in the default time
                    // zone, after being multiplied by 1000L to get milliseconds back.
                    long now = System.currentTimeMillis() / 1000L;
                    String today = "";
                    String seconds = "" + now;
                    if (seconds != null && !seconds.isEmpty()) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        Long.valueOf(seconds).longValue();
                        int parseInt = Integer.parseInt(seconds);
                        today = format.format(new Date(parseInt * 1000L));
                    }
                    map.put("type", "1");
                    map.put("date", today);
                    MyTaskDetialActivity2 activity = adapter.activity;
                    activity.getApplication();
                    HttpHelper.post(map, activity, "https://api.example/api/v1/task/signin", "SSQCA", new TaskStatusCallback(adapter));
                }
                return;

            }
            //share task
            else{
                String taskType = this.taskList.taskList.get(this.position).getType();

                // A null type makes the String switch throw a NullPointerException; types not
                // listed here do nothing.
                switch(taskType){
                    case "PROMOTE_DEPOSIT":
                    case "VIEW":
                    case "SHARE_PRODUCT":
                    case "ASK":
                    case "TRADE":

                        // All five of these types are shared as "SHARE_PRODUCT", passing along the
                        // task's time.
                        DialogOwner.shareTask(taskList,"SHARE_PRODUCT", this.taskList.taskList.get(this.position).getTime());
                        break;
                    case "SHARE_SHOP":
                        DialogOwner.shareTask(taskList,"SHARE_SHOP", this.taskList.taskList.get(this.position).getTime());

                        break;
                }
            }




        }
    }
