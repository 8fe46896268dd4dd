/*
 * Static Canvas helpers for a chart: aligned text, solid, dashed and hatching lines, triangle
 * outlines and rectangles. Each draws with the caller's Paint and changes its color, style, stroke
 * width, alignment or path effect; some settings are put back and others stay, so a shared paint
 * carries state from one call to the next. ChartRect and x/y/width/height overloads convert to the
 * left/top/right/bottom form the core methods take, and the measurement helpers return FontInfo.
 */
package com.soldanix.android.foundation;

import com.soldanix.chart.util.ChartRect;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;

public final class DrawUtils {
	//一个像素的宽度值
	static final short nDefaultLineWidth = 2;
	
	/**
	 * Bit flags for the format argument of drawString and DrawText; only CENTER and RIGHT can be
	 * detected by masking, since LEFT and TOP are 0.
	 */
	static public long Yls_DT_TOP = 0;
	static public long Yls_DT_LEFT = 0;
	static public long Yls_DT_CENTER = 1;
	static public long Yls_DT_RIGHT = 2;
	static public long Yls_DT_VCENTER = 4;
	static public long Yls_DT_BOTTOM = 8;
	static public long Yls_DT_WORDBREAK = 0x0010;
	static public long Yls_DT_SINGLELINE = 0x0020;
	static public long Yls_DT_EXPANDTABS = 0x0040;
	static public long Yls_DT_TABSTOP = 0x0080;
	static public long Yls_DT_NOCLIP = 0x0100;
	static public long Yls_DT_EXTERNALLEADING = 0x0200;
	static public long Yls_DT_CALCRECT = 0x0400;
	static public long Yls_DT_NOPREFIX = 0x0800;
	static public long Yls_DT_INTERNAL = 0x1000;
	
	/*
	 * HorzLine 在画面上画一条水平线，用户不用设置color参数
	 * x1,y:起点的坐标值
	 * x2:  终点的x坐标值
	 */
	public static void HorzLine(Canvas g, int x1,int y,int x2, int AColor,Paint paint)
	{
		paint.setColor(AColor);
		g.drawLine(x1, y, x2, y, paint);
	}
	
	/**
	 * y acts as the top of the text: the baseline goes rt.height() below it, where rt holds the
	 * tight glyph bounds measured relative to the baseline origin, and the returned rectangle is
	 * built from those bounds, not from the drawn position.
	 */
	public static ChartRect drawString(Canvas g,Paint paint,String str, 
                            int x, int y, int nformat)
  {	
		Rect rt = new Rect();
		
		// LEFT is set only for nformat 0, because masking with 0 never holds; CENTER is tested
		// before RIGHT, so 3 centers, and a value with neither bit, such as 4, keeps the paint's
		// current alignment.
		if ((nformat == 0) || ((nformat & Yls_DT_LEFT)!=0))
		{
			// 左对齐
			paint.setTextAlign(Align.LEFT);
		}
		else if ((nformat & Yls_DT_CENTER) != 0)
		{
			// 居中对齐
			paint.setTextAlign(Align.CENTER);
		}
		else if ((nformat & Yls_DT_RIGHT) != 0)
		{
			// 右对齐
			paint.setTextAlign(Align.RIGHT);
		}
		paint.getTextBounds(str, 0, str.length(), rt);
		g.drawText(str, x, y+rt.height(), paint);
		
		paint.setTextAlign(Align.LEFT);	
		return new ChartRect(rt);
  }

	public static ChartRect drawSubstring(Canvas g,Paint paint,String str,
            int offset, int len, 
            int x, int y, int nformat)
	{
	  return drawString(g,paint,str.substring(offset,offset+len),x, y, nformat);
	}


	public static ChartRect drawChar(Canvas g,Paint paint,char c,	
					int x, int y, int anchor)
	{		
		String sterStr = "";
		
		sterStr = String.valueOf(c);
		
		return drawString(g,paint,sterStr,x,y,anchor);
	}
	
	public static ChartRect drawChars(Canvas g,Paint paint, 
		          char c[],int offset,int length,
                  int x, int y, int anchor)	
	{
		String tempstr = String.valueOf(c);
		tempstr = tempstr.substring(offset, offset + length);
		
		return drawString(g,paint,tempstr,x,y,anchor);
	}
	
	//画直线
	public static void drawLine(Canvas g,Paint p,int x1,int y1, int x2,int y2)
	{
			g.drawLine(x1, y1, x2, y2, p);
	}
	public static void drawLine(Canvas g,Paint paint,int x1 ,int y1,int x2,int y2,int bUser)
	{
		int nCount;

		if(bUser> 0)
		{
			nCount = x1 - x2;
		}
		else
		{
			nCount = y1 - y2;
		}

		nCount = Math.abs(nCount);

		for(int i = 0; i< nCount; i+= 5)
		{
			
			if(bUser > 0)
			{
				drawLine(g,paint,Math.min(x1, x2) + i, y1, Math.min(x1, x2) + i, y2);
			}
			else
			{
				drawLine(g,paint,x1, Math.min(y1, y2) + i, x2, Math.min(y1, y2) + i);
			}

		}

	}
	
