/*
 * Drives a resend button through a 59-second countdown. While ticking, the button is disabled and
 * shows the remaining seconds; when it finishes, the button is enabled again with its text and
 * look restored. Colors and backgrounds change only when an activity was given, and a null button
 * makes both callbacks do nothing.
 */
package app.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

public class ResendCodeTimer {
   public Button button;
   public ResendCodeTimer.ResendCountDown timer;
   public Activity activity;

   public ResendCodeTimer(Button button, Activity activity) {
      this.button = button;
      this.activity = activity;
   }

   public void start3() {
      // The previous timer is not cancelled here; the field only keeps the latest one.
      this.timer = new ResendCountDown(59000L, 1000L);
      this.timer.start();
   }

   public class ResendCountDown extends CountDownTimer {
      public ResendCountDown(long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
      }

      @Override
      public void onFinish() {
         if (ResendCodeTimer.this.button != null) {
            ResendCodeTimer.this.button.setEnabled(true);
            if (ResendCodeTimer.this.activity != null) {
               ResendCodeTimer.this.button.setTextColor(ResendCodeTimer.this.activity.getColor(2131099928));
               ResendCodeTimer.this.button.setBackground(ResendCodeTimer.this.activity.getDrawable(2131231122));
            }

            ResendCodeTimer.this.button.setText("重新获取");
         }

      }

      @Override
      public void onTick(long millisUntilFinished) {
         if (ResendCodeTimer.this.button != null) {
            ResendCodeTimer.this.button.setEnabled(false);
            // Integer division rounds down, so the +1 keeps the label from showing a second less
            // than remains: 58400 ms left shows 58 + 1 = 59.
            long seconds = millisUntilFinished / 1000L + 1L;
            if (seconds > 0L) {
               ResendCodeTimer.this.button.setText("重新获取(" + seconds + ")");
               if (ResendCodeTimer.this.activity != null) {
                 ResendCodeTimer.this.button.setTextColor(ResendCodeTimer.this.activity.getColor(2131100001));
                  ResendCodeTimer.this.button.setBackground(ResendCodeTimer.this.activity.getDrawable(2131231064));
               }
            }
         }

      }
   }
}
