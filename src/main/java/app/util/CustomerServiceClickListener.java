/*
 * Click handler that opens CustomerServiceActivity from the held activity and then cancels the
 * shared ToastUtils dialog.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.CustomerServiceActivity;
import common.util.ToastUtils;

public final class CustomerServiceClickListener implements View.OnClickListener {
    public final Activity activity;

    public CustomerServiceClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CustomerServiceActivity.class);
        activity.startActivity(intent);
        ToastUtils.dialog.cancel();
    }
}