	//画虚线
	public static void DrawDashedLine(Canvas g,Paint paint,float x1,float y1,float x2,float y2){  
		
          Path path = new Path();  
          path.moveTo(x1, y1);
          path.lineTo(x2, y2);
        //值的含义是实线和空隙的长度  
          PathEffect effects = new DashPathEffect(new float[]{5,5,5,5},1);  
          // The effect stays on the paint after return, so later strokes with this paint are
          // dashed too.
          paint.setPathEffect(effects);  
          g.drawPath(path, paint);
        
  }  
	
	//画虚线，实线和空隙长度为两个像素
	public static void DrawDashedLine1(Canvas g,Paint paint,float x1,float y1,float x2,float y2){  
		
        Path path = new Path(); 
        
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
     
        // 2 pixels on, 2 off, phase 2; this effect also stays on the paint.
        PathEffect effects = new DashPathEffect(new float[]{2,2,2,2},2);  
        paint.setPathEffect(effects);  
        g.drawPath(path, paint);      
} 
	
	
	/*
	 * StringWidth 返回字符串的宽度
	 */
	public static int stringWidth(String sText,Paint paint)
	{
		Rect rt = new Rect();
		paint.getTextBounds(sText, 0, sText.length(), rt);
		
	    return rt.width();
	}
	
	/*
	 * GetFontInfo 返回字符串的相关信息
	 */
	public static FontInfo getFontInfo(Canvas g,Paint paint,String outstr )
	{
		FontInfo fi = new FontInfo();
		
		FontMetrics fm = null ;
		fm = paint.getFontMetrics();
		// Line height rounded up: ascent -17.5 and descent 5.2 give ceil(22.7) = 23. Width is the
		// advance of the first character only, so an empty string throws
		// IndexOutOfBoundsException.
		fi.height = (int)Math.ceil(fm.descent - fm.ascent);	
		fi.width = (int)paint.measureText(outstr, 0, 1);	
		return fi;
	}
	
	/*
	 * GetFontInfo 返回字符串的相关信息
	 */
	public static FontInfo getFontInfo(Paint paint,String outstr )
	{		
		FontInfo fi = new FontInfo();
		FontMetrics fm = null ;
		
		fm = paint.getFontMetrics();
		fi.height = (int)Math.ceil(fm.descent - fm.ascent);	
		fi.width = (int)paint.measureText(outstr, 0, 1);	
			
		return fi;
	}
	
	/*
	 * 返回某些字符串宽度不一的情况
	 */
	public static FontInfo getFontInfo2(Paint paint,String outstr )
	{		
		FontInfo fi = new FontInfo();
		FontMetrics fm = null ;
		
		fm = paint.getFontMetrics();
		fi.height = (int)Math.ceil(fm.descent - fm.ascent);	
		// Measures all but the last character: "abc" measures "ab", a single char gives 0 and an
		// empty string throws.
		fi.width = (int)paint.measureText(outstr, 0, outstr.length()-1);	
			
		return fi;
	}
	
	/**
	 * 测量字符串宽度和高度
	 * @param paint
	 * @param outstr
	 * @return
	 */
	public static FontInfo getTextSize(Paint paint,String outstr){	
		FontInfo fi = new FontInfo();
		FontMetrics fm = null ;
		
		fm = paint.getFontMetrics();
		fi.height = (int)Math.ceil(fm.descent - fm.ascent) + 2;
		fi.width = (int)paint.measureText(outstr, 0, outstr.length());	
			
		return fi;
		
	}
	
		public static void DrawTriangle(Canvas g,Paint paint,int x, int y, int iRadius, int nColor, boolean bUp)
		{	
			Point[] ptThree = new Point[3];;

			for (int i=0; i<ptThree.length; i++)
			{
			ptThree[i] = new Point();
			}

			// Vertices lie on a circle of radius iRadius about (x, y), with the base corners 30
			// degrees off horizontal, 0.866 being cos 30. Radius 10 pointing up gives (x, y-10),
			// (x+8, y+5), (x-8, y+5) after truncation; only the edges are drawn.
			ptThree[0].x = x;
			ptThree[1].x = x + (int )(iRadius * 0.866);
			ptThree[2].x = x - (int )(iRadius * 0.866);

			if (bUp)
			{
			ptThree[0].y = y - iRadius;
			ptThree[1].y = y + (iRadius + 1) / 2;
			ptThree[2].y = y + (iRadius + 1) / 2;
			}
			else
			{
			ptThree[0].y = y + iRadius;
			ptThree[1].y = y - (iRadius + 1) / 2;
			ptThree[2].y = y - (iRadius + 1) / 2;
			}

			paint.setColor(nColor);
			g.drawLine(ptThree[0].x, ptThree[0].y, ptThree[1].x, ptThree[1].y, paint);
			g.drawLine(ptThree[1].x, ptThree[1].y, ptThree[2].x, ptThree[2].y, paint);		
			g.drawLine(ptThree[0].x, ptThree[0].y, ptThree[2].x, ptThree[2].y, paint);
		}
		
