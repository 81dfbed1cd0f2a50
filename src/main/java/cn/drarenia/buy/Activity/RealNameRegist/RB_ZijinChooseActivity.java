package cn.drarenia.buy.Activity.RealNameRegist;

import android.app.AlertDialog;

import cn.drarenia.buy.BaseActivity2;

/**
 * The payment (RB) fund-account choice: what its dialog listeners (RbZijinDialogClickListener,
 * RbZijinCancelClickListener, DialPhoneClickListener) use of it. Nothing in the app starts it.
 */
public class RB_ZijinChooseActivity extends BaseActivity2 {
    public static int requestCode;
    public AlertDialog dialog;
}
