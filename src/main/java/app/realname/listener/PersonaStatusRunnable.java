package app.realname.listener;

import android.os.Build;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment.StatusTask.Step;

public class PersonaStatusRunnable implements Runnable {
    public final Step holder;

    public PersonaStatusRunnable(Step holder) {
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Loading is always dismissed. The following call runs only on API level 29 and above.
        this.holder.task.fragment.dismissLoading();
        if (Build.VERSION.SDK_INT >= 29) {
            common.util.ToastUtils.handleAndroidQ(this.holder.task.fragment);
        }
    }
}
