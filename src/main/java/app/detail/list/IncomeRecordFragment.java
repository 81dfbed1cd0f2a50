/*
 * Shows a list of income records in a RecyclerView inside a detail activity's pager, with an
 * empty-state hint when there are none. The view is built once and cached. A touch listener given
 * this fragment keeps its gesture state in the fragment's public fields while toggling the
 * activity pager's scrolling.
 */
package app.detail.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drarenia.buy.Activity.DailiDetialActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;

import app.activity.list.ActAdapter2;

import java.util.ArrayList;
import java.util.List;

public class IncomeRecordFragment
        extends Fragment {
    public View contentView;
    public DailiDetialActivity activity;
    public RecyclerView recyclerView;
    public ActAdapter2 adapter;
    public View layoutView;
    public List<ActBean> records = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public Float downX;

    public IncomeRecordFragment() {
        new ArrayList<>();
        new Handler(Looper.getMainLooper());
    }

    /**
     * Keeps the given list as records; the default constructor leaves records as an empty list.
     */
    public IncomeRecordFragment(List<ActBean> records) {
        new ArrayList<>();
        new Handler(Looper.getMainLooper());
        this.records = records;
    }

    /**
     * With downX, this start point, the latest move point and directionDecided form the gesture
     * state that ScrollTouchListener2 reads and writes.
     */
    public Float downY;
    public boolean directionDecided = false;
    public Float moveX;
    public Float moveY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is detached from its previous parent, since a view can
        // have only one parent and the same instance is returned.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            layoutView = inflater.inflate(R.layout.fragment_income_record, container, false);
            // The host must be a DailiDetialActivity, or the cast fails; the touch listener also
            // relies on that activity's viewPager.
            activity = ((DailiDetialActivity) getActivity());
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) layoutView.findViewById(R.id.refresh_view);
            refreshLayout.setColorSchemeResources(new int[]{android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light});
            // Pull-to-refresh is turned off, and only its colors are set.
            refreshLayout.setEnabled(false);
            adapter = new ActAdapter2(records, activity);
            recyclerView = (RecyclerView) layoutView.findViewById(R.id.recycle);
            TextView hintText = (TextView) layoutView.findViewById(R.id.nobody).findViewById(R.id.hint);
            hintText.setText("暂无收入记录");
            FrameLayout noRecordHint = (NestedScrollView) layoutView.findViewById(R.id.no_one_hint);
            // The empty-state hint is decided once, from the list's size at first creation.
            if (records.size() > 0) {
                noRecordHint.setVisibility(View.GONE);
            } else {
                noRecordHint.setVisibility(View.VISIBLE);
            }
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setOnTouchListener(new ScrollTouchListener2(this));
            contentView = layoutView;
        }
        return contentView;
    }
}
