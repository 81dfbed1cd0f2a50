/*
 * Draws one month as a grid of 6 rows and 7 columns on a custom view. The leading cells hold the
 * previous month's last days and the trailing cells the next month's first days. The constructor
 * reads colours and text sizes from the given attribute array, or uses fixed defaults, then
 * selects today if the shown month is the current one, else day 1. onDraw recomputes the cell
 * sizes from the current width and height and rebuilds dayNumbers, dayLabels, prevMonthDays,
 * nextMonthDays and weekRow on every pass, so these fields hold valid data only after a draw.
 * Touches go to a gesture detector built around this view, and setSelectedDate notifies the
 * listener before storing the new date and redrawing.
 */
package cn.drarenia.buy.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.calendar.HolidayManager;
import app.calendar.MonthGestureListener2;
import app.calendar.OnDateClickListener;

import app.helper.TextHelper;

import java.util.Calendar;
import java.util.List;

public class MonthView2 extends View {

    public DisplayMetrics displayMetrics;        // 屏幕尺寸
    public Paint textPaint;

    public Paint labelPaint;
    public OnDateClickListener dateClickListener;

    public GestureDetector gestureDetector;
    /**
     * Cell height in pixels, one sixth of the view height, set on each draw and zero until the
     * first one.
     */
    public int rowSize;
    /**
     * One-based row of the selected day, set while drawing; nothing resets it, so it keeps its old
     * value when the selected day is not found in the month.
     */
    public int weekRow = 0;
    public int selectYear;
    public int selectMonth;
    public int selectDay;
    public int cellWidth;
    public int circleRadius;

    public int todayYear, todayMonth, todayDay;

    public boolean drawLunar;

    public static final int DEFAULT_MODE = 0;

    public int selectTextColor;
    public int selectCircleColor;
    public int todayCircleColor;
    public int dayColor;
    public int todayTextColor;
    public int pastDayColor;
    public int otherMonthColor;
    public int primaryTextSize, secondaryTextSize;

    // 每个格子对应的文字标签
    public String[][] dayLabels;
    // 每个格子对应的日期数字
    public int[][] dayNumbers;
    // 上个月在当前月视图中显示的日期
    public List<String> prevMonthDays = TextHelper.createList();
    // 下个月在当前月视图中显示的天数
    public int nextMonthDays;

