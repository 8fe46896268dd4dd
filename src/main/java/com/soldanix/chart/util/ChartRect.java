/*
 * Mutable rectangle of int edges with a mirrored android.graphics.Rect in the rect field.
 * Constructors, copyFrom, inset and outset update both. normalize and direct writes to the public
 * fields change only the ints, leaving rect stale until an updating method runs. Width and height
 * are plain edge differences, and contains and isEmpty read only the int fields.
 */
package com.soldanix.chart.util;

import android.graphics.Rect;

public class ChartRect {
    public int left = 0;
    public int right = 0;
    public int top = 0;
    public int bottom = 0;

    
	public Rect rect = new Rect(0,0,0,0); //使用Android Rect 辅助计算.
    public ChartRect() {
    	
    }
    
    public ChartRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        rect.set(this.left,this.top,this.right,this.bottom);
    }
  
    /**
     * A null Rect leaves all edges and rect at zero.
     */
    public ChartRect(Rect r)
    {
    	if (r != null)
        {
            this.left = r.left;
            this.right = r.right;
            this.top = r.top;
            this.bottom = r.bottom;
            rect.set(this.left,this.top,this.right,this.bottom);
        }
    }

    public ChartRect(ChartRect r)
    {
    	if (r != null)
        {
            this.left = r.left;
            this.right = r.right;
            this.top = r.top;
            this.bottom = r.bottom;
            rect.set(this.left,this.top,this.right,this.bottom);
        }
    }

    public int getWidth() {
        return (right - left);
    }
    
    public int getHeight() {
        return (bottom - top);
    }

   
    /**
     * All four edges count as inside: (0,0,10,10) contains (10,10).
     */
    public boolean contains(int x, int y) {
        if (x >= left && x <= right && y >= top && y <= bottom) {
            return true;
        }
        return false;
    }

    
    /**
     * Swaps edges so left <= right and top <= bottom; rect is not updated.
     */
    public void normalize() {
        if (left > right) {
            int temp = left;
            left = right;
            right = temp;
        }

        if (top > bottom) {
            int temp = top;
            top = bottom;
            bottom = temp;
        }
    }
 
    public void copyFrom(ChartRect r) {
        if (r != null) {
            left = r.left;
            right = r.right;
            top = r.top;
            bottom = r.bottom;
            rect.set(this.left,this.top,this.right,this.bottom);
        }
    }
   
    /**
     * Null, zero height or zero width counts as empty; an inverted rectangle with negative size
     * does not.
     */
    static public boolean isEmpty(ChartRect area)
    {
    	return area == null || area.getHeight() == 0 || area.getWidth() == 0;
    }
    
    /**
     * Moves each edge inward by its own amount; (0,0,100,50) inset by 5,5,5,5 gives (5,5,95,45).
     */
    public void inset(int dleft,int dtop,int dright,int dbottom) //收缩矩形.
    {
    	left += dleft;
    	right -= dright;
    	top += dtop;
    	bottom -= dbottom;
    	rect.set(this.left,this.top,this.right,this.bottom);
    }
    public void outset(int dx,int dy) //扩展矩形.
    {
    	left -= dx;
    	right += dx;
    	top -= dy;
    	bottom += dy;
    	rect.set(this.left,this.top,this.right,this.bottom);
    }
   
}
