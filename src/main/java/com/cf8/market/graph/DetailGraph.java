/*
 * Draws a list of trade ticks (time, price, volume) for a security or, when DataManager reports an
 * index, a list of per-minute rows counted back from the latest minute. SetData decodes a header
 * followed by either index snapshot and minute data or tick records, and sets m_DataLength. Draw
 * picks font sizes from the screen mode, works out how many rows fit, clamps the visible window
 * m_HeadIdx..m_TailIdx, then draws the title and the rows. MouseDown and MouseMove shift that
 * window by whole rows of finger travel.
 */
package com.cf8.market.graph;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.cf8.market.data.DataManager;
import com.cf8.market.data.SecuritiesMinuteData;
import com.cf8.market.data.entity.DetailData;
import com.cf8.market.data.entity.DetailDataEntity;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MinuteDataEntity;
import com.soldanix.android.foundation.DrawUtils;
import com.soldanix.android.foundation.TimeUtils;

/////////////////////////////////////////////////////////////////////////////////////
//描述：分钟图表类
//////////////////////////////////////////////////////////////////////////////////////

public class DetailGraph extends BaseGraph {

	/** 分笔图数据组成 */
	private DetailData detailData = new DetailData();

	/**
	 * data holds the index snapshot and minute series, while detailData holds tick records;
	 * IsIndex() picks between them both when decoding and when drawing.
	 */
	private SecuritiesMinuteData data = new SecuritiesMinuteData();

	//滚动条显示索引
	private int m_HeadIdx = 0;
	/**
	 * Inclusive range of tick indices on screen; SetDrawParams clamps it and MouseMove shifts it.
	 */
	private int m_TailIdx = 0;
		
	//数据标题字体大小
	private int m_TitleFontSize = 18;
	//数据字体大小
	private int m_DataFontSize = 18;
	//分时数据标题值显示高度
	private float m_DataRowHeight = 3;
	//屏幕头高度
	private float m_ScrHeadHeight = 30;
	//屏幕头标题部分高度
	private float m_TitleHeight = 0;
	//分时图表之间间隙高度
	private float m_RowSpeceHeight = 4;	
	//分时图表之间线间隙
	private float m_DiffSpece = 4;
	//屏幕左边空白部分高度
	private float m_LeftSpace = 20;
	//屏幕右边空白部分高度
	private float m_RightSpace = 20;
	//每页显示数据行数
	private int m_DataRowCount = 0;
	//第一次显示标识
	private boolean m_FirstDraw = true;
	//数据长度
	private int m_DataLength = 0;
	
	/**
	 * Y position of the last scroll anchor.
	 */
	private float m_curY = 0;
	private boolean m_isMove = false;
	
	public DetailGraph() {
		super();
	}
	
	/**
	*  读入数据
	*/	
	synchronized public void SetData(byte[] aIn) {
		// Null or empty input keeps the previously decoded data and m_DataLength.
		if(aIn == null || aIn.length <= 0)
			return;
		int dataOffset = 0;
		// The layout is the header at offset 0, the index snapshot right after it, then the minute
		// series.
		if (DataManager.getInstance().IsIndex()) {
			try {
				//解码头数据
				MarketDataHeadEntity.decode(data.headData, aIn);
				//累计偏移量
				dataOffset += MarketDataHeadEntity.size();
				//解码时间价量组合数据
				IndexNowDataEntity.decode(data.IndexNowData, aIn, dataOffset);
				//累计偏移量
				dataOffset += IndexNowDataEntity.size();
				MinuteDataEntity.decode(data.minData, aIn, dataOffset);
				// Copies the snapshot into nowData so drawIndexData can find the latest moment
				// through nowData.moment.
				data.nowData.moment = data.IndexNowData.Moment;
				data.nowData.nowPrice = data.IndexNowData.NowValue;
				data.nowData.todayHigh = data.IndexNowData.TodayHigh;
				data.nowData.todayLow = data.IndexNowData.TodayLow;
				data.nowData.todayOpen = data.IndexNowData.TodayOpen;
				data.nowData.single = data.IndexNowData.Volume;
				data.nowData.amount = data.IndexNowData.Amount;
				// Index mode always reports the full minute count, however many minutes have
				// traded.
				m_DataLength = MinuteDataEntity.MINUTECOUNT;  
			} catch (Exception e) {
				// A decode failure is only logged; fields decoded before the exception keep their
				// new values and m_DataLength keeps its old one.
				Log.v("Minute data error: %s",e.getMessage());
			}
		} else {
			try {
				//解码头数据
				MarketDataHeadEntity.decode(detailData.Head, aIn);
				//累计偏移量
				dataOffset += MarketDataHeadEntity.size();
				//解码分笔数据
				DetailDataEntity.decode(detailData.Data, aIn, dataOffset);
				// The tick count is taken from the header's PrevClose field, cast to int, and then
				// becomes m_DataLength.
				detailData.Data.setFactDataCount((int)detailData.Head.PrevClose);
				m_DataLength = detailData.Data.FactDataCount;		
			} catch (Exception e) {
				Log.v("History data error: %s",e.getMessage());
			}
		}
	}
	
