/*
 * Join button handler that opens RealnameChooseActivity once AppState holds an OSS client.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.util.AppState;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;
import cn.drarenia.buy.Activity.RealName_JoinActivity2;

public class RealNameJoinClickListener2 implements View.OnClickListener {
    public final RealName_JoinActivity2 activity;

    public RealNameJoinClickListener2(RealName_JoinActivity2 f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onClick(View v) {
        // With no client yet, this click only calls initOssClient and does not open the choose
        // screen; a later click opens it once the client is set.
        if (AppState.ossClient == null) {
            UserApi.initOssClient(this.activity);
        } else {
            Intent intent = new Intent(this.activity, RealnameChooseActivity.class);
            this.activity.startActivity(intent);
        }
    }

}
