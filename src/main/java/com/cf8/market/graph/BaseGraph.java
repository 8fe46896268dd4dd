/*
 * Holds the canvas, drawing rectangle and screen properties shared by the market graphs, and
 * supplies do-nothing drawing, data and touch hooks that subclasses override. A caller supplies a
 * canvas and size through SetCanvas and SetHeightWidth (or SetRect), because the subclasses read
 * _Rect and the screen property while drawing.
 */
package com.cf8.market.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.soldanix.android.foundation.DrawUtils;
import com.soldanix.android.foundation.FontInfo;

/////////////////////////////////////////////////////////////////////////////////////
//描述：行情基本图表类
//////////////////////////////////////////////////////////////////////////////////////

public class BaseGraph {
	/** 画布 */
	protected Canvas _Canvas;

	/** 区域 */
	protected RectF _Rect;
	
	//图形屏幕属性
	protected ScreenProperty _ScreenProperty;

	//Context	
	protected Context mContext = null;
	
	/**
	 * 构造函数
	 */
	public BaseGraph() {
		// Placeholders only; real drawing needs the canvas and rectangle passed in by SetCanvas
		// and SetRect or SetHeightWidth.
		_Canvas = new Canvas();
		_Rect = new RectF();
		_ScreenProperty = new ScreenProperty();
	}

	/**
	 * 构造函数
	 */
	public BaseGraph(Canvas aCanvas, RectF aRect) {
		_ScreenProperty = new ScreenProperty();
		_Canvas = aCanvas;
		_Rect = aRect;
	}
	
	/**
	 * 设置矩形区域
	 */
	public void SetRect(RectF aRect) {
		// Stores the caller's RectF reference, so a later SetHeightWidth writes into that same
		// object.
		_Rect = aRect;
	}
	
	/**
	 * 设置画布
	 */
	public void SetCanvas(Canvas aCanvas) {
		_Canvas = aCanvas;
	}
	
	/**
	 * 设置窗口高度和宽度参数
	 */
	public void SetHeightWidth(int h,int w) {
		// Moves the rectangle to the origin with size w by h; the parameter order is height first,
		// then width.
		_Rect.top=0;
		_Rect.left=0;
		_Rect.right=w;
		_Rect.bottom=h;
		//图形屏幕属性设置
		_ScreenProperty.Set(h,w);
	}

	/**
	 * 判断点是否在区域内
	 */
	public boolean InArea(float x, float y) {
		boolean result = false;
		// The comparisons are strict, so a point on an edge counts as outside: with a 0..320
		// rectangle, x = 0 or x = 320 returns false.
		if ((x > _Rect.left && x < _Rect.right) &&
			(y > _Rect.top && y < _Rect.bottom)) {
			result = true;
		}
		return result;
	}
	
	/**
	 * 获取指定文字以及字体大小的字体信息
	 */
	public FontInfo getCharFontInfo(String Char, int Size) {
		// Only the text size is set on a fresh Paint, so the metrics use the default typeface.
		Paint p = new Paint();
		p.setTextSize(Size);
		FontInfo fi = DrawUtils.getFontInfo(p, Char);
		return fi;
	}
	
    //得到图形屏幕属性
    public ScreenProperty getScreenProperty()
    {
    	return _ScreenProperty;
    }

    public void setContext(Context context) {
		// A null context is ignored and the earlier one is kept.
		if (context != null) {
			mContext = context;
			_ScreenProperty.setContext(context);
		}
	}


	/** Draws the graph; each graph draws its own. */
	public void Draw() {
	}

	/** Takes the graph's data; each graph parses its own layout. */
	public void setData(byte[] aIn) {
	}

	/**
	 * The touch handlers do nothing here; subclasses that scroll override them.
	 */
	public void MouseDown(float x, float y) {
	}

	public void MouseMove(float x, float y) {
	}

	public void MouseUp(float x, float y) {
	}

	/**
	 * The default never asks for a redraw.
	 */
	public boolean NeedRedraw() {
		return false;
	}
}
