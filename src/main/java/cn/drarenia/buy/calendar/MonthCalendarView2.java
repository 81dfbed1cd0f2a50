package cn.drarenia.buy.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.calendar.MonthPagerAdapter2;
import app.calendar.OnDateClickListener;
import cn.drarenia.buy.R;

/**
 * Pages through months (MonthPagerAdapter2, the current month in the middle); a tap on a day of
 * the month before or after turns to that month and selects the day there.
 */
public class MonthCalendarView2 extends ViewPager implements OnDateClickListener {
    public final MonthPagerAdapter2 adapter;

    public MonthCalendarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new MonthPagerAdapter2(context, context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView), this);
        setAdapter(adapter);
        setCurrentItem(adapter.getCount() / 2, false);
    }

    @Override
    public void onDateClick(int year, int month, int day) {
    }

    @Override
    public void onPreviousMonthClick(int year, int month, int day) {
        turnTo(getCurrentItem() - 1, year, month, day);
    }

    @Override
    public void onNextMonthClick(int year, int month, int day) {
        turnTo(getCurrentItem() + 1, year, month, day);
    }

    private void turnTo(int page, int year, int month, int day) {
        setCurrentItem(page, true);
        MonthView2 view = adapter.pages.get(page);
        if (view != null) {
            view.setSelectedDate(year, month, day);
        }
    }
}
