/*
 * Runs on the UI thread once per tick. It takes one second off the shared remaining time and shows
 * the rest as zero-padded hours, minutes and seconds. When time runs out it hides the countdown,
 * re-enables the button, requests promote data with "1" and cancels TimeUtils.countdownTimer.
 */
package app.util;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;


public class CountdownUpdater implements Runnable {

    public CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.remaining[0] > 1000) {
            task.remaining[0] -= 1000;
            long totalSeconds = task.remaining[0] / 1000;

            AdvancedPlayActivity2 context = task.activity;
            int minutes = (int) (totalSeconds / 60L % 60L);
            // Seconds is one below the remainder. With 64000 ms left the total is 64 s, so minutes
            // is 1, seconds is 3 and the display is 00:01:03. At 60000 ms seconds comes out as -1,
            // so one minute is borrowed and the display is 00:00:59.
            int seconds = (int) (totalSeconds % 60) - 1;
            int hours = (int) (totalSeconds / 3600);
            // 秒数为负时向分钟、小时借位
            if (seconds >= 0) {
            } else if (--minutes >= 0) {
                seconds = 59;
            } else {
                --hours;
                seconds = minutes = 59;
            }
            // Hours wraps to 23 when the borrow drives it below zero.
            if (hours < 0) {
                hours = 23;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(hours < 10 ? "0" : "");
            sb.append(hours);
            String hour = sb.toString();

            sb.setLength(0);
            sb.append(minutes < 10 ? "0" : "");
            sb.append(minutes);
            String minute = sb.toString();

            String second = seconds < 10 ? "0" + seconds : "" + seconds;
            String title1 = hour + "";
            String title2 = minute + "";
            String title3 = second + "";
            context.sharePrice.setText("");
            context.title2Text.setText(title1);
            context.title3Text.setText(title2);
            context.title4Text.setText(title3);

            // This is checked after the decrement, so the tick that brings the time to 1000 ms or
            // less shows its last value and ends the countdown in the same run.
            if (task.remaining[0] <= 1000) {
                task.layout.setVisibility(View.GONE);
                if (task.promoteTag != null) {
                    task.button.setClickable(true);
                    task.button.setText("立即推广");
                }
                task.button.setBackground(task.activity.getDrawable(2131231057));
                task.activity.queryPromote("1");
                TimeUtils.countdownTimer.cancel();
            } else {
                task.layout.setVisibility(View.VISIBLE);
                task.button.setClickable(false);
                task.button.setText("推广即将开始");
                task.button.setBackground(task.activity.getDrawable(2131231064));
            }
        } else {
            TimeUtils.countdownTimer.cancel();
            task.layout.setVisibility(View.GONE);
            if (task.promoteTag != null) {
                task.button.setClickable(true);
                task.button.setText("立即推广");
                task.button.setBackground(task.activity.getDrawable(2131231057));
            }
            task.activity.queryPromote("1");
        }
    }

    public final CountdownTask task;

}
