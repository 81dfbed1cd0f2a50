/*
 * Shows a seconds countdown in one TextView. Once the countdown runs down, it hides that view and
 * writes a failure message with a hotline into the other. TickTimer does the ticking, and
 * cancelTimer stops the timer held in the timer field.
 */
package app.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class SkipCountdown {
    public TextView countdownView;
    public Activity activity;
    public TextView messageView;

    public CountDownTimer timer;


    public SkipCountdown(TextView message, TextView countdown, Activity activity, boolean dismiss) {
        this.countdownView = countdown;
        this.activity = activity;
        this.messageView = message;
    }

    public void cancelTimer() {
        if (timer != null) timer.cancel();
    }

    public class TickTimer extends CountDownTimer{
        // 第一个参数时间 总时间  第二个参数时间 单位时间
        public TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {   //数字变化
            // Shows whole seconds left minus one, so 5000 ms displays 4秒. From 1999 ms down the
            // value is 0, which hides the view, shows the message and calls cancelTimer.
            long minute = millisUntilFinished/1000-1;//倒计时时间
            if (minute>0){
                countdownView.setText(minute+"秒");
            }

            if(minute<1){   //跳转失败
                countdownView.setVisibility(View.GONE);
                messageView.setText("跳转失败,客服咨询热线：400-000-0000");
                cancelTimer();
            }
        }
        public void onFinish() {

        }
    }

}
