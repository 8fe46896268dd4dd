// Stand-in for the sector progress view (com.timqi.sectorprogressview:library), not served by Maven
// Central: a ring whose arc shows the percent (75 as the library starts) over a light full ring.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulRingProgressView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float percent = 75;

	public ColorfulRingProgressView(Context context) {
		this(context, null);
	}

	public ColorfulRingProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setPercent(float percent) {
		this.percent = percent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = 8 * getResources().getDisplayMetrics().density;
		float size = Math.min(getWidth(), getHeight()) - stroke;
		if (size <= 0) {
			return;
		}
		oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
		paint.setStrokeWidth(stroke);
		paint.setColor(0xFFE3E3E5);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(0xFFFF4800);
		canvas.drawArc(oval, -90, 360 * percent / 100, false, paint);
	}
}
