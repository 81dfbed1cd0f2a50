/*
 * Global layout listener that detects the soft keyboard by comparing the window's visible frame
 * with the bottom of the root view. Each time the keyboard opens after being closed, it scrolls
 * the sheet's scroll view to the bottom. The activity's sheetShown flag records whether the
 * keyboard was last seen closed.
 */
package app.listener;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    public final AdvancedPlayActivity2 activity;
    public final View rootView;
    public KeyboardLayoutListener(AdvancedPlayActivity2 activity, View rootView){
        this.activity = activity;
        this.rootView = rootView;
    }
    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        //可见区域底部比根视图底部高出 100dp 以上，视为键盘弹出
        boolean keyboardConnected = rootView.getBottom() - rect.bottom > metrics.density * 100;
        if (keyboardConnected) {
            Log.d("applog", "键盘弹出..");
            // This callback fires on every layout pass, so clearing the flag limits the delayed
            // scroll to once per keyboard opening.
            if (activity.sheetShown) {
                activity.sheetShown = false;
                activity.sheetScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.sheetScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100);
            }
        } else {
            activity.sheetShown = true;
            Log.d("applog", "键盘收起..");
        }
    }
}
