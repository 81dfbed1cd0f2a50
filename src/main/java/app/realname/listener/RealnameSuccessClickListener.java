/*
 * Click listener built from a RealnameSuccessActivity without keeping it; its onClick body is
 * empty.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.RealnameSuccessActivity;

public class RealnameSuccessClickListener implements View.OnClickListener {
    public RealnameSuccessClickListener(RealnameSuccessActivity activity) {
    }
    
    @Override
    public void onClick(View v) {
    }
}
