/*
 * Either shows a notice dialog or starts a real-name check, depending on AppState.logisticsNo. Any
 * non-null value other than "1" shows dialog9 with a fixed notice. "1" or null shows loading and
 * posts an empty parameter map, and the reply goes to ZijinChooseOpenCallback.
 */
package app.realname.listener;

import android.view.ViewGroup;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity;
import cn.drarenia.buy.R;

import java.util.HashMap;

public class RealnameCheckListener implements View.OnClickListener {
  public final ZijinChoose_OpenActivity activity;

  public RealnameCheckListener(ZijinChoose_OpenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String logisticsRule = AppState.logisticsNo;
    if (logisticsRule != null && !logisticsRule.equals("1")) {
      // No dialog is shown once the activity is finishing.
      if (!this.activity.isFinishing()) {
        // Cancelling an open dialog first means a repeated tap shows and configures the same
        // dialog again.
        if (this.activity.dialog9.isShowing()) {
          this.activity.dialog9.cancel();
        }

        this.activity.dialog9.show();
        this.activity.dialog9.setCancelable(true);
        // The window is set up after show(): listview_layout2, full width, content height, centred
        // vertically.
        Window window = TextHelper.configureDialogWindow(this.activity.dialog9, R.layout.listview_layout2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        TextView registRule = window.findViewById(R.id.regist_rule);
        registRule.setText("非身份证认证用户，需联系客服补充汇付\n账户信息后开通，客服热线：400-000-0000");
        LinearLayout registLayout = window.findViewById(R.id.registLayout);
        // The layout and the confirm button each get their own handler bound to this activity.
        registLayout.setOnClickListener(new ZijinDialogCancelListener(this.activity));
        Button confirm2 = window.findViewById(R.id.confirm2);
        confirm2.setText("确认");
        confirm2.setOnClickListener(new ZijinDialogCloseListener(this.activity));
      }

    } else {
      this.activity.showLoading();
      HashMap params = new HashMap<>();
      this.activity.getApplication();
      // 实名检查
      HttpHelper.postJsonRequest(params, this.activity, "https://unified-auth.app.example/api/v1/individual/auth/query/profile/auth", "profile/auth", new ZijinChooseOpenCallback(this.activity));
    }
  }
}
