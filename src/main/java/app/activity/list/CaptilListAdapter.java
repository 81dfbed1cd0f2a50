/*
 * Adapter for a refreshable list of records: each row shows a handle sum, received money, a date
 * and time split out of the record time, a total line and a nested list of the record's own items.
 * onCreateViewHolder inflates the row layout and looks up its views. onBindViewHolder then fills
 * that holder and gives the nested RecyclerView a new ShopListAdapter, layout manager and view
 * pool each time a row is bound. The childAdapter field is shared by all rows and always holds the
 * adapter of the row bound most recently.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.util.ToastUtils;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.CaptilBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Row count comes from getAdapterItemCount; every row uses view type 0.
 */
public class CaptilListAdapter extends BaseRecyclerAdapter {
    public final Activity activity;
    public List<CaptilBean> captils;
    /**
     * Overwritten on every bind, so it never tracks one particular row.
     */
    public ShopListAdapter childAdapter = null;
    /**
     * Attached to each child list only in onCreateViewHolder; the pool set in onBindViewHolder
     * replaces it.
     */
    public final RecyclerView.RecycledViewPool sharedViewPool;  // shared by the child lists of all items
    /**
     * Both heights are used only when rows are laid out by a StaggeredGridLayoutManager.
     */
    public int oddItemHeight ;
    public int evenItemHeight;

    public CaptilListAdapter(List<CaptilBean> captils, Context c, Activity activity) {
        new ArrayList<>();
        this.captils = captils;
        this.activity = activity;
        // Both heights come from the same call, so odd and even rows get equal heights.
        this.oddItemHeight = ToastUtils.dp2px(c, 1.0F);
        this.evenItemHeight = ToastUtils.dp2px(c, 1.0F);
        sharedViewPool = new RecyclerView.RecycledViewPool();

    }

    @Override
    public int getAdapterItemViewType(int position) {

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
            // With find false no views are looked up, so holders made here have null view fields;
            // only holders from onCreateViewHolder are ready for onBindViewHolder.
            return new CaptilListAdapter.CaptilViewHolder(view,false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItemHasChanged){
        CaptilListAdapter.CaptilViewHolder itemHolder = (CaptilListAdapter.CaptilViewHolder) holder;
        CaptilBean b = captils.get(position);
        // b.list must be non-null, because its size is read right below.
        childAdapter = new ShopListAdapter( b.list, this.activity);

        // The empty hint shows exactly when the record has no child items.
        if (b.list.size()>0){
            itemHolder.emptyView.setVisibility(View.GONE);
        }else {
            itemHolder.emptyView.setVisibility(View.VISIBLE);
        }
        itemHolder.childList.setFocusableInTouchMode(false);
        itemHolder.childList.requestFocus();
        LinearLayoutManager subLinearLayoutManager = new NoScrollLayoutManager(this,activity);
        // When the outer list prefetches this row, up to 10 child items are prefetched along with
        // it.
        subLinearLayoutManager.setInitialPrefetchItemCount(10);
        itemHolder.childList.setLayoutManager(subLinearLayoutManager);
        itemHolder.childList.setHasFixedSize(true);
        // With nested scrolling off, scroll gestures go to the outer list rather than stopping in
        // the child list.
        itemHolder.childList.setNestedScrollingEnabled(false);
        // A fresh pool per bind serves this row's child list; sharedViewPool is not used.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(position,30);
        itemHolder.childList.setRecycledViewPool(viewPool);
        itemHolder.childList.setItemViewCacheSize(8000);
        itemHolder.childList.setAdapter(childAdapter);



        // The handle sum is turned into a String, so setText gets text rather than a number.
        itemHolder.handleSumView.setText(new StringBuilder("").append(b.getHandleSum()).toString());
        itemHolder.moneyView.setText(b.getReciveMoney());
            // The time is split on its first "年": from "A年B" the date view gets "A/" and the time
            // view gets "B". Without a "年", both views keep whatever a recycled holder showed
            // before.
            if(b.getRecordTime().contains("年")){
                String[] dateTime = b.getRecordTime().split("年");
                String date = dateTime[0];
                String time = dateTime[1];
            itemHolder.timeView .setText(time);
            itemHolder.dateView.setText(new StringBuilder(date).append("/").toString());
        }
        // The label puts getTotal() between a fixed prefix and a fixed suffix.
        itemHolder.totalView.setText( new StringBuilder("共计: ").append(b.getTotal()).append("笔").toString() );

        // The container height follows the position's parity, so position 3 (3 % 2 = 1) gets
        // oddItemHeight.
        if (itemHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            itemHolder.container .getLayoutParams().height  = position%2!=0 ? this.oddItemHeight : this.evenItemHeight;
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position, boolean first){
        // attachToRoot is false, so the view takes the parent's layout params and RecyclerView
        // attaches it itself.
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.captilist_view2,parent,false);
        CaptilListAdapter.CaptilViewHolder viewHolder = new CaptilListAdapter.CaptilViewHolder(inflated,true);
        viewHolder.childList.setRecycledViewPool(this.sharedViewPool);
        return viewHolder;
    }


        /**
         * All view fields stay null unless the holder is built with find true.
         */
        public class CaptilViewHolder extends RecyclerView.ViewHolder {
            public TextView handleSumView;
            public TextView moneyView;
            public TextView totalView;
            public TextView timeView;
            public TextView dateView;
            public RecyclerView childList;
            public LinearLayout container;
            public TextView emptyView;

            public CaptilViewHolder(View view,boolean find) {
                super(view);
                if (find){
                    container = (LinearLayout)view.findViewById(R.id.captList_layout);
                    handleSumView = (TextView)view.findViewById(R.id.handleSumView);
                    moneyView = (TextView)view.findViewById(R.id.moneyView);
                    totalView = (TextView)view.findViewById(R.id.totalView);
                    TextView moneyTextView = (TextView)view.findViewById(R.id.moneyTextView);
                    timeView = (TextView)view.findViewById(R.id.timeView);
                    dateView = (TextView)view.findViewById(R.id.dateView);
                    TextView times = (TextView)view.findViewById(R.id.times);
                    TextView handleSum_o = (TextView)view.findViewById(R.id.handleSum_o);
                    childList = (RecyclerView)view.findViewById(R.id.childList);
                    emptyView = (TextView)view.findViewById(R.id.emptyView);
                    LinearLayout contentLayout = (LinearLayout)view.findViewById(R.id.ll_content);

                }

            }


        }

    @Override
    public int getAdapterItemCount() {
        // captils must be non-null, because its size is the row count.
        return captils.size();
    }
}
