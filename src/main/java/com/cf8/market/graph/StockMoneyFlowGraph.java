/*
 * Renders a stock's money-flow panel onto the shared canvas in four stacked bands. The bands are a
 * text summary of the latest holding changes, a 30-day flow line, a table of 3/5/10/20-day changes
 * and a bar chart of cumulative holdings by class. draw() first pulls three byte buffers from
 * DataManager and decodes each into a reusable entity object. It then lays out the band rectangles
 * and title font size in calcRect(), which every drawing method reads, so that call must come
 * before any drawing. The four band painters run only when DataManager reports the current item is
 * not an index; the border is drawn either way.
 */
package com.cf8.market.graph;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.cf8.market.data.DataManager;
import com.cf8.market.data.EMarketDataType;
import com.cf8.market.data.entity.MLCashDataChange;
import com.cf8.market.data.entity.MLCashHisData;
import com.cf8.market.data.entity.MLTodayStockCashData;
import com.soldanix.android.foundation.DrawUtils;
import com.soldanix.android.foundation.FontInfo;

public class StockMoneyFlowGraph extends BaseGraph{

    /**
     * Scratch holder for whichever raw buffer getData() fetched most recently; it is overwritten
     * by each of the three fetches.
     */
    private byte[] mByteData = null;
    private MLTodayStockCashData mTodayData = new MLTodayStockCashData();
    private MLCashDataChange mDataChanage30 = new MLCashDataChange();
    private MLCashHisData mHistoryData = new MLCashHisData();
    private RectF mNowRect = new RectF(); //资金动向图
    private RectF m30DayRect = new RectF(); //30天资金流向线
    private RectF mMoreDayRect = new RectF(); //多日资金流向表格
    private RectF mHisClassRect = new RectF(); //历史分类流向图
    
    private int mBoardWidth = 2;
    /**
     * Base title size for a 480-pixel-wide screen; calcRect() scales it to the actual width.
     */
    private int mDefaultFontSize = 15;
    private int m_titleFontSize = mDefaultFontSize; //适配不同屏幕大小
    /**
     * Extra pixels added to every band title's baseline, applied only when the screen height is
     * exactly 2560 px.
     */
    private float Hfactor = 6;
    /**
     * Offset from a band's top edge to its title baseline; mHSpace is the left indent, halved for
     * titles.
     */
    private float mVSpace = 30;
    private float mHSpace = 30;

    /**
     * Fetches and decodes the three datasets in a fixed order and returns false at the first
     * missing buffer. The entities after that point keep whatever they held from the previous
     * decode, and draw() continues either way.
     */
    public boolean getData() {
        mByteData = DataManager.getInstance().getData(EMarketDataType.MONEYFLOWSTOCK_TODAY);
        if (null == mByteData) return false;
        // Decoding fills the preallocated entity in place from offset 0, so the same objects are
        // reused on every draw.
        MLTodayStockCashData.decode(mTodayData,mByteData, 0);
        
        mByteData = DataManager.getInstance().getData(EMarketDataType.MONEYFLOWSTOCK_DATACHANGE);
        if (null == mByteData) return false;
        MLCashDataChange.decode(mDataChanage30, mByteData, 0);


        mByteData = DataManager.getInstance().getData(EMarketDataType.MONEYFLOWSTOCK_30DATA);
        if (null == mByteData) return false;
        MLCashHisData.decode(mHistoryData, mByteData, 0);
        
        return true;
    }