	//图形适应窗口为320*480
	private void SetW320Mode()
	{
		m_TitleFontSize = 12;
		m_DataFontSize = 12;
		// Row height is the glyph height of a full-width sample character at title size plus the 4
		// px row spacing.
		m_DataRowHeight = getCharFontInfo("赢",m_TitleFontSize).height + m_RowSpeceHeight;
	}
	
	//图形适应窗口为其它尺寸
	private void SetOtherMode()
	{
		m_TitleFontSize = 20;
		m_DataFontSize = 20;
		m_DataRowHeight = getCharFontInfo("赢",m_TitleFontSize).height + m_RowSpeceHeight;
	}
	
	//绘制标题
	private void drawTitle() {
		Paint p = new Paint();
		p.setTextSize(m_TitleFontSize);
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		float sx=_Rect.left + m_LeftSpace/2;
		// Draw reads this height when counting rows, but it is set here after that count, so each
		// Draw uses the value from the previous call (0 on the first).
		m_TitleHeight = getCharFontInfo("赢",m_TitleFontSize).height + 10;
		float sy=_Rect.top + 5;
		// The price column starts 15 px left of the centre.
		float sx2 = _Rect.width()/2 - 15;
		//显示列名 时间、价格、成交量
		DrawUtils.drawString(_Canvas, p, "时间",(int)sx, (int)sy, (int)DrawUtils.Yls_DT_LEFT);
		DrawUtils.drawString(_Canvas, p, "价格",(int)sx2, (int)sy, (int)DrawUtils.Yls_DT_LEFT);
		if (DataManager.getInstance().IsIndex()) {
			// Both branches right-align the volume header 10 px from the right edge, because
			// m_LeftSpace and m_RightSpace are both 20.
			DrawUtils.drawString(_Canvas, p, "成交量(万手)",(int)(_Rect.right - m_LeftSpace/2), (int)sy, (int)DrawUtils.Yls_DT_RIGHT);
		} else {
			DrawUtils.drawString(_Canvas, p, "成交量(手)",(int)(_Rect.right - m_RightSpace/2), (int)sy, (int)DrawUtils.Yls_DT_RIGHT);
		}
		//画标题下平行线
		p.setColor(Color.RED);
		_Canvas.drawLine(_Rect.left, _Rect.top + m_TitleHeight, _Rect.right, _Rect.top + m_TitleHeight, p);
	}
	
	//绘制数据
	private void drawData() {
		// Without any tick records, nothing below the title is drawn.
		if (detailData.Data.FactDataCount == 0)
			return;
		Paint p = new Paint();
		p.setTextSize(m_DataFontSize);
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		//方框边框
		Paint paintLine = new Paint();
		paintLine.setTextSize(m_TitleFontSize);
		paintLine.setColor(Color.rgb(66, 65, 66));
		
		//计算文字显示位置
		float sx=_Rect.left + m_LeftSpace/2;
		float y = _Rect.top + m_TitleHeight;
		float sx1 = _Rect.width()/2 - 15;
		// Volumes are right-aligned 20 px in from the right edge.
		float sx2 = _Rect.right - m_RightSpace;
		float sy = y + m_RowSpeceHeight/2;
		
		String outStr;
		for (int i = m_HeadIdx; i <= m_TailIdx; i++){
			//分笔数据所计算出来的时分秒
			int ynum = detailData.Data.Data[i].FlagMoment % (100 * 10000);
			int h = (int) Math.floor(ynum / 10000);
			int m = (int) Math.floor((ynum % 10000) / 100);
			int s = (ynum) % 100;
			outStr = String.format("%02d:%02d:%02d", h, m, s);
			p.setColor(Color.WHITE);
			//显示时间
			DrawUtils.drawString(_Canvas, p, outStr,(int)sx, (int)sy, (int)DrawUtils.Yls_DT_LEFT);
			outStr = String.format("%.2f", detailData.Data.Data[i].Price );
			p.setColor(Color.CYAN);
			//显示价格
	   		DrawUtils.drawString(_Canvas, p, outStr,(int)sx1, (int)sy, (int)DrawUtils.Yls_DT_LEFT);
			outStr = String.format("%d", (int)detailData.Data.Data[i].Volume);
			p.setColor(Color.YELLOW);
			//显示成交量
	   		DrawUtils.drawString(_Canvas, p, outStr,(int)sx2, (int)sy, (int)DrawUtils.Yls_DT_RIGHT);
	   		// Each row advances by the row height plus half the spacing, and a grey separator is
	   		// drawn under it.
	   		sy += m_DataRowHeight + m_RowSpeceHeight/2 ;
			_Canvas.drawLine(_Rect.left, sy, _Rect.right, sy, paintLine);
		}	
	}
	
