package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopRefreshListener implements f.j.a.a.f.b {

    public final ChooseBale_shopActivity activity;

    public ShopRefreshListener(ChooseBale_shopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final f.j.a.a.b.i_2 refreshLayout) {
        activity.pageNumber++;
        activity.loadProducts(activity.keyword);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((SmartRefreshLayout) refreshLayout).h();
            }
        }, 500);
    }
}
