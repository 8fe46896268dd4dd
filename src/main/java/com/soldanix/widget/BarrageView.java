/*
 * Runs a self-rescheduling Runnable on a Handler bound to the thread that built the view. Every
 * INTERVAL ms it adds a TextView and slides it across the view over DURATION ms, then removes it
 * when the slide ends. The running flag is shared between the launcher and the two public methods:
 * addBarrageItemsView starts the loop only when it is stopped, and onDestory stops it and removes
 * every label.
 */
package com.soldanix.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bullet comments: each item's text flies from the right edge to the left, one item every
 * INTERVAL ms, in one of LINES rows, cycling through the items until onDestory.
 */
public class BarrageView extends RelativeLayout {

	/** One bullet comment: an id and its text. */
	public static class BarrageViewBean {
		public final int id;
		public final String text;

		public BarrageViewBean(int id, String text) {
			this.id = id;
			this.text = text;
		}
	}

	private static final int INTERVAL = 1500;
	private static final int LINES = 3;
	private static final int DURATION = 6000;

	private final Handler handler = new Handler();
	private final List<BarrageViewBean> items = new ArrayList<BarrageViewBean>();
	/**
	 * Counts launches so far and is not reset by onDestory; one counter picks both the item and
	 * the row by modulo.
	 */
	private int next;
	private boolean running;

	private final Runnable launcher = new Runnable() {
		@Override
		public void run() {
			// Running is also cleared here for an empty list, so a later addBarrageItemsView posts
			// the launcher afresh instead of waiting on a loop that has ended.
			if (!running || items.isEmpty()) {
				running = false;
				return;
			}
			// With 5 items, next = 7 launches item 2 in row 1, and the list repeats after its last
			// item.
			launch(items.get(next % items.size()), next % LINES);
			next++;
			handler.postDelayed(this, INTERVAL);
		}
	};

	public BarrageView(Context context) {
		super(context);
	}

	public BarrageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addBarrageItemsView(List<BarrageViewBean> list) {
		items.addAll(list);
		if (!running) {
			running = true;
			handler.post(launcher);
		}
	}

	private void launch(BarrageViewBean bean, int line) {
		final TextView tv = new TextView(getContext());
		tv.setText(bean.text);
		tv.setSingleLine();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Rows are equal thirds of the current height: with height 300, row 2 starts at 200.
		// Before layout the height is 0, so every row starts at the top.
		lp.topMargin = getHeight() / LINES * line;
		addView(tv, lp);
		int width = Math.max(getWidth(), 1);
		// Moves from one view-width right of the label's resting place at x 0 to one view-width
		// left of it; max(…, 1) keeps the distance non-zero before layout.
		TranslateAnimation a = new TranslateAnimation(width, -width, 0, 0);
		a.setDuration(DURATION);
		a.setInterpolator(new LinearInterpolator());
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removal is posted so the child list does not change while the framework is still
				// inside the animation callback, which it delivers during drawing.
				post(new Runnable() {
					@Override
					public void run() {
						removeView(tv);
					}
				});
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		tv.startAnimation(a);
	}

	/** Stops launching and clears the flying items. */
	public void onDestory() {
		// Clearing the flag as well as the callbacks also stops a launcher that is mid-run from
		// posting itself again.
		running = false;
		handler.removeCallbacks(launcher);
		items.clear();
		removeAllViews();
	}
}
