/*
 * Draws a chip-distribution view for the active security from the COST data held by DataManager.
 * draw() runs the steps in a fixed order: it decodes the data, lays out three areas, paints the
 * background, and then, unless the security is an index, draws the distribution bars, the four
 * zone boxes and the advice panel. drawDistribute must run before drawAnalyse, because it rebuilds
 * mPoints, the screen position of each price level that the zone connectors and the current-price
 * marker read. MouseMove records a cursor, and setInputPrice/setInputValue record an entered cost
 * price; both take effect on the next draw().
 */
package com.cf8.market.graph;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.cf8.market.data.DataManager;
import com.cf8.market.data.EMarketDataType;
import com.cf8.market.data.entity.ChipDataEntity;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.android.foundation.DrawUtils;
import com.soldanix.android.foundation.FontInfo;

import java.util.Vector;

/**
 * Bounds, canvas and screen width come from the inherited _Rect, _Canvas and _ScreenProperty
 * fields, so _Rect must be set before draw() is called.
 */
public class StockChipGraph extends BaseGraph {
	
	/**
	 * Last raw COST buffer returned by DataManager; it is decoded into data from offset 0.
	 */
	private byte[] mByteData;
    /**
     * One point per price level, where index 0 is the lowest price and the bottom bar.
     * drawDistribute allocates it anew each frame, and drawAnalyse indexes it directly with the
     * zone indices.
     */
    private TPoint[] mPoints;
	/**
	 * One entity reused across frames; ChipDataEntity.decode fills this same object rather than a
	 * new one.
	 */
	private ChipDataEntity data = new ChipDataEntity(); 
	/**
	 * Top-left area holding the four zone boxes; calcRect recomputes it on every draw.
	 */
	private RectF mAnalyseRect = new RectF();
	/**
	 * Top-right area holding the bars, with a 50 px strip kept free on its right for the price
	 * labels.
	 */
	private RectF mDistributeRect = new RectF();
	/**
	 * Bottom-half area holding the price entry box and the wrapped advice text.
	 */
	private RectF mOperateRect = new RectF();
	
	/**
	 * Inset in pixels between _Rect's edges and the three areas.
	 */
	private int mBoardWidth = 2;  
	/**
	 * Default size; calcRect replaces it, and the subtitle size, whenever the screen width is
	 * known.
	 */
	private int mTitleFontSize = 15;
	private int mSubTitleFontSize = 18;
	private int mTextFontSize = 16;
	/**
	 * Price levels are integer hundredths of the currency, so dividing by this gives the displayed
	 * price; for example, a level value of 1075 becomes 10.75.
	 */
	private float mPriceunit = 100.0f;
	/**
	 * -1 means no cost price has been entered; the box then shows 0.00 and MakeShowInfo produces
	 * the trapped-volume text.
	 */
	private float mInputPrice = -1;
	/**
	 * Bounds of the price entry box as last drawn by drawOperate; needPopInputDialog hit-tests
	 * against it.
	 */
	private RectF mBtnInput = new RectF();
	
	/**
	 * -1 in either coordinate means no cursor, which suppresses the crosshair and its readout.
	 */
	private float mCursorX = -1;   
	private float mCursorY = -1;
	
	
	/**
	 * If DataManager returns null, data is not touched and keeps the last decoded content, so the
	 * previous chart is redrawn; only a non-null buffer makes the result true.
	 */
	private boolean getData()
	{
		boolean hasData = false;
	
		mByteData = DataManager.getInstance().getData(EMarketDataType.COST);
		if(mByteData!=null)
		{
			ChipDataEntity.decode(data, mByteData, 0);
			hasData = true;
		}
	  	
	  	return hasData;
	}
	
	/**
	 * True while the decoded entity holds no price levels (ItemCount ≤ 0), which is also the case
	 * in which every draw step after drawBoard returns early.
	 */
	public boolean NeedRequest()
	{
		boolean bResult = false;
		
		if(data.ItemCount<=0)
		{
			bResult = true;
		}
		
		return bResult;
	}
	
	
	/**
	 * Splits _Rect at half its width and half its height. For a _Rect of 0,0,800,600: width=400
	 * and fHeight=300, giving an analyse area of x 3..402, y 3..299, a distribute area of x
	 * 401..748, y 3..299, and an operate area of x 3..797, y 300..597.
	 */
	private void calcRect()
	{
		float width =0,fHeight = 0;
		width = _Rect.width()/2;
		fHeight = _Rect.top+_Rect.height()/2;
		
		mAnalyseRect.left = _Rect.left+mBoardWidth+1;
		mAnalyseRect.right = _Rect.left+mBoardWidth+1+width-1;
		mAnalyseRect.top = _Rect.top+mBoardWidth+1;
		mAnalyseRect.bottom = fHeight-1; 
		
		mDistributeRect.left = _Rect.left+width+1;
		mDistributeRect.right = _Rect.right-mBoardWidth-50;
		mDistributeRect.top = _Rect.top+mBoardWidth+1;
		mDistributeRect.bottom = fHeight-1; 
		
		mOperateRect.left = _Rect.left+mBoardWidth+1;
		mOperateRect.right = _Rect.right-mBoardWidth-1;
		mOperateRect.top =  fHeight;
		mOperateRect.bottom = _Rect.bottom-mBoardWidth-1; 
		
		
		// getWidthPX returning -1 leaves the default sizes in place.
		int wpx = _ScreenProperty.getWidthPX();
		if(wpx != -1)
		{
			// Scales the title size linearly with a 480 px reference width using integer
			// arithmetic; for example, a 720 px width gives 720*15/480 = 22.
			mTitleFontSize = wpx * 15 / 480;
			mSubTitleFontSize = mTitleFontSize;
		}

	}
	
	
	/**
	 * Paints a red 2 px frame, fills the analyse and operate areas in cream and fills the
	 * distribute area in black, so the coloured bars and white labels drawn later stand out.
	 */
	private void drawBoard()
	{
		Paint paint = new Paint();

		//绘制边框
		paint.setColor(Color.rgb(255, 0, 0));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		// Inset by 2 px so the 2 px stroke stays inside _Rect.
		_Canvas.drawRect(_Rect.left+2, _Rect.top+2, _Rect.right-2, _Rect.bottom-2, paint);

		int c = Color.rgb(255, 255, 235);
		paint.setColor(c);
		paint.setStyle(Paint.Style.FILL);
		_Canvas.drawRect(mAnalyseRect, paint);

		paint.setColor(Color.BLACK);
		_Canvas.drawRect(mDistributeRect, paint);
		
		paint.setColor(Color.rgb(255, 255, 235));
		_Canvas.drawRect(mOperateRect, paint);
		
		
	}

    
	
	private void drawAreaTitle()
	{ 
		
	}
	
	/**
	 * Sums the level counts for indices from nStart to nEnd, but only over indices below
	 * ItemCount-1, so the top level is never counted; a negative bound gives 0.
	 */
	private float GetAreaChip(int nStart,int nEnd)
	{
		float Result = 0.0f;
		
		if(nStart < 0 || nEnd < 0)
		{
			return 0.0f; 
		}
		
        
        for(int i=0;i<data.ItemCount-1;i++)
        {
        	if((i<nStart)||(i>nEnd))
        	{
        		continue;
        	}
        	
        	Result = Result + data.Data[i];
        }
        
		
		return Result;	
	}
	
