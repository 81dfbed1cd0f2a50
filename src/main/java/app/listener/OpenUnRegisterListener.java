/*
 * On each click, starts Un_RegistActivity from the InfoActivity given at construction, using an
 * explicit Intent that carries no extras.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.InfoActivity;
import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

public class OpenUnRegisterListener implements View.OnClickListener {
    public OpenUnRegisterListener(InfoActivity activity) {
        this.activity = activity;
    }

    public final InfoActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Un_RegistActivity.class);
        activity.startActivity(intent);
    }
}
