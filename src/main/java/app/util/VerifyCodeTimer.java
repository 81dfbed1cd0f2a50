/*
 * Runs a 59-second countdown on a verification code button and can stop it early with reset. Each
 * tick disables the button and shows the remaining seconds. Finishing re-enables it with the 重新获取
 * label, and reset re-enables it with 获取验证码. Text colors change only when an activity was given,
 * so with the one-argument constructor only the enabled state and the text change.
 */
package app.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

public class VerifyCodeTimer {
   public Button button;
   public VerifyCodeTimer.CodeCountDown timer;
   public Activity activity;

   public VerifyCodeTimer(Button button, Activity activity) {
      this.button = button;
      this.activity = activity;
   }

   /**
    * No activity is stored, so every color step below is skipped.
    */
   public VerifyCodeTimer(Button button) {
      this.button = button;
   }

   /**
    * Does nothing until start2 has run, because timer is still null. After that it cancels the
    * countdown and restores the button, even if the countdown had already finished.
    */
   public void reset() {
      if (this.timer != null) {
         this.timer.cancel();
         if (this.button != null) {
            this.button.setEnabled(true);
            if (this.activity != null) {
              this.button.setTextColor(this.activity.getColor(2131099835));
            }

            this.button.setText("获取验证码");
         }
      }

   }

   public void start2() {
      // The old timer is not cancelled when the field is replaced, so call reset first to stop a
      // running countdown.
      this.timer = new CodeCountDown(59000L, 1000L);
      this.timer.start();
   }

   public class CodeCountDown extends CountDownTimer {
      public CodeCountDown(long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
      }

      @Override
      public void onFinish() {
         if (VerifyCodeTimer.this.button != null) {
            VerifyCodeTimer.this.button.setEnabled(true);
            if (VerifyCodeTimer.this.activity != null) {
               VerifyCodeTimer.this.button.setTextColor(VerifyCodeTimer.this.activity.getColor(2131099835));
            }

            VerifyCodeTimer.this.button.setText("重新获取");
         }

      }

      @Override
      public void onTick(long millisUntilFinished) {
         if (VerifyCodeTimer.this.button != null) {
            VerifyCodeTimer.this.button.setEnabled(false);
            // For example, 12500 ms left gives 12 + 1 = 13 shown seconds.
            long seconds = millisUntilFinished / 1000L + 1L;
            if (seconds > 0L) {
               VerifyCodeTimer.this.button.setText("重新获取(" + seconds + ")");
               if (VerifyCodeTimer.this.activity != null) {
                 VerifyCodeTimer.this.button.setTextColor(VerifyCodeTimer.this.activity.getColor(2131099809));
               }
            }
         }

      }
   }
}
