package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;

/** The launch's time-sync request sends TimeUtil's UTC clock reading as its "timezone" field. */
public class TimeUtilTest {

  @Test
  public void currentDateTimeReadsTheClockAsUtcWithoutPadding() {
    TimeZone saved = TimeZone.getDefault();
    try {
      TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
      Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      String now = TimeUtil.currentDateTime();
      String expected = utc.get(Calendar.YEAR) + "-" + (utc.get(Calendar.MONTH) + 1) + "-"
          + utc.get(Calendar.DAY_OF_MONTH) + " " + utc.get(Calendar.HOUR_OF_DAY) + ":";
      assertTrue(now + " should start with " + expected, now.startsWith(expected));
    } finally {
      TimeZone.setDefault(saved);
    }
  }

  @Test
  public void normalizeDateRefusesTextOutsideThePattern() {
    assertNull(TimeUtil.normalizeDate("16/12/2026"));
    assertEquals(TimeUtil.normalizeDate("2026-12-16 01:08"), TimeUtil.normalizeDate("2026-12-16 1:8"));
  }
}
