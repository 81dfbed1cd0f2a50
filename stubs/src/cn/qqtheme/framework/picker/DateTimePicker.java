package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Stand-in for AndroidPicker's DateTimePicker (not served): a dialog with a date wheel inside the
 * set range; confirming hands the picked date, zero-padded, to the pick listener. The styling
 * setters are kept so callers stay as written; they only record their values.
 */
public class DateTimePicker {
    public interface OnWheelListener {
        void onYearWheeled(int index, String year);
        void onMonthWheeled(int index, String month);
        void onDayWheeled(int index, String day);
        void onHourWheeled(int index, String hour);
        void onMinuteWheeled(int index, String minute);
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final Activity activity;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final int[] selected = new int[5];
    private final DatePicker picker;
    public final AlertDialog dialog;
    private OnYearMonthDayTimePickListener pickListener;
    public int textSize, offset, topHeight, topPadding, animationStyle;
    public float lineSpaceMultiplier;
    public boolean cycleDisable, useWeight, resetWhileWheel;

    public DateTimePicker(Activity activity, int timeMode) {
        this.activity = activity;
        picker = new DatePicker(activity);
        dialog = new AlertDialog.Builder(activity).setView(picker).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (pickListener != null) {
                        pickListener.onDateTimePicked(String.valueOf(picker.getYear()), pad(picker.getMonth() + 1),
                                pad(picker.getDayOfMonth()), pad(selected[3]), pad(selected[4]));
                    }
                }).create();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCanceledOnTouchOutside(boolean cancel) { dialog.setCanceledOnTouchOutside(cancel); }
    public void setCycleDisable(boolean disable) { cycleDisable = disable; }
    public void setTopPadding(int padding) { topPadding = padding; }
    public void setLineSpaceMultiplier(float multiplier) { lineSpaceMultiplier = multiplier; }
    public void setUseWeight(boolean use) { useWeight = use; }
    public void setLabel(String year, String month, String day, String hour, String minute) { }
    public void setTextColor(int focus, int normal) { }
    public void setTopLineColor(int color) { }
    public void setCancelTextColor(int color) { }
    public void setSubmitTextColor(int color) { }
    public void setTopBackgroundColor(int color) { }
    public void setLabelTextColor(int color) { }
    public void setDividerColor(int color) { }
    public void setTopHeight(int height) { topHeight = height; }
    public void setTextSize(int size) { textSize = size; }
    public void setOffset(int count) { offset = count; }
    public void setAnimationStyle(int style) { animationStyle = style; }
    public void setResetWhileWheel(boolean reset) { resetWhileWheel = reset; }
    public void setOnWheelListener(OnWheelListener listener) { }

    public void setDateRangeStart(int year, int month, int day) { start.set(year, month - 1, day); }
    public void setDateRangeEnd(int year, int month, int day) { end.set(year, month - 1, day); }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected[0] = year; selected[1] = month; selected[2] = day; selected[3] = hour; selected[4] = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) { pickListener = listener; }

    public void show() {
        picker.setMinDate(start.getTimeInMillis());
        picker.setMaxDate(end.getTimeInMillis());
        picker.updateDate(selected[0], selected[1] - 1, selected[2]);
        dialog.show();
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
