package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;
import common.util.ToastUtils;

/** On the main thread after an ID card photo failed to upload: the wait ends and the user is told. */
public class PersonaRefreshRunnable implements Runnable {
    public final PersonaFragment holder;

    public PersonaRefreshRunnable(PersonaFragment holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.dismissLoading();
        ToastUtils.showToast("上传失败，请重新上传");
    }
}
