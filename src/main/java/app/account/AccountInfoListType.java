/*
 * Gson TypeToken subclass that captures List<AccountInfoBean>, so the stored account JSON parses
 * into that list; its constructor argument is ignored.
 */
package app.account;

import cn.drarenia.buy.bean.AccountInfoBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AccountInfoListType extends TypeToken<List<AccountInfoBean>> {
    public AccountInfoListType(MineFragment mineFragment) {
    }
}
