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
        // isVerifying doubles as the visibility flag. When true, districtInput is shown in clear
        // text; when false, it is masked. agreeButton's selected state mirrors the flag.
        this.activity.isVerifying = !this.activity.isVerifying;
        this.activity.agreeButton.setSelected(this.activity.isVerifying);
        if (!this.activity.isVerifying) {
            this.activity.districtInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            this.activity.districtInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        TextHelper.moveCursorToEnd(this.activity.districtInput);
        // The edit menu is disabled again after every toggle, not only once.
        TimeUtils.disableEditTextMenu(this.activity.districtInput);
    }
}
