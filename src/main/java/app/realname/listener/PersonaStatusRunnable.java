/*
 * Dismisses the fragment holder's loading indicator. On Android 10 (API 29) or later it also
 * passes the holder to ToastUtils.handleAndroidQ.
 */
package app.realname.listener;

import android.os.Build;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

public class PersonaStatusRunnable implements Runnable {
    public final PersonaFragment holder;

    public PersonaStatusRunnable(PersonaFragment holder) {
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.holder.dismissLoading();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            common.util.ToastUtils.handleAndroidQ(this.holder);
        }
    }
}
