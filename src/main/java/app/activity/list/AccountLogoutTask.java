package app.activity.list;

import cn.drarenia.buy.bean.AccountInfoBean;

/** After an account on this device was logged out, its row is redrawn as logged out. */
public class AccountLogoutTask implements Runnable {
    public final AccountListAdapter host;
    public final AccountInfoBean account;

    public AccountLogoutTask(AccountListAdapter host, AccountInfoBean account) {
        this.host = host;
        this.account = account;
    }

    @Override
    public void run() {
        host.activity.dismissLoading();
        host.notifyDataSetChanged();
    }
}
