package app.realname.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.helper.TextHelper;
import app.util.TimeUtils;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/**
 * Toggles whether holderIdInput shows its text plainly. The activity's lockInput flag holds that
 * shown state and also drives the selected state of gatewayPayButton.
 */
public class PasswordVisibilityListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public PasswordVisibilityListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lockInput = !activity.lockInput;
        activity.gatewayPayButton.setSelected(activity.lockInput);
        // While lockInput is false the text is masked. When it is true the text is shown as
        // typed.
        activity.holderIdInput.setTransformationMethod(
                !activity.lockInput ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance()
        );
        // Keeps the cursor at the end after the transformation is swapped.
        TextHelper.moveCursorToEnd(activity.holderIdInput);
        TimeUtils.disableEditTextMenu(activity.holderIdInput);
    }
}
