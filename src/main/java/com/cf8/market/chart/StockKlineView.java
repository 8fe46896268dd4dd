/*
 * Draws a candlestick chart on the canvas inherited from ChartBase, in five stacked panes: a title
 * bar with moving-average labels, a price pane with candles and an MA, EXPMA or BOLL overlay, a
 * period tab bar, an indicator pane showing volume or one technical indicator, and a date bar.
 * setHistoryData fills the candle list from raw bytes, and setRealtimeData rewrites its newest
 * entries. refresh lays out the panes, derives the visible window from the zoom level and scroll
 * offset, and then draws each layer; later layers read startIndex, endIndex, maxPrice and minPrice
 * set earlier in the same pass. Touch handlers change the cursor, scroll offset, zoom index and
 * tab, and the next refresh reads them.
 */
package com.cf8.market.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import com.cf8.market.data.KdjCalculator;
import com.cf8.market.data.MacdIndicator;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.RsiIndicator;
import com.cf8.market.data.entity.Candle;
import com.cf8.market.data.entity.CandleList;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MarketSnapshot;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.data.entity.Session;
import com.cf8.market.data.entity.TechIndicatorHolder;
import com.cf8.market.indicator.Bias;
import com.cf8.market.indicator.BollingerBands;
import com.cf8.market.indicator.BrarRatio;
import com.cf8.market.indicator.CommodityChannelIndex;
import com.cf8.market.indicator.EmvIndicator;
import com.cf8.market.indicator.EnergyRatio;
import com.cf8.market.indicator.ExpmaIndicator;
import com.cf8.market.indicator.FloatMatrix;
import com.cf8.market.indicator.IndicatorManager;
import com.cf8.market.indicator.MfiIndicator;
import com.cf8.market.indicator.MovingAverageDiff;
import com.cf8.market.indicator.MtmIndicator;
import com.cf8.market.indicator.ObvIndicator;
import com.cf8.market.indicator.PriceRange;
import com.cf8.market.indicator.PsyIndicator;
import com.cf8.market.indicator.RocIndicator;
import com.cf8.market.indicator.SwingIndex;
import com.cf8.market.indicator.TechSettings;
import com.cf8.market.indicator.TrixIndicator;
import com.cf8.market.indicator.VolumeRatio;
import com.cf8.market.indicator.WeightedAverageLine;
import com.cf8.market.indicator.WilliamsR;
import com.cf8.market.indicator.WilliamsVad;
import com.cf8.market.storage.Dimens;
import com.cf8.market.storage.Refreshable;
import com.soldanix.chart.util.CanvasDraw;
import com.soldanix.chart.util.TextMetrics;

import java.util.LinkedList;

/**
 * All chart state lives in fields shared by the draw methods. startIndex, endIndex, barStep,
 * halfBarWidth, maxPrice, minPrice and volumeScale are valid only after refresh has run
 * clampOffset and computeRange in the current pass, so the private draw methods must not be called
 * outside refresh.
 */
public class StockKlineView extends ChartBase {
	/**
	 * These starting sizes are in pixels and are replaced with converted sp values by initSizes on
	 * every layout.
	 */
	private int titleTextSize = 22;
	private int smallTextSize = 18;
	/**
	 * When true, drawTooltip adds 2 pixels between rows.
	 */
	private boolean extraPadding = false;
	/**
	 * Horizontal shift of the price pane and of the tooltip. layoutRects resets it to 0 each pass.
	 */
	private float leftOffset = 0;
	
	/**
	 * Guards setDefaultIndex. Because initSizes runs on every refresh, this flag keeps the zoom
	 * level chosen by button taps from being reset to 25 each frame.
	 */
	private boolean defaultIndexSet = false;
	
	/**
	 * Sets the zoom index only on the first call; later calls are ignored.
	 */
	private void setDefaultIndex(int idx)
	{
		if(!this.defaultIndexSet)
		{
			this.defaultIndex = idx;
			this.defaultIndexSet = true;
		}
	}
	
	/**
	 * Converts the text and button sizes from sp and dip to pixels through Dimens. It runs from
	 * layoutRects on every refresh, so these fields always reflect the current display metrics.
	 */
	private void initSizes()
	{
		setDefaultIndex(25);
		titleTextSize = Dimens.spToPx(12);
		smallTextSize = Dimens.spToPx(10);
		this.buttonOffsetX = Dimens.dipToPx(40); 
		this.buttonOffsetY = Dimens.dipToPx(35);
		this.buttonRadius = Dimens.dipToPx(15);
		this.buttonInnerRadius = Dimens.dipToPx(10);
		this.buttonCross = Dimens.dipToPx(10);
		this.spacingLarge = Dimens.dipToPx(110);
	}
	
	// splits the bounds into title bar, price area, tab bar, indicator area and date bar
	private void layoutRects()
	{
		// Sizes must be in pixels before the text is measured below, because the bar heights are
		// derived from smallTextSize.
		initSizes();
		// Each bar is the padded text height plus two quarters of it, with that padding truncated
		// to an int. For example, a text height of 24 gives quarter 6 and barHeight 12 + 24 = 36.
		float textHeight = measureTextPadded("1", smallTextSize).height;
		float quarter = textHeight / 4.0f;
		float barHeight = (int) (quarter * 2.0f) + textHeight;
		// At a layout height of exactly 2560 px, the bars get three quarters of padding instead:
		// 18 + 24 = 42 in the example above.
		if (layout.getHeightPixels() == 2560)
		{
			barHeight = (int) (3.0f * quarter) + textHeight;
		}
		// Room left for the price, tab and indicator panes after the title and date bars. It is
		// taken before bounds is inset below.
		float chartHeight = bounds.height() - 2.0f * barHeight;
		
		// Insets bounds by one pixel on each side. The rectangles below are measured from these
		// inset edges.
		bounds.top += 1;
		bounds.left += 1;
		bounds.right -= 1;
		bounds.bottom -= 1;
		
		mainRect.top = bounds.top;
		// The title bar starts at x = 1, not at bounds.left. The date bar copies these horizontal
		// edges.
		mainRect.left = 1;
		mainRect.right = bounds.right - 1;
		mainRect.bottom = mainRect.top + barHeight;
		// Top of the tab text, one quarter text height below the title bar's top.
		tabTextY = quarter + mainRect.top;
		
		dateRect.left = mainRect.left;
		dateRect.right = mainRect.right;
		dateRect.bottom = bounds.bottom;
		dateRect.top = bounds.bottom - barHeight;
		
		leftOffset = 0;
		priceRect.left = bounds.left + leftOffset;
		priceRect.right = bounds.right - 1;
		priceRect.top = mainRect.bottom + 1;
		// The price pane takes 0.618 of chartHeight below the title bar. For example, chartHeight
		// 1000 puts its bottom 618 px below mainRect.bottom.
		priceRect.bottom = chartHeight * 0.618f + mainRect.bottom;
		
		tabRect.top = priceRect.bottom + 1;
		tabRect.left = bounds.left;
		tabRect.right = bounds.right;
		// The tab bar is 10 px taller than the title and date bars.
		tabRect.bottom = barHeight + tabRect.top + 10;
		
		volumeRect.top = tabRect.bottom + 1;
		volumeRect.left = priceRect.left;
		volumeRect.right = priceRect.right;
		// The indicator pane fills whatever remains between the tab bar and the date bar. Volume,
		// MACD, KDJ, RSI and the other indicators all draw here.
		volumeRect.bottom = dateRect.top - 1;
		
		// A provisional half width. clampOffset replaces it with the floored half of the zoom
		// level's bar width before any bar is drawn.
		halfBarWidth = barWidth / 2.0f;
	}
	
	/**
	 * Keeps only the first label. That name picks the indicator switchIndicator draws, so labels
	 * must hold at least one element.
	 */
	public void setSubLabels(String[] labels)
	{
		subLabels[0] = labels[0];
	}
	
	/**
	 * Divisor for the turnover row in the tooltip. A value of 0 makes that row show "---".
	 */
	public void setTotalShares(float share)
	{
		this.totalShares = share;
	}
	
	/**
	 * Measures text with a fresh Paint that has only the size set, so the result does not depend
	 * on any drawing Paint's style.
	 */
	private TextMetrics measureTextPadded(String text, int fontSize ){
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		return CanvasDraw.measureTextSizePadded(paint, text);
	}
	/**
	 * Bar indices of the lowest low and highest high in the visible window. computeRange sets
	 * them, and ties keep the earlier bar.
	 */
	private int minIndex;
	private int maxIndex;
	/**
	 * Raw extremes of the visible window before expandRange widens them. drawAxis labels its lines
	 * from these.
	 */
	private float priceHigh;
	private float priceLow;
	/**
	 * Largest volume in the visible window; it is the scale for the volume bars and their axis
	 * labels.
	 */
	private float volumeMax;
	private float halfBarWidth;
	
	
	/**
	 * Share count used for the turnover ratio in the tooltip.
	 */
	private float totalShares;
	/**
	 * Pane rectangles, recomputed by layoutRects on every refresh. volumeRect is also where every
	 * non-volume indicator is drawn.
	 */
	private RectF priceRect = new RectF();
	private RectF volumeRect = new RectF();
	private RectF tabRect = new RectF(); 
	
	private RectF mainRect = new RectF();
	
	private RectF dateRect = new RectF();
	private float tabTextY = 0;
	// period tabs
	private String[] tabLabels = new String[] {
			"日K", "周K", "月K", "5分", "30分", "60分", ">>" };
	/**
	 * One-slot holder for the indicator name. setSubLabels writes it and getSubLabel reads it.
	 */
	private String[] subLabels = new String[] { "VOL" };
	// indicators
	private Bias biasCalc = new Bias();
	/**
	 * One calculator per generic indicator. switchIndicator loads each with the visible window and
	 * draws the rows of its matrix.
	 */
	private SwingIndex swingCalc = new SwingIndex();
	private BollingerBands bollCalc = new BollingerBands();
	private BrarRatio brarCalc = new BrarRatio();
	private CommodityChannelIndex cciCalc = new CommodityChannelIndex();
	private EnergyRatio energyCalc = new EnergyRatio();
	private WeightedAverageLine weightedAvgCalc = new WeightedAverageLine();
	private MovingAverageDiff dmaCalc = new MovingAverageDiff();
	private EmvIndicator emvCalc = new EmvIndicator();
	private ExpmaIndicator expmaCalc = new ExpmaIndicator();
	private MfiIndicator mfiCalc = new MfiIndicator();
	private MtmIndicator mtmCalc = new MtmIndicator();
	private ObvIndicator obvCalc = new ObvIndicator();
	private PsyIndicator psyCalc = new PsyIndicator();
	private RocIndicator rocCalc = new RocIndicator();
	private TrixIndicator trixCalc = new TrixIndicator();
	private VolumeRatio vrCalc = new VolumeRatio();
	private WilliamsR wrCalc = new WilliamsR();
	private WilliamsVad wvadCalc = new WilliamsVad();
	/**
	 * Range returned by the generic indicator drawn last. drawAxis labels the indicator pane with
	 * it when the type is tiOther; it is null after VOL, MACD, KDJ or RSI.
	 */
	private PriceRange priceRange;

	/**
	 * Five line colours. CR uses all five and most other generic indicators use the first two.
	 */
	private int[] palette = new int[] { Color.rgb(0xff, 0xff, 0xff),
			Color.rgb(0x0, 0xff, 0xff), Color.rgb(0xff, 0x0, 0xff),
			Color.rgb(0, 0xff, 0), Color.rgb(0xff, 0x0, 0), };
	/**
	 * Set by onTapAt when a tap lands inside the indicator pane. While true, refresh draws the
	 * tooltip for cursorIndex.
	 */
	private boolean volumeTouched = false;
	
	/**
	 * Candle count recorded at the last setHistoryData. The data checks in the indicator code and
	 * the load-more request read it.
	 */
	private int historyCount = 0;
	private TechIndicatorHolder historyHolder = new TechIndicatorHolder();
	
	/**
	 * Parse target for stock quotes; indexHolder is the target when the config reports a special
	 * board.
	 */
	private MarketSnapshot stockHolder = new MarketSnapshot();
	
	private Session indexHolder = new Session();
	
	/**
	 * Newest bar assembled from the last realtime packet. updateLastBar writes it into the
	 * history.
	 */
	private Candle lastBar = new Candle();
	
	/**
	 * Zoom table indexed by defaultIndex; each level gives a bar step and a bar width.
	 */
	private ZoomLevels maData = new ZoomLevels();
	/**
	 * Set after a zoom-button tap so that onTouchEvent does not also treat that touch as a drag in
	 * the price pane.
	 */
	private boolean tipShown = false;
	
	public void setSelectedTab(int idx)
	{
		this.selectedTab = idx;
	}
	private int selectedTab = 0;
	/**
	 * Chooses the price overlay. refresh draws overlays for "MA", "EXPMA" and "BOLL";
	 * drawMainLabels shows MA labels for any value other than EXPMA or BOLL.
	 */
	private String mainIndicator = "MA";
	/**
	 * Set when the last tab (index 6) is tapped; isTipShown reports it to the caller.
	 */
	private boolean showTip = false;
	
	private float 	   tipX, tipY;
	private float 	   tipWidth = 120;
	private float 	   tipHeight = 150;
	/**
	 * cursorIndex is the candle shown in the labels and tooltip. cursorIndexBase is the candle
	 * under the last tap and serves as the anchor for drags. cursorTime is that candle's time,
	 * used to find it again after the window moves.
	 */
	private int cursorIndex;
	private int cursorIndexBase;
	private int cursorTime;
	/**
	 * barStep is in eighths of a pixel: every x position uses barStep / 8, so the default 56
	 * places bars 7 px apart.
	 */
	private float barWidth = 5, barStep = 56;
	/**
	 * Inclusive candle indices of the visible window, set by clampOffset.
	 */
	int startIndex, endIndex;
	private int dataCount = 0, visibleCount;
	/**
	 * Shift of the window from its newest position. 0 shows the newest bars; negative values show
	 * older ones.
	 */
	private int scrollOffset = 0;
	/**
	 * Scale limits for the price pane and the volume bars, derived from the raw extremes by
	 * expandRange and widened further by the overlays.
	 */
	private float maxPrice, minPrice, volumeScale;
	private Refreshable loadMoreListener;
	/**
	 * maCalc averages closing prices for the price overlay; maCalcValues averages volumes for the
	 * lines in the indicator pane.
	 */
	private MaCalculator maCalc = new MaCalculator();
	private MaIndicator maCalcValues = new MaIndicator();
	
