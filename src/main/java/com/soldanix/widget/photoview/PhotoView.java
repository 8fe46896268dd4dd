/*
 * Zooms and pans through its own Matrix, installed as the image matrix: pinches scale around the
 * fingers' focus, clamped between 1 and maxScale, and one-finger moves translate while zoomed in.
 * The first apply folds the current fitted image matrix into the own matrix before switching to
 * the MATRIX scale type, so the picture keeps its place. Nothing of this happens until enable() is
 * called.
 */
package com.soldanix.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that, once enabled, zooms with two fingers (up to the max scale) and pans the zoomed
 * picture with one; taps still reach its click listener.
 */
public class PhotoView extends ImageView {

	private boolean enabled;
	private float maxScale = 3f;
	private float scale = 1f;
	private float lastX, lastY;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaler;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the total scale, then applies only the ratio; e.g. scale 2.5, gesture
				// factor 1.6, max 3: next is 3 and factor 1.2.
				float next = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor()));
				float factor = next / scale;
				scale = next;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
	}

	/** Turns zooming on. */
	public void enable() {
		enabled = true;
	}

	public void setMaxScale(float max) {
		maxScale = max;
	}

	private void apply() {
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.preConcat(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!enabled) {
			return super.onTouchEvent(ev);
		}
		scaler.onTouchEvent(ev);
		// Pans only while zoomed, by the finger's move since the last event.
		if (ev.getPointerCount() == 1 && scale > 1f && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(ev.getX() - lastX, ev.getY() - lastY);
			apply();
		}
		// When the first finger lifts, the stored point comes from the second (index 1), so the
		// next move measures from a finger still down.
		int pointerIndex = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0 ? 1 : 0;
		lastX = ev.getX(pointerIndex);
		lastY = ev.getY(pointerIndex);
		return super.onTouchEvent(ev) || true;
	}
}
