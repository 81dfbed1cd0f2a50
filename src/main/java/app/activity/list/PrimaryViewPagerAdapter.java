/*
 * A fragment pager base that remembers the root view of the current page in primaryView.
 * setPrimaryItem accepts either a plain View or a Fragment, and only for a Fragment does it run
 * the parent's handling before reading that fragment's view. Subclasses supply the pages.
 */
package app.activity.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class PrimaryViewPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public View primaryView;

    public PrimaryViewPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // For any other object type, primaryView keeps its previous value.
        if ((object instanceof View)) {
            this.primaryView = ((View) object);
        } else if ((object instanceof Fragment)) {
            // The parent's handling runs first, and getView returns null if the fragment has not
            // created its view yet.
            super.setPrimaryItem(container, position, object);
            this.primaryView = ((Fragment) object).getView();
        }
    }
}
