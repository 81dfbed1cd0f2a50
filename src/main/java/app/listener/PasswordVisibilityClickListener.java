/*
 * Toggles password visibility on the set-password screen, using the activity's submitting flag as
 * the visible state and mirroring it in the confirm button's selected state.
 */
package app.listener;

import android.text.InputType;
import android.view.View;

import cn.drarenia.buy.Activity.SetPswActivity;

/**
 *  密码是否可见
 */
public class PasswordVisibilityClickListener implements View.OnClickListener {
    public final SetPswActivity activity;

    public PasswordVisibilityClickListener(SetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitting = !activity.submitting;
        activity.confirmButton.setSelected(activity.submitting);
        // Both input types include TYPE_CLASS_TEXT; only the variation switches between visible
        // and masked password.
        activity.passwordInput.setInputType(activity.submitting ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }
}
