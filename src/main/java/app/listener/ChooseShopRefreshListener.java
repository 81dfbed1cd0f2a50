package app.listener;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

import app.util.AppState;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ChooseShopRefreshListener implements OnRefreshListener {
    private final ChooseBale_shopActivity activity;

    public ChooseShopRefreshListener(ChooseBale_shopActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新：清空数据并从第一页重新加载
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The shared AppState.paramMap and the product list are cleared, and the page is reset,
        // before loading. Page 1 therefore starts from an empty list, which the adapter is told of.
        AppState.paramMap.clear();
        activity.products.clear();
        activity.productAdapter.notifyDataSetChanged();
        activity.pageNumber = 1;
        activity.loadProducts(activity.keyword);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        smartRefreshLayout.finishRefresh();
    }
}
