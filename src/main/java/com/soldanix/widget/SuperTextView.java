package com.soldanix.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** TextView drawn on a rounded, stroked background whose stroke colour callers change. */
public class SuperTextView extends TextView {

	private final GradientDrawable shape = new GradientDrawable();
	private int strokeWidth;

	public SuperTextView(Context context) {
		this(context, null);
	}

	public SuperTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		strokeWidth = Math.max(1, (int) density);
		shape.setCornerRadius(4 * density);
		shape.setColor(0);
		shape.setStroke(strokeWidth, getCurrentTextColor());
		if (getBackground() == null) {
			setBackgroundDrawable(shape);
		}
	}

	/** Shows the drawable at the text's right end (e.g. a drop-down arrow). */
	public void setDrawable(android.graphics.drawable.Drawable drawable) {
		setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
	}

	public void setStrokeColor(int color) {
		shape.setStroke(strokeWidth, color);
		setBackgroundDrawable(shape);
	}
}