    /**
     * Splits _Rect into four equal-height bands with a 1 px gap between them and a 1 px inset on
     * the left and right. The last band absorbs any rounding by ending at _Rect.bottom - 1. For
     * example, a rect from 0 to 800 gives bands 0–200, 201–400, 401–600 and 601–799.
     */
    private void  calcRect() {
    	float h = _Rect.bottom - _Rect.top;
    	float w = _Rect.right - _Rect.left;
    	float left = _Rect.left + 1;
    	float right = _Rect.right - 1;
    	float everyh = h * 1/4;
    	mNowRect.left = left;
    	mNowRect.right = right;
    	mNowRect.top = _Rect.top;
    	mNowRect.bottom = _Rect.top + everyh;
        //30天资金流向线
    	m30DayRect.left = left;
    	m30DayRect.right = right;
    	m30DayRect.top = mNowRect.bottom + 1;
    	m30DayRect.bottom = m30DayRect.top + everyh - 1;
    	mMoreDayRect.left = left;
    	mMoreDayRect.right = right;
    	mMoreDayRect.top = m30DayRect.bottom + 1;
    	mMoreDayRect.bottom = mMoreDayRect.top + everyh - 1;
    	mHisClassRect.left = left;
    	mHisClassRect.right = right;
    	mHisClassRect.top = mMoreDayRect.bottom + 1;
    	mHisClassRect.bottom =  _Rect.bottom - 1;
    	
    	int wpx = _ScreenProperty.getWidthPX();
    	int hpx = _ScreenProperty.getHeightPX();
    	
    	// A width of -1 leaves the default size. Otherwise integer arithmetic scales it: a 1080 px
    	// width gives 15*1080/480 = 16200/480 = 33 after truncation.
    	if(wpx != -1) {
    		m_titleFontSize = mDefaultFontSize * wpx /480;
    	}
    	Log.i("tag ================ ", String.format("wpx=%d, titlesize=%d", wpx, m_titleFontSize));
    }

    /**
     * Draws a 2 px red frame inset by 2 px, then 1 px separators at the bottoms of the first three
     * bands. The last band needs no separator because the frame closes it.
     */
    private void drawBoard(){
    	Paint paint = new Paint();
    	paint.setColor(Color.rgb(255,0,0));
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setStrokeWidth(2);
    	_Canvas.drawRect(_Rect.left + 2, _Rect.top + 2, _Rect.right - 2, _Rect.bottom - 2, paint);
    	paint.setStrokeWidth(1);
        _Canvas.drawLine(_Rect.left, mNowRect.bottom, _Rect.right,mNowRect.bottom, paint);
        _Canvas.drawLine(_Rect.left, m30DayRect.bottom, _Rect.right,m30DayRect.bottom, paint);
        _Canvas.drawLine(_Rect.left, mMoreDayRect.bottom, _Rect.right,mMoreDayRect.bottom, paint);
    }

