package app.shop.core.ui.realname;

import android.view.View;
import android.widget.CheckBox;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/** The next step can only be taken while the agreement box is checked. */
public class AgreementCheckListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;
    public final CheckBox box;

    public AgreementCheckListener(BindHuifuPersonManageActivity activity, CheckBox box) {
        this.activity = activity;
        this.box = box;
    }

    @Override
    public void onClick(View view) {
        activity.nextButton.setEnabled(box.isChecked());
    }
}
