/*
 * Draws a table of major indices (name, price, percent change, change, turnover, up and down
 * counts) from decoded ImportantIndexEntity data, and maps a tap back to a row's entry. setData
 * decodes the data and widens the window to every slot. Draw draws the header, which sets
 * HeadHeight, then the rows, recording each drawn row's vertical band in rowParam. getSelectCode
 * searches those bands.
 */
package com.cf8.market.graph;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import com.cf8.market.data.entity.ImportantIndexEntity;
import com.cf8.market.data.entity.ImportantIndexSingleEntity;

public class ImportantIndexGraph extends BaseGraph {
	//数据内容
	private ImportantIndexEntity ImportantIndexData = new ImportantIndexEntity();
	//显示标题
	private String titleName[] = { "指数名称","现价","涨幅(%)", "涨跌", "成交额", "涨跌家数" };	
	//标题显示宽度
	private int ColWidth[] = {80,65,80,75,85,85};
	//标题显示高度
	private float HeadHeight = 25;
	//以标题为基点,向左移动的点数
	private final float LEFTSPACE = 10.0f;
		
	//滚动条显示索引
	private int m_HeadIdx = 0;
	/**
	 * setData sets the tail to the last slot; the head stays 0.
	 */
	private int m_TailIdx = 0;
		
	//数据标题字体大小
	private int m_TitleFontSize = 18;
	//分时数据标题值显示高度
	private float m_DataRowHeight = 3;
	//屏幕头高度
	private float m_ScrHeadHeight = 30;
	//分时图表之间间隙高度
	private float m_RowSpeceHeight = 4;
	//分时图表之间线间隙
	private float m_DiffSpece = 4;
	//屏幕左边空白部分高度
	private float m_LeftSpace = 20;
	//屏幕右边空白部分高度
	private float m_RightSpace = 20;
	//列表逐行参数记录
	private rowParamRecord rowParam[];
	//每页显示数据行数
	private int m_DataRowCount = 0;
	
	//是否所有显示
	private boolean IsDrawAllData = false;
		
	/**
	 * Vertical band of a drawn row, from baseline y to y2, which getSelectCode searches.
	 */
	private class rowParamRecord
	{
		//标题显示位置
		float x;
		float y;
		float y2;
		//股票代码
		int SelectCode;
	}
	
	public ImportantIndexGraph() {
		// One record per index slot is created up front, so drawData and getSelectCode can index
		// any slot directly.
		rowParam = new rowParamRecord[ImportantIndexEntity.INDEXNUMBER];
		for (int i=0; i<ImportantIndexEntity.INDEXNUMBER; i++) {
			rowParam[i] = new rowParamRecord();
		}
	}
	
	//图形适应窗口为320*480
	private void SetW320Mode()
	{
		m_TitleFontSize = 12;
		m_DataRowHeight = getCharFontInfo("赢",m_TitleFontSize).height + m_RowSpeceHeight;
	}
	
	//图形适应窗口为其它尺寸
	private void SetOtherMode()
	{
		m_TitleFontSize = 20;
		m_DataRowHeight = getCharFontInfo("赢",m_TitleFontSize).height + m_RowSpeceHeight;
	}
	
	//画指定行的背景底色
	private void drawDataRowBackgound(float Y) {
		Paint p = new Paint();
		p.setColor(Color.rgb(66, 65, 66));	//灰色
		RectF r = new RectF();
		r.left = _Rect.left;
		r.right = _Rect.right;
		r.top = Y;
		r.bottom = _Rect.top + m_DataRowHeight;
		_Canvas.drawRect(r, p);
	}
	
