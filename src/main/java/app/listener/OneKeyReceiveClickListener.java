package app.listener;

import android.view.View;

import c.u.r;
import cn.drarenia.buy.Activity.MyDingdanlistActivity;

public class OneKeyReceiveClickListener implements View.OnClickListener {
    /**
     * The activity argument is ignored; a click only passes a fixed string to r.x1.
     */
    public OneKeyReceiveClickListener(MyDingdanlistActivity myDingdanlistActivity) {
    }

    @Override
    public void onClick(View view) {
        r.x1("一键领取");
    }
}
