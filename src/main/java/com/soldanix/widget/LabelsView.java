/*
 * Lays out the TextViews made by setLabels in rows, moving a label to the next row when it would
 * pass the right padding. onMeasure and onLayout apply the same wrapping rule, the first to size
 * the group and the second to place the children, so a change to one must be mirrored in the
 * other. Both leave a 6 dp gap between labels and between rows.
 */
package com.soldanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/** Wrapping row of text labels: labels fill a line left to right and go on in the next line. */
public class LabelsView extends android.view.ViewGroup {

	public LabelsView(Context context) {
		super(context);
	}

	public LabelsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLabels(ArrayList<String> labels) {
		removeAllViews();
		// The padding is 6 dp across and 3 dp down. Old labels are removed first, and the addView
		// calls request the new layout.
		int pad = (int) (6 * getResources().getDisplayMetrics().density);
		for (String label : labels) {
			TextView tv = new TextView(getContext());
			tv.setText(label);
			tv.setPadding(pad, pad / 2, pad, pad / 2);
			addView(tv);
		}
	}

	private int gap() {
		return (int) (6 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit, every label fits on one row.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			maxWidth = Integer.MAX_VALUE;
		}
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// A label never wraps when it is first on its row, so one wider than the view gets a
			// row of its own.
			if (x + w + getPaddingRight() > maxWidth && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += lineHeight + gap();
				lineHeight = 0;
			}
			x += w + gap();
			// x already includes the trailing gap, so widest counts one gap past the last label.
			// For example, labels 40 and 50 px wide with a 12 px gap and no padding give a widest
			// value of 114.
			widest = Math.max(widest, x);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		// EXACTLY keeps the given width; otherwise the width is the widest row plus the right
		// padding, capped at the available width.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
				: Math.min(widest + getPaddingRight(), maxWidth);
		// The height is the last row's top plus its tallest label and the bottom padding, and
		// resolveSize then applies the parent's limit.
		setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Wraps against the width actually laid out, so when it matches the measured width, labels
		// land exactly where onMeasure counted them.
		int maxWidth = r - l;
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			if (x + w + getPaddingRight() > maxWidth && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += lineHeight + gap();
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + gap();
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
