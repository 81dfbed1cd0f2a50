package app.picker.widget.dialog;

import android.app.Activity;

import cn.qqtheme.framework.picker.DateTimePicker;

/**
 * Stand-in for the date picker library's dialog under the name the code gives it: the picker
 * stand-in with the styling the code sets kept as plain fields.
 */
public class DatePickerBuilder extends DateTimePicker {
    public boolean cancelable, showLabels, showTime;
    public int radius, dividerColor, selectedTextColor, textColor, backgroundColor, visibleItems, textSize,
            wheelMode, itemHeight;
    public float lineSpacing;
    public String yearLabel, monthLabel, dayLabel, hourLabel, minuteLabel;

    public DatePickerBuilder(Activity activity, int mode) {
        super(activity, mode);
    }

    public void setStartDate(int year, int month, int day) { setDateRangeStart(year, month, day); }
    public void setEndDate(int year, int month, int day) { setDateRangeEnd(year, month, day); }
    public void setLoopScroll(boolean loop) { setCycleDisable(!loop); }
    public void setTitleColor(int color) { setTopBackgroundColor(color); }
    public void setConfirmTextColor(int color) { setSubmitTextColor(color); }
    public void setStyle(int style) { setAnimationStyle(style); }
    public void setSelectedDate(int year, int month, int day, int hour, int minute) { setSelectedItem(year, month, day, hour, minute); }
    public void setSelectedColor(int color) { setDividerColor(color); }
}
