/*
 * Toggles whether the text in the activity's detailAddressEdit is shown plainly or masked. The
 * state is kept in submittedFlag and mirrored in the selected state of accountTypeButton2.
 */
package app.realname.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.helper.TextHelper;
import app.util.TimeUtils;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

public class PasswordToggleClickListener2 implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public PasswordToggleClickListener2(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the button and the transformation follow the new value.
        // False means masked.
        activity.submittedFlag = !activity.submittedFlag;
        activity.accountTypeButton2.setSelected(activity.submittedFlag);

        if (!activity.submittedFlag) { //密码默认隐藏
            activity.detailAddressEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {               //密码可视化
            activity.detailAddressEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // On each toggle, after the transformation is swapped, the cursor is moved to the end and
        // the edit menu is disabled again.
        TextHelper.moveCursorToEnd(activity.detailAddressEdit);
        TimeUtils.disableEditTextMenu(activity.detailAddressEdit);
    }
}
