/*
 * Supplies calendar arithmetic and per-month day data for a month grid of at most six weeks.
 * Static helpers take zero-based months and Calendar's Sunday-first weekdays. The day count, first
 * weekday, row count and a date's row drive the grid layout, and getHolidayName labels fixed-date
 * festivals. A lazily built singleton loads monthData from a JSON asset once. The instance getters
 * read that shared instance, so getInstance must run first.
 */
package app.calendar;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HolidayManager {
    public static HolidayManager instance;
    /**
     * Filled only by loadHolidays, keyed in monthKey's form.
     */
    public Map<String, int[]> monthData = new HashMap();
    /**
     * Day-number lists per month key; within this class they start empty and grow only through the
     * lists the getters return.
     */
    public Map<String, List<Integer>> holidays = new HashMap();
    public Map<String, List<Integer>> workdays = new HashMap();
    public Map<String, List<Integer>> restDays = new HashMap();
    public Map<String, List<Integer>> lunarDays = new HashMap();
    public Map<String, List<Integer>> weekendDays = new HashMap();
    public Map<String, List<Integer>> extraDays = new HashMap();

    /**
     * The month is zero-based, so the switch adds one, and a month outside 0..11 gives -1. By the
     * leap rule, 2024 and 2000 give 29 and 1900 gives 28.
     */
    public static int getDaysInMonth(int year, int month) {
        switch (month + 1) {
            default:
                return -1;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return year % 4 == 0 && year % 100 != 0 || year % 400 == 0 ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
        }
    }

    /**
     * The result runs from 1 (Sunday) to 7 (Saturday).
     */
    public static int getFirstDayOfWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Returns an empty string when no fixed-date festival matches the zero-based month and day.
     */
    public static String getHolidayName(int year, int month, int day) {
        String holidayName = "";
        if (month == 0 && day == 1) {
            holidayName = "元旦";
        } else if (month == 1 && day == 14) {
            holidayName = "情人节";
        } else if (month == 2 && day == 8) {
            holidayName = "妇女节";
        } else if (month == 2 && day == 12) {
            holidayName = "植树节";
        } else if (month == 3) {
            if (day != 1) {
                if (day >= 4 && day <= 6) {
                    // The date is int(Y * 0.2422 + C - Y / 4), with Y the years past 1900 or 2000
                    // and Y / 4 in integer division. For 2024 this is 5.81 + 4.81 - 6 = 4.62, so
                    // only April 4 matches.
                    if (year <= 1999) {
                        year = year - 1900;
                        return (int) ((double) year * 0.2422 + 5.59 - year / 4) == day ? "清明节" : holidayName;
                    } else {
                        year = year - 2000;
                        return (int) ((double) year * 0.2422 + 4.81 - year / 4) == day ? "清明节" : holidayName;
                    }
                }
            } else {
                holidayName = "愚人节";
            }
        } else if (month == 4 && day == 1) {
            holidayName = "劳动节";
        } else if (month == 4 && day == 4) {
            holidayName = "青年节";
        } else if (month == 4 && day == 12) {
            holidayName = "护士节";
        } else if (month == 5 && day == 1) {
            holidayName = "儿童节";
        } else if (month == 6 && day == 1) {
            holidayName = "建党节";
        } else if (month == 7 && day == 1) {
            holidayName = "建军节";
        } else if (month == 8 && day == 10) {
            holidayName = "教师节";
        } else if (month == 9 && day == 1) {
            holidayName = "国庆节";
        } else if (month == 10 && day == 11) {
            holidayName = "光棍节";
        } else if (month == 11 && day == 25) {
            holidayName = "圣诞节";
        }
        return holidayName;
    }

    public static synchronized HolidayManager getInstance(Context context) {
        if (instance == null) {
            instance = new HolidayManager();
            instance.loadHolidays(context);
        }
        return instance;
    }

    /**
     * There is no separator, so 2024 with month 0 gives "20240".
     */
    public static String monthKey(int year, int month) {
        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(year);
        builder.append(month);
        return builder.toString();
    }

    /**
     * Rows are ceil((days + firstDayOfWeek - 1) / 7). A 31-day month starting on Saturday (7)
     * needs 37 cells, which is 5 full rows plus 2, so 6 rows.
     */
    public static int getWeekCountOfMonth(int year, int month) {
        int daysInMonth = getDaysInMonth(year, month);
        int firstDayOfWeek = getFirstDayOfWeek(year, month);
        int rows = (daysInMonth + firstDayOfWeek) - 1;
        int remainder = rows % 7;
        rows /= 7;
        if (remainder != 0) {
            rows += 1;
        }
        return rows;
    }

    /**
     * Returns the date's zero-based row in the grid; the year and month parameters are reused for
     * the weekday and the adjusted day.
     */
    public static int getWeekOfDate(int year, int month, int day) {
        int firstDayOfWeek = getFirstDayOfWeek(year, month);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        year = calendar.get(Calendar.DAY_OF_WEEK);
        month = day;
        // A Saturday sits in the last column, where day + firstDayOfWeek - 1 is a multiple of 7
        // and would round into the next row. With the 1st on a Sunday, Saturday the 7th gives (6 +
        // 0) / 7 = 0.
        if (year == 7) {
            month = day - 1;
        }
        return (month + firstDayOfWeek - 1) / 7;
    }

    /**
     * Falls back to a fresh zeroed 42-cell grid (6 rows of 7) that is not stored.
     */
    public int[] getMonthData(int year, int month) {
        if (instance.monthData != null) {
            int[] arr = instance.monthData.get("" + year + month);
            if (arr != null) {
                return arr;
            }
        }
        return new int[42];
    }

    /**
     * Stores a new empty list on first access, so days added to the returned list persist for that
     * month; the getters below work the same way on their own maps.
     */
    public List<Integer> getWorkdayList(int year, int month) {
        String key = monthKey(year, month);
        List<Integer> workDays = instance.workdays.get(key);
        if (workDays == null) {
            workDays = new ArrayList<Integer>();
            instance.workdays.put(key, workDays);
        }
        return workDays;
    }

    public List<Integer> getRestDayList(int year, int month) {
        String str = monthKey(year, month);
        List<Integer> restDays = instance.restDays.get(str);
        if (restDays == null) {
            restDays = new ArrayList<Integer>();
            instance.restDays.put(str, restDays);
        }
        return restDays;
    }

    public List<Integer> getHolidayList(int year, int month) {
        String str = monthKey(year, month);
        List<Integer> holidays = instance.holidays.get(str);
        if (holidays == null) {
            holidays = new ArrayList<Integer>();
            instance.holidays.put(str, holidays);
        }
        return holidays;
    }

    public List<Integer> getWeekendDayList(int year, int month) {
        String str = monthKey(year, month);
        List<Integer> weekendDays = instance.weekendDays.get(str);
        if (weekendDays == null) {
            weekendDays = new ArrayList<Integer>();
            instance.weekendDays.put(str, weekendDays);
        }
        return weekendDays;
    }

    public List<Integer> getLunarDayList(int year, int month) {
        String str = monthKey(year, month);
        List<Integer> lunarDays = instance.lunarDays.get(str);
        if (lunarDays == null) {
            lunarDays = new ArrayList<Integer>();
            instance.lunarDays.put(str, lunarDays);
        }
        return lunarDays;
    }

    /**
     * Reads the asset byte by byte into memory and decodes it with the platform default charset.
     * Gson then parses it into a map from month key to int array, which replaces monthData. On
     * IOException the trace is printed and monthData keeps its value, which is empty on first
     * load.
     */
    public final void loadHolidays(Context context) {
        try (InputStream input = context.getAssets().open("holiday.json")) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            for (; ; ) {
                int i = input.read();
                if (i == -1) {
                    break;
                }
                output.write(i);
            }
            monthData = (Map) new Gson().fromJson(output.toString(), new TypeToken<Map<String, int[]>>() {
            }.getType());
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
