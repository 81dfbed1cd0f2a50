package app.calendar;

/** A month view's taps: a day of its month, or a day shown from the month before or after. */
public interface OnDateClickListener {
    void onDateClick(int year, int month, int day);

    void onPreviousMonthClick(int year, int month, int day);

    void onNextMonthClick(int year, int month, int day);
}
