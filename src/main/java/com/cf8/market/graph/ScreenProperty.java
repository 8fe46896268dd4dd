/*
 * Holds two independent sets of screen values. Width and Height come only from Set and drive the
 * 320-pixel checks. Pixel sizes, density and DPI are copied from a Context's DisplayMetrics each
 * time setContext or getScreenInfo runs, and until then their getters return -1.
 */
package com.cf8.market.graph;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenProperty {
    private Context mContext = null;
    private int mScreenWidthPX = -1;         //分辨率-宽-像素
    private int mScreenHeightPX = -1;        //分辨率-高-像素
    /**
     * -1 marks a metric not yet read.
     */
    private float mDensity = -1; //屏幕像素密度
    private int mDensityDPI = -1;    //屏幕密度值
    private float mXDPI = -1;
    private float mYDPI = -1;

    public enum SPType {mlLow, mlMedium, mlHigh}  //屏幕分级，低中高

    private float Height = 0;    //高度
    private float Width = 0;    //宽度

    /**
     * Takes height first, then width.
     */
    public void Set(float aHeight, float aWidth) {
        Width = aWidth;
        Height = aHeight;

    }

    /**
     * Uses the same 320 threshold as IsW320.
     */
    public boolean IsLowend() {
        return Width <= 320;
    }


    public boolean IsW320() {
        return Width <= 320;
    }

    public float Width() {
        return Width;
    }

    public float Height() {
        return Height;
    }


    public ScreenProperty() {
    }

    public void setContext(Context context) {
        this.mContext = context;
        getScreenInfo();
    }

    public void getScreenInfo() {
        // Without a context only the pixel sizes are reset to -1; density and DPI keep their
        // earlier values.
        if (this.mContext == null) {
            mScreenWidthPX = -1;
            mScreenHeightPX = -1;
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        dm = this.mContext.getResources().getDisplayMetrics();

        mDensity = dm.density;
        mDensityDPI = dm.densityDpi;
        mXDPI = dm.xdpi;
        mYDPI = dm.ydpi;
        mScreenWidthPX = dm.widthPixels;
        mScreenHeightPX = dm.heightPixels;
    }

    public int getWidthPX() {
        return mScreenWidthPX;
    }

    public int getHeightPX() {
        return mScreenHeightPX;
    }

    public float getDensity() {
        return mDensity;
    }

    public float getdensityDPI() {
        return mDensityDPI;
    }

    public float getXDPI() {
        return mXDPI;
    }

    public float getYDPI() {
        return mYDPI;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ScreenProperty.
     */
    public class ScreenPropertyRecord {
        public float WidthPX;		//宽度像素
        public float HeightPX;		//高度像素
        public float Density;		//屏幕像素密度
        public float DensityDPI;		//屏幕密度值
        public float XDPI;
        public float YDPI;
        public float ScreenSize;		//屏幕尺寸
    }
}
