/*
 * Static helpers that each do one small step for callers: joining strings with + or a
 * StringBuilder, logging through android.util.Log, reading or writing TextView and EditText text,
 * small int and float formulas, and filling maps or a provider. The class has no fields, so calls
 * share no state. Many methods append to the caller's StringBuilder in place, so that builder
 * keeps the added text after the call. Argument order differs between methods, so go by each
 * signature rather than the parameter names.
 */
package app.helper;

import android.app.AlertDialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.drarenia.buy.view.CustomDatePicker;

import com.google.gson.JsonObject;

import base.data.convert.model.adapter.ClassAdapter;
import app.util.Md5Util;
import app.util.TimeUtils;
import app.util.UserApi;

import app.format.text.reader.TextIndexer;
import app.format.text.reader.TextIndexerAlt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.conscrypt.OpenSSLProvider;
import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

    /**
     * Appends the current time divided by offsetMs, then fmt, and stores the MD5 of the builder's
     * whole content in target under key. The division is long division, so 125_000 ms with
     * offsetMs 1000 gives 125. Anything already in the builder is part of the hashed text. An
     * offsetMs of zero throws ArithmeticException.
     */
    public static StringBuilder storeHashedTime(long offsetMs, StringBuilder builder, String fmt, HashMap target, String key) {
        builder.append(System.currentTimeMillis() / offsetMs);
        builder.append(fmt);
        target.put(key, Md5Util.md5(builder.toString()));
        return new StringBuilder();
    }

    /**
     * Gson's get returns null for a missing field, so toString then throws NullPointerException.
     * Otherwise the element is turned back into JSON text and passed to UserApi.parseJsonObject.
     */
    public static JsonObject parseJsonField(JsonObject jsonObject, String field) {
        return UserApi.parseJsonObject(jsonObject.get(field).toString());
    }

    /**
     * The TextView shows the builder's full content, not just prefix.
     */
    public static void appendAndSetText(StringBuilder builder, String prefix, TextView tv) {
        builder.append(prefix);
        tv.setText(builder.toString());
    }

    public static String appendClassName(Class clazz, StringBuilder builder) {
        builder.append(clazz.getName());
        return builder.toString();
    }

    public static String appendTimeAndString(StringBuilder builder, String suffix) {
        builder.append(System.currentTimeMillis());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Text made only of whitespace counts as not empty; getTrimmedText trims it.
     */
    public static boolean isEditTextEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    public static void setTextConcat(String prefix, String suffix, TextView tv) {
        tv.setText(prefix + suffix);
    }

    /**
     * The third argument is the log tag and tag + suffix is the message. logWarnConcat,
     * logInfoJson and logWarningConcat use the same order.
     */
    public static void logInfoConcat(String tag, String suffix, String message) {
        Log.i(message, tag + suffix);
    }

    /**
     * Adds the picker's formatTimeUnit output for category to list. It separately returns field +
     * value, so 5 and 1 give 6.
     */
    public static int addPickerDate(CustomDatePicker picker, int category, ArrayList list, int field, int value) {
        list.add(picker.formatTimeUnit(category));
        return field + value;
    }

    /**
     * The context comes from viewGroup, while parent and b control the layout params and
     * attachment. When b is true, inflate returns parent instead of the new view.
     */
    public static View inflateView(ViewGroup viewGroup, int layoutId, ViewGroup parent, boolean b) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, parent, b);
    }

    public static void logInfoJson(String tag, JsonObject jsonObject, String message) {
        Log.i(message, tag + jsonObject);
    }

    /**
     * A missing field throws NullPointerException. The comparison is exact and case-sensitive.
     */
    public static boolean jsonFieldEquals(JsonObject jsonObject, String field, String expected) {
        return jsonObject.get(field).getAsString().equals(expected);
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void logWarnConcat(String suffix, String tag, String message) {
        Log.w(message, suffix + tag);
    }

    public static ArrayList createList() {
        new ArrayList();
        return new ArrayList();
    }

    /**
     * Reads the char at index a + b + c, so 2, 3 and 4 read index 9. The sum is int and wraps on
     * overflow.
     */
    public static char readCharFromAltIndexer(int a, int b, int c, TextIndexerAlt src) {
        return src.charAt(a + b + c);
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The string form of a Class puts "class " or "interface " before the name, unlike
     * appendClassName, which appends getName only.
     */
    public static String concatClass(String prefix, Class clazz) {
        return prefix + clazz;
    }

    public static StringBuilder newBuilderWith(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * Integer division truncates toward zero before b is added: (10 - 4) / 4 + 1 gives 2. An a of
     * zero throws ArithmeticException.
     */
    public static int divideAndOffset(int dividend, int divisor, int a, int b) {
        return (dividend - divisor) / a + b;
    }

    public static int computeLinear(int scale, int multiplier, int offsetA, int offsetB) {
        return scale * multiplier + offsetA + offsetB;
    }

    public static int linearCombine(int scale, int difference, int a, int b) {
        return (scale - difference) * a + b;
    }

    /**
     * Using the text length as the index puts the cursor after the last character, or at 0 when
     * the text is empty.
     */
    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static String concatStringInt(String s, int i) {
        return s + i;
    }

    /**
     * If k1 equals k2, the second put replaces the first value and the map holds one entry.
     */
    public static HashMap createMapPair(String k1, String v1, String k2, String v2) {
        HashMap map = new HashMap();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static String concatMixedFour(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String concatMixedFive(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static StringBuilder newBuilderTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Each part is converted to a string, so a missing adapter or layout manager shows as "null".
     */
    public static String appendRecyclerText(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    public static void logWarningConcat(String tag, int value, String message) {
        Log.w(message, tag + value);
    }

    /**
     * Sets the content layout first, then the size and gravity. It returns the same window so the
     * caller can adjust it further. Width and height take pixels or ViewGroup.LayoutParams
     * constants.
     */
    public static Window configureDialogWindow(AlertDialog dialog, int layoutId, int width, int height, int gravity) {
        Window window = dialog.getWindow();
        window.setContentView(layoutId);
        window.setLayout(width, height);
        window.setGravity(gravity);
        return window;
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concatFile(String prefix, File file) {
        return prefix + file;
    }

    /**
     * intValue truncates toward zero, so 3.9 gives "3" and -3.9 gives "-3". A null value throws
     * NullPointerException when unboxed.
     */
    public static void setTextFromDouble(Double value, StringBuilder builder, CharSequence suffix, EditText editText) {
        builder.append(value.intValue());
        builder.append(suffix);
        editText.setText(builder.toString());
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static boolean textContains(TextView tv, String keyword) {
        return tv.getText().toString().contains(keyword);
    }

    public static char readCharFromIndexer(int a, int b, int c, TextIndexer src) {
        return src.charAt(a + b + c);
    }

    public static void logDebugConcat(String message, String prefix, String tag) {
        Log.d(tag, message + prefix);
    }

    /**
     * Each value goes under the key one position after it: k1 gets i, k3 gets v2, k4 gets v3 and
     * k5 gets v4. A repeated key keeps only the last value put.
     */
    public static void putFourIntEntries(int i, HashMap map, String k1, int v2, String k3, int v3, String k4, int v4, String k5) {
        map.put(k1, i);
        map.put(k3, v2);
        map.put(k4, v3);
        map.put(k5, v4);
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * The text size is density times scaledPx, so 2.0 and 14 give 28 pixels.
     */
    public static Paint setPaintSize(float density, float scaledPx, Paint paint) {
        paint.setTextSize(density * scaledPx);
        return new Paint();
    }

    public static StringBuilder putTwoProviderPairs(OpenSSLProvider provider, String k1, String v1, String k2, String v2) {
        provider.put(k1, v1);
        provider.put(k2, v2);
        return new StringBuilder();
    }

    public static void appendCharSeparated(StringBuilder builder, String first, char sep, String second) {
        builder.append(first);
        builder.append(sep);
        builder.append(second);
    }

    public static boolean editTextEquals(EditText editText, String expected) {
        return editText.getText().toString().equals(expected);
    }

    /**
     * With a = 10, b = 4, t = 0.5 and offset = 1 the result is 4.0.
     */
    public static float lerpFloat(float a, float b, float t, float offset) {
        return (a - b) * t + offset;
    }

    /**
     * end is exclusive, so ("abcdef", 1, 3) appends "bc". Indexes out of range, or start greater
     * than end, throw StringIndexOutOfBoundsException.
     */
    public static void appendSubstring(String text, int start, int end, StringBuilder builder, String suffix) {
        builder.append(text.substring(start, end));
        builder.append(suffix);
    }

    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    public static String concatQuint(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static StringBuilder buildMixedFive(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * After value is appended, the builder's whole content goes to
     * TimeUtils.parseDateTimeMinuteToSeconds and that result is returned. The builder keeps the
     * appended number.
     */
    public static String appendAndEncode(StringBuilder builder, int value) {
        builder.append(value);
        return TimeUtils.parseDateTimeMinuteToSeconds(builder.toString());
    }

    public static void appendMixedFour(StringBuilder builder, int v1, String s1, int v2, String s2) {
        builder.append(v1);
        builder.append(s1);
        builder.append(v2);
        builder.append(s2);
    }

    public static void appendAndLogInfo(StringBuilder builder, String suffix, String tag) {
        builder.append(suffix);
        Log.i(tag, builder.toString());
    }

    public static void appendAndLogWarn(StringBuilder builder, String suffix, String tag) {
        builder.append(suffix);
        Log.w(tag, builder.toString());
    }

    /**
     * The hashCode of "a" is 97, so ("a", 3, 2) gives 200. Both the sum and the product wrap on
     * int overflow.
     */
    public static int hashTimesInt(String text, int i, int i2) {
        return (text.hashCode() + i) * i2;
    }

    public static boolean concatEquals(String a, String b, String expected) {
        return expected.equals(a + b);
    }

    public static StringBuilder buildStringIntString(String s1, int i, String s2) {
        return new StringBuilder().append(s1).append(i).append(s2);
    }

    public static void putTextIntoMap(EditText editText, HashMap map, String key) {
        map.put(key, editText.getText().toString());
    }

    /** Logs a page's JavaScript dialog under tag and lets the page go on. */
    public static void logAndConfirm(String label, String text, String tag, android.webkit.JsResult result) {
        android.util.Log.i(tag, label + text);
        result.confirm();
    }

    public static StringBuilder buildStringLongString(String a, long l, String b) {
        return new StringBuilder().append(a).append(l).append(b);
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderQuad(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static String concatLongString(String a, long l, String b) {
        return a + l + b;
    }

    public static String concatQuad(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Logs with tag as the log tag, then confirms, so the page's JavaScript dialog resolves as
     * accepted.
     */
    public static void logDebugAndConfirm(String message, String prefix, String tag, JsResult result) {
        Log.d(tag, message + prefix);
        result.confirm();
    }

    /**
     * The builder's whole content, not only first and second, is stored under key in the
     * provider's property table.
     */
    public static void appendAndPutProvider(StringBuilder builder, String first, String second, OpenSSLProvider provider, String key) {
        builder.append(first);
        builder.append(second);
        provider.put(key, builder.toString());
    }

    public static void appendAllToBuffer(StringBuffer buffer, String a, String b, String c, String d) {
        buffer.append(a);
        buffer.append(b);
        buffer.append(c);
        buffer.append(d);
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * The parser's current position text comes before suffix.
     */
    public static String appendParserPositionAndString(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatStringIntString(String prefix, int num, String suffix) {
        return prefix + num + suffix;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    // Only the second color lookup is returned; the first result is discarded.
    public static int readColors(String darkDefault, TypedArray arr, int idxDark, String lightDefault, int idxLight) {
        arr.getColor(idxDark, Color.parseColor(darkDefault));
        return arr.getColor(idxLight, Color.parseColor(lightDefault));
    }

    /**
     * An adapter already mapped to key is replaced.
     */
    public static void putAdapterForClass(Class adapterType, Map map, Class key) {
        map.put(key, new ClassAdapter(adapterType));
    }

}
