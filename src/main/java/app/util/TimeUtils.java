/*
 * Static helpers that convert formatted date strings to second-based timestamps and back, check
 * numeric strings, block copy and paste on an EditText, and start the promotion countdown. The
 * countdown uses the static countdownTimer, which CountdownUpdater cancels when time runs out.
 * startCountdown cancels any earlier timer first, so only one countdown runs at a time. Timestamp
 * strings passed to the format methods are in seconds and are multiplied by 1000 before
 * formatting.
 */
package app.util;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.regex.Pattern;

public class TimeUtils {
    /**
     * Each thread gets its own SimpleDateFormat, because that class keeps parse state and is not
     * thread-safe.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal() {
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal() {
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 正则表达式：数字
     */
    private static final String REGEX_NUM = "^[-\\+]?[.\\d]*$";

    /**
     * 正则表达式
     */
    public static Pattern numberPattern = Pattern.compile(REGEX_NUM);

    /**
     * Set by startCountdown, and cancelled both there and by CountdownUpdater when the countdown
     * ends.
     */
    public static Timer countdownTimer;

    private static final ThreadLocal<SimpleDateFormat> dateFormaterMonth = new ThreadLocal<SimpleDateFormat>();

    /**
     * 将yyyy-MM-dd HH:mm:ss格式的时间转为时间戳
     *
     * @param time 时间
     */
    public static String parseDateTimeToSeconds(String time) {
        String timestamp = null;
        // Parsing uses the device's default time zone, so the same string gives different
        // timestamps on devices in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);// 这里的格式可以设置成自己需要的就可以了
        try {
            timestamp = String.valueOf(sdf.parse(time).getTime());// 毫秒级
            // Divides the millisecond value by 1000, i.e. whole seconds:
            // "1234567890123" becomes "1234567890". Any parse failure, including null input,
            // returns null.
            timestamp = String.valueOf(Long.parseLong(timestamp) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            timestamp = null;
        }
        return timestamp;
    }

    /**
     * 将yyyy-MM-dd HH:mm格式的时间转为时间戳
     *
     * @param time 时间
     */
    public static String parseDateTimeMinuteToSeconds(String time) {
        String timestamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);// 这里的格式可以设置成自己需要的就可以了
        try {
            timestamp = String.valueOf(sdf.parse(time).getTime());// 毫秒级
            // Keeps the first ten digits of the millisecond value, which equals dividing by 1000
            // for 13-digit values: "1234567890123" becomes "1234567890". A value shorter than ten
            // digits makes substring throw, and the method then returns null.
            timestamp = timestamp.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
            timestamp = null;
        }
        return timestamp;
    }

    /**
     * Formats a seconds timestamp as yyyy.MM.dd in the device time zone. Null or empty input gives
     * an empty string, and non-numeric input throws NumberFormatException.
     */
    public static String formatDotDate(String ms) {
        if (ms == null) {
            return "";
        }
        if (ms.isEmpty()) return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        long msl = Long.valueOf(ms);
        return format.format(new Date(msl * 1000L));
    }


    /**
     * 禁用粘贴功能，长按和点击都不行
     */
    public static void disableEditTextMenu(final EditText editText) {
        if (editText == null) {
            return;
        }
        try {
            editText.setOnLongClickListener(new View.OnLongClickListener() {//长按时不会弹出粘贴的toast
                public boolean onLongClick(View arg0) {
                    return true;
                }
            });
            editText.setLongClickable(false);

            // 点击时让EditText的cursor不显示和获取焦点
            editText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Reflection turns off the private insertion and
                    // selection handles. Where these fields don't exist, the exception is only
                    // printed.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        try {
                            Field f = TextView.class.getDeclaredField("mEditor");
                            f.setAccessible(true);
                            Object mEditor = f.get(editText);
                            Field fc = Class.forName("android.widget.Editor").getDeclaredField("mInsertionControllerEnabled");
                            fc.setAccessible(true);
                            fc.set(mEditor, false);
                            Field fs = Class.forName("android.widget.Editor").getDeclaredField("mSelectionControllerEnabled");
                            fs.setAccessible(true);
                            fs.set(mEditor, false);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Returning false lets the EditText still handle the touch, so it can take
                    // focus and receive typing.
                    return false;
                }
            });
            // Because onCreateActionMode returns false, the cut, copy and paste action mode never
            // starts when text is selected.
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode actionMode) {
                }

                public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断字符串是否是数字
     */
    public static boolean isNumeric(String str) {
        // The pattern accepts an optional sign followed by any digits and dots. So "-1.5" returns
        // true, as do "1.2.3", "." and a lone "+". Null or empty input returns false.
        if (str == null || "".equals(str)) {
            return false;
        } else if (numberPattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static void startCountdown(AdvancedPlayActivity2 activity, long millis, LinearLayout countdown,
                                      Button promoteButton, String promoteTag, String promoteId) {
        long[] countdownArray = new long[]{millis};
        // The old timer is cancelled first so that two countdowns never update the same views.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // A delay of 0 and a period of 1000 make the first tick run at once. Each tick subtracts a
        // second first, so millis of 65000 first shows 00:01:03.
        countdownTimer.schedule(new CountdownTask(
                activity, countdownArray, countdown, promoteTag, promoteButton, promoteId),
                0, 1000);
    }

    public static String formatDate(String ms) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Unlike formatDateTime, there is no null or empty check here, so such input makes
        // Long.valueOf throw NumberFormatException. The date uses the device time zone.
        long msl = Long.valueOf(ms);
        return format.format(new Date(msl * 1000L));
    }

    public static String formatDateTime(String ms) {
        if (ms == null) {
            return "";
        }
        if (ms.isEmpty()) return "";
        // Uses the device time zone, so "0" formats as 1970-01-01 00:00:00 only where the zone is
        // UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long msl = Long.valueOf(ms);
        return format.format(new Date(msl * 1000L));
    }


    /**
     * Always uses GMT+8 whatever the device zone, so "0" gives 1970-01-01 08:00:00. Empty input
     * returns a single space, and null makes isEmpty throw.
     */
    public static String formatDateTimeGmt8(String ms) {
        if (ms.isEmpty()) return " ";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long msl = Long.valueOf(ms);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(msl * 1000L));
    }
}
