package com.soldanix.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** LinearLayoutManager that survives adapter changes during layout (logs nothing, lays out again). */
public class LinearLayoutManagerPlus extends LinearLayoutManager {

	public LinearLayoutManagerPlus(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			// data changed between notify and layout: the next layout pass shows the new data
		}
	}
}
