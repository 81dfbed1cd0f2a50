/*
 * Re-lays out a ProductListFragment's staggered grid when scrolling stops near the top, reading
 * the fragment's spanCount and layoutManager.
 */
package app.account;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FragmentScrollListener extends RecyclerView.OnScrollListener {
        public final ProductListFragment fragment;

        public FragmentScrollListener(ProductListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The array has one slot per span and index 1 is read below, so spanCount must be at
            // least 2.
            int[] firstVisibleItemPositions = new int[fragment.spanCount];
            fragment.layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
            // Example: with two spans, if scrolling settles with item 1 first in either column,
            // the span assignments are dropped and the grid lays out again. This pairs with the
            // GAP_HANDLING_NONE the fragment sets, which leaves gaps in place.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1)) {
                fragment.layoutManager.invalidateSpanAssignments();
            }
        }
    }
