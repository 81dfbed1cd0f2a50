/*
 * Click handler that closes its MyDingdanlistActivity by calling finish; nothing else happens on
 * the tap.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyDingdanlistActivity;

public class MyDingdanlistCloseListener implements View.OnClickListener {
    private final MyDingdanlistActivity activity;

    public MyDingdanlistCloseListener(MyDingdanlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
