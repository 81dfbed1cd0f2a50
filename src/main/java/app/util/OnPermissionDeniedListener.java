/*
 * Click listener whose only action is to cancel the shared ToastUtils dialog.
 */
package app.util;

import android.view.View;

import common.util.ToastUtils;

public final class OnPermissionDeniedListener implements View.OnClickListener {
    public OnPermissionDeniedListener() {
    }

    @Override
    public void onClick(View view) {
        ToastUtils.dialog.cancel();
    }
}
