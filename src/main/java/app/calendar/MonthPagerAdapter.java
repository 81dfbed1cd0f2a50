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

/**
 * Pager of MonthView pages. Page pageCount / 2 is the current month.
 */
public class MonthPagerAdapter
        extends PagerAdapter {
    public MonthCalendarView calendarView;
    public Context context;
    public TypedArray attrs;
    public int pageCount;
    public SparseArray<MonthView> pages;

    public MonthPagerAdapter(Context paramContext, TypedArray paramTypedArray, MonthCalendarView paramMonthCalendarView) {
        context = paramContext;
        attrs = paramTypedArray;
        calendarView = paramMonthCalendarView;
        pages = new SparseArray();
        // Page count comes from attribute index 0, default 48, which covers months -24 to +23 from
        // now.
        pageCount = paramTypedArray.getInteger(0, 48);
    }

    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        paramViewGroup.removeView((View) paramObject);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        boolean bool;
        if (paramView == paramObject) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    @Override
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        int[] arrayOfInt;
        // Views are cached per position and never dropped. destroyItem only detaches them, so
        // revisiting a page reuses the same view.
        if (pages.get(paramInt) == null) {
            arrayOfInt = new int[2];
            DateTime localDateTime = new DateTime();
            // Example: with 48 pages, position 23 is last month.
            localDateTime = localDateTime.plusMonths(paramInt - pageCount / 2);
            arrayOfInt[0] = localDateTime.getYear();
            // Joda months are 1-based, while MonthView takes 0-based months.
            arrayOfInt[1] = (localDateTime.getMonthOfYear() - 1);
            MonthView localMonthView = new MonthView(context, attrs, arrayOfInt[0], arrayOfInt[1]);
            // The view id equals the page position.
            localMonthView.setId(paramInt);
            localMonthView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            localMonthView.invalidate();
            localMonthView.setOnDateClickListener(calendarView);
            pages.put(paramInt, localMonthView);
        }
        paramViewGroup.addView(pages.get(paramInt));
        return pages.get(paramInt);
    }
}
