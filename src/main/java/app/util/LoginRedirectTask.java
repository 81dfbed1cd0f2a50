/*
 * Opens LoginActivity from the given activity with the extra "page" set to "off". run builds a new
 * intent on each call and keeps the latest in loginIntent.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import cn.drarenia.buy.Activity.LoginActivity;

public final class LoginRedirectTask implements Runnable {
    public final Activity activity;
    public Intent loginIntent;

    public LoginRedirectTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("page", "off");
        activity.startActivity(loginIntent);
    }
}
