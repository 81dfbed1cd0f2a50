/*
 * Click handler that sends the user from MyCollectActivity2 to LoginActivity with the extra
 * page="changs"; the collect screen is not finished, so it stays beneath the login screen.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.Activity.MyCollectActivity2;

public class LoginClickListener2 implements View.OnClickListener {

    public final MyCollectActivity2 activity;

    public LoginClickListener2(MyCollectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("page", "changs");
        activity.startActivity(intent);
    }
}
