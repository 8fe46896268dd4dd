/*
 * Reserves one pixel after each item: below it in a vertical list, to its right otherwise. onDraw
 * paints a light grey rectangle into that space for every child on screen. Orientation is compared
 * only with LinearLayoutManager.VERTICAL, so any other value is treated as horizontal.
 */
package com.soldanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** One-pixel divider line between the items of a list laid out in the given orientation. */
public class RecyclerDecoration extends RecyclerView.ItemDecoration {

	private final int orientation;
	private final Paint paint = new Paint();
	private final int size = 1;

	public RecyclerDecoration(Context context, int orientation) {
		this.orientation = orientation;
		paint.setColor(0xFFE5E5E5);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			// Every item gets the gap, the last one included.
			outRect.set(0, 0, 0, size);
		} else {
			outRect.set(0, 0, size, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (orientation == LinearLayoutManager.VERTICAL) {
				// Spans the parent's width inside its padding, starting at the child's bottom
				// edge, where the reserved pixel begins.
				c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
						child.getBottom() + size, paint);
			} else {
				c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
						parent.getHeight() - parent.getPaddingBottom(), paint);
			}
		}
	}
}
