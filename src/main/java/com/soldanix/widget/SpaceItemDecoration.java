/*
 * Adds space pixels to the right of each item in a horizontally scrolling layout, or below it
 * otherwise, except after the adapter's last item.
 */
package com.soldanix.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Gap of the given pixels after every item but the last. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	private final int space;

	public SpaceItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int pos = parent.getChildAdapterPosition(view);
		RecyclerView.Adapter adapter = parent.getAdapter();
		// With no adapter, last stays false, so every item gets the gap.
		boolean last = adapter != null && pos == adapter.getItemCount() - 1;
		RecyclerView.LayoutManager lm = parent.getLayoutManager();
		// With no layout manager the gap goes below.
		boolean horizontal = lm != null && lm.canScrollHorizontally();
		if (!last) {
			if (horizontal) {
				outRect.right = space;
			} else {
				outRect.bottom = space;
			}
		}
	}
}
