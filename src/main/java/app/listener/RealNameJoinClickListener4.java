/*
 * Click listener whose constructor ignores the given activity and whose onClick does nothing.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealName_JoinActivity2;

public class RealNameJoinClickListener4 implements View.OnClickListener {

    public RealNameJoinClickListener4(RealName_JoinActivity2 activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
