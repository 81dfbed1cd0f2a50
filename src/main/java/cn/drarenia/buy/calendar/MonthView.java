/*
 * Draws one month as a grid of 7 columns by 6 rows: this month's day numbers, the trailing days of
 * the previous month and the leading days of the next month in otherMonthColor, ring markers on
 * holiday or listed days from HolidayManager, and a shadowed gradient circle behind selectDay. The
 * constructor reads colors and sizes from the TypedArray or uses defaults, builds the paints and
 * picks the initial selection. Every onDraw recomputes the cell size from the view size and
 * rebuilds the dayNumbers and lunarLabels grids. Touches go to a GestureDetector driven by
 * MonthGestureListener, and setDate notifies the listener, then stores the new date and redraws.
 */
package cn.drarenia.buy.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.calendar.HolidayManager;
import app.calendar.MonthGestureListener;
import app.calendar.OnDateClickListener;

import app.helper.TextHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthView extends View {
    public static final int NO_STATE = 0;
    public OnDateClickListener dateClickListener;
    public Paint dayPaint;
    public GestureDetector gestureDetector;
    /**
     * Grid of [row][column], 6 by 7, holding the day of month shown in each cell, other months'
     * days included; it is a new array on every onDraw and is null before the first draw.
     */
    public int[][] dayNumbers;
    /**
     * Holiday name from HolidayManager.getHolidayName for each cell, laid out the same way as
     * dayNumbers.
     */
    public String[][] lunarLabels;
    /**
     * One-based grid row of the selected day, set only when its circle is drawn, so it keeps its
     * old value if selectDay is not a day of the shown month.
     */
    public int weekRow;
    public int selectDay;
    public int selectTextColor;
    public int year;
    public int month;
    public int markRadius; // circle radius for markers of other months' days
    /**
     * today, currentYear and currentMonth are read from Calendar once, in the constructor, and are
     * not refreshed later.
     */
    public int today;
    public int currentYear;
    public int currentMonth;
    public int dayTextColor;
    public int lunarTextSize;
    public int textSize;         // size of labels in SP
    public int markFillColor; // ring color of holiday markers
    public String prevDayText;
    public Paint markPaint;
    public Paint selectPaint;
    /**
     * Radius of the selection and holiday circles, shrunk in onDraw until it fits half a cell
     * height; markRadius keeps the unshrunk value.
     */
    public int circleRadius;
    public int markInnerColor;
    /**
     * Cleared and refilled on each draw with the texts of the previous month's days shown in row
     * 0.
     */
    public List<String> prevMonthTexts = TextHelper.createList();
    public Paint lunarPaint;
    public int otherMonthColor;
    public int shadowColor;  // shadow under the selected circle
    public int gradientEndColor;
    public int nextMonthDays;
    public boolean showHolidays;
    public int gradientStartColor;
    public int circleColor;
    public DisplayMetrics metrics;
    /**
     * Computed by integer division in onDraw, so any remainder pixels at the right and bottom
     * edges stay outside the grid.
     */
    public int cellWidth;
    public int cellHeight;

    /**
     * month is zero-based like Calendar.MONTH, since it is compared with cal.get(Calendar.MONTH);
     * styles may be null, in which case the else branch supplies every value.
     */
    public MonthView(Context context, TypedArray styles, int year, int month) {
        super(context, null, 0);

        if (styles != null) {
            selectTextColor = styles.getColor(13, Color.parseColor("#FF692E"));

            gradientStartColor = styles.getColor(8, Color.parseColor("#FE8F18"));

            markFillColor = TextHelper.readColors("#17181A", styles, 12, "#FAD0BF", 9);

            gradientEndColor = styles.getColor(10, Color.parseColor("#FF692E"));

            shadowColor = styles.getColor(11, Color.parseColor("#3bFF8D37"));

            dayTextColor = TextHelper.readColors("#FF692E", styles, 8, "#17181A", 7);

            markInnerColor = TextHelper.readColors("#17181A", styles, 17, "#ffffff", 3);

            circleColor = styles.getColor(3, Color.parseColor("#FFFFFF"));

            otherMonthColor = styles.getColor(5, Color.parseColor("#C4C7CC"));

            styles.getColor(6, Color.parseColor("#C4C7CC"));

            styles.getColor(4, Color.parseColor("#0F142B"));

            // Font size
            textSize = styles.getInteger(2, 14);

            // Lunar font size
            lunarTextSize = styles.getInteger(1, 8);

            // Whether to display holidays
            showHolidays = styles.getBoolean(16, true);

            styles.getBoolean(15, true);

            styles.getBoolean(14, true);
        } else {
            // Default values
            selectTextColor = Color.parseColor("#FF692E");
            gradientEndColor = Color.parseColor("#FF692E");
            gradientStartColor = Color.parseColor("#FE8F18");
            Color.parseColor("#17181A");
            dayTextColor = Color.parseColor("#17181A");
            Color.parseColor("#ffffff");
            markInnerColor = Color.parseColor("#FF692E");
            circleColor = Color.parseColor("#FFffff");
            otherMonthColor = Color.parseColor("#C4C7CC");
            Color.parseColor("#0F142B");
            Color.parseColor("#ffffff");
            markFillColor = Color.parseColor("#FE8E65");
            shadowColor = Color.parseColor("#3bFF8D37");
            textSize = 14;
            lunarTextSize = 8;
            showHolidays = true;
        }

        this.year = year;
        this.month = month;

        BitmapFactory.decodeResource(getResources(), 2131231583);
        BitmapFactory.decodeResource(getResources(), 2131231584);
        // Passes month + 1, a one-based month, as monthKey also does in onDraw.
        HolidayManager.getInstance(getContext()).getMonthData(this.year, this.month + 1);

        metrics = getResources().getDisplayMetrics();

        // Create Paint for drawing text
        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        // Each later paint is whatever TextHelper.setPaintSize returns for the one before it, and
        // anti-aliasing is then turned on for that result.
        markPaint = TextHelper.setPaintSize(textSize, metrics.scaledDensity, dayPaint);
        markPaint.setAntiAlias(true);
        selectPaint = TextHelper.setPaintSize(textSize, metrics.scaledDensity, markPaint);
        selectPaint.setAntiAlias(true);
        lunarPaint = TextHelper.setPaintSize(textSize, metrics.scaledDensity, selectPaint);
        lunarPaint.setAntiAlias(true);
        // Overrides the lunar paint's size with lunarTextSize scaled to pixels, e.g. 8 sp at
        // scaledDensity 3 gives 24 px.
        lunarPaint.setTextSize(lunarTextSize * metrics.scaledDensity);

        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH);
        today = cal.get(Calendar.DAY_OF_MONTH);

        // A view for the current month starts with today selected, e.g. the 17th; any other month
        // starts on day 1.
        if (this.year == currentYear && this.month == currentMonth) {
            initDate(this.year, this.month, today);
        } else {
            initDate(this.year, this.month, 1);
        }

        // The listener is given this view, so gestures it recognises can act on this instance.
        gestureDetector = new GestureDetector(getContext(), new MonthGestureListener(this));
    }

    public void setDate(int year, int month, int day) {
        // The listener runs before the fields change, so inside onDateClick the
        // getSelectYear/Month/Day getters still return the previous selection.
        if (dateClickListener != null) {
            dateClickListener.onDateClick(year, month, day);
        }
        this.year = year;
        this.month = month;
        this.selectDay = day;
        // Schedules onDraw, which rebuilds the whole grid for the new year and month.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // E.g. a 1080 x 600 px view gives 154 px cells (1080 / 7 with 2 px spare) and 100 px rows.
        cellWidth = getWidth() / 7;
        cellHeight = getHeight() / 6;

        // Circle radius
        markRadius = circleRadius = (int) (cellWidth / 3.3);

        // Divides by 1.3 until the circle fits the row height, e.g. cellWidth 154 gives 46; with
        // cellHeight 60 the half is 30, so 46 becomes 35, then 26.
        while (circleRadius > (cellHeight / 2)) {
            circleRadius = (int) (circleRadius / 1.3);
        }

        dayNumbers = new int[6][7];
        lunarLabels = new String[6][7];

        // Shadow layers on shapes other than text are drawn only in software rendering on older
        // hardware-accelerated Android versions, and selectPaint's shadow below depends on it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Draw holiday markers
        if (showHolidays) {
            List<Integer> holidays = HolidayManager.getInstance(getContext()).getHolidayList(year, month);

            int prevMonth = month;
            int prevYear = (prevMonth == 0) ? year - 1 : year;
            prevMonth = (prevMonth == 0) ? 11 : prevMonth - 1;
            HolidayManager.getInstance(getContext()).getWeekendDayList(prevYear, prevMonth);

            if (holidays.size() > 0) {
                int totalDays = HolidayManager.getDaysInMonth(year, month);
                int firstDayOfWeek = HolidayManager.getFirstDayOfWeek(year, month);

                for (int day = 0; day < totalDays; day++) {
                    // firstDayOfWeek of 1 puts day 1 in column 0; with 4, day index 0 goes to row
                    // 0, column 3, and index 10, the 11th, to (10 + 3) % 7 = 6 in row 1.
                    int column = (day + firstDayOfWeek - 1) % 7;
                    int row = (day + firstDayOfWeek - 1) / 7;

                    int dayNumber = day + 1;
                    if (holidays.contains(dayNumber)) {
                        int left = column * cellWidth;
                        int top = row * cellHeight;
                        int right = left + cellWidth;
                        int bottom = top + cellHeight;

                        boolean isToday = holidays.contains(today) && today == dayNumber;
                        boolean isSelected = currentYear == year && currentMonth == month && today == dayNumber;
                        dayPaint.setColor(circleColor);
                        markPaint.setColor(markFillColor);
                        int centerX = (left + right) / 2;
                        float centerY = (top + bottom) / 2f;

                        // The filled outer circle in markFillColor is overdrawn by a slightly
                        // smaller inner circle in markInnerColor, leaving a ring about 1 sp wide,
                        // e.g. 3 px at scaledDensity 3; day text is drawn later, on top.
                        canvas.drawCircle(centerX, centerY, circleRadius, markPaint);
                        // Inner circle
                        isToday = holidays.contains(today) && today == dayNumber;
                        isSelected = currentYear == year && currentMonth == month && today == dayNumber;
                        dayPaint.setColor(markInnerColor);
                        canvas.drawCircle(centerX, centerY, circleRadius - (1.0f * metrics.scaledDensity), dayPaint);
                    }
                }
            }
        }

        int totalDays = HolidayManager.getDaysInMonth(year, month);
        int firstDayOfWeek = HolidayManager.getFirstDayOfWeek(year, month);

        for (int day = 0; day < totalDays; day++) {
            String dateText = String.valueOf(day + 1);

            int column = (day + firstDayOfWeek - 1) % 7;
            int row = (day + firstDayOfWeek - 1) / 7;
            // Uses the same cell mapping as the holiday markers, so each number lands inside its
            // marker.
            dayNumbers[row][column] = day + 1;

            int dayX = (int) ((cellWidth - dayPaint.measureText(dateText)) / 2 + cellWidth * column);
            // ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // far enough to center the glyphs on the middle of the row.
            int dayY = (int) ((cellHeight / 2) + row * cellHeight - (dayPaint.ascent() + dayPaint.descent()) / 2);

            if (dateText.equals(String.valueOf(today)) && today != selectDay && currentYear == year && currentMonth == month) {
                // Current day but not selected
            }

            // Matches only days of the shown month, so a selectDay of 0 or past the month's end
            // draws no circle.
            if (dateText.equals(String.valueOf(selectDay))) {
                int left = cellWidth * column;
                int top = cellHeight * row;
                int right = left + cellWidth;
                int bottom = top + cellHeight;

                // Horizontal gradient over the cell: start color up to 30 % of the width, end
                // color from 70 %, clamped beyond the cell.
                LinearGradient gradientShader = new LinearGradient(left, top, right, top, new int[]{gradientStartColor, gradientEndColor}, new float[]{0.3f, 0.7f}, Shader.TileMode.CLAMP);

                if (this.year == currentYear && currentMonth == month) {
                    // Current month and selected
                }

                selectPaint.setShader(gradientShader);
                // Blur and y offset scale with the radius, e.g. radius 46 gives a blur of about
                // 14.4 px and an offset of about 13.1 px.
                selectPaint.setShadowLayer((float) (circleRadius / 3.2), 0, (float) (circleRadius / 3.5), shadowColor);

                canvas.drawCircle((left + right) / 2, (top + bottom) / 2f, circleRadius, selectPaint);
                weekRow = row + 1;
            }

            if (dateText.equals(String.valueOf(today))) {
                // Check if today
            }

            // The selected number uses selectTextColor so it stands out on the gradient; every
            // other day of this month, today included, uses dayTextColor.
            if (dateText.equals(String.valueOf(selectDay))) {
                // Check if selected
                dayPaint.setColor(selectTextColor);
            } else if (dateText.equals(String.valueOf(today)) && today != selectDay && currentYear == year && currentMonth == month) {
                // Current day but not selected
                dayPaint.setColor(dayTextColor);
            } else {
                // Other days
                dayPaint.setColor(dayTextColor);
            }

            // Drawn after the circles for this cell so the number stays visible.
            canvas.drawText(dateText, dayX, dayY, dayPaint);
            lunarLabels[row][column] = HolidayManager.getHolidayName(year, month, dayNumbers[row][column]);
        }

        // Previous month days
        int prevMonth = month;
        // January wraps to December of the year before, e.g. month 0 of year Y becomes month 11 of
        // Y - 1.
        int prevYear = (prevMonth == 0) ? year - 1 : year;
        prevMonth = (prevMonth == 0) ? 11 : prevMonth - 1;

        dayPaint.setColor(otherMonthColor);
        lunarPaint.setColor(otherMonthColor);

        int daysInMonth = HolidayManager.getDaysInMonth(prevYear, prevMonth);
        firstDayOfWeek = HolidayManager.getFirstDayOfWeek(year, month);
        prevMonthTexts.clear();

        for (int i = 0; i < firstDayOfWeek - 1; i++) {
            // Fills the firstDayOfWeek - 1 leading cells of row 0 with the previous month's last
            // days, e.g. 30 days and firstDayOfWeek 4 give 28, 29 and 30.
            dayNumbers[0][i] = (daysInMonth - firstDayOfWeek) + i + 2;
            prevDayText = String.valueOf(dayNumbers[0][i]);
            prevMonthTexts.add(prevDayText);

            int dayX = (int) ((cellWidth - dayPaint.measureText(prevDayText)) / 2 + cellWidth * i);
            int dayY = (int) ((cellHeight / 2) - (dayPaint.ascent() + dayPaint.descent()) / 2);

            lunarLabels[0][i] = HolidayManager.getHolidayName(prevYear, prevMonth, dayNumbers[0][i]);

            // Days in this list get a marker using the unshrunk markRadius, with shadowColor as
            // the outer ring.
            List<Integer> weekendDays = HolidayManager.getInstance(getContext()).getWeekendDayList(prevYear, prevMonth);
            int left = cellWidth * i;

            if (weekendDays.size() > 0 && weekendDays.contains(Integer.parseInt(prevDayText))) {
                int right = left + cellWidth;
                markPaint.setColor(shadowColor);
                int centerX = (left + right) / 2;
                canvas.drawCircle(centerX, cellHeight / 2, markRadius, markPaint);

                // Inner circle
                dayPaint.setColor(markInnerColor);
                // The inner circle repaints the cell center, so the color reset just below is
                // needed before the number is drawn.
                canvas.drawCircle(centerX, cellHeight / 2, markRadius - (1.0f * metrics.scaledDensity), dayPaint);
            }

            // Draw text (to avoid being covered by circles)
            dayPaint.setColor(otherMonthColor);
            canvas.drawText(prevDayText, dayX, dayY, dayPaint);
        }

        lunarPaint.setColor(otherMonthColor);
        dayPaint.setColor(otherMonthColor);

        // Next month days
        daysInMonth = HolidayManager.getDaysInMonth(year, month);
        firstDayOfWeek = HolidayManager.getFirstDayOfWeek(year, month);
        // The 42 grid cells minus this month's days and the firstDayOfWeek - 1 leading cells, e.g.
        // 31 days with firstDayOfWeek 4 leave 8 trailing days.
        nextMonthDays = 42 - daysInMonth - firstDayOfWeek + 1;

        int nextMonth = month + 1;
        int nextYear = year;

        // December wraps to January of the next year.
        if (nextMonth == 12) {
            nextMonth = 0;
            nextYear += 1;
        }

        // Marked days of the following month, cached per month key
        HolidayManager.getInstance(getContext());
        String monthKey = HolidayManager.monthKey(year, month + 1);
        // A missing entry is replaced with an empty list stored under the same key, so later draws
        // find it in the map.
        List<Integer> funList = HolidayManager.instance.extraDays.get(monthKey);
        if (funList == null) {
            funList = new ArrayList<>();
            HolidayManager.instance.extraDays.put(monthKey, funList);
        }

        for (int i = 0; i < nextMonthDays; i++) {
            // Columns continue right after this month's last day, and rows count back from row 5:
            // with 31 days and firstDayOfWeek 4, day 1 goes to row 4, column 6 and day 2 to row 5,
            // column 0.
            int column = (daysInMonth + firstDayOfWeek - 1 + i) % 7;
            int row = 5 - (nextMonthDays - i - 1) / 7;

            // A failure while filling a cell is printed, and the loop still goes on to draw that
            // cell.
            try {
                dayNumbers[row][column] = i + 1;
                lunarLabels[row][column] = HolidayManager.getHolidayName(nextYear, nextMonth, dayNumbers[row][column]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String dayText = String.valueOf(dayNumbers[row][column]);

            final int dayX = (int) ((cellWidth - dayPaint.measureText(dayText)) / 2 + cellWidth * column);
            final int dayY = (int) ((cellHeight / 2) + row * cellHeight - (dayPaint.ascent() + dayPaint.descent()) / 2);

            // Draw holiday markers if present
            if (funList.size() > 0 && funList.contains(Integer.parseInt(dayText))) {
                int left = column * cellWidth;
                int top = row * cellHeight;

                int right = left + cellWidth;
                int bottom = top + cellHeight;

                markPaint.setColor(shadowColor);
                int centerX = (left + right) / 2;
                float centerY = (top + bottom) / 2f;

                canvas.drawCircle(centerX, centerY, markRadius, markPaint);
                // Inner circle
                dayPaint.setColor(markInnerColor);
                canvas.drawCircle(centerX, centerY, markRadius - (1.0f * metrics.scaledDensity), dayPaint);
            }

            // Draw text (to avoid being covered by circles)
            dayPaint.setColor(otherMonthColor);
            canvas.drawText(dayText, dayX, dayY, dayPaint);
        }
    }

    /**
     * Sets the date without calling the listener or invalidating, unlike setDate.
     */
    public void initDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.selectDay = day;
    }

    /**
     * Returns the row height from the last draw, and 0 before the first draw.
     */
    public int getRowSize() {
        return cellHeight;
    }

    public int getSelectDay() {
        return selectDay;
    }

    /**
     * Zero-based, like the month passed to the constructor.
     */
    public int getSelectMonth() {
        return month;
    }

    public int getSelectYear() {
        return year;
    }

    public int getWeekRow() {
        return weekRow;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only AT_MOST is replaced, while EXACTLY and UNSPECIFIED keep the given size. At
        // density 3, AT_MOST gives a height of 600 px and a width of 750 px.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = (int) (200 * metrics.density);
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            width = (int) (250 * metrics.density);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector, and its result decides whether the rest of a gesture
        // is delivered to this view.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * setDate calls this listener before each change of the date, and passing null stops the
     * callbacks.
     */
    public void setOnDateClickListener(OnDateClickListener listener) {
        this.dateClickListener = listener;
    }
}
