/*
 * Draws a chip cost-distribution chart onto the canvas and bounds supplied by ChartBase. It has
 * three parts: a bar chart of chip volume per price index on the right, four annotated cost-zone
 * boxes on the upper left, and a bottom panel with the entered holding cost and a generated
 * analysis text. Each draw() reloads the cached cost bytes into chartData and lays out the
 * regions. It then draws the axis before the panels, because drawAxis rebuilds the points array
 * that the zone leader lines and the current-price marker read. Several chartData fields are read
 * as price indexes: four pairs bound the zones, lowPrice marks the current price, and a negative
 * bound means the zone is absent. Prices are integers in hundredths, divided by priceScale for
 * display. Touch state from onTouch and the cost from setPrice or setCostPrice persist between
 * draws.
 */
package com.cf8.market.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.cf8.market.data.DataType;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.QuoteSnapshot;
import com.soldanix.chart.util.CanvasDraw;
import com.soldanix.chart.util.TextMetrics;

import java.util.Vector;

/**
 * 成本图
 */
public class CostChart extends ChartBase
{
	/**
	 * 成本分布的图形数据
	 */
	private QuoteSnapshot chartData = new QuoteSnapshot();
	/**
	 * Raw cost bytes fetched by the last loadCostData; within this class they are only read while
	 * parsing into chartData.
	 */
	private byte[] costData;
	/**
	 * Upper-left quarter of bounds holding the four zone boxes; its right edge is where every
	 * leader line and arrowhead ends.
	 */
	private RectF upperLeftRect = new RectF();
	/**
	 * Bar area, starting just right of the horizontal center and stopping 90 px short of the right
	 * edge so the price labels drawn from chartRect.right have room.
	 */
	private RectF chartRect = new RectF();
	/**
	 * Full-width lower half used by drawInputPanel for the prompt, input box and wrapped
	 * description.
	 */
	private RectF bottomRect = new RectF();
	/**
	 * Inset in pixels between bounds and the inner rectangles.
	 */
	private int padding = 2;
	/**
	 * Defaults replaced in layoutRects when the layout reports a width; both sizes then get the
	 * same scaled value.
	 */
	private int smallTextSize = 15;
	private int largeTextSize = 18;
	/**
	 * Base size for the input panel text, which is drawn at textSize - 2; layoutRects does not
	 * rescale it.
	 */
	private int textSize = 16;
	/**
	 * One entry per price index, rebuilt by drawAxis on every draw: x is the left tip of the bar
	 * and y its row. drawCostPanels and pointY read it, so it stays null until drawAxis has run
	 * with data.
	 */
	private Point2[] points;	
	/**
	 * Stored prices are integers in hundredths; dividing by this gives yuan, e.g. 1487 / 100 =
	 * 14.87.
	 */
	private float priceScale = 100f;
	/**
	 * Holding cost in yuan as entered. -1 means nothing entered: it is shown as 0.00 and passed to
	 * the description as cost index -1.
	 */
	private float price = -1;
	/**
	 * Hit area of the input box, positioned by drawInputPanel. It stays all-zero, so isInInputBox
	 * returns false, until that method has run with data.
	 */
	private RectF inputRect = new RectF();
	
	/**
	 * Last touch inside chartRect, or -1 on both axes when there is none; drawAxis draws the
	 * crosshair only when neither is -1.
	 */
	private float touchX = -1; 
	private float touchY = -1;

	
	/**
	 * 加载成本数据，分析成功后初始化内部数据。
	 * @return boolean 是否加载成功
	 */
	private boolean loadCostData()
	{
		// Returns false when the cache has nothing for the cost type, leaving chartData as parsed
		// on an earlier call. draw ignores the result, so the previous data is drawn again.
		boolean result = false;
		costData = MarketConfigCache.getInstance().getCachedCurrent(DataType.COST);
		if(costData != null){
			QuoteSnapshot.parse(chartData, costData, 0);
			
			result = true;
		}
		return result;
	}
	
	/**
	 * A count of zero or below means nothing usable was parsed; drawAxis, drawCostPanels and
	 * drawInputPanel use the same test to skip drawing.
	 */
	public boolean isEmpty(){
		return chartData.sampleCount <= 0;
	}
	
	/**
	 * Splits bounds at its vertical midpoint (width9). The top half is divided at the horizontal
	 * midpoint into upperLeftRect and chartRect, and the bottom half becomes bottomRect. Text
	 * sizes scale from 15 at a 480 px width; e.g. 720 px gives 15*720/480 = 22 in integer math. A
	 * reported width of -1 keeps the defaults.
	 */
	private void layoutRects(){
		float width = bounds.width() / 2;
		float width9 = bounds.top + bounds.height()/2;
		upperLeftRect.left = bounds.left + padding + 1;
		upperLeftRect.right = bounds.left + padding + 1 + width - 1;
		upperLeftRect.top = bounds.top + padding + 1;
		upperLeftRect.bottom = width9 - 1;
		
		chartRect.left = bounds.left + width + 1;
		chartRect.right = bounds.right - padding - 90;
		chartRect.top = bounds.top + padding + 1;
		chartRect.bottom = width9 - 1;
		
		bottomRect.left = bounds.left + padding + 1;
		bottomRect.right = bounds.right - padding - 1;
		bottomRect.top = width9;
		bottomRect.bottom = bounds.bottom - padding - 1;
		
		int f = layout.getWidthPixels();
		if(f != -1){
			smallTextSize = 15 * f / 480;
			largeTextSize = 15 * f / 480;
		}
	}
	
	/**
	 * 绘制边框
	 */
	private void drawFrame(){
		// Paints a red 2 px outer border, then fills the three regions; chartRect is filled black
		// under the colored bars and white crosshair drawn later. Must run after layoutRects,
		// which positions the rectangles.
		Paint paint = new Paint();
		paint.setColor(Color.rgb(0xFF,0,0));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
		
		//绘制上左矩形
		paint.setColor(Color.rgb(0xFF,0xFF,0xEB));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(upperLeftRect, paint);
		
		//绘制右侧矩形
		paint.setColor(Color.BLACK);
		canvas.drawRect(chartRect, paint);
		
		//绘制底部矩形
		paint.setColor(Color.rgb(0xFF,0xFF,0xEB));
		canvas.drawRect(bottomRect, paint);
	}

	private void recycle(){

	}
	
	/*
     高度方向
      ----------
     | 第二高位 |
     ----------
     | 第一高位 |
     ----------
     | 第一低位 |
     ----------
     | 第二低位 |
      ----------
     */
	
	/**
	 * 计算价格索引from和to之间的筹码数，包括from和to的筹码，不含最后一个价格索引。
	 * @param from 开始价格索引
	 * @param to 结束价格索引
	 * @return float 筹码数量
	 */
	private float sumChipsUpTo(int from, int to)
	{
		// Same inclusive [from, to] sum as sumChips, but the loop stops before the last index, so
		// a range reaching sampleCount - 1 leaves that sample out. A negative bound, or from > to,
		// gives 0.
		float total = 0;
		
		if(from < 0 || to < 0){
			return total;
		}
		
		for(int index = 0; index < chartData.sampleCount - 1; ++index)
		{
			// 简单累加
			if(index >= from && index <= to){
				total += chartData.values[index];
			}
		}
		
		return total;
	}	
	/**
	 * highPrice is the hundredths price of index 0, so with highPrice 1400, index 87 gives 1487 /
	 * 100 = 14.87 yuan. A negative index, as from an absent zone, gives 0.
	 */
	private float indexToPrice(int index){
		return index >= 0 ? (chartData.highPrice + index) / priceScale : 0;
	}
	
