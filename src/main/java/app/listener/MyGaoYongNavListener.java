/*
 * Navigation handler for MyGaoYongActivity. When status is non-null, it opens MainTabActivity2
 * with the default user role and id 0. In every case it then finishes the activity.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.util.AppState;

import cn.drarenia.buy.Activity.MyGaoYongActivity;
import cn.drarenia.buy.MainTabActivity2;

public class MyGaoYongNavListener implements View.OnClickListener {

    public final MyGaoYongActivity activity;



    public MyGaoYongNavListener(MyGaoYongActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.status!=null){
            Intent intent = new Intent(activity, MainTabActivity2.class);
            intent.putExtra("login", AppState.defaultUserRole);
            intent.putExtra("id", 0);
            activity.startActivity(intent);
        }
        // Also runs when status is null, so the screen closes without opening the main tab.
        activity.finish();
    }
}
