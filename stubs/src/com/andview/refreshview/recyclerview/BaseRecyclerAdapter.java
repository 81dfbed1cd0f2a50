package com.andview.refreshview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for XRefreshView's BaseRecyclerAdapter, which no registry serves: an adapter whose
 * items come from the subclass and that can show a load-more footer after them.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOOTER = -404;
    private View footerView;

    public abstract RecyclerView.ViewHolder getViewHolder(View view);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public void setCustomLoadMoreView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= getAdapterItemCount() ? FOOTER : getAdapterItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == FOOTER ? getViewHolder(footerView) : onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getAdapterItemCount()) {
            onBindViewHolder(holder, position, true);
        }
    }
}
