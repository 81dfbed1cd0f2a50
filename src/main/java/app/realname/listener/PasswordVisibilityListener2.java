/*
 * Toggles the activity's agreedFlag on each click and marks accountTypeButton1 selected to match.
 * It then switches addressEdit between masked and plain display and puts the cursor back at the
 * end.
 */
package app.realname.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.helper.TextHelper;
import app.util.TimeUtils;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

public class PasswordVisibilityListener2 implements View.OnClickListener {
    private final BindHuifuIndividualManageActivity activity;

    public PasswordVisibilityListener2(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.agreedFlag = !activity.agreedFlag;
        activity.accountTypeButton1.setSelected(activity.agreedFlag);
        // With the flag false the text is masked as a password; with it true the characters are
        // shown as typed.
        if (!activity.agreedFlag) {
            activity.addressEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            activity.addressEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Resetting the transformation method can move the cursor, so it is placed after the last
        // character again.
        TextHelper.moveCursorToEnd(activity.addressEdit);
        TimeUtils.disableEditTextMenu(activity.addressEdit);
    }
}
