/*
 * Opens AboutHetongFragment with a "page" extra holding a single space, then finishes the current
 * activity so it is removed from the back stack.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.AboutHetongFragment;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameFinishActivity;

public class RealnameFinishClickListener2 implements View.OnClickListener {
    public final RealnameFinishActivity activity;

    public RealnameFinishClickListener2(RealnameFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent hetong = new Intent(activity, AboutHetongFragment.class);
        hetong.putExtra("page", " ");
        activity.startActivity(hetong);
        activity.finish();
    }
}
