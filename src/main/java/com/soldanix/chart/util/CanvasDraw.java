/*
 * Static drawing helpers for an Android Canvas: aligned text, plain, dashed and dotted lines, tick
 * marks, triangles, rectangle outlines, fills and thick borders. It also measures text, returning
 * TextMetrics or text bounds as a ChartRect. The class keeps no state; all state lives in the
 * Paint the caller passes. Many helpers change that Paint (color, style, stroke width, alignment,
 * path effect) and some leave it changed after return. The sized and ChartRect variants convert
 * their arguments and delegate to drawAlignedText, drawRectOutline, fillRect or drawThickRect.
 */
package com.soldanix.chart.util;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

public final class CanvasDraw
{
	/**
	 * Pixels used as dash, space and phase of dotted lines and as the extra height in
	 * measureTextSizePadded.
	 */
	final static short SMALL_GAP = 2 ;
	public static long FLAG_NONE = 0x00 ;
	/**
	 * Zero, like FLAG_NONE, so it cannot be tested as a bit; drawAlignedText treats flags == 0 as
	 * left alignment.
	 */
	public static long FLAG_ALIGN_LEFT = 0x00 ;
	public static long FLAG_ALIGN_CENTER = 0x01 ;
	public static long FLAG_ALIGN_RIGHT = 0x02 ;
	public static long FLAG_BIT2 = 0x04 ;
	public static long FLAG_BIT3 = 0x08 ;
	public static long FLAG_BIT4 = 0x10 ;
	public static long FLAG_BIT5 = 0x20 ;
	public static long FLAG_BIT6 = 0x40 ;
	public static long FLAG_BIT7 = 0x80 ;
	public static long FLAG_BIT8 = 0x100 ;
	public static long FLAG_BIT9 = 0x200 ;
	public static long FLAG_BIT10 = 0x400 ;
	public static long FLAG_BIT11 = 0x800 ;
	public static long FLAG_BIT12 = 0x1000 ;
	
    
    /**
     * Sets the paint color before drawing, so the color stays on p for later calls.
     */
    static public void drawHorizontalLine(Canvas canvas,  int left, int y, int right, int color, Paint p)
    {
    	p.setColor(color);
        canvas.drawLine(left, y, right, y, p);
    }

    /**
     * @param p
     * @param text
     * @param left
     * @param top
     * @param flags /example FLAG_ALIGN_LEFT FLAG_ALIGN_CENTER FLAG_ALIGN_RIGHT
     * @return
     */
    static public ChartRect drawAlignedText(Canvas canvas,  Paint p, String text, int left, int top, int flags)
    {
    	Rect r = new Rect();
        {
            // Alignments are tested in the order left, center, right, so flags holding both center
            // and right bits center the text; nonzero flags with none of these bits leave p's
            // current alignment in force.
            if (flags == 0   || (flags & FLAG_ALIGN_LEFT)!= 0   )
            {
            	p.setTextAlign(Paint.Align.LEFT);
            }
            else if ((flags&FLAG_ALIGN_CENTER) != 0 )
            {
            	p.setTextAlign(Paint.Align.CENTER);
            }
            else if ((flags&FLAG_ALIGN_RIGHT) != 0 )
            {
            	p.setTextAlign(Paint.Align.RIGHT);
            }
            // Bounds are measured relative to the text origin; drawing at top plus their height
            // puts the text's top near the given top instead of on its baseline. The returned
            // ChartRect keeps these origin-relative bounds, so its coordinates are not canvas
            // positions; its width and height are the measured text size.
            p.getTextBounds(text, 0, text.length(), r);
            canvas.drawText(text, left, top + r.height(), p);
        }
        p.setTextAlign(Paint.Align.LEFT); //恢复设置..
        return new ChartRect(r);
    }

    /**
     * @param p
     * @param text
     * @param left
     * @param top
     * @param start 子串启始位置.
     * @param count 子串字符个数.
     * @param flags /example FLAG_ALIGN_LEFT FLAG_ALIGN_CENTER FLAG_ALIGN_RIGHT
     * @return
     */
    static public ChartRect drawSubstringAligned(Canvas canvas, Paint p, String text, int start, int count, int left, int top, int flags)
    {
    	// start and start+count must lie within text or substring throws; start 2 with count 3
    	// draws characters 2 to 4.
    	return CanvasDraw.drawAlignedText(canvas, p, text.substring(start, start+count), left, top, flags);
    }
    
    static public ChartRect drawCharAligned(Canvas canvas, Paint p, char ch, int left, int top, int flags)
    {
    	return CanvasDraw.drawAlignedText(canvas, p, String.valueOf(ch), left, top, flags);
    }
    
    static public ChartRect drawCharsAligned(Canvas canvas, Paint p, char chs[], int start, int count, int left, int top, int flags)
    {
    	return CanvasDraw.drawAlignedText(canvas, p, String.valueOf(chs).substring(start, start+count), left, top, flags);
    }
    