	/**
	 * buttonsVisible is set while the crosshair is shown. buttonsDrawn makes sure at most one
	 * close-price guide line is drawn per pass.
	 */
	private boolean buttonsVisible = false;
	private boolean buttonsDrawn = false;
	
	/**
	 * Hit-test circles for the zoom buttons, filled in by drawScrollButtons. Until it first runs
	 * they sit at the origin with radius 0.
	 */
	private Circle buttonLeft = new Circle();
	private Circle buttonRight = new Circle();
	
	
	
	/**
	 * Defaults replaced by initSizes with dip-converted values.
	 */
	private int spacingLarge = 100;
	private int buttonRadius = 20;
	private int buttonInnerRadius = 14;
	private int buttonCross = 8;
	
	private int     buttonOffsetX = 40;
	private int     buttonOffsetY = 55;
	
	private class Circle
	{
		float x,y,r;
	}
	
	private MacdIndicator macdCalc = new MacdIndicator();
	private KdjCalculator kdjCalc = new KdjCalculator();
	private RsiIndicator rsiCalc = new RsiIndicator();
	
	/**
	 * tiUnknow stands for the volume view; tiOther covers every generic indicator handled in
	 * switchIndicator.
	 */
	enum IndicatorType
	{
		tiUnknow,
		tiMACD,
		tiRSI,
		tiKDJ,
		tiMaster,
		tiOther
	}
	
	/**
	 * Tab index recorded when a listener is told of a change. clampOffset asks for more history
	 * only while it is below 3.
	 */
	private int lastTabIndex = 0;
	/**
	 * Index into the zoom table. The left button raises it up to ZoomLevels.count - 1 and the
	 * right button lowers it to 0; initSizes sets 25 on the first layout.
	 */
	private int defaultIndex = 21;
	private IndicatorType indicatorType = IndicatorType.tiUnknow;
	
	/**
	 * Last touch point. setTouchPoint keeps touchX inside the price pane, and refresh clamps it
	 * again before drawing the candles.
	 */
	protected float touchX = 0;
	protected float touchY = 0;
	
	public interface OnIndexChangeListener
	{
		void onIndexChanged(int idx);
	}
	
	private OnIndexChangeListener indexListener;
	
	
	public void setIndexListener(OnIndexChangeListener lis)
	{
		this.indexListener = lis;
	}
	
	public boolean isTipShown()
	{
		return this.showTip;
	}
	
	public void setMainIndicator(String ind)
	{
		this.mainIndicator = ind;
		
	}
	
	/**
	 * Outlines the bounds in red, fills the title and date bars dark grey and the tab bar black.
	 * refresh calls it first, so every later layer paints over these fills.
	 */
	private void drawBorders()
	{
		Paint paint = new Paint();
		paint.setColor(Color.rgb(0xff, 0x0,0x0));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawRect(bounds, paint);
		
		canvas.drawLine(mainRect.left, mainRect.bottom, mainRect.right, mainRect.bottom, paint);
		canvas.drawLine(dateRect.left, dateRect.top, dateRect.right, dateRect.top, paint);
		
		
		RectF rect = new RectF();
		
		rect.top = mainRect.top + 1;  
		rect.bottom = mainRect.bottom - 1;
		rect.left = mainRect.left + 1;
		rect.right = mainRect.right - 1;
		Paint fill = new Paint();
		fill.setStyle(Paint.Style.FILL);
		fill.setColor(Color.rgb(0x44, 0x44, 0x44));
		canvas.drawRect(rect, fill);
		 
		 rect.top = dateRect.top + 1;  
		 rect.bottom = dateRect.bottom - 1;
		 rect.left = dateRect.left + 1;
		 rect.right = dateRect.right - 1;
			

		 canvas.drawRect(rect, fill);
		 
		 rect.top = tabRect.top + 1;  
		 rect.bottom = tabRect.bottom - 1;
		 rect.left = tabRect.left + 1;
		 rect.right = tabRect.right - 1;
		 fill.setColor(Color.BLACK);
		 canvas.drawRect(rect, fill);		 
	}
	
	/**
	 * Tabs are the bound width divided by the tab count, truncated, minus 10. The tab after the
	 * next-to-last one gets 70 extra pixels. For example, width 700 gives 90 px for tabs 0 to 5
	 * and 160 px for tab 6. The method returns -1 outside the tab bar or when x lies past the last
	 * tab.
	 */
	public int getTabIndexAt(float x, float y)
	{
		if(x > this.tabRect.left && x < this.tabRect.right && y > this.tabRect.top && y < this.tabRect.bottom)
		{
			float width = (int) (bounds.width() / tabLabels.length) - 10;
			float left = tabRect.left;
			float right = left + width;
			
			for(int i = 0; i < tabLabels.length; i ++)
			{
				if(x > left && x <= right)
				{
					return i;
				}
				left = right;
				right += width;
				if(i == tabLabels.length - 2  )
					right += 70;
			}
		}
		return -1;
	}
	
	/**
	 * Paints the selected-tab highlight, the widened last tab in blue, the separators and then the
	 * labels. The widths match getTabIndexAt, so the drawn tabs line up with the hit areas.
	 */
	private void drawTabs()
	{
		float width = (int) (tabRect.width() / tabLabels.length)-10 ;
		// y first serves as the x position of the separators, starting one tab width from the
		// left.
		float y = width; int i = 1;
		
		RectF r = new RectF();
		
		
		// The highlight is placed from x = 0 at selectedTab tab widths.
		float left = (selectedTab        )   * width;
		
		r.left = left + 1;
		r.right = left + width - 1;
		r.top = tabRect.top+1;
		r.bottom = tabRect.bottom - 1;

		Paint fill = new Paint();
		fill.setColor(Color.parseColor("#504f4f"));
		fill.setStyle(Paint.Style.FILL);
		canvas.drawRect(r, fill);
				
		// The last tab is drawn 70 px wider, matching the extra hit area in getTabIndexAt.
		left = (tabLabels.length - 1) * width;
		r.left = left + 1;
		r.right = left + width + 70 - 1;
		r.top = tabRect.top;
		r.bottom = tabRect.bottom ;
		
		fill.setColor(Color.parseColor("#2985ff"));
		canvas.drawRect(r, fill);
		
		Paint stroke = new Paint();
		stroke.setColor(Color.parseColor("#a3a3a3"));
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(1);
		for(i = 1; i < tabLabels.length; i ++)
		{	
			canvas.drawLine(y, tabRect.top, y, tabRect.bottom, stroke);
			y += width;
		}
		canvas.drawLine(tabRect.left, tabRect.bottom, tabRect.right, tabRect.bottom, stroke);
		canvas.drawLine(tabRect.left, tabRect.top, tabRect.right, tabRect.top, stroke);
			
		

		Paint text = new Paint();
		text.setTextSize(smallTextSize + 9);
		text.setColor(Color.WHITE);
		text.setAntiAlias(true);
		text.setTextAlign(Paint.Align.CENTER);
		
		left= tabRect.left;
		// Labels are centred in each tab. After the next-to-last label the centre shifts by 35,
		// half of the extra 70 px, so the last label stays centred in its wider tab.
		y = left + (int)(width / 2);
		TextMetrics docSize = CanvasDraw.measureTextSizePadded(text, "K");
		// The baseline sits a quarter of the text height below the bar's centre, which roughly
		// centres the glyphs vertically.
		float xOffset =  (docSize.height / 4);
		float yOffset = tabRect.centerY() + xOffset ;
		for (i = 0; i < tabLabels.length; i ++)
		{
			canvas.drawText(tabLabels[i], y, yOffset, text);
			y += width;
			if(i == tabLabels.length - 2 )
			{
				y += 70 / 2;
			}
		}
	}
	
	/**
	 * Ignores idx and always returns the single stored label.
	 */
	private String getSubLabel(int idx)
	{
		return subLabels[0];
	}
	

