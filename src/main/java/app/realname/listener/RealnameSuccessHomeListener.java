/*
 * Opens MainTabActivity2 from the success screen, with an int "id" of 3 in a Bundle and a "login"
 * extra copied from AppState.defaultUserRole.
 */
package app.realname.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppState;

import cn.drarenia.buy.Activity.RealNameRegist.RealnameSuccessActivity;
import cn.drarenia.buy.MainTabActivity2;

public class RealnameSuccessHomeListener implements View.OnClickListener {
    public final RealnameSuccessActivity activity;

    public RealnameSuccessHomeListener(RealnameSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MainTabActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", 3);
        intent.putExtras(bundle);
        // The role is read at click time, so any change to it before the tap is used.
        intent.putExtra("login", AppState.defaultUserRole);
        this.activity.startActivity(intent);
    }
}