	/**
	 * 计算价格索引from和to之间的筹码数，包括from和to的筹码。
	 * @param from 开始价格索引
	 * @param to 结束价格索引
	 * @return float 筹码数量
	 */
	private float sumChips(int from, int to)
	{
		// Sums values over the inclusive range [from, to], clipped to 0..sampleCount-1; e.g.
		// values 5, 7 and 9 at indexes 2..4 give 21 for (2, 4). Returns 0 if either bound is
		// negative or from > to, so callers must pass the lower index first.
		float total = 0;
		
		if(from < 0 || to < 0){
			return total;
		}
		
		for(int index = 0; index < chartData.sampleCount; ++index)
		{
			// 简单累加
			if(index >= from && index <= to){
				total += chartData.values[index];
			}
		}
		
		return total;
	}	
	
	/**
	 * 计算金额
	 */
	private float calcAmount(int from, int to)
	{
		// Weights each value in [from, to] by its price from indexToPrice and divides the total by
		// 100; e.g. a value of 200 at 15.00 yuan gives 3000 / 100 = 30. The labels print the chips
		// in 手 and this figure in 万元. Range and negative-bound rules are the same as in sumChips.
		float total = 0;
		
		if(from < 0 || to < 0){
			return total;
		}
		
		for(int index = 0; index < chartData.sampleCount; ++index)
		{
			// 简单累加
			if(index >= from && index <= to){
				total += chartData.values[index] * indexToPrice(index);
			}
		}
		
		return total / 100;
	}
		
	/**
	 * Draws four stacked zone boxes, top to bottom: second high, first high, first low and second
	 * low. Their bounds are bidPrice..askPrice, amount..turnover, bidVolume..askVolume and
	 * preClose..tradeCount. A zone with a negative bound gets gray colors and "--" text. Otherwise
	 * its header strip matches colorForIndex, a leader line runs to the zone's middle row on the
	 * bars, and three lines show the price range, chips and amount measured against the
	 * current-price index lowPrice. Needs points from drawAxis in the same draw, and every zone
	 * index below sampleCount.
	 */
	private void drawCostPanels()
	{
		if(chartData.sampleCount <= 0){
			return;
		}
		
		boolean inputCost = (chartData.bidPrice < 0 || chartData.askPrice < 0) ? false : true;
		
		int backgroundColor = Color.BLACK;
		int firstHighBackgroundColor = Color.TRANSPARENT;
		int secondHighBackgroundColor = Color.TRANSPARENT;
		int firstLowBackgroundColor = Color.TRANSPARENT;
		int secondLowBackgroundColor = Color.TRANSPARENT;
		
		Paint paint1 = new Paint();
		Paint bgPaint = new Paint();
		Paint textPaint = new Paint();
		Paint backgroundPaint = new Paint();
		//背景色
			backgroundColor = Color.rgb(0x99,0x99,0x99);
			if(inputCost){
				backgroundColor = Color.rgb(0,0xCC,0);
			}
			
			//第二高位成本
			firstHighBackgroundColor = Color.rgb(0xCC,0xCC,0xCC);
			// Each zone's strip and text take their color only when both of its bounds are
			// non-negative; otherwise they stay gray.
			if(chartData.askPrice >= 0 && chartData.bidPrice >= 0){
				firstHighBackgroundColor = Color.rgb(0,0xCC,0);
			}
			
			//第二高位文字
			int firstHighTextColor = Color.rgb(0x99,0x99,0x99);
			if(chartData.askPrice >= 0 && chartData.bidPrice >= 0){
				firstHighTextColor = Color.rgb(0x00,0x00,0x00);
			}
			
			//第一高位成本
			secondHighBackgroundColor = Color.rgb(0xCC,0xCC,0xCC);
			if(chartData.turnover >= 0 && chartData.amount >= 0){
				secondHighBackgroundColor = Color.rgb(0x00,0x80,0x00);
			}
			//第一高位文字
			int secondHighTextColor = Color.rgb(0x99,0x99,0x99);
			if(chartData.turnover >= 0 && chartData.amount >= 0){
				secondHighTextColor = Color.rgb(0x00,0x00,0x00);
			}
			
			//第一低位成本
			firstLowBackgroundColor = Color.rgb(0xCC,0xCC,0xCC);
			if(chartData.bidVolume >= 0 && chartData.askVolume >= 0){
				firstLowBackgroundColor = Color.rgb(0xFF,0x53,0x53);
			}
			//第一低位文字
			int firstLowTextColor = Color.rgb(0x99,0x99,0x99);
			if(chartData.bidVolume >= 0 && chartData.askVolume >= 0){
				firstLowTextColor = Color.rgb(0x00,0x00,0x00);
			}
			
			//第二低位成本
			secondLowBackgroundColor = Color.rgb(0xCC,0xCC,0xCC);
			if(chartData.preClose >= 0 && chartData.tradeCount >= 0){
				secondLowBackgroundColor = Color.rgb(0xFF,0x82,0x82);
			}
			//第二低位文字
			int secondLowTextColor = Color.rgb(0x99,0x99,0x99);
			if(chartData.preClose >= 0 && chartData.tradeCount >= 0){
				secondLowTextColor = Color.rgb(0x00,0x00,0x00);
			}
			
		//文字
		textPaint.setColor(firstHighTextColor);
		textPaint.setTextSize(largeTextSize);
		textPaint.setAntiAlias(true);
		
		TextMetrics tm1 = CanvasDraw.measureTextSizePadded(textPaint, "K");
		// Splits the upper-left height into four equal boxes after five 10 px gaps; e.g. a height
		// of 450 gives (450 - 50) / 4 = 100 per box. rect3, rect5 and rect7 each start 10 px below
		// the previous box.
		float h2 = (upperLeftRect.height() - 10*5/*上下边距*/)/4/*平均分为4份*/;		
		// Header strip height: the padded height of "K" at the large size, plus 20.
		float h3 = tm1.height + 20;
		
		RectF rect1 = new RectF();
		RectF rect2 = new RectF();
		rect1.left = upperLeftRect.left + padding + 10;	
		rect1.right = upperLeftRect.right - 30;
		rect1.top = upperLeftRect.top + 10;
		rect1.bottom = rect1.top + h2;
		
		rect2.left = rect1.left + 1;
		rect2.right = rect1.right - 1;
		rect2.top = rect1.top + 1;
		rect2.bottom = rect2.top + h3;
		
		
		bgPaint.setColor(Color.BLACK);
		bgPaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rect1, bgPaint);
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(firstHighBackgroundColor);
		canvas.drawRect(rect2, bgPaint);
		
		//文字
		backgroundPaint.setColor(Color.BLACK);
		backgroundPaint.setTextSize(largeTextSize);
		backgroundPaint.setAntiAlias(true);
		//如果超出边界,调整位置
		String title = "主力第二高抛区";
		// The title width is measured with backgroundPaint but drawn with textPaint; both are at
		// largeTextSize, so the centering holds. backgroundPaint keeps that size for the three
		// later titles.
		float tw = backgroundPaint.measureText(title);
		float titleX = (rect2.width() - tw)/2;
		Paint.FontMetrics fm = backgroundPaint.getFontMetrics();
		float titleY = (float)((int)Math.ceil(fm.descent - fm.ascent) + 2);
		float offset = (rect2.height() - titleY/*上下边距*/)/2;
		// The baseline sits 11 px above the point that centers the text in the strip. If that
		// lands on or below the strip bottom, which happens when the strip is much shorter than
		// the text, it is pulled up to 3 px above the bottom.
		float titleBaseY = rect2.bottom - offset - 11;
		if(titleBaseY >= rect2.bottom){
			titleBaseY = rect2.bottom - 3;
		}
		canvas.drawText(title, titleX + rect2.left, titleBaseY, textPaint);
		
