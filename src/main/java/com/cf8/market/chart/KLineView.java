/*
 * Draws a candlestick chart with a price area, a selectable lower indicator panel, legends, a date
 * strip, zoom knobs, a crosshair and a value tooltip onto the canvas and bounds supplied by
 * ChartBase. Candle data arrives through loadHistory into series. Each draw() call lays out the
 * rectangles, picks the visible window from zoomLevel and scrollOffset, and derives the price and
 * volume scales. It then paints overlays, the sub-indicator, candles and labels in a fixed order.
 * Touch handlers change zoomLevel, scrollOffset and the selected bar, and the next draw() reads
 * that shared state; knob positions, crosshairY and selectedEntry are written while drawing and
 * read by later touches or frames.
 */
package com.cf8.market.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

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
import com.cf8.market.data.KdjCalculator;
import com.cf8.market.data.MacdIndicator;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.RsiIndicator;
import com.cf8.market.data.entity.CandleList;
import com.cf8.market.data.entity.TechIndicatorHolder;
import com.cf8.market.data.entity.Candle;
import com.cf8.market.storage.Dimens;
import com.cf8.market.storage.Refreshable;
import com.soldanix.chart.util.CanvasDraw;
import com.soldanix.chart.util.TextMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

/**
 * Layout, scale, selection and touch state all live in instance fields shared by the drawing and
 * touch methods. Only loadHistory and setTouchPoint are synchronized; the remaining methods carry
 * no locking of their own.
 */
public class KLineView extends ChartBase {
	/**
	 * Highest high and lowest low of the visible candles, set by computeExtremes. The grid labels
	 * print these unpadded values, while priceMax and priceMin hold the padded scale used for
	 * drawing.
	 */
	private float highPrice;
	private float lowPrice;
	/**
	 * Bar index of the last tap that was not on a knob. scrollByDrag measures the drag distance in
	 * bars from it and derives selectedIndex from it after the window moves.
	 */
	private int anchorIndex;
	/**
	 * Time of the tapped bar, kept so adjustSelection can find the same candle again after the
	 * window moves. While it is 0, draw() selects the last visible bar.
	 */
	private int selectedTime;
	/**
	 * Top-left corner of the tooltip box. handleTap sets it, but drawTooltip recomputes both
	 * coordinates from touchX before drawing.
	 */
	private float tooltipX;
	private float tooltipY;
	/**
	 * Half the candle body width in pixels; bodies span centerX ± halfBarGap. layoutRects sets it
	 * from barSpacing, and updateWindow floors it after loading barSpacing from the zoom level.
	 */
	private float halfBarGap;
	/**
	 * Inclusive candle indexes of the visible window, set by updateWindow. Every drawing loop runs
	 * from first to last and places bar i at (i - firstVisibleIndex) pitches from the left edge.
	 */
	int firstVisibleIndex;
	int lastVisibleIndex;

	// 触摸坐标
	protected float touchX = 0.0F;
	/**
	 * draw() compares touchY with indicatorRect.top to choose between drawing the crosshair and
	 * drawing the zoom knobs.
	 */
	protected float touchY = 0.0F;
	// 主区域矩形坐标
	private RectF mainRect = new RectF();
	// 指标区域矩形坐标
	private RectF indicatorRect = new RectF();
	// 图例矩形坐标
	private RectF legendRect = new RectF();
	
	/**
	 * applySizes replaces these three sizes with sp-based pixel sizes on every layoutRects call.
	 */
	private int fontSizeLarge = 22;
	private int fontSizeSmall = 22;
	private int fontSizeTitle = 27;
	/**
	 * Lets initZoom set zoomLevel only once, so later layouts keep the zoom chosen with the knobs.
	 */
	private boolean zoomInitialized = false;

	private RectF mainLegendRect = new RectF();

	private RectF dateRect = new RectF();
	/**
	 * drawSubIndicator rewrites element 6 on each frame to reflect the current sub-indicator name.
	 */
	private String[] mainLabels = { "\u65e5K", "\u5468K", "\u6708K", "5\u5206", "30\u5206", "60\u5206", ">>" };
	/** 指标区域指标 */
	private String[] subLabels = { "VOL" };
	private Bias mavIndicator = new Bias();
	private SwingIndex asiIndicator = new SwingIndex();
	private BollingerBands bollIndicator = new BollingerBands();
	private BrarRatio brarIndicator = new BrarRatio();
	private CommodityChannelIndex cciIndicator = new CommodityChannelIndex();
	private EnergyRatio crIndicator = new EnergyRatio();
	private WeightedAverageLine dkxIndicator = new WeightedAverageLine();
	private MovingAverageDiff dmaIndicator = new MovingAverageDiff();
	private EmvIndicator emvIndicator = new EmvIndicator();
	private ExpmaIndicator expmaIndicator = new ExpmaIndicator();
	private MfiIndicator mfiIndicator = new MfiIndicator();
	private MtmIndicator mtmIndicator = new MtmIndicator();
	private ObvIndicator obvIndicator = new ObvIndicator();
	private PsyIndicator psyIndicator = new PsyIndicator();
	private RocIndicator rocIndicator = new RocIndicator();
	private TrixIndicator trixIndicator = new TrixIndicator();
	private VolumeRatio vrIndicator = new VolumeRatio();
	private WilliamsR wrIndicator = new WilliamsR();
	private WilliamsVad wvadIndicator = new WilliamsVad();
	/**
	 * Range of the last sub-indicator drawn through the generic branch of drawSubIndicator. When
	 * indicatorType is tiOther, drawGridLabels prints its high × 1.1 and its low. It is null after
	 * a VOL, MACD, KDJ or RSI frame.
	 */
	private PriceRange indicatorResult;
	/**
	 * Colours by line position for the multi-line sub-indicators; CR uses all five.
	 */
	private int[] lineColors = { Color.rgb(255, 255, 255), Color.rgb(0, 255, 255), Color.rgb(255, 0, 255), Color.rgb(0, 255, 0), Color.rgb(255, 0, 0) };
	/**
	 * handleTap sets this when the touch lands inside indicatorRect, and draw() shows the tooltip
	 * only while it is true.
	 */
	private boolean inRange = false;
	/**
	 * Candle count after the last loadHistory. It gates sub-indicator drawing, the tap lookup, the
	 * per-indicator data checks and the load-more request.
	 */
	private int historyCount = 0;
	private TechIndicatorHolder series = new TechIndicatorHolder();
	private ZoomLevels indicatorParams = new ZoomLevels();
	/**
	 * True when the last tap hit a zoom knob. onDrag then skips scrolling, so a knob press does
	 * not also pan the chart.
	 */
	private boolean touchHandled = false;
	private int loadedCount = 0;
	private String mainIndicatorName = "MA";
	/**
	 * Chooses which side the high and low markers point to when the extreme bar is not within 200
	 * px of either panel edge. Set by setLeftAligned.
	 */
	private boolean drawLabelsLeft;
	// 上限价格
	private float priceMax;
	// 下限价格
	private float priceMin;
	// 最大量
	private float maxVolume;
	// 量的比例
	private float volumeScale;
	//最大最小点坐标
	private int maxHighIndex;
	/**
	 * computeExtremes records the indexes of the extremes here. drawCandle places the high and low
	 * markers by matching values, not by these indexes.
	 */
	private int minLowIndex;
	/**
	 * drawTooltip recomputes both sizes from the font before drawing. handleTap reads tooltipWidth
	 * as the last tooltip left it.
	 */
	private float tooltipWidth = 120.0F;
	private float tooltipHeight = 150.0F;
	/**
	 * Candle body width in pixels, taken from the ZoomLevels width by updateWindow.
	 */
	private float barSpacing = 5.0F;
	/**
	 * Holds the ZoomLevels step, which is eight times the horizontal pitch between bars. Bar
	 * centres are barWidth / 8 px apart, so 56 gives 7 px per bar.
	 */
	private float barWidth = 56.0F;
	/**
	 * Candle count used for window clamping, refreshed by draw() before updateWindow runs.
	 */
	private int totalBars=0;
	/**
	 * Shift of the window away from the newest bars, counted in bars. updateWindow adds it to the
	 * bounds of the newest window. scrollByDrag refuses moves that would take it above 0 or below
	 * -(totalBars - visibleBarCount).
	 */
	private int scrollOffset=0;
	private MaCalculator maIndicator = new MaCalculator();
	private MaIndicator volumeMaIndicator = new MaIndicator();
	/**
	 * drawCandles captures the candle under touchX here, and its close y in crosshairY, while
	 * showInfo is set. drawCrosshair reads both to place the price box.
	 */
	private Candle selectedEntry;
	private float crosshairY;
	/**
	 * updateWindow asks this listener to refresh when the window nears the oldest loaded bar.
	 */
	private Refreshable loadMoreListener;
	/**
	 * Set near the end of draw() from the touch position. drawCandles runs before that update, so
	 * it acts on the value left by the previous frame.
	 */
	private boolean showInfo = false;
	/**
	 * drawKnobs writes the knob centres and radii, and the hit tests read them, so taps use the
	 * positions from the last frame that drew the knobs.
	 */
	private Knob leftKnob = new Knob();
	private Knob rightKnob = new Knob();
	/**
	 * Knob geometry in pixels. applySizes overwrites all of these with dp-based values on each
	 * layout.
	 */
	private int leftKnobX=100;
	private int knobRadius=20;
	private int knobInnerRadius=14;
	private int knobCrossSize=8;
	private int rightKnobOffset=40;
	private int knobBottomOffset=55;
	/**
	 * Divisor for the last tooltip row. A value of 0 makes the tooltip show a placeholder for that
	 * row.
	 */
	private float capital;
	/**可见k线数目 */
	private int visibleBarCount;
	/**
	 * Bar whose values the legends and the tooltip show. adjustSelection and the drawing methods
	 * clamp it into the visible window.
	 */
	private int selectedIndex;
	private MacdIndicator macdIndicator = new MacdIndicator();
	private KdjCalculator kdjIndicator = new KdjCalculator();
	private RsiIndicator rsiIndicator = new RsiIndicator();
	private int gridColor = Color.parseColor("#504f4f");
	private int labelColor = Color.parseColor("#a3a3a3");
	/**
	 * Per-frame flags, so drawCandle marks only the first bar holding the visible high and the
	 * first holding the visible low. draw() clears them at the start of each frame.
	 */
	private boolean highDrawn = false;
	private boolean lowDrawn = false;
	/**
	 * Index into ZoomLevels. The knobs move it within 0..ZoomLevels.COUNT-1. initZoom replaces
	 * this initial value with 25 on the first layout.
	 */
	private int zoomLevel=21;
	/**
	 * drawSubIndicator sets this each frame. tiUnknow means the volume panel, which also turns on
	 * volume bars in drawCandles and the volume MA lines.
	 */
	private IndicatorType indicatorType=IndicatorType.tiUnknow;
	public void setCapital(float capital)
	{
		this.capital = capital;
	}
	
	/**
	 * Outlines the main legend, date strip, price area and indicator panel. legendRect is not
	 * outlined.
	 */
	private void drawBorders()
	{
		Paint paint = new Paint();
		paint.setColor(this.gridColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1.0F);
		this.canvas.drawRect(this.mainLegendRect,paint);
		this.canvas.drawRect(this.dateRect, paint);
		this.canvas.drawRect(this.mainRect,paint);
		this.canvas.drawRect(this.indicatorRect,paint);
	}
	
	/**
	 * Measures the text at fontSize with a fresh Paint, so the result does not depend on the state
	 * of any Paint used for drawing.
	 */
	private TextMetrics measureTextPadded(String text,int fontSize)
	{
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		return CanvasDraw.measureTextSizePadded(paint, text);
	}
	
	private void initZoom(int level)
	{
		if (!this.zoomInitialized)
		{
			this.zoomLevel = level;
			zoomInitialized = true;
		}
	}
	
	/**
	 * Only labels[0] is used, because the panel shows one indicator; an empty array throws
	 * ArrayIndexOutOfBoundsException. drawSubIndicator and drawLegendValues match the name
	 * case-sensitively.
	 */
	public void setSubLabels(String[] labels)
	{
		this.subLabels[0] = labels[0];
	}

	/**
	 * The names MA, EXPMA and BOLL select overlay lines in draw(). Any other name draws no overlay
	 * lines, and the legend falls back to the MA layout.
	 */
	public void setMainIndicator(String s) {
		mainIndicatorName = s;
	}
	/**
	 * Parses candle bytes into series.data. Page 0 clears the existing candles first; other pages
	 * pass the current list to CandleList.parse unchanged. Null or empty input changes nothing.
	 */
	public synchronized void loadHistory(byte[] bytes, int page)
	{
		if (bytes != null && bytes.length > 0)
			try
			{
				if (page == 0)
					series.data.candles.clear();
				int i = 0;
				// The count is the byte length divided by 28 with integer division. For example,
				// 100 bytes gives 3, and the last 16 bytes are not counted.
				i = bytes.length / 28;
				CandleList.parse(series.data, bytes, 0, i);
				historyCount = series.data.candles.size();
			} catch (Exception ex) {
				Log.v("History data error: %s", ex.getMessage());
				// historyCount is refreshed even when parsing throws, so it matches whatever
				// candles are in the list after the failure.
				historyCount = series.data.candles.size();
			}
	}
	
	/**
	 * Converts the fixed sp and dp sizes to pixels for the current display. layoutRects calls it,
	 * so every draw() refreshes them.
	 */
	private void applySizes()
	{
		initZoom(25);
		this.fontSizeLarge = Dimens.spToPx(11.0F);
		this.fontSizeSmall = Dimens.spToPx(9.0F);
		this.fontSizeTitle = Dimens.spToPx(13.0F);
		this.rightKnobOffset = Dimens.dipToPx(40.0F);
		this.knobBottomOffset = Dimens.dipToPx(35.0F);
		this.knobRadius = Dimens.dipToPx(15.0F);
		this.knobInnerRadius = Dimens.dipToPx(10.0F);
		this.knobCrossSize = Dimens.dipToPx(10.0F);
		this.leftKnobX = Dimens.dipToPx(110.0F);
	}
	
