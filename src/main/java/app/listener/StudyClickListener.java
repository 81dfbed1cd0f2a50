/*
 * Click handler for RealName_JoinActivity's dialog10 that closes the dialog on every click and,
 * only when type is "study", opens PublicClassActivity.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealName_JoinActivity;
import cn.drarenia.buy.Fragment.PublicClassActivity;

public class StudyClickListener implements View.OnClickListener {

    public final RealName_JoinActivity activity;
    public final String type;

    public StudyClickListener(RealName_JoinActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.dialog10.cancel();
        // Any other type, including a different casing, just closes the dialog; a null type would
        // throw here.
        if (type.equals("study")) {
            Intent intent = new Intent(activity, PublicClassActivity.class);
            activity.startActivity(intent);
        }
    }
}
