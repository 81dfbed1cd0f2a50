/*
 * Turns a single tap on a month grid into a date choice. The tapped cell picks a day number from
 * the view's grid, and days that belong to the neighbouring months go to the view's click listener
 * instead of being selected.
 */
package app.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.drarenia.buy.calendar.MonthView;

public class MonthGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MonthView monthView;

    public MonthGestureListener(MonthView monthView) {
        this.monthView = monthView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        MonthView monthView = this.monthView;
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (y <= monthView.getHeight()) {
            int row = y / monthView.cellHeight;
            // The column is clamped to 6, so a tap at the right edge still lands in the last
            // column.
            int col = Math.min(x / monthView.cellWidth, 6);
            int year = monthView.year;
            int month = monthView.month;
            int lastMonth = 11;
            int day;
            if (row == 0) {
                int[][] dayNumbers = monthView.dayNumbers;
                // large numbers in the first row belong to the previous month
                if (dayNumbers[row][col] >= 23) {
                    // A month's own days in row 0 are at most 7, so 23 or more is a previous-month
                    // day. January wraps to December of the year before, since lastMonth keeps its
                    // initial 11.
                    if (month == 0) {
                        year--;
                    } else {
                        lastMonth = month - 1;
                    }
                    if (monthView.dateClickListener != null) {
                        monthView.dateClickListener.onPreviousMonthClick(year, lastMonth, dayNumbers[row][col]);
                    }
                    return true;
                }
                day = dayNumbers[row][col];
            } else {
                // Counts the cells after the month's last day in the 42-cell grid. A 30-day month
                // starting Wednesday (4) leaves 42 - 30 - 4 + 1 = 9 cells, for next month's days 1
                // to 9. Requiring row 4 or later keeps small current-month days in earlier rows
                // from matching.
                int nextMonthMaxDay = 42 - HolidayManager.getDaysInMonth(year, month) - HolidayManager.getFirstDayOfWeek(monthView.year, monthView.month) + 1;
                int[][] dayNumbers = monthView.dayNumbers;
                // small numbers in the last rows belong to the next month
                if (dayNumbers[row][col] <= nextMonthMaxDay && row >= 4) {
                    int currentMonth = monthView.month;
                    int nextYear;
                    int nextMonth;
                    if (currentMonth == 11) {
                        nextYear = monthView.year + 1;
                        nextMonth = 0;
                    } else {
                        nextYear = monthView.year;
                        nextMonth = currentMonth + 1;
                    }
                    if (monthView.dateClickListener != null) {
                        monthView.dateClickListener.onNextMonthClick(nextYear, nextMonth, dayNumbers[row][col]);
                    }
                    return true;
                }
                day = dayNumbers[row][col];
            }
            // Only days of the shown month reach setDate.
            monthView.setDate(year, month, day);
        }
        return true;
    }

    /**
     * Returning true reports the down event as consumed, the usual way to keep receiving the rest
     * of the gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