	private void layoutRects()
	{
		applySizes();
		// Each label band is 1.5 times the padded height of one digit. Three bands (main legend,
		// indicator legend, dates) take 3 × height, and the rest is split 2:1 between the price
		// area and the indicator panel.
		float height = measureTextPadded("1",this.fontSizeSmall).height / 2.0F * 3.0F;
		// Example: with bounds 600 px high and height 20, shareHeight is 180. The main legend is
		// 0–20, the price area 20–380, the legend 380–400, the indicator panel 400–580, and the
		// dates run from 580 to the bottom edge minus 1.
		float shareHeight = (this.bounds.height() - 3.0F * height) / 3.0F;
		
		this.mainLegendRect.top = this.bounds.top;
		this.mainLegendRect.left = this.bounds.left;
		// Right edges are pulled in by 1 px so the 1 px border strokes stay inside the bounds.
		// legendRect keeps the full width because it is never outlined.
		this.mainLegendRect.right = (-1.0F + this.bounds.right);
		this.mainLegendRect.bottom = (height + this.mainLegendRect.top);
		
		this.mainRect.left = this.bounds.left;
		this.mainRect.right = (-1.0F + this.bounds.right);
		this.mainRect.top = this.mainLegendRect.bottom;
		this.mainRect.bottom = (this.mainLegendRect.bottom + 2.0F * shareHeight);
		
		this.legendRect.top = this.mainRect.bottom;
		this.legendRect.left = this.bounds.left;
		this.legendRect.right = this.bounds.right;
		this.legendRect.bottom = (height + this.legendRect.top);
		
		this.indicatorRect.top = this.legendRect.bottom;
		this.indicatorRect.left = this.bounds.left;
		this.indicatorRect.right = (-1.0F + this.bounds.right);
		this.indicatorRect.bottom = (shareHeight + this.indicatorRect.top);
		
		this.dateRect.left = this.bounds.left;
		this.dateRect.right = (-1.0F + this.bounds.right);
		this.dateRect.bottom = (-1.0F + this.bounds.bottom);
		this.dateRect.top = this.indicatorRect.bottom;
		// updateWindow later replaces this with a floored value taken from the zoom level.
		this.halfBarGap = (this.barSpacing / 2.0F);
	}
	
	private String getSubIndicatorName()
	{
		return this.subLabels[0];
	}
	
	/**
	 * Chooses the lower panel by name and draws it. indicatorType starts as tiOther, and VOL,
	 * MACD, KDJ and RSI override it. Every other listed case loads its indicator over the visible
	 * window, takes its range and draws each matrix row with drawStrokeLine. VOL draws nothing
	 * here, because draw() and drawCandles paint volume while the type is tiUnknow. A name that
	 * matches no case keeps tiOther and stores a null range.
	 */
	private void drawSubIndicator(int loadedCount)
	{
		String subIndicatorName = getSubIndicatorName();
		
		if (subIndicatorName != null)
		{
			this.indicatorType = IndicatorType.tiOther; 
			PriceRange range = null;
			// Element 6 of mainLabels gets the panel name plus a suffix. The VOL case replaces it
			// with its own text below.
			this.mainLabels[6] = (subIndicatorName + " >>");
			
			switch (subIndicatorName){
				case "VOL":
					indicatorType = IndicatorType.tiUnknow;
					this.mainLabels[6] = "成交量 >>";
					break;
				case "MACD":
					indicatorType=IndicatorType.tiMACD;
					drawMacd();
					break;
				case "KDJ":
					indicatorType=IndicatorType.tiKDJ;
					drawKdj();
					break;
				case "RSI":
					indicatorType=IndicatorType.tiRSI;
					drawRsi();
					break;
				case "ASI":
					// Each generic case returns before touching indicatorResult when the history
					// is shorter than the indicator's longest configured parameter, as
					// hasEnoughData decides.
					if (!hasEnoughData("ASI"))
						return;
					this.asiIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix asiMatrix = this.asiIndicator.getMatrix();
					range = this.asiIndicator.getPriceRange(Integer.MAX_VALUE);
					// ASI and BRAR are scaled from 0 up to the range high. The other generic cases
					// use the range low as the bottom.
					drawStrokeLine(asiMatrix.data[0],range.high,0.0F,-1);
					break;
				case "BIAS":
					if (!hasEnoughData("BIAS"))
						return;
					this.mavIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix biasMatrix = this.mavIndicator.getMatrix();
					range = this.mavIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(biasMatrix.data[0],range.high,range.low,-1);
					drawStrokeLine(biasMatrix.data[1],range.high,range.low,-256);
					drawStrokeLine(biasMatrix.data[2],range.high,range.low,Color.rgb(156, 0, 255));
					break;
				case "BRAR":
					if (!hasEnoughData("BRAR"))
						return;
					this.brarIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix brarMatrix = this.brarIndicator.getMatrix();
					range = this.brarIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(brarMatrix.data[0],range.high,0.0F,-1);
					drawStrokeLine(brarMatrix.data[1],range.high,0.0F,-256);
					break;
				case "CCI":
					if (!hasEnoughData("CCI"))
						return;
					this.cciIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix cciMatrix = this.cciIndicator.getMatrix();
					range = this.cciIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(cciMatrix.data[0],range.high,range.low,-1);
					drawStrokeLine(cciMatrix.data[1],range.high,range.low,-256);
					break;
				case "CR":
					if (!hasEnoughData("CR"))
						return;
					this.crIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix crMatrix = this.crIndicator.getMatrix();
					range = this.crIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(crMatrix.data[0],range.high,range.low,this.lineColors[0]);
					drawStrokeLine(crMatrix.data[1],range.high,range.low,this.lineColors[1]);
					drawStrokeLine(crMatrix.data[2],range.high,range.low,this.lineColors[2]);
					drawStrokeLine(crMatrix.data[3],range.high,range.low,this.lineColors[3]);
					drawStrokeLine(crMatrix.data[4],range.high,range.low,this.lineColors[4]);
					break;
				case "DKX":
					if (!hasEnoughData("DKX"))
						return;
					this.dkxIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix dkxMatrix = this.dkxIndicator.getMatrix();
					range = this.dkxIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(dkxMatrix.data[0],range.high,range.low,this.lineColors[0]);
					drawStrokeLine(dkxMatrix.data[1],range.high,range.low,this.lineColors[1]);
					break;
				case "DMA":
					if (!hasEnoughData("DMA"))
						return;
					this.dmaIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix dmaMatrix = this.dmaIndicator.getMatrix();
					range = this.dmaIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(dmaMatrix.data[0],range.high,range.low,this.lineColors[0]);
					drawStrokeLine(dmaMatrix.data[1],range.high,range.low,this.lineColors[1]);
					break;
				case "EMV":
					if (!hasEnoughData("EMV"))
						return;
					this.emvIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix emvMatrix = this.emvIndicator.getMatrix();
					range = this.emvIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(emvMatrix.data[0],range.high,range.low,this.lineColors[0]);
					drawStrokeLine(emvMatrix.data[1],range.high,range.low,this.lineColors[1]);
					break;
				case "MFI":
					if (!hasEnoughData("MFI"))
						return;
					this.mfiIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix mfiMatrix = this.mfiIndicator.getMatrix();
					range = this.mfiIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(mfiMatrix.data[0],range.high,range.low,this.lineColors[0]);
					drawStrokeLine(mfiMatrix.data[1],range.high,range.low,this.lineColors[1]);
					break;
				case "MTM":
					if (!hasEnoughData("MTM"))
						return;
					this.mtmIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix mtmMatrix = this.mtmIndicator.getMatrix();
					range = this.mtmIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(mtmMatrix.data[0],range.high,range.low,this.lineColors[0]);
					drawStrokeLine(mtmMatrix.data[1],range.high,range.low,this.lineColors[1]);
					break;
				case "OBV":
					if (!hasEnoughData("OBV"))
						return;
					this.obvIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix obvMatrix = this.obvIndicator.getMatrix();
					range = this.obvIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(obvMatrix.data[0],range.high,range.low,this.lineColors[0]);
					break;
				case "PSY":
					if (!hasEnoughData("PSY"))
						return;
					this.psyIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix psyMatrix = this.psyIndicator.getMatrix();
					range = this.psyIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(psyMatrix.data[0],range.high,range.low,this.lineColors[0]);
					break;
				case "ROC":
					if (!hasEnoughData("ROC"))
						return;
					this.rocIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix rocMatrix = this.rocIndicator.getMatrix();
					range = this.rocIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(rocMatrix.data[0],range.high,range.low,this.lineColors[0]);
					drawStrokeLine(rocMatrix.data[1],range.high,range.low,this.lineColors[1]);
					break;
				case "TRIX":
					if (!hasEnoughData("TRIX"))
						return;
					this.trixIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix trixMatrix = this.trixIndicator.getMatrix();
					range = this.trixIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(trixMatrix.data[0],range.high,range.low,this.lineColors[0]);
					drawStrokeLine(trixMatrix.data[1],range.high,range.low,this.lineColors[1]);
					break;
				case "VR":
					if (!hasEnoughData("VR"))
						return;
					this.vrIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix vrMatrix = this.vrIndicator.getMatrix();
					range = this.vrIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(vrMatrix.data[0],range.high,range.low,this.lineColors[0]);
					drawStrokeLine(vrMatrix.data[1],range.high,range.low,this.lineColors[1]);
					break;
				case "WR":
					if (!hasEnoughData("WR"))
						return;
					this.wrIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix wrMatrix = this.wrIndicator.getMatrix();
					range = this.wrIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(wrMatrix.data[0],range.high,range.low,this.lineColors[0]);
					break;
				case "WVAD":
					if (!hasEnoughData("WVAD"))
						return;
					this.wvadIndicator.loadData(this.series.data, this.firstVisibleIndex,this.lastVisibleIndex);
					FloatMatrix wvadMatrix = this.wvadIndicator.getMatrix();
					range = this.wvadIndicator.getPriceRange(Integer.MAX_VALUE);
					drawStrokeLine(wvadMatrix.data[0],range.high,range.low,this.lineColors[0]);
					drawStrokeLine(wvadMatrix.data[1],range.high,range.low,this.lineColors[1]);
					break;
			}
			// Stored for drawGridLabels. That method runs before this one in draw(), so the panel
			// labels use the range from the previous frame.
			this.indicatorResult = range;
		}
	}
	
	/**
	 * The tests are strict inequalities, so a touch on the border line counts as outside.
	 */
	private boolean isInIndicatorRect(float x, float y)
	{
		return (x > this.indicatorRect.left)
				&& (x < this.indicatorRect.right)
				&& (y > this.indicatorRect.top)
				&& (y < this.indicatorRect.bottom);
	}
	
	/**
	 * Maps selectedTime back to a bar: the first candle whose time is at or after selectedTime
	 * becomes selectedIndex, which is then clamped into the visible window. If selectedTime lies
	 * outside the loaded time span, or no candles are loaded, selectedIndex is left unchanged.
	 * Example: times 10, 20 and 30 with selectedTime 25 select index 2.
	 */
	private void adjustSelection()
	{
		int i = series.data.candles.size();
		if (i == 0)
			return;
		long firstTime = series.data.candles.getFirst().time;
		long lastTime = series.data.candles.get(i - 1).time;
		if (selectedTime >= firstTime && selectedTime <= lastTime) {
			for (int j = 0; j < i; ++j) {
				if (this.series.data.candles.get(j).time >= (long) selectedTime) {
					selectedIndex = j;
					break;
				}
			}
			if (selectedIndex < firstVisibleIndex)
				selectedIndex = firstVisibleIndex;
			else if (selectedIndex > lastVisibleIndex)
				selectedIndex = lastVisibleIndex;
		}
	}
	
	/**
	 * Converts an x position to a bar index using the pitch barWidth / 8, then clamps it to the
	 * visible window; y is not used. Example: barWidth 56 gives 7 px per bar, so x = mainRect.left
	 * + 1 + 70 gives firstVisibleIndex + 10.
	 */
	private int indexAt(float x, float y)
	{
		int i = (int) Math.floor(8.0F * (x - this.mainRect.left - 1.0F) / this.barWidth + this.firstVisibleIndex);
		if (i < this.firstVisibleIndex)
			i = this.firstVisibleIndex;
		else if (i > this.lastVisibleIndex)
			i = this.lastVisibleIndex;
		return i;
	}
	
	/**
	 * A knob hit changes the zoom and marks the touch as handled. Any other tap records whether it
	 * fell in the indicator panel and selects the bar under x. drawTooltip recomputes the tooltip
	 * side chosen here.
	 */
	public void handleTap(float x, float y){
		touchHandled = false;
		if (isInLeftKnob(x, y)) {
			// The left knob raises zoomLevel up to ZoomLevels.COUNT - 1, and the right knob lowers
			// it to 0. The new level takes effect at the next draw().
			if (zoomLevel < ZoomLevels.COUNT-1)
				this.zoomLevel += 1;
			touchHandled = true;
		} else if (isInRightKnob(x, y)) {
			if (this.zoomLevel > 0)
				this.zoomLevel -= 1;
			touchHandled = true;
		}
		else
		{
			if (this.isInIndicatorRect(x, y)){
				this.inRange = true;
			}
				
			else
				this.inRange = false;
			int j = indexAt(x, y);
			if (j >= 0) {
				this.selectedIndex = j;
				// anchorIndex becomes the reference for the drags that follow, and selectedTime
				// lets adjustSelection find the same candle again.
				this.anchorIndex = this.selectedIndex;
				if (this.historyCount > 0 && this.historyCount >= this.anchorIndex) {
					this.selectedTime = this.series.data.candles.get(this.anchorIndex).time;
					adjustSelection();
					if (x > this.mainRect.left + (this.mainRect.right - this.mainRect.left) / 2.0F) {
						this.tooltipX = (this.mainRect.left);
						this.tooltipY = this.mainRect.top;
					}
					else {
						this.tooltipX = (this.mainRect.right-this.tooltipWidth);
						this.tooltipY = this.mainRect.top;
					}
				}
			}
		}
	}
	
	@Override
	public void onTouchCancel(float x, float y) {
	}
	/**主区域拖动 */
	private void scrollByDrag(float x, float y) {
		// Pans the window by the number of bars between the finger and anchorIndex. Touches within
		// halfBarGap of either edge are ignored. Moving right of the anchor lowers scrollOffset,
		// toward older bars; moving left raises it.
		int offsetX = (int) x;
		if ((offsetX < this.mainRect.left + this.halfBarGap) || (offsetX > this.mainRect.right - this.halfBarGap)) {
			return;
		}
		
		// Uses the same x-to-index mapping as indexAt, but truncates instead of flooring and does
		// not clamp to the window.
		int horizontalIndex = (int) ((offsetX - this.mainRect.left - 1.0F) * 8.0F / this.barWidth + this.firstVisibleIndex);
		int dragOffset = horizontalIndex - this.anchorIndex;

		if (dragOffset != 0) {
			int scrollStartLimit = totalBars - this.visibleBarCount;		// drag from left to right direction scroll limit
			int scrollEndLimit = totalBars - 1;
			// Example: scrollOffset -10, anchor 50, and the finger now over bar 53. dragOffset is
			// 3 and the new offset is -13, which moves the window three bars toward older data.
			int currentScrollOffset = (int) Math.floor(this.scrollOffset - dragOffset);
			if (dragOffset > 0) {
				// drag from left to right direction
				if (scrollStartLimit + currentScrollOffset < 0)
					return;

				this.scrollOffset = currentScrollOffset;
			} else if (dragOffset < 0) {
				// drag from right to left direction
				if (scrollEndLimit + currentScrollOffset > totalBars - 1)
					return;

				this.scrollOffset = currentScrollOffset;
			}

			// selectedIndex is offset from anchorIndex by the change in firstVisibleIndex.
			// adjustSelection then derives it again from selectedTime when that time lies within
			// the data, and clamps it to the window.
			int lastScrollStart = this.firstVisibleIndex;
			// updateWindow receives the bounds of the newest window, and scrollOffset supplies the
			// shift.
			updateWindow(scrollStartLimit, scrollEndLimit);
			this.selectedIndex = (lastScrollStart - this.firstVisibleIndex + this.anchorIndex);
			adjustSelection();
		}
	}
	
