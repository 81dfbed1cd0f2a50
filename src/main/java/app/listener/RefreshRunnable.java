/*
 * Runnable that restarts the product listing of ChooseBale_shopActivity.
 */
package app.listener;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

/**
 * 刷新时清空列表并从第一页重新加载
 */
public class RefreshRunnable implements Runnable {
    private final ChooseBale_shopActivity activity;

    public RefreshRunnable(ChooseBale_shopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.products.clear();
        activity.pageNumber = 1;
        // Passes the activity's current keyword, so a refresh keeps the active search term.
        activity.loadProducts(activity.keyword);
    }
}