	//绘制数据
	private void drawIndexData() {
		Paint p = new Paint();
		p.setTextSize(m_DataFontSize);
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		float sx = _Rect.left + 10;
		float y = _Rect.top + 20;;
		float sx1 = _Rect.width()/2 - 15;
		float sx2 = _Rect.right - 75;
		float sy = y + 30;
		// Walks minute offsets from the latest traded one down to 0, newest first, with a fixed 30
		// px step; it ignores m_HeadIdx, so index rows do not scroll, and a negative offset draws
		// nothing.
		int LastOffset = TimeUtils.MomentToOffset(data.nowData.moment);
		if (LastOffset >= 0)
		{
			int oldyn = -1;
			int h,m,yn,ynum;
			String outStr;
			float vol;
			for (int i = LastOffset; i >= 0; i--)
			{
				yn = TimeUtils.OffsetToMoment(i);
				ynum = yn;
				//去掉重复的时间值
				if (ynum == oldyn)
					continue;
				oldyn = ynum;
				// Minute volumes are treated as running totals: 5,000,000 then 3,000,000 gives
				// (5e6 − 3e6)/1e6 = 2, while offset 0 uses its own total.
				if (i != 0)
					vol = (data.minData.data[i].volume - data.minData.data[i - 1].volume)/1E06F;
				else
					vol = data.minData.data[i].volume/1E06F;
				// The moment is HHMM, so 1130 prints as 11:30.
				h = (int) Math.floor(yn/100);
				m = (int) Math.floor(yn % 100);
				outStr = String.format("%02d:%02d", h, m);
				p.setColor(Color.WHITE);
				_Canvas.drawText(outStr,sx, sy, p);
				outStr = String.format("%.2f", data.minData.data[i].price);
				p.setColor(Color.CYAN);
		   		_Canvas.drawText(outStr,sx1, sy, p);
				outStr = String.format("%d", (int)(vol));
				p.setColor(Color.YELLOW);
		   		_Canvas.drawText(outStr,sx2, sy, p);
		   		sy += 30;
			}
		}
	}
	
	//设置绘图参数
	private void SetDrawParams()
	{	
		// The tail index is set on every draw that has data, and is capped by the data length;
		// 20 visible rows with 12 records gives 11.
		if(m_DataLength != 0) {
			// When more rows fit than there are records, the whole list is shown from index 0.
			if (m_DataRowCount > m_DataLength)
			{
				m_HeadIdx = 0;
				m_TailIdx = m_DataLength - 1;
			}
			else
			{
				// Otherwise the head is kept but pulled back so that a full page fits: with length
				// 100, 20 rows and head 90, the head becomes 80 and the tail 99.
				m_HeadIdx = Math.min(m_HeadIdx, m_DataLength - m_DataRowCount);
				m_TailIdx = m_HeadIdx + m_DataRowCount - 1;
			}
			m_FirstDraw = false;
		}
	}
	
	//绘制
	public void Draw() {
		//根据窗口设置绘图参数
		if (getScreenProperty().IsW320()) {
			// The mode is chosen again on every Draw, so font sizes follow changes to the screen
			// property.
			SetW320Mode();
		} else {
			SetOtherMode();
		}
		// Rows that fit, truncated: a height of 480, a title of 34 and rows of 28 give 446/28 =
		// 15.9, so 15 rows.
		m_DataRowCount = (int) ((getScreenProperty().Height() - m_TitleHeight) / m_DataRowHeight);
		SetDrawParams();
		drawTitle();
		if (DataManager.getInstance().IsIndex()) {
			drawIndexData();			
		} else {
			drawData();
		}
	}
	
	public void MouseDown(float x, float y) {
		// MouseMove updates this value after it scrolls, so each move measures its distance from
		// the last scroll point.
		m_curY = y;
	}
	
	public void MouseMove(float x, float y) {
		m_isMove = true;
		// Scrolling only happens when there are more records than rows on screen.
		if (m_DataRowCount < m_DataLength) {
			Log.v("init: ", Integer.toString(m_HeadIdx));
			Log.v("init: ", Integer.toString(m_TailIdx));
			if (m_isMove) {
				float space = y - m_curY;
				// Rows moved is the finger travel divided by the row height, truncated: 70 px at
				// 28 px per row moves 2 rows, and under one row moves nothing.
				int moveNum = Math.abs((int)(space/m_DataRowHeight));
				// Dragging down moves the window toward earlier records and dragging up moves it
				// toward later ones; a move that would pass either end is refused as a whole
				// rather than clamped, so a head of 1 with moveNum 2 stays put.
				if (space >= 0) {
					if ((m_HeadIdx - moveNum >= 0) && (m_TailIdx > (m_DataRowCount - 1))) {
						m_HeadIdx = m_HeadIdx - moveNum;
						m_TailIdx = m_TailIdx - moveNum;
					}
				} else {
					if ((m_TailIdx + moveNum) < m_DataLength) {
						m_HeadIdx = m_HeadIdx + moveNum;
						m_TailIdx = m_TailIdx + moveNum;
					}
				}
				// The anchor stays put until at least one row has moved, so small drags add up.
				if (moveNum != 0)
					m_curY = y;
				m_isMove = false;
			}
		}
	}
}