    static public void drawLineSegment(Canvas canvas, Paint p, int startX,int startY,int endX,int endY)
    {
    	canvas.drawLine(startX, startY, endX, endY, p);
    }
    
    static public void drawTickMarks(Canvas canvas, Paint p, int x1,int y1,int x2,int y2,int nDirection)
    {
    	int nMax;
    	int nGap = 5;
    	if (nDirection > 0)
    		nMax = Math.abs(x1-x2);
    	else
    		nMax = Math.abs(y1-y2);
    	for(int i = 0;i < nMax;i+=nGap)
    	{
    		if (nDirection > 0)
    			drawLineSegment(canvas,p,x1+i,y1,x1+i,y2);
    		else
    			drawLineSegment(canvas,p,x1,y1+i,x2,y1+i);
    	}
    }
   
    
    static public void drawDashedLine(Canvas canvas, Paint p,float startX,float startY,float endX,float endY)
    {
    	Path line = new Path();
    	line.moveTo(startX, startY);
    	line.lineTo(endX,endY);
    	// The dash effect, 5 on and 5 off with phase 1, is set on p and not removed, so later
    	// draws with the same paint are dashed too.
    	p.setPathEffect(new DashPathEffect(new float[] {5,5,5,5},1));  
    	canvas.drawPath(line, p);
    }
    
    
    static public void drawDottedLine(Canvas canvas,Paint p,float startX,float startY,float endX,float endY)
    {
    	Path line = new Path();
    	line.moveTo(startX, startY);
    	line.lineTo(endX,endY);
    	// Dots are SMALL_GAP pixels on and off; the effect also stays on p after return.
    	p.setPathEffect(new DashPathEffect(new float[] {SMALL_GAP,SMALL_GAP,SMALL_GAP,SMALL_GAP},SMALL_GAP));  
    	canvas.drawPath(line, p);
    }
    
    /**
     * Width of the tight ink bounds, which can differ from the advance that Paint.measureText
     * returns.
     */
    static public int measureTextWidth(String text,Paint p)
    {
    	Rect r = new Rect();
    	p.getTextBounds(text, 0, text.length(), r);
        return r.width();
    }
 
    
    /**
     * Height is the font line height ceil(descent - ascent), independent of the text; width is the
     * advance of only the first character.
     */
    static public TextMetrics measureTextSize(Canvas canvas, Paint p, String text)
    {
    	TextMetrics tm = new TextMetrics();
    	Paint.FontMetrics pm = p.getFontMetrics();
    	tm.height = (int)Math.ceil(pm.descent - pm.ascent);
    	tm.width = (int)p.measureText(text, 0, 1);
    	return tm;
    }
    
    /**
     * Font line height and first-character width, measured from the paint alone.
     */
    static public TextMetrics measureTextSize(Paint p, String text)
    {
    	TextMetrics tm = new TextMetrics();
    	Paint.FontMetrics pm = p.getFontMetrics();
    	tm.height = (int)Math.ceil(pm.descent - pm.ascent);
    	tm.width = (int)p.measureText(text, 0, 1);
    	return tm;
    }
    
    static public TextMetrics measureTextSizeExcludingLast(Paint p, String text)
    {
    	TextMetrics tm = new TextMetrics();
    	Paint.FontMetrics pm = p.getFontMetrics();
    	tm.height = (int)Math.ceil(pm.descent - pm.ascent);
    	// Width covers every character but the last, so "12.5%" measures "12.5".
    	tm.width = (int)p.measureText(text, 0, text.length()-1);
    	return tm;
    }
    
    static public TextMetrics measureTextSizePadded(Paint p, String text)
    {
    	TextMetrics tm = new TextMetrics();
    	Paint.FontMetrics pm = p.getFontMetrics();
    	// Adds SMALL_GAP to the line height and measures the full string.
    	tm.height = (int)Math.ceil(pm.descent - pm.ascent) + SMALL_GAP;
    	tm.width = (int)p.measureText(text, 0, text.length());
    	return tm;
    }
    
    static public void drawTriangle(Canvas canvas, 
    		Paint    p,
    		int      left,
    		int      y,
    		int      nLen,
    		int      nColor,
    		boolean  bUpDirection /*up = true.*/
    		)
    {
    	// Vertex 0 is the apex, nLen from y; vertices 1 and 2 form the base, (nLen+1)/2 the other
    	// way and 0.866 times nLen (about sqrt(3)/2) to each side of left. For nLen = 10 pointing
    	// up: apex (left, y-10), base at (left-8, y+5) and (left+8, y+5). Only the outline is
    	// drawn, with p's current stroke.
    	int i;
    	Point[] vertext = new Point[3];
    	for(i= 0;i < vertext.length;i++)
    		vertext[i] = new Point();
    	
    	vertext[0].x = left;
    	vertext[1].x = left + (int)(0.866*nLen);
    	vertext[2].x = left - (int)(0.866*nLen);
    	if (bUpDirection)
    	{
    		vertext[0].y = y - nLen;
    		vertext[1].y = y  + (nLen+1)/2;
    		vertext[2].y = y  + (nLen+1)/2;
    	}
    	else
    	{
    		vertext[0].y = y + nLen;
    		vertext[1].y = y  - (nLen+1)/2;
    		vertext[2].y = y  - (nLen+1)/2;   	
    	}
		p.setColor(nColor);        	
    	canvas.drawLine(vertext[0].x,vertext[0].y,vertext[1].x,vertext[1].y, p);
    	canvas.drawLine(vertext[1].x,vertext[1].y,vertext[2].x,vertext[2].y, p);
    	canvas.drawLine(vertext[0].x,vertext[0].y,vertext[2].x,vertext[2].y, p);
    }
    
