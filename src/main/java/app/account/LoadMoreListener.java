package app.account;

import f.j.a.a.b.i_2;
import f.j.a.a.f.b;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoadMoreListener implements b {
    public final HomePageFragment owner;
    public LoadMoreListener(HomePageFragment owner) {
        this.owner = owner;
    }
    /**
     * The page number is incremented before the request, so after page n the next load asks for
     * n+1.
     */
    public void a(i_2 refreshLayout) {
        ((SmartRefreshLayout) refreshLayout).y(false);
        HomePageFragment homePageFragment = owner;
        homePageFragment.loadPage(++homePageFragment.page);
    }
}
