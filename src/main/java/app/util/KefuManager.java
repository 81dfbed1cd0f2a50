/*
 * Sets up the customer-service chat SDK in two steps that share the static kefuStarter. applyTheme
 * picks the activity theme from the SDK's saved setting, then fetches the KfStartHelper singleton
 * and sets its environment and image loader. initKefu starts the SDK chat as either the logged-in
 * user or a guest. applyTheme must run before initKefu, because only applyTheme assigns
 * kefuStarter.
 */
package app.util;

import app.helper.TextHelper;
import app.ui.misc.KfImageLoader;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.lib.utils.sharedpreferences.MoorSPUtils;
import com.moor.imkf.model.entity.CardInfo;
import com.moor.imkf.requesturl.RequestUrl;

public class KefuManager {
    public static CardInfo cardInfo;//卡片信息
    public static int themeIndex;//主题索引
    public static String title;
    public static KfStartHelper kefuStarter;

    /**
     * 设置主题
     */
    public static void applyTheme(BaseActivity2 activity) {
        // Reads the saved theme index, defaulting to 0. Values 0 and 1 pick a style, and any other
        // value keeps the activity's current theme. setTheme affects only views inflated after
        // this call.
        themeIndex = MoorSPUtils.getInstance().getInt("system_SYSTHEME", 0);
        switch (themeIndex) {
            case 0:
                activity.setTheme(R.style.ItcastThemeTechPurple);
                break;
            case 1:
                activity.setTheme(R.style.ItcastThemeFresh);
                break;
            default:
                break;
        }

        kefuStarter = KfStartHelper.getInstance();

        RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST);//设置部署环境腾讯
        kefuStarter.setImageLoader(new KfImageLoader());//设置自定义的图片加载器
    }

    public static void initKefu() {
        // Passes the access id, a name built from userName and phone, and the user id to
        // TextHelper.appendAndLogInfo, whatever the login state.
        TextHelper.appendAndLogInfo(
                TextHelper.newBuilderPair("YOUR_KEFU_ACCESS_ID", "安卓")
                        .append(AppState.userName)
                        .append(AppState.phone),
                AppState.userId, "ITCAST"
        );
        KfStartHelper starter;
        String userName;
        String userId;
        // Logged-in users are named from userName and phone with userId as id; guests use
        // maxFileSize for both.
        if (AppState.isLogin) {
            starter = kefuStarter;
            userName = TextHelper.newBuilderWith("安卓").append(AppState.userName).append(AppState.phone).toString();
            userId = AppState.userId;
        } else {
            starter = kefuStarter;
            userName = TextHelper.newBuilderWith("安卓游客").append(AppState.maxFileSize).toString();
            userId = TextHelper.newBuilderWith("").append(AppState.maxFileSize).toString();
        }
        starter.initSdkChat("YOUR_KEFU_ACCESS_ID", userName, userId);
    }
}
