// Stand-in for XRecyclerView's AppBarStateChangeListener (com.jcodecraeer:xrecyclerview), not
// served by Maven Central: tells onStateChanged when an AppBarLayout becomes fully expanded, fully
// collapsed or in between (once per change).
package com.jcodecraeer.xrecyclerview;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

	public enum State {
		EXPANDED, COLLAPSED, IDLE
	}

	private State currentState = State.IDLE;

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
		State next;
		if (offset == 0) {
			next = State.EXPANDED;
		} else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
			next = State.COLLAPSED;
		} else {
			next = State.IDLE;
		}
		if (next != currentState) {
			currentState = next;
			onStateChanged(appBarLayout, next);
		}
	}

	public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
