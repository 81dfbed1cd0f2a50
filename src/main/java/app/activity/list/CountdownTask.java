/*
 * A timer task that moves work onto the adapter's activity UI thread, so items and row
 * notifications are changed only there. On each run, every item whose endTime is above 1000 loses
 * 1000 and its row is refreshed; items at 1000 or below are left alone.
 */
package app.activity.list;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    public final HomeAdapter adapter;


    public CountdownTask(HomeAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void run() {
        this.adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int j = 0; j < adapter.items.size(); j++){
                    long endTime = adapter.items.get(j).getEndTime();

                    if (endTime > 1000 ){    // deal with endTime = 0
                        endTime = endTime - 1000;
                        adapter.items.get(j).setEndTime(endTime);
                        // timeFlag is set back to true on every tick except one: if the new value
                        // is at most 1000 and the flag was true, it becomes false. For example,
                        // 2500 goes to 1500 with the flag true, then 1500 goes to 500 and the flag
                        // turns false.
                        if(endTime <= 1000 && adapter.items.get(j).isTimeFlag()){
                            adapter.items.get(j).setTimeFlag(false);
                        }else {
                            adapter.items.get(j).setTimeFlag(true);
                        }
                        adapter.notifyItemChanged(j);
                    }

                }
            }
        });



    }
}
