package com.soldanix.widget.chart;

import android.graphics.Rect;

/** Told of a tap on an entry: its line (set) index, its index in the line and its dot's area. */
public interface OnEntryClickListener {
	void onClick(int setIndex, int entryIndex, Rect rect);
}
