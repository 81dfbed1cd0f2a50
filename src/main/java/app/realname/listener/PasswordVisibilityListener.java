package app.realname.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.helper.TextHelper;
import app.util.TimeUtils;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/**
 * Toggles whether bankCodeInput shows its text plainly. The activity's isUploading flag holds that
 * shown state and also drives the selected state of disagreeButton.
 */
public class PasswordVisibilityListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public PasswordVisibilityListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isUploading = !activity.isUploading;
        activity.disagreeButton.setSelected(activity.isUploading);
        // While isUploading is false the text is masked. When it is true the text is shown as
        // typed.
        activity.bankCodeInput.setTransformationMethod(
                !activity.isUploading ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance()
        );
        // Keeps the cursor at the end after the transformation is swapped.
        TextHelper.moveCursorToEnd(activity.bankCodeInput);
        TimeUtils.disableEditTextMenu(activity.bankCodeInput);
    }
}
