package app.shop.core.ui.realname;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/** The "ID card photo example" link in the upload tip. */
public class IdCardExampleSpan extends ColorClickSpan {
    public final BindHuifuPersonManageActivity page;

    public IdCardExampleSpan(BindHuifuPersonManageActivity page, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.page = page;
    }

    @Override
    public void onClick(View widget) {
        BindHuifuPersonManageActivity.showDialog(page);
    }
}