     /**
      * Fills the top band with the trade date, the net inflow and the three class percentages.
      * Everything after the title is skipped when the date field is below 20120000.
      */
     private void drawTodayMoney(){
        //最新持仓变化
    	Paint paint = new Paint();
    	paint.setColor(Color.YELLOW);
    	paint.setTextSize(m_titleFontSize);
    	paint.setAntiAlias(true);
        String outStr = "最新持仓变化";
        paint.setColor(Color.YELLOW);
        float h = mNowRect.top + mVSpace;
        if(_ScreenProperty.getHeightPX() == 2560){
        	h = h + Hfactor;
        }
        _Canvas.drawText(outStr, mNowRect.left + mHSpace/2, h, paint);
        // mCashDate is treated as a yyyymmdd integer, so this threshold also rejects an unset zero
        // date.
        if (mTodayData.mCashDate < 20120000) return;

        if (mTodayData.mTotalCashFlow >= 0){
        }
        outStr = "今日";
        FontInfo fi = DrawUtils.getFontInfo(paint, outStr);
        // Divides the space left after four text rows and the title offset into three equal gaps,
        // so the rows spread evenly down the band.
        float rowSpaceHeight = (mNowRect.height() - fi.height*4 - mVSpace)/3;
        // Splits the yyyymmdd value: /10000 gives the year, %10000/100 the month and %100 the day.
        int year = (int)mTodayData.mCashDate/10000;
        int month = (int)mTodayData.mCashDate%10000/100;
        int day = (int)mTodayData.mCashDate%100;
        h = h+fi.height + rowSpaceHeight;
        // The total flow is divided by 10000 to show it in units of 万, matching the label.
        outStr = String.format("交易日期：%d年%d月%d日,  资金净流入(万): %.2f", year,month,day,mTodayData.mTotalCashFlow/10000);
        _Canvas.drawText(outStr, mNowRect.left + mHSpace, h, paint);

        h = h + fi.height + rowSpaceHeight;
        outStr = "分类";
        _Canvas.drawText(outStr,  mNowRect.left+ mHSpace, h, paint);

        outStr = "仓位";
        _Canvas.drawText(outStr, mNowRect.left + mHSpace, h+fi.height + rowSpaceHeight, paint);

        
        // Column pitch is the width of a 12-digit string, so each class column sits one such width
        // further right.
        FontInfo info = DrawUtils.getTextSize(paint, "123456789012"); //平均能存放宽
        
        int hStep = info.width;


        outStr = "散户";
        paint.setColor(Color.YELLOW);
        _Canvas.drawText(outStr, mNowRect.left + mHSpace + hStep, h, paint);
        outStr =  String.format("%.4f%%", mTodayData.mShCashFlow);
        // Strictly positive values are red and zero or negative values are green. Each value is
        // nudged 12 px left of its header.
        paint.setColor(mTodayData.mShCashFlow > 0?Color.RED:Color.GREEN);
        _Canvas.drawText(outStr, mNowRect.left + mHSpace + hStep - 12, h+fi.height + rowSpaceHeight, paint);
 
        outStr = "大户";
        paint.setColor(Color.YELLOW);
        _Canvas.drawText(outStr, mNowRect.left +mHSpace + hStep*2, h, paint);
        outStr = String.format("%.4f%%", mTodayData.mDhCashFlow);
        paint.setColor(mTodayData.mDhCashFlow > 0?Color.RED:Color.GREEN);
        _Canvas.drawText(outStr,  mNowRect.left + mHSpace + hStep*2-12, h+fi.height +  rowSpaceHeight, paint);
        

        outStr = "主力";
        paint.setColor(Color.YELLOW);
        _Canvas.drawText(outStr, mNowRect.left + mHSpace + hStep*3, h, paint);
        outStr = String.format("%.4f%%", mTodayData.mZLCashFlow);
        paint.setColor(mTodayData.mZLCashFlow > 0?Color.RED:Color.GREEN);
        _Canvas.drawText(outStr, mNowRect.left + mHSpace + hStep*3-12, h+fi.height + rowSpaceHeight, paint);
        
    } 
     
	
        /**
         * Plots CashData30Len points in the second band, scaled so the largest absolute value
         * reaches the top or bottom edge. Positive values rise above the dashed midline and others
         * fall below it.
         */
        private void draw30DayLine()
        {
            //最近30个交易日资金流向分析
        	Paint titlePaint = new Paint();
        	titlePaint.setColor(Color.YELLOW);
        	titlePaint.setTextSize(m_titleFontSize);
        	titlePaint.setAntiAlias(true);
            String outStr = "最近30个交易日资金流向分析";
            float h = m30DayRect.top + mVSpace;
            if(_ScreenProperty.getHeightPX() == 2560){
            	h = h + Hfactor;
            }
            _Canvas.drawText(outStr,m30DayRect.left + mHSpace/2, h,titlePaint);
            
            // The array check guards only against null or empty data; the loop bounds come from
            // CashData30Len.
            if (mDataChanage30.CashData30 == null || mDataChanage30.CashData30.length <= 0)
            	return;

            int len = mDataChanage30.CashData30Len;
            float max = 0;
            int i = 0;
            for( ; i<len; i++){
                max = Math.abs(mDataChanage30.CashData30[i]) > max?Math.abs(mDataChanage30.CashData30[i]):max;
            }
            // An all-zero series keeps every point on the midline.
            if (max == 0) max = 1;

            outStr = "今日";
            FontInfo fi = DrawUtils.getFontInfo(titlePaint, outStr);
            RectF LineRect = new RectF();
            LineRect.left = m30DayRect.left;
            LineRect.right = m30DayRect.right;
            // The plot starts one font height below the title baseline, so the title never
            // overlaps the curve.
            LineRect.top = h + fi.height;
            LineRect.bottom = m30DayRect.bottom;
            float halfHeight = LineRect.height()/2;
            
            
            Paint paint = new Paint();
        	paint.setColor(Color.rgb(255,0,0));
        	paint.setStyle(Paint.Style.STROKE);
        	paint.setStrokeWidth(1);
            float fx, fy = 0, x, y;

            //最上方连线
            DrawUtils.DrawDashedLine1(_Canvas, paint, LineRect.left, LineRect.top, LineRect.right - 1, LineRect.top);
            //中间虚线
            DrawUtils.DrawDashedLine1(_Canvas, paint, LineRect.left, LineRect.top + halfHeight, LineRect.right - 1, LineRect.top + halfHeight); 
            //画刻度
            int NumOfCounts = 2; //刻度分成几份
            
            // With NumOfCounts = 2, these add dashed guides at one quarter and three quarters of
            // the plot height, halfway between the top and middle lines.
            DrawUtils.DrawDashedLine1(_Canvas, paint, LineRect.left, LineRect.top + halfHeight/NumOfCounts, LineRect.right - 1, LineRect.top + halfHeight/NumOfCounts);  
            DrawUtils.DrawDashedLine1(_Canvas, paint, LineRect.left, LineRect.top + halfHeight + halfHeight/NumOfCounts, LineRect.right - 1, LineRect.top + halfHeight +halfHeight/NumOfCounts);
            
            fx = LineRect.left + 1;
            x = LineRect.left + 1;
            // Points are spaced so the first sits at the left edge and the last reaches the right
            // edge; for 30 points, the width is divided into 29 steps.
            float step = LineRect.width() / (len - 1);
            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(1);

            p.setColor(Color.YELLOW);

            // The update clause shifts the current point into the previous one before advancing x,
            // so each pass draws one segment ending at point i.
            for(i = 0; i< len; ++i,fx = x,x +=step,fy=y){
            	float value = Math.abs(mDataChanage30.CashData30[i]);
                // For example, with halfHeight 50 and max 200, a value of +100 lands 25 px above
                // the midline and -100 lands 25 px below it.
                if (mDataChanage30.CashData30[i] > 0)  y = LineRect.top + halfHeight - halfHeight *  value / max;
                else y = LineRect.top + halfHeight + halfHeight * value / max;
                // The first point has no predecessor, so its segment starts and ends at the same
                // spot.
                if(i == 0){
                	fy = y;
                }
                _Canvas.drawLine(fx, fy, x, y, p);
            }
        }