    static public void drawRectOutline(Canvas canvas,Paint p,   int left,int top,int right,int bottom,int color)
    {
    	// -1 means keep the paint's current color; since -1 is also opaque white as an ARGB int,
    	// white cannot be chosen through this argument.
    	if (color != -1)
    		p.setColor(color);
    	p.setStyle(Paint.Style.STROKE);
    	p.setStrokeWidth(2);
    	//注意RECT的方法和api 在指定rect的时候，上面的参3和参4是矩形的最底边，而矩形的最底边是bottom-1.返回的坐标是整型的指定坐标是浮点型的，这和API不一致:*(.
    	canvas.drawRect(left+0.5f, top+0.5f, right-0.5f, bottom-0.5f, p);
    	p.setStrokeWidth(2);
    }
    
    //注意参数的方法和API不一致:*(.
    static public void fillRect(Canvas canvas,Paint p,   int left,int top,int right,int bottom,int color)
    {
    	if (color != -1)
    		p.setColor(color);
    	p.setStyle(Paint.Style.FILL);
    	canvas.drawRect(left + 0.5f, top + 0.5f, right - 0.5f, bottom- 0.5f, p);
    }
    
    static public void clipToRect(Canvas canvas,ChartRect r)
    {
    	canvas.clipRect(r.left, r.top, r.right, r.bottom);
    }
    
    static public void drawRectOutlineAt(Canvas canvas,Paint p, ChartRect pos, int x,int y, int w, int h)
    {
    	// Converts size to inclusive edges: x = 10, w = 5 gives right 14; -1 keeps p's color.
    	drawRectOutline(canvas,p,x,y,x+w-1,y+h-1,-1); //自动减去一个像素.
    }
    
    static public void fillRectSized(Canvas canvas,Paint p, int x,int y, int w, int h)
    {
    	fillRect(canvas,p,x,y,x+w-1,y+h-1,-1); //自动减去一个像素.
    }
    
    
    static public void noop(int x,int y,int w ,int h,int color,int nTextLen) //方法不让调用的时候用..
    {
    }
    
    static public int drawTextInRect(Canvas canvas,Paint p,String text, ChartRect rc, long nFlag ,int nColor)
    {
    	p.setColor(nColor);
    	// Only rc.left and rc.top place the text; the returned value is the measured text width,
    	// not the width of rc.
    	ChartRect tm = CanvasDraw.drawAlignedText(canvas,p,text,rc.left,rc.top,(int)nFlag);
    	return tm.getWidth();
    }
    
    static public void fillRectOf(Canvas canvas,Paint p,   ChartRect rc,int color)
    {
    	fillRect(canvas,p, rc.left, rc.top, rc.right, rc.bottom, color);
    }
    
    static public void drawThickBorder(Canvas canvas,Paint p,   ChartRect pos,int color)
    {
    	drawThickRect(canvas, p, pos.left, pos.top,pos.right,pos.bottom,color);
    }
    
    static public void noop2(int x,int y,int w ,int h,int color,int nTextLen) //方法不让调用的时候用..
    {
    }
    
    //以粗线描边并填充矩形.
    static public void drawThickRect(Canvas canvas,Paint p,   int left,int top,int right,int bottom,int color)
    {
		p.setColor(color);
        p.setStyle(Paint.Style.FILL_AND_STROKE);//描边加填充
        // The 6-pixel stroke is centered on the drawn edge, so the rectangle is inset by half of
        // min(size, 6) to keep the border inside the bounds: a 100x40 box insets by 3 on each
        // side, while a box 4 wide insets x by 2.
        int nGap = 6;
        //计算最小的nEx.
        int ex = Math.min(right - left, nGap);
        int ey = Math.min(bottom - top, nGap);
        ex = ex/2;
        ey = ey/2;
        p.setStrokeWidth(6);
        canvas.drawRect(left + ex, top + ey, right - ex, bottom - ey, p);
        // Stroke width 2 and FILL style are what p holds after return.
        p.setStrokeWidth(2); 
        
        p.setStyle(Paint.Style.FILL);
    }
}
