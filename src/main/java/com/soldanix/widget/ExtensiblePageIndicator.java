/*
 * Draws one rounded dot per adapter page, centred in the view, and widens the current page's dot
 * by a bar length that flows into the next dot as the pager scrolls. A page-change listener stores
 * position and offset and invalidates. onDraw reads both values and draws nothing until
 * initViewPager has run and the pager has an adapter.
 */
package com.soldanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Row of page dots under a ViewPager; the current page's dot is stretched into a bar. */
public class ExtensiblePageIndicator extends LinearLayout {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private int position;
	private float offset;

	public ExtensiblePageIndicator(Context context) {
		this(context, null);
	}

	public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips onDraw by default when it has no background, and this call turns
		// drawing on.
		setWillNotDraw(false);
	}

	public void initViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int p, float positionOffset, int positionOffsetPixels) {
				position = p;
				offset = positionOffset;
				invalidate();
			}
		});
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		int count = pager.getAdapter().getCount();
		float d = getResources().getDisplayMetrics().density;
		float r = 3 * d, gap = 10 * d, bar = 12 * d;
		// One bar length is shared between the dots, so the row keeps a fixed width. For 3 pages
		// at density 2 the width is 3*12 + 2*20 + 24 = 100 px.
		float total = count * 2 * r + (count - 1) * gap + bar;
		float x = (getWidth() - total) / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			// At position 1 and offset 0.25, dot 1 gets 0.75 of the bar and dot 2 gets 0.25,
			// together one bar. Only dots with a non-zero extra are drawn red.
			float extra = i == position ? bar * (1 - offset) : i == position + 1 ? bar * offset : 0;
			paint.setColor(extra > 0 ? 0xFFE94B4B : 0xFFCCCCCC);
			canvas.drawRoundRect(new android.graphics.RectF(x, cy - r, x + 2 * r + extra, cy + r), r, r, paint);
			x += 2 * r + extra + gap;
		}
	}
}