        /**
         * Draws a five-column, four-row table in the third band. The first column holds the row
         * labels, and each later column holds the 3-, 5-, 10- and 20-day changes for the three
         * classes.
         */
        private void drawDataChange(){
            //多日持仓变化
        	Paint titlePaint = new Paint();
        	titlePaint.setColor(Color.YELLOW);
        	titlePaint.setTextSize(m_titleFontSize);
        	titlePaint.setAntiAlias(true);
            String outStr = "多日持仓变化";
            float h = mMoreDayRect.top + mVSpace;
            if(_ScreenProperty.getHeightPX() == 2560){
            	 h = h + Hfactor;
            }
            _Canvas.drawText(outStr,mMoreDayRect.left + mHSpace/2, h,titlePaint);
            outStr = "今日";
            FontInfo fi = DrawUtils.getFontInfo(titlePaint, outStr);
            
            // Five rows of text plus the title offset are subtracted from the band height, and the
            // remainder is split into four equal gaps.
            float rowSpaceHeight = (mMoreDayRect.height() - fi.height*5- mVSpace)/4;
            h = h + fi.height + rowSpaceHeight;
            // The width left after five two-character cells is split into four gaps, which sets
            // the column pitch. Column n therefore starts n*hStep past the indent.
            float hStep = (mMoreDayRect.width() - fi.width*5)/4;
            
            outStr = "分类";
            
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace,h,titlePaint);
        	//========
            outStr = "散户";
      
