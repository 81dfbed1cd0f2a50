/*
 * Subclassing Gson's TypeToken captures the generic type List<AccountInfoBean> for getType(); both
 * constructors ignore their argument.
 */
package app.account;

import cn.drarenia.buy.bean.AccountInfoBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AccountListTypeToken extends TypeToken<List<AccountInfoBean>> {
        public AccountListTypeToken(WebViewFragment webViewFragment) {
        }

        public AccountListTypeToken(android.app.Activity activity) {
        }
}
