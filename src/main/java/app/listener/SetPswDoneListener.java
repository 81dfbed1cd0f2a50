/*
 * Done-button handler for SetPswActivity. It opens MainTabActivity2 with id 3 in a bundle and
 * AppState.defaultUserRole as the login extra, then closes the password screen.
 */
package app.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppState;

import cn.drarenia.buy.Activity.SetPswActivity;
import cn.drarenia.buy.MainTabActivity2;

public class SetPswDoneListener implements View.OnClickListener {
    public final SetPswActivity activity;

    public SetPswDoneListener(SetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(activity, MainTabActivity2.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("id", 3);
        mIntent.putExtras(mBundle);
        mIntent.putExtra("login", AppState.defaultUserRole);
        activity.startActivity(mIntent);
        // Finishing after the start call removes the password screen from the back stack, so back
        // does not return to it.
        activity.finish();
    }
}
