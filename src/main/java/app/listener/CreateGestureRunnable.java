/*
 * Runs once the gesture has been created. It sets the shared isSelectingArea flag and opens
 * MainTabActivity2 with a tab id chosen from fromPage and the default user role. It then finishes
 * the gesture activity.
 */
package app.listener;

import android.content.Intent;
import android.os.Bundle;

import app.util.AppState;

import cn.drarenia.buy.Activity.CreateGestureActivity;
import cn.drarenia.buy.MainTabActivity2;

public class CreateGestureRunnable implements Runnable {
    public final CreateGestureActivity activity;

    public CreateGestureRunnable(CreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Set before the next screen starts, so that screen sees it from the start.
        AppState.isSelectingArea = true;
        Intent intent = new Intent(activity, MainTabActivity2.class);
        Bundle bundle = new Bundle();
        // This put is always replaced by the later put under the same key, which also gives 2 for
        // "shop".
        if (activity.fromPage != null && activity.fromPage.equals("shop")) {
            bundle.putInt("id", 2);
        }

        // fromPage "shop" keeps tab id 2, "real" gives 4, "main" gives 7, and anything else, null
        // included, gives 3.
        bundle.putInt("id", (activity.fromPage != null && activity.fromPage.equals("shop")) ? 2 : ((activity.fromPage != null && activity.fromPage.equals("real")) ? 4 : ((activity.fromPage != null && activity.fromPage.equals("main")) ? 7 : 3)));

        intent.putExtras(bundle);
        intent.putExtra("login", AppState.defaultUserRole);
        activity.startActivity(intent);
        // Finishing removes the gesture screen from the back stack.
        activity.finish();
    }
}
