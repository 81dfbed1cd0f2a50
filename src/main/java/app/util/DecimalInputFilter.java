/*
 * Input filter for a decimal number field that allows at most decimalDigits digits after the
 * point. It first lets DigitsKeyListener strip characters that are not allowed, then checks the
 * edit against the current text. A leading point becomes "0.", a lone "0" accepts only a point
 * after it, and an edit that would exceed the decimal limit is rejected by returning an empty
 * string.
 */
package app.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class DecimalInputFilter extends DigitsKeyListener {
    /**
     * Read on every filter call, so a caller may change it after construction.
     */
    public int decimalDigits = 2;

    public DecimalInputFilter() {
        // Unsigned, with decimal allowed: only digits and a decimal point pass the parent filter.
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The parent returns null when it accepts the input unchanged, otherwise a trimmed
        // replacement; the range is then moved onto that replacement.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // 去掉限制数字之外的
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        // 最终需要设置的值
        CharSequence result = "";
        int safeLen = end - start;
        if (safeLen == 0) {
            // 可以删除
            result = source;
            return result;
        }
        if (source.toString().equals(".") && dstart == 0) {
            // 第一位是.则自动补0
            return "0.";
        }
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            // 第一位是0，第二位必须是.
            return result;
        }
        // 判断小数点后只能输入decimalDigits位数字
        int destLen = dest.length();
        // 查找光标前的小数点位置
        int dotPos = -1;
        // Only characters before the cursor are scanned, so a point after the insertion spot is
        // not found and the edit is checked as if it were on the integer side.
        for (int i = 0; i < dstart; i++) {
            char c = dest.charAt(i);
            if (c == '.') {
                dotPos = i;
                break;
            }
        }
        if (dotPos >= 0) {
            // Digits after the point count as destLen - dotPos - 1, minus the replaced characters,
            // plus the new characters. For
            // "1.2", typing "3" gives 1 + 1 = 2, which is allowed. One more digit makes 3, which
            // is rejected.
            if (destLen - (dend - dstart) - dotPos - 1 + safeLen > decimalDigits) {
                // 小数部分超过decimalDigits位置
                result = "";
                return result;
            }
        } else {
            // 如果新输入的含有小数点.则判断小数点后的字数是否符合要求
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == '.') {
                    int v = (end - i - 1) + (destLen - dend);
                    if (v > decimalDigits) {
                        result = "";
                        return result;
                    }
                    break;
                }
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