		textPaint.setColor(firstHighTextColor);
		textPaint.setTextSize(smallTextSize);
		textPaint.setAntiAlias(true);
		//如果超出边界,调整位置
		Paint.FontMetrics fm2 = textPaint.getFontMetrics();
		// Line height of the small detail text; the three lines sit at rect2.bottom + 2 plus one,
		// two and three times this height.
		float h22 = (float)((int)Math.ceil(fm2.descent - fm2.ascent) + 2);
		
		Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint2.setAntiAlias(true);
		paint2.setColor(firstHighBackgroundColor);
		
		if(chartData.askPrice >= 0 && chartData.bidPrice >= 0)
		{
			// Row y values of the zone's lower and upper index, taken from drawAxis; both indexes
			// must be below sampleCount.
			float startY = points[chartData.bidPrice].y;
			float endY = points[chartData.askPrice].y;
			if(startY >= 0 && endY >= 0){
				// The leader targets the midpoint of the two rows; e.g. rows at 300 and 200 give
				// 250.
				float ixBaseY = endY + (startY - endY) / 2;
				// The vertical segment sits 4/5 of the way across the gap between box and bars.
				// The lower boxes use 3/5, 2/5 and 1/5, so their vertical segments do not overlap.
				float pixelX3 = (upperLeftRect.right - rect2.right)/5*4;
				// When the zone's middle row is higher on screen than this box's bottom edge, one
				// horizontal line at that row replaces the elbowed path, with the arrowhead
				// starting halfway across the gap.
				if(rect1.bottom > ixBaseY){
					pixelX3 = (upperLeftRect.right - rect2.right)/2;
					//画标识线
					canvas.drawLine(rect2.right, ixBaseY, upperLeftRect.right, ixBaseY, paint2);
				}else{
					//画标识线
					canvas.drawLine(rect2.right, rect2.top + (float)(rect2.height() / 2), rect2.right + pixelX3, rect2.top + (float)(rect2.height()/2), paint2);
					canvas.drawLine(rect2.right + pixelX3, rect2.top + (float)(rect2.height()/2), rect2.right + pixelX3, ixBaseY, paint2);
					//画标识线
					canvas.drawLine(rect2.right + pixelX3, ixBaseY, upperLeftRect.right, ixBaseY, paint2);
				}
				// Arrowhead: a thin filled triangle whose point is at upperLeftRect.right on the
				// target row and whose 6 px base stands 3 px right of the elbow.
				paint2.setStyle(Paint.Style.FILL);
				Path path2 = new Path();
				path2.moveTo((float)(upperLeftRect.right), (float)(ixBaseY));
				path2.lineTo((float)(rect2.right + pixelX3 + 3), (float)(ixBaseY - 3));
				path2.lineTo((float)(rect2.right + pixelX3 + 3), (float)(ixBaseY + 3));
				path2.lineTo((float)(upperLeftRect.right), (float)(ixBaseY));
				path2.close();
				canvas.drawPath(path2, paint2);
				
				//[14.87元至15.31元]
				String title17 = String.format("[ %.2f 元 至 %.2f 元]", new Object[]{indexToPrice(chartData.bidPrice), indexToPrice(chartData.askPrice)});
				canvas.drawText(title17, rect1.left + 10, rect2.bottom + 2 + (float)(h22), textPaint);
				
				// Chips from the current-price index up to the zone's top, i.e. what lies between
				// the current price and the top of this zone; the amount line uses the same range.
				String title18 = String.format("套牢: %.2f 手", new Object[]{sumChips(chartData.lowPrice,chartData.askPrice)});
				canvas.drawText(title18, rect1.left + 10, rect2.bottom + 2 + 2*((float)h22), textPaint);
				
				String title19 = String.format("金额: %.2f 万元", new Object[]{calcAmount(chartData.lowPrice,chartData.askPrice)});
				canvas.drawText(title19, rect1.left + 10, rect2.bottom + 2 + 3*((float)h22), textPaint);
			}else{
				// For an absent zone the same three lines are drawn with placeholders, so every
				// box keeps the same layout.
				canvas.drawText("[ -- 元 至 -- 元]", rect1.left + 10, rect2.bottom + 2 + (float)(h22), textPaint);
				
				canvas.drawText("套牢: -- 手", rect1.left + 10, rect2.bottom + 2 + 2*((float)h22), textPaint);
				
				canvas.drawText("金额: -- 万元", rect1.left + 10, rect2.bottom + 2 + 3*((float)h22), textPaint);
				
			}
		}else{
			canvas.drawText("[ -- 元 至 -- 元]", rect1.left + 10, rect2.bottom + 2 + (float)(h22), textPaint);
			
			canvas.drawText("套牢: -- 手", rect1.left + 10, rect2.bottom + 2 + 2*((float)h22), textPaint);
			
			canvas.drawText("金额: -- 万元", rect1.left + 10, rect2.bottom + 2 + 3*((float)h22), textPaint);
		}
		
			RectF rect3 = new RectF();
			RectF rect4 = new RectF();		
			
			rect3.left = upperLeftRect.left + padding + 10;	
			rect3.right = upperLeftRect.right - 30;
			rect3.top = rect1.bottom + 10;
			rect3.bottom = rect3.top + h2;
			