    /**
     * Passing null for the attribute array uses the fixed defaults below; year is a full year and
     * month is zero-based, matching Calendar.MONTH and the 0 and 11 wrap checks in onDraw.
     */
    public MonthView2(Context context, TypedArray a, int year, int month) {
        super(context, null, DEFAULT_MODE);

        if (a != null) {
            // Each value is read by index, and the given default is used when that attribute is
            // not set.
            selectTextColor = a.getColor(13, Color.parseColor("#FFFFFF"));
            selectCircleColor = a.getColor(8, Color.parseColor("#558DFE"));
            todayCircleColor = a.getColor(12, Color.parseColor("#558DFE"));
            dayColor = a.getColor(7, Color.parseColor("#131316"));
            todayTextColor = a.getColor(17, Color.parseColor("#FF331E"));
            pastDayColor = a.getColor(3, Color.parseColor("#558DFE"));
            otherMonthColor = a.getColor(5, Color.parseColor("#C3C3C5"));
            a.getColor(6, Color.parseColor("#C3C3C5"));
            a.getColor(4, Color.parseColor("#558DFE"));
            // Text sizes are kept as plain numbers and are scaled by scaledDensity only when the
            // paints are set up.
            primaryTextSize = a.getInteger(2, 13);
            secondaryTextSize = a.getInteger(1, 10);
            drawLunar = a.getBoolean(16, true);
            a.getBoolean(15, true);
            a.getBoolean(14, true);
        } else {
            selectTextColor = Color.parseColor("#FFFFFF");
            selectCircleColor = Color.parseColor("#558DFE");
            todayCircleColor = Color.parseColor("#558DFE");
            dayColor = Color.parseColor("#131316");
            todayTextColor = Color.parseColor("#558DFE");
            pastDayColor = Color.parseColor("#558DFE");
            otherMonthColor = Color.parseColor("#C3C3C5");
            Color.parseColor("#558DFE");
            primaryTextSize = 13;
            secondaryTextSize = 10;
            drawLunar = true;
        }

        selectYear   = year;
        selectMonth  = month;

        BitmapFactory.decodeResource(getResources(), 2131231583);
        BitmapFactory.decodeResource(getResources(), 2131231584);
        // This call takes a one-based month, unlike the zero-based selectMonth used everywhere
        // else in this view.
        HolidayManager.getInstance(getContext()).getMonthData(selectYear,selectMonth + 1);
        // 获取屏幕尺寸
        displayMetrics = getResources().getDisplayMetrics();

        // 实例化一个画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);     // 消除锯齿
        labelPaint = TextHelper.setPaintSize(primaryTextSize, displayMetrics.scaledDensity, textPaint);
        labelPaint.setAntiAlias(true);
        // The secondary size is converted to pixels here, e.g. 10 at a scaledDensity of 3.0 gives
        // 30 px.
        labelPaint.setTextSize(secondaryTextSize * displayMetrics.scaledDensity);

        // 查询当前日期
        Calendar c = Calendar.getInstance();
        todayYear = c.get(Calendar.YEAR);
        todayMonth = c.get(Calendar.MONTH);
        todayDay = c.get(Calendar.DATE);

        // updateDate only stores the values and does not redraw, which is enough here because the
        // view has not been drawn yet.
        if (selectYear == todayYear && selectMonth == todayMonth) {
            updateDate(selectYear, selectMonth, todayDay);
        } else {
            updateDate(selectYear, selectMonth, 1);
        }
        //实例化GestureDetector
        gestureDetector = new GestureDetector(getContext(), new MonthGestureListener2(this));

    }

    /** 设置选中的日期，通知回调并重绘*/
    public void setSelectedDate(int year, int month , int day) {
        // The listener runs before the fields change, so the getters still return the previous
        // selection during the callback.
        if (dateClickListener != null) {
            dateClickListener.onDateClick(year, month, day);
        }
        selectYear  = year;
        selectMonth = month;
        selectDay   = day;
        // 重新绘制
        invalidate();
    }