	private void drawTitle() {
		Paint p = new Paint();	
		String familyName = "宋体";
		Typeface font = Typeface.create(familyName, Typeface.BOLD);
		p.setTypeface(font);
		p.setTextSize(16);
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);		
		float left = _Rect.left + 10;
		int i = 0;
		// The header baseline is fixed at 25 px whatever _Rect.top is; the separator goes at 35
		// and HeadHeight ends at 57, the first data baseline.
		float y = 25;
		//标题显示
		for (String head : titleName)
		{
			_Canvas.drawText(head, left, y, p);
			left += this.ColWidth[i];
			i++;
		}
		HeadHeight = y + 10;
		//画标题下平行线
		p.setColor(Color.RED);
		_Canvas.drawLine(_Rect.left, HeadHeight, _Rect.right, HeadHeight, p);
		HeadHeight += 22;
	}
	
	private void drawData() {
		float left = _Rect.left + 10;
		//标题所在位置的Y值
		float y = HeadHeight;
		//X值记录
		float left0 = left;
		
		Paint p = new Paint();
		Typeface font = Typeface.create("宋体", Typeface.BOLD);
		p.setAntiAlias(true);
		p.setTypeface(font);
		p.setTextSize(16);
		
		//文字显示
		for (int i = m_HeadIdx; i <= m_TailIdx; i++)
		{			
			// ImportantIndexData.data needs at least m_TailIdx + 1 entries.
			ImportantIndexSingleEntity data = ImportantIndexData.data[i];
			// A row with zero price is skipped: the next row takes its y, and its rowParam keeps
			// earlier values.
			if (data.NowPrice != 0.0f)
			{
				p.setColor(Color.WHITE);
				//指数名称显示
				_Canvas.drawText(data.CodeName.substring(0,Math.min(5, data.CodeName.length())), left, y, p);
				left += this.ColWidth[0];
				//现价显示
				if (data.NowPrice > data.PrevPrice)
					p.setColor(Color.RED);
				else
					if (data.NowPrice < data.PrevPrice)
						p.setColor(Color.GREEN);
					else
						p.setColor(Color.WHITE);
				String cellstr = String.format("%.2f", data.NowPrice);
				_Canvas.drawText(cellstr, left, y, p);
				left += this.ColWidth[1];
				float	newRate;
				//涨幅显示
				if (data.PrevPrice != 0.0f)
				{
					float newData = data.NowPrice - data.PrevPrice;
					// Now 3050 and previous 3000 give 50/3000*100 = 1.67; a zero previous price
					// shows 0.00.
					newRate = newData/data.PrevPrice*100.0f;
				}
				else
				{
					newRate = 0.0f;
				}
				cellstr = String.format(" %.2f", newRate);
				_Canvas.drawText(cellstr, left, y, p);
				left += this.ColWidth[2];
				//涨跌显示
				float newData = data.NowPrice - data.PrevPrice;
				cellstr = String.format("%.2f", newData);
				_Canvas.drawText(cellstr, left, y, p);
				left += this.ColWidth[3];
				//成交额显示
				p.setColor(Color.YELLOW);
				// Turnover is divided by 1e8 and shown with two decimals and a unit suffix, so
				// 2.5e10 shows as 250.00.
				cellstr = String.format("%.2f亿",data.Amount / 1E08F);			
				_Canvas.drawText(cellstr, left, y, p);
				left += this.ColWidth[4];
				//涨跌家数显示					
				float UpRate = 0.0f;
				float newLen = 0.0f;
				newLen = data.UpNum + data.SameNum + data.DownNum; 
				if (newLen != 0.0f)
				{
					UpRate = (data.UpNum/newLen) * 100.0f;
				}
				// Shows the up count and down count joined by "|"; the unchanged count is not
				// shown.
				cellstr = Integer.toString(data.UpNum) + "|" + Integer.toString(data.DownNum);			
				_Canvas.drawText(cellstr, left, y, p);
				
				//记录当前行显示处理
				rowParam[i].x = left;
				// The band runs from the baseline down 35 px, matching the row step.
				rowParam[i].y2 = y + 35;
				rowParam[i].y = y;
				rowParam[i].SelectCode = data.CodeNum;
				y += 35;
				left = left0;
			}
		}
	}
	
   /**
	* 点击屏幕获取代码
	*/
	public ImportantIndexSingleEntity getSelectCode(float x, float y)
	{
		ImportantIndexSingleEntity result = null;
		// The tap is moved up 39 px before matching, so a tap at y = 100 becomes 61 and falls in
		// the first row's band 57..92; since bands share their edges, the lower index wins, and
		// null is returned when nothing matches.
		float newy = y - 39;
		int i;
		for (i=0; i < rowParam.length; i++)
		{
			if ((newy >= rowParam[i].y) && (newy <= rowParam[i].y2))
			{				
				result = ImportantIndexData.data[i];
				break;
			} 		
		}
		return result;
	}
	
	/**
	 * 重绘函数
	 */
	public void Draw() {
	   // The header goes first because it sets the HeadHeight that drawData starts from.
	   drawTitle();

	   drawData();
	}
	
	synchronized public void setData(byte[] aIn) {
		if(aIn == null || aIn.length <= 0)
			return;
		int dataOffset = 0;
		try {
			//解码数据
			ImportantIndexEntity.decode(ImportantIndexData, aIn, dataOffset);
		} catch (Exception e) {
			// A failure is only logged; the window below is still widened.
			Log.v("ImportantIndexEntity error message:",e.getMessage());
		}
		m_TailIdx = rowParam.length - 1;
	}
}
