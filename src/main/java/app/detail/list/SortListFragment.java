/*
 * Shows a list of SortModel entries through a ContactAdapter in a detail activity, with an
 * empty-state hint when the list is empty. The view hierarchy is inflated once and cached in
 * cachedView, and later calls detach and return that same view. Pull-to-refresh is present in the
 * layout but disabled.
 */
package app.detail.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drarenia.buy.Activity.DailiDetialActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.SortModel;

import app.activity.list.ContactAdapter;

import java.util.ArrayList;
import java.util.List;

public class SortListFragment
        extends Fragment {
    public DailiDetialActivity activity;
    public List<SortModel> sortModels = new ArrayList<>();
    public RecyclerView recyclerView;
    public View rootView;
    public View cachedView;
    public Float downX;
    public Float downY;
    public boolean directionDecided = false;
    public Float moveX;
    public Float moveY;

    public SortListFragment() {
    }

    /**
     * Keeps the given list; the no-argument constructor leaves it empty.
     */
    public SortListFragment(List<SortModel> sortModels) {
        this.sortModels = sortModels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached one is removed from its old container
        // before it is returned again.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_sort_list, container, false);
            // getActivity() must return a DailiDetialActivity, or the cast throws.
            activity = ((DailiDetialActivity) getActivity());
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_view);
            refreshLayout.setColorSchemeResources(new int[]{android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light});
            refreshLayout.setEnabled(false);
            NestedScrollView noOneHint = (NestedScrollView) rootView.findViewById(R.id.no_one_hint);
            // Visibility is set only on first creation, from the list's size at that time.
            if (sortModels.size() > 0) {
                noOneHint.setVisibility(View.GONE);
            } else {
                noOneHint.setVisibility(View.VISIBLE);
            }
            ContactAdapter adapter = new ContactAdapter(sortModels, activity);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
            recyclerView.setOnTouchListener(new ScrollTouchListener(this));
            cachedView = rootView;
        }
        return cachedView;
    }
}
