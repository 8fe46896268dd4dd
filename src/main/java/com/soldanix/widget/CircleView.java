package com.soldanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie of one share: a sector of the given angle (degrees, from 12 o'clock clockwise) in red over a
 * full disc in the set colour (green until setColor; 0 leaves the rest undrawn).
 */
public class CircleView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int angle;
	private int color = 0xFF1DA23A;

	public CircleView(Context context) {
		super(context);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAngle(int angle) {
		this.angle = angle;
		invalidate();
	}

	/** The name some screens use for {@link #setAngle}. */
	public void setJiaodu(int angle) {
		setAngle(angle);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
		if (color != Color.TRANSPARENT) {
			paint.setColor(color);
			canvas.drawOval(oval, paint);
		}
		paint.setColor(0xFFE94B4B);
		canvas.drawArc(oval, -90, angle, true, paint);
	}
}
