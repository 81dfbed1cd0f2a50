/*
 * Vertical, non-reversed linear layout manager that reports it cannot scroll vertically, so the
 * RecyclerView does not scroll its rows itself.
 */
package app.activity.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLayoutManager extends LinearLayoutManager {
    public NoScrollLayoutManager(CaptilListAdapter adapter, Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
