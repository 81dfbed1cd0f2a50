package app.account;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The news list's load-more listener: when the list's footer comes into view it asks the fragment
 * for the next page.
 */
public class CallbackForwarder implements BaseQuickAdapter.RequestLoadMoreListener {
    public final ProductListFragment target;

    public CallbackForwarder(ProductListFragment target) {
        this.target = target;
    }

    @Override
    public void onLoadMoreRequested() {
        target.recyclerView.post(new PageLoadTask(this));
    }
}