	/**
	 * A drag inside the indicator panel moves the selection the same way a tap does. A drag in the
	 * price area pans, unless the touch started on a knob (touchHandled). Points in neither area
	 * are ignored.
	 */
	public void onDrag(float x, float y) {
		if ((x > indicatorRect.left) && (x < indicatorRect.right) && (y > indicatorRect.top) && (y < indicatorRect.bottom)) {
			handleTap(x, y);
		} else if ((x > this.mainRect.left) && (x < this.mainRect.right) && (y > this.mainRect.top) && (y < this.mainRect.bottom)) {
			if (!this.touchHandled)
				scrollByDrag(x, y);
		}
	}
	
	/**
	 * Clamps x to the price area's horizontal span so the crosshair stays inside it; y is stored
	 * as given. An x inside the span is truncated to a whole pixel, while a clamped x takes the
	 * rect's edge exactly.
	 */
	public synchronized void setTouchPoint(float x, float y)
	{
		if(x<mainRect.left)
			touchX =mainRect.left;
		else if(x>mainRect.right)
			touchX = mainRect.right;
		else
			touchX = (int)x;
		touchY = y;
	}
	
	/**
	 * Draws a semi-transparent box of ten label/value rows for the bar at index, clamped to the
	 * visible window. The box goes to the left edge when touchX is beyond mainRect.left +
	 * mainRect.centerX(), and to the right edge otherwise.
	 */
	private void drawTooltip(int index)
	{
		if (index < this.firstVisibleIndex)
			index = this.firstVisibleIndex;
		if (index > this.lastVisibleIndex)
			index = this.lastVisibleIndex;
		float dipToPx = Dimens.dipToPx(5.0F);
		TextMetrics digitMetrics = measureTextPadded("1", this.fontSizeLarge);
		// The box is 13 digit widths wide plus two 5 dp margins. It is ten rows of (5 dp + digit
		// height) tall, plus the margins.
		this.tooltipWidth = (2.0F * dipToPx + 13 * digitMetrics.width);
		this.tooltipHeight = (2.0F + 10 * (dipToPx + digitMetrics.height) + dipToPx);
		
		if(this.touchX>this.mainRect.left+this.mainRect.centerX())
		{
			this.tooltipX = (this.mainRect.left +1);
			this.tooltipY = this.mainRect.top;
		}
		else
		{
			this.tooltipX = (this.mainRect.right - this.tooltipWidth - 1);
			this.tooltipY = this.mainRect.top;
		}
		
		float boxLeft = this.tooltipX;
		float boxRight = -1.0F + (boxLeft + this.tooltipWidth);
		float boxTop = this.tooltipY;
		float boxBottom = boxTop + this.tooltipHeight;
		Paint box = new Paint();
		
		box.setStyle(Paint.Style.FILL);
		box.setColor(Color.BLACK);
		box.setAlpha(200);
		canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, box);
		box.setStyle(Paint.Style.STROKE);
		box.setStrokeWidth(1.0F);
		box.setColor(Color.RED);
		canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, box);
		box.setStrokeWidth(0.0F);
		box.setAntiAlias(true);
		box.setTextSize(fontSizeLarge);
		float space = boxLeft + dipToPx;
		float currentY = boxTop + dipToPx;
		float increment = dipToPx + digitMetrics.height;
		
		Paint textPaint = new Paint();
		textPaint.setTextSize(this.fontSizeLarge);
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		String[] label = new String[] { "\u65e5\u671f", "\u5f00\u76d8", "\u6700\u9ad8",
				"\u6700\u4f4e", "\u6536\u76d8", "\u603b\u989d",
				"\u603b\u91cf", "\u6da8\u5e45(%)",
				"\u6da8\u8dcc", "\u6362\u624b\u7387(%)" };
		CanvasDraw.drawAlignedText(this.canvas, textPaint, label[0],
				(int) space, (int) currentY,
						(int) CanvasDraw.FLAG_ALIGN_LEFT);
		currentY += increment;
		CanvasDraw.drawAlignedText(this.canvas, textPaint, label[1],
				(int) space, (int) currentY,
						(int) CanvasDraw.FLAG_ALIGN_LEFT);
		currentY += increment;
		CanvasDraw.drawAlignedText(this.canvas, textPaint, label[2],
				(int) space, (int) currentY,
						(int) CanvasDraw.FLAG_ALIGN_LEFT);
		currentY += increment;
		CanvasDraw.drawAlignedText(this.canvas, textPaint, label[3],
				(int) space, (int) currentY,
						(int) CanvasDraw.FLAG_ALIGN_LEFT);
		currentY += increment;
		CanvasDraw.drawAlignedText(this.canvas, textPaint, label[4],
				(int) space, (int) currentY,
						(int) CanvasDraw.FLAG_ALIGN_LEFT);
		currentY += increment;
		CanvasDraw.drawAlignedText(this.canvas, textPaint, label[5],
				(int) space, (int) currentY,
						(int) CanvasDraw.FLAG_ALIGN_LEFT);
		currentY += increment;
		CanvasDraw.drawAlignedText(this.canvas, textPaint, label[6],
				(int) space, (int) currentY,
						(int) CanvasDraw.FLAG_ALIGN_LEFT);
		currentY += (increment - (float) 6.0);
		CanvasDraw.drawAlignedText(this.canvas, textPaint, label[7],
				(int) space, (int) currentY,
						(int) CanvasDraw.FLAG_ALIGN_LEFT);
		currentY += (2.0F + increment);
		CanvasDraw.drawAlignedText(this.canvas, textPaint, label[8],
				(int) space, (int) currentY,
						(int) CanvasDraw.FLAG_ALIGN_LEFT);
		currentY += (increment - (float) 6.0);
		CanvasDraw.drawAlignedText(this.canvas, textPaint, label[9],
				(int) space, (int) currentY,
						(int) CanvasDraw.FLAG_ALIGN_LEFT);

		// Values are right-aligned at the box's inner right edge and start a quarter digit height
		// lower than the labels.
		float valueY = boxTop + dipToPx+(float) (digitMetrics.height/4);
		float rowHeight = dipToPx + digitMetrics.height;

		float valueRight = boxRight - dipToPx;
		// time % 100000000 keeps the last eight decimal digits of the time value.
		CanvasDraw.drawAlignedText(canvas, textPaint, Integer.toString(this.series.data.candles.get(index).time % 100000000), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		valueY += rowHeight;
		
		int skipPrevClose = 0;
		// This colour, from close against open, is always replaced below, either by the index 0
		// branch or by the comparison with the previous close.
		if (this.series.data.candles.get(index).close - this.series.data.candles.get(index).open >= 0.0F)
			textPaint.setColor(-65536);
		else
			textPaint.setColor(-16711936);
		
		// For the first candle there is no previous close, so skipPrevClose only marks that the
		// previous-close comparisons below must be skipped. The colour comes from open versus
		// close.
		if (index == 0) {
			if (this.series.data.candles.get(index).open < this.series.data.candles.get(index).close) {
				textPaint.setColor(Color.RED);
				skipPrevClose = 1;
			} else {
				textPaint.setColor(Color.GREEN);
				skipPrevClose = 1;
			}
		}
		if (skipPrevClose == 0) {
			if (this.series.data.candles.get(index).open >= this.series.data.candles.get(index - 1).close)
				textPaint.setColor(Color.RED);
			else
				textPaint.setColor(Color.GREEN);
		}
		// Symbols that MarketConfigCache reports as B shares show prices with three decimals; all
		// others use two.
		String pointFormat = "%.2f";
		if (MarketConfigCache.getInstance().isCurrentBShare())
			pointFormat = "%.3f";
		CanvasDraw.drawAlignedText(this.canvas, textPaint, String.format(pointFormat, Float.valueOf(this.series.data.candles.get(index).open)), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		valueY += rowHeight;
		if (skipPrevClose == 0) {
			if (this.series.data.candles.get(index).high >= this.series.data.candles.get(index - 1).close)
				textPaint.setColor(Color.RED);
			else {
				textPaint.setColor(Color.GREEN);
			}
		}
		CanvasDraw.drawAlignedText(this.canvas, textPaint, String.format(pointFormat, Float.valueOf(this.series.data.candles.get(index).high)), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		valueY += rowHeight;
		if (skipPrevClose == 0) {
			if (this.series.data.candles.get(index).low >= this.series.data.candles.get(index - 1).close)
				textPaint.setColor(Color.RED);
			else {
				textPaint.setColor(Color.GREEN);
			}
		}
		CanvasDraw.drawAlignedText(this.canvas, textPaint, String.format(pointFormat, Float.valueOf(this.series.data.candles.get(index).low)), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		valueY += rowHeight;
		if (skipPrevClose == 0) {
			if (this.series.data.candles.get(index).close >= this.series.data.candles.get(index - 1).close)
				textPaint.setColor(Color.RED);
			else {
				textPaint.setColor(Color.GREEN);
			}
		}
		CanvasDraw.drawAlignedText(this.canvas, textPaint, String.format(pointFormat, Float.valueOf(this.series.data.candles.get(index).close)), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		valueY += rowHeight;
		textPaint.setColor(Color.YELLOW);
		// Amount and volume are divided by 1e8 and 1e6 before they are formatted to two decimals,
		// and both are drawn in yellow.
		CanvasDraw.drawAlignedText(this.canvas, textPaint, String.format("%.2f", Float.valueOf(this.series.data.candles.get(index).amount / 100000000.0F)), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		valueY += rowHeight;
		CanvasDraw.drawAlignedText(this.canvas, textPaint, String.format("%.2f", Float.valueOf(this.series.data.candles.get(index).volume / 1000000.0F)), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		valueY += rowHeight;
		// change is close minus the previous close, or close minus open for the first candle.
		// changePercent divides by that base, and a zero base gives 0. Example: a previous close
		// of 10.00 and a close of 10.50 give 0.50 and 5.00. The sign of changePercent colours the
		// next two rows red (≥ 0) or green.
		float change;
		if (index == 0)
			change = this.series.data.candles.get(index).close - this.series.data.candles.get(index).open;
		else {
			change = this.series.data.candles.get(index).close - this.series.data.candles.get(index - 1).close;
		}
		float changePercent;
		if (index == 0) {
			if (this.series.data.candles.get(index).open != 0.0F)
				changePercent = change / this.series.data.candles.get(index).open * 100.0F;
			else
				changePercent = 0.0F;
		} else if (this.series.data.candles.get(index - 1).close != 0.0F) {
			changePercent = change / this.series.data.candles.get(index - 1).close * 100.0F;
		} else
			changePercent = 0.0F;
		if (changePercent >= 0.0F)
			textPaint.setColor(Color.RED);
		else
			textPaint.setColor(Color.GREEN);
		CanvasDraw.drawAlignedText(this.canvas, textPaint, String.format("%.2f", Float.valueOf(changePercent)), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		valueY += rowHeight;
		float shownChange;
		if (index == 0)
			shownChange = this.series.data.candles.get(index).close - this.series.data.candles.get(index).open;
		else {
			shownChange = this.series.data.candles.get(index).close - this.series.data.candles.get(index - 1).close;
		}
		CanvasDraw.drawAlignedText(this.canvas, textPaint, String.format("%.2f", Float.valueOf(shownChange)), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		textPaint.setColor(Color.YELLOW);
		valueY += rowHeight;
		try {
			// With capital 0, the row moves up 20 px and shows a placeholder. Otherwise the value
			// is volume / capital, formatted to two decimals.
			if (this.capital == 0.0F) {
				valueY -= 20.0F;
				CanvasDraw.drawAlignedText(this.canvas, textPaint, "---", (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			} else {
				float turnover = this.series.data.candles.get(index).volume / (this.capital);
				CanvasDraw.drawAlignedText(this.canvas, textPaint, String.format("%.2f", Float.valueOf(turnover)), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			}
		} catch (Exception e) {
			e.printStackTrace();
			valueY += rowHeight;
			CanvasDraw.drawAlignedText(this.canvas, textPaint, String.format("%.2f", Integer.valueOf(0)), (int) valueRight, (int) valueY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		}
	}
	
	/**
	 * Writes the selected bar's values for the active sub-indicator into legendRect. Each branch
	 * builds matching label and colour arrays. An unknown name, or an exception while formatting
	 * (for example an index past an indicator's array), leaves both arrays at length zero, so
	 * nothing is drawn. MACD, KDJ and RSI values come from their calculators as this frame's
	 * drawSubIndicator last set them.
	 */
	private void drawLegendValues(int index)
	{
		int i = index;
		if (i < this.firstVisibleIndex)
			i = this.firstVisibleIndex;
		if (i > this.lastVisibleIndex)
			i = this.lastVisibleIndex;
		
		int[] colors = new int[0];
		String[] labels = new String[0];
		try
		{
			if (getSubIndicatorName().equals("VOL")) {
				// -1, -256 and -65281 are the ARGB ints of Color.WHITE, Color.YELLOW and
				// Color.MAGENTA, the same colours drawMaLines uses for the volume averages.
				labels = new String[] { String.format("%s:%d", "M5", Integer.valueOf((int) this.volumeMaIndicator.getMa(5)[i])), String.format("%s:%d", "M10", Integer.valueOf((int) this.volumeMaIndicator.getMa(10)[i])), String.format("%s:%d", "M30", Integer.valueOf((int) this.volumeMaIndicator.getMa(30)[i])) };
				colors = new int[3];
				colors[0] = -1;
				colors[1] = -256;
				colors[2] = -65281;
			} else if (getSubIndicatorName().equals("MACD")) {
				labels = new String[] { String.format("%s:%.2f", "DIF", Float.valueOf(this.macdIndicator.getValues()[0][i])), String.format("%s:%.2f", "DEA", Float.valueOf(this.macdIndicator.getValues()[1][i])), String.format("%s:%.2f", "MACD", Float.valueOf(this.macdIndicator.getValues()[2][i])) };
				colors = new int[3];
				colors[0] = -1;
				colors[1] = -256;
				colors[2] = -65281;
			} else if (getSubIndicatorName().equals("KDJ")) {
				labels = new String[] { String.format("%s:%.2f", "K", Float.valueOf(this.kdjIndicator.getValues()[0][i])), String.format("%s:%.2f", "D", Float.valueOf(this.kdjIndicator.getValues()[1][i])), String.format("%s:%.2f", "J", Float.valueOf(this.kdjIndicator.getValues()[2][i])) };
				colors = new int[] { -1, -256, Color.rgb(156, 0, 255) };
			} else if (getSubIndicatorName().equals("RSI")) {
				labels = new String[] { String.format("%s:%.2f", "RSI1", Float.valueOf(this.rsiIndicator.getValues()[0][i])), String.format("%s:%.2f", "RSI2", Float.valueOf(this.rsiIndicator.getValues()[1][i])), String.format("%s:%.2f", "MARSI", Float.valueOf(this.rsiIndicator.getValues()[2][i])) };
				colors = new int[] { -1, -256, Color.rgb(156, 0, 255) };
			}
			else if (getSubIndicatorName().equals("WR")) {
				labels = new String[] { String.format("%s:%.2f", "W&R", Float.valueOf(this.wrIndicator.getMatrix().data[0][i])) };
				colors = new int[]{-1};
			}
			else if (getSubIndicatorName().equals("ROC"))
			{
				labels = new String[] { String.format("%s:%.2f", "ROC", Float.valueOf(this.rocIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "ROCMA", Float.valueOf(this.rocIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				colors[0] = -1;
				// -16711681 is the ARGB int of Color.CYAN.
				colors[1] = -16711681;
			}
			else if (getSubIndicatorName().equals("BIAS")) {
				labels = new String[] { String.format("%s:%.2f", "BIAS", Float.valueOf(this.mavIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "BIAS", Float.valueOf(this.mavIndicator.getMatrix().data[1][i])), String.format("%s:%.2f", "BIAS", Float.valueOf(this.mavIndicator.getMatrix().data[2][i])) };
				colors = new int[] { -1, -256, Color.rgb(156, 0, 255) };
			} else if (getSubIndicatorName().equals("CCI")) {
				labels = new String[] { String.format("%s:%.2f", "CCI", Float.valueOf(this.cciIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "MACCI", Float.valueOf(this.cciIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				colors[0] = -1;
				colors[1] = -256;
			} else if (getSubIndicatorName().equals("OBV")) {
				labels = new String[] { String.format("%s:%.2f", "OBV", Float.valueOf(this.obvIndicator.getMatrix().data[0][i])) };
				colors = new int[] { -1 };
			}
			else if (getSubIndicatorName().equals("DMA")) {
				labels = new String[] { String.format("%s:%.2f", "DMA", Float.valueOf(this.dmaIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "AMA", Float.valueOf(this.dmaIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				colors[0] = -1;
				colors[1] = -16711681;
			} else if (getSubIndicatorName().equals("TRIX")) {
				labels = new String[] { String.format("%s:%.2f", "TRIX", Float.valueOf(this.trixIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "TMA", Float.valueOf(this.trixIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				colors[0] = -1;
				colors[1] = -16711681;
			} else if (getSubIndicatorName().equals("BRAR")) {
				labels = new String[] { String.format("%s:%.2f", "BR", Float.valueOf(this.brarIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "AR", Float.valueOf(this.brarIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				colors[0] = -1;
				colors[1] = -256;
			} else if (getSubIndicatorName().equals("VR")) {
				labels = new String[] { String.format("%s:%.2f", "VR", Float.valueOf(this.vrIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "VRMA", Float.valueOf(this.vrIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				colors[0] = -1;
				colors[1] = -16711681;
			} else if (getSubIndicatorName().equals("PSY")) {  
				labels = new String[] { String.format("%s:%.2f", "PSY", Float.valueOf(this.psyIndicator.getMatrix().data[0][i])) };
				colors = new int[] { -1 };
			} else if (getSubIndicatorName().equals("MTM")) {
				labels = new String[] { String.format("%s:%.2f", "MTM", Float.valueOf(this.mtmIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "MAMTM", Float.valueOf(this.mtmIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				colors[0] = -1;
				colors[1] = -16711681;
			} else if (getSubIndicatorName().equals("CR")) {
				labels = new String[] { String.format("%s:%.2f", "CR", Float.valueOf(this.crIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "A", Float.valueOf(this.crIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				// -65536 and -16711936 are Color.RED and Color.GREEN. Only the first two of the
				// five CR rows are listed.
				colors[0] = -65536;
				colors[1] = -16711936;
			} else if (getSubIndicatorName().equals("DKX")) {
				labels = new String[] { "" };
				colors = new int[]{-1};
			} else if (getSubIndicatorName().equals("EMV")) {
				labels = new String[] { String.format("%s:%.2f", "EMV", Float.valueOf(this.emvIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "EMVMA", Float.valueOf(this.emvIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				colors[0] = -1;
				colors[1] = -16711681;
			} else if (getSubIndicatorName().equals("ASI")) {
				labels = new String[] { String.format("%s:%.2f", "ASI", Float.valueOf(this.asiIndicator.getMatrix().data[0][i])) };
				colors = new int[] { -1 };
			} else if (getSubIndicatorName().equals("MFI")) {
				labels = new String[] { String.format("%s:%.2f", "MFI", Float.valueOf(this.mfiIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "MAMFI", Float.valueOf(this.mfiIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				colors[0] = -1;
				colors[1] = -16711681;
			} else if (getSubIndicatorName().equals("WVAD")) {
				labels = new String[] { String.format("%s:%.2f", "WVAD", Float.valueOf(this.wvadIndicator.getMatrix().data[0][i])), String.format("%s:%.2f", "MAWVAD", Float.valueOf(this.wvadIndicator.getMatrix().data[1][i])) };
				colors = new int[2];
				colors[0] = -1;
				colors[1] = -16711681;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Guards the parallel indexing of labels and colors in the loop below.
		if (labels.length != colors.length) return;
		
		Paint paint = new Paint();
		paint.setTextSize(this.fontSizeSmall);
		paint.setAntiAlias(true);
		float left = this.legendRect.left;
		TextMetrics letterMetrics = measureTextPadded("M", this.fontSizeSmall);
		float baselineY = this.legendRect.bottom - (this.legendRect.height() - letterMetrics.height) / 2.0F - this.fontSizeSmall / 4;
		// Items start 400 px in from the legend's left edge. Each item is spaced from the next by
		// its padded width plus 30 px.
		float textX = left + 400.0F;
		int itemGap = 30;
		for (int j = 0; j < labels.length; ++j) {
			String text = labels[j];
			TextMetrics itemMetrics = measureTextPadded(text, this.fontSizeSmall);
			paint.setColor(colors[j]);
			this.canvas.drawText(text, textX, baselineY, paint);
			textX += itemMetrics.width + itemGap;
		}
	}
	
	/**
	 * Draws three horizontal grid lines at quarter heights of the price area and a dotted midline
	 * in the indicator panel, then the price labels and the panel labels. Price labels step down
	 * from highPrice by a quarter of (highPrice - lowPrice); for example, 20 and 10 give 17.50,
	 * 15.00 and 12.50. The panel labels depend on indicatorType as the previous frame left it,
	 * because this runs before drawSubIndicator.
	 */
	private void drawGridLabels()
	{
		int k;
		Paint box = new Paint();
		box.setColor(this.gridColor);
		box.setStyle(Paint.Style.STROKE);
		box.setStrokeWidth(1.0F);
	    float gridHeight=this.mainRect.height()/4;
	    float hozStartX=this.mainRect.left;
	    float hozStopX=this.mainRect.right;
	    float hozStartY=this.mainRect.top;
	    float verSpacing = (this.highPrice-this.lowPrice)/4;
	    int[] dashHozMulti = new int[]{1,2,3};
	    for (int i : dashHozMulti)
	    {
	    	float tmpPosy= hozStartY+i*gridHeight;
	    	CanvasDraw.drawLineSegment(this.canvas, box, (int) hozStartX, (int) tmpPosy, (int) hozStopX, (int) tmpPosy);
	    }
	    CanvasDraw.drawDottedLine(this.canvas, box, this.indicatorRect.left, this.indicatorRect.centerY(), this.indicatorRect.right, this.indicatorRect.centerY());
	    
	    Paint label = new Paint();
	    label.setTextSize(this.fontSizeSmall);
	    label.setColor(this.labelColor);
	    label.setAntiAlias(true);
	    float hLabelX = this.mainRect.left+1;
	    for (int i : dashHozMulti)
	    {
	    	float tmpPosY=hozStartY+i*gridHeight;
	    	float tmpPriceY=this.highPrice -(i*verSpacing);	 	    	
	    	CanvasDraw.drawAlignedText(this.canvas, label, String.format("%.2f", Float.valueOf(tmpPriceY)), (int)hLabelX, (int)(tmpPosY-3), (int)CanvasDraw.FLAG_ALIGN_LEFT);
	    }
	    CanvasDraw.drawAlignedText(this.canvas, label, String.format("%.2f", Float.valueOf(this.highPrice)), (int)hLabelX, (int)(this.mainRect.top + 5.0F), (int)CanvasDraw.FLAG_ALIGN_LEFT);
	    TextMetrics labelMetrics = measureTextPadded("\u8d62",this.fontSizeSmall);
	    // The low label sits one text height above the bottom edge of the price area.
	    CanvasDraw.drawAlignedText(this.canvas, label, String.format("%.2f", Float.valueOf(this.lowPrice)), (int)hLabelX, (int)(this.mainRect.bottom-labelMetrics.height), (int)CanvasDraw.FLAG_ALIGN_LEFT);
	    float halfHeight = this.indicatorRect.height()/2;
	    
	    float labelPriceY;
	    
	    int indMulti[]=new int[]{1};
	    // For the volume panel, one label at the midline shows maxVolume / 2 and one at the top
	    // shows maxVolume. Both are divided by 1e6 and carry a fixed suffix.
	    if (this.indicatorType == IndicatorType.tiUnknow)
	    {
	    	labelPriceY = this.indicatorRect.top;
	    	k = indMulti.length;
	    	float vertSpacing = this.maxVolume / 2.0F;
	    	for (int i = 1; i <= k; ++i)
	    	{
	    		String tmpString = String.format("%.1f\u4e07", Float.valueOf((maxVolume - i * vertSpacing) / 1000000.0F));
	    		labelPriceY = this.indicatorRect.top + i * halfHeight;
	    		CanvasDraw.drawAlignedText(this.canvas, label, tmpString, (int)hLabelX, (int)(labelPriceY - 3.0F), (int)CanvasDraw.FLAG_ALIGN_LEFT);
	    	}
	    	CanvasDraw.drawAlignedText(this.canvas, label, String.format("%.1f\u4e07", Float.valueOf(this.maxVolume / 1000000.0F)), (int)hLabelX, (int)(this.indicatorRect.top + 5.0F), (int)CanvasDraw.FLAG_ALIGN_LEFT);
	    }
	    else if(this.indicatorType == IndicatorType.tiMACD)
	    {
	    	// The MACD labels show ±1.1 × max, which matches the symmetric scale that drawMacd
	    	// passes to drawCurve.
	    	CanvasDraw.drawAlignedText(this.canvas,label,String.format("%.2f",Float.valueOf(this.macdIndicator.getMax()* 1.1F)),(int)hLabelX,(int)(this.indicatorRect.top + 3.0F), (int)CanvasDraw.FLAG_ALIGN_LEFT);
			CanvasDraw.drawAlignedText(this.canvas,label,String.format("%.2f",Float.valueOf(this.macdIndicator.getMax() * -1.1F)),(int)hLabelX,(int)(this.indicatorRect.bottom -labelMetrics.height),(int)CanvasDraw.FLAG_ALIGN_LEFT);
	    }
	    else if(this.indicatorType == IndicatorType.tiKDJ)
	    {
	    	// KDJ and RSI show 1.1 × max at the top and half of it at the midline, which matches
	    	// the 0-based scale used by drawStrokeLine.
	    	CanvasDraw.drawAlignedText(this.canvas,label,String.format("%.2f",Float.valueOf(this.kdjIndicator.getMaxValue() * 1.1F)),(int)hLabelX,(int)(this.indicatorRect.top + 3.0F), (int)CanvasDraw.FLAG_ALIGN_LEFT);
			CanvasDraw.drawAlignedText(this.canvas,label,String.format("%.2f",Float.valueOf(this.kdjIndicator.getMaxValue() * 1.1F / 2.0F)),(int)hLabelX,(int)(this.indicatorRect.top + halfHeight),(int)CanvasDraw.FLAG_ALIGN_LEFT);
	    }
	    else if(this.indicatorType == IndicatorType.tiRSI)
	    {
	    	CanvasDraw.drawAlignedText(this.canvas,label,String.format("%.2f",Float.valueOf(this.rsiIndicator.getMax() * 1.1F)),(int)hLabelX,(int)(this.indicatorRect.top + 3.0F), (int)CanvasDraw.FLAG_ALIGN_LEFT);
			CanvasDraw.drawAlignedText(this.canvas,label,String.format("%.2f",Float.valueOf(this.rsiIndicator.getMax() * 1.1F / 2.0F)),(int)hLabelX,(int)(this.indicatorRect.top + halfHeight),(int)CanvasDraw.FLAG_ALIGN_LEFT);
	    }
	    else if(this.indicatorType == IndicatorType.tiOther && this.indicatorResult != null)
	    {
	    	CanvasDraw.drawAlignedText(this.canvas,label,String.format("%.2f",Float.valueOf(this.indicatorResult.high*1.1F)),(int)hLabelX,(int)(this.indicatorRect.top + 3.0F), (int)CanvasDraw.FLAG_ALIGN_LEFT);
	    	CanvasDraw.drawAlignedText(this.canvas,label,String.format("%.2f",Float.valueOf(this.indicatorResult.low)),(int)hLabelX,(int)(this.indicatorRect.bottom-labelMetrics.height),(int)CanvasDraw.FLAG_ALIGN_LEFT);
	    }
	}

	/**
	 * Writes the main-area legend for the selected bar. EXPMA and BOLL have their own layouts, and
	 * any other name falls back to the MA legend.
	 */
	private void drawMainIndicator(){
		if (this.selectedIndex >= 0) {
			
			if(mainIndicatorName.equals("EXPMA"))
			{
				drawExpma();
			}
			else if(mainIndicatorName.equals("BOLL"))
			{
				drawBoll();
			}
			else
			{
				drawMaLabels();
			}
		}
	}
	
	/**
	 * Returns without drawing when either EXPMA row is missing. Each loop pass stores the same
	 * pair of values, so reading slot 0 of one array and slot 1 of the other gives the values at
	 * selectedIndex, or 0 when the selection lies outside the row. The matrix is the one loaded by
	 * drawExpmaLines earlier in the same frame.
	 */
	private void drawExpma()
	{
		Paint p=new Paint();
        p.setTextSize(fontSizeSmall);
        p.setAntiAlias(true);
        
        FloatMatrix matrix=expmaIndicator.getMatrix();
        if(matrix==null || matrix.data==null || matrix.data[0]==null || matrix.data[1]==null)
        	return;    
		
		int indicatorCount = 3;
        float[] expma1Values = new float[indicatorCount];
        float[] expma2Values = new float[indicatorCount];
        for (int i = 0; i < indicatorCount; i++)
        {
        	if(expmaIndicator.getMatrix().data[0]!=null)
        	{
        		float[]  expma1Data=expmaIndicator.getMatrix().data[0];
        		if(expma1Data!=null && selectedIndex>=0 && selectedIndex < expma1Data.length)
        		{
        			expma1Values[i] = expma1Data[selectedIndex];
        			expma2Values[i] = expmaIndicator.getMatrix().data[1][selectedIndex];
        		}
        		else
        		{
        			expma1Values[i] = 0;
        			expma2Values[i] = 0;
        		}
        	}
		}
		int color = Color.WHITE;
		p.setColor(color);

		float baseX = mainRect.left;
		String txt = "";
			txt = String.format("%s:%.2f", "EXPMA1", expma1Values[0]);
		TextMetrics txtMetrics = measureTextPadded(txt, fontSizeSmall);
		float txtOffsetY = (mainLegendRect.height() - txtMetrics.height) / 2.0F;
		float posY = mainLegendRect.bottom - txtOffsetY - fontSizeSmall / 4;
		float posX = baseX + Dimens.dipToPx(25.0F);
		this.canvas.drawText(txt, posX, posY, p);
		posX += txtMetrics.width + Dimens.dipToPx(15.0F);

		txt = String.format("%s:%.2f", "EXPMA2", expma2Values[1]);
		color = Color.YELLOW;
		p.setColor(color);
		this.canvas.drawText(txt, posX, posY, p);
	}

	/**
	 * Shows the three BOLL rows at the selected bar, and returns when the selection lies outside
	 * row 0. The UP and DOWN labels both advance by the MB label's measured width plus 15 dp.
	 */
	private void drawBoll()
	{
		Paint p=new Paint();
        p.setTextSize(fontSizeSmall);
        p.setAntiAlias(true);
		
		int indicatorCount = 3;
        float[] bollValues = new float[indicatorCount];
        int selIndex = selectedIndex;
		if (selectedIndex >= 0 && selectedIndex < bollIndicator.getMatrix().data[0].length)
			selIndex = selectedIndex;
		else return;
        for (int i = 0; i < indicatorCount; i++)
        {
        	bollValues[i] = this.bollIndicator.getMatrix().data[i][selIndex];
		}
		int color = Color.WHITE;
		p.setColor(color);

		float baseX = mainRect.left;
		String txt = "";
		txt = String.format("%s:%.2f", "MB", bollValues[0]);
		TextMetrics txtMetrics = measureTextPadded(txt, fontSizeSmall);
		float txtOffsetY = (mainLegendRect.height() - txtMetrics.height) / 2.0F;
		float posY = mainLegendRect.bottom - txtOffsetY - fontSizeSmall / 4;
		float posX = baseX + Dimens.dipToPx(25.0F);
		this.canvas.drawText(txt, posX, posY, p);
		posX += txtMetrics.width + Dimens.dipToPx(15.0F);

		txt = String.format("%s:%.2f", "UP", bollValues[1]);
		color = Color.YELLOW;
		p.setColor(color);
		this.canvas.drawText(txt, posX, posY, p);
		posX += txtMetrics.width + Dimens.dipToPx(15.0F);

		txt = String.format("%s:%.2f", "DOWN", bollValues[2]);
		color = Color.CYAN;
		p.setColor(color);
		this.canvas.drawText(txt, posX, posY, p);
	}
	
	/**
	 * Reads the periods from maIndicator and prints each average at selectedIndex, skipping
	 * periods that are not positive. A missing array or an out-of-range selection shows 0. Each
	 * label advances x by its own measured width plus 30 px. The colours follow the same order as
	 * drawMaIndicatorLines.
	 */
	private void drawMaLabels(){
		Paint p = new Paint();
		p.setTextSize(fontSizeSmall);
		p.setAntiAlias(true);

		// The loop indexes five entries of the period array, so getPeriods must return at least
		// five.
		int[] indicatorCount = maIndicator.getPeriods();
		float[] maValues = new float[5];
		for (int i = 0; i < 5; i++) {
			float[] tempArray = maIndicator.getMa(indicatorCount[i]);
			if (tempArray != null)
			{
				if (selectedIndex >= 0 && selectedIndex < tempArray.length)
					maValues[i] = tempArray[selectedIndex];
				else
					maValues[i] = 0;
			}
			else
				maValues[i] = 0;
		}
		int color = Color.WHITE;
		p.setColor(color);

		float baseX = mainLegendRect.left;
		String txt = "";
		TextMetrics txtMetrics = measureTextPadded("M", fontSizeSmall);
		float txtOffsetY = (mainLegendRect.height() - txtMetrics.height) / 2.0F;
		float posY = mainLegendRect.bottom - txtOffsetY - fontSizeSmall / 4;
		float posX = baseX + 4.0F;

		if (indicatorCount[0] > 0) {
			txt = String.format("%s:%.2f", "M" + indicatorCount[0], maValues[0]);
			txtMetrics = measureTextPadded(txt, fontSizeSmall);
			canvas.drawText(txt, posX, posY, p);
			posX += txtMetrics.width + 30;
		}
		if (indicatorCount[1] > 0) {
			txt = String.format("%s:%.2f", "M" + indicatorCount[1], maValues[1]);
			txtMetrics = measureTextPadded(txt, fontSizeSmall);
			color = Color.YELLOW;
			p.setColor(color);
			canvas.drawText(txt, posX, posY, p);
			posX += txtMetrics.width + 30;
		}
		if (indicatorCount[2] > 0) {
			txt = String.format("%s:%.2f", "M" + indicatorCount[2], maValues[2]);
			txtMetrics = measureTextPadded(txt, fontSizeSmall);
			color = Color.MAGENTA;
			p.setColor(color);
			canvas.drawText(txt, posX, posY, p);
			posX += txtMetrics.width + 30;
		}
		if (indicatorCount[3] > 0) {
			txt = String.format("%s:%.2f", "M" + indicatorCount[3], maValues[3]);
			txtMetrics = measureTextPadded(txt, fontSizeSmall);
			color = Color.RED;
			p.setColor(color);
			canvas.drawText(txt, posX, posY, p);
			posX += txtMetrics.width + 30;
		}
		if (indicatorCount[4] > 0) {
			txt = String.format("%s:%.2f", "M" + indicatorCount[4], maValues[4]);
			txtMetrics = measureTextPadded(txt, fontSizeSmall);
			color = Color.parseColor("#3ba1f7");
			p.setColor(color);
			canvas.drawText(txt, posX, posY, p);
		}
	}
	
	/**
	 * Only the four fixed panel types have names; any other type gives an empty string.
	 */
	private String getIndicatorName(IndicatorType type)
	{	
		String name = "";
		switch(type)
		{
			case tiUnknow:
				name= "VOL";
				break;
			case tiKDJ: 
				name= "KDJ";
				break;
			case tiMACD: 
				name="MACD";
				break;
			case tiRSI: 
				name="RSI";
				break;
		}
		
		return name;
	}
	
	/**
	 * Prints the time of the first visible candle at the left of dateRect and the time of the last
	 * at the right. Times with eight or more digits that start with 20 become a dotted three-part
	 * form built from the first eight digits. Other eight-plus values become two pairs, a space
	 * and two pairs, so 12345678 gives 12.34 56:78. Seven digits take one leading digit, so
	 * 1234567 gives 1.23 45:67. Shorter values print a dash.
	 */
	private void drawDateRange() {
		Paint p = new Paint();
		p.setTextSize(fontSizeSmall);
		p.setAntiAlias(true);
		p.setColor(this.labelColor);

		String subName = getIndicatorName(this.indicatorType);
		String dateText = Integer.toString(series.data.candles.get(firstVisibleIndex).time);
		if(dateText.length() >= 8) {
			if (dateText.substring(0, 2).equals("20"))
				dateText = String.format("%s.%s.%s", dateText.substring(0, 4), dateText.substring(4, 6), dateText.substring(6, 8));
			else
				dateText = String.format("%s.%s %s:%s", dateText.substring(0, 2), dateText.substring(2, 4), dateText.substring(4, 6), dateText.substring(6, 8));
		}
		else if (dateText.length() == 7) {
			dateText = String.format("%s.%s %s:%s", dateText.substring(0, 1), dateText.substring(1, 3), dateText.substring(3, 5), dateText.substring(5, 7));
		}
		else
			dateText = "-";
		TextMetrics testMetrics = CanvasDraw.measureTextSizePadded(p, dateText);
		// The baseline centres the padded text height in the band, then raises it by a quarter of
		// the font size.
		float baselineY = this.dateRect.bottom - (this.dateRect.height() - testMetrics.height) / 2.0F - this.fontSizeSmall / 4;
		canvas.drawText(dateText, this.dateRect.left + 2.0F, baselineY, p);

		dateText = Integer.toString(this.series.data.candles.get(this.lastVisibleIndex).time);
		if(dateText.length() >= 8) {
			if (dateText.substring(0, 2).equals("20"))
				dateText = String.format("%s.%s.%s", dateText.substring(0, 4), dateText.substring(4, 6), dateText.substring(6, 8));
			else
				dateText = String.format("%s.%s %s:%s", dateText.substring(0, 2), dateText.substring(2, 4), dateText.substring(4, 6), dateText.substring(6, 8));
		} else if (dateText.length() == 7) {
			dateText = String.format("%s.%s %s:%s", dateText.substring(0, 1), dateText.substring(1, 3), dateText.substring(3, 5), dateText.substring(5, 7));
		} 
		else
			dateText = "-";

		// The right label is placed using its own measured width, so it right-aligns.
		this.canvas.drawText(dateText, this.dateRect.right - CanvasDraw.measureTextSizePadded(p, dateText).width, baselineY, p);
	}
	
	/**
	 * Draws the crosshair lines at touchX and crosshairY. When drawCandles has captured a candle,
	 * its close appears in a grey box. The box sits at the price area's right edge when touchX is
	 * right of centre and at the left edge otherwise, and is vertically placed around crosshairY.
	 * The amount text is used only to size the box height.
	 */
	private void drawCrosshair()
	{
		Paint p=new Paint();
		p.setColor(Color.WHITE);
    	canvas.drawLine(this.touchX, this.mainRect.top, this.touchX, (this.dateRect.top), p);
    	canvas.drawLine(this.mainRect.left, this.crosshairY, this.mainRect.right, this.crosshairY, p);  	
    	
    	if(this.selectedEntry != null)
		{
        	String amountText=("" + this.selectedEntry.amount);
			float boxHeight;
			float boxWidth;
			RectF labelRect = new RectF();
			TextMetrics amountMetrics = measureTextPadded(amountText, this.fontSizeSmall);
			boxHeight = amountMetrics.height + Dimens.dipToPx(10.0F);
			boxWidth = amountMetrics.width + Dimens.dipToPx(10.0F);
			labelRect.top = (this.dateRect.top);
			labelRect.left = (this.touchX -boxWidth/2);
			labelRect.right = (boxWidth/2+this.touchX);
			labelRect.bottom = (this.dateRect.top + amountMetrics.height/2*3);
			p.setColor(Color.parseColor("#888888"));
			p.setStyle(Paint.Style.FILL);
			Paint textPaint = new Paint();
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setTextSize(this.fontSizeSmall+5);
			textPaint.setColor(Color.BLACK);
			textPaint.setStyle(Paint.Style.STROKE);
	    	String syntext = String.format("%.2f", this.selectedEntry.close);
			TextMetrics closeMetrics = measureTextPadded(syntext, this.fontSizeSmall +5);
			float closeBoxWidth = closeMetrics.width + Dimens.dipToPx(10.0F);
			if (this.touchX > this.mainRect.centerX()) {
				labelRect.right = this.mainRect.right;
				labelRect.left = (this.mainRect.right - closeBoxWidth);
			} else {
				labelRect.left = this.mainRect.left;
				labelRect.right = (closeBoxWidth + labelRect.left);
			}

			labelRect.top = (this.crosshairY - boxHeight / 2.0F);
			labelRect.bottom = (labelRect.top + closeMetrics.height/2*3);
			canvas.drawRect(labelRect, p);
			this.canvas.drawText(syntext, labelRect.centerX(), labelRect.centerY() + closeMetrics.height/4, textPaint);
		}
	}

	/**
	 * Finds the extremes over the inclusive range [start, end]. Ties keep the earliest
	 * index. An empty range leaves the previous extremes untouched.
	 */
	private void computeExtremes(int start, int end) {
		if (start > end)
			return;
		this.maxHighIndex = (start);
		this.minLowIndex = (start);
		this.highPrice = series.data.candles.get(start).high;
		this.lowPrice = series.data.candles.get(start).low;
		for (int i = start + 1; i <= end; ++i) {
			if (this.highPrice < series.data.candles.get(i).high) {
				this.maxHighIndex = (i);
				this.highPrice = series.data.candles.get(i).high;
			}
			if (this.lowPrice > series.data.candles.get(i).low) {
				this.minLowIndex = (i);
				this.lowPrice = series.data.candles.get(i).low;
			}
		}

		maxVolume = series.data.candles.get(start).volume;
		maxVolume = maxValueInRange(series.data.candles, start + 1, end, maxVolume);
	}
	
	/**
	 * Returns the larger of max and the volumes in [start, end]. end is clamped to the last
	 * candle, and a negative start is treated as 0. A start beyond the list size, or a range that
	 * is empty after clamping, returns max unchanged. Example: volumes 5, 9 and 3 with start 1,
	 * end 10 and max 5 return 9.
	 */
	public float maxValueInRange(LinkedList<Candle> candles,int start, int end, float max) {
		int i = start;
		if (i > candles.size())
			return max;
		if (i < 0)
			i = 0;
		if (end > candles.size() - 1)
			end = candles.size() - 1;
		while (i <= end) {
			max = Math.max(candles.get(i).volume, max);
			i += 1;
		}
		return max;
	}

	/**
	 * Decides the colour of a candle whose close equals its open: it takes the direction of the
	 * nearest earlier candle whose close differs from its open. If every earlier candle is flat,
	 * or index lies beyond the list, the result is true.
	 */
	private boolean isRising(int index) {
		boolean bIsRising = true;
		if (index < this.series.data.candles.size()) {
			for (int i = index - 1; i >= 0; --i) {
				if (this.series.data.candles.get(i).close == this.series.data.candles.get(i).open)
					continue;
				bIsRising = this.series.data.candles.get(i).close > this.series.data.candles.get(i).open;
				return bIsRising;
			}
		}
		return bIsRising;
	}

	/**
	 * Paints each visible candle and, for the volume panel, its volume bar. Rising candles are red
	 * with stroked bodies, and falling ones are cyan with filled bodies. When barWidth is 8 or
	 * less, each bar is only a high-low line plus a volume line.
	 */
	private void drawCandles()
	{
		//画图区域K线 	
		float heightPortionMainRect=(mainRect.bottom-mainRect.top);
		// Returns on an empty price range or an empty area, since the span is a divisor below.
		float heightPricesPortion=(priceMax-priceMin);
		if(heightPricesPortion<=0 || heightPortionMainRect<=0)
			return;
		// Pre-multiplied so that each y is top + (height × priceMax - price × height) / span.
		// Example: height 300, priceMax 11 and priceMin 9 put a price of 10 at top + 150.
		float heightPricesWithMax = heightPortionMainRect*priceMax;
		
		float volumeMax = volumeScale;
		float heightPortionBottomRect = (indicatorRect.bottom-indicatorRect.top);
		float heightVolumesWithMax = heightPortionBottomRect*volumeScale;
		float volumeBaseY = this.indicatorRect.bottom;
		Paint p = new Paint();
		p.setStrokeWidth(2);
		
		// Collects the visible highs and lows so drawCandle can recognise the bars that hold the
		// extremes.
		ArrayList<Float> allHighs = new ArrayList<Float>();
		ArrayList<Float> allLows = new ArrayList<Float>();
		for (int i=this.firstVisibleIndex; i<=this.lastVisibleIndex;++i) {
            allHighs.add(Float.valueOf(series.data.candles.get(i).high));
            allLows.add(Float.valueOf(series.data.candles.get(i).low));
        }

		// Bar i is centred at mainRect.left + 1 + halfBarGap + (i - firstVisibleIndex) × barWidth
		// / 8. Example: halfBarGap 2 and barWidth 56 put the bar three after the first at left +
		// 24.
		for (int i = this.firstVisibleIndex; i <= this.lastVisibleIndex; ++i) {
			// k线所在位置的中点
			float centerX = mainRect.left + 1.0F + this.halfBarGap + (i - this.firstVisibleIndex) * this.barWidth / 8.0F;
			//位置区间起始点
			float intervalStartX = centerX - this.halfBarGap;
			//位置区间结束点
			float intervalEndX = centerX + this.halfBarGap;
			float closeOpenDiff = this.series.data.candles.get(i).close-this.series.data.candles.get(i).open;
			boolean isRising = false;
			if (closeOpenDiff > 0.0F)
				isRising = true;
			else if (closeOpenDiff < 0.0F)
				isRising = false;
			else
				isRising = isRising(i);
			
			// drawCandle marks each extreme only once per frame, so calling it for every bar finds
			// the first bar that matches the high and the first that matches the low.
			drawCandle(i, Collections.max(allHighs), Collections.min(allLows), centerX,heightPricesWithMax,heightPortionMainRect,heightPricesPortion);
			
			if (isRising) {
				float highLocY = this.mainRect.top + (heightPricesWithMax - this.series.data.candles.get(i).high * heightPortionMainRect) / heightPricesPortion;
				float closeLocY = this.mainRect.top + (heightPricesWithMax - this.series.data.candles.get(i).close * heightPortionMainRect) / heightPricesPortion;
				float openLocY = this.mainRect.top + (heightPricesWithMax - this.series.data.candles.get(i).open * heightPortionMainRect) / heightPricesPortion;
				float lowLocY = this.mainRect.top + (heightPricesWithMax - this.series.data.candles.get(i).low * heightPortionMainRect) / heightPricesPortion;
				// 画量图
				float volumeLocY = -1;
				// Volume maps from volumeScale at indicatorRect.top down to 0 at its bottom.
				// volumeLocY stays -1 when the scale is 0, and the later > 0 checks then skip the
				// bar.
				if (volumeMax > 0) {
					volumeLocY = this.indicatorRect.top
							+ (heightVolumesWithMax-this.series.data.candles.get(i).volume*heightPortionBottomRect)/volumeMax;
				}

				p.setColor(Color.parseColor("#ff4433"));
				if (this.barWidth > 8.0F) {
					p.setColor(Color.parseColor("#ff4433"));
					canvas.drawLine(centerX, highLocY, centerX, closeLocY, p);
					if (closeLocY != openLocY) {
						p.setStyle(Paint.Style.STROKE);
						canvas.drawRect(intervalStartX, closeLocY, intervalEndX, openLocY, p);
					} else {
						canvas.drawLine(intervalStartX, closeLocY, intervalEndX, closeLocY, p);
					}
					canvas.drawLine(centerX, openLocY, centerX, lowLocY, p);
					if ((volumeLocY > 0.0F) && (this.indicatorType == IndicatorType.tiUnknow)) {
						p.setStyle(Paint.Style.STROKE);
						canvas.drawRect(intervalStartX, volumeLocY, intervalEndX, volumeBaseY, p);
					}
					// While showInfo is set, the candle whose body span contains touchX becomes
					// selectedEntry, and its close y becomes crosshairY. Narrow bars never take
					// part.
					if (this.showInfo) {
						if ((this.touchX >= intervalStartX) && (this.touchX <= intervalEndX)) {
							this.selectedEntry = this.series.data.candles.get(i);
							this.crosshairY = closeLocY;
						}
					}
				} else {
					canvas.drawLine(centerX, highLocY, centerX, lowLocY, p);
					if ((volumeLocY > 0.0F) && (this.indicatorType == IndicatorType.tiUnknow)) {
						canvas.drawLine(centerX, volumeLocY, centerX, volumeBaseY, p);
					}
				}
			}
			else
			{
				float highLocY = this.mainRect.top + (heightPricesWithMax - this.series.data.candles.get(i).high * heightPortionMainRect) / heightPricesPortion;
				float openLocY = this.mainRect.top + (heightPricesWithMax - this.series.data.candles.get(i).open * heightPortionMainRect) / heightPricesPortion;
				float closeLocY = this.mainRect.top + (heightPricesWithMax - this.series.data.candles.get(i).close * heightPortionMainRect) / heightPricesPortion;
				float lowLocY = this.mainRect.top + (heightPricesWithMax - this.series.data.candles.get(i).low * heightPortionMainRect) / heightPricesPortion;
				// 画量图
				float volumeLocY = -1;
				if (volumeMax > 0) {
					volumeLocY = this.indicatorRect.top
							+ (heightVolumesWithMax-this.series.data.candles.get(i).volume*heightPortionBottomRect)/volumeMax;
				}

				p.setColor(Color.CYAN);
				if (this.barWidth > 8.0F) {
					canvas.drawLine(centerX, highLocY, centerX, lowLocY, p);
					if (openLocY != closeLocY) {
						// A body whose open and close fall on the same pixel row is drawn as a
						// line instead of a rectangle.
						if (Math.floor(openLocY) == Math.floor(closeLocY)) {
							canvas.drawLine(intervalStartX, openLocY, intervalEndX, openLocY, p);
						} else {
							p.setColor(Color.CYAN);
							p.setStyle(Paint.Style.FILL);
							canvas.drawRect(intervalStartX, openLocY, intervalEndX, closeLocY, p);
							p.setStyle(Paint.Style.STROKE);
						}
					} else {
						p.setColor(Color.CYAN);
						canvas.drawLine(intervalStartX, openLocY, intervalEndX, openLocY, p);
					}
					if ((volumeLocY > 0.0F) && (this.indicatorType == IndicatorType.tiUnknow)) {
						p.setColor(Color.CYAN);
						p.setStyle(Paint.Style.FILL);
						canvas.drawRect(intervalStartX, volumeLocY, intervalEndX, volumeBaseY, p);
						p.setStyle(Paint.Style.STROKE);
					}

					if (this.showInfo) {
						if ((this.touchX >= intervalStartX) && (this.touchX <= intervalEndX)) {
							this.selectedEntry = this.series.data.candles.get(i);
							this.crosshairY = closeLocY;
						}
					}

				} else {
					canvas.drawLine(centerX, highLocY, centerX, lowLocY, p);
					if ((volumeLocY > 0.0F) && (this.indicatorType == IndicatorType.tiUnknow)) {
						canvas.drawLine(centerX, volumeLocY, centerX, volumeBaseY, p);
					}
				}
			}
		}
	}
	
	// 在可见区间的最高价和最低价处画箭头并标注价格
	private void drawCandle(int index,float maxHighVal,float minLowVal,float avegCoor, float row1,float priceRectHeight,float priceHeight)
	{   
		// Marks the bar at index with an arrow and its price when its high equals maxHighVal, or
		// its low equals minLowVal, and that mark is not yet drawn this frame. Within 200 px of
		// the indicator panel's right edge, the arrow comes from the left and the price sits 190
		// px left of the bar. Within 200 px of its left edge, both go to the right. Between the
		// two, drawLabelsLeft chooses the side.
		Paint textPaint= new Paint();
		Paint arrowPaint= new Paint();
        textPaint.setTextSize(this.fontSizeTitle);		
		textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        arrowPaint.setColor(Color.WHITE);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setStrokeWidth(3.0f);
	    if ((!highDrawn) && (maxHighVal == this.series.data.candles.get(index).high))
	    {
		    float markerY = this.mainRect.top + (row1 - this.series.data.candles.get(index).high * priceRectHeight) / priceHeight;
		    float price = this.series.data.candles.get(index).high;
		    if (avegCoor > this.indicatorRect.right - 200)
		    {
		    	this.canvas.drawLine(avegCoor - 10, markerY - 10, avegCoor - 80, markerY -10, arrowPaint);
		    	this.canvas.drawLine(avegCoor - 10, markerY - 10, avegCoor - 30,markerY , arrowPaint);
		    	this.canvas.drawLine(avegCoor - 10, markerY - 10,avegCoor - 30, markerY -20, arrowPaint);
		    	this.canvas.drawText("" + price, avegCoor - 190, 5 + markerY, textPaint);
		    }
		    else if(avegCoor<this.indicatorRect.left + 200)
		    {
		    	this.canvas.drawLine(10 + avegCoor, markerY -10, 80 + avegCoor, markerY -10, arrowPaint);
		    	this.canvas.drawLine(10 + avegCoor, markerY -10, 30+ avegCoor,markerY, arrowPaint);
		    	this.canvas.drawLine(10 + avegCoor, markerY - 10, 30 + avegCoor,markerY -20, arrowPaint);
		    	this.canvas.drawText("" + price, 90 + avegCoor , 5 + markerY, textPaint);
		    }
		    else
		    {
		    	if(drawLabelsLeft)
		    	{
			    	this.canvas.drawLine(avegCoor - 10, markerY -10, avegCoor - 80, markerY -10, arrowPaint);
			    	this.canvas.drawLine(avegCoor - 10, markerY -10, avegCoor - 30,markerY, arrowPaint);
			    	this.canvas.drawLine(avegCoor - 10, markerY -10,avegCoor - 30, markerY -20, arrowPaint);
			    	this.canvas.drawText("" + price, avegCoor - 190, 5 + markerY, textPaint);
		    	}
		    	else
		    	{
			    	this.canvas.drawLine(avegCoor + 10, markerY -10, avegCoor + 80, markerY -10, arrowPaint);
			    	this.canvas.drawLine(avegCoor + 10, markerY -10,avegCoor + 30, markerY, arrowPaint);
			    	this.canvas.drawLine(avegCoor + 10, markerY - 10, avegCoor + 30,markerY -20, arrowPaint);
			    	this.canvas.drawText("" + price, avegCoor+ 90, 5 + markerY, textPaint);
		    	}
		    }
	    	highDrawn=true;
	    }
	    if ((!lowDrawn) && (minLowVal == this.series.data.candles.get(index).low))
	    {
		    float markerY = this.mainRect.top + (row1 - this.series.data.candles.get(index).low * priceRectHeight) / priceHeight;
		    float price = this.series.data.candles.get(index).low;
		    if (avegCoor > (this.indicatorRect.right - 200))
		    {
		    	this.canvas.drawLine(avegCoor - 10,markerY +10, avegCoor - 80, markerY +10, arrowPaint);
		    	this.canvas.drawLine(avegCoor -10,markerY +10, avegCoor - 30, markerY +20, arrowPaint);
		    	this.canvas.drawLine(avegCoor -10,markerY+10, avegCoor - 30, markerY, arrowPaint);
		    	this.canvas.drawText("" + price, avegCoor - 190, 25 + markerY, textPaint);
		    }
		    else if(avegCoor<this.indicatorRect.left + 200)
		    {
		    	this.canvas.drawLine(avegCoor + 10,markerY +10, avegCoor + 80, markerY +10, arrowPaint);
		    	this.canvas.drawLine(avegCoor + 10,markerY +10, avegCoor + 30, markerY +20, arrowPaint);
		    	this.canvas.drawLine(avegCoor + 10,markerY +10, avegCoor + 30, markerY, arrowPaint);
		    	this.canvas.drawText("" + price, avegCoor + 90, 25 + markerY, textPaint);
		    }
		    else
		    {
		    	if(drawLabelsLeft)
		    	{
		    	this.canvas.drawLine(avegCoor - 10,markerY +10, avegCoor - 80, markerY +10, arrowPaint);
		    	this.canvas.drawLine(avegCoor - 10,markerY +10, avegCoor - 30, markerY +20, arrowPaint);
		    	this.canvas.drawLine(avegCoor - 10,markerY +10, avegCoor - 30, markerY, arrowPaint);
		    	this.canvas.drawText("" + price, avegCoor-190, 25 + markerY, textPaint);
		    	}
		    	else
		    	{
		    	this.canvas.drawLine(avegCoor + 10,markerY +10, avegCoor + 80, markerY +10, arrowPaint);
		    	this.canvas.drawLine(avegCoor + 10,markerY +10, avegCoor + 30, markerY +20, arrowPaint);
		    	this.canvas.drawLine(avegCoor + 10,markerY +10, avegCoor + 30, markerY, arrowPaint);
		    	this.canvas.drawText("" + price, avegCoor+90, 25 + markerY, textPaint);
		    	}
		   }
		    lowDrawn = true;
	    }
	}
	
	/**
	 * Number of bars that fit across mainRect at the current zoom: width × 8 / step, floored.
	 * Example: a width of 1000 px and a step of 56 give 142.
	 */
	private int visibleBarCountFor()
	{
		int i = this.indicatorParams.get(this.zoomLevel).step;
		return (int)Math.floor((this.mainRect.right - this.mainRect.left) * 8.0F / i);
	}
	
	//we extend range for a little space up and down
	private void expandRange()
	{
		// Pads the price range by 10% of its span on each side and the volume scale by 5%.
		// Example: a range of 10 to 20 becomes 9 to 21.
		float span = (this.priceMax - this.priceMin);
		this.priceMax = (span * 0.1F + this.priceMax);
		this.priceMin = (this.priceMin - 0.1F * span);
		this.volumeScale = (1.05F * this.volumeScale);
	}
	
	/**
	 * Sets the inclusive window from the newest-window bounds plus scrollOffset, then clamps it to
	 * the data and folds any overshoot back into scrollOffset. Example: 100 bars, bounds 60..99
	 * and scrollOffset -70 give first = -10, so scrollOffset becomes -60, first 0 and last 39. It
	 * also loads barWidth and barSpacing from the zoom level.
	 */
	private void updateWindow(int startIndex, int endIndex)
	{
		firstVisibleIndex =scrollOffset + startIndex;
		if(firstVisibleIndex<0)
		{
			scrollOffset =-firstVisibleIndex + scrollOffset;
			firstVisibleIndex=0;
		}   
		
		lastVisibleIndex =scrollOffset+endIndex;
		if(lastVisibleIndex>totalBars-1)
		{
			int i=lastVisibleIndex-totalBars + 1; 
			lastVisibleIndex = totalBars-1;		
			scrollOffset=scrollOffset-i;
		}
		
		barWidth = this.indicatorParams.get(this.zoomLevel).step;
		barSpacing = this.indicatorParams.get(this.zoomLevel).width;
		this.halfBarGap = (int)Math.floor(this.barSpacing / 2.0F);
		// Asks for more history when fewer than five bars remain to the left of the window and at
		// least 100 are loaded.
		if ((firstVisibleIndex < 5) && (loadMoreListener != null)) {
			if (this.historyCount >= 100)
				loadMoreListener.refresh();
		}
	}
	
	public void setLoadMoreListener(Refreshable listener)
	{
		this.loadMoreListener = listener;
	}
	
	/**
	 * Draws one volume moving average in the indicator area, using the same scale as the volume
	 * bars. It starts no earlier than index period and clamps values into [0, volumeScale].
	 */
	private void drawPriceLine(int period, int color)
	{
		float heightPortionBottomRect = (this.indicatorRect.bottom-this.indicatorRect.top);
		float volumeMax=this.volumeScale;
		if(volumeMax<=0)
			return;
		float heightVolumesWithMax=(heightPortionBottomRect)*volumeMax;
		float[] multipliers = this.volumeMaIndicator.getMa(period);
		if (multipliers == null)
			return;
		float value = 0.0F;
		// The first point is the first value at or after max(period, firstVisibleIndex) that does
		// not exceed volumeScale. If that point falls at or past the last visible bar, there is
		// nothing to connect and the method returns. Later points are clamped and joined segment
		// by segment.
		int j = period;
		if (j > this.lastVisibleIndex)
			return;
		if (j < this.firstVisibleIndex)
			j = this.firstVisibleIndex;
		while (j <= this.lastVisibleIndex) {
			value = multipliers[j];
			if (value <= volumeMax)
				break;
			++j;
		}
		if (j >= this.lastVisibleIndex)
			return;
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStrokeWidth(3.0F);
		float startX = this.indicatorRect.left + 1.0F+this.halfBarGap +(j-firstVisibleIndex)*this.barWidth /8.0F;
		float startY = this.indicatorRect.top + (heightVolumesWithMax - value * heightPortionBottomRect) / volumeMax;
		float prevX = 0.0F;
		float prevY = 0.0F;
		int k = j + 1;
		while (k <= this.lastVisibleIndex) {
			float x = indicatorRect.left + 1.0F+this.halfBarGap +(k-firstVisibleIndex)*this.barWidth /8.0F;
			value = multipliers[k];
			if (value > volumeMax) {
				value = volumeMax;
			} else if (value < 0.0F) {
				value = 0.0F;
			}
			float y = this.indicatorRect.top + (heightVolumesWithMax - value * heightPortionBottomRect)/ volumeMax;
			if (k == j + 1) {
				this.canvas.drawLine(startX, startY, x, y, paint);
			} else {
				this.canvas.drawLine(prevX, prevY, x, y, paint);
			}
			prevY = y;
			prevX = x;
			++k;
		}
	}
	
	/**
	 * Draws the 5-, 10- and 30-period volume averages in the colours that drawLegendValues lists
	 * for VOL. draw() calls it only for the volume panel.
	 */
	private void drawMaLines()
	{
		int[] periods=new int[]{5,10,30};
		drawPriceLine(periods[0],Color.WHITE);
		drawPriceLine(periods[1],Color.YELLOW);
		drawPriceLine(periods[2],Color.MAGENTA);
	}
	
	/**
	 * Copies each candle's close into an array with the same length and order as the candle list.
	 */
	private float[] getCloses()
	{
		float[] closeArray = new float[series.data.candles.size()];
		for (int i = 0; i < series.data.candles.size(); ++i) {
			closeArray[i] = series.data.candles.get(i).close;
		}
		return closeArray;
	}
	
	private float[] getVolumes()
	{
		float[] volumes = new float[series.data.candles.size()];
		for (int i = 0; i < series.data.candles.size(); ++i)
			volumes[i] = (series.data.candles.get(i).volume);
		return volumes;
	}
	
	/**
	 * Draws one price moving average over the visible window on the candle scale. It starts at
	 * max(period, firstVisibleIndex), so no point is drawn before the average has period bars
	 * behind it. It returns when the period lies beyond the window or the range is empty. The
	 * start y and every later value are clamped to the price area, and the points are joined with
	 * 2 px segments.
	 */
	private void drawMaLine(int period, int color)
	{
		if (period <= 0)
			return;
		float heightPortionMainRect = this.mainRect.bottom - this.mainRect.top;
		float heightPricesPortion = this.priceMax - this.priceMin;
		if (heightPricesPortion <= 0.0F)
			return;
		float heightPricesWithMax = heightPortionMainRect * this.priceMax;
		float[] multipliers = maIndicator.getMa(period);
		if (multipliers == null)
			return;
		float value = 0.0F;
		if (period > this.lastVisibleIndex)
			return;
		int j = Math.max(period, this.firstVisibleIndex);
		int firstInRange = j;
		while (firstInRange <= this.lastVisibleIndex) {
			value = multipliers[firstInRange];
			if (!(value > this.priceMax) && !(value < this.priceMin))
				break;
			else {
				++firstInRange;
			}
		}
		firstInRange--;
		if (firstInRange > this.lastVisibleIndex)
			return;
		float startX = this.mainRect.left + 1.0F+this.halfBarGap + (j - firstVisibleIndex)* this.barWidth/8.0F;
		float startY = this.mainRect.top + (heightPricesWithMax - multipliers[j] * heightPortionMainRect)/ heightPricesPortion;
		if (startY < this.mainRect.top)
			startY =this.mainRect.top;
		if (startY > this.mainRect.bottom)
			startY = this.mainRect.bottom;
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStrokeWidth(2.0F);
		float prevX = 0.0F;
		float prevY = 0.0F;
		int l = j + 1;
		while (l <= this.lastVisibleIndex) {
			float x = this.mainRect.left+1.0F+this.halfBarGap+ (l-this.firstVisibleIndex)*this.barWidth/8;
			value = multipliers[l];
			if (value > this.priceMax)
				value = this.priceMax;
			else if (value < this.priceMin)
				value = this.priceMin;
			float y = this.mainRect.top + (heightPricesWithMax - value* heightPortionMainRect)/ heightPricesPortion;
			if (l == j + 1) {
				this.canvas.drawLine(startX, startY, x, y, paint);
			} else {
				this.canvas.drawLine(prevX, prevY, x, y, paint);
			}
			prevY = y;
			prevX = x;
			++l;
		}
	}
	
	
	/**
	 * Draws one overlay series on the price scale, after widening priceMax and priceMin to include
	 * max and min.
	 */
	private void drawPolyline(float[] values, float max, float min, int color)
	{
		float heightPortionMainRect = this.mainRect.bottom - this.mainRect.top;
		float heightPricesPortion = this.priceMax - this.priceMin;
		if (heightPricesPortion <= 0.0F)
			return;
		float heightPricesWithMax = heightPortionMainRect * this.priceMax;
		float[] multipliers =values;
		if (multipliers == null)
			return;
		// j is firstVisibleIndex unless the series is shorter than that.
		int j = Math.min(values.length, this.firstVisibleIndex);

		float lineMax;
		float lineMin;
			lineMax = max;
			if (lineMax > this.priceMax)
				this.priceMax =lineMax;
			lineMin = min;
			if (lineMin < this.priceMin)
				this.priceMin =lineMin;
		
		// The scale is taken again from the widened priceMax/priceMin, so this polyline, the later
		// ones and drawCandles, which runs after this, all use the same scale.
		heightPricesPortion = this.priceMax - this.priceMin;
		heightPricesWithMax = heightPortionMainRect * this.priceMax;
		float startX = this.mainRect.left + 1.0F+ this.halfBarGap +(j-firstVisibleIndex)*this.barWidth/8.0F;;
		float value = multipliers[j];
		float startY = this.mainRect.top + (heightPricesWithMax - multipliers[j]* heightPortionMainRect)/ heightPricesPortion;		
		
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStrokeWidth(2.0F);
		float prevX = 0.0F;
		float prevY = 0.0F;
		int l = j+1;
		int dotPending = 1;
		int hasValue=0;
		while (l <= this.lastVisibleIndex) {
			value = multipliers[l];			
			float x = this.mainRect.left+1.0F+ this.halfBarGap+(l-firstVisibleIndex)*this.barWidth/8f;			
			float y = this.mainRect.top + (heightPricesWithMax - value* heightPortionMainRect)/ heightPricesPortion;
			// Zero values are not plotted, but their position is still stored as the previous
			// point.
			if(value==0)
			{
				prevX=x;
				prevY=y;
				l=l+1;
				continue;
			}
			
			if(hasValue==0)
				hasValue=1;
			
			if (y < this.mainRect.top)
				y =this.mainRect.top;
			if (y > this.mainRect.bottom)
				y = this.mainRect.bottom;
			if (l == j + 1) {
				this.canvas.drawLine(startX, startY, x, y, paint);
			} else if ((hasValue==1)&&(dotPending==1)) {
				dotPending=0;
				canvas.drawLine(x, y, x, y, paint);
			} else {
				this.canvas.drawLine(prevX, prevY, x, y, paint);
			}
			prevY = y;
			prevX = x;
			++l;
		}
	}
	
	private void drawBollLines()
	{
		bollIndicator.loadData(series.data, firstVisibleIndex, lastVisibleIndex);
        FloatMatrix matrix = bollIndicator.getMatrix();
        PriceRange range = bollIndicator.getPriceRange(Integer.MAX_VALUE);
        drawPolyline(matrix.data[0], range.high, range.low, Color.WHITE);
        drawPolyline(matrix.data[1], range.high, range.low, Color.YELLOW);
		drawPolyline(matrix.data[2], range.high, range.low, Color.CYAN);
	}
	
	private void drawExpmaLines()
	{
		this.expmaIndicator.loadData(this.series.data, this.firstVisibleIndex, this.lastVisibleIndex);
        FloatMatrix matrix = this.expmaIndicator.getMatrix();
        PriceRange range = this.expmaIndicator.getPriceRange(Integer.MAX_VALUE);
        drawPolyline(matrix.data[0], range.high, range.low, Color.WHITE);
        drawPolyline(matrix.data[1], range.high, range.low, Color.YELLOW);
	}
	
	private void drawMaIndicatorLines()
	{
		drawMaLine(maIndicator.getPeriods()[0], Color.WHITE);
		drawMaLine(maIndicator.getPeriods()[1], Color.YELLOW);
		drawMaLine(maIndicator.getPeriods()[2], Color.MAGENTA);
		drawMaLine(maIndicator.getPeriods()[3], Color.RED);
		drawMaLine(maIndicator.getPeriods()[4], Color.parseColor("#3ba1f7"));
	}
	
	/**
	 * Draws two translucent round buttons above the bottom of the price area and records their
	 * centres and radius for the hit tests. The one placed leftKnobX from the right edge carries a
	 * plus, and tapping it raises zoomLevel. The one placed rightKnobOffset from the edge carries
	 * a minus, and tapping it lowers zoomLevel.
	 */
	private void drawKnobs()
	{
		int knobBottomOffset = this.knobBottomOffset;
		Paint paint =new Paint();		

		paint.setColor(Color.rgb(250, 250, 250));
		paint.setAlpha(60);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1.0f);
		paint.setAntiAlias(true);

		this.leftKnob.x = (this.mainRect.right - this.leftKnobX);
		this.leftKnob.y = (this.mainRect.bottom - knobBottomOffset);
		this.leftKnob.radius = this.knobRadius;
		this.canvas.drawCircle(this.leftKnob.x, this.leftKnob.y, this.knobRadius,paint);
		
		paint.setStrokeWidth(3.0f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		this.canvas.drawCircle(this.leftKnob.x,this.leftKnob.y,this.knobInnerRadius,paint);
		paint.setStrokeWidth(2.0f);
		paint.setAlpha(60);
		paint.setColor(Color.WHITE);
		float knobCrossSize = this.knobCrossSize;
		this.canvas.drawLine(this.leftKnob.x, this.leftKnob.y - knobCrossSize,this.leftKnob.x,this.leftKnob.y + knobCrossSize,paint);
		this.canvas.drawLine(this.leftKnob.x - knobCrossSize, this.leftKnob.y,this.leftKnob.x + knobCrossSize,this.leftKnob.y,paint);

		paint.setColor(Color.rgb(250, 250, 250));
		paint.setAlpha(60);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1.0f);

		this.rightKnob.x = (this.mainRect.right - this.rightKnobOffset);
		this.rightKnob.y = (this.mainRect.bottom - knobBottomOffset);
		this.rightKnob.radius = this.knobRadius;
		this.canvas.drawCircle(this.rightKnob.x, this.rightKnob.y, this.knobRadius,paint);
		
		paint.setStrokeWidth(3.0f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		this.canvas.drawCircle(this.rightKnob.x, this.rightKnob.y, this.knobInnerRadius,paint);
		paint.setStrokeWidth(2.0f);
		paint.setAlpha(120);
		paint.setColor(Color.WHITE);
		this.canvas.drawLine(this.rightKnob.x - knobCrossSize, this.rightKnob.y,this.rightKnob.x + knobCrossSize,this.rightKnob.y,paint);
	}
	
	/**
	 * The hit radius is the drawn radius plus 20 px, compared by squared distance. Before the
	 * first drawKnobs, the centre is (0, 0) and the radius 0.
	 */
	public boolean isInLeftKnob(float x,float y)
	{
		float dx = x - this.leftKnob.x;
		float dy = y - this.leftKnob.y;
		float hitRadius = 20.0F+this.leftKnob.radius;
		if (dx * dx + dy * dy <=  hitRadius * hitRadius)
			return true;
		return false;
	}
	public boolean isInRightKnob(float x,float y)
	{
		
		float dx = x - this.rightKnob.x;
		float dy = y - this.rightKnob.y;
		float hitRadius = 20.0F + this.rightKnob.radius;
		
		if (dx * dx + dy * dy <=  hitRadius * hitRadius)
			return true;
		return false;
	}
	
	// 以指标区域中线为零轴画曲线
	private void drawCurve(float[] values,float max,float min,int color)
	{
		// Plots values symmetrically about the panel's midline: v maps to mid - v / max × half, so
		// +max reaches the top and -max the bottom. Example: half 50, max 2 and v 1 give mid - 25.
		// A non-positive max returns. j, the first visible index whose value is not above max,
		// sets the start x, and the method returns once j reaches the last bar. Points are clamped
		// to the panel.
		if (values == null || values.length == 0 )
			return;		
		float heightPortionBottomRect = (this.indicatorRect.bottom-this.indicatorRect.top);		
		float heightPricesHalf=heightPortionBottomRect/2.f;
		float maxVal = max;
		if(maxVal<=0)
			return;
		
		int j = Math.max(0, this.firstVisibleIndex);
		
		while (j <= this.lastVisibleIndex && values[j] > maxVal)
			++j;
		if (j >= this.lastVisibleIndex)
			return;
		Paint paint = new Paint();
		paint.setColor(color);
		float startX = this.indicatorRect.left + 1.0F +this.halfBarGap +(j-this.firstVisibleIndex)*this.barWidth /8.0F;
		float startY = 0f;
		float tmpVal = (float) Math.abs(values[this.firstVisibleIndex]);
		if(values[this.firstVisibleIndex]>0)
			startY=this.indicatorRect.top+heightPricesHalf-tmpVal/maxVal*heightPricesHalf;
		else
			startY=this.indicatorRect.top+heightPricesHalf+tmpVal/maxVal*heightPricesHalf;
		float prevX = 0.0F;
		float prevY = 0.0F;
		int k =  this.firstVisibleIndex+ 1;
		while (k <= this.lastVisibleIndex) {
			float x = indicatorRect.left + 1.0F+this.halfBarGap +(k-firstVisibleIndex)*this.barWidth /8.0F;
			float yval = values[k];
			float y;
			if(yval>0)
				y=this.indicatorRect.top+heightPricesHalf-Math.abs(yval)/maxVal*heightPricesHalf;
			else
				y=this.indicatorRect.top+heightPricesHalf+Math.abs(yval)/maxVal*heightPricesHalf;
		
			if(y>this.indicatorRect.bottom)
				y=this.indicatorRect.bottom;
			else
			if(y<this.indicatorRect.top)
				y=this.indicatorRect.top;
			
			if (k == this.firstVisibleIndex + 1) {
				this.canvas.drawLine(startX, startY, x, y, paint);
			} else {
				this.canvas.drawLine(prevX, prevY, x, y, paint);
			}
			prevY = y;
			prevX = x;
			++k;
		}
	}
	
	/**
	 * Draws MACD in the lower panel: two curves through drawCurve, and the third row as vertical
	 * bars from the midline, red above zero and green otherwise, each clamped to the panel. The
	 * scale is 1.1 × the calculator's max, the same value drawGridLabels prints. Nothing is drawn
	 * when no history is loaded, when the MACD settings list no parameters, or when the history is
	 * shorter than the largest parameter.
	 */
	private void drawMacd()
	{
		if (this.historyCount == 0)
			return;
		float heightPortionBottomRect = (this.indicatorRect.bottom-this.indicatorRect.top);
		float heightPricesHalf=heightPortionBottomRect/2.f;
        Paint barPaint = new Paint();
        IndicatorManager im = IndicatorManager.getInstance();
        TechSettings settings = im.getIndicator("MACD");
        if(settings!=null)
        {
        	int len = settings.TechParamValueRecord.length;
        	if(len==0)
        		return;
        	else
        	{
        		int max = 0;
        		for(int i=0; i<len; i++)
        		{
        			max = Math.max(max, settings.TechParamValueRecord[i].Value);
        		}
        		if(historyCount<max)
        			return;
        	}
        }
        macdIndicator.setData(series.data, firstVisibleIndex, lastVisibleIndex);
        float maxVal = macdIndicator.getMax() * 1.1F;
        drawCurve(macdIndicator.getValues()[0], maxVal, macdIndicator.getMin(), -1);
        drawCurve(macdIndicator.getValues()[1], maxVal, macdIndicator.getMin(), -256);
        float[] data = macdIndicator.getValues()[2];
        float zeroY = this.indicatorRect.top+heightPricesHalf;
        float heightPricesHalf_multi=heightPricesHalf/maxVal;
        barPaint.setStrokeWidth(2.0F);

        // The histogram starts one bar after firstVisibleIndex.
        for (int i = this.firstVisibleIndex + 1; i <= this.lastVisibleIndex; ++i) {
        	float closeLocY=0;
        	float avegCoor = indicatorRect.left + 1.0F+this.halfBarGap +(i-firstVisibleIndex)*this.barWidth /8.0F;
        	if(data[i]>0)
        		closeLocY=this.indicatorRect.top+heightPricesHalf-Math.abs(data[i])*heightPricesHalf_multi;
        	else
            	closeLocY=this.indicatorRect.top+heightPricesHalf+Math.abs(data[i])*heightPricesHalf_multi;	
            	 float barEndY = 0.0F;
            	 if(data[i] > 0.0F){

            		 barPaint.setColor(Color.RED);
            	     barEndY =this.indicatorRect.top + heightPricesHalf - Math.abs(data[i]) / maxVal * heightPricesHalf;
            	 }
            	 else{

            		 barPaint.setColor(Color.GREEN);
            	     barEndY =this.indicatorRect.top + heightPricesHalf + Math.abs(data[i]) / maxVal * heightPricesHalf;
            	 }
            	 if(barEndY>this.indicatorRect.bottom)
            		 barEndY=this.indicatorRect.bottom;
            	 if(barEndY<this.indicatorRect.top)
            		 barEndY=this.indicatorRect.top;
            	 this.canvas.drawLine(avegCoor, zeroY, avegCoor, barEndY, barPaint);
        }
	}
	
	/**
	 * Returns true when no settings exist for the upper-cased name, or when historyCount is at
	 * least the largest configured parameter value. An empty parameter list gives false. Example:
	 * parameters 12, 26 and 9 need 26 loaded candles.
	 */
	private boolean hasEnoughData(String name)
	{
		boolean result = true;
		IndicatorManager im = IndicatorManager.getInstance();
		TechSettings settings = im.getIndicator(name.toUpperCase());
        if(settings!=null&&settings.TechParamValueRecord!=null)
        {
        	int len = settings.TechParamValueRecord.length;
        	if(len==0)
        		result = false;
        	else
        	{
        		int max = 0;
        		for(int i=0; i<len; i++)
        		{
        			max = Math.max(max, settings.TechParamValueRecord[i].Value);
        		}
        		if(historyCount<max)
        			result = false;
        	}
        }
        return result;
	}
	
	/**
	 * Scales the three KDJ rows from 0 up to 1.1 × the window's max, the same top value
	 * drawGridLabels prints.
	 */
	private void drawKdj()
	{
		if (this.historyCount == 0)
			return;
		if(!hasEnoughData("KDJ"))
			return;
        kdjIndicator.setRange(series.data, firstVisibleIndex, lastVisibleIndex);
        float maxVal = kdjIndicator.getMaxValue() * 1.1F;
        drawStrokeLine(kdjIndicator.getValues()[0], maxVal, 0.0F, -1);
        drawStrokeLine(kdjIndicator.getValues()[1], maxVal, 0.0F, -256);
        drawStrokeLine(kdjIndicator.getValues()[2], maxVal, 0.0F, Color.rgb(156, 0, 255));
	}
	
	/**
	 * Plots values on a linear scale inside indicatorRect: y = top + height × (max - v) / (max -
	 * min), so max maps to the top and min to the bottom. Example: height 100, max 110, min 0 and
	 * v 55 give top + 50. It starts at firstVisibleIndex, never below 0, and clamps every value
	 * into [min, max]. It returns for empty input or when max < min.
	 */
	private void drawStrokeLine(float[] values,float max,float min,int color)
	{
		if (values == null || values.length == 0 ) 
		{
			return;		
		}
		float heightPortionBottomRect = (this.indicatorRect.bottom-this.indicatorRect.top);
		float heightSegment =max-min;
		if(heightSegment<0)
			return;
		float heightValuesWithMax=heightPortionBottomRect *max;
		float[] multipliers =values;
		if (multipliers == null)
			return;
		int j = Math.max(0, this.firstVisibleIndex);

		int firstInRange = j;
		while (firstInRange <= this.lastVisibleIndex) {
			float value = multipliers[firstInRange];
			if (!(value > max) && !(value < min))
				break;
			else {
				++firstInRange;
			}
		}
		firstInRange--;
		if (firstInRange > this.lastVisibleIndex)
			return;
		float startX = this.indicatorRect.left + 1.0F+this.halfBarGap + (j-firstVisibleIndex)* this.barWidth/8.0F;
		float startY = this.indicatorRect.top + (heightValuesWithMax - multipliers[j]* heightPortionBottomRect)/ heightSegment;
		if (startY < this.indicatorRect.top)
			startY =this.indicatorRect.top;			
		if (startY > this.indicatorRect.bottom)
			startY = this.indicatorRect.bottom;
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStrokeWidth(2.0F);
		float prevX = 0.0F;
		float prevY = 0.0F;
		int l = j+1;
		while (l <= this.lastVisibleIndex) {
			float x = this.indicatorRect.left+1.0F+this.halfBarGap+ (l-this.firstVisibleIndex)*this.barWidth/8;
			float value = values[l];
			if (value > max)
				value = max;
			else if (value < min)
				value = min;
			float y = this.indicatorRect.top + (heightValuesWithMax - value*heightPortionBottomRect)/ heightSegment;
			if (l == j + 1) {
				this.canvas.drawLine(startX, startY, x, y, paint);
			} else {
				this.canvas.drawLine(prevX, prevY, x, y, paint);
			}
			prevY = y;
			prevX = x;
			++l;
		}
	}
	
	/**
	 * Uses the same layout as drawKdj, with the three rows of the RSI calculator.
	 */
	private void drawRsi()
	{
		if (this.historyCount == 0)
			return;
		if(!hasEnoughData("RSI"))
			return;
        rsiIndicator.setData(series.data, firstVisibleIndex, lastVisibleIndex);
        float maxVal = rsiIndicator.getMax() * 1.1F;
        drawStrokeLine(rsiIndicator.getValues()[0], maxVal, 0.0F, -1);
        drawStrokeLine(rsiIndicator.getValues()[1], maxVal, 0.0F, -256);
        drawStrokeLine(rsiIndicator.getValues()[2], maxVal, 0.0F, Color.rgb(156, 0, 255));
	}
	
	public void setLeftAligned(boolean leftAligned)
	{
		this.drawLabelsLeft = leftAligned;
	}
	
	/**
	 * Renders one frame, and the order matters. Layout comes first because every later step reads
	 * the rectangles, and the window and extremes come before the scale. The main overlays may
	 * widen priceMax and priceMin before drawCandles uses them, and drawCandles sets selectedEntry
	 * before drawCrosshair reads it. With no candles, only the borders are drawn.
	 */
	public void draw()
	{
		// The marker flags are reset so drawCandle can mark the high and low again this frame.
		this.highDrawn = false;
		this.lowDrawn = false;
		layoutRects();		
		drawBorders();
		if(series.data==null || series.data.candles.size()<=0)
			return;
		// The moving-average calculators receive the full close and volume series each frame. The
		// drawing methods index the returned arrays with candle indexes.
		this.maIndicator.setData(this.getCloses());
		this.volumeMaIndicator.setData(this.getVolumes());
		visibleBarCount=visibleBarCountFor();
	    totalBars=series.data.candles.size();
		// Requests the newest visibleBarCount bars; scrollOffset then shifts them.
		updateWindow(totalBars-visibleBarCount, totalBars-1);
		if (selectedTime == 0) selectedIndex = lastVisibleIndex; // until a tap, the labels read the newest bar shown
		// computeExtremes does nothing for an empty window, and the checks after it stop drawing
		// in that case.
		computeExtremes(firstVisibleIndex,lastVisibleIndex);
		if(firstVisibleIndex>lastVisibleIndex)
			return;
		if(firstVisibleIndex<0 || lastVisibleIndex<0)
			return;
		this.priceMax = this.highPrice;
		this.priceMin = this.lowPrice;
		this.volumeScale = this.maxVolume;

		expandRange();
		drawGridLabels();
		if (this.mainIndicatorName.equals("MA"))
		drawMaIndicatorLines();
		else if(this.mainIndicatorName.equals("EXPMA"))
			drawExpmaLines();
		else if(this.mainIndicatorName.equals("BOLL"))
			drawBollLines();
		if(historyCount>0)
			drawSubIndicator(this.loadedCount);
		if (indicatorType == IndicatorType.tiUnknow)
			drawMaLines();
		drawCandles();
		drawMainIndicator();

		drawDateRange();
		// A touch below the top of the indicator panel shows the crosshair; otherwise the zoom
		// knobs are drawn. The showInfo value set here is read by drawCandles in the next frame.
		if (this.touchY > this.indicatorRect.top) {
			drawCrosshair();
			this.showInfo = true;
		}
		else
		{
			this.showInfo = false;
			drawKnobs();
		}
		// The tooltip is drawn last, so it covers the rest of the chart.
		drawLegendValues(selectedIndex);
		if ((this.inRange))
			drawTooltip(selectedIndex);
		
	}
	
	/**
	 * Centre and radius of one zoom button, written by drawKnobs and read by the hit tests.
	 */
	private class Knob
    {
		float x;
		float y;
		float radius;
    } 
	
	/**
	 * Lower-panel kind set by drawSubIndicator. tiUnknow stands for the volume panel, and tiOther
	 * for every indicator drawn through the generic branch.
	 */
	enum IndicatorType 
	{
		tiUnknow,tiMACD,tiRSI,tiKDJ,tiMaster,tiOther
	}
	
}
