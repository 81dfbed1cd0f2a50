/*
 * Pages through months by position, with the middle position showing the current month. Each page
 * is a MonthView built on first request and kept for reuse, wired to report date clicks to the
 * owning calendar view.
 */
package app.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.drarenia.buy.calendar.MonthCalendarView;
import cn.drarenia.buy.calendar.MonthView;

import org.joda.time.DateTime;

public class MonthPagerAdapter
        extends PagerAdapter {
    public MonthCalendarView calendarView;
    public Context context;
    public TypedArray attrs;
    public int pageCount;
    public SparseArray<MonthView> pages;

    public MonthPagerAdapter(Context context, TypedArray attrs, MonthCalendarView calendarView) {
        this.context = context;
        this.attrs = attrs;
        this.calendarView = calendarView;
        pages = new SparseArray();
        // The page count comes from attribute index 0 of the passed attributes, or 48 if that is
        // unset.
        pageCount = attrs.getInteger(0, 48);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the cached page stays in pages, so a later instantiateItem
        // re-adds the same object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int[] yearMonth;
        if (pages.get(position) == null) {
            yearMonth = new int[2];
            DateTime dateTime = new DateTime();
            // Offsets the current month by the distance from the middle page: with 48 pages,
            // position 24 is this month and 23 is the month before. Joda months are 1-based, so
            // one is subtracted for the zero-based MonthView.
            dateTime = dateTime.plusMonths(position - pageCount / 2);
            yearMonth[0] = dateTime.getYear();
            yearMonth[1] = (dateTime.getMonthOfYear() - 1);
            MonthView monthView = new MonthView(context, attrs, yearMonth[0], yearMonth[1]);
            monthView.setId(position);
            monthView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            monthView.invalidate();
            monthView.setOnDateClickListener(calendarView);
            pages.put(position, monthView);
        }
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
