/*
 * A click listener for OpensuningFinishActivity that does nothing. The constructor ignores the
 * activity, and onClick has no effect.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.OpensuningFinishActivity;

public class OpensuningFinishClickListener2 implements View.OnClickListener {
    public OpensuningFinishClickListener2(OpensuningFinishActivity activity) {
        // 构造函数
    }

    @Override
    public void onClick(View v) {
        // 空实现
    }
}
