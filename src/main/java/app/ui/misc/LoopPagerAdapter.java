/*
 * Wraps another pager adapter so a ViewPager can keep swiping. The reported count is
 * Integer.MAX_VALUE, and each page position is folded onto the wrapped adapter's items by modulo.
 * Every other pager callback, and state saving, goes straight to the wrapped adapter.
 */
package app.ui.misc;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class LoopPagerAdapter extends PagerAdapter {
    public PagerAdapter adapter;
    public LoopPagerAdapter(PagerAdapter adapter){
        this.adapter = adapter;
    }
    public int getRealCount() {
        // The wrapped adapter's real item count, which getCount hides.
        return adapter.getCount();
    }

    public int getRealPosition(int position) {
        // With 3 real items, position 7 gives 1; an empty wrapped adapter makes this modulo throw
        // ArithmeticException.
        return position % getRealCount();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same folding as getRealPosition, so page 7 of 3 items builds real item 1.
        int realPosition = position % getRealCount();
        return adapter.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int realPosition = position % getRealCount();
        // Folded the same way, so the wrapped adapter removes the item it created for this
        // position.
        adapter.destroyItem(container, realPosition, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // Fixed, whatever the wrapped adapter's size; use getRealCount for the actual number of
        // items.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader loader) {
        adapter.restoreState(bundle, loader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
