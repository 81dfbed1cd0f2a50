package app.picker.widget.dialog;

import cn.qqtheme.framework.picker.DateTimePicker;

/** Stand-in for the date picker library's listener types, under the names the code gives them. */
public final class DatePickerDialog {
    private DatePickerDialog() {
    }

    public interface OnWheelListener extends DateTimePicker.OnWheelListener {
    }

    public interface DateTimePickListener extends DateTimePicker.OnYearMonthDayTimePickListener {
    }
}
