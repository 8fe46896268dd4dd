package com.soldanix.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/** TextView with a measure of how tall given text would be at a given width. */
public class AlxTextView extends TextView {

	public AlxTextView(Context context) {
		super(context);
	}

	public AlxTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Lays out text in the view's paint at width px. Returns {height of the first maxLines lines, full
	 * height}; the first is -1 when the text fits within maxLines.
	 */
	public static int[] measureTextViewHeight(TextView view, String text, int width, int maxLines) {
		StaticLayout layout = new StaticLayout(text == null ? "" : text, view.getPaint(), Math.max(1, width),
				Layout.Alignment.ALIGN_NORMAL, view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), false);
		int full = layout.getHeight();
		if (layout.getLineCount() <= maxLines) {
			return new int[] { -1, full };
		}
		return new int[] { layout.getLineTop(maxLines), full };
	}
}
