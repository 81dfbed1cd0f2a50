/*
 * Pages through a list of views. It wraps any position into the list and moves a view out of its
 * old parent before adding it to the pager. destroyItem removes nothing, so pages stay attached
 * until instantiateItem takes them again. The page count is fixed at 3.
 */
package app.activity.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    public ArrayList<View> views;
    public ViewPagerAdapter (ArrayList<View> views) {
        this.views = views;
    }
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 预防负数
        position = position % views.size();
        // Java's % keeps the sign, so -1 with three views gives -1, which becomes 2 here. An empty
        // list throws ArithmeticException in the modulo above.
        if (position<0){
            position = views.size()+position;
        }
		// 防止已有父view而crash
		View view = views.get(position);
		// A view can have only one parent, so addView would throw IllegalStateException if the
		// view were still in another container.
		ViewParent vp = view.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(views.get(position % views.size()));
		}
		container.addView(view);
		return view;
    }
}
