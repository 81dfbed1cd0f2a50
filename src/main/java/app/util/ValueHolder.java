/*
 * Shared mutable static string slot, starting empty, with no synchronization around it.
 */
package app.util;

public class ValueHolder {
    public static String value = "";
}
