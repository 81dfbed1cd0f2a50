package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.LoginActivity;

//region 安全登录页面密码切换事件监听器
public class PasswordToggleListener implements View.OnClickListener {
    public final LoginActivity activity;

    public PasswordToggleListener(LoginActivity f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingFlag = !activity.pendingFlag;
        activity.quickLoginButton.setSelected(activity.pendingFlag);
        int inputType = activity.passwordInput.getInputType();
        // Switches between the two input types; any other current value becomes 145. pendingFlag
        // and the button's selected state flip together.
        activity.passwordInput.setInputType(inputType == 145 ? 129 : 145);
    }

}
