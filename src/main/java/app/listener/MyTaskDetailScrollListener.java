/*
 * Forwards every vertical scroll position of a NestedScrollView to the activity's scrollHandler as
 * a new Message with what set to 110 and arg1 set to the current y. The horizontal and old offsets
 * are not used.
 */
package app.listener;

import android.os.Message;

import androidx.core.widget.NestedScrollView;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;

public class MyTaskDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    public MyTaskDetailScrollListener(MyTaskDetialActivity2 activity) {
        this.activity = activity;
    }

    public final MyTaskDetialActivity2 activity;

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int y, int oldScrollX, int oldScrollY) {
        Message message = new Message();
        message.what = 110;
        message.arg1 = y;
        activity.scrollHandler.sendMessage(message);
    }
}