        	_Canvas.drawText(outStr,mMoreDayRect.left + mHSpace,h+ fi.height + rowSpaceHeight,titlePaint);
        	//======
            outStr = "大户";
    
        	_Canvas.drawText(outStr,mMoreDayRect.left + mHSpace,h+ fi.height*2 + 2*rowSpaceHeight,titlePaint);
        	//========
            outStr = "主力";
        	_Canvas.drawText(outStr,mMoreDayRect.left + mHSpace,h+ fi.height*3  +3*rowSpaceHeight,titlePaint);

            //============
          
            outStr = "3日";
        	titlePaint.setColor(Color.YELLOW);
        	// Each day-count column repeats the same pattern: a yellow header, then three values
        	// coloured red when positive and green otherwise.
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + hStep,h,titlePaint);
        	//========
        	outStr = String.format("%.3f", mDataChanage30.ShChange3D);
        	titlePaint.setColor(mDataChanage30.ShChange3D > 0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr,mMoreDayRect.left + mHSpace + hStep,h+ fi.height + rowSpaceHeight,titlePaint);
        	//======
        	outStr = String.format("%.3f", mDataChanage30.DhChange3D);
        	titlePaint.setColor(mDataChanage30.DhChange3D > 0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + hStep,h+ fi.height*2 + 2*rowSpaceHeight,titlePaint);
        	//========
        	outStr = String.format("%.3f", mDataChanage30.ZlChange3D);
        	titlePaint.setColor(mDataChanage30.ZlChange3D >0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + hStep,h+ fi.height*3  +3*rowSpaceHeight, titlePaint);
        	
			//============
            outStr = "5日";
        	titlePaint.setColor(Color.YELLOW);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 2*hStep,h,titlePaint);
        	//========
        	outStr = String.format("%.3f", mDataChanage30.ShChange5D);
        	titlePaint.setColor(mDataChanage30.ShChange5D > 0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr,mMoreDayRect.left + mHSpace + 2*hStep,h+ fi.height + rowSpaceHeight,titlePaint);
        	//======
        	outStr = String.format("%.3f", mDataChanage30.DhChange5D);
        	titlePaint.setColor(mDataChanage30.DhChange5D > 0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 2*hStep,h+ fi.height*2 + 2*rowSpaceHeight,titlePaint);
        	//========
        	outStr = String.format("%.3f", mDataChanage30.ZlChange5D);
        	titlePaint.setColor(mDataChanage30.ZlChange5D>0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 2*hStep,h+ fi.height*3  +3*rowSpaceHeight,titlePaint);
			//============
            outStr = "10日";
        	titlePaint.setColor(Color.YELLOW);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 3*hStep,h,titlePaint);
        	//========
        	outStr = String.format("%.3f", mDataChanage30.ShChange10D);
        	titlePaint.setColor(mDataChanage30.ShChange10D > 0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 3*hStep,h+ fi.height + rowSpaceHeight,titlePaint);
        	//======
        	outStr = String.format("%.3f", mDataChanage30.DhChange10D);
        	titlePaint.setColor(mDataChanage30.DhChange10D > 0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 3*hStep,h+ fi.height*2 + 2*rowSpaceHeight,titlePaint);
        	//========
        	outStr = String.format("%.3f", mDataChanage30.ZlChange10D);
        	titlePaint.setColor(mDataChanage30.ZlChange10D > 0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 3*hStep,h+ fi.height*3  +3*rowSpaceHeight,titlePaint);
			//============
            outStr = "20日";
        	titlePaint.setColor(Color.YELLOW);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 4*hStep,h,titlePaint);
        	//========
        	outStr = String.format("%.3f", mDataChanage30.ShChange20D);
        	titlePaint.setColor(mDataChanage30.ShChange20D > 0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 4*hStep,h+ fi.height + rowSpaceHeight,titlePaint);
        	//======
        	outStr = String.format("%.3f", mDataChanage30.DhChange20D);
        	titlePaint.setColor(mDataChanage30.DhChange20D > 0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 4*hStep,h+ fi.height*2 + 2*rowSpaceHeight,titlePaint);
        	//========
        	outStr = String.format("%.3f", mDataChanage30.ZlChange20D);
        	titlePaint.setColor(mDataChanage30.ZlChange20D > 0?Color.RED:Color.GREEN);
        	_Canvas.drawText(outStr, mMoreDayRect.left + mHSpace + 4*hStep,h+ fi.height*3  +3*rowSpaceHeight,titlePaint);
        }
	
		/**
		 * Draws three filled bars in the bottom band for the class totals. The band returns right
		 * after its title when all three totals are zero.
		 */
		private void drawHisStatBar(){ //分类持仓变化
			Paint titlePaint = new Paint();
        	titlePaint.setColor(Color.YELLOW);
        	titlePaint.setTextSize(m_titleFontSize);
        	titlePaint.setAntiAlias(true);
            String outStr = "分类持仓变化";
            float h = mHisClassRect.top + mVSpace;
            if(_ScreenProperty.getHeightPX() == 2560){
            	h = h + Hfactor;
            }
            _Canvas.drawText(outStr,mHisClassRect.left + mHSpace/2, h,titlePaint);

            if (mHistoryData.ShTotalC ==0 && mHistoryData.DhTotalC==0&&mHistoryData.ZlTotalC==0)
                return;
            outStr = "今日";
            FontInfo fi = DrawUtils.getFontInfo(titlePaint, outStr);
            
            //坐标系
            RectF coorRect = new RectF();
            coorRect.left = mHisClassRect.left + mHSpace;
            coorRect.right = mHisClassRect.right - mHSpace;
            // The axis box is inset mHSpace on each side and begins one font height plus mHSpace
            // below the band top, leaving room for the title.
            coorRect.top = mHisClassRect.top + mHSpace + fi.height;
            coorRect.bottom = mHisClassRect.bottom - 10;
            
            Paint paint = new Paint();
        	paint.setColor(Color.rgb(255,0,0));
        	paint.setStyle(Paint.Style.STROKE);
        	paint.setStrokeWidth(1);
            _Canvas.drawLine(coorRect.left, coorRect.top, coorRect.left,coorRect.bottom, paint); //左
            _Canvas.drawLine(coorRect.left, coorRect.bottom, coorRect.right,coorRect.bottom, paint); //下 
            DrawUtils.DrawDashedLine1(_Canvas, paint,coorRect.left, coorRect.top, coorRect.right, coorRect.top);
            DrawUtils.DrawDashedLine1(_Canvas, paint,coorRect.left,coorRect.top + (float)(coorRect.height()/2), coorRect.right,coorRect.top + (float)(coorRect.height()/2));
            float barWidth = 20;
            // With 20 px bars, the remaining width is split into three steps, and bar centres sit
            // at one, two and three steps from the left axis.
            float step = (coorRect.width() -  3*barWidth) / 3;
            float x = coorRect.left + step;
            // Totals are read as percentages of the axis height: with a 160 px axis, a value of 25
            // rises 40 px, and 50 reaches the dashed midline.
            float y = coorRect.bottom - mHistoryData.ShTotalC/100.0f*coorRect.height();
            RectF Bar = new RectF();
            Bar.left = x - barWidth/2;
            Bar.right = barWidth/2 + x;
            Bar.top = y;
            Bar.bottom = coorRect.bottom;
            
            paint.setColor(Color.rgb(255,0,128));
            paint.setStyle(Paint.Style.FILL);
            _Canvas.drawRect(Bar, paint);
            String v = String.format("%.2f%%", mHistoryData.ShTotalC);
            float titleFactor = 40;
            // The class label sits 40 px above the axis on 2560 px-tall screens and 20 px above it
            // elsewhere. The percentage text goes 30 px above the bar top.
            if(_ScreenProperty.getHeightPX() == 2560){
              DrawUtils.drawString(_Canvas, titlePaint, "散户", (int)(x-barWidth/2 - 10), (int)(coorRect.bottom - titleFactor), (int)DrawUtils.Yls_DT_RIGHT);
            }else{
              DrawUtils.drawString(_Canvas, titlePaint, "散户", (int)(x-barWidth/2 - 10), (int)(coorRect.bottom - 20), (int)DrawUtils.Yls_DT_RIGHT);
            }
            DrawUtils.drawString(_Canvas, titlePaint, v, (int)(x-barWidth/2), (int)Bar.top - 30, (int)DrawUtils.Yls_DT_TOP);
            x += step;
            y = coorRect.bottom - mHistoryData.DhTotalC/100.0f*coorRect.height();
            Bar.left = x - barWidth/2;
            Bar.right = barWidth/2+x;
            Bar.top = y;
            Bar.bottom = coorRect.bottom;
            paint.setColor(Color.BLUE);
            _Canvas.drawRect(Bar, paint);
            v = String.format("%.2f%%", mHistoryData.DhTotalC);
            if(_ScreenProperty.getHeightPX() == 2560){
            	DrawUtils.drawString(_Canvas, titlePaint, "大户", (int)(x-barWidth/2 - 10), (int)(coorRect.bottom - titleFactor), (int)DrawUtils.Yls_DT_RIGHT);
            }else{
            	DrawUtils.drawString(_Canvas, titlePaint, "大户", (int)(x-barWidth/2 - 10), (int)(coorRect.bottom - 20), (int)DrawUtils.Yls_DT_RIGHT);
            }
            
            DrawUtils.drawString(_Canvas, titlePaint, v, (int)(x-barWidth/2), (int)Bar.top - 30, (int)DrawUtils.Yls_DT_TOP);
            x += step;
            y = coorRect.bottom - mHistoryData.ZlTotalC/100.0f*coorRect.height();
            Bar.left = x - barWidth/2;
            Bar.right = barWidth/2+x;
            Bar.top = y;
            Bar.bottom = coorRect.bottom;
            paint.setColor(Color.rgb(255,128,0));
            _Canvas.drawRect(Bar, paint);
            v = String.format("%.2f%%", mHistoryData.ZlTotalC);
            if(_ScreenProperty.getHeightPX() == 2560){
            	DrawUtils.drawString(_Canvas, titlePaint, "主力", (int)(x-barWidth/2 - 10), (int)(coorRect.bottom - titleFactor), (int)DrawUtils.Yls_DT_RIGHT);
            }else{
            	DrawUtils.drawString(_Canvas, titlePaint, "主力", (int)(x-barWidth/2 - 10), (int)(coorRect.bottom - 20), (int)DrawUtils.Yls_DT_RIGHT);
            }
           
            DrawUtils.drawString(_Canvas, titlePaint, v, (int)(x-barWidth/2), (int)Bar.top - 30, (int)DrawUtils.Yls_DT_TOP);        
        }


    /**
     * Runs the whole refresh on each call: it reloads data, recomputes the layout and redraws
     * every band.
     */
    public void draw()
    {
        getData();
        calcRect();

        drawBoard();
        // For an index, only the border and separators are drawn, and the four data bands stay
        // empty.
        if(!DataManager.getInstance().IsIndex()){
        	drawTodayMoney();
        	drawDataChange();
        	draw30DayLine();
        	drawHisStatBar();
        }
        
    }
}
