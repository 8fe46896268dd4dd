/*
 * Reads the display metrics of an Android Context and keeps the pixel width, pixel height and a
 * density category for the getters to return. Until initialize runs, the getters return 0 and
 * unknow.
 */
package com.cf8.market.graph;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 此类负责手机屏幕方面的信息，如分辨率，屏幕尺寸等
 *
 */
public class PhoneScreen {

	private DensityType mDensityType = DensityType.unknow;

	private ScreenType mScreenType = ScreenType.unknow;

	private DisplayMetrics mDisplayMetrics = new DisplayMetrics();

	private float mHeightPX;

	private float mWidthPX;

	private Context mContext = null;

	public PhoneScreen(Context context) {

		mContext = context;
		mHeightPX = 0.0f;
		mWidthPX = 0.0f;

	}

	public DensityType getDensityType() {
		return mDensityType;
	}

	public ScreenType getScreenType() {
		return mScreenType;
	}

	public void initialize() {

		// With a null context, only the metrics reference is cleared; width, height and density
		// type keep their earlier values.
		if (mContext != null) {
			if (mDisplayMetrics == null) {
				mDisplayMetrics = new DisplayMetrics();
			}
			mDisplayMetrics = mContext.getResources().getDisplayMetrics();

			mWidthPX = mDisplayMetrics.widthPixels;
			mHeightPX = mDisplayMetrics.heightPixels;

			// Only the four exact bucket values match, so a densityDpi of 480 falls to unknow.
			switch (mDisplayMetrics.densityDpi) {
				case DisplayMetrics.DENSITY_LOW: {
					mDensityType = DensityType.ldpi;
					break;

				}
				case DisplayMetrics.DENSITY_MEDIUM: {
					mDensityType = DensityType.mdpi;
					break;

				}
				case DisplayMetrics.DENSITY_HIGH:
					mDensityType = DensityType.hdpi;
					break;

				case DisplayMetrics.DENSITY_XHIGH:
					mDensityType = DensityType.xhdpi;
					break;
				default:
					mDensityType = DensityType.unknow;
					break;

			}

		} else {
			mDisplayMetrics = null;
		}
	}

	public float getWidth() {
		return mWidthPX;
	}

	public float getHeight() {
		return mHeightPX;
	}

	/**
	 * This does not refresh stored values; call initialize again afterwards.
	 */
	public void setContext(Context context) {
		this.mContext = context;
	}

	private float calcScreenSize() {
		float resultSize = -1.0f;
		// -1 marks that no context is available to measure.
		if (mContext == null) {
			return resultSize;
		} else {

			DisplayMetrics displayMetrics = new DisplayMetrics();
			displayMetrics = mContext.getResources().getDisplayMetrics();
			// 使用数学公式计算屏幕尺寸
			double x = Math.pow(displayMetrics.widthPixels, 2);
			double y = Math.pow(displayMetrics.heightPixels, 2);
			double diagonalPixels = Math.sqrt(x + y);
			// Diagonal pixels divided by dots per inch gives the diagonal in inches, e.g.
			// 1080x1920 at 480 dpi gives sqrt(4852800) ≈ 2202.9 pixels, or about 4.59 inches.
			resultSize = (float) (diagonalPixels / displayMetrics.densityDpi);
			return resultSize;
		}
	}

	/**
	 * 屏幕密度分类
	 */
	public static enum DensityType {
		/**
		 * 未知密度
		 */
		unknow,
		/**
		 * 低密度，大约在120dpi
		 */
		ldpi,
		/**
		 * 中间密度(标准密度)，大约在160dpi
		 */
		mdpi,
		/**
		 * 高密度，大约在240dpi
		 */
		hdpi,

		/**
		 * 非常高密度，大约在320dpi
		 */
		xhdpi,
	}

	public static enum ScreenType {
		/**
		 * 未知尺寸
		 */
		unknow,
		/**
		 * 小尺寸
		 */
		small,
		/**
		 * 正常尺寸
		 */
		normal,
		/**
		 * 大尺寸
		 */
		large,
		/**
		 * extraLarge，超大尺寸
		 */
		xlarge

	}

	// 记录屏幕的各种性质
	public class ScreenPropertyRecord {

		/**
		 * This is a non-static inner class, so creating one needs an enclosing PhoneScreen
		 * instance.
		 */
		public float WidthPX;

		public float HeightPX;

		public float DensityDPI;

		public float Density;

		public float XDPI;

		public float YDPI;

		public float ScreenSize;

	}
}