	/*
	 * DrawRect 在画面上画一个空心的矩形，边框线为1个像素的，不用用户设置画笔style，和axis
	 */
	public static void DrawRect(Canvas g,Paint paint,int left,int top,
                         int right,int bottom,int nColor)
	{	
		// -1 keeps the paint's color; opaque white has the same int value and takes this path too.
		if(nColor != -1)
		{
			paint.setColor(nColor);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(nDefaultLineWidth);
		// Style STROKE and width 2 remain set on the paint afterwards.
		float nTemp = 0.5f;
		
		g.drawRect(left+nTemp, top+nTemp, right-nTemp, bottom-nTemp, paint);
		paint.setStrokeWidth(nDefaultLineWidth);
	}
	
	/*
	 * FillRect 在画面上画一个实心的矩形，该函数和DrawRect函数不同点在于画笔的Style，和Width
	 */
	public static void FillRect(Canvas g,Paint paint,int left,int top,
                         int right,int bottom,int nColor)
	{	
		if(nColor != -1)
		{
			paint.setColor(nColor);
		}
		paint.setStyle(Paint.Style.FILL);
		float nTemp = 0.5f;
		g.drawRect(left+nTemp, top+nTemp, right-nTemp, bottom-nTemp, paint);
	}
	/**
	 * Ellipse
	 * 用 rect 指定的区域剪切画布
	 * */
	public static void Ellipse(Canvas g,ChartRect rect)
	{
		// Nothing is drawn; the clip adds to any earlier one and lasts until the canvas is
		// restored.
		g.clipRect(rect.left, rect.top, rect.right, rect.bottom);
	}
	/**
	 * drawRect
	 * 用现有笔来画矩形边框，rect指定矩形区域
	 * _Rect用点的坐标表示   drawRect用宽和高表示
	 * */
	public static void drawRect(Canvas g,Paint paint,ChartRect rect,int x,int y,
			int width, int height)
	{
		int left = x;
		int top = y;
		// Width and height become inclusive edges: x 10 with width 5 gives right 14; the -1 color
		// keeps the paint's color.
		int right = x+width-1;
		int bottom = y+height-1;
		
		DrawRect(g,paint,left,top,right,bottom,-1);
	}
	/**
	 * fillRect
	 * 用现有笔和现在画刷来画矩形，并填充矩形内部区域，
	 * _Rect用点的坐标表示   fillRect用宽和高表示
	 * */
	public static void fillRect(Canvas g,Paint paint,int x,int y,
			int width, int height)
	{
		int left=x;
		int top=y;
		int right=x+width-1;
		int bottom=y+height-1;
		
		FillRect(g,paint,left,top,right,bottom,-1);
	}
	/**
	 * fillRoundRect
	 * 画一个带圆角的填充矩形，当前画笔画一个圆角矩形的边框，并使用画刷绘制矩形内部区域
	 * 该函数暂时不实现
	 * */
	 public static void FillRoundRect(int x, int y, int width, int height,
             int arcWidth, int arcHeight)
	 {
		 
	 }
	/**
	 * 用当前画笔和划刷画一个矩形，并填充矩形内一个区域
	 * */
	 public static void FillRoundRect(Canvas g,Paint paint,int nLeft,int nTop,int nRight,int nBottom,int nColor)
	 {
		 // A 6-pixel stroke spreads 3 pixels past each edge, so each side is inset by min(size,
		 // 6)/2 to keep the paint inside the bounds; a 4-pixel-tall box gets a vertical inset of
		 // 2. Stroke width 2 and style FILL are left set afterwards, whatever they were before.
		 paint.setColor(nColor);
		 paint.setStyle(Paint.Style.FILL_AND_STROKE);
		 paint.setStrokeWidth(2*3);
		 int nVerOffset = Math.min(nBottom-nTop, 2*3)/2;
		 int nHorOffset = Math.min(nRight-nLeft, 2*3)/2;

		 g.drawRect(nLeft+nHorOffset, nTop+nVerOffset, nRight-nHorOffset, nBottom-nVerOffset,paint);
		 paint.setStrokeWidth(2);
		 paint.setStyle(Paint.Style.FILL);
	 }
	 
	
	public static void fillTriangle(int x1, int y1,  
            int x2, int y2,  
            int x3, int y3)
	{
	}
	 
	
	public static int DrawText(Canvas g,Paint paint,String str,ChartRect rc, long lFlag ,int nColor)
	{
		int nWidth = 0;
		
		paint.setColor(nColor);
		// rc.left is the alignment anchor and rc.top the top of the text; the return is the width
		// of the glyph bounds, not of rc.
		ChartRect rect = drawString(g, paint, str, rc.left, rc.top, (int)lFlag);
		nWidth = rect.getWidth();
		return nWidth;
	}
	
	public static void FillRect(Canvas g,Paint paint,ChartRect rect,int nColor)
	{
		FillRect(g,paint,rect.left,rect.top,rect.right,rect.bottom,nColor);
	}
	
	public static void FillRoundRect(Canvas g,Paint paint,ChartRect rect,int nColor)
	{
		FillRoundRect(g,paint,rect.left,rect.top,rect.right,rect.bottom,nColor);
	}
}
