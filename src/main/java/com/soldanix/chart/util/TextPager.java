/*
 * Wraps a string into lines that fit maxWidth pixels and draws one page of them on a Canvas. reset
 * clears earlier lines, sets the paint size and colour, and calls wrapText, which measures each
 * character and also computes lineHeight and linesPerPage. draw renders up to linesPerPage lines
 * from firstLine, so it needs wrapText to have run first.
 */
package com.soldanix.chart.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Vector;

/**
 * 分页显示文字
 * 
 */
public class TextPager {

    private int left = 0;
    private int top = 0;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private int lineHeight = 0;
    private int linesPerPage = 0;
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int indent = 0;
    private int lineCount = 0;
    /**
     * Index of the first line draw renders; it starts at 0.
     */
    private int firstLine = 0;
    private int textSize = 0;
    private String text = "";
    private Vector lines = null;
    private Paint paint = null;

    /**
     * 构造函数
     * 
     * @param s
     *            显示文字
     * @param left
     *            渲染开始位置
     * @param top
     * @param maxWidth
     *            最大宽度
     * @param maxHeight
     *            最大高度
     * @param paddingLeft
     *            左边距
     * @param paddingTop
     *            上边距
     * @param indent
     *            首行缩进
     * @param textSize
     *            文字尺寸
     */
    public TextPager(String s, int left, int top, int maxWidth, int maxHeight,
            int paddingLeft, int paddingTop, int indent, int textSize) {
        this.paint = new Paint();
        this.lines = new Vector();

        this.text = s;
        this.left = left;
        this.top = top;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.indent = indent;
        this.textSize = textSize;
    }

    /**
     * 重置
     * */
    public void reset() {
        lines.clear();
        lineCount = 0;
        paint.setTextSize(textSize);
        paint.setColor(Color.BLUE);
        wrapText();
    }

    /**
     * 适合文字显示的宽带
     */
    public void wrapText() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // fm.top is negative, so descent - top is the full glyph height, plus 2 pixels of gap. A
        // 20-pixel line in a maxHeight of 100 gives 5 lines per page.
        lineHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);
        linesPerPage = maxHeight / lineHeight;

        int sumWidth = 0;
        int offset = 0;
        int strLength = text.length();
        for (int i = 0; i < strLength; i++) {
            char c = text.charAt(i);
            float[] d = new float[1];
            String s = String.valueOf(c);
            paint.getTextWidths(s, d);

            if (c == '\n') {
                lineCount += 1;
                lines.addElement(text.substring(offset, i));
                offset = i + 1;
                sumWidth = 0;
            } else {
                sumWidth += (int) Math.ceil(d[0]);
                // The i > offset test keeps at least one character on each line, so a glyph wider
                // than maxWidth still gets a line of its own.
                if (sumWidth > maxWidth && i > offset) {
                    lineCount += 1;
                    lines.addElement(text.substring(offset, i));
                    // 当前字符放到下一行重新计算
                    offset = i--;
                    sumWidth = 0;
                } else {
                    // The tail is added when the last character is reached outside a newline. A
                    // trailing newline therefore adds no empty line.
                    if (i == strLength - 1) {
                        lineCount += 1;
                        lines.addElement(text.substring(offset, strLength));
                    }
                }
            }
        }
    }

    /**
     * 在画布上渲染出文字
     * 
     * @param canvas
     *            需要渲染的画布
     */
    public void draw(Canvas canvas) {
        for (int row = 0, i = firstLine; i < lineCount; i++, row++) {
            if (row >= linesPerPage)
                break;
            // The y argument is the text baseline, so rows are placed lineHeight apart starting
            // with the baseline at top.
            canvas.drawText((String) lines.elementAt(i), left, top + lineHeight
                    * row, paint);
        }
    }
}