	/**
	 * Converts a level index into a price by offsetting from MinPrice and dividing by mPriceunit;
	 * a negative index gives 0.
	 */
	private float LookPrice(int n)     
	{
		float Result = 0.0f;
		if(n<0)   
		{
			return Result;
		}
		// For example, MinPrice=1050 and n=25 give 1075/100 = 10.75.
		Result = (float)(data.MinPrice+n)/mPriceunit;

		return Result;

	}
	
	/**
	 * Sums data.Data over the inclusive index range [nStart, nEnd], clipped to the existing
	 * levels. A negative bound gives 0, and so does a reversed range (nStart > nEnd), because no
	 * index passes the filter.
	 */
	private float getAreaChip(int nStart,int nEnd)
	{
		float Result = 0.0f;
		
		if(nStart < 0 || nEnd < 0)
		{
			return Result;
		}
        
        // Walks every level and skips those outside the range instead of starting at nStart, so
        // bounds beyond ItemCount are harmless.
        for(int i=0;i<data.ItemCount;i++)
        {
        	if((i<nStart)||(i>nEnd))
        	{
        		continue;
        	}
        	
        	Result = Result + data.Data[i];
        }
		
		return Result;	
	}

	
	/**
	 * Value of the chips in [nStart, nEnd]: each level's count times its price, summed and then
	 * divided by 100.
	 */
	private float getAreaAmount(int nStart,int nEnd)
	{
		float Result = 0.0f;
 
		if(nStart < 0 || nEnd < 0)
		{
			return 0;
		}

        for(int i=0;i<data.ItemCount;i++)
        {
        	if((i<nStart)||(i>nEnd))
        	{
        		continue;
        	}
        	
        	// If counts are in lots of 100 shares, lots×price/100 gives ten-thousands of currency,
        	// which is the unit printed beside it: 200 lots at 10.00 give 2000, and 2000/100 = 20.
        	Result = Result + (data.Data[i]*LookPrice(i));
        }
        
        Result = Result/100;

		return Result;
	}
	
	
	/**
	 * Fills the analyse area with four equal boxes, top to bottom: second upper zone, first upper
	 * zone, first lower zone and second lower zone. Each box has a coloured header strip, a price
	 * range, a volume and an amount. A valid zone also gets a connector that ends in an arrow at
	 * the midpoint of its bars. A zone with a negative start or end index is greyed out and shows
	 * "--". Requires mPoints from drawDistribute in the same frame.
	 */
	private void drawAnalyse()
	{
        if(data.ItemCount <= 0)
        {
        	return;
        }
        
        float hSpace = 10;
        float vSpace = 30;
        // Five hSpace gaps (one above each box and one below the last) are taken out before
        // splitting by four; a 450 px area gives (450-50)/4 = 100 px per box.
        float rectHeight = (mAnalyseRect.height()-5*hSpace)/4;
        
        RectF titleRect = new RectF();
        RectF subTitleRect = new RectF();
        
        /////主力第二高抛区
        int nC = 1;
   		if(data.BlockStart2Index<0 || data.BlockEnd2Index<0)
		{
			nC = -1;
		}
        
        Paint cPaint = new Paint();
        Paint titlePaint = new Paint();
        Paint textPaint = new Paint();
        Paint connLinePaint = new Paint();
        		                          
        int color1 = Color.rgb(153, 153, 153);
        if(nC != -1)
        {
        	color1 = Color.rgb(0, 204, 0);
        }
        int color2 = Color.rgb(204, 204, 204);
        
        int nBgColor = 0;
        int nFontColor = 0;
        
        // Header strip colours match getColor's bar colours, so each box can be matched to its
        // bars by colour.
        if(!(data.BlockEnd2Index<0 || data.BlockStart2Index<0))
		{ 
        	nBgColor = Color.rgb(0, 204, 0);
        	nFontColor = Color.BLACK;
		}else
		{
			nBgColor = Color.rgb(204, 204, 204);
        	nFontColor = Color.rgb(153, 153, 153);
		}
	
        // Boxes stop 30 px short of the area's right edge; the connectors run in that gap.
        titleRect.left = mAnalyseRect.left + mBoardWidth+10;
		titleRect.right = mAnalyseRect.right-30;
		titleRect.top = mAnalyseRect.top + hSpace;
		titleRect.bottom = titleRect.top+rectHeight; 
		
		subTitleRect.left = titleRect.left + 1;
		subTitleRect.right = titleRect.right - 1;
		subTitleRect.top = titleRect.top +1;
		subTitleRect.bottom = subTitleRect.top +vSpace;
		
		
		titlePaint.setColor(Color.BLACK);
		titlePaint.setStyle(Paint.Style.STROKE);
		_Canvas.drawRect(titleRect, titlePaint);
		 
		
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setColor(nBgColor);
		_Canvas.drawRect(subTitleRect, titlePaint);
		
		String outStr="主力第二高抛区";
		connLinePaint.setColor(Color.BLACK);
		connLinePaint.setTextSize(mSubTitleFontSize);
		connLinePaint.setAntiAlias(true);
		
		Paint.FontMetrics mPaintFont1;
		float w = connLinePaint.measureText(outStr);
		// HSpace centres the title horizontally; VSpace centres a line box of
		// ceil(descent-ascent)+2 px vertically within the 30 px strip.
		float HSpace = (subTitleRect.width()-w)/2;
		mPaintFont1  = connLinePaint.getFontMetrics();
		float fCompW = (int)Math.ceil(mPaintFont1.descent-mPaintFont1.ascent) + 2; 
		float VSpace = (subTitleRect.height()-fCompW)/2;
		
		textPaint.setColor(nFontColor);
		textPaint.setTextSize(mSubTitleFontSize);
		textPaint.setAntiAlias(true);
		// The baseline sits VSpace+3 px above the strip bottom; for example, a 22 px line box
		// gives VSpace=4 and a baseline 7 px above the bottom. The clamp keeps it at least 3 px up
		// when the font is taller than the strip and VSpace turns negative.
		float h = subTitleRect.bottom-VSpace-3;
		if(h >= subTitleRect.bottom)
		{
			h = subTitleRect.bottom -3; 
		}
		
		_Canvas.drawText(outStr, subTitleRect.left+HSpace, h, textPaint);
		
		textPaint.setColor(nFontColor);
		textPaint.setTextSize(mTitleFontSize);
		textPaint.setAntiAlias(true);
		Paint.FontMetrics mPaintFont2  = textPaint.getFontMetrics();
		float fCompWN = (int)Math.ceil(mPaintFont2.descent-mPaintFont2.ascent) + 2; 
		
		
		Paint paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintCircle.setAntiAlias(true);
		paintCircle.setColor(nBgColor);

		if(data.BlockEnd2Index<0 || data.BlockStart2Index<0)
		{
			// The three text rows start just below the header and are spaced by one line height
			// (fCompWN).
			_Canvas.drawText("[ -- 元 至 -- 元]", titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
			_Canvas.drawText("套牢: -- 手", titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);
			_Canvas.drawText("金额: -- 万元", titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
		}else
		{
			float x0,x1;
			// Indexes mPoints directly with the zone bounds, so both must be below ItemCount; a
			// negative y falls back to the placeholder rows.
			x0 = mPoints[data.BlockStart2Index].y;
			x1 = mPoints[data.BlockEnd2Index].y;
			if(x0<0 || x1<0)
			{
				_Canvas.drawText("[ -- 元 至 -- 元]", titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
				_Canvas.drawText("套牢: -- 手", titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);
				_Canvas.drawText("金额: -- 万元", titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
			}else
			{
				x0    = mPoints[data.BlockStart2Index].y;
				x1    = mPoints[data.BlockEnd2Index].y;
				
				float hw = 0;
				// y is the vertical midpoint between the zone's lowest and highest bar, where the
				// arrow points.
				float y = x1 +(x0 - x1) /2;  //线条中心
				// The gap between the header and the area edge is about 31 px. This box bends at
				// 4/5 of it, and the next three at 3/5, 2/5 and 1/5, so their vertical legs do not
				// overlap.
				hw = (mAnalyseRect.right-subTitleRect.right)/5*4;
				
            	// When the zone midpoint lies above this box's bottom edge, a single horizontal
            	// line at y reaches the bars, and the arrow base moves to half the gap.
            	if(titleRect.bottom > y)
            	{
            		hw = (mAnalyseRect.right-subTitleRect.right)/2;
            	  
            	   _Canvas.drawLine(subTitleRect.right, y, mAnalyseRect.right, y, paintCircle);
            	}else
            	{
            		_Canvas.drawLine(subTitleRect.right, (subTitleRect.top + subTitleRect.height()/2), subTitleRect.right+hw, (subTitleRect.top + subTitleRect.height()/2), paintCircle);
        			_Canvas.drawLine(subTitleRect.right+hw, (subTitleRect.top + subTitleRect.height()/2), subTitleRect.right+hw, y, paintCircle);
        			_Canvas.drawLine(subTitleRect.right+hw, y, mAnalyseRect.right, y, paintCircle);
            	}

				float h1   = 3;
				
				paintCircle.setStyle(Paint.Style.FILL);
			    // A filled triangle whose tip sits on the area's right edge at y and whose base is
			    // 6 px tall, 3 px right of the bend.
			    Path path =new Path();
			    path.moveTo(mAnalyseRect.right, y);
			    path.lineTo(subTitleRect.right+hw+3, y-h1);
			    path.lineTo(subTitleRect.right+hw+3, y+h1);
			    path.lineTo(mAnalyseRect.right, y);
			    path.close();

			    _Canvas.drawPath(path, paintCircle);
   
				String outStrL = String.format("[ %.2f 元 至 %.2f 元]", LookPrice(data.BlockStart2Index), LookPrice(data.BlockEnd2Index));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
				
				// Volume and amount are taken from the current price level up to the top of this
				// upper zone.
				outStrL = String.format("套牢: %.2f 手", getAreaChip(data.NowPriceIndex,data.BlockEnd2Index));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);
				 
				outStrL = String.format("金额: %.2f 万元", getAreaAmount(data.NowPriceIndex,data.BlockEnd2Index));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
				
			}
			
		}  
		
		
		///主力第一高抛区
        if(data.BlockEndIndex<0 || data.BlockStartIndex<0)
		{
			nBgColor = Color.rgb(204, 204, 204);
        	nFontColor = Color.rgb(153, 153, 153);
		}else
		{
			nBgColor = Color.rgb(0,128, 0);
        	nFontColor = Color.BLACK;
		}
		
		titleRect.left = mAnalyseRect.left + mBoardWidth+10;
		titleRect.right = mAnalyseRect.right-30;
		// Each following box is placed hSpace below the previous one's bottom, so the order of
		// these four blocks sets their vertical order.
		titleRect.top = titleRect.bottom + hSpace;
		titleRect.bottom = titleRect.top+rectHeight; 
		
		subTitleRect.left = titleRect.left + 1;
		subTitleRect.right = titleRect.right - 1;
		subTitleRect.top = titleRect.top +1;
		subTitleRect.bottom = subTitleRect.top +vSpace;

		titlePaint.setColor(Color.BLACK);
		titlePaint.setStyle(Paint.Style.STROKE);
		_Canvas.drawRect(titleRect, titlePaint);
		
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setColor(nBgColor);
		_Canvas.drawRect(subTitleRect, titlePaint);
		
		outStr = "主力第一高抛区";
		// connLinePaint keeps the text size set for the first box, so measuring here uses
		// mSubTitleFontSize, the same size textPaint draws with.
		connLinePaint.setColor(Color.BLACK);
		connLinePaint.setAntiAlias(true);
		
		w = connLinePaint.measureText(outStr);
		HSpace = (subTitleRect.width()-w)/2;
		mPaintFont1  = connLinePaint.getFontMetrics();
		fCompW = (int)Math.ceil(mPaintFont1.descent-mPaintFont1.ascent) + 2; 
		VSpace = (subTitleRect.height()-fCompW)/2;
		
		textPaint.setColor(nFontColor);
		textPaint.setTextSize(mSubTitleFontSize);
		textPaint.setAntiAlias(true);
		h = subTitleRect.bottom-VSpace-3;
		if(h >= subTitleRect.bottom)
		{
			h = subTitleRect.bottom -3; 
		}
		
		_Canvas.drawText(outStr, subTitleRect.left+HSpace, h, textPaint);

		textPaint.setColor(nFontColor);
		textPaint.setTextSize(mTitleFontSize);
		textPaint.setAntiAlias(true);
		mPaintFont2  = textPaint.getFontMetrics();
		fCompWN = (int)Math.ceil(mPaintFont2.descent-mPaintFont2.ascent) + 2; 
		
		paintCircle.setAntiAlias(true);
        paintCircle.setColor(nBgColor);
		
		if(data.BlockEndIndex<0 || data.BlockStartIndex<0)
		{
			_Canvas.drawText("[ -- 元 至 -- 元]", titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
			_Canvas.drawText("套牢: -- 手", titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);
			_Canvas.drawText("金额: -- 万元", titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
		}else
		{
			float x0,x1;
			x0 = mPoints[data.BlockStartIndex].y;
			x1 = mPoints[data.BlockEndIndex].y;
			if(x0<0 || x1<0)
			{
				_Canvas.drawText("[ -- 元 至 -- 元]", titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
				_Canvas.drawText("套牢: -- 手", titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);
				_Canvas.drawText("金额: -- 万元", titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
			}else
			{
				x0    = mPoints[data.BlockStartIndex].y;
				x1    = mPoints[data.BlockEndIndex].y;
				
				float y = x1 +(x0 - x1) /2;  
				// Bend at 3/5 of the gap; this box always uses the three-segment connector.
				float hw = (mAnalyseRect.right-subTitleRect.right)/5*3;  
				
	             _Canvas.drawLine(subTitleRect.right, (subTitleRect.top + subTitleRect.height()/2), subTitleRect.right+hw, (subTitleRect.top + subTitleRect.height()/2), paintCircle);
    			 _Canvas.drawLine(subTitleRect.right+hw, (subTitleRect.top + subTitleRect.height()/2), subTitleRect.right+hw, y, paintCircle);
    			 _Canvas.drawLine(subTitleRect.right+hw, y, mAnalyseRect.right, y, paintCircle);

				float h1   = 3;
				
				paintCircle.setStyle(Paint.Style.FILL);
			    Path path =new Path();
			    path.moveTo(mAnalyseRect.right, y);
			    path.lineTo(subTitleRect.right+hw+3, y-h1);
			    path.lineTo(subTitleRect.right+hw+3, y+h1);
			    path.lineTo(mAnalyseRect.right, y);
			    path.close();

			    _Canvas.drawPath(path, paintCircle);
            	
				String outStrL = String.format("[ %.2f 元 至 %.2f 元]", LookPrice(data.BlockStartIndex), LookPrice(data.BlockEndIndex));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
				
				outStrL = String.format("套牢: %.2f 手", getAreaChip(data.NowPriceIndex,data.BlockEndIndex));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);

				outStrL = String.format("金额: %.2f 万元", getAreaAmount(data.NowPriceIndex,data.BlockEndIndex));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
				
			}
			
		}
		
		
		/////主力第一低吸区
		if(data.UpholdStartIndex<0 || data.UpholdEndIndex<0)
		{
			nBgColor = Color.rgb(204, 204, 204);
        	nFontColor = Color.rgb(153, 153, 153);
		}else
		{
			nBgColor = Color.rgb(255, 83, 83);
        	nFontColor = Color.BLACK;
		}
		
		titleRect.left = mAnalyseRect.left + mBoardWidth+10;
		titleRect.right = mAnalyseRect.right-30;
		titleRect.top = titleRect.bottom + hSpace;
		titleRect.bottom = titleRect.top+rectHeight; 
		
		subTitleRect.left = titleRect.left + 1;
		subTitleRect.right = titleRect.right - 1;
		subTitleRect.top = titleRect.top +1;
		subTitleRect.bottom = subTitleRect.top +vSpace;

		titlePaint.setColor(Color.BLACK);
		titlePaint.setStyle(Paint.Style.STROKE);
		_Canvas.drawRect(titleRect, titlePaint);

		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setColor(nBgColor);
		_Canvas.drawRect(subTitleRect, titlePaint);
		
		outStr = "主力第一低吸区";
		connLinePaint.setColor(Color.BLACK);
		connLinePaint.setAntiAlias(true);
		
		w = connLinePaint.measureText(outStr);
		HSpace = (subTitleRect.width()-w)/2;
		mPaintFont1  = connLinePaint.getFontMetrics();
		fCompW = (int)Math.ceil(mPaintFont1.descent-mPaintFont1.ascent) + 2; 
		VSpace = (subTitleRect.height()-fCompW)/2;
		
		textPaint.setColor(nFontColor);
		textPaint.setTextSize(mSubTitleFontSize);
		textPaint.setAntiAlias(true);
		h = subTitleRect.bottom-VSpace-3;
		if(h >= subTitleRect.bottom)
		{
			h = subTitleRect.bottom -3; 
		}
		
		_Canvas.drawText(outStr, subTitleRect.left+HSpace, h, textPaint);
		
		textPaint.setColor(nFontColor);
		textPaint.setTextSize(mTitleFontSize);
		textPaint.setAntiAlias(true);
		mPaintFont2  = textPaint.getFontMetrics();
		fCompWN = (int)Math.ceil(mPaintFont2.descent-mPaintFont2.ascent) + 2; 
		
		paintCircle.setAntiAlias(true);
        paintCircle.setColor(nBgColor);
		
		if(data.UpholdStartIndex<0 || data.UpholdEndIndex<0)
		{
			_Canvas.drawText("[ -- 元 至 -- 元]", titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
			_Canvas.drawText("成交: -- 手", titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);
			_Canvas.drawText("金额: -- 万元", titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
		}else
		{
			float x0,x1;
			x0 = mPoints[data.UpholdStartIndex].y;
			x1 = mPoints[data.UpholdEndIndex].y;
			if(x0<0 || x1<0)
			{
				_Canvas.drawText("[ -- 元 至 -- 元]", titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
				_Canvas.drawText("成交: -- 手", titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);
				_Canvas.drawText("金额: -- 万元", titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
			}else
			{
				x0    = mPoints[data.UpholdStartIndex].y;
				x1    = mPoints[data.UpholdEndIndex].y;
				
				float y = x1 +(x0 - x1) /2;  //线条中心
				// Bend at 2/5 of the gap.
				float hw = (mAnalyseRect.right-subTitleRect.right)/5*2;  
				
	             _Canvas.drawLine(subTitleRect.right, (subTitleRect.top + subTitleRect.height()/2), subTitleRect.right+hw, (subTitleRect.top + subTitleRect.height()/2), paintCircle);
    			 _Canvas.drawLine(subTitleRect.right+hw, (subTitleRect.top + subTitleRect.height()/2), subTitleRect.right+hw, y, paintCircle);
    			 _Canvas.drawLine(subTitleRect.right+hw, y, mAnalyseRect.right, y, paintCircle);

				float h1   = 3;
				
				paintCircle.setStyle(Paint.Style.FILL);
			    Path path =new Path();
			    path.moveTo(mAnalyseRect.right, y);
			    path.lineTo(subTitleRect.right+hw+3, y-h1);
			    path.lineTo(subTitleRect.right+hw+3, y+h1);
			    path.lineTo(mAnalyseRect.right, y);
			    path.close();

			    _Canvas.drawPath(path, paintCircle);
            	
				String outStrL = String.format("[ %.2f 元 至 %.2f 元]", LookPrice(data.UpholdStartIndex), LookPrice(data.UpholdEndIndex));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
				
				// For lower zones the volume and amount run from the zone start up to the current
				// price level, not over the zone alone.
				outStrL = String.format("成交: %.2f 手", getAreaChip(data.UpholdStartIndex,data.NowPriceIndex));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);

				outStrL = String.format("金额: %.2f 万元", getAreaAmount(data.UpholdStartIndex,data.NowPriceIndex));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
				
			}
			
		} 
		
		
		//////主力第二低吸区 
        if(data.UpholdStart2Index<0 || data.UpholdEnd2Index<0)
		{
			nBgColor = Color.rgb(204, 204, 204);
        	nFontColor = Color.rgb(153, 153, 153);
		}else
		{
			nBgColor = Color.rgb(255, 130, 130);
        	nFontColor = Color.BLACK;
		}
		
		titleRect.left = mAnalyseRect.left + mBoardWidth+10;
		titleRect.right = mAnalyseRect.right-30;
		titleRect.top = titleRect.bottom + hSpace;
		titleRect.bottom = titleRect.top+rectHeight; 
		
		subTitleRect.left = titleRect.left + 1;
		subTitleRect.right = titleRect.right - 1;
		subTitleRect.top = titleRect.top +1;
		subTitleRect.bottom = subTitleRect.top +vSpace;

		titlePaint.setColor(Color.BLACK);
		titlePaint.setStyle(Paint.Style.STROKE);
		_Canvas.drawRect(titleRect, titlePaint);

		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setColor(nBgColor);
		_Canvas.drawRect(subTitleRect, titlePaint);
		
		outStr = "主力第二低吸区";
		connLinePaint.setColor(Color.BLACK);
		connLinePaint.setAntiAlias(true);
		
		w = connLinePaint.measureText(outStr);
		HSpace = (subTitleRect.width()-w)/2;
		mPaintFont1  = connLinePaint.getFontMetrics();
		fCompW = (int)Math.ceil(mPaintFont1.descent-mPaintFont1.ascent) + 2; 
		VSpace = (subTitleRect.height()-fCompW)/2;
		
		textPaint.setColor(nFontColor);
		textPaint.setTextSize(mSubTitleFontSize);
		textPaint.setAntiAlias(true);
		h = subTitleRect.bottom-VSpace-3;
		if(h >= subTitleRect.bottom)
		{
			h = subTitleRect.bottom -3; 
		}
		
		_Canvas.drawText(outStr, subTitleRect.left+HSpace, h, textPaint);

		textPaint.setColor(nFontColor);
		textPaint.setTextSize(mTitleFontSize);
		textPaint.setAntiAlias(true);
		mPaintFont2  = textPaint.getFontMetrics();
		fCompWN = (int)Math.ceil(mPaintFont2.descent-mPaintFont2.ascent) + 2; 
		
		paintCircle.setAntiAlias(true);
        paintCircle.setColor(nBgColor);
		
		if(data.UpholdStart2Index<0 || data.UpholdEnd2Index<0)
		{
			_Canvas.drawText("[ -- 元 至 -- 元]", titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
			_Canvas.drawText("成交: -- 手", titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);
			_Canvas.drawText("金额: -- 万元", titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
		}else
		{
			float x0,x1;
			x0 = mPoints[data.UpholdStart2Index].y;
			x1 = mPoints[data.UpholdEnd2Index].y;
			if(x0<0 || x1<0)
			{
				_Canvas.drawText("[ -- 元 至 -- 元]", titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);
				_Canvas.drawText("成交: -- 手", titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);
				_Canvas.drawText("金额: -- 万元", titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
			}else
			{
				x0    = mPoints[data.UpholdStart2Index].y;
				x1    = mPoints[data.UpholdEnd2Index].y;
				
				float y = x1 +(x0 - x1) /2;  
				// Bend at 1/5 of the gap, closest to the header.
				float hw = (mAnalyseRect.right-subTitleRect.right)/5*1;  
				
	             _Canvas.drawLine(subTitleRect.right, (subTitleRect.top + subTitleRect.height()/2), subTitleRect.right+hw, (subTitleRect.top + subTitleRect.height()/2), paintCircle);
    			 _Canvas.drawLine(subTitleRect.right+hw, (subTitleRect.top + subTitleRect.height()/2), subTitleRect.right+hw, y, paintCircle);
    			 _Canvas.drawLine(subTitleRect.right+hw, y, mAnalyseRect.right, y, paintCircle);

				float h1   = 3;
				
				paintCircle.setStyle(Paint.Style.FILL);
			    Path path =new Path();
			    path.moveTo(mAnalyseRect.right, y);
			    path.lineTo(subTitleRect.right+hw+3, y-h1);
			    path.lineTo(subTitleRect.right+hw+3, y+h1);
			    path.lineTo(mAnalyseRect.right, y);
			    path.close();
			    
			    _Canvas.drawPath(path, paintCircle);
            	
				String outStrL = String.format("[ %.2f 元 至 %.2f 元]", LookPrice(data.UpholdStart2Index), LookPrice(data.UpholdEnd2Index));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+fCompWN, textPaint);

				outStrL = String.format("成交: %.2f 手", getAreaChip(data.UpholdStart2Index,data.NowPriceIndex));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+2*fCompWN, textPaint);
 
				outStrL = String.format("金额: %.2f 万元", getAreaAmount(data.UpholdStart2Index,data.NowPriceIndex));
				_Canvas.drawText(outStrL, titleRect.left +10, subTitleRect.bottom+2+3*fCompWN, textPaint);
				
			}
			
		} 
		
		paintCircle.setAntiAlias(true);
        
        // Lookposition gives -1 when NowPriceIndex has no point, which puts the marker line just
        // above the canvas origin.
        float y = Lookposition(data.NowPriceIndex);
        textPaint.setColor(Color.BLACK);
        _Canvas.drawLine(titleRect.right, y, mDistributeRect.left, y, textPaint);
        
		float h1   = 3;
		// Measured from the last box's right edge, so the arrow base is about halfway across the
		// gap.
		float hw = (mAnalyseRect.right-subTitleRect.right)/2;
		
		paintCircle.setStyle(Paint.Style.FILL);
		paintCircle.setColor(Color.BLACK);
	    Path path =new Path();
	    path.moveTo(mAnalyseRect.right, y);
	    path.lineTo(titleRect.right+hw, y-h1);
	    path.lineTo(titleRect.right+hw, y+h1);
	    path.lineTo(mAnalyseRect.right, y);
	    path.close();
	    
	    _Canvas.drawPath(path, paintCircle);
		
		RectF Rc = new RectF();
		String outStr2="当前价";
		Paint outStrPaint = new Paint();
		outStrPaint.setTextSize(mSubTitleFontSize);
		outStrPaint.setAntiAlias(true);


		FontInfo info = DrawUtils.getTextSize(outStrPaint,outStr2);
		// The "current price" label is right-aligned to the last box's edge and vertically centred
		// on the marker line.
		Rc.left = titleRect.right - info.width;
		Rc.right = titleRect.right;
		Rc.top = y-info.height/2-1;
		Rc.bottom = Rc.top+info.height+2;
		
		_Canvas.drawText(outStr2, Rc.left, Rc.bottom-2, outStrPaint);
        
	}
  
	/**
	 * Returns mPoints[n].y truncated to int when 0 ≤ n < mPoints.length, otherwise -1.
	 */
	private int Lookposition(int n)
	{
		int Result = -1;
		for(int i=0;i<mPoints.length;i++)
		{
			if(n==i)
			{
				Result = (int) mPoints[i].y;
				break;
			}
		}
		return Result;
	}
	
	/**
	 * Picks the bar colour for level n. A level inside several zones takes the first match in this
	 * order: second upper, first upper, first lower, second lower; a level in no zone is yellow.
	 */
	private int getColor(int n)
	{
		int Result = 0;
		
		// A zone marked -1..-1 never matches a level n ≥ 0, because n > -1 always holds.
		if((n<data.BlockStart2Index)||(n>data.BlockEnd2Index))
		{
			if((n<data.BlockStartIndex)||(n>data.BlockEndIndex))
			{
				if((n<data.UpholdStartIndex)||(n>data.UpholdEndIndex))
				{
					if((n<data.UpholdStart2Index)||(n>data.UpholdEnd2Index))
					{
						Result = Color.YELLOW;
					}else
					{
						Result = Color.rgb(255, 130, 130);
					}
				}else
				{
					Result = Color.rgb(255, 83, 83);
				}
			}else
			{
				Result = Color.rgb(0, 128, 0); 
			}		 
		}else
		{
			Result =Color.rgb(0, 204, 0);
		}
		
		return Result;
	}
	
	/**
	 * Draws one horizontal bar per price level from the right edge leftward, with length
	 * proportional to its count, stepping upward from 15 px above the bottom. It records each
	 * bar's left end in mPoints, then draws ten price labels, then the crosshair with the price
	 * and count under the cursor.
	 */
	private void drawDistribute()
	{
		if(data.ItemCount <= 0)
		{
			return;
		}
		
		int upSpace = 15;
		int bottomSpace = 15;
		float validHeight = mDistributeRect.height() - upSpace - bottomSpace;
		
		//画筹码的分布数据
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);

		int i=0;
		// Rebuilt every frame, so any earlier array and its positions are discarded.
		mPoints = new TPoint[data.ItemCount];
		
		// Scaling by 1.11 makes the largest bar fill about 90% (1/1.11) of the width.
		float max = data.MaxValue * 1.11f;
		// With a single level this is a division by zero giving Infinity, but step is only applied
		// after that level's bar is drawn, and y is reset before it is used again.
		float step = validHeight / (data.ItemCount - 1);
        float y = mDistributeRect.bottom - bottomSpace;
		for(i=0; i<data.ItemCount; i++)
        {
        	// For example, MaxValue=1000, a count of 500 and a width of 300 give max=1110 and a
        	// bar from 300·500/1110 ≈ 135 px left of the right edge.
        	float x = mDistributeRect.right - (data.Data[i]/max)*mDistributeRect.width();
        	
        	paint.setColor(getColor(i)); 
        	_Canvas.drawLine(x, y, mDistributeRect.right, y, paint);
        	 
        	mPoints[i] = new TPoint();
        	mPoints[i].x = x;
        	mPoints[i].y = y;
        	
        	y = y - step;
        }
		
		 //画筹码分布，坐标轴，上、下标的刻度
		 Paint AxisValuesPaint = new Paint();
		 AxisValuesPaint.setColor(Color.WHITE);
		 AxisValuesPaint.setAntiAlias(true);//去锯齿
		 AxisValuesPaint.setTextSize(mTitleFontSize);
		     
		 String outStr = "1";
		 FontInfo fi = DrawUtils.getFontInfo2(AxisValuesPaint,outStr);
		 float[] AxisY = new float[10];
		 // Ten labels split the price range into nine equal steps; MinPrice=1000 and MaxPrice=1900
		 // give labels 19.00 down to 10.00 in steps of 1.00.
		 float DeltLine = (data.MaxPrice-data.MinPrice)/9.0f;
		 // The gap between labels is chosen so that ten label heights plus nine gaps fill the
		 // height left after the top and bottom margins.
		 float DeltLineV = (mDistributeRect.height()-2*upSpace -fi.height*10+12)/9;
		 AxisY[0] = data.MinPrice;
		 AxisY[9] = data.MaxPrice;
		 for(i = 1;i<9; i++)//计算Y轴各中间刻度值
		 {
		 	AxisY[i] = AxisY[i-1]+DeltLine;
		 }
		 y =  (float) (mDistributeRect.top+upSpace);
		 for(i=9; i>=0; i--)
		 {
			// Labels are drawn from MaxPrice down, starting at the rect's right edge in the strip
			// calcRect left free.
			outStr = String.format("%.2f", AxisY[i]/100.0f);
			_Canvas.drawText(outStr, mDistributeRect.right, fi.height/2+y, AxisValuesPaint);
			y = y+DeltLineV+fi.height;
		 }

		 Paint CursorPaint = new Paint();
		 CursorPaint.setColor(Color.WHITE);
		 CursorPaint.setStyle(Paint.Style.STROKE);
		 CursorPaint.setStrokeWidth(1);

		 // Both coordinates are checked against -1, the sentinel MouseMove sets when the pointer
		 // leaves the area.
		 if((mCursorX != -1) && (mCursorY != -1))
		 {
			 DrawUtils.DrawDashedLine1(_Canvas, CursorPaint, mDistributeRect.left, mCursorY, mDistributeRect.right, mCursorY);
			 DrawUtils.DrawDashedLine1(_Canvas, CursorPaint, mCursorX, mDistributeRect.top, mCursorX, mDistributeRect.bottom);
		 }
		 
		 if((mCursorX == -1) || (mCursorY == -1))
		 {
			 return;
		 }
		 
		 float f = mDistributeRect.right - mDistributeRect.left;
		 // H is the bar span between the 15 px margins, which maps linearly onto
		 // MinPrice..MaxPrice.
		 float H = mDistributeRect.bottom - mDistributeRect.top - 2*upSpace;
		 if(H <=0 )
		 {
			 return;
		 }
		 
		 //画光标处的价格、筹码量
		 float pStep = (data.MaxPrice-data.MinPrice) / H;
		 // For MinPrice=1000, MaxPrice=1200 and H=200, pStep=1; a cursor 65 px below the top gives
		 // P = 1200-(65-15) = 1150, shown as 11.50.
		 float P = data.MaxPrice - (mCursorY - mDistributeRect.top-upSpace) * pStep;
		 // LookIndex clamps the price into the level range, so the readout always names an
		 // existing level; for the 1150 example the index is 150.
		 float V = LookVolume(LookIndex(P/mPriceunit));
		 Paint PV = new Paint();
		 PV.setColor(Color.CYAN);
		 PV.setTextSize(mSubTitleFontSize);
		 outStr = String.format("%.2f", P/100);
		 _Canvas.drawText(outStr, mDistributeRect.left, mCursorY, PV);
		 outStr = String.format("%.2f", V);
		 _Canvas.drawText(outStr, mCursorX, mDistributeRect.bottom - 15, PV);
		 
	}
	
	/**
	 * Stores the entered cost price; -1 restores the no-entry state.
	 */
	public void setInputPrice(float value)
	{
		mInputPrice = value;
	}
	
	/**
	 * Builds the advice paragraph. Mid2/Mid3 are the second and first upper zones, Mid4/Mid5 the
	 * first and second lower zones, MidIndex the current level, and MidIndex2..MidIndex3 the band
	 * used as the support baseline. MyPriceIndex is -1 for trapped-volume analysis, otherwise the
	 * entered cost's level. Any zone bound of -1 counts as absent.
	 */
	private String MakeShowInfo(int StartMid2Index,int EndMid2Index,int StartMid3Index,int EndMid3Index,int StartMid4Index,int EndMid4Index,
			int StartMid5Index,int EndMid5Index,int MidIndex,int MidIndex2,int MidIndex3,int MyPriceIndex)
	{
		String Result = "";
	
	    KeyWizardStockEntity entity = DataManager.getInstance().getActiveSecuritiesInfo();
	    
	    // LastDate is a yyyymmdd integer, split by /10000, %10000/100 and %100.
	    int nYear  = data.LastDate/10000;   
	    int nMonth = data.LastDate%10000/100;  
	    int nDate  = data.LastDate%100;      
	
	    // The code is zero-padded to six digits and the closing price is the current level's
	    // price.
	    if(MyPriceIndex == -1) //套牢分析
	    {
	    	Result= String.format("%s(%06d),%d年%d月%d日,收盘价%.2f元.",entity.name,entity.code,nYear,
	    			nMonth,nDate, LookPrice(MidIndex));
	    	
	    	if((data.BlockStartIndex>=0) && (data.BlockEndIndex>=0))
	        {
	    		Result = Result + String.format("目前距离上部第一成本密集区%.2f元,该区套牢成本 %.2f手,资金%.2f万元,在此区间可适度减磅.",
	    				LookPrice(data.BlockStartIndex) - LookPrice(MidIndex),
	    				getAreaChip(MidIndex,data.BlockEndIndex),
	    				getAreaAmount(MidIndex,data.BlockEndIndex));
	    	}
	        // The distance to an upper zone is its start price minus the current price; the volume
	        // and amount run from the current level to the zone's end.
	        if((data.BlockStart2Index>=0) && (EndMid2Index>=0))
	        {
	    		Result = Result + String.format("目前距离上部第二成本密集区%.2f元,该区套牢成本%.2f手,资金%.2f万元,在此区间可适度减磅.",
	    				LookPrice(data.BlockStart2Index) - LookPrice(MidIndex),
	    				getAreaChip(MidIndex,EndMid2Index),
	    				getAreaAmount(MidIndex,EndMid2Index));
	        }
	        
	        // The support coefficient divides the zone's amount by the amount in the band around
	        // the current price; the > 0 check keeps that division from being by zero.
	        if((EndMid4Index>=0) && (StartMid4Index>=0) && (getAreaAmount(MidIndex2,MidIndex3) > 0))
	        {
	        	Result = Result + String.format("目前距离下部第一成本密集区%.2f元,该区累积成交%.2f手,支撑系数%.2f,在此区间可适度补仓.",
	        			LookPrice(MidIndex) - LookPrice(EndMid4Index),
	        			getAreaChip(StartMid4Index,MidIndex),
	        			getAreaAmount(StartMid4Index,EndMid4Index) / getAreaAmount(MidIndex2,MidIndex3));
	        }
	        
	        if((EndMid5Index>=0) && (StartMid5Index>=0) && (getAreaAmount(MidIndex2,MidIndex3) > 0))
	        {
	        	Result = Result + String.format("目前距离下部第二成本密集区%.2f元,该区累积成交%.2f手,支撑系数%.2f,在此区间可适度补仓.",
	        			LookPrice(MidIndex) - LookPrice(EndMid5Index),
	        			getAreaChip(StartMid5Index,MidIndex),
	        			getAreaAmount(StartMid5Index,EndMid5Index) / getAreaAmount(MidIndex2,MidIndex3));
	        }
	    }else  //持仓分析
	    {
	    	// Places the entered cost against the zones from the top down; only the first matching
	    	// branch adds text.
	    	Result = Result + String.format( "%s(%06d),%d年%d月%d日,收盘价%.2f元,您的持仓成本价为%.2f元.",
	    			entity.name,entity.code,nYear,nMonth,nDate, LookPrice(MidIndex),mInputPrice);

	        // The -1 checks matter here, because a missing zone's -1 bound would otherwise compare
	        // below any valid index.
	        if((MyPriceIndex > EndMid2Index)&&(EndMid2Index != -1))
	        {
        		Result = Result + String.format("目前您的成本价在第二高位成本密集区之上,现价和到此价位之间套牢成本 %.2f手以上,套牢资金%.2f万元以上,请您耐心等待解套机会.",
        				getAreaChip(MidIndex,MyPriceIndex),getAreaAmount(MidIndex,MyPriceIndex));
	        }else if((MyPriceIndex >= StartMid2Index)&&(MyPriceIndex <= EndMid2Index)&&(StartMid2Index != -1)&&(EndMid2Index != -1))
	        {
        		Result = Result + String.format("目前您的成本价在第二高位成本密集区,现价和到此价位套牢成本在%.2f手到 %.2f手之间,套牢资金在%.2f 万元到%.2f万元之间,请您耐心等待解套机会",
        				getAreaChip(MidIndex,StartMid2Index),
                        getAreaChip(MidIndex,EndMid2Index),
                        getAreaAmount(MidIndex,StartMid2Index),
                        getAreaAmount(MidIndex,EndMid2Index));
	        }else if((MyPriceIndex > EndMid3Index)&&(EndMid3Index != -1))
	        {
	        	// Without a second upper zone, a cost above the first zone is described as above
	        	// it rather than between the two zones.
	        	if(StartMid2Index==-1)
	        	{
	        		Result = Result + "目前您的成本价在第一高位成本密集区之上,现价和到此价位套牢成本在";
	        	}else
	        	{
	        		Result = Result + "目前您的成本价在第二高位成本密集区和第一高位成本密集区之间,现价和到此价位套牢成本在";
	        	}

            	Result = Result + String.format("%.2f手到%.2f手之间,套牢资金在%.2f万元到%.2f万元之间,请您耐心等待解套机会.",
            			getAreaChip(MidIndex,EndMid3Index),
            			getAreaChip(MidIndex,MyPriceIndex),
            			getAreaAmount(MidIndex,EndMid3Index),
            			getAreaAmount(MidIndex,MyPriceIndex));

	        }else if((MyPriceIndex >= StartMid3Index)&&(MyPriceIndex <= EndMid3Index)&&(StartMid3Index != -1)&&(EndMid3Index != -1))
	        {
        		Result = Result + String.format("目前您的成本价在第一高位成本密集区,现价和到此价位套牢成本在%.2f手到%.2f手之间,套牢资金在%.2f万元到%.2f万元之间,请您耐心等待解套机会.",
        				getAreaChip(MidIndex,StartMid3Index),
        				getAreaChip(MidIndex,EndMid3Index),
        				getAreaAmount(MidIndex,StartMid3Index),
        				getAreaAmount(MidIndex,EndMid3Index));

	        	
	        }else if(MyPriceIndex > MidIndex)
	        {
	        	// Reached when the cost is above the current price but below every upper zone, or
	        	// when no upper zones exist.
	        	if(StartMid3Index==-1)
	        	{
	        		Result = Result + "目前您的成本价在现价之上,现价到此价位套牢成本不足";
	        	}else
	        	{
	        		Result = Result + "目前您的成本价在第一高位成本密集区之下,现价到此价位套牢成本不足";
	        	}
	        	
        		Result = Result + String.format("%.2f手,套牢资金不足%.2f万元,您即将解套.",
        				getAreaChip(MidIndex,MyPriceIndex),
        				getAreaAmount(MidIndex,MyPriceIndex)); 
	        }else if(MyPriceIndex == MidIndex)
	        {
        		// Equal indices mean the same price level, that is, the same hundredth of the
        		// currency.
        		Result = Result + "目前您的成本价和现价相同,请您持仓观望.";
	        }else if(MyPriceIndex < MidIndex)
	        {
	        	// A cost below the current price adds a fixed message with no figures.
	        	Result = Result + "目前您的成本价在现价之下,处于获利状态,可在高位成本密集区适度减磅.";
	        	
	        }
	    }

		return Result;
	}
	
	/**
	 * Strict inside test against the box as last drawn. Before the first drawOperate the box is
	 * all zero, so this returns false.
	 */
	public boolean needPopInputDialog(float x,float y)
	{
		if((x > mBtnInput.left) && (x < mBtnInput.right))
		{
			if((y > mBtnInput.top) && (y < mBtnInput.bottom))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same effect as setInputPrice.
	 */
	public void setInputValue(float value)
	{
		mInputPrice = value;
	}
	
	/**
	 * Draws the prompt, the price box and the advice text wrapped to the panel width. An entered
	 * price of 0 reaches MakeShowInfo as -1 as well, because LookIndex maps 0 to -1, so it also
	 * produces the trapped-volume text.
	 */
	private void drawOperate()
	{
		if(data.ItemCount <= 0)
		{
			return;
		}

		Paint paint = new Paint();
		
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		
		Paint textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(mTextFontSize -2);
		_Canvas.drawText("请输入持有该股的成本价格：", mOperateRect.left+10, mOperateRect.top+30, textPaint);
		
		int vSpace = 15;
		// The box is a fixed 100×25 px placed 220 px from the panel's left edge; the price text is
		// right-aligned inside it.
		mBtnInput.left = mOperateRect.left + 220;
		mBtnInput.right = mBtnInput.left + 100;
		mBtnInput.top = mOperateRect.top+vSpace;
		mBtnInput.bottom = mBtnInput.top + 25;
		_Canvas.drawRect(mBtnInput, paint);

        String outStr = String.format("%.2f", mInputPrice);
        if(mInputPrice == -1)
        {
        	outStr = "0.00";
        }
        DrawUtils.drawString(_Canvas, textPaint, outStr, (int)mBtnInput.right, (int)mBtnInput.top+5, (int)DrawUtils.Yls_DT_RIGHT);
		
        // The last argument is the entered price's level index; while mInputPrice is still -1
        // it selects the trapped-volume text.
        String msg= MakeShowInfo(data.BlockStart2Index,data.BlockEnd2Index,data.BlockStartIndex,data.BlockEndIndex,
        		data.UpholdStartIndex,data.UpholdEndIndex,data.UpholdStart2Index,data.UpholdEnd2Index,
        		data.NowPriceIndex,data.NowPriceDownIndex,data.NowPriceUpIndex,mInputPrice == -1 ? -1 : LookIndex(mInputPrice));
        // Trimming drops leading and trailing whitespace so the wrapped text does not start or end
        // with blanks.
        msg = msg.trim();
        
        outStr = "中 ";
        // The width of "中 " less 2 serves as the per-character width of wide text, and the width
        // of "1" less 2 as the width of narrow characters.
        FontInfo fi = DrawUtils.getFontInfo(textPaint,outStr);
        fi.width = fi.width-2;
        
        outStr = "1";
        FontInfo fid = DrawUtils.getFontInfo(textPaint,outStr);
        fid.width = fid.width-2;
        
        // For example, a 460 px panel gives a wrap width of 384 px.
        int wc = (int)(mOperateRect.width()-76);
        String[] strArr = clipString(msg,fi,fid,wc);
		
		// Text lines start 20 px below the box and advance by one wide-character height each.
		float h = mBtnInput.bottom + 20;
		for(int i=0;i<strArr.length;i++)
		{
			outStr = strArr[i];
			_Canvas.drawText(outStr, mOperateRect.left+10, h, textPaint);
			h += (float)fi.height;
		}
		
	}

	/**
	 * Greedy wrap by estimated width: digits count as fontD.width, the characters , . ( ) as
	 * fontD.width+2, and every other character as font.width. For rowMaxW=40, font.width=14 and
	 * fontD.width=8, "ab12" splits after "ab1" (14+14+8=36, and adding 8 exceeds 40). Null input
	 * gives null.
	 */
	public final static String[] clipString(String str, FontInfo font,FontInfo fontD, int rowMaxW) //按照提供的高宽信息将string字符串组裁剪
    {  
 
            if((str == null)) return null;
            // Raising the limit to one wide width ensures a wide character always fits on an empty
            // row, so the loop does not emit empty rows forever on such characters.
            if(rowMaxW < font.width) rowMaxW = font.width;

            int strID = 0;
            int rowW = 0;
            int len = 0;
            char ch;
            Vector strManager = new Vector();

            while(str.length() > strID)
            {
                ch = str.charAt(strID);
                if(Character.isDigit(ch)){len = fontD.width;}
                else if(ch == ',' || ch == '.'||ch==')'||ch=='(')
                {
                    len = fontD.width+2;
                }
                else{len = font.width;}
                // On overflow the row so far is stored and scanning restarts at the same character
                // on a fresh row.
                if(rowW + len > rowMaxW)
                {
                    strManager.addElement(str.substring(0,strID));

                    str = str.substring(strID);
                    rowW = 0;
                    strID = 0;
                    continue;
                }
                rowW += len;
                strID++;
            }

            // The remainder is always added as the last row, so an empty input yields one empty
            // string.
            strManager.addElement(str);
            String[] o_Str = new String[strManager.size()];

            strManager.copyInto(o_Str);

            return  o_Str;
    }
	
	
	/**
	 * Order matters: getData fills data, calcRect sizes the areas, drawDistribute builds mPoints,
	 * and only then can drawAnalyse use them.
	 */
	public void draw()
	{
		getData();
		calcRect();
		drawBoard();
		
		// For an index security only the frame and backgrounds are drawn.
		if(!DataManager.getInstance().IsIndex())
		{
			drawDistribute();
			drawAnalyse();
			drawOperate();
		}
	}
	
	/**
	 * Edges are excluded, so a pointer exactly on the border counts as outside.
	 */
	private boolean isDistributeArea(float x,float y)
	{
		if((x > mDistributeRect.left) && (x < mDistributeRect.right))
		{
			if((y > mDistributeRect.top) && (y < mDistributeRect.bottom))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only stores the position; nothing is drawn until the next draw().
	 */
	public void MouseMove(float x,float y)
	{
		if(isDistributeArea(x, y))
		{
			mCursorX = x;
			mCursorY = y;
		}else
		{
			mCursorX = -1;
			mCursorY = -1;
		}
	}

	/**
	 * Same readout as the tail of drawDistribute, but it maps the cursor over the whole rect
	 * height without the 15 px margins and prints P without dividing by 100.
	 */
	private void DrawCrossCursor()
	{
		if((mCursorX == -1) || (mCursorY == -1))
		{
			return;
		}

		float f = mDistributeRect.right-mDistributeRect.left;
		float H = mDistributeRect.bottom-mDistributeRect.top;
		if(H <=0 )
		{
			return;
		}
		
		float Step = (data.MaxPrice-data.MinPrice) / H;
		float P = data.MaxPrice - (mCursorY - mDistributeRect.top) * Step;
		float V = LookVolume(LookIndex(P/mPriceunit));

		Paint PV = new Paint();
		PV.setColor(Color.CYAN);
		String outStr = String.format("%.2f", P);
		_Canvas.drawText(outStr, mDistributeRect.left, mCursorY, PV);
		outStr = String.format("%.2f", V);
		_Canvas.drawText(outStr, mCursorX, mDistributeRect.bottom - 15, PV);
		
	}
	
	/**
	 * Maps a price to its level index, round(price×100) - MinPrice, clamped to the first or last
	 * level; a price of exactly 0 gives -1. For example, MinPrice=1050 and price 10.75 give
	 * 1075-1050 = 25.
	 */
	private int LookIndex(float Price)
	{
		int Result;     //结果
		if(Price==0)
			Result = -1;
		else
		{
			// Below the range clamps to 0, and above MaxPrice-MinPrice to ItemCount-1, so the
			// result is a valid index whenever ItemCount > 0.
			if(Math.round(mPriceunit*Price)-data.MinPrice<0)
				Result = 0;
			else
				if(Math.round(mPriceunit*Price)-data.MinPrice>data.MaxPrice-data.MinPrice)
					Result = data.ItemCount-1;
				else
					Result = Math.round(mPriceunit*Price)-data.MinPrice; 
		}
		return Result;
	}
	
	/**
	 * Returns the count at level n, or 0 for an index outside 0..ItemCount-1, including the -1
	 * that LookIndex gives for 0.
	 */
	private float LookVolume(int n)
	{
		float Result = 0;
		if((n>=0)&&(n<data.ItemCount)) 
		{
			Result = (float) data.Data[n];
		}
		
		return Result;
		
	}
	
	/**
	 * Screen position of one bar: x is its left end and y its row.
	 */
	private class TPoint
	{
		public float x;
		public float y;
	}
}
