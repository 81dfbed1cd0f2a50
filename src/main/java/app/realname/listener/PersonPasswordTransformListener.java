/*
 * Click handler on a BindHuifuPersonManageActivity that flips holderNameVisible and applies the
 * matching transformation method to holderNameInput, keeping the cursor at the end.
 */
package app.realname.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.helper.TextHelper;
import app.util.TimeUtils;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class PersonPasswordTransformListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public PersonPasswordTransformListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When holderNameVisible is true, holderNameInput is shown in clear text; when false, it is
        // masked. quickPayButton's selected state mirrors the flag.
        this.activity.holderNameVisible = !this.activity.holderNameVisible;
        this.activity.quickPayButton.setSelected(this.activity.holderNameVisible);
        if (!this.activity.holderNameVisible) {
            // PasswordTransformationMethod masks each character, while
            // HideReturnsTransformationMethod shows the text and hides only line breaks.
            this.activity.holderNameInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            this.activity.holderNameInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Once the transformation is swapped, the cursor goes back to the end, and
        // disableEditTextMenu is applied again on every click.
        TextHelper.moveCursorToEnd(this.activity.holderNameInput);
        TimeUtils.disableEditTextMenu(this.activity.holderNameInput);
    }
}
