/*
 * Pops the hosting activity's fragment back stack with a null name and flag 1, which is
 * POP_BACK_STACK_INCLUSIVE, so all back stack entries are removed.
 */
package app.realname.listener;

import android.view.View;

/** 忘记密码页 ForgetPasswordFragment - 返回按钮监听 */
public class BackToFragmentListener implements View.OnClickListener {
    private final ForgetPasswordFragment fragment;

    public BackToFragmentListener(ForgetPasswordFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack(null, 1);
    }
}
