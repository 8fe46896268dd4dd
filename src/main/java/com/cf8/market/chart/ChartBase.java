package com.cf8.market.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.soldanix.chart.util.CanvasDraw;
import com.soldanix.chart.util.TextMetrics;

/**
 * 
 *         A base class of charts drawn into a rectangle of a canvas.
 */
public class ChartBase {

	/**
	 * Fields start non-null, so a chart built with the no-arg constructor can be resized before a
	 * canvas or bounds is set.
	 */
	protected Canvas canvas = new Canvas();
	protected RectF bounds = new RectF();
	protected DisplayInfo layout = new DisplayInfo();
	protected Context context = null;

	public ChartBase() {
	}

	public ChartBase(Canvas canvas, RectF bounds) {
		// Keeps the given objects themselves, so resize later writes into the caller's RectF.
		this.canvas = canvas;
		this.bounds = bounds;
	}

	public void setBounds(RectF bounds) {
		this.bounds = bounds;
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Resizes the bounds of the chart.
	 * @param ch The canvas height(pixel)
	 * @param cw The canvas width(pixel)
	 */
	public void resize(int ch, int cw) {
		// Moves the bounds to the origin with width cw and height ch. Height comes first in the
		// arguments.
		bounds.top = 0;
		bounds.left = 0;
		bounds.right = cw;
		bounds.bottom = ch;
		layout.setDp(ch, cw);
	}

	public boolean contains(float x, float y) {
		// Comparisons are strict, so a point lying exactly on an edge counts as outside.
		return x > bounds.left && x < bounds.right && y > bounds.top && y < bounds.bottom;
	}

	/**
	 * Measure string text size.
	 * @param value The string.
	 * @param size The font size
	 * @return width and height of String value.
	 */
	public TextMetrics measureText(String value, int size) {
		// A new Paint is made on each call with only the text size set.
		Paint paint = new Paint();
		paint.setTextSize(size);
		return CanvasDraw.measureTextSize(paint, value);
	}

	/**
	 * @return DisplayInfo
	 */
	public DisplayInfo getLayout() {
		return this.layout;
	}

	/**
	 * Saves the context and hands it to the layout; null is ignored.
	 */
	public void attachContext(Context context) {
		if (context != null) {
			this.context = context;
			this.layout.setContext(context);
		}
	}

	/** Draws the chart into the canvas; each chart draws its own. */
	public void draw() {
	}

	public void redraw() {
	}

	public void refresh() {
	}

	/** Takes the chart's data from a buffer; each chart parses its own layout. */
	public void loadData(byte[] data) {
	}

	/** Takes the chart's data from the quote cache; true when it was there. */
	public boolean loadData() {
		return false;
	}

	public void onTouchCancel(float x, float y) {
	}
}