	/**
	 * Draws the indicator named by subLabels[0] into the indicator pane, sets indicatorType for
	 * drawAxis and drawCandles, renames the last tab and stores the drawn range. refresh calls it
	 * after the price overlays. When a generic indicator lacks data, the method returns before
	 * priceRange or the tabs are updated, so the earlier range stays and the new tab label is not
	 * painted in that pass.
	 */
	private void switchIndicator(int idx)
	{
		String text = getSubLabel(idx);
		if(text != null)
		{
			// tiOther is the fallback, so BOLL, EXPMA and unknown names leave the pane empty with
			// a null range.
			indicatorType = IndicatorType.tiOther;
			PriceRange pr= null;
			this.tabLabels[6] = text + " >>";
			switch(text){
			// VOL switches back to tiUnknow, which makes refresh and drawCandles draw volume bars
			// and volume average lines.
			case "VOL": indicatorType = IndicatorType.tiUnknow ;
						this.tabLabels[6] = "成交量 >>";
				break;
			// MACD, KDJ and RSI draw through their own methods, which check the data themselves.
			// pr stays null here, because drawAxis labels these types from their calculators.
			case "MACD": indicatorType = IndicatorType.tiMACD; drawMacd();
				break;
			case "KDJ"   : indicatorType = IndicatorType.tiKDJ;  drawKdj();
				break;
			case "RSI"   : indicatorType = IndicatorType.tiRSI;    drawRsi();
				break;
			case "ASI" :
				// Each generic case loads the visible window, takes the overall range of the
				// matrix, and draws every row on that shared scale. ASI and BRAR use 0 as the
				// lower bound; the other cases use the range's own low.
				if(hasEnoughData("ASI"))
				{
					this.swingCalc.loadData(this.historyHolder.data,  startIndex, endIndex);
					FloatMatrix matrix = this.swingCalc.getMatrix();
					pr = this.swingCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, 0, Color.WHITE);
				}
				else
				{
					return;
				}
				break;
			case "BIAS": 
				if(hasEnoughData("BIAS"))
				{
					this.biasCalc.loadData(this.historyHolder.data,  startIndex, endIndex);		
					FloatMatrix matrix = this.biasCalc.getMatrix();
					pr = this.biasCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, Color.WHITE);
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, Color.YELLOW);
					drawIndicatorSeries(matrix.data[2], pr.high, pr.low, Color.rgb(0x9C, 0x00, 0xff));
				}
				else
				{
					return;
				}
				break;
			case "BRAR":
				if(hasEnoughData("BRAR"))
				{
					this.brarCalc.loadData(this.historyHolder.data,  startIndex, endIndex);		
					FloatMatrix matrix = this.brarCalc.getMatrix();
					pr = this.brarCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, 0, Color.WHITE);
					drawIndicatorSeries(matrix.data[1], pr.high, 0, Color.YELLOW);
				}
				else
				{
					return;
				}
				break;
			case "CCI"  :
				if(hasEnoughData("CCI"))
				{
					this.cciCalc.loadData(this.historyHolder.data,  startIndex, endIndex);
					FloatMatrix matrix = this.cciCalc.getMatrix();
					pr= this.cciCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, Color.WHITE);
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, Color.YELLOW);
				}
				else
				{
					return;
				}
				break;
			case "CR"   : 
				if(hasEnoughData("CR"))
				{
					this.energyCalc.loadData(this.historyHolder.data,  startIndex, endIndex);
					FloatMatrix matrix = this.energyCalc.getMatrix();
					pr= this.energyCalc.getPriceRange(Integer.MAX_VALUE);
					
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]);
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, this.palette[1]);
					drawIndicatorSeries(matrix.data[2], pr.high, pr.low, this.palette[2]);
					drawIndicatorSeries(matrix.data[3], pr.high, pr.low, this.palette[3]);
					drawIndicatorSeries(matrix.data[4], pr.high, pr.low, this.palette[4]);
				}
				else
				{
					return;
				}
				break;
			case "DKX" : 
				if(hasEnoughData("DKX"))
				{
					this.weightedAvgCalc.loadData(this.historyHolder.data,  startIndex, endIndex);
					FloatMatrix matrix = this.weightedAvgCalc.getMatrix();
					pr = this.weightedAvgCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, this.palette[1]); 
				}
				else
				{
					return;
				}
				break;
			case "DMA" : 
				if(hasEnoughData("DMA"))
				{
					this.dmaCalc.loadData(this.historyHolder.data,  startIndex, endIndex);
					FloatMatrix matrix = this.dmaCalc.getMatrix();
					pr = this.dmaCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]);
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, this.palette[1]);
				}
				else
				{
					return;
				}
				break;
			case "EMV" :  
				if(hasEnoughData("EMV"))
				{
					this.emvCalc.loadData(this.historyHolder.data,  startIndex, endIndex);
					FloatMatrix matrix = this.emvCalc.getMatrix();
					pr =  this.emvCalc.getPriceRange(Integer.MAX_VALUE);			
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, this.palette[1]); 
				}
				else
				{
					return;
				}
				break;
			  case "MFI": 
				  if(hasEnoughData("MFI"))
				  {
					  this.mfiCalc.loadData(this.historyHolder.data, startIndex, endIndex);
					  FloatMatrix matrix =  this.mfiCalc.getMatrix();
					  pr = this.mfiCalc.getPriceRange(Integer.MAX_VALUE);
					  drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
					  drawIndicatorSeries(matrix.data[1], pr.high, pr.low, this.palette[1]); 
				  }	  
				  else
				  {
					  return;
				  }			
				  break;
			case "MTM"  :  
				if(hasEnoughData("MTM"))
				{
					this.mtmCalc.loadData(this.historyHolder.data, startIndex, endIndex);
					FloatMatrix matrix =  this.mtmCalc.getMatrix();
					pr = this.mtmCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, this.palette[1]); 
				}
				else
				{
					return;
				}
				break;
			case "OBV"  :  
				if(hasEnoughData("OBV"))
				{
					this.obvCalc.loadData(this.historyHolder.data,   startIndex, endIndex);
					FloatMatrix matrix =  this.obvCalc.getMatrix();
					pr = this.obvCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
				}
				else
				{
					return;
				}
				break;
			case "PSY"  :
				if(hasEnoughData("PSY"))
				{
					this.psyCalc.loadData(this.historyHolder.data,   startIndex, endIndex);
					FloatMatrix matrix =  this.psyCalc.getMatrix();
					pr = this.psyCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
				}
				else
				{
					return;
				}
				break;
			case "ROC"  :  
				if(hasEnoughData("ROC"))
				{
					this.rocCalc.loadData(this.historyHolder.data,   startIndex, endIndex);
					FloatMatrix matrix =  this.rocCalc.getMatrix();
					pr = this.rocCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, this.palette[1]); 
				}
				else
				{
					return;
				}
				break;
			case "TRIX" :  
				if(hasEnoughData("TRIX"))
				{
					this.trixCalc.loadData(this.historyHolder.data,  startIndex, endIndex);
					FloatMatrix matrix =  this.trixCalc.getMatrix();
					pr = this.trixCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, this.palette[1]); 
				}
				else
				{
					return;
				}
				break;
			case "VR"   :   
				if(hasEnoughData("VR"))
				{
					this.vrCalc.loadData(this.historyHolder.data,  startIndex, endIndex);
					FloatMatrix matrix =  this.vrCalc.getMatrix();
					pr = this.vrCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, this.palette[1]); 
				}
				else
				{
					return;
				}
				break;
			case "WR": 
				if(hasEnoughData("WR"))
				{
					this.wrCalc.loadData(this.historyHolder.data,   startIndex, endIndex);
					FloatMatrix matrix =  this.wrCalc.getMatrix();
					pr = this.wrCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
				}
				else
				{
					return;
				}
				break;
			case "WVAD": 
				if(hasEnoughData("WVAD"))
				{
					this.wvadCalc.loadData(this.historyHolder.data,  startIndex, endIndex);
					FloatMatrix matrix =  this.wvadCalc.getMatrix();
					pr = this.wvadCalc.getPriceRange(Integer.MAX_VALUE);
					drawIndicatorSeries(matrix.data[0], pr.high, pr.low, this.palette[0]); 
					drawIndicatorSeries(matrix.data[1], pr.high, pr.low, this.palette[1]); 
				}
				else
				{
					return;
				}
				break;
			case "BOLL" : 
			case "EXPMA": 
			default:
				break;
			}
			// Stored even when null, so drawAxis skips the range labels for MACD, KDJ, RSI and the
			// fallback cases.
			this.priceRange = pr;
			// The tabs are redrawn over the earlier copy so that the renamed last tab shows in
			// this frame.
			drawTabs();
		}
		
	}
	
	/**
	 * Draws the three BIAS rows like the BIAS case, but with the lower bound fixed at 0 instead of
	 * the computed low.
	 */
	private void drawBiasDefault()
	{
		this.biasCalc.loadData(this.historyHolder.data, startIndex, endIndex);
		
		FloatMatrix matrix = this.biasCalc.getMatrix();
		PriceRange range = this.biasCalc.getPriceRange(Integer.MAX_VALUE);
		drawIndicatorSeries(matrix.data[0], range.high, 0, Color.WHITE);
		drawIndicatorSeries(matrix.data[1], range.high, 0, Color.YELLOW);
		drawIndicatorSeries(matrix.data[2], range.high, 0, Color.rgb(0x9C, 0x00, 0xff));
	}
	
	/**
	 * Uses strict comparisons, so a touch exactly on an edge is outside.
	 */
	private boolean isInVolumeArea(float x, float y)
	{
		if(x > this.volumeRect.left && x < this.volumeRect.right && y > this.volumeRect.top && y < this.volumeRect.bottom)
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * Record count is the byte length divided by 28, rounded down. For example, 1000 bytes give 35
	 * records and the last 20 bytes are ignored. Parsing always starts at byte 0; offset only
	 * decides whether the list is cleared first (offset 0) or parse is given the existing list.
	 * historyCount is updated even on failure, so it matches the list afterwards.
	 */
	public synchronized void setHistoryData(byte[] bytes, int offset) {
		
		if (bytes != null && bytes.length > 0) {
			int offset2 = 0;
			try {
				// each kline record is 28 bytes long
				int count = (bytes.length) / 28;
				if(offset == 0)
				{
					this.historyHolder.data.candles.clear();
				}
				
				CandleList.parse(this.historyHolder.data, bytes, offset2, count);
				
				this.historyCount = this.historyHolder.data.candles.size();
				

			} catch (Exception ex) {
				Log.v("History data error: %s", ex.getMessage());
				// historyCount keeps counting the candles still in the list, so the indicator pane
				// and the load-more check go on with them.
				this.historyCount = this.historyHolder.data.candles.size();
			}
		}
	}
	
	/**
	 * Decodes one quote after the fixed-size header into either the stock or the index entity,
	 * depending on the board type. It copies the day's values into lastBar and writes them into
	 * the history. If decoding throws, the method returns before lastBar or the history change.
	 */
	public synchronized void setRealtimeData(byte[] bytes) {
		if (bytes == null || bytes.length <= 0)
			return;
		
		if(!MarketConfigCache.getInstance().isSpecialBoard())
		{
			try {
				// skip header
				int offset = 0;
				offset += MarketDataHeadEntity.size();
				
				NowDataEntity.parse(this.stockHolder.ledger, bytes, offset);
				
			} catch (Exception ex) {
				Log.v("Stock data error: %s", ex.getMessage());
				return;
			}
			
			// The bar's time is the config mode value, which updateLastBar compares with the
			// newest candle's time.
			this.lastBar.time= MarketConfigCache.getInstance().getMode() ;
			this.lastBar.open = this.stockHolder.ledger.todayOpen;
			this.lastBar.high = this.stockHolder.ledger.todayHigh;
			this.lastBar.low = this.stockHolder.ledger.todayLow;
			this.lastBar.close = this.stockHolder.ledger.nowPrice;
			this.lastBar.volume = this.stockHolder.ledger.single;
			this.lastBar.amount = this.stockHolder.ledger.amount;
		}
		else {
			try {
				// skip header
				int offset = 0;
				offset += MarketDataHeadEntity.size();
				
				IndexNowDataEntity.decode( this.indexHolder.channel, bytes, offset);
				
			} catch (Exception ex) {
				Log.v("Stock data error: %s", ex.getMessage());
				return;
			}

			
			this.lastBar.time= MarketConfigCache.getInstance().getMode() ;
			this.lastBar.open = this.indexHolder.channel.TodayOpen;
			this.lastBar.high = this.indexHolder.channel.TodayHigh;
			this.lastBar.low = this.indexHolder.channel.TodayLow;
			this.lastBar.close = this.indexHolder.channel.NowValue;
			this.lastBar.volume = this.indexHolder.channel.Volume;
			this.lastBar.amount = this.indexHolder.channel.Amount;
		}
		
		
		updateLastBar();
	}
	
	/**
	 * Writes lastBar into the history without changing the list size. With mode 0 nothing changes.
	 * If the newest candle already has the mode's time, it is overwritten in place. Otherwise a
	 * single candle is overwritten, or with several candles every candle takes the values of the
	 * next one and the last slot gets lastBar. For example, times [1, 2, 3] with mode 4 become [2,
	 * 3, 4], and the oldest bar is dropped.
	 */
	private void updateLastBar() {
		int count = this.historyHolder.data.candles.size();
		if (count > 0) {
			if(MarketConfigCache.getInstance().getMode() != 0)
			{
				if (this.historyHolder.data.candles.get(count - 1).time == MarketConfigCache.getInstance().getMode() && MarketConfigCache.getInstance().getMode() != 0) {
	
					this.historyHolder.data.candles.get(count - 1).amount = this.lastBar.amount;
					this.historyHolder.data.candles.get(count - 1).close = this.lastBar.close;
					this.historyHolder.data.candles.get(count - 1).high = this.lastBar.high;
					this.historyHolder.data.candles.get(count - 1).low = this.lastBar.low;
					this.historyHolder.data.candles.get(count - 1).open = this.lastBar.open;
					this.historyHolder.data.candles.get(count - 1).time = this.lastBar.time;
					this.historyHolder.data.candles.get(count - 1).volume = this.lastBar.volume;
				}
				else
				{
					if(count == 0)
					{
						this.historyHolder.data.candles.get(count).amount = this.lastBar.amount;
						this.historyHolder.data.candles.get(count).close = this.lastBar.close;
						this.historyHolder.data.candles.get(count).high = this.lastBar.high;
						this.historyHolder.data.candles.get(count).low = this.lastBar.low;
						this.historyHolder.data.candles.get(count).open = this.lastBar.open;
						this.historyHolder.data.candles.get(count).time = this.lastBar.time;
						this.historyHolder.data.candles.get(count).volume = this.lastBar.volume;
						
					}
					else
						if(count == 1)
						{
							this.historyHolder.data.candles.get(count - 1).amount = this.lastBar.amount;
							this.historyHolder.data.candles.get(count - 1).close = this.lastBar.close;
							this.historyHolder.data.candles.get(count - 1).high = this.lastBar.high;
							this.historyHolder.data.candles.get(count - 1).low = this.lastBar.low;
							this.historyHolder.data.candles.get(count - 1).open = this.lastBar.open;
							this.historyHolder.data.candles.get(count - 1).time = this.lastBar.time;
							this.historyHolder.data.candles.get(count - 1).volume = this.lastBar.volume;
							
							
						}
						else
							{
									// Fields are copied one by one, so the same Candle objects
									// stay in the list and only their values move toward the
									// front.
									for(int i = 0 ; i <= count-2; i ++)
									{
										this.historyHolder.data.candles.get(i).amount = this.historyHolder.data.candles.get(i+1).amount;
										this.historyHolder.data.candles.get(i).close = this.historyHolder.data.candles.get(i+1).close;
										this.historyHolder.data.candles.get(i).high = this.historyHolder.data.candles.get(i+1).high;
										this.historyHolder.data.candles.get(i).low = this.historyHolder.data.candles.get(i+1).low;
										this.historyHolder.data.candles.get(i).open = this.historyHolder.data.candles.get(i+1).open;
										this.historyHolder.data.candles.get(i).time = this.historyHolder.data.candles.get(i+1).time;
										this.historyHolder.data.candles.get(i).volume = this.historyHolder.data.candles.get(i+1).volume;
									}	
									this.historyHolder.data.candles.get(count-1).amount = this.lastBar.amount;
									this.historyHolder.data.candles.get(count-1).close = this.lastBar.close;
									this.historyHolder.data.candles.get(count-1).high = this.lastBar.high;
									this.historyHolder.data.candles.get(count-1).low = this.lastBar.low;
									this.historyHolder.data.candles.get(count-1).open = this.lastBar.open;
									this.historyHolder.data.candles.get(count-1).time = this.lastBar.time;
									this.historyHolder.data.candles.get(count-1).volume = this.lastBar.volume;
															
							}
					
				}
			}
			
		}
	}
	
	/**
	 * Finds the first candle whose time is at least cursorTime, then clamps the result to the
	 * visible window. For example, times [10, 20, 30] with cursorTime 25 give index 2. If
	 * cursorTime lies outside the loaded times, cursorIndex is left as it was.
	 */
	private void updateCursorIndex() {
		int len = historyHolder.data.candles.size();
		if (len == 0)
			return;
		long startTime = historyHolder.data.candles.getFirst().time;
		long endTime = historyHolder.data.candles.get(len - 1).time;
		
		if (this.cursorTime < startTime || this.cursorTime > endTime)
		{
			return;
		}
		for (int i = 0; i < len; i++) {
			if (historyHolder.data.candles.get(i).time >= this.cursorTime) {
				this.cursorIndex = i;
				break;
			}
		}
		
		if(this.cursorIndex < this.startIndex)
		{
			this.cursorIndex = this.startIndex;
			return;
		}
		
		if(this.cursorIndex > this.endIndex)
		{
			this.cursorIndex = this.endIndex;
			return;
		}
	}
	
	private int indexAtX(float x, float y) {
		// Inverts the bar x formula: index = floor((x - left - 1) * 8 / barStep) + startIndex. For
		// example, with barStep 56 (7 px per bar), x = left + 22 gives startIndex + 3. The result
		// is clamped to the visible window.
		int idx = (int) Math.floor(
				(x - priceRect.left - 1)		
				* 8 / barStep + startIndex);
		if (idx < startIndex)
			idx = startIndex;
		else if (idx > endIndex)
			idx = endIndex;
		return idx;
	}
	
	/**
	 * A tap on a zoom button changes defaultIndex and sets tipShown so the same touch is not
	 * treated as a drag. Any other tap records whether it hit the indicator pane, moves the cursor
	 * to the bar under x, places the tooltip on the opposite half, and then checks the tab bar.
	 * The new zoom level takes effect when clampOffset next runs.
	 */
	public void onTapAt(float x, float y) {
		
		showTip = false;
		tipShown = false;
		
		if(this.isLeftButtonTouched(x, y ))
		{
			if( this.defaultIndex < ZoomLevels.count - 1   ){
				this.defaultIndex++;
			}
			tipShown = true;
		}
		else if(this.isRightButtonTouched(x, y ))
		{
			if( this.defaultIndex > 0  )
			this.defaultIndex--;
			tipShown = true;
		}
		else
		{
			
			
			if(isInVolumeArea(x, y))
				this.volumeTouched = true;
			else
				this.volumeTouched =false;

			int idx = indexAtX(x, y);
			if (idx >= 0) {
				cursorIndex = idx;
				cursorIndexBase = cursorIndex ;
				// A bar index at or beyond historyCount returns here, which also skips the tab
				// check below.
				if(cursorIndexBase >= this.historyCount)
					return;
				
				
				cursorTime = historyHolder.data.candles.get(cursorIndexBase).time;
				this.updateCursorIndex();
				
				// A tap on the right half puts the tooltip on the left, and the reverse, so the
				// tooltip does not cover the tapped bar.
				if(x > priceRect.left + (priceRect.right - priceRect.left ) / 2)
				{
					tipX = priceRect.left  + this.leftOffset;
					tipY = priceRect.top;
				}
				else
				{
					tipX = priceRect.right - tipWidth;
					tipY = priceRect.top;
				}
			}
			
			// Tab 6 only sets showTip. Any other new tab becomes selectedTab and is reported to
			// the listener; lastTabIndex follows only when a listener is set.
			idx = this.getTabIndexAt(x, y);
			if(idx >= 0)
			 if(idx == 6)
				this.showTip = true;
			 else
			 {
				 if(idx != selectedTab )
				 {
				 
					 selectedTab = idx;
					 if(this.indexListener != null)
					 {
						 this.indexListener.onIndexChanged(idx);
						 this.lastTabIndex = idx;
					 }
				 }
			 }
		}
	}
	
	
	public void onTouchMove(float x, float y) {
	}
	
	private void scrollByDrag(float x, float y) {
		// Touches within half a bar of either edge of the price pane are ignored.
		if((int)x < priceRect.left + this.halfBarWidth  )
			return;
		
		if((int)x > priceRect.right - this.halfBarWidth  )
			return;
		
		int tapIndex = (int) (
				((int)x - priceRect.left - 1)		
				* 8 / barStep + startIndex);
		
		// Number of bars between the finger and the tap anchor. Moving right by 3 bars gives +3,
		// which lowers scrollOffset by 3 and shows older bars.
		float drBarCount = (float) (tapIndex - this.cursorIndexBase);
		
		if(drBarCount == 0)
			return;
		
		// countWindow is the start index of the unscrolled window, so countWindow + scrollOffset
		// is the start index after scrolling.
		int countWindow = this.dataCount - this.visibleCount;
		int maxLength = this.dataCount - 1 ;
		
		int scrollNew;
		
		if (drBarCount > 0)
		{
			scrollNew = (int) Math.floor(scrollOffset - drBarCount);
					
			// Rejects a scroll that would move the start before the first candle.
			if(countWindow + scrollNew < 0)
				return;
			this.scrollOffset = scrollNew;
		} else if (drBarCount < 0)
		{
			scrollNew = (int) Math.floor(scrollOffset - drBarCount);
			// maxLength equals dataCount - 1, so this rejects any positive offset: the window
			// cannot move past the newest bar.
			if(maxLength  + scrollNew > this.dataCount - 1)
				return;
			this.scrollOffset = scrollNew;
		}
		int originalOffset = startIndex;
		clampOffset(countWindow, maxLength);
		// Moves the cursor by the same number of bars the window shifted. For example, a start
		// that goes from 100 to 97 with anchor 50 gives cursorIndex 53.
		this.cursorIndex = originalOffset - this.startIndex + this.cursorIndexBase;
		
		updateCursorIndex();
	}
	
	/**
	 * Routes a touch: indicator-pane touches go to onTapAt, and price-pane touches scroll unless a
	 * zoom-button tap just set tipShown. Touches in other areas are not routed by this method.
	 */
	public void onTouchEvent(float x, float y) {
		if (x > volumeRect.left && x < volumeRect.right
				&& y > volumeRect.top && y < volumeRect.bottom) {
			onTapAt(x, y);
		} else if (x > priceRect.left && x < priceRect.right
				&& y > priceRect.top && y < priceRect.bottom&& ! this.tipShown)
		{
			scrollByDrag(x, y);
		}
	}
	
	/**
	 * Clamps x to the price pane and truncates it to a whole pixel, so the crosshair always falls
	 * inside the chart. y is stored as given.
	 */
	public synchronized void setTouchPoint(float x, float y) {
		
		if(x < this.priceRect.left)
			touchX = this.priceRect.left; 
		else 
			if(x > this.priceRect.right)
				touchX = this.priceRect.right; 
			else
				touchX = (int)x;
		
		touchY = y;
	}
	
	/**
	 * Draws a translucent box of ten labelled rows for one candle, with values right-aligned to
	 * the box edge. Most values are red when at or above the previous close and green when below.
	 * The first candle has no previous close, so its colour comes from its own open and close. The
	 * box goes on the half opposite touchX.
	 */
	private void drawTooltip(int upperBarIndex ) { 
		
		if (upperBarIndex < startIndex)
			upperBarIndex = startIndex;
		
		if (upperBarIndex > endIndex)
			upperBarIndex = endIndex;
		
		// set tip size
		TextMetrics touchSize = measureTextPadded("1", titleTextSize);
		// The box is 13 widths of "1" wide and 10 text rows plus 3 dp tall, so it scales with the
		// font.
		tipWidth = touchSize.width * 13;
		tipHeight = (touchSize.height * 10)+ Dimens.dipToPx(3);
		
		// set tip location
		if (touchX > priceRect.left + (priceRect.right - priceRect.left) / 2)
		{
			tipX = priceRect.left  ;
			tipY = priceRect.top;
		}
		else {
			tipX = priceRect.right - tipWidth;
			tipY = priceRect.top;
		}
		
		float left = tipX;
		float top = tipY;
		float right = tipX  + tipWidth;
		float bottom = tipY  + tipHeight;
		
		Paint body = new Paint();
		body.setStyle(Paint.Style.FILL);
		body.setColor(Color.BLACK);
		body.setAlpha(200);
		
		canvas.drawRect(left, top, right, bottom, body);
		
		body.setStyle(Paint.Style.STROKE);
		body.setStrokeWidth(1);
		body.setColor(Color.WHITE);
		canvas.drawRect(left, top, right, bottom, body);
		
		body.setStrokeWidth(0);
		
		body.setAntiAlias(true);
		body.setTextSize(titleTextSize);
		
		float x1 = left + 2;
		float y1 = top + 2;
		
		float h = touchSize.height;
		
		float h1 = h, h2 = 0;
		
		if(this.extraPadding)
		{
			h2 = 2;
			h1 = h ;
		}
		
		
		Paint normalLabelPaint = new Paint();
		normalLabelPaint.setTextSize(titleTextSize);
		normalLabelPaint.setColor(Color.WHITE);
		normalLabelPaint.setAntiAlias(true);
		
		
		// Row labels, in the same order as the values drawn below.
		String[] labels = new String[] { "日期", "开盘", "最高", "最低", "收盘",
				"总额", "总量", "涨幅(%)", "涨跌", "换手率(%)" };
		
		int text_x1 = (int) x1;
		float y_1 = y1;
		
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, labels[0], text_x1,
				(int) y_1, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		y_1 += h1+h2;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, labels[1], text_x1,
				(int) y_1, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		y_1 += h1  + h2;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, labels[2], text_x1,
				(int) y_1, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		y_1 +=  h1 + h2;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, labels[3], text_x1,
				(int) y_1, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		y_1 +=  h1 + h2;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, labels[4], text_x1,
				(int) y_1, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		y_1 +=  h1 + h2;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, labels[5], text_x1,
				(int) y_1, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		y_1 +=  h1 + h2;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, labels[6], text_x1,
				(int) y_1, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		// The label rows use small offsets (-6, +2, -6) here, while the value rows keep an even
		// spacing from a start 4 px lower.
		y_1 +=  h1 + h2 - 6;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, labels[7], text_x1,
				(int) y_1, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		y_1 +=  h1 + h2 + 2;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, labels[8], text_x1,
				(int) y_1, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		y_1 +=  h1 + h2 - 6;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, labels[9], text_x1,
				(int) y_1, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		
		// draw values
		y1 = top + 2 + 4;
		// Keeps the low eight digits of the time. For example, 1234567890 % 100000000 = 34567890.
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, Integer.toString(
						historyHolder.data.candles.get(upperBarIndex).time % 100000000 )  , (int)right,
				(int) y1, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		
		y1 += h1 + h2;
		
		float v;
		boolean skipFirst = false;
		
		// The default colour comes from the candle's own direction; each row below may override
		// it.
		if(historyHolder.data.candles.get(upperBarIndex).close - 
				historyHolder.data.candles.get(upperBarIndex).open >= 0 )
		{
			normalLabelPaint.setColor(Color.RED);
		}
		else
		{
			normalLabelPaint.setColor(Color.GREEN);
		}
		
		// Index 0 has no predecessor, so skipFirst stops every comparison that reads index - 1.
		if(upperBarIndex == 0)
		{
			if(historyHolder.data.candles.get(upperBarIndex).open < historyHolder.data.candles.get(upperBarIndex).close)
				normalLabelPaint.setColor(Color.RED);
			else
				normalLabelPaint.setColor(Color.GREEN);
				
			skipFirst = true;
		}
		
		String fmt;
		// Values are shown with three decimals when the config reports a B-share, and two
		// otherwise.
		if(MarketConfigCache.getInstance().isCurrentBShare())
		{
			fmt  = ("%.3f");
		}
		else
		{
			fmt  = ("%.2f");
		}
		
		
		if(!skipFirst)
			if(historyHolder.data.candles.get(upperBarIndex).open >= 
				historyHolder.data.candles.get(upperBarIndex - 1).close )
			{
				normalLabelPaint.setColor(Color.RED);
			}
			else
			{
				normalLabelPaint.setColor(Color.GREEN);
			}

		
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, String.format(fmt,
						historyHolder.data.candles.get(upperBarIndex).open), (int)right, (int)y1,
				(int) CanvasDraw.FLAG_ALIGN_RIGHT);
		y1 += h1 + h2;
		
		
		if(!skipFirst)
			if(historyHolder.data.candles.get(upperBarIndex   ).high >= 
				historyHolder.data.candles.get(upperBarIndex - 1).close )
			{
				normalLabelPaint.setColor(Color.RED);
			}
			else
			{
				normalLabelPaint.setColor(Color.GREEN);
			}
		
		v = historyHolder.data.candles.get(upperBarIndex).high;
	
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, String.format(fmt, v),
				(int)right, (int)y1, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		y1 += h1 + h2;
		
		
		if(!skipFirst)
			if(historyHolder.data.candles.get(upperBarIndex   ).low >= 
				historyHolder.data.candles.get(upperBarIndex - 1).close )
			{
				normalLabelPaint.setColor(Color.RED);
			}
			else
			{
				normalLabelPaint.setColor(Color.GREEN);
			}
		
		v = historyHolder.data.candles.get(upperBarIndex).low;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint,
				String.format(fmt, v), (int)right, (int)y1, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		y1 += h1 + h2;
		
		
		if(!skipFirst)
			if(historyHolder.data.candles.get(upperBarIndex   ).close >= 
				historyHolder.data.candles.get(upperBarIndex - 1).close )
			{
				normalLabelPaint.setColor(Color.RED);
			}
			else
			{
				normalLabelPaint.setColor(Color.GREEN);
			}
		
		v = historyHolder.data.candles.get(upperBarIndex).close;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, String.format(fmt, v),
				(int)right, (int)y1, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		y1 += h1 + h2;
		
		
		normalLabelPaint.setColor(Color.YELLOW);

		// Amount is divided by 100,000,000 and volume by 1,000,000, both with two decimals. For
		// example, an amount of 250000000 shows as 2.50.
		v = historyHolder.data.candles.get(upperBarIndex).amount / 100000000.0f;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, String.format("%.2f", v),
				(int)right, (int)y1, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		y1 += h1 + h2;
		
		
		v = historyHolder.data.candles.get(upperBarIndex).volume / 1000000.0f;
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, String.format("%.2f", v),
				(int)right, (int)y1, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		y1 += h1 + h2;
		
		// Percent change from the previous close, or from the open for the first candle. For
		// example, previous close 10 and close 10.5 give 5.00. A zero divisor gives 0.
		float dayVolumn = 0;
		
		if(upperBarIndex == 0)
		{
			dayVolumn = historyHolder.data.candles.get(upperBarIndex).close - historyHolder.data.candles.get(upperBarIndex).open;
			
			if(historyHolder.data.candles.get(upperBarIndex ).open != 0)				
				dayVolumn = dayVolumn  / historyHolder.data.candles.get(upperBarIndex).open;
			else
				dayVolumn  = 0;
		}
		else
		{
			dayVolumn = historyHolder.data.candles.get(upperBarIndex).close - historyHolder.data.candles.get(upperBarIndex - 1).close;
			
			if(historyHolder.data.candles.get(upperBarIndex - 1).close != 0)				
				dayVolumn = dayVolumn  / historyHolder.data.candles.get(upperBarIndex - 1).close;
			else
				dayVolumn = 0;
		}

		dayVolumn = dayVolumn * 100;
		
		if(dayVolumn >= 0)
			normalLabelPaint.setColor(Color.RED);
		else
			normalLabelPaint.setColor(Color.GREEN);
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, String.format("%.2f", dayVolumn),
				(int)right, (int)y1, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		y1 += h1 + h2;
		
		// Absolute change on the same basis, drawn in the colour chosen for the percentage.
		if(upperBarIndex == 0)
		{
			dayVolumn = historyHolder.data.candles.get(upperBarIndex).close - historyHolder.data.candles.get(upperBarIndex).open;				
		}
		else
		{
			dayVolumn = historyHolder.data.candles.get(upperBarIndex).close - historyHolder.data.candles.get(upperBarIndex - 1).close;
		}
		CanvasDraw.drawAlignedText(canvas, normalLabelPaint, String.format("%.2f", dayVolumn),
				(int)right, (int)y1, (int) CanvasDraw.FLAG_ALIGN_RIGHT);

		normalLabelPaint.setColor(Color.YELLOW);
		y1 += h1 + h2;

		try {
			// With no share count the row shows "---", drawn 10 px lower. Otherwise it shows
			// volume / totalShares.
			if(totalShares == 0)
			{
				y1 += 10;
				CanvasDraw.drawAlignedText(canvas, normalLabelPaint, "---",
						(int)right, (int)y1, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			}
			else
			{
				dayVolumn = historyHolder.data.candles.get(upperBarIndex).volume / this.totalShares;
				CanvasDraw.drawAlignedText(canvas, normalLabelPaint, String.format("%.2f", dayVolumn),
						(int)right, (int)y1, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			
			CanvasDraw.drawAlignedText(canvas, normalLabelPaint, String.format("%.2f", 0),
					(int)right, (int)(h1 + h2 + y1), (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		}
	}
	
	/**
	 * Draws dotted grid lines at the quarter points of the price pane, vertical lines at quarter
	 * widths across both panes, and a middle line in the indicator pane, then the scale labels.
	 * Price labels step down from priceHigh by a quarter of the raw range. For example, high 12
	 * and low 8 give 12 at the top, then 11, 10 and 9 on the lines, and 8 at the bottom.
	 */
	private void drawAxis() {
		Paint line = new Paint();
		line.setColor(Color.rgb(0x80, 0, 0));
		line.setStyle(Paint.Style.STROKE);
		line.setStrokeWidth(1);
		
		float h = (priceRect.bottom - priceRect.top) / 4;
		float left =  priceRect.left;
		float right = priceRect.right - 1;
		float y = priceRect.top;
		
		float sect = (this.priceHigh - this.priceLow) / 4;
		

		int[] p2 = new int[] {1,  2, 3    };		
		
		int start =  p2.length;
		float ty;
		
		for (int i = 0; i < start; i ++) {
			ty = y + p2[i ] * h ;
			CanvasDraw.drawDottedLine(canvas, line, left, ty, right, ty);
		}
		
		float sect2;
		float di = priceRect.width();
		 sect2 = di / 4f;
		
		 float xOffset = priceRect.left;
		 for (int i = 0; i < 3; i++)
			{
				xOffset += sect2;
				CanvasDraw.drawDottedLine(canvas, line, xOffset, this.priceRect.top, xOffset,  this.priceRect.bottom);
			}
		 
		 
		 xOffset = priceRect.left;
		 for (int i = 0; i < 3; i++)
			{
				xOffset += sect2;
				CanvasDraw.drawDottedLine(canvas, line, xOffset, this.volumeRect.top, xOffset,   this.volumeRect.bottom);
			}
		 
		 CanvasDraw.drawDottedLine(canvas, line, this.volumeRect.left, this.volumeRect.top+this.volumeRect.height()/2, volumeRect.right, this.volumeRect.top+this.volumeRect.height()/2);
		
		
		Paint text = new Paint();
		text.setTextSize(smallTextSize);
		text.setColor(Color.YELLOW);
		text.setAntiAlias(true);
		
		left = priceRect.left + 1;
		
		y = priceRect.top ;
		
		for (int i = 0; i < start; i ++) {
			ty = y + p2[i ] * h - 3;
			CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f", this.priceHigh - (i  + 1) * sect), (int) left, (int) ty, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		}
		
		ty = y + 5;
		
		CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f", this.priceHigh ), (int) left, (int) ty, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		
		// The bottom label is raised by the padded height of a CJK glyph so it stays inside the
		// pane.
		TextMetrics docSize2 = measureTextPadded("赢", smallTextSize);
		 
		ty = priceRect.bottom - docSize2.height;
		
		CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f", this.priceLow), (int) left, (int) ty, (int) CanvasDraw.FLAG_ALIGN_LEFT);
				
		 
		// labels of the indicator area
		 if(this.indicatorType == IndicatorType.tiUnknow)
		 {
				// The volume view labels the top with volumeMax and the middle line with half of
				// it, both divided by 1,000,000. For example, volumeMax 8,000,000 gives 8.0 and
				// 4.0.
				h = (volumeRect.bottom - volumeRect.top ) / 2;
				y = volumeRect.top ;
								
			    int[] p3 = new int[] {1    };	
				float vMax = this.volumeMax / 2.0f;
				
				text.setTextSize(smallTextSize);
				text.setColor(Color.YELLOW);
				docSize2 = measureTextPadded("赢", smallTextSize);
													
				for(int i = 1; i <= p3.length; i ++) 
				{	
					ty = y +  i * h;
					CanvasDraw.drawDashedLine(canvas, line, volumeRect.left, ty, volumeRect.right-1, ty);
					CanvasDraw.drawAlignedText(canvas, text, String.format("%.1f万", (this.volumeMax - i * vMax) / 1000000f), (int) left, (int) (ty - 3), (int) CanvasDraw.FLAG_ALIGN_LEFT);
				}
			
				ty = volumeRect.top + 5;
				
				CanvasDraw.drawAlignedText(canvas, text, String.format("%.1f万", this.volumeMax / 1000000f), (int) left, (int) ty, (int) CanvasDraw.FLAG_ALIGN_LEFT);
		 }
		 else
			 if(this.indicatorType == IndicatorType.tiMACD)
			 {
					h = (volumeRect.bottom - volumeRect.top ) / 2;
					y = volumeRect.top ;
				
				text.setTextSize(smallTextSize);
				text.setColor(Color.YELLOW);
				docSize2 = measureTextPadded("赢", smallTextSize);
				
				ty = y + h;
				
				 CanvasDraw.drawDashedLine(canvas, line, volumeRect.left, ty, volumeRect.right-1, ty);

				// MACD labels are plus and minus 1.1 times the calculator maximum, the same scale
				// drawMacd uses for its histogram.
				CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f", macdCalc.getMax() * 1.1f ) , (int) left, (int) (volumeRect.top+3), (int) CanvasDraw.FLAG_ALIGN_LEFT);
				 
				CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f",  macdCalc.getMax() * -1.1f  ) , (int) left, (int) (volumeRect.bottom - docSize2.height), (int) CanvasDraw.FLAG_ALIGN_LEFT);
			 }
			 else
			 if(this.indicatorType == IndicatorType.tiKDJ )
			 {
					h = (volumeRect.bottom - volumeRect.top ) / 2;
					y = volumeRect.top ;
				
				text.setTextSize(smallTextSize);
				text.setColor(Color.YELLOW);
				docSize2 = measureTextPadded("赢", smallTextSize);
				
				ty = y + h;
				
				 CanvasDraw.drawDashedLine(canvas, line, volumeRect.left, ty, volumeRect.right-1, ty);

				// KDJ and RSI are drawn from 0 to 1.1 times their maximum, so the top shows that
				// value and the middle line shows half of it.
				CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f", this.kdjCalc.getMaxValue() * 1.1f ) , (int) left, (int) (volumeRect.top+3), (int) CanvasDraw.FLAG_ALIGN_LEFT);
				 
				CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f",  this.kdjCalc.getMaxValue() * 1.1f / 2.0f  ) , (int) left, (int) (volumeRect.top + h), (int) CanvasDraw.FLAG_ALIGN_LEFT);
			 }
			 else
				 if(this.indicatorType == IndicatorType.tiRSI)
				 {
						h = (volumeRect.bottom - volumeRect.top ) / 2;
						y = volumeRect.top ;
					
					text.setTextSize(smallTextSize);
					text.setColor(Color.YELLOW);
					docSize2 = measureTextPadded("赢", smallTextSize);
					
					ty = y + h;
					
					 CanvasDraw.drawDashedLine(canvas, line, volumeRect.left, ty, volumeRect.right-1, ty);

					CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f", this.rsiCalc.getMax() * 1.1f ) , (int) left, (int) (volumeRect.top+3), (int) CanvasDraw.FLAG_ALIGN_LEFT);
					 
					CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f",  this.rsiCalc.getMax() * 1.1f / 2.0f  ) , (int) left, (int) (volumeRect.top + h), (int) CanvasDraw.FLAG_ALIGN_LEFT);
				 }
				else
				if(this.indicatorType == IndicatorType.tiOther )
				{
					h = (volumeRect.bottom - volumeRect.top ) / 2;
					y = volumeRect.top ;
				
				text.setTextSize(smallTextSize);
				text.setColor(Color.YELLOW);
				docSize2 = measureTextPadded("赢", smallTextSize);
				
				ty = y + h;
				
				 CanvasDraw.drawDashedLine(canvas, line, volumeRect.left, ty, volumeRect.right-1, ty);

				// Generic indicators are labelled from the range stored by switchIndicator. The
				// labels are skipped while no range has been stored.
				if(this.priceRange != null)
				{
					CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f", this.priceRange.high ) , (int) left, (int) (volumeRect.top+3), (int) CanvasDraw.FLAG_ALIGN_LEFT);
					 
					CanvasDraw.drawAlignedText(canvas, text, String.format("%.2f",  this.priceRange.low  ) , (int) left, (int) (volumeRect.bottom - docSize2.height), (int) CanvasDraw.FLAG_ALIGN_LEFT);
				}
				}
				else
				if(this.indicatorType == IndicatorType.tiMaster )
				{

				}
	}
	
	/**
	 * Chooses the title-bar labels by mainIndicator, falling back to the MA labels. Nothing is
	 * drawn while cursorIndex is negative.
	 */
	private void drawMainLabels() {
		if (cursorIndex >= 0) {
			if(this.mainIndicator.equals("EXPMA"))
			{
			  drawExpmaLabels();
			}
			else
				
			if(this.mainIndicator.equals("BOLL"))
			{
			  drawBollLabels();
			}
			else
			{
				drawMaLabels();
			}
		}
	}
	
	
	/**
	 * Shows two EXPMA values at cursorIndex from the matrix loaded by drawExpmaLines in this pass.
	 * The method returns if the matrix or its first two rows are missing, and a cursor outside the
	 * row gives 0.
	 */
	private void drawExpmaLabels() {
		Paint label = new Paint();
		label.setTextSize(smallTextSize);
		label.setAntiAlias(true);
		
		float h = 0;
	
		int upperBarIndex = this.cursorIndex;
		
		FloatMatrix matrix = expmaCalc.getMatrix();
		
		if(matrix == null )
			return;
		
		if(matrix.data == null )
			return;
		
		if(matrix.data[0] == null)
			return;
		
		if(matrix.data[1] == null)
			return;
		
		float expma1[] = new float[3]; 
		float expma2[] = new float[3]; 
		for (int i = 0; i < 3; i ++) {
			float[] series = expmaCalc.getMatrix().data[0];
			if(series == null)
			{
				expma1[i] = 0;
				expma2[i] = 0;
			}
			else
			 if (upperBarIndex >= 0 && upperBarIndex < series.length)
				{
					 expma1[i] = series[upperBarIndex];	
					 expma2[i] = expmaCalc.getMatrix().data[1][upperBarIndex];
				}
				else {
					expma1[i] = 0;
					expma2[i] = 0;
				}
		}
		
		h = smallTextSize / 4;
		
		label.setColor(Color.WHITE);
		float x2 = this.priceRect.left;
		float x4;
		
		String ma =  String.format("%s:%.2f", "EXPMA1", expma1[0]) ;
		TextMetrics textDocSize = measureTextPadded(ma ,  smallTextSize);
		
		// Baseline that vertically centres the text in the title bar, less a quarter of the font
		// size.
		x4 = mainRect.bottom - ( mainRect.height() - textDocSize.height)/2 - h;
		
		canvas.drawText(ma, x2 + 4, x4, label);
		
		// The second label is placed in from the right edge by the first label's width plus 20%,
		// so it sits near the right edge.
		x2 = mainRect.right - textDocSize.width - textDocSize.width * 0.2f ;		
		ma = String.format("%s:%.2f", "EXPMA2" , expma2[1]);
		label.setColor(Color.YELLOW);
		canvas.drawText(ma, x2, x4, label);
	}
	
	/**
	 * Shows the middle, upper and lower BOLL values at cursorIndex, at the left, centre and right
	 * of the title bar. It returns when the cursor is outside the first row.
	 */
	private void drawBollLabels() {
		Paint label = new Paint();
		label.setTextSize(smallTextSize);
		label.setAntiAlias(true);
		
		float h = 0;
	
		int upperBarIndex = this.cursorIndex;
		
		float boll[] = new float[3]; 
		
		if(upperBarIndex < 0 || upperBarIndex >= this.bollCalc.getMatrix().data[0].length )
			return;
		
		boll[0] = bollCalc.getMatrix().data[0][upperBarIndex];	
		boll[1] = bollCalc.getMatrix().data[1][upperBarIndex];
		boll[2] = bollCalc.getMatrix().data[2][upperBarIndex];
		
		h = smallTextSize / 4;
		
		label.setColor(Color.WHITE);
		float x2 = this.priceRect.left;
		float x3 = this.bounds.right;
		float x4;
		
		String ma =  String.format("%s:%.2f", "MB", boll[0]) ;
		TextMetrics textDocSize = measureTextPadded( ma,  smallTextSize);
		
		x4 = mainRect.bottom - ( mainRect.height() - textDocSize.height)/2 - h;
		
		canvas.drawText(ma, 4 + x2, x4, label);
		
		// Midpoint between priceRect.left and bounds.right; the UP label is centred on it using
		// the MB label's width.
		x3 = (x3 - x2) / 2f + priceRect.left;
		x2 = x3 - (0.5f * textDocSize.width);
		ma = String.format("%s:%.2f", "UP" , boll[1]);
		label.setColor(Color.YELLOW);
		canvas.drawText(ma, x2, x4, label);
		
		x2 = mainRect.right - textDocSize.width - (0.5f * textDocSize.width);
		ma = String.format("%s:%.2f", "DOWN" , boll[2]);
		label.setColor(Color.rgb(0, 0xff, 0xff));
		canvas.drawText(ma, x2, x4, label);
	}
	
	/**
	 * Reads each of the five MA periods at cursorIndex, using 0 when the series is missing or
	 * shorter. Labels with a positive period are drawn left to right. Each advances by its width
	 * measured at smallTextSize plus 20 px, while the text is drawn 2 px smaller, which leaves
	 * slightly wider gaps.
	 */
	private void drawMaLabels() {
		Paint label = new Paint();
		label.setTextSize(smallTextSize - 2);
		label.setAntiAlias(true);
		
	
		int[] maPeriods = maCalc.getPeriods();
		float ma[] = new float[5];
		for (int i = 0; i < 5; i ++) {
			float[] bar = this.maCalc.getMa(maPeriods[i]);
			if(bar != null)
			{
				if(cursorIndex >= 0 && cursorIndex < bar.length)
				ma[i] = bar[cursorIndex];
				else
					ma[i] = 0;
			}
			else
			{
				ma[i] = 0;
			}
		}
		
		float y;
		
		label.setColor(Color.WHITE);
		TextMetrics docSize = measureTextPadded("M", smallTextSize);
		y = mainRect.bottom - ( mainRect.height() - docSize.height)/2 - smallTextSize / 4;
		float x2 = this.mainRect.left;
		
		x2 += 4;
		int indent = 20;

		
		if(maPeriods[0] > 0)
		{
			String ma3 =  String.format("%s:%.2f", "M"+maPeriods[0], ma[0]) ;
			
			TextMetrics docSize1 = measureTextPadded(ma3, smallTextSize);
			
			canvas.drawText(ma3, x2, y, label);
			
			x2 += docSize1.width + indent;
		}
		
		
		if(maPeriods[1] > 0)
		{
			String ma3 =  String.format("%s:%.2f", "M"+maPeriods[1], ma[1]) ;
			
			TextMetrics docSize1 = measureTextPadded(ma3, smallTextSize);
			
			label.setColor(Color.YELLOW);
			canvas.drawText(ma3, x2, y, label);
			x2 += docSize1.width + indent;
		}
		
		
		if(maPeriods[2] > 0)
		{
			String ma3 =  String.format("%s:%.2f", "M"+maPeriods[2], ma[2]) ;
			
			TextMetrics docSize1 = measureTextPadded(ma3, smallTextSize);
			
			label.setColor(Color.MAGENTA);
			canvas.drawText(ma3, x2, y, label);
			x2 += docSize1.width + indent;
		}
		
		
		if(maPeriods[3] > 0)
		{
			String ma3 =  String.format("%s:%.2f", "M"+maPeriods[3], ma[3]) ;
			
			TextMetrics docSize1 = measureTextPadded(ma3, smallTextSize);
			
			label.setColor(Color.RED);
			canvas.drawText(ma3, x2, y, label);
			x2 += docSize1.width + indent;
		}
		
		
		if(maPeriods[4] > 0)
		{
			 String ma3 =  String.format("%s:%.2f", "M"+maPeriods[4], ma[4]) ;
			
			measureTextPadded(ma3, smallTextSize);
			
			label.setColor(Color.parseColor("#3ba1f7"));
			canvas.drawText(ma3, x2, y, label);
		}
	}
	
	
	
	/**
	 * Maps the four built-in types to their names; tiOther and tiMaster give an empty string.
	 */
	private String getIndicatorLabel(IndicatorType type)
	{
		String res = "";
		switch(type)
		{
		case tiUnknow: res = "VOL"; break;
		case tiKDJ   : res = "KDJ";  break;
		case tiMACD: res = "MACD";break;
		case tiRSI   : res = "RSI";    break;
		default: res = ""; break;
		}
		return res;
	}
	
	/**
	 * Formats the times of the first and last visible candles. Eight or more digits starting with
	 * "20" are split 4-2-2 with dots. Other eight-digit values use their first eight digits as
	 * "aa.bb cc:dd". Seven digits become "a.bb cc:dd", for example 1234567 gives "1.23 45:67".
	 * Anything shorter shows "-".
	 */
	private void drawDateLabels() {
		Paint label = new Paint();
		label.setTextSize(smallTextSize);
		label.setAntiAlias(true);
		label.setColor(Color.WHITE);
		getIndicatorLabel(indicatorType);
		
		float h = smallTextSize / 4;
		
		float x = 0;
		float y = 0;
		
		x = this.dateRect.left ;
		
		String v = Integer.toString(historyHolder.data.candles.get(this.startIndex).time);
		if(v.length() >= 8)
		{
			if(v.substring(0, 2).equals("20"))
			{
				v = String.format("%s.%s.%s", v.substring(0, 4) ,
					v.substring(4, 6), v.substring(6, 8));
			}
			else
			{
			v = String.format("%s.%s %s:%s", v.substring(0, 2) ,
					v.substring(2, 4), v.substring(4, 6), v.substring(6, 8));
			}
		}
		else
		{
			if(v.length() == 7)
			{		
				v = String.format("%s.%s %s:%s", v.substring(0, 1) ,
						v.substring(1, 3), v.substring(3, 5), v.substring(5, 7));
			}
			else	
				v = "-";
		}
		
		TextMetrics dateSize = CanvasDraw.measureTextSizePadded(label, v);
		// Baseline centred in the date bar. The end label reuses it.
		y = dateRect.bottom - ( dateRect.height() - dateSize.height)/2 - h;
		
		canvas.drawText(v, x+2, y, label);
		
		v = Integer.toString(historyHolder.data.candles.get(endIndex).time);
		
		if(v.length() >= 8)
		{
			if(v.substring(0, 2).equals("20"))
			{
				v = String.format("%s.%s.%s", v.substring(0, 4) ,
					v.substring(4, 6), v.substring(6, 8));
			}
			else
			{
			v = String.format("%s.%s %s:%s", v.substring(0, 2) ,
					v.substring(2, 4), v.substring(4, 6), v.substring(6, 8));
			}
		}
		else
		{
			if(v.length() == 7)
			{
				v = String.format("%s.%s %s:%s", v.substring(0, 1) ,
						v.substring(1, 3), v.substring(3, 5), v.substring(5, 7));
			}
			else	
				v = "-";
		}
		
		// the end date is right-aligned by its own width
		x = dateRect.right - CanvasDraw.measureTextSizePadded(label, v).width;
		canvas.drawText(v, x, y, label);
	}
	
	// vertical cursor line through the price and indicator areas
	private void drawCrosshair() {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		// Draws the line in two pieces so it skips the tab bar.
		canvas.drawLine(touchX, priceRect.top, touchX, tabRect.top - 1, paint);
		
		canvas.drawLine(touchX, tabRect.bottom , touchX, dateRect.top  ,	paint);
	}
	
	/**
	 * Widens the price range by 10% on each side. For example, 8 to 12 becomes 7.6 to 12.4.
	 * volumeScale grows by 5%, so the tallest volume bar reaches about 95% of the pane height.
	 */
	private void expandRange() {
		float newRange = maxPrice - minPrice;
		maxPrice += (newRange) * 0.1f;
		minPrice -= (newRange) * 0.1f;
		volumeScale *= 1.05f;
	}
	// get min/max price/volume in the visible part
	private void computeRange(int l, int r) {
		// An empty window returns and leaves the previous extremes in place.
		if (l > r) {
			return;
		}
		// The comparisons are strict, so ties keep the earliest bar index.
		maxIndex = minIndex = l;
		priceHigh = this.historyHolder.data.candles.get(l).high;
		priceLow = this.historyHolder.data.candles.get(l).low;
		for (int i = l + 1; i <= r; i ++) {
			if (priceHigh < this.historyHolder.data.candles.get(i).high) {
				maxIndex = i;
				priceHigh = this.historyHolder.data.candles.get(i).high;
			}
			if (priceLow > this.historyHolder.data.candles.get(i).low) {
				minIndex = i;
				priceLow = this.historyHolder.data.candles.get(i).low;
			}
		}
		// Volume is seeded from the first bar; maxHigh then scans the rest of the window.
		volumeMax = this.historyHolder.data.candles.get(l).volume;
		
		volumeMax = maxHigh(this.historyHolder.data.candles, l + 1, r,volumeMax);
	}
	
	/**
	 * Returns the larger of vMax and every volume from `from` to `to` inclusive. from is raised to
	 * 0 and to is capped at the list size. A from beyond the size returns vMax unchanged.
	 */
	public float maxHigh(LinkedList<Candle> bsrc, int from, int to, float vMax)
	{
		
		if(from > bsrc.size())
		{
			return vMax;
		}
		
		if(from < 0)
			from = 0;
		
		if(to > bsrc.size())
			to = bsrc.size();
		
		for (int i = from; i <= to; i++)
		{
			vMax =  Math.max(bsrc.get(i).volume, vMax);
		}
		return vMax;
	}
	
	// a flat candle takes the direction of the last non-flat one before it
	private boolean isRising(int index) {
		// Defaults to rising when index is past the list or no earlier candle has open differing
		// from close.
		boolean res = true;
		if ( index < historyHolder.data.candles.size() ) {
			for (int i = index-1; i >= 0 ; --i) {
				
				if (historyHolder.data.candles.get(i).close != historyHolder.data.candles.get(i).open) {
					res = this.historyHolder.data.candles.get(i).close > this.historyHolder.data.candles.get(i).open;
					break;
				}
			}
		}
		return res;
	}
	
	/**
	 * Maps a price to y as top + (maxPrice - price) / range * height. For example, height 600 and
	 * a range of 7.6 to 12.4 put a price of 10 at top + 300. Volume maps as volumeRect.top + (k -
	 * volume) * vh / k. Rising candles are red with outlined bodies, and falling ones are cyan
	 * with filled bodies.
	 */
	private void drawCandles() {
		float height = priceRect.bottom - priceRect.top;
		float range  = maxPrice  - minPrice;
		
		if (range < 0 || height <= 0)
			return;
		
		float p1 = height * maxPrice;
		float top = priceRect.top;
		float k = volumeScale;
		float vh = volumeRect.bottom - volumeRect.top;
		float p2 = vh * k;
		float bottom = volumeRect.bottom;
		Paint paint = new Paint();
		paint.setStrokeWidth(2);
		
		for (int i = startIndex; i <= endIndex; i ++) {
			float x1 = priceRect.left + 1 + this.halfBarWidth;
			// Bar centre: half a bar in from the pane's left edge plus one pixel, then barStep / 8
			// pixels per bar.
			float x = x1 + (i - startIndex) * barStep / 8;
			
			float x00 = x - halfBarWidth;
			 
			float x10 = x + halfBarWidth;
			
			boolean statusOfBar;
			
			// A flat candle takes its colour from isRising instead of its own direction.
			if (historyHolder.data.candles.get(i).close !=
					historyHolder.data.candles.get(i).open)
			{
				statusOfBar = historyHolder.data.candles.get(i).close > this.historyHolder.data.candles.get(i).open;
			}
			else				
			{
				statusOfBar = isRising(i);
			}
			
			
			float yh = top+(p1 - historyHolder.data.candles.get(i).high
							* height) / range;
			float ym = top+(p1 - historyHolder.data.candles.get(i).close
							* height) / range;
			
			float yc = top+(p1 - historyHolder.data.candles.get(i).open
							* height) / range;
			
			float yl = top+(p1 - historyHolder.data.candles.get(i).low
							* height) / range;
			
			// -1 means no volume bar: the bar is drawn only while vm is positive.
			float vm = -1;
			if (k > 0) {
				vm = (p2 - historyHolder.data.candles.get(i).volume
								* vh) / k + volumeRect.top;
			}
			
			if (statusOfBar) {
				// rising
				paint.setColor(Color.parseColor("#ff4433"));
				
				// At barStep 8 or less, bars are one pixel or less apart, so each candle collapses
				// to a single high-to-low line.
				if(barStep > 8)
				{
					paint.setColor(Color.parseColor("#ff4433"));
					canvas.drawLine(x, yh, x, ym, paint);
					
					if(ym != yc)
					{
						paint.setStyle(Paint.Style.STROKE);
						canvas.drawRect(x00, ym, x10, yc, paint);
					}
					else
					{
						canvas.drawLine(x00, ym, x10, ym, paint);
					}
					
					canvas.drawLine(x, yc, x, yl, paint);
					if(vm > 0 && this.indicatorType == IndicatorType.tiUnknow)
					{
						paint.setStyle(Paint.Style.STROKE);
						canvas.drawRect(x00, vm, x10, bottom, paint);
					}
					// While the crosshair is shown, the first candle whose body span contains
					// touchX draws a white guide line at its close. buttonsDrawn stops any further
					// guide lines until refresh clears it.
					if(this.buttonsVisible && ! this.buttonsDrawn)
					{
						
						if(this.touchX >= x00 && this.touchX <= x10 )
						{
							paint.setColor(Color.WHITE);
							canvas.drawLine(this.priceRect.left, ym, this.priceRect.right, ym, paint);
							this.buttonsDrawn = true;
						}
					}
				}
				else
				{
					canvas.drawLine(x, yh, x, yl, paint);
					if(vm > 0 && this.indicatorType == IndicatorType.tiUnknow)
					{
						canvas.drawLine(x, vm, x, bottom, paint);
					}
				}
			} else {
				// falling: the body runs from the open (yc) down to the close (ym)
				paint.setColor(Color.CYAN);
				if(barStep > 8)
				{
					canvas.drawLine(x, yh, x, yl, paint);
					if(yc != ym)
					{
						// When the open and close fall in the same pixel row, the body is drawn as
						// a line instead of an empty rectangle.
						if(Math.floor(yc) == Math.floor(ym ))
						{
							canvas.drawLine(x00, yc, x10, yc, paint);
						}
						else
						{
							paint.setColor(Color.CYAN);	
							paint.setStyle(Paint.Style.FILL);
							canvas.drawRect(x00, yc, x10, ym, paint);
							paint.setStyle(Paint.Style.STROKE);
						}		
					}
					else
					{
						paint.setColor(Color.CYAN);
						canvas.drawLine(x00, yc, x10, yc, paint);
					}
					
					if(vm > 0 && this.indicatorType == IndicatorType.tiUnknow)
					{
						paint.setColor(Color.CYAN);	
						paint.setStyle(Paint.Style.FILL);
						canvas.drawRect(x00, vm, x10, bottom, paint);
						paint.setStyle(Paint.Style.STROKE);
					}
					if(this.buttonsVisible && ! this.buttonsDrawn)
					{
						
						if(this.touchX >= x00 && this.touchX <= x10 )
						{
							paint.setColor(Color.WHITE);
							canvas.drawLine(this.priceRect.left, ym, this.priceRect.right, ym, paint);
							this.buttonsDrawn = true;
						}
					}
				}
				else
				{
					canvas.drawLine(x, yh, x, yl, paint);
					if(vm > 0 && this.indicatorType == IndicatorType.tiUnknow)
					{
						canvas.drawLine(x, vm, x, bottom, paint);
					}
				}
			}
		}
	}
	
	private int visibleBars() {
		
		int step = maData.levelAt(this.defaultIndex).step;
		
		return (int) Math.floor(
				(priceRect.right - priceRect.left)
				* 8
				/  step);
	}
	

	/**
	 * Computes the inclusive window from scrollOffset and clamps it to the data, moving
	 * scrollOffset back by any overshoot. For example, dataCount 80 and visibleCount 100 give a
	 * start of -20, which becomes 0 with scrollOffset 20. The end would then be 99, so it is
	 * trimmed to 79 and scrollOffset returns to 0.
	 */
	private void clampOffset(int lower, int upper) {
		startIndex = scrollOffset + lower;
		if (startIndex < 0) {
			scrollOffset = -startIndex + scrollOffset;
			startIndex = 0;
		}
		endIndex = scrollOffset + upper;
		if (endIndex > this.dataCount - 1) {
			int m = endIndex - this.dataCount + 1;
			endIndex = this.dataCount - 1;
			scrollOffset -= m;
		}
		
		// Bar geometry is read from the zoom table here, so a zoom tap takes effect on the next
		// refresh.
		barStep = maData.levelAt(defaultIndex).step;
		barWidth =maData.levelAt(defaultIndex).width;
		halfBarWidth = (int)Math.floor(this.barWidth / 2.0f);
		
		// Near the oldest loaded bar, more history is requested, but only with at least 100
		// candles loaded and for the first three tabs. This runs on every refresh while the
		// condition holds.
		if (startIndex < 5) {
			if (loadMoreListener != null)
			{
				if(this.historyCount >= 100)
				{
					if(this.lastTabIndex < 3) 
						loadMoreListener.refresh();
				}
			}
		}
	}
	
	public void setLoadMoreListener(Refreshable listener) {
		loadMoreListener = listener;
	}
	
	
	/**
	 * Draws 5-, 10- and 30-bar volume averages in the indicator pane, on the same scale as the
	 * volume bars.
	 */
	private void drawMaLines() {
	
		drawMaLine(5, Color.WHITE);

		drawMaLine(10, Color.YELLOW);		
		
		drawMaLine(30, Color.rgb(0xff, 0x00, 0xff));
	}
	
	// volume moving average, visible part only
	private void drawMaLine(int ma, int color) {
		// The averages are indexed by absolute candle index, from the full history that refresh
		// passes to maCalcValues.
		float vh = this.volumeRect.bottom - this.volumeRect.top;
		float k =  volumeScale;
		if( k > 0){
			
			float p2 =  vh * k;
			 
			float[] p = this.maCalcValues.getMa(ma);
			
			if(p != null && ma <= endIndex)
			{
				int p1;
				float x0, y0, x, y, yv;
				
				// Skips leading bars whose average is above volumeScale. The start is max(ma,
				// startIndex) because earlier indices have no full period.
				for (p1 = Math.max(ma, startIndex); p1 <= endIndex && p[p1] > volumeScale; p1++)
				{
				}
				
				// Lines are drawn only when the first in-range bar comes before the last visible
				// bar.
				if(p1 < endIndex)
				{
					Paint paint = new Paint();
					paint.setColor(color);
					paint.setStrokeWidth(  2 );
					
					x0 = volumeRect.left + 1 + halfBarWidth
						+ (p1 - startIndex) * barStep / 8;	
					
					y0 = (p2 - p[p1] * vh) / k + volumeRect.top;
					for(int i = p1+1; i<=this.endIndex;i+=1){
						
						x = volumeRect.left + 1 + halfBarWidth	+ (i - startIndex) * barStep / 8;	
						
						// Values are clamped to [0, k] so the line stays inside the pane.
						yv = p[i];
						if(yv > k)
							yv = k;
						else if(yv < 0)
							yv = 0;
						
						y = volumeRect.top + (p2 - yv * vh) / k;					
						if (i == p1 + 1){
							canvas.drawLine( x0, y0, x, y, paint);
						}else{
							canvas.drawLine( x0, y0, x, y, paint);						
						}
						x0 = x;
						y0 = y;	
					}
				}
			}
		}
	}
	
	/**
	 * Covers the full history rather than the visible window, so the MA arrays share candle
	 * indices with startIndex and endIndex.
	 */
	private float[] closeValues() {
		float[] close = new float[this.historyHolder.data.candles.size()];
		for (int i = 0; i < this.historyHolder.data.candles.size(); i ++) {
			close[i] = this.historyHolder.data.candles.get(i).close;
		}
		return close;
	}
	
	private float[] volumeValues() {
		float[] volume = new float[this.historyHolder.data.candles.size()];
		for (int i = 0; i < this.historyHolder.data.candles.size(); i ++) {
			volume[i] = this.historyHolder.data.candles.get(i).volume;
		}
		return volume;
	}
	
	
	private void drawMaSeries(int ma, int color) {
		if (ma > 0) { // a period of 0 is disabled
			// Uses the same price-to-y mapping as drawCandles, with maxPrice and minPrice as they
			// stand when the call is made.
			float height = priceRect.bottom - priceRect.top;
			float range = maxPrice - minPrice;
			if (range < 0) {
				return;
			}
			float p1 = height * maxPrice;
			float[] p = new float[this.historyHolder.data.candles.size()];
			p = this.maCalc.getMa(ma);
			if(p != null)
			{
				// A period longer than the last visible index has no value to draw.
				if(ma > endIndex    )
					return;
				
				int p0, p1i ;
				float x0, y0, y;
				// Drawing starts at the later of the period length and the window start, the first
				// index with a full average in view.
				p0 = Math.max(ma, this.startIndex);
				float yp;
				p1i = p0;
				while(p1i <= endIndex)
				{
					yp = p[p1i];
					if( !(yp > maxPrice) && !(yp < minPrice) )
						break;
					p1i++;
				}
					
				p1i--;
				
				if(p1i >  endIndex  )
				{		
					return;
				}
					
				float left = priceRect.left + 1;
				float top = priceRect.top;
				
				x0 = left + halfBarWidth
						+ (p0 - startIndex) * barStep / 8;
				
				// The first point is clamped to the pane; later points are clamped in price before
				// mapping.
				y0 = top + (p1 - p[p0] * height) / range;				
				
				if(y0 < top)
					y0 = top;
				
				if(y0 > priceRect.bottom)
					y0 = priceRect.bottom;
				
				Paint paint = new Paint();
				paint.setColor(color);
				paint.setStrokeWidth(  2 );
				for (int i = p0 + 1; i <=this.endIndex ; i ++)
				{
					
					float xp = left + halfBarWidth
					+ (i - startIndex) * barStep / 8;
					
					yp = p[i];
					
					if( yp > maxPrice  ){
						yp = maxPrice;
					}else	{
						if(yp < minPrice)
							yp = minPrice;
						
					}
					y = top
							+ (p1 - (yp
									* height)) / range;
					if (i == p0 + 1) {
						canvas.drawLine(x0, y0, xp, y, paint);					  	  
					} else {
						canvas.drawLine(x0, y0, xp, y, paint);					  	
					}
					y0 = y;
					x0 = xp;
				}
			}
		}
		
	}
	
	// line of a main-chart overlay; zero values are skipped
	private void drawLineSeries(float[] p , float high, float low, int color)
	{
		// The series, like the other overlays, holds absolute candle indices and starts from index
		// min(length, startIndex).
		float height = priceRect.bottom - priceRect.top;
		float range = maxPrice - minPrice;
		if (range < 0) {
			return;
		}
		
		float p1 = height * maxPrice;
		if(p == null) return;
				
		int p0;
		float x0, y0, y;		
		
		p0 = Math.min(p.length ,this.startIndex);
		
		// maxPrice and minPrice widen to take in the indicator range. p1 and range are taken
		// again below, so this line, the next overlay and the candles all use the widened scale.
		if(high > this.maxPrice)
			this.maxPrice = high;
		
		if(low < this.minPrice)
			this.minPrice = low;
		
		range = maxPrice - minPrice;
		p1 = height * maxPrice;
		
		float top = priceRect.top;
		
		x0 = priceRect.left + 1 + halfBarWidth
				+ (p0 - startIndex) * barStep / 8;
		
		y0 = (p1 - p[p0] * height) / range + top;				
		
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStrokeWidth(  2 );
		
		float lastX = 0;
		float lastY = 0;
		boolean firstValue = true;
		boolean started = false;
		for (int i = p0 + 1; i <=this.endIndex; i ++)
		{
			float yp = p[i];
			
			float xp = priceRect.left + 1 + halfBarWidth			+ (i - startIndex) * this.barStep / 8;
					
			y = top + (p1 - height * yp) / range;
			
			// A zero records its position without drawing. The first nonzero value that is not the
			// first step is drawn as a single point, because nothing earlier joins it.
			if(yp == 0)
			{
				lastY = y;
				lastX = xp;
			}
			else
			{
				if(!started)
					started = true;
				
				if(y < top)
					y = top;
				
				if(y > priceRect.bottom)
					y = priceRect.bottom;
				
				if (i == p0 + 1) {
					canvas.drawLine(x0, y0, xp, y, paint);
				} else if (started && firstValue) {
					firstValue = false;
					canvas.drawLine(xp, y, xp, y, paint);
				} else {
					canvas.drawLine(lastX, lastY, xp, y, paint);
				}
				lastY = y;
				lastX = xp;
			}
		}
	}
	
	/**
	 * Loads the BOLL calculator with the visible window and draws its middle, upper and lower
	 * rows. Since drawLineSeries widens maxPrice and minPrice, the candles drawn later share this
	 * scale.
	 */
	private void drawBollLines( ) {
		
		bollCalc.loadData(historyHolder.data, this.startIndex, this.endIndex);
		
		FloatMatrix matrix = this.bollCalc.getMatrix();
		
		PriceRange pr = this.bollCalc.getPriceRange(Integer.MAX_VALUE);
		
		drawLineSeries(matrix.data[0], pr.high, pr.low, Color.WHITE);
		drawLineSeries(matrix.data[1], pr.high, pr.low, Color.YELLOW);
		drawLineSeries(matrix.data[2], pr.high, pr.low, Color.rgb(0, 0xff, 0xff));
	}
	
	/**
	 * Same flow as drawBollLines for the two EXPMA rows. drawExpmaLabels later reads this matrix.
	 */
	private void drawExpmaLines( ) {
		
		expmaCalc.loadData(historyHolder.data, this.startIndex, this.endIndex);
		
		FloatMatrix matrix = expmaCalc.getMatrix();
		
		PriceRange pr = expmaCalc.getPriceRange(Integer.MAX_VALUE);
		
		drawLineSeries(matrix.data[0], pr.high, pr.low, Color.WHITE);
		drawLineSeries(matrix.data[1], pr.high, pr.low, Color.YELLOW);
	}
	
	/**
	 * The colours match drawMaLabels, so each title label matches its line.
	 */
	private void drawMaLinesSet() {
		drawMaSeries(maCalc.getPeriods()[0], Color.WHITE);
		drawMaSeries(maCalc.getPeriods()[1], Color.YELLOW);
		drawMaSeries(maCalc.getPeriods()[2], Color.MAGENTA);
		drawMaSeries(maCalc.getPeriods()[3], Color.RED);
		drawMaSeries(maCalc.getPeriods()[4], Color.parseColor("#3ba1f7"));
	}
	
	
	
	/**
	 * Redraws the whole chart. The order is: layout and frame, data arrays, window, price range,
	 * axis, price overlay, indicator pane, volume averages, candles, labels, cursor or zoom
	 * buttons, and the tooltip. Overlays run before the candles because they may widen the price
	 * range the candles use.
	 */
	public void refresh() {
		// Allows one close-price guide line again in this pass.
		this.buttonsDrawn = false;
		layoutRects();
		drawBorders();
		drawTabs();
		// With no candles the frame shows only the borders and tabs.
		if (historyHolder.data == null
				|| historyHolder.data.candles.size() <= 0) {
			return;
		}
		
		// Both MA data sets are rebuilt from the full history on every refresh, so realtime
		// updates show at once.
		maCalc.setData(closeValues());
		
		maCalcValues.setData(volumeValues() );
		
		visibleCount = visibleBars();
			
		dataCount = this.historyHolder.data.candles.size();
		
		// The unscrolled window ends at the newest candle and starts visibleCount bars earlier;
		// clampOffset then applies scrollOffset.
		clampOffset(dataCount - visibleCount, dataCount - 1);
		if (cursorTime == 0) cursorIndex = endIndex; // until a tap, the labels read the newest bar shown
		computeRange(startIndex, endIndex);
		if (startIndex > endIndex || startIndex < 0 || endIndex < 0) {
			return;
		}
		// A flat window is widened: priceHigh doubles and priceLow becomes 0, so 10 turns into a
		// range of 0 to 20.
		if (priceHigh == priceLow) {
			priceHigh += priceHigh;
			priceLow -= priceLow;
		}
		maxPrice = priceHigh;
		minPrice = priceLow;
		volumeScale = volumeMax;
		expandRange();
		
		drawAxis();
		// The overlay runs before the indicator and the candles, because drawLineSeries can widen
		// maxPrice and minPrice.
		if(this.mainIndicator.equals("MA"))
		{
		  drawMaLinesSet();	
		}
		else		
		if(this.mainIndicator.equals("EXPMA"))
		{
			this.drawExpmaLines( );	
		}else
		
		if(this.mainIndicator.equals("BOLL"))
		{
			this.drawBollLines( );		
		}
		
		if(historyCount > 0)
		{
			this.switchIndicator(this.selectedTab);		
		}
			
		// The volume averages appear only in the volume view.
		if(this.indicatorType == IndicatorType.tiUnknow)
		{
			drawMaLines();
		}
		// show cursor
		if(this.touchX < this.priceRect.left)
			touchX = this.priceRect.left;
		else
			if(touchX > this.priceRect.right)
				touchX = priceRect.right;
		this.drawCandles();
		this.drawMainLabels();	
		this.drawDateLabels();	
		
		// A touch below the top of the indicator pane shows the crosshair and enables the guide
		// line. Otherwise the zoom buttons are drawn, which also updates their hit circles.
		if(touchY > this.volumeRect.top)
		{
			this.drawCrosshair();
			this.buttonsVisible = true;
		}
		else
		{
			this.buttonsVisible = false;
			this.drawScrollButtons();
		}
		
		
		// The tooltip is drawn last so it covers the candles and labels.
		if (this.volumeTouched) {
			drawTooltip(this.cursorIndex);
		}
		
	}
	
	// zoom buttons in the lower right corner of the price area
	private void drawScrollButtons( )
	{
		// The left button shows a plus and the right a minus. Both sit buttonOffsetY above the
		// bottom of the price pane, the left one spacingLarge from the right edge and the right
		// one buttonOffsetX from it. Their centres and radii are stored for the hit tests.
		int y = this.buttonOffsetY;
		Paint paint = new Paint();
		paint.setColor(Color.rgb(0xfa, 0xfa, 0xfa));
		paint.setAlpha(60);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(true);
		
		buttonLeft.x = this.priceRect.right - spacingLarge;
		buttonLeft.y = this.priceRect.bottom - y;
		buttonLeft.r = this.buttonRadius;
		
		canvas.drawCircle(buttonLeft.x, buttonLeft.y, this.buttonRadius,    paint);
		
		paint.setStrokeWidth(3);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		
		new Shader();
		
		canvas.drawCircle(buttonLeft.x, buttonLeft.y, this.buttonInnerRadius,    paint);
		
		paint.setStrokeWidth(2);
		paint.setAlpha(60);
		paint.setColor(Color.WHITE);
		
		float cross = this.buttonCross;
		canvas.drawLine(buttonLeft.x, buttonLeft.y - cross , buttonLeft.x, buttonLeft.y + cross,    paint);
		
		
		canvas.drawLine(buttonLeft.x - cross, buttonLeft.y  , buttonLeft.x + cross, buttonLeft.y,    paint);
		
		
		paint.setColor(Color.rgb(0xfa, 0xfa, 0xfa));
		paint.setAlpha(60);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		
		buttonRight.x = this.priceRect.right - this.buttonOffsetX;
		buttonRight.y = this.priceRect.bottom - y;
		buttonRight.r = this.buttonRadius;
		canvas.drawCircle(buttonRight.x, buttonRight.y, this.buttonRadius,    paint);
		paint.setStrokeWidth(3);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		
		canvas.drawCircle(buttonRight.x, buttonRight.y, this.buttonInnerRadius,    paint);
		
		paint.setStrokeWidth(2);
		paint.setAlpha(120);
		paint.setColor(Color.WHITE);
		
		canvas.drawLine(buttonRight.x - cross, buttonRight.y , buttonRight.x + cross, buttonRight.y,    paint);
	}
	
	/**
	 * The hit area is 20 px larger than the drawn radius and uses squared distance. For example, a
	 * radius of 30 accepts touches within 50 px of the centre.
	 */
	public boolean isLeftButtonTouched(float x, float y) {
		float p1 = x - this.buttonLeft.x;
		float p2 = y- this.buttonLeft.y;
		float r = buttonLeft.r + 20;
		if(  p1 * p1 + p2 * p2  <=    r*r         ) 
		    return true;
		return false;
	}
	
	
	
	public boolean isRightButtonTouched(float x, float y) {
		float p1 = x - this.buttonRight.x;
		float p2 = y- this.buttonRight.y;
		float r = buttonRight.r + 20;
		if(  p1 * p1 + p2 * p2  <=    r*r         ) 
		    return true;
		return false;
	}
	
	// series drawn around the middle line of the indicator area
	private void drawHistogramSeries(float[] series, float high, float low, int color)
	{
		// A value v is drawn |v| / high * half above the middle line when positive and below it
		// otherwise, clamped to the pane. For example, half 100, high 2 and v 1 give a point 50 px
		// above. The method returns when high is not positive or when fewer than two points remain
		// after skipping leading values above high.
		if(series == null || series.length == 0) {
			return;
		}
		float height = volumeRect.bottom - volumeRect.top;
		float half = height / 2;
		if (high <= 0)
			return;
				
		int start, end;
		float x0, y0, y;		
		
		start = Math.max(0 ,this.startIndex);
		end = this.endIndex;
		
		while(start <=end && series[start] > high)
		{
			start++;
		}

		if(start >=end)
			return;
		
		Paint paint = new Paint();
		paint.setColor(color);
		
		x0 = this.volumeRect.left + 1 + halfBarWidth
				+ (start - this.startIndex) * this.barStep / 8;
		
		float inner = Math.abs(series[this.startIndex]);
		
		if(series[this.startIndex] > 0)
		{
			y0 = this.volumeRect.top + half -  (inner  / (high) * half   );				
		}
		else
		{
			y0 = this.volumeRect.top + half +   (inner  / (high ) * half   );				
		}
		
		for (int i = this.startIndex + 1; i <=this.endIndex; i ++)
		{
			float xp = this.volumeRect.left + 1 + halfBarWidth			+ (i - startIndex) * this.barStep / 8;
			
			inner = Math.abs(series[i]);
			
			if(series[i] > 0)
			{
				y = this.volumeRect.top + half -  (inner  / (high) * half   );				
			}
			else
			{
				y = this.volumeRect.top + half +   (inner  / (high ) * half   );				
			}
		
			if(y > volumeRect.bottom)
				y = this.volumeRect.bottom;
			
			if(y < this.volumeRect.top)
				y = this.volumeRect.top;
			
			if (i == this.startIndex + 1) {
				canvas.drawLine(x0, y0, xp, y, paint);					  	  				  	
			} else {
				canvas.drawLine(x0 , y0, xp, y, paint);					  	
			}
			y0 = y;
			x0 = xp;				
		}
	}
	
	// true unless the indicator's longest period exceeds the loaded history
	private boolean hasEnoughData(String name)
	{
		
		// Looks up the upper-cased name's settings and needs historyCount to reach the largest
		// parameter value. For example, parameters 12, 26 and 9 need 26 candles. Missing settings
		// pass, and an empty parameter list fails.
		boolean enough = true;
		String n = name.toUpperCase();
		TechSettings setting = IndicatorManager.getInstance().getIndicator(n);
		if (setting != null && setting.TechParamValueRecord !=null)
		{
			int len = setting.TechParamValueRecord.length;
			
			if (len == 0)
			 return false;
			
			int maxPeriod = 0;
			
			for (int i = 0;   i < len; i++)
			{
				maxPeriod = Math.max(maxPeriod, setting.TechParamValueRecord[i].Value);
			}
			
			if(this.historyCount < maxPeriod)
			{				
				enough = false;
			}
		}
		return enough;	
	}
	
	/**
	 * Draws a red zero line, then the first two MACD rows as lines and the third as vertical bars
	 * from the zero line. Everything is scaled to 1.1 times the calculator maximum, which is the
	 * same scale drawAxis labels. The method returns early when no history is loaded or the
	 * history is shorter than the longest MACD parameter.
	 */
	private void drawMacd() {
		if(this.historyCount == 0)
		{
			return ;
		}
		float halfHeight = (this.volumeRect.bottom - this.volumeRect.top) / 2;
		
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		
		canvas.drawLine(volumeRect.left, this.volumeRect.top + halfHeight, this.volumeRect.right, this.volumeRect.top + halfHeight, paint);
		TechSettings setting = IndicatorManager.getInstance().getIndicator("MACD");
		if (setting != null)
		{
			int len = setting.TechParamValueRecord.length;
			
			if (len == 0)
			 return;
			
			int maxPeriod = 0;
			
			for (int i = 0;   i < len; i++)
			{
				maxPeriod = Math.max(maxPeriod, setting.TechParamValueRecord[i].Value);
			}
			
			if(historyCount < maxPeriod)
			{				
				return;
			}
		}
		
		this.macdCalc.setData(historyHolder.data, this.startIndex, this.endIndex);
		float macdMax =  this.macdCalc.getMax() * 1.1f ;
		
		drawHistogramSeries(this.macdCalc.getValues()[0], macdMax, this.macdCalc.getMin(), Color.WHITE);
		drawHistogramSeries(this.macdCalc.getValues()[1], macdMax, this.macdCalc.getMin(), Color.YELLOW);
		
		 float[] histogram = this.macdCalc.getValues()[2];
		 float zeroY = this.volumeRect.top + halfHeight;
		 
		 paint.setStrokeWidth(2);
		 
		 for(int i = this.startIndex; i <= this.endIndex; i++)
		 { 
			 // Bar height is |value| / macdMax * halfHeight, red upward for positive values and
			 // green downward otherwise, clamped to the pane. For example, halfHeight 100, macdMax
			 // 2.2 and value 1.1 give 50 px.
			 float value = histogram[i];
			 float y0;
			 
			 if(value > 0)
			 {
				 paint.setColor(Color.RED);
				 y0 = zeroY - Math.abs(value) / macdMax * halfHeight;
			 }
			 else
			 {
				 paint.setColor(Color.GREEN);
				 y0 = zeroY + Math.abs(value) / macdMax * halfHeight;
			 }
			 
			 if(y0 > this.volumeRect.bottom)
				 y0 = this.volumeRect.bottom;
			 
			 if( y0  < this.volumeRect.top)
				 y0 = this.volumeRect.top;
			 
			 float xc = this.volumeRect.left + 1 + this.halfBarWidth + (i - this.startIndex) * this.barStep / 8;
	
			 canvas.drawLine(xc, zeroY, xc, y0, paint);
		 }
	}
	
	/**
	 * Draws a red middle line and, with enough data, the three KDJ rows scaled from 0 to 1.1 times
	 * their maximum.
	 */
	private void drawKdj() {
		if(this.historyCount == 0)
		{
			return ;
		}
		float halfHeight = (this.volumeRect.bottom - this.volumeRect.top) / 2;
		
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		
		canvas.drawLine(volumeRect.left, this.volumeRect.top + halfHeight, this.volumeRect.right, halfHeight + this.volumeRect.top, paint);
		
		if(hasEnoughData("KDJ"))
		{
			kdjCalc.setRange(historyHolder.data, this.startIndex, this.endIndex);
			float kdjMax =  kdjCalc.getMaxValue() * 1.1f ;
			
			drawIndicatorSeries(kdjCalc.getValues()[0], kdjMax, 0, Color.WHITE);
			drawIndicatorSeries(kdjCalc.getValues()[1], kdjMax, 0, Color.YELLOW);
			drawIndicatorSeries(kdjCalc.getValues()[2], kdjMax, 0, Color.rgb(0x9C, 0x00, 0xff));
		}
				
	}
	
	
	// line in the indicator area, values clamped to [low, high]
	private void drawIndicatorSeries(float[] p , float high, float low, int color)
	{
		// Maps v to top + (high - v) / (high - low) * height. For example, height 200, high 110,
		// low 0 and v 55 give top + 100. A negative range returns without drawing, and later
		// values are clamped to [low, high].
		if(p == null || p.length == 0) {
			return;
		}
		float height = volumeRect.bottom - volumeRect.top;
		float range = high - low;
		if (range < 0) {
			return;
		}
		
		float p1 = height * high;
				
		int start, end;
		float x0, y0, y;		
		
		start = Math.max(0 ,this.startIndex);
		
		for (end = start; end <= this.endIndex; end++)
		{
			float yp = p[end];
			if( !(yp > high) && !(yp < low) )
				break;
		}
		
		end = end - 1;
		
		if(end >  this.endIndex   )
		{		
			return;
		}
		
		x0 = this.volumeRect.left + 1 + halfBarWidth
				+ (start - startIndex) * barStep / 8;
		
		y0 = this.volumeRect.top + (p1 - (p[start]
                * height)) / range;
        
        if(y0 < this.volumeRect.top)
            y0 = this.volumeRect.top;
        
        if(y0 > volumeRect.bottom)
            y0 = volumeRect.bottom;
		
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStrokeWidth(  2 );
		
		for (int i = start + 1; i <= this.endIndex   ; i ++)
		{
			float xp = this.volumeRect.left + 1 + halfBarWidth			+ (i - startIndex) * this.barStep / 8;
			
			float yp = p[i];
			if(yp > high)
				yp = high;
			else if(yp < low)
				yp = low;
			
			y = this.volumeRect.top + (p1 - (yp
	                    * height)) / range;
			
			if (i == start + 1) {
				canvas.drawLine(x0, y0, xp, y, paint);
			} else {
				canvas.drawLine(x0, y0, xp, y, paint);
			}
			y0 = y;
			x0 =  xp;
		}
	}
	
	/**
	 * Same layout as drawKdj for the three RSI rows, scaled from 0 to 1.1 times the RSI maximum to
	 * match the axis labels.
	 */
	private void drawRsi() {
		if(this.historyCount == 0)
		{
			return;
		}
		float halfHeight = (this.volumeRect.bottom - this.volumeRect.top) / 2;
		
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		
		canvas.drawLine(volumeRect.left, this.volumeRect.top + halfHeight, this.volumeRect.right, halfHeight + this.volumeRect.top, paint);
		
		if(hasEnoughData("RSI"))
		{	
			rsiCalc.setData(historyHolder.data, this.startIndex, this.endIndex);
			float rsiMax =  rsiCalc.getMax() * 1.1f ;
			
			drawIndicatorSeries(rsiCalc.getValues()[0], rsiMax, 0, Color.WHITE);
			drawIndicatorSeries(rsiCalc.getValues()[1], rsiMax, 0, Color.YELLOW);
			drawIndicatorSeries(rsiCalc.getValues()[2], rsiMax, 0, Color.rgb(0x9C, 0x00, 0xff));
		}
				
	}
	
	
}
