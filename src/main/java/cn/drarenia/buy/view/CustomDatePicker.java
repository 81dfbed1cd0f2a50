package cn.drarenia.buy.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ui.misc.DatePickerCancelListener;
import app.ui.misc.DatePickerConfirmListener;
import app.ui.misc.DatePickerDismissListener;
import app.ui.misc.DaySelectListener;
import app.ui.misc.HourSelectListener;
import app.ui.misc.MinuteSelectListener;
import app.ui.misc.MonthSelectListener;
import app.ui.misc.YearSelectListener;

import cn.drarenia.buy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with year, month, day, hour and minute wheels between a start and an end time
 * ("yyyy-MM-dd HH:mm"); confirming hands the chosen time to the listener in that form.
 */
public class CustomDatePicker {
    public interface OnDateSelectedListener {
        void onDateSelected(String time);
    }

    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public final Activity activity;
    public final OnDateSelectedListener resultHandler;
    public final Dialog pickerDialog;
    public final Calendar selectedCalendar = Calendar.getInstance();
    public final Calendar startCalendar = Calendar.getInstance();
    public final Calendar endCalendar = Calendar.getInstance();
    public int startYear, startMonth, startDay, endYear, endMonth, endDay;
    public final ArrayList<String> yearList = new ArrayList<>();
    public final ArrayList<String> monthList = new ArrayList<>();
    public final ArrayList<String> dayList = new ArrayList<>();
    public final ArrayList<String> hourList = new ArrayList<>();
    public final ArrayList<String> minuteList = new ArrayList<>();
    public final DatePickerView yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
    /** The text the picker was opened from; it can't open a second picker until this one closes. */
    public TextView anchor;
    private boolean showTime = true;

    public CustomDatePicker(Activity activity, OnDateSelectedListener resultHandler, String startDate, String endDate) {
        this.activity = activity;
        this.resultHandler = resultHandler;
        try {
            startCalendar.setTime(FORMAT.parse(startDate));
            endCalendar.setTime(FORMAT.parse(endDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException("dates must read yyyy-MM-dd HH:mm", e);
        }
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        pickerDialog = new Dialog(activity, R.style.ThemeNoTitle);
        pickerDialog.setCancelable(true);
        pickerDialog.setContentView(R.layout.custom_date_picker);
        Window window = pickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        yearPicker = pickerDialog.findViewById(R.id.year_pv);
        monthPicker = pickerDialog.findViewById(R.id.month_pv);
        dayPicker = pickerDialog.findViewById(R.id.day_pv);
        hourPicker = pickerDialog.findViewById(R.id.hour_pv);
        minutePicker = pickerDialog.findViewById(R.id.minute_pv);
        yearPicker.setOnSelectListener(new YearSelectListener(this));
        monthPicker.setOnSelectListener(new MonthSelectListener(this));
        dayPicker.setOnSelectListener(new DaySelectListener(this));
        hourPicker.setOnSelectListener(new HourSelectListener(this));
        minutePicker.setOnSelectListener(new MinuteSelectListener(this));
        pickerDialog.findViewById(R.id.tv_select).setOnClickListener(new DatePickerConfirmListener(this));
        pickerDialog.findViewById(R.id.tv_cancle).setOnClickListener(new DatePickerDismissListener(this));
        pickerDialog.setOnCancelListener(new DatePickerCancelListener(this));
    }

    /** Two digits: 5 gives "05". */
    public String formatTimeUnit(int unit) {
        return unit < 10 ? "0" + unit : String.valueOf(unit);
    }

    /** Called once the dialog has closed, whichever way. */
    public static void onDialogClosed(CustomDatePicker picker) {
        if (picker.anchor != null) {
            picker.anchor.setEnabled(true);
        }
    }

    public void updatePicker(DatePickerView picker) {
        picker.invalidate();
    }

    public void setCancelable(boolean cancelable) {
        pickerDialog.setCancelable(cancelable);
    }

    public void setIsLoop(boolean loop) {
        yearPicker.setIsLoop(loop);
        monthPicker.setIsLoop(loop);
        dayPicker.setIsLoop(loop);
        hourPicker.setIsLoop(loop);
        minutePicker.setIsLoop(loop);
    }

    /** Whether the hour and minute wheels show. */
    public void showSpecificTime(boolean show) {
        showTime = show;
        int visibility = show ? View.VISIBLE : View.GONE;
        hourPicker.setVisibility(visibility);
        minutePicker.setVisibility(visibility);
        pickerDialog.findViewById(R.id.hour_text).setVisibility(visibility);
        pickerDialog.findViewById(R.id.minute_text).setVisibility(visibility);
    }

    public void setShowTime(boolean show) {
        showSpecificTime(show);
    }

    /** Opens the wheels on the given time (start time when it doesn't parse), from the given text. */
    public void show(TextView anchor, String time) {
        this.anchor = anchor;
        if (anchor != null) {
            anchor.setEnabled(false);
        }
        try {
            selectedCalendar.setTime(FORMAT.parse(time.length() == 10 ? time + " 00:00" : time));
        } catch (ParseException | RuntimeException e) {
            selectedCalendar.setTime(startCalendar.getTime());
        }
        if (selectedCalendar.before(startCalendar) || selectedCalendar.after(endCalendar)) {
            selectedCalendar.setTime(startCalendar.getTime());
        }
        fill(yearList, startYear, endYear);
        fill(monthList, 1, 12);
        fill(dayList, 1, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        fill(hourList, 0, 23);
        fill(minuteList, 0, 59);
        yearPicker.setData(yearList);
        monthPicker.setData(monthList);
        dayPicker.setData(dayList);
        hourPicker.setData(hourList);
        minutePicker.setData(minuteList);
        yearPicker.setSelected(formatTimeUnit(selectedCalendar.get(Calendar.YEAR)));
        monthPicker.setSelected(formatTimeUnit(selectedCalendar.get(Calendar.MONTH) + 1));
        dayPicker.setSelected(formatTimeUnit(selectedCalendar.get(Calendar.DAY_OF_MONTH)));
        hourPicker.setSelected(formatTimeUnit(selectedCalendar.get(Calendar.HOUR_OF_DAY)));
        minutePicker.setSelected(formatTimeUnit(selectedCalendar.get(Calendar.MINUTE)));
        showSpecificTime(showTime);
        pickerDialog.show();
    }

    private void fill(ArrayList<String> list, int from, int to) {
        list.clear();
        for (int i = from; i <= to; i++) {
            list.add(formatTimeUnit(i));
        }
    }
}
