/*
 * Turns off the gesture lock, clears the stored gesture data, opens MainTabActivity2 on a tab
 * chosen by fromPage and finishes the current activity. commit writes each preference file to disk
 * before the new activity starts. The run also resets AppState.gestureLockEnabled and isUploading.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.util.AppState;

import cn.drarenia.buy.MainTabActivity2;

public class LogoutRunnable implements Runnable {

    public final GestureActivityHelper holder;

    public LogoutRunnable(GestureActivityHelper holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AppState.gestureLockEnabled = false;
        //-------------------------------存储数据--------------------------------------------------------------
        SharedPreferences sharedPreferences = holder.activity.getSharedPreferences("Gestlock",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("gestlock", false);
        editor.commit();

        SharedPreferences sharedPreferences2 = holder.activity.getSharedPreferences("mima",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        // A null value makes the editor remove "mimas" rather than store a string.
        editor2.putString("mimas", null);
        editor2.commit();

        Intent intent = new Intent(holder.activity, MainTabActivity2.class);
        // The "login" extra carries AppState.defaultUserRole to the tab screen.
        intent.putExtra("login", AppState.defaultUserRole);
        Bundle bundle = new Bundle();
        int id;
        // fromPage selects the tab id: "shop" gives 2, "real" 4, "main" 7, and null or anything
        // else 3.
        if (holder.activity.fromPage != null && (holder.activity.fromPage.equals("shop"))) {
            id = 2;
        }else if(holder.activity.fromPage != null && (holder.activity.fromPage.equals("real"))) {
            id = 4;
        }else if(holder.activity.fromPage != null && (holder.activity.fromPage.equals("main"))) {
            id = 7;
        }else {
            id = 3;
        }
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        // Starting the tab screen before finish keeps a screen shown throughout, and finish drops
        // this one from the back stack.
        holder.activity.startActivity(intent);
        AppState.isUploading = false;
        holder.activity.finish();
    }
}
