/*
 * Routes the click on the personal option. While realnameStatus is "AUDIT", a toast refuses
 * personal verification. Otherwise PersonaFragment is started and this choosing activity finishes.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;

public class RealnameChooseClickListener2 implements View.OnClickListener {

    public final RealnameChooseActivity activity;

    public RealnameChooseClickListener2(RealnameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.realnameStatus.equals("AUDIT")) {
            ToastUtils.showToast("个体工商户认证审核中，暂不支持个人认证");
        } else {
            activity.startActivity(new Intent(activity, PersonaFragment.class));
            activity.finish();
        }
    }
}
