package app.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.MyDingdanlistActivity;

public class OneKeyReceiveClickListener implements View.OnClickListener {
    /**
     * The activity argument is ignored; a click only passes a fixed string to showToast.
     */
    public OneKeyReceiveClickListener(MyDingdanlistActivity myDingdanlistActivity) {
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showToast("一键领取");
    }
}
