/*
 * Holds one process-wide static flag, enabled, which starts false.
 */
package app.util;

public class AppFlags {
    public static boolean enabled;
}
