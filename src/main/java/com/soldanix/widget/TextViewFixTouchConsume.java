/*
 * Handles touches itself only when the text is Spanned and laid out. A down or up event is mapped
 * to a character offset, and if a ClickableSpan covers that offset the event is consumed: down
 * selects the span's range and up calls its onClick. Any other touch on spanned text returns false
 * so the parent gets it, while plain text falls back to TextView.
 */
package com.soldanix.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView with clickable spans that consumes a touch only when it lands on a span, so a list row
 * holding it still gets its own clicks elsewhere.
 */
public class TextViewFixTouchConsume extends TextView {

	public TextViewFixTouchConsume(Context context) {
		super(context);
	}

	public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CharSequence text = getText();
		Layout layout = getLayout();
		if (text instanceof Spanned && layout != null) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
				// Maps view coordinates to layout coordinates: a touch at x 50 with left padding
				// 10 and no scroll reads as 40 in the layout.
				int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
				int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);
				// Only the first span found at the offset is used.
				ClickableSpan[] links = ((Spanned) text).getSpans(off, off, ClickableSpan.class);
				if (links.length > 0) {
					if (action == MotionEvent.ACTION_UP) {
						links[0].onClick(this);
					} else if (text instanceof Spannable) {
						android.text.Selection.setSelection((Spannable) text,
								((Spanned) text).getSpanStart(links[0]), ((Spanned) text).getSpanEnd(links[0]));
					}
					return true;
				}
			}
			// Moves and touches that miss a span return false, so the row under the view handles
			// them.
			return false;
		}
		return super.onTouchEvent(event);
	}
}
