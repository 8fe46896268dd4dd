/*
 * Draws a centred row of circles, one per page of the pager's adapter, with the selected page
 * filled. setViewPager reads the current page and registers a listener that updates it and
 * redraws; nothing is drawn before that call or while the pager has no adapter.
 */
package com.soldanix.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** One circle per page of a ViewPager, the current page's filled. */
public class CirclePageIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private int current;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		current = viewPager.getCurrentItem();
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				current = position;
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
		float r = 3 * d, gap = 8 * d;
		// First centre is half the space left beside the row plus one radius; e.g. width 300 px at
		// density 1 with 3 pages: row 3 * 6 + 2 * 8 = 34, x = 133 + 3 = 136.
		float x = (getWidth() - (count * 2 * r + (count - 1) * gap)) / 2 + r;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(i == current ? 0xFFE94B4B : 0xFF999999);
			canvas.drawCircle(x, getHeight() / 2f, r, paint);
			// Centres are one diameter plus one gap apart.
			x += 2 * r + gap;
		}
	}
}
