/*
 * Shows a store's activities in a RecyclerView, fed by an ActivityCountAdapter over the bean list
 * given at construction. onCreateView builds the layout once and caches it in cachedView. Later
 * calls detach that view from its old parent and return it again, so the adapter and views survive
 * when the fragment's view is recreated. onResume picks the list or the empty-state scroll view
 * depending on whether the bean list has entries. Touches on the list go to StoreActTouchListener,
 * which reads and writes the gesture fields here and toggles the shared viewPager.
 */
package app.classes.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.list.ActivityCountAdapter;

import cn.drarenia.buy.Activity.AboutStoreActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.MyViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺活动
 */
public class StoreActFragment extends Fragment {
    public View cachedView;
    public AboutStoreActivity activity;

    public RecyclerView recyclerView;
    public ActivityCountAdapter adapter;
    public List<ActBean> actBeans = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public NestedScrollView scrollView;
    public View rootView;
    private Handler handler = new Handler(Looper.getMainLooper());
    public SmartRefreshLayout refreshLayout;
    public final MyViewPager viewPager;
    public float downX;
    public float downY;

    public StoreActFragment(List<ActBean> beans, MyViewPager viewPager) {
        // Keeps the caller's list object, so entries the caller adds later count in onResume's
        // size check.
        this.actBeans = beans;
        this.viewPager = viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view can have only one parent, and Android rejects adding a view that is still
        // attached, so the cached view is removed from its previous container first.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        } else {
            rootView = inflater.inflate(R.layout.activity_order_list_view, container, false);
            // The host must be an AboutStoreActivity, or this cast throws.
            activity = (AboutStoreActivity) getActivity();
            recyclerView = rootView.findViewById(R.id.operate_view);
            recyclerView.setHasFixedSize(true);
            adapter = new ActivityCountAdapter(actBeans, activity);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            scrollView = rootView.findViewById(R.id.top_view);
            rootView.findViewById(R.id.no_order);
            refreshLayout = rootView.findViewById(R.id.order_list_refresh);
            //刷新布局设置
            refreshLayout.setEnableOverScrollBounce(false);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableScrollContentWhenLoaded(true);
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setEnableHeaderTranslationContent(true);
            refreshLayout.setEnableFooterTranslationContent(true);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setOnTouchListener(new StoreActTouchListener(this));
            cachedView = rootView;
        }
        return cachedView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // recyclerView and scrollView exist here because onCreateView runs before onResume.
        // Visibility is only rechecked on each resume, not whenever the list changes.
        if (actBeans.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Becomes true once the first move of a gesture has decided whether the pager may scroll;
     * StoreActTouchListener clears it on press and lift.
     */
    public boolean gestureDecided = false;
    public float moveX;
    public float moveY;
}
