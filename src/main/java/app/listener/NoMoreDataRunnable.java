/*
 * Shows a no-more-data toast for ProductListCallback's activity only past the first page, so an
 * empty first page stays silent.
 */
package app.listener;

import common.util.ToastUtils;

/**
 * 提示没有更多
 */
public class NoMoreDataRunnable implements Runnable {
    public final ProductListCallback owner;

    public NoMoreDataRunnable(ProductListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 显示"没有更多"提示
        if (owner.activity.page > 1) {
            ToastUtils.showToast("没有更多了");
        }
    }
}
