/*
 * Formats and checks dates with one shared SimpleDateFormat using "yyyy-MM-dd HH:mm".
 * normalizeDate parses input with that pattern. currentDateTime builds a UTC timestamp string and
 * parses it as a check. Both return null when parsing fails.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtil {

    public static DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static String normalizeDate(String  dateStr) {
        try {
            // The return value is Date.toString(), not the input pattern, so valid input comes
            // back in the default Date text form.
            String dd = format.parse(dateStr).toString();
            return dd;
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String currentDateTime() {
        StringBuffer time = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        // Subtracting the zone and DST offsets makes the local calendar fields read UTC; an 8-hour
        // zone offset with no DST takes off 28,800,000 ms.
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset) );
        // 获得年份
        int year = calendar.get(Calendar.YEAR);
        // 获得月份
        int month = calendar.get(Calendar.MONTH)+1;
        // 获得日份
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // 获得小时
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // 获得分钟
        int min = calendar.get(Calendar.MINUTE);
        // Fields are appended without zero padding, so 9 hours 5 minutes becomes "9:5"; the parse
        // below accepts such values.
        time.append(year);
        time.append("-");
        time.append(month);
        time.append("-");
        time.append(day);
        time.append(" ");
        time.append(hour);
        time.append(":");
        time.append(min);
        try {
            format.parse(time.toString());
            return time.toString();
        } catch (android.net.ParseException e) {
                e.printStackTrace();
        } catch (java.text.ParseException e) {
                e.printStackTrace();
        }
        return null;
    }
}
