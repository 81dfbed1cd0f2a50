/*
 * Draws a TextView's text itself with full justification, reusing the line breaks of the
 * TextView's own layout. Every line that is not the last, not empty and not ending in a newline is
 * drawn character by character, with an equal extra gap so it spans the measured width; other
 * lines are drawn unchanged. super.onDraw is not called, so this is the only text drawn.
 */
package cn.drarenia.buy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {
    public int viewWidth;
    public int baseline;
    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @SuppressLint("NewApi") @Override
    public void onDraw(Canvas canvas) {

        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();

        String text = getText().toString();
        baseline = 0;
        baseline += getTextSize();

        int textAlignStart = 0;
        Layout layout = getLayout();
        // Before the first layout there are no line breaks, so nothing is drawn.
        if (layout == null) {
            return;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int textHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent));
        // Baseline step per line: an ascent of -40 and a descent of 10 give a text height of 50,
        // and a multiplier of 1.2 with no add gives 60px.
        int lineSpace = (int) (layout.getSpacingMultiplier() * textHeight + layout.getSpacingAdd());
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());


            boolean needScale = i < layout.getLineCount() - 1
                    && ((line != null && line.length() != 0) && line.charAt(line.length() - 1) != '\n');
            if (needScale) {
                float x = textAlignStart;
                if (startsWithSpaces(line)) { // 如果以空格开头，则让其顶格
                    canvas.drawText(" ", x, baseline, getPaint());
                    x += StaticLayout.getDesiredWidth(" ", getPaint());// 如果考虑中英文混编（即考虑西文字符的宽度），此处应考虑更换Layout.getDesiredWidth，以便能计算西文字符的宽度
                    line = line.substring(2);
                }
                // Leftover width shared by the gaps between characters: a 300px view with a 280px
                // line of 11 characters adds 20 / 10 = 2px after each.
                float d = (viewWidth - width) / (line.length() - 1);
                int start = 0;
                float wordWidth;
                String word;

                /* 考虑段落开头的全角空格缩进 */
                if (line.length() > 2 && line.charAt(0) == '　' && line.charAt(1) == '　') {
                    word = line.substring(0, 2);
                    wordWidth = StaticLayout.getDesiredWidth(word, getPaint());
                    canvas.drawText(word, x, baseline, getPaint());
                    x += wordWidth;
                    start = 2;
                }
                for (int j = start; j < line.length(); j++) {
                    word = String.valueOf(line.charAt(j));
                    wordWidth = StaticLayout.getDesiredWidth(word, getPaint());
                    canvas.drawText(word, x, baseline, getPaint());
                    x += wordWidth + d;
                }
            } else { // 最后落单的也行或单行也行，总之不用居中布局
                canvas.drawText(line, textAlignStart, baseline, paint);
            }
            baseline += lineSpace;
        }
    }
    /**
     * Lines of three characters or fewer never count, even when they begin with two spaces.
     */
    public final boolean startsWithSpaces(String line) {
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }
}
