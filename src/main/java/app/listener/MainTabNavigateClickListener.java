/*
 * Click handler on the set-password screen that opens MainTabActivity2 on the tab with id 3,
 * passes the default user role as the login extra, and finishes the current activity so that back
 * does not return to it.
 */
package app.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Activity.SetPswActivity;
import cn.drarenia.buy.MainTabActivity2;

/**
 * 跳转到 MainTabActivity2 的指定标签
 */
public class MainTabNavigateClickListener implements View.OnClickListener {
    public final SetPswActivity activity;
    public MainTabNavigateClickListener(SetPswActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // 跳转MainTabActivity2
        Intent gotoIntent = new Intent(activity, MainTabActivity2.class);
        Bundle b = new Bundle();
        b.putInt("id", 3);//标记是第几个标签
        gotoIntent.putExtras(b);
        gotoIntent.putExtra("login", AppState.defaultUserRole);
        activity.startActivity(gotoIntent);
        activity.finish();
    }
}
