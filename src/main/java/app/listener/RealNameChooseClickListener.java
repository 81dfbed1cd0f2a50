package app.listener;

import android.content.Intent;
import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Activity.CommonWebViewActivity5;
import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

//region 实名注册/方式选择事件监听器
public class RealNameChooseClickListener implements View.OnClickListener {
    public final CommonWebViewActivity5 activity;

    public RealNameChooseClickListener(CommonWebViewActivity5 f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onClick(View v) {
        // An authType of "PERSON" opens PersonaAcitvity2. Any other non-null value opens
        // IndividualActivity2 with a step number.
        Intent intent;
        String sessionId = AppState.authType;
        if (sessionId != null) {
            //region 个人/个体跳转 
            if (sessionId.equals("PERSON")) {
                intent = new Intent(activity, PersonaAcitvity2.class);
            } else {
                intent = new Intent(activity, IndividualActivity2.class);
                // extraText must hold a decimal integer; null or other text throws
                // NumberFormatException before any screen opens.
                intent.putExtra("step", Integer.parseInt(activity.extraText));
            }
            activity.startActivity(intent);
            //endregion

        }
        // The dialog closes whether or not a screen was opened, including when authType is null.
        activity.dialog2.cancel();
    }

}
