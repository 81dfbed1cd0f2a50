/*
 * Finishes HuifuSetpsdFragment2 and then hides the given layout through ToastUtils.hideView. The
 * layout is hidden after finish is called, not before.
 */
package app.realname.listener;

import android.view.View;
import android.widget.LinearLayout;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.RealNameRegist.HuifuSetpsdFragment2;

public class LayoutHideClickListener implements View.OnClickListener{

    public final HuifuSetpsdFragment2 fragment;
    public final LinearLayout layout;

    public LayoutHideClickListener(HuifuSetpsdFragment2 fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        fragment.finish();
        ToastUtils.hideView(layout);

    }
}
