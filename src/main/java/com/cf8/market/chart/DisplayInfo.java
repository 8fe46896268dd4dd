/*
 * Holds screen metrics copied from a Context's DisplayMetrics, together with dp sizes supplied by
 * the caller. setContext stores the context and refreshes the metrics at once. -1 marks values
 * that have not been read. isSmallScreen and isCompact apply the same test, dpY ≤ 320.
 */
package com.cf8.market.chart;

import android.content.Context;
import android.util.DisplayMetrics;

/** 记录显示器的相关信息 */
public class DisplayInfo {
	private Context context = null;

	private int widthPixels = -1;// 屏幕宽度像素
	private int heightPixels = -1;// 屏幕高度像素

	private float density = -1f; // 逻辑密度, 缩放因子
	private int densityDpi = -1;// 逻辑密度*160
	private float xdpi = -1.0f;
	private float ydpi = -1.0f;

	private float dpX = 0f;
	private float dpY = 0f;

	/**
	 * Seven float slots with no behaviour; as an inner class, each instance needs an enclosing
	 * DisplayInfo.
	 */
	public class ValueSet {
		public float value1;
		public float value2;
		public float value3;
		public float value4;
		public float value5;
		public float value6;
		public float value7;
	};

	public enum ScaleLevel {
		mlLow, mlMedium, mlHigh
	};

	public void setDp(float dpX, float dpY) {
		this.dpY = dpY;
		this.dpX = dpX;
	}

	public boolean isSmallScreen() {
		return this.dpY <= 320;
	}

	public boolean isCompact() {
		return this.dpY <= 320;
	}
	
	public float getDpY() {
		return this.dpY;
	}

	public float getDpX() {
		return this.dpX;
	}

	public void setContext(Context pContext) {
		this.context = pContext;
		this.refreshMetrics();
	}

	/**
	 * With no context, only the pixel sizes are reset to -1; the density fields keep their last
	 * values.
	 */
	public void refreshMetrics() {
		if (this.context == null) {
			this.widthPixels = -1;
			this.heightPixels = -1;
			return;
		}

		DisplayMetrics dm = new DisplayMetrics();
		dm = this.context.getResources().getDisplayMetrics();

		this.density = dm.density;
		this.densityDpi = dm.densityDpi;
		this.xdpi = dm.xdpi;
		this.ydpi = dm.ydpi;

		this.widthPixels = dm.widthPixels;
		this.heightPixels = dm.heightPixels;
	}

	public int getWidthPixels() {
		return this.widthPixels;
	}

	public int getHeightPixels() {
		return this.heightPixels;
	}

	public float getDensity() {
		return this.density;
	}

	/**
	 * Returns the stored integer dpi widened to a float.
	 */
	public float getDensityDpi() {
		return this.densityDpi;
	}

	public float getXdpi() {
		return this.xdpi;
	}

	public float getYdpi() {
		return this.ydpi;
	}
}
