/*
 * Click handler for the finish button of the gesture creation screen: it either just closes the
 * screen or opens MainTabActivity2 at a tab chosen from the page that started it.
 */
package app.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.drarenia.buy.Activity.CreateGestureActivity;
import cn.drarenia.buy.MainTabActivity2;

import app.util.AppState;

public class GestureFinishClickListener implements View.OnClickListener {
    private final CreateGestureActivity activity;

    public GestureFinishClickListener(CreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {






            // When any of phone2, phone3 or phone is set, the screen only finishes and returns to
            // its caller; the main screen is opened only when all three are null.
            if (activity.phone2 != null) {
                activity.finish();
            } else if (activity.phone3 != null) {
                activity.finish();
            } else if (activity.phone != null) {
                activity.finish();
            }else {



            AppState.isUploading = false;

            Intent mainIntent = new Intent(activity,MainTabActivity2.class);
            mainIntent.putExtra("login",AppState.defaultUserRole);

            Bundle bundle=new Bundle();
            // 根据来源页面选择要打开的标签
            int id = 3;
            // Example: fromPage "shop" selects tab 2, "real" 4 and "main" 7; null or any other
            // value keeps 3.
            if ( activity.fromPage != null &&  activity.fromPage.equals("shop")) {
                id = 2;
            } else if (activity.fromPage != null && activity.fromPage.equals("real")) {
                id = 4;
            } else if ( activity.fromPage != null && activity.fromPage.equals("main")) {
                id = 7;
            } else {
                id = 3;
            }

            bundle.putInt("id",id);
            mainIntent.putExtras(bundle);

            AppState.isUploading = false;
            activity.startActivity(mainIntent);
            activity.finish();
        }
    }
}
