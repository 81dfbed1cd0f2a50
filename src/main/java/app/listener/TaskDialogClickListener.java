/*
 * On click, shows the activity's taskDialog unless the activity is finishing.
 * TextHelper.configureDialogWindow then sizes it full width and centered with a fixed layout.
 * Cancel listeners are attached to a RelativeLayout and a button found in that window, and both
 * listeners hold the activity.
 */
package app.listener;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;
import cn.drarenia.buy.R;

public class TaskDialogClickListener implements View.OnClickListener {
    public final MyTaskDetialActivity2 activity;

    public TaskDialogClickListener(MyTaskDetialActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final MyTaskDetialActivity2 self = activity;
        if (!self.isFinishing()) {
            if (!self.isFinishing()) {
                // The dialog is shown before its window is configured; setCancelable(true) lets
                // the back key cancel it.
                self.taskDialog.show();
            }
            self.taskDialog.setCancelable(true);

            final Window dialogWindow = app.helper.TextHelper.configureDialogWindow(
                    self.taskDialog,
                    2131493006, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            );

            // Every click finds these views again and sets new listener instances, replacing the
            // ones from earlier clicks.
            RelativeLayout dialog_cl = dialogWindow.findViewById(2131296845);
            dialog_cl.setOnClickListener(new TaskCancelClickListener(self));

            Button btn_cancel4 = (Button) dialogWindow.findViewById(R.id.btn_task);
            btn_cancel4.setOnClickListener(new MyTaskCancelListener(self));

        }
    }
}
