/*
 * Animates by redrawing itself every 100 ms while visible. A ten-frame counter grows and fades an
 * outer circle around a fixed inner dot half the radius wide.
 */
package com.soldanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Blinking point marking the latest price on a chart: a dot whose halo pulses while shown. */
public class GifView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int frame;

	public GifView(Context context) {
		super(context);
		paint.setColor(0xFFE94B4B);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFE94B4B);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = Math.min(getWidth(), getHeight()) / 2f;
		// The frame advances on every draw, including draws the system triggers, so the pulse can
		// step faster than 100 ms. At frame 9 the alpha is 75 and the radius is 0.95 r.
		frame = (frame + 1) % 10;
		paint.setAlpha(255 - frame * 20);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * (0.5f + frame / 20f), paint);
		paint.setAlpha(255);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r / 2, paint);
		if (getVisibility() == VISIBLE) {
			// Once hidden, no redraw is queued, so the loop stops until something else invalidates
			// the view.
			postInvalidateDelayed(100);
		}
	}
}