			rect4.left = rect3.left + 1;
			rect4.right = rect3.right - 1;
			rect4.top = rect3.top + 1;
			rect4.bottom = rect4.top + h3;
			
			
			bgPaint.setColor(Color.BLACK);
			bgPaint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rect3, bgPaint);
			bgPaint.setStyle(Paint.Style.FILL);
			bgPaint.setColor(secondHighBackgroundColor);
			canvas.drawRect(rect4, bgPaint);
			
			//文字
			backgroundPaint.setColor(Color.BLACK);
			backgroundPaint.setAntiAlias(true);
			//如果超出边界,调整位置
			String title2 = "主力第一高抛区";
			float tw2 = backgroundPaint.measureText(title2);
			float titleX2 = (rect4.width() - tw2)/2;
			Paint.FontMetrics fm3 = backgroundPaint.getFontMetrics();
			float titleY3 = (float)((int)Math.ceil(fm3.descent - fm3.ascent) + 2);
			float offset2 = (rect4.height() - titleY3/*上下边距*/)/2;
			textPaint.setColor(secondHighTextColor);
			textPaint.setTextSize(largeTextSize);
			textPaint.setAntiAlias(true);
			float titleBaseY3 = rect4.bottom - offset2 - 11;
			if(titleBaseY3 >= rect4.bottom){
				titleBaseY3 = rect4.bottom - 3;
			}
			canvas.drawText(title2, titleX2 + rect4.left, titleBaseY3, textPaint);
			
				textPaint.setColor(secondHighTextColor);
				textPaint.setTextSize(smallTextSize);
				textPaint.setAntiAlias(true);
				Paint.FontMetrics fm4 = textPaint.getFontMetrics();
				float h33 = (float)((int)Math.ceil(fm4.descent - fm4.ascent) + 2);
				// Same steps as the first box, keyed on amount..turnover, except the leader always
				// takes the elbowed path.
				if(chartData.turnover >= 0 && chartData.amount >= 0)
				{
					float startY2 = points[chartData.amount].y;
					float endY2 = points[chartData.turnover].y;
					if(startY2 >= 0 && endY2 >= 0){
						float ixBaseY2 = endY2 + (startY2 - endY2) / 2;
						float pixelX4 = (upperLeftRect.right - rect4.right)/5*3;
						//画标识线
						paint2.setColor(secondHighBackgroundColor);
						canvas.drawLine(rect4.right, rect4.top + (float)(rect4.height() / 2), rect4.right + pixelX4, rect4.top + (float)(rect4.height()/2), paint2);
						canvas.drawLine(rect4.right + pixelX4, rect4.top + (float)(rect4.height()/2), rect4.right + pixelX4, ixBaseY2, paint2);
						//画标识线
						canvas.drawLine(rect4.right + pixelX4, ixBaseY2, upperLeftRect.right, ixBaseY2, paint2);
						
						paint2.setStyle(Paint.Style.FILL);
						Path path2 = new Path();
						path2.moveTo((float)(upperLeftRect.right), (float)(ixBaseY2));
						path2.lineTo((float)(rect4.right + pixelX4 + 3), (float)(ixBaseY2 - 3));
						path2.lineTo((float)(rect4.right + pixelX4 + 3), (float)(ixBaseY2 + 3));
						path2.lineTo((float)(upperLeftRect.right), (float)(ixBaseY2));
						path2.close();
						canvas.drawPath(path2, paint2);				
						
						//[14.87元至15.31元]
						String title27 = String.format("[ %.2f 元 至 %.2f 元]", new Object[]{indexToPrice(chartData.amount), indexToPrice(chartData.turnover)});
						canvas.drawText(title27, rect3.left + 10, rect4.bottom + 2 + (float)(h33), textPaint);
						
						String title28 = String.format("套牢: %.2f 手", new Object[]{sumChips(chartData.lowPrice,chartData.turnover)});
						canvas.drawText(title28, rect3.left + 10, rect4.bottom + 2 + 2*((float)h33), textPaint);
						
						String title29 = String.format("金额: %.2f 万元", new Object[]{calcAmount(chartData.lowPrice,chartData.turnover)});
						canvas.drawText(title29, rect3.left + 10, rect4.bottom + 2 + 3*((float)h33), textPaint);
					}else{
						canvas.drawText("[ -- 元 至 -- 元]", rect3.left + 10, rect4.bottom + 2 + (float)(h33), textPaint);
						
						canvas.drawText("套牢: -- 手", rect3.left + 10, rect4.bottom + 2 + 2*((float)h33), textPaint);
						
						canvas.drawText("金额: -- 万元", rect3.left + 10, rect4.bottom + 2 + 3*((float)h33), textPaint);
						
					}
				}else{
					canvas.drawText("[ -- 元 至 -- 元]", rect3.left + 10, rect4.bottom + 2 + (float)(h33), textPaint);
					
					canvas.drawText("套牢: -- 手", rect3.left + 10, rect4.bottom + 2 + 2*((float)h33), textPaint);
					
					canvas.drawText("金额: -- 万元", rect3.left + 10, rect4.bottom + 2 + 3*((float)h33), textPaint);
				}
			
			RectF rect5 = new RectF();
			RectF rect6 = new RectF();		
			
			rect5.left = upperLeftRect.left + padding + 10;	
			rect5.right = upperLeftRect.right - 30;
			rect5.top = rect3.bottom + 10;
			rect5.bottom = rect5.top + h2;
			
			rect6.left = rect5.left + 1;
			rect6.right = rect5.right - 1;
			rect6.top = rect5.top + 1;
			rect6.bottom = rect6.top + h3;
			

			bgPaint.setColor(Color.BLACK);
			bgPaint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rect5, bgPaint);
			bgPaint.setStyle(Paint.Style.FILL);
			bgPaint.setColor(firstLowBackgroundColor);

			canvas.drawRect(rect6, bgPaint);
			
			//文字
			backgroundPaint.setColor(Color.BLACK);
			backgroundPaint.setAntiAlias(true);
			//如果超出边界,调整位置
			String title3 = "主力第一低吸区";
			float tw3 = backgroundPaint.measureText(title3);
			float titleX3 = (rect6.width() - tw3)/2;
			Paint.FontMetrics fm5 = backgroundPaint.getFontMetrics();
			int lines = (int)Math.ceil(fm5.descent - fm5.ascent) + 2;
			float titleY4 = (float)(lines);
			float offset3 = (rect6.height() - titleY4/*上下边距*/)/2;
			textPaint.setColor(firstLowTextColor);
			textPaint.setTextSize(largeTextSize);
			textPaint.setAntiAlias(true);
			float titleBaseY4 = rect6.bottom - offset3 - 11;
			if(titleBaseY4 >= rect6.bottom){
				titleBaseY4 = rect6.bottom - 3;
			}
			canvas.drawText(title3, titleX3 + rect6.left, titleBaseY4, textPaint);
			
				textPaint.setColor(firstLowTextColor);
				textPaint.setTextSize(smallTextSize);
				textPaint.setAntiAlias(true);
				Paint.FontMetrics fm6 = textPaint.getFontMetrics();
				float h34 = (float)((int)Math.ceil(fm6.descent - fm6.ascent) + 2);
				// For the low zones, chips and amount run from the zone's lower bound up to the
				// current price and are labelled as traded (成交) rather than trapped.
				if(chartData.bidVolume >= 0 && chartData.askVolume >= 0)
				{
					float startY3 = points[chartData.bidVolume].y;
					float endY3 = points[chartData.askVolume].y;
					if(startY3 >= 0 && endY3 >= 0){
						float ixBaseY3 = endY3 + (startY3 - endY3) / 2;
						float pixelX5 = (upperLeftRect.right - rect6.right)/5*2;
						//画标识线
						paint2.setColor(firstLowBackgroundColor);
						canvas.drawLine(rect6.right, rect6.top + (float)(rect6.height() / 2), rect6.right + pixelX5, rect6.top + (float)(rect6.height()/2), paint2);
						canvas.drawLine(rect6.right + pixelX5, rect6.top + (float)(rect6.height()/2), rect6.right + pixelX5, ixBaseY3, paint2);
						//画标识线
						canvas.drawLine(rect6.right + pixelX5, ixBaseY3, upperLeftRect.right, ixBaseY3, paint2);
						
						paint2.setStyle(Paint.Style.FILL);
						Path path2 = new Path();
						path2.moveTo((float)(upperLeftRect.right), (float)(ixBaseY3));
						path2.lineTo((float)(rect6.right + pixelX5 + 3), (float)(ixBaseY3 - 3));
						path2.lineTo((float)(rect6.right + pixelX5 + 3), (float)(ixBaseY3 + 3));
						path2.lineTo((float)(upperLeftRect.right), (float)(ixBaseY3));
						path2.close();
						canvas.drawPath(path2, paint2);									
						
						//[14.87元至15.31元]
						String title37 = String.format("[ %.2f 元 至 %.2f 元]", new Object[]{indexToPrice(chartData.bidVolume), indexToPrice(chartData.askVolume)});
						canvas.drawText(title37, rect5.left + 10, rect6.bottom + 2 + (float)h34, textPaint);
						
						String title38 = String.format("成交: %.2f 手", new Object[]{sumChips(chartData.bidVolume,chartData.lowPrice)});
						canvas.drawText(title38, rect5.left + 10, rect6.bottom + 2 + 2*((float)h34), textPaint);
						
						String title39 = String.format("金额: %.2f 万元", new Object[]{calcAmount(chartData.bidVolume,chartData.lowPrice)});
						canvas.drawText(title39, rect5.left + 10, rect6.bottom + 2 + 3*((float)h34), textPaint);
					}else{
						canvas.drawText("[ -- 元 至 -- 元]", rect5.left + 10, rect6.bottom + 2 + (float)h34, textPaint);
						
						canvas.drawText("成交: -- 手", rect5.left + 10, rect6.bottom + 2 + 2*((float)h34), textPaint);

						canvas.drawText("金额: -- 万元", rect5.left + 10, rect6.bottom + 2 + 3*((float)h34), textPaint);
					}
				}else{
					canvas.drawText("[ -- 元 至 -- 元]", rect5.left + 10, rect6.bottom + 2 + (float)h34, textPaint);
					
					canvas.drawText("成交: -- 手", rect5.left + 10, rect6.bottom + 2 + 2*((float)h34), textPaint);

					canvas.drawText("金额: -- 万元", rect5.left + 10, rect6.bottom + 2 + 3*((float)h34), textPaint);
				}
			
			RectF rect7 = new RectF();
			RectF rect8 = new RectF();		
			
			rect7.left = upperLeftRect.left + padding + 10;	
			rect7.right = upperLeftRect.right - 30;
			rect7.top = rect5.bottom + 10;
			rect7.bottom = rect7.top + h2;
			
			rect8.left = rect7.left + 1;
			rect8.right = rect7.right - 1;
			rect8.top = rect7.top + 1;
			rect8.bottom = rect8.top + h3;
			

			bgPaint.setColor(Color.BLACK);
			bgPaint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rect7, bgPaint);
			bgPaint.setStyle(Paint.Style.FILL);
			bgPaint.setColor(secondLowBackgroundColor);

			canvas.drawRect(rect8, bgPaint);
		
			//文字
			backgroundPaint.setColor(Color.BLACK);
			backgroundPaint.setAntiAlias(true);
			//如果超出边界,调整位置
			String title4 = "主力第二低吸区";
			float tw4 = backgroundPaint.measureText(title4);
			float titleX4 = (rect8.width() - tw4)/2;
			Paint.FontMetrics fm7 = backgroundPaint.getFontMetrics();
			float titleY5 = (float)((int)Math.ceil(fm7.descent - fm7.ascent) + 2);
			float offset4 = (rect8.height() - titleY5/*上下边距*/)/2;
			textPaint.setColor(secondLowTextColor);
			textPaint.setTextSize(largeTextSize);
			textPaint.setAntiAlias(true);
			float titleBaseY5 = rect8.bottom - offset4 - 11;
			if(titleBaseY5 >= rect8.bottom){
				titleBaseY5 = rect8.bottom - 3;
			}
			canvas.drawText(title4, titleX4 + rect8.left, titleBaseY5, textPaint);
						
				textPaint.setColor(secondLowTextColor);
				textPaint.setTextSize(smallTextSize);
				textPaint.setAntiAlias(true);
				Paint.FontMetrics fm8 = textPaint.getFontMetrics();
				float h35 = (float)((int)Math.ceil(fm8.descent - fm8.ascent) + 2);
				// Same as the first low zone, using preClose..tradeCount with the elbow at 1/5 of
				// the gap.
				if(chartData.preClose >= 0 && chartData.tradeCount >= 0)
				{
					float startY4 = points[chartData.preClose].y;
					float endY4 = points[chartData.tradeCount].y;
					if(startY4 >= 0 && endY4 >= 0){
						float ixBaseY4 = endY4 + (startY4 - endY4) / 2;
						float pixelX6 = (upperLeftRect.right - rect8.right)/5*1;
						//画标识线
						paint2.setColor(secondLowBackgroundColor);
						canvas.drawLine(rect8.right, rect8.top + (float)(rect8.height() / 2), rect8.right + pixelX6, rect8.top + (float)(rect8.height()/2), paint2);
						canvas.drawLine(rect8.right + pixelX6, rect8.top + (float)(rect8.height()/2), rect8.right + pixelX6, ixBaseY4, paint2);
						//画标识线
						canvas.drawLine(rect8.right + pixelX6, ixBaseY4, upperLeftRect.right, ixBaseY4, paint2);
						
						paint2.setStyle(Paint.Style.FILL);
						Path path2 = new Path();
						path2.moveTo((float)(upperLeftRect.right), (float)(ixBaseY4));
						path2.lineTo((float)(rect8.right + pixelX6 + 3), (float)(ixBaseY4 - 3));
						path2.lineTo((float)(rect8.right + pixelX6 + 3), (float)(ixBaseY4 + 3));
						path2.lineTo((float)(upperLeftRect.right), (float)(ixBaseY4));
						path2.close();
						canvas.drawPath(path2, paint2);								
						
						//[14.87元至15.31元]
						String title47 = String.format("[ %.2f 元 至 %.2f 元]", new Object[]{indexToPrice(chartData.preClose), indexToPrice(chartData.tradeCount)});
						canvas.drawText(title47, rect7.left + 10, rect8.bottom + 2 + (float)h35, textPaint);
						
						String title48 = String.format("成交: %.2f 手", new Object[]{sumChips(chartData.preClose, chartData.lowPrice)});
						canvas.drawText(title48, rect7.left + 10, rect8.bottom + 2 + 2*((float)h35), textPaint);
						
						String title49 = String.format("金额: %.2f 万元", new Object[]{calcAmount(chartData.preClose, chartData.lowPrice)});
						canvas.drawText(title49, rect7.left + 10, rect8.bottom + 2 + 3*((float)h35), textPaint);
					}else{
						canvas.drawText("[ -- 元 至 -- 元]", rect7.left + 10, rect8.bottom + 2 + (float)h35, textPaint);
						
						canvas.drawText("成交: -- 手", rect7.left + 10, rect8.bottom + 2 + 2*((float)h35), textPaint);
						
						canvas.drawText("金额: -- 万元", rect7.left + 10, rect8.bottom + 2 + 3*((float)h35), textPaint);
						
					}
				}else{
					canvas.drawText("[ -- 元 至 -- 元]", rect7.left + 10, rect8.bottom + 2 + (float)h35, textPaint);
					
					canvas.drawText("成交: -- 手", rect7.left + 10, rect8.bottom + 2 + 2*((float)h35), textPaint);
					
					canvas.drawText("金额: -- 万元", rect7.left + 10, rect8.bottom + 2 + 3*((float)h35), textPaint);
				}
		
		
			//当前价格线
				float currentCostPixelY = pointY(chartData.lowPrice);
				textPaint.setColor(Color.BLACK);
				// Black line from the boxes' right edge across to the bars, drawn with textPaint
				// just after its color is set to black.
				canvas.drawLine(rect7.right, currentCostPixelY, chartRect.left, currentCostPixelY, textPaint);
				float pixelX7 = (upperLeftRect.right - rect8.right)/2;
				//画标识线
				paint2.setStyle(Paint.Style.FILL);
				paint2.setColor(Color.BLACK);
				Path path21 = new Path();
				path21.moveTo((float)(upperLeftRect.right), (float)(currentCostPixelY));
				path21.lineTo((float)(rect7.right + pixelX7), (float)(currentCostPixelY - 3));
				path21.lineTo((float)(rect7.right + pixelX7), (float)(currentCostPixelY + 3));
				path21.lineTo((float)(upperLeftRect.right), (float)(currentCostPixelY));
				path21.close();
				canvas.drawPath(path21, paint2);	
				
				RectF rf = new RectF();
				Paint paint = new Paint();
				paint.setTextSize(largeTextSize);
				paint.setAntiAlias(true);
				// The "当前价" label is right-aligned to rect7.right and centered vertically on the
				// line using its padded text metrics.
				TextMetrics tm = CanvasDraw.measureTextSizePadded(paint, "当前价");
				rf.left = rect7.right - tm.width;
				rf.right = rect7.right;
				rf.top = currentCostPixelY - tm.height/2 - 1;
				rf.bottom = rf.top + tm.height + 2;
				
				canvas.drawText("当前价", rf.left, rf.bottom - 2, paint);
	}
	
	/**
	 * 返回价格索引对应的坐标y。
	 * @param priceIndex 价格索引
	 * @return int y的坐标，<br>-1：未找到
	 */
	private int pointY(int priceIndex){
		// Returns the stored row y of the index, truncated to int, or -1 when the index is outside
		// 0..points.length-1; the loop amounts to a bounds check. Requires drawAxis to have filled
		// points.
		int result = -1;
		for(int i=0;i<points.length;i++)
		{
			if(priceIndex == i){
				result = (int)points[i].y;
				break;
			}
		}
		return result;
	}
	
	/**
	 * 返回价格索引对应的成本标线颜色
	 * @param priceIndex 价格索引
	 * @return int
	 */
	private int colorForIndex(int priceIndex){
		// Tests the zones in the order second high, first high, first low, second low and returns
		// the first match, so overlapping zones take the earlier color. Indexes in no zone are
		// yellow. A zone whose bounds are both -1 matches no index of 0 or more.
		if(priceIndex >= chartData.bidPrice && priceIndex <= chartData.askPrice){
			return Color.rgb(0,0xCC,0);
		}else if(priceIndex >= chartData.amount && priceIndex <= chartData.turnover){
			return Color.rgb(0,0x80,0);
		}else if(priceIndex >= chartData.bidVolume && priceIndex <= chartData.askVolume){
			return Color.rgb(255,83,83);
		}else if(priceIndex >= chartData.preClose && priceIndex <= chartData.tradeCount){
			return Color.rgb(255,130,130);
		}else{
			return Color.YELLOW;
		}
	}
	
	/**
	 * 绘制y轴
	 */
	private void drawAxis(){
		// Draws one horizontal bar per price index, growing leftward from chartRect.right. A bar's
		// length is values[i] / (ratio * 1.11) of the width, so a value equal to ratio spans about
		// 90% of it. Index 0 sits 15 px above the bottom, and rows step up evenly to the last
		// index 15 px below the top. Then come ten price labels in the right margin and, while a
		// touch is held, a crosshair with price and volume readouts.
		if(chartData.sampleCount <= 0){
			return;
		}
		
		float paddingTop = 15;
		float paddingBottom = 15;
		float chartHeight = chartRect.height() - paddingTop - paddingBottom;
		
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		
		// Reallocated on every draw so its length always equals the current sampleCount.
		points = new Point2[chartData.sampleCount];
		//绘制每个价格区间的成本比率
		float maxRatio = chartData.ratio * 1.11F;
		// Row spacing; e.g. 330 px of usable height and 331 samples give 1 px per index. With one
		// sample the step is infinite, but only the bottom row is drawn.
		float offset = chartHeight / (float) (chartData.sampleCount - 1);
		float baseY = chartRect.bottom - paddingBottom;
		for (int i = 0; i < chartData.sampleCount; i++)
		{
			// The length is negative, so the bar's left tip is chartRect.right plus this value.
			float width = (-(chartData.values[i]/(float)maxRatio)*(chartRect.width()));
			paint.setColor(colorForIndex(i));
			canvas.drawLine(chartRect.right + width, baseY, chartRect.right, baseY, paint);
			//save points
			points[i] = new Point2();
			points[i].x = chartRect.right + width;
			points[i].y = baseY;
			//next y
			baseY -= offset;
		}
		
		//设置字体及大小
		Paint textPaint = new Paint();
		textPaint.setColor(Color.rgb(0xFF,0xFF,0xFF));
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(smallTextSize);

		//右侧标价坐标格式测算
		TextMetrics atPriceSize = CanvasDraw.measureTextSizeExcludingLast(textPaint, "1");
		
		//右侧文字索引/价格计算
		float[] prices = new float[10];
		// Ten evenly spaced prices from highPrice (index 0) to openPrice; e.g. 1400 and 1580 give
		// a step of 20 and labels 14.00, 14.20 … 15.80.
		float step2 = (chartData.openPrice - chartData.highPrice) / 9.0f;
		// Gap between label lines: the height left after both paddings and ten text heights, plus
		// 12, spread over nine gaps.
		float fontY = chartRect.height() - 2*paddingBottom - atPriceSize.height * 10 + 12;			
		fontY /= 9;
		prices[0] = chartData.highPrice;
		prices[9] = chartData.openPrice;
		for(int j = 1; j < 9; j++)
		{
			prices[j] = prices[j-1] + step2;
		}

		//右侧标价显示
		baseY = chartRect.top + paddingTop;		

		// Labels are placed from the top down, starting with prices[9], so the top label matches
		// the highest index, as the bars do.
		for(int j = 9; j >= 0; j--)
		{
			//绘制价格文字
			String at = String.format("%.2f", new Object[]{prices[j]/(float)priceScale});
				canvas.drawText(at, chartRect.right, baseY + (float)(atPriceSize.height/2), textPaint);
			//计算下一条线的位置
			baseY += fontY + atPriceSize.height;
		}
		
		//绘制tap线
		Paint paint3 = new Paint();
		paint3.setColor(Color.rgb(0xFF, 0xFF, 0xFF));
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setStrokeWidth(1);
		
		if(touchX != -1 && touchY != -1)
		{
			CanvasDraw.drawDottedLine(canvas, paint3, chartRect.left, touchY, chartRect.right, touchY);
			CanvasDraw.drawDottedLine(canvas, paint3, touchX, chartRect.top, touchX, chartRect.bottom);
		}
		
		// Maps touchY linearly onto prices: 15 px below the top reads openPrice and 15 px above
		// the bottom reads highPrice. E.g. openPrice 1580, highPrice 1400 and 360 px of usable
		// height give 0.5 per px. A touch 90 px below the top padding then reads 1580 - 45 = 1535,
		// shown as 15.35, with the volume of index 135.
		if(touchX != -1 && touchY != -1)
		{
			float w = chartRect.right - chartRect.left;
			float ch = chartRect.bottom - chartRect.top - 2 * paddingTop;
			if(ch <= 0){
				// Returning here skips only the readouts; nothing else in drawAxis follows.
				return;
			}
			float yUnit = (float)(chartData.openPrice - chartData.highPrice) / ch;
			float y = chartData.openPrice - yUnit * (touchY  - chartRect.top - paddingTop);
			float v = 0.f;
			int index = priceToIndex(y / priceScale);
			v = volumeAt(index);

			Paint ip = new Paint();
			ip.setColor(Color.rgb(0x00, 0xFF, 0xFF));
			ip.setTextSize(largeTextSize);
			String pt = String.format("%.2f", new Object[]{y / (float)100});
			canvas.drawText(pt, chartRect.left, touchY, ip);
			String vt = String.format("%.2f", new Object[]{v});
			canvas.drawText(vt, touchX, chartRect.bottom - paddingBottom, ip);
		}
	}
	
	/**
	 * 设置成本价格
	 * @param price
	 */
	public void setPrice(float price){
		// Value in yuan; the input box and description pick it up on the next draw.
		this.price = price;
	}
	
	/*
	 * 获取成本分析的描述文字。
	 * <p>
	 * @param wave2Min 第二高抛区最小价格索引
	 * @param wave2Max 第二高抛区最大价格索引
	 * @param wave1Min 第一高抛区最小价格索引
	 * @param wave1Max 第一高抛区最大价格索引
	 * @param wave1BottomMin 第一低吸区最小价格索引
	 * @param wave1BottomMax 第一低吸区最大价格索引
	 * @param wave2BottomMin 第二低吸区最小价格索引
	 * @param wave2BottomMax 第二低吸区最大价格索引
	 * @param lastTradeDay 收盘价的价格索引
	 * @param beginTradeDay 计算总金额的开始价格索引
	 * @param endTradeDay 计算总金额的结束价格索引
	 * @param costIndex 持仓成本价格索引，-1 表示未输入
	 * @return String 描述文字
	 */
	private String getCostDescription(
			int wave2Min, int wave2Max, 
			int wave1Min, int wave1Max, 
			int wave1BottomMin, int wave1BottomMax, 
			int wave2BottomMin, int wave2BottomMax, 
			int lastTradeDay, 
			int beginTradeDay, int endTradeDay, 
			int costIndex)
	{
		// Builds the analysis paragraph shown under the input box. Zone bounds are price indexes,
		// with -1 meaning absent, and lastTradeDay is the current-price index. Without a cost, it
		// states the close, then distance, chips and amount for each present upper zone, and
		// distance, chips and support ratio for each present lower zone. With a cost, it places
		// the cost index against the zones from the top down and appends the first matching
		// sentence.
		KeyWizardStockEntity info = MarketConfigCache.getInstance().getEntity();
		// timestamp holds the decimal digits yyyymmdd: dividing by 10000 gives the year, the
		// middle two digits the month and the last two the day.
		int year = chartData.timestamp/10000;
		int mouth = (chartData.timestamp%10000)/100;
		int day = chartData.timestamp%100;
		
		String err;
		// -1 means no cost price was entered. draw passes the price field's price index, or -1
		// while that field still holds its starting value of -1.
		if(costIndex == -1){	
			// %06d pads the code to six digits.
			err = String.format("%s(%06d),%d年%d月%d日,收盘价%.2f元.", new Object[]{info.name, info.code, year, mouth, day, indexToPrice(lastTradeDay)});
			
			// This first upper-zone test reads chartData.amount and turnover directly;
			// drawInputPanel passes those same fields as wave1Min and wave1Max.
			if(chartData.amount >= 0 && chartData.turnover >= 0){		
				err += String.format("目前距离上部第一成本密集区%.2f元,该区套牢成本 %.2f手,资金%.2f万元,在此区间可适度减磅.", new Object[]{indexToPrice(wave1Min)-indexToPrice(lastTradeDay), sumChips(lastTradeDay,wave1Max), calcAmount(lastTradeDay,wave1Max)});
			}
			if(chartData.bidPrice >= 0 && wave2Max >= 0){
				err += String.format("目前距离上部第二成本密集区%.2f元,该区套牢成本%.2f手,资金%.2f万元,在此区间可适度减磅.", new Object[]{indexToPrice(wave2Min)-indexToPrice(lastTradeDay), sumChips(lastTradeDay,wave2Max), calcAmount(lastTradeDay,wave2Max)});
			}
			// The support ratio is the zone's amount over the amount across
			// beginTradeDay..endTradeDay; the > 0 test keeps the divisor from being zero.
			if (wave1BottomMax >= 0 && wave1BottomMin >= 0 && calcAmount(beginTradeDay, endTradeDay) > 0){
				err += String.format("目前距离下部第一成本密集区%.2f元,该区累积成交%.2f手,支撑系数%.2f,在此区间可适度补仓.", new Object[]{indexToPrice(lastTradeDay)-indexToPrice(wave1BottomMax), sumChips(wave1BottomMin,lastTradeDay),calcAmount(wave1BottomMin,wave1BottomMax)/calcAmount(beginTradeDay, endTradeDay)});
			}
			if (wave2BottomMax >= 0 && wave2BottomMin >= 0 && calcAmount(beginTradeDay, endTradeDay) > 0){
				err += String.format("目前距离下部第二成本密集区%.2f元,该区累积成交%.2f手,支撑系数%.2f,在此区间可适度补仓.", new Object[]{indexToPrice(lastTradeDay)-indexToPrice(wave2BottomMax), sumChips(wave2BottomMin,lastTradeDay),calcAmount(wave2BottomMin,wave2BottomMax)/calcAmount(beginTradeDay, endTradeDay)});
			}
		}else{
			err = "" + String.format("%s(%06d),%d年%d月%d日,收盘价%.2f元,您的持仓成本价为%.2f元.",
					new Object[]{info.name, info.code, year, mouth, day, indexToPrice(lastTradeDay), price});
			// The order of tests matters. A cost above wave2Max is caught first, then costs within
			// wave2, above wave1, within wave1, above the current price, equal to it and below it;
			// each zone test also requires its bounds not to be -1. E.g. wave2 150..170 and cost
			// index 180 give the first sentence.
			if(costIndex > wave2Max && wave2Max!= -1){
				err += String.format("目前您的成本价在第二高位成本密集区之上,现价和到此价位之间套牢成本 %.2f手以上,套牢资金%.2f万元以上,请您耐心等待解套机会.", sumChips(lastTradeDay, costIndex), calcAmount(lastTradeDay, costIndex));
			}else if(costIndex >= wave2Min && costIndex <= wave2Max && wave2Min != -1 && wave2Max != -1){
				err += String.format("目前您的成本价在第二高位成本密集区,现价和到此价位套牢成本在%.2f手到 %.2f手之间,套牢资金在%.2f 万元到%.2f万元之间,请您耐心等待解套机会", sumChips(lastTradeDay, wave2Min), sumChips(lastTradeDay, wave2Max), calcAmount(lastTradeDay, wave2Min), calcAmount(lastTradeDay, wave2Max));
			}else if(costIndex > wave1Max && wave1Max != -1){
				err += (wave2Min == -1) ? ("目前您的成本价在第一高位成本密集区之上,现价和到此价位套牢成本在")
										: ("目前您的成本价在第二高位成本密集区和第一高位成本密集区之间,现价和到此价位套牢成本在"); 
				err += String.format("%.2f手到%.2f手之间,套牢资金在%.2f万元到%.2f万元之间,请您耐心等待解套机会.", sumChips(lastTradeDay, wave1Max), sumChips(lastTradeDay, costIndex), calcAmount(lastTradeDay, wave1Max), calcAmount(lastTradeDay, costIndex));
			}else if(costIndex >= wave1Min && costIndex <= wave1Max && wave1Min != -1 && wave1Max != -1){
				err += String.format("目前您的成本价在第一高位成本密集区,现价和到此价位套牢成本在%.2f手到%.2f手之间,套牢资金在%.2f万元到%.2f万元之间,请您耐心等待解套机会.",
						sumChips(lastTradeDay, wave1Min), sumChips(lastTradeDay, wave1Max), calcAmount(lastTradeDay, wave1Min), calcAmount(lastTradeDay, wave1Max));
			}else if(costIndex > lastTradeDay){
				err += (wave1Min == -1) ? "目前您的成本价在现价之上,现价到此价位套牢成本不足"
										: "目前您的成本价在第一高位成本密集区之下,现价到此价位套牢成本不足";
				err += String.format("%.2f手,套牢资金不足%.2f万元,您即将解套.", sumChips(lastTradeDay, costIndex), calcAmount(lastTradeDay, costIndex));
			}else if(costIndex == lastTradeDay){
				err += "目前您的成本价和现价相同,请您持仓观望.";
			}else if(costIndex < lastTradeDay){
				err += "目前您的成本价在现价之下,处于获利状态,可在高位成本密集区适度减磅.";
			}
		}
		return err;
	}
	
	/**
	 * 判断x,y坐标是否在投入框内。
	 * @param x x坐标
	 * @param y y坐标
	 * @return boolean true-在投入框内，false-不在投入框内
	 */
	public boolean isInInputBox(float x, float y)
	{
		// Strict comparisons, so a point on the border counts as outside.
		if(x > inputRect.left && x < inputRect.right){
			if(y > inputRect.top && y < inputRect.bottom){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 设置成本价格。
	 * @param price 成本
	 */
	public void setCostPrice(float price){
		// Identical to setPrice; both write the single price field.
		this.price = price;
	}
	
	/**
	 * Draws the prompt, a 100×25 input box 220 px from bottomRect's left edge, the cost
	 * right-aligned inside it, and the wrapped description below. The cost reaches
	 * getCostDescription as priceToIndex(price), or -1 when nothing is entered. Also positions
	 * inputRect, which isInInputBox reads.
	 */
	private void drawInputPanel()
	{
		if(chartData.sampleCount <= 0){
			return;
		}
		
		// 首先绘制边框  
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		
		Paint textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize - 2);
		//文字
		String tt =  "请输入持有该股的成本价格：";
		canvas.drawText(tt, bottomRect.left + 10, bottomRect.top + 30, textPaint);
		
		//输入框
		inputRect.left = bottomRect.left + 220;
		inputRect.right = inputRect.left + 100;
		inputRect.top = bottomRect.top + 15;
		inputRect.bottom = inputRect.top + 25;
		canvas.drawRect(inputRect, paint);
		
		//输入框文字
		String priceText = String.format("%.2f", new Object[]{price});
		if(price == -1){
			priceText = "0.00";
		}
		
		// Right-aligned at the box's right edge, 5 px below its top.
		CanvasDraw.drawAlignedText(canvas, textPaint, priceText, (int)inputRect.right, (int)inputRect.top + 5, (int)CanvasDraw.FLAG_ALIGN_RIGHT);
		
		//根据条件，得到文字
		String ss = getCostDescription(chartData.bidPrice, chartData.askPrice, chartData.amount, chartData.turnover, 
				chartData.bidVolume, chartData.askVolume, chartData.preClose, chartData.tradeCount, chartData.lowPrice, 
				chartData.volume, chartData.closePrice, price == -1 ? -1 : priceToIndex(price)).trim();
		
		// Per-character widths for wrapText, each taken 2 px narrower than measured; the wrap
		// width leaves 76 px of bottomRect unused.
		TextMetrics cjkSize = CanvasDraw.measureTextSize(textPaint, "中 ");
		cjkSize.width -= 2;
		TextMetrics numSize = CanvasDraw.measureTextSize(textPaint, "1");
		numSize.width -= 2;
		//左侧文字
		String[] lines = wrapText(ss, 
				cjkSize, 
				numSize, 
				(int)(bottomRect.width() - 76));
		// Lines start 20 px below the input box and advance by the measured height of "中 ".
		float stringBaseY1 = inputRect.bottom + 20;
		for(int l = 0; l < lines.length; l++){
			String s = (String)lines[l];
			canvas.drawText(s, bottomRect.left + 10, stringBaseY1, textPaint);
			stringBaseY1 += (float)cjkSize.height;
		}
	}

	/**
	 * Splits the string into lines that fit into the given width.
	 * 
	 * @param str
	 *            the desired string for wrap
	 * @param cjkSize
	 *            size of a wide character
	 * @param numSize
	 *            size of a digit
	 * @param min
	 *            the maximal line width
	 */
	public static final String[] wrapText(String str, TextMetrics cjkSize, TextMetrics numSize, int min)
	{
		// Greedy wrapping by estimated width. Digits count numSize.width, the four characters , .
		// ) ( count 2 px more, and every other character, spaces and ASCII letters included,
		// counts cjkSize.width. A line is cut before the character that would push it past min;
		// e.g. min 100 and wide characters of 20 fit five per line. Null input gives null; empty
		// input gives one empty line.
		if (str == null) {
			return null;
		}

		// Raising min to one wide character lets an empty line always take at least such a
		// character, so each cut consumes input instead of emitting empty lines forever.
		if (min < cjkSize.width) {
			min = cjkSize.width;
		}

		int skip;
		int lineWidth = 0;
		int length = 0;

		final Vector vector = new Vector();

		while (str.length() > length) {
			char c = str.charAt(length);

			// Measure the width
			if (Character.isDigit(c)) {
				skip = numSize.width;
			} else if (c == ',' || c == '.' || c == ')' || c == '(') {
				skip = numSize.width + 2;
			} else {
				skip = cjkSize.width;
			}

			// The cut is made before the current character, and length is reset so that character
			// is measured again as the first of the next line.
			if (lineWidth + skip > min) {
				vector.addElement(str.substring(0, length));
				str = str.substring(length);
				lineWidth = 0;
				length = 0;
				continue;
			}

			lineWidth += skip;
			length++;
		}

		// Whatever remains, possibly empty, becomes the last line.
		vector.addElement(str);

		final String[] lines = new String[vector.size()];
		vector.copyInto(lines);

		return lines;
	}
		
	/**
	 * Order matters: layoutRects must run before any drawing, and drawAxis before drawCostPanels,
	 * because it rebuilds points. When isSpecialBoard is true, only the frame is drawn.
	 */
	@Override
	public void draw()
	{
		//data
		loadCostData();
		layoutRects();
		drawFrame();
		if(!MarketConfigCache.getInstance().isSpecialBoard()){
			//axis
			drawAxis();

			//panels
			drawCostPanels();

			//footer
			drawInputPanel();
		}
	}
	
	/**
	 * Strict bounds, as in isInInputBox; onTouch uses this to decide whether a touch sets the
	 * crosshair.
	 */
	public boolean isInChart(float x, float y)
	{
		if(x > chartRect.left && x < chartRect.right){
			if(y > chartRect.top && y < chartRect.bottom){
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * A touch outside the bars clears the crosshair by setting both coordinates to -1; either
	 * change shows on the next draw.
	 */
	public void onTouch(float x, float y)
	{
		// 如果在成本图区域之内的话，则显示tap线
		if (isInChart(x, y))
		{
			touchX = x;
			touchY = y;
		}
		else
		{
			touchX = -1;
			touchY = -1;
		}
	}
	
	/**
	 * Maps touchY across the full height of chartRect with no padding: the top edge reads
	 * openPrice and the bottom edge highPrice, both in hundredths. Prints that value unscaled at
	 * the left edge and the volume 15 px above the bottom. Returns early when there is no touch or
	 * the rectangle has no height.
	 */
	private void drawCrosshair()
	{
		if (touchX == -1 || touchY == -1)
			return;

		float w = chartRect.right - chartRect.left;
		float h = chartRect.bottom - chartRect.top;
		if (h <= 0)
			return;

		float yUnit = (float)(chartData.openPrice - chartData.highPrice) / h;

		float y = chartData.openPrice - yUnit * (touchY - chartRect.top);
		float v = 0.f;
		int index = priceToIndex(y / priceScale);
		v = volumeAt(index);

		Paint tapPaint = new Paint();
		tapPaint.setColor(Color.CYAN);
		String pt = String.format("%.2f", new Object[] { y });

		canvas.drawText(pt, chartRect.left, touchY, tapPaint);

		String vt = String.format("%.2f", new Object[] { v });
		canvas.drawText(vt, touchX, chartRect.bottom - 15, tapPaint);
	}
	
	/**
	 * Out-of-range indexes read as 0, including the -1 that priceToIndex returns for a zero price.
	 */
	private float volumeAt(int index)
	{
		 if (index < 0 || index >= chartData.sampleCount)
		 {
		     return 0;
		 }
		 
		 return chartData.values[index];
	}
	
	/**
	 * 返回价格的索引。
	 * @param price 价格
	 * @return int -1 - 无效的价格，其他 - 价格索引
	 */
	private int priceToIndex(float price)
	{
		// Converts yuan to an index by rounding to hundredths and subtracting highPrice; e.g.
		// 14.87 with highPrice 1400 gives 87. Prices below index 0 clamp to 0, and those beyond
		// openPrice - highPrice clamp to sampleCount - 1. A price of exactly 0 returns -1, the
		// same marker used for "no cost".
		if (price == 0)
		{
		    return -1;
		}
		
		if (Math.round(price * priceScale) - chartData.highPrice < 0)
		{
		    return 0;
		}
		else if (Math.round(price * priceScale) - chartData.highPrice > chartData.openPrice - chartData.highPrice)
		{
		    return chartData.sampleCount - 1;
		}
		
		return Math.round(price * priceScale) - chartData.highPrice;
	}
	
	/**
	 * Bar tip x and row y for one price index, as stored by drawAxis.
	 */
	private class Point2{
		public float x;
		public float y;
	}
}
