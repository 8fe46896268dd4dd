package com.cf8.market.storage;

import android.graphics.Canvas;

/**
 * 
 *         Rendering specification of a chart.
 */
public interface Renderer {

	/**
	 * Each chart renderer takes pointer positions, raw data bytes and a canvas to draw on.
	 */
	public abstract void reset();

	/**
	 * @param x
	 *            The x position.
	 * @param y
	 *            The y position.
	 */
	public abstract void onPress(float x, float y);

	/**
	 * @param x
	 *            The x position.
	 * @param y
	 *            The y position.
	 */
	public abstract void onRelease(float x, float y);

	/**
	 * @param x
	 *            The x position.
	 * @param y
	 *            The y position.
	 */
	public abstract void onMove(float x, float y);

	public abstract void draw(Canvas canvas);

	public abstract void loadData(byte[] bits);

	public abstract void update();

	public abstract void show();

	public abstract void hide();

	public abstract void recycle();

	public abstract void invalidate();
	
	/**
	 * Reports which kind of chart this renderer draws.
	 */
	public abstract ChartType getType();

	public abstract int getState();
}