    /**
     *  重写该方法绘制月视图
     */
    @Override
    public void onDraw(Canvas canvas) {

        // 获取每个日期格子的宽度
        cellWidth = getWidth() / 7;

        // 获取每个日期格子的高度
        rowSize = getHeight() / 6;

        // 计算圆点半径的大小
        circleRadius = (int) (cellWidth / 3.2);

        // 半径不能大于每行格子高度的一半，否则不断缩小
        while (circleRadius > rowSize / 2) {
            // Shrinks the radius by a factor of 1.3 until it fits inside the row: with cellWidth
            // 150 and rowSize 80, it starts at 46, exceeds 40, and becomes 35.
            circleRadius = (int) (circleRadius / 1.3);
        }

        // Both grids are rebuilt on every draw, so no number or label from an earlier month
        // carries over; cells that no day reaches keep 0 and null.
        dayNumbers = new int[6][7];
        dayLabels = new String[6][7];

        // 该月总天数（如30天）
        int daysInMonth = HolidayManager.getDaysInMonth(selectYear, selectMonth);
        // 该月第一天的位置（如7）
        int monthFirstDay = HolidayManager.getFirstDayOfWeek(selectYear, selectMonth);
        // 循环遍历日期
        for (int i = 0; i < daysInMonth; i++) {

            // 当前日期文本
            String dayText = String.valueOf(i + 1);

            // 计算当前位于月份中的位置
            int column = (i + monthFirstDay - 1) % 7;
            // The first day sits in column monthFirstDay - 1: with monthFirstDay 3, day 1 lands at
            // row 0, column 2, and day 6 at row 1, column 0.
            int row = (i + monthFirstDay - 1) / 7;

            // 存储日期号
            dayNumbers[row][column] = i + 1;

            // 文本的起点x坐标
            int startX = (int) ((cellWidth - textPaint.measureText(dayText)) / 2 + cellWidth * column);
            // 文本的起点y坐标
            int startY = (int) (rowSize * row + rowSize / 2 - (textPaint.ascent() + textPaint.descent()) / 2.0f);

            // 绘制圆点背景
            if (dayText.equals(String.valueOf(selectDay))) {
                // The selected day is found by comparing its text, and the circle is centred in
                // that day's cell.
                int circleX = cellWidth * column;
                int circleY = rowSize * row;
                int endX = circleX + cellWidth;
                int endY = circleY + rowSize;
                // The fill is todayCircleColor only when the selected day is also today, otherwise
                // selectCircleColor.
                if (selectYear == todayYear && todayMonth == selectMonth && (i + 1) == todayDay) {
                    textPaint.setColor(todayCircleColor);
                } else {
                    textPaint.setColor(selectCircleColor);
                }
                canvas.drawCircle((circleX + endX) / 2, (circleY + endY) / 2.0f, circleRadius, textPaint);
                // 记录选中日期所在的行
                weekRow = row + 1;
            }

            // 绘制日期数字
            if (dayText.equals(String.valueOf(selectDay))) {
                // 设置选中天的文本颜色
                textPaint.setColor(selectTextColor);
            } else if (dayText.equals(String.valueOf(todayDay))
                    && todayDay != selectDay
                    && todayMonth == selectMonth
                    && todayYear == selectYear) {
                // 当月当前天与选中天不同时，显示为今天
                textPaint.setColor(todayTextColor);
            } else if ((todayYear < selectYear)
                    || (todayMonth < selectMonth && todayYear == selectYear)
                    || (Integer.parseInt(dayText) > todayDay && todayMonth == selectMonth
                    && todayYear == selectYear)) {
                textPaint.setColor(pastDayColor); // 设置今天之后的日期文本颜色
            } else {
                textPaint.setColor(dayColor); // 设置其余日期的文本颜色
            }

            canvas.drawText(dayText, startX, startY, textPaint);
            // Each label is looked up with the zero-based month and stored in the same cell as its
            // day number.
            dayLabels[row][column] = HolidayManager.getHolidayName(selectYear, selectMonth, dayNumbers[row][column]);
        }

        // 绘制上个月的日期操作
        int lastYear, lastMonth;
        // January steps back to December of the previous year.
        if (selectMonth == 0) {
            lastMonth = 11;
            lastYear = selectYear - 1;
        } else {
            lastMonth = selectMonth - 1;
            lastYear = selectYear;
        }

        // 上个月文本颜色操作
        textPaint.setColor(otherMonthColor);
        labelPaint.setColor(otherMonthColor);
        // 获取上个月天数大小
        int lastMonthDays = HolidayManager.getDaysInMonth(lastYear, lastMonth);
        // 该月第一天的位置，第一行前面的空格数为该值减一
        int firstDayPosition = HolidayManager.getFirstDayOfWeek(selectYear, selectMonth);
        prevMonthDays.clear();
        // Fills the firstDayPosition - 1 leading cells of row 0: with firstDayPosition 4 and a
        // 31-day previous month, cells 0 to 2 get 29, 30 and 31.
        for (int i = 0; i < firstDayPosition - 1; i++) {

            dayNumbers[0][i] = lastMonthDays - firstDayPosition + i + 2;

            // 记录上个月的日子，方便触摸操作
            String dayText = String.valueOf(dayNumbers[0][i]);
            // The list is cleared above and refilled in column order, so it holds the leading days
            // in the same order they appear in row 0.
            prevMonthDays.add(dayText);
            int startX = (int) (cellWidth * i + (cellWidth - textPaint.measureText(dayText)) / 2);
            int startY = (int) (rowSize / 2
                    - (textPaint.ascent() + textPaint.descent()) / 2.0f);
            canvas.drawText(dayText, startX, startY, textPaint);
            dayLabels[0][i] = HolidayManager.getHolidayName(lastYear, lastMonth, dayNumbers[0][i]);
        }

        // 绘制下个月日期操作
        labelPaint.setColor(otherMonthColor);
        textPaint.setColor(otherMonthColor);
        // 获取该月天数大小
        int monthDays = HolidayManager.getDaysInMonth(selectYear, selectMonth);
        // 该月第一天的位置（如果第一天是周五，则该处值为5）
        int firstDayOfMonth = HolidayManager.getFirstDayOfWeek(selectYear, selectMonth);
        // 绘制的下个月天数大小（这里用42，即最大的行列乘积）
        nextMonthDays = 42 - monthDays - firstDayOfMonth + 1;

        int nextYear, nextMonth;
        // December steps forward to January of the next year.
        if (selectMonth == 11) {
            nextMonth = 0;
            nextYear = selectYear + 1;
        } else {
            nextMonth = selectMonth + 1;
            nextYear = selectYear;
        }
        // The count covers the cells left of the 42: a 30-day month at position 3 leaves 42 - 30 -
        // 3 + 1 = 10 trailing days.
        for (int i = 0; i < nextMonthDays; i++) {
            // 计算下个月日期所在的行列
            int column = (firstDayOfMonth - 1 + monthDays + i) % 7;
            // Rows are counted back from row 5, so the last trailing day always lands there: with
            // 10 days, i = 0 gives row 4, column 4, and i = 9 gives row 5, column 6.
            int row = 5 - (nextMonthDays - i - 1) / 7;
            // Any exception from storing the number or looking up the label is printed, and
            // drawing goes on with whatever the cell then holds.
            try {
                dayNumbers[row][column] = i + 1;
                dayLabels[row][column] = HolidayManager.getHolidayName(nextYear, nextMonth, dayNumbers[row][column]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The text is read back from the grid, so it shows the value stored just above.
            String dayText = String.valueOf(dayNumbers[row][column]);
            int startX = (int) (column * cellWidth + (cellWidth - textPaint.measureText(dayText)) / 2);
            int startY = (int) (rowSize * row + rowSize / 2 - (textPaint.ascent() + textPaint.descent()) / 2.0f);
            canvas.drawText(dayText, startX, startY, textPaint);
        }
    }

    /** 更新选中的日期（不重绘） */
    public void updateDate(int selectYear, int selectMonth, int day) {
        // Stores the selection without calling the listener or invalidate, so a view that is
        // already on screen keeps showing the old selection until something redraws it.
        this.selectYear  = selectYear;
        this.selectMonth = selectMonth;
        this.selectDay   = day;
    }

    /**
     * Returns the height from the last draw, or 0 before the first draw.
     */
    public int getRowSize() {
        return rowSize;
    }

    public int getSelectDay() {
        return selectDay;
    }

    public int getSelectMonth() {
        return selectMonth;
    }

    public int getSelectYear() {
        return selectYear;
    }

    /**
     * One-based row of the selected day from the last draw.
     */
    public int getWeekRow() {
        return weekRow;
    }

    /** 测量视图大小，AT_MOST 时使用默认尺寸 */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Under AT_MOST the height is capped at 200 dp and the width at 300 dp; in the other modes
        // the spec size is used as is.
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(heightSize, (int) (displayMetrics.density * 200));
        }

        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = Math.min(widthSize, (int) (displayMetrics.density * 300));
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, and its result decides whether this view
        // consumes the event.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置日期点击回调
     *
     * @param dateClickListener 回调
     */
    public void setOnDateClickListener(
            OnDateClickListener dateClickListener) {
        // Replaces any earlier listener; passing null stops notifications, since setSelectedDate
        // checks for null.
        this.dateClickListener = dateClickListener;
    }

}
