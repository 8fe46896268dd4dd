/*
 * When run, scrolls the fragment's scroll view fully downward, so a posted instance brings content
 * at the bottom into view.
 */
package com.soldanix.other;

import android.view.View;

class GameCreateScrollRunnable implements Runnable {
	GameCreateScrollRunnable(GameCreateFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final GameCreateFragment fragment;

    public void run() {
        fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
