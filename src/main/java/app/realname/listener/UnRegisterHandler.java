/*
 * Handler that, for any message whatever its what value, copies the activity's pendingCode into
 * codeInput, on the thread whose looper the handler was created on.
 */
package app.realname.listener;

import android.os.Handler;
import android.os.Message;

import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

public class UnRegisterHandler extends Handler {

    public final Un_RegistActivity activity;

    public UnRegisterHandler(Un_RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.codeInput.setText(this.activity.pendingCode);
    }
}
