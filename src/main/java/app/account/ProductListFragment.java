/*
 * Shows a two-column staggered grid of report items, fetched page by page from a remote endpoint,
 * with a load-more footer and an empty-state view. onCreateView builds the grid once, caches the
 * root view and requests page 1. loadPage posts the request and, on success, turns each JSON list
 * entry into an ActBean, appends it to the items list given to the adapter and reports only the
 * inserted range. FragmentScrollListener reads this fragment's layoutManager and spanCount, so
 * both are set before the listener is added.
 */
package app.account;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.activity.list.ActGridAdapter;
import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.DailiDetialActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public View rootView;
    public View contentView;
    public DailiDetialActivity activity;
    public NestedScrollView emptyView;
    public RecyclerView recyclerView;

    public ActGridAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Passed to the adapter at construction. loadPage appends here and then notifies the adapter
     * of the new range.
     */
    public List<ActBean> items = new ArrayList<>();
    public Float touchStartX, touchStartY, touchLastX, touchLastY;
    public boolean loading = false;
    /**
     * Column count. FragmentScrollListener reads index 1 of a per-span array, so this must stay at
     * least 2.
     */
    public int spanCount = 2;
    /**
     * Starts at 1 and is passed to the first loadPage. loadPage takes its own page argument and
     * never changes this field.
     */
    public int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 恢复前一次的用户界面状态
        if(rootView != null) {
            // A reused root view may still be attached to the previous container, and Android
            // refuses to add a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
        }
        else {
            // 生成視圖
            contentView = inflater.inflate(R.layout.fragment_product_list, container, false);
            // Assumes the host is a DailiDetialActivity; loadPage uses it to send the request and
            // to hide loading on error.
            activity = (DailiDetialActivity) this.getActivity();

            // 產品展卷
            emptyView = (NestedScrollView) contentView.findViewById(R.id.nsl_empty_goods);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_goods);
            layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Each item gets 14 px on its left and right, so the two columns sit 28 px apart with
            // 14 px at each outer edge.
            SpacingItemDecoration span = new SpacingItemDecoration(14);
            recyclerView.addItemDecoration(span);
            recyclerView.setHasFixedSize(true);
            recyclerView.setFocusable(false);

            adapter = new ActGridAdapter(R.layout.fragment_cardlist, items, layoutManager);
            // 设置数据
            adapter.setNewData(items == null ? new ArrayList<>() : items);
            // The footer stays off until the first response reaches onSuccess, which turns it on.
            adapter.setEnableLoadMore(false);
            recyclerView.setAdapter(adapter);
            // 加载更多监听
            adapter.setOnLoadMoreListener(new CallbackForwarder(this), recyclerView);

            // 关闭间隙处理
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // With change animations off and a zero duration, updated items redraw in place
            // without cross-fading.
            recyclerView.getItemAnimator().setChangeDuration(0L);

            recyclerView.addOnScrollListener(new FragmentScrollListener(this));
            recyclerView.setOnTouchListener(new TouchListener(this));
            // The first page is requested with action "1" only when the view is first built; a
            // cached rootView skips this.
            loadPage(page, "1");

            // Caching means later onCreateView calls return the same grid with its loaded items,
            // without rebuilding or refetching.
            rootView = contentView;
        }

        return rootView;
    }



    /**
     * 下载数据
     */
    public final void loadPage(int page, String action) {
        // Example: loadPage(2, "1") posts page=2, action=1 and limit=5, so each page asks for five
        // items.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page+"");
        map.put("action",action);
        map.put("limit", 5+"");

        HttpHelper.postRequest(map, activity, activity.getApplication(), "https://info.example/v1/information/report", new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(JsonObject obj_msg) throws IOException {
                // The first response that reaches onSuccess turns the footer on; later ones leave
                // it as it is.
                if(!adapter.isLoadMoreEnable()) adapter.setEnableLoadMore(true);
                // Items are read only when code is "1" and data is not JSON null. Otherwise
                // nothing changes beyond the footer switch above.
                if (obj_msg != null && TextHelper.jsonFieldEquals(obj_msg, "code", "1")
                        && !obj_msg.get("data").isJsonNull()) {//data
                    JsonObject obj_data= TextHelper.parseJsonField(obj_msg, "data");
                    // When last_page is absent, the list is still read, but loadMoreComplete is
                    // not called.
                    if(obj_data.has("last_page")) {
                        // Past the last page the footer says there is no more, and no items are read.
                        if(UserApi.getJsonInt(obj_data, "last_page") < page) {
                            adapter.loadMoreEnd(false);
                            return;
                        }
                        // Example: last_page 3 with page 2 marks the load finished and reads the
                        // list; page 4 would have stopped above.
                        adapter.loadMoreComplete();
                    }
                    if(obj_data.get("list").isJsonArray()) {
                        JsonArray hs = obj_data.get("list").getAsJsonArray();
                        int hsNum = hs.size();
                        // The size is taken before appending so the notified range starts at the
                        // first new row. For example, 5 existing items plus 5 new ones gives
                        // notifyItemRangeInserted(5, 5).
                        int start = items.size();
                        JsonObject obj_act;
                        // 加载单条
                        for (int i = 0; i < hsNum; i++) {
                            obj_act = hs.get(i).getAsJsonObject();
                            Log.i("itcast", obj_act+"详细信息");
                            ActBean act = new ActBean();
                            act.setTitle(UserApi.getJsonString(obj_act, "title"));
                            act.setImgPath(UserApi.getJsonString(obj_act, "imgPath"));
                            act.setUnit(UserApi.getJsonString(obj_act, "source"));//来源
                            act.setStartTime(UserApi.getJsonString(obj_act, "publishTime"));//发布时间
                            act.setUrl(UserApi.getJsonString(obj_act, "url"));
                            items.add(act);
                        }

                        adapter.notifyItemRangeInserted(start, hsNum);
                        // Load-more stays off until the rows fill the list (checked 50 ms later).
                        adapter.disableLoadMoreIfNotFullPage();
                        // This checks the whole accumulated list, so an empty later page does not
                        // bring back the empty view once earlier items exist.
                        if(items.isEmpty())
                            emptyView.setVisibility(View.VISIBLE);
                        else emptyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(IOException e) {
                // A failure only hides the activity's loading; the footer state and the items stay
                // as they were.
                activity.hideLoading();
            }
        });
    }

    @Override
    public void onRefresh() {
        throw null;
    }


    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        /*** @param spacing 间距 */
        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only left and right are set. Top and bottom keep the zero RecyclerView sets
                // before calling this, so rows have no vertical gap.
                outRect.left = outRect.right = spacing;
        }
    }
}
