package app.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.drarenia.buy.calendar.MonthView2;

/**
 * Maps a single tap on a MonthView2 to its grid cell, as MonthGestureListener does for MonthView:
 * days shown from the month before or after go to the listener, days of the month are selected.
 */
public class MonthGestureListener2 extends GestureDetector.SimpleOnGestureListener {
    public final MonthView2 monthView;

    public MonthGestureListener2(MonthView2 monthView) {
        this.monthView = monthView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        MonthView2 view = monthView;
        if (view.dayNumbers == null || view.rowSize == 0 || view.cellWidth == 0 || e.getY() > view.getHeight()) {
            return true;
        }
        int row = Math.min((int) e.getY() / view.rowSize, 5);
        int col = Math.min((int) e.getX() / view.cellWidth, 6);
        int day = view.dayNumbers[row][col];
        int year = view.selectYear;
        int month = view.selectMonth;
        if (row == 0 && day >= 23) {
            if (view.dateClickListener != null) {
                view.dateClickListener.onPreviousMonthClick(month == 0 ? year - 1 : year, month == 0 ? 11 : month - 1, day);
            }
        } else if (row >= 4 && day <= 42 - HolidayManager.getDaysInMonth(year, month) - HolidayManager.getFirstDayOfWeek(year, month) + 1) {
            if (view.dateClickListener != null) {
                view.dateClickListener.onNextMonthClick(month == 11 ? year + 1 : year, month == 11 ? 0 : month + 1, day);
            }
        } else {
            view.setSelectedDate(year, month, day);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
