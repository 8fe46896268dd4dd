/*
 * Draws an intraday minute chart on the canvas inherited from ChartBase: a price panel above a
 * volume panel, axis labels, a touch crosshair and a detail box. loadData decodes a byte buffer
 * into the shared EntityBundle, using index or stock record layouts depending on the config
 * entity's index value, and updateLatestPrice patches single minutes. redraw runs a fixed
 * sequence: computeRange derives price bounds and per-minute volumes, measureBounds and
 * layoutPanels size the rectangles from them, and the draw methods read those bounds, rectangles
 * and volumes. The touch position from setTouchPoint becomes selectedIndex in drawCrosshair, and
 * drawInfoBox then shows that index.
 */
package com.cf8.market.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.cf8.market.data.EntityBundle;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MinuteDataEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.storage.Dimens;
import com.soldanix.chart.util.CanvasDraw;
import com.soldanix.chart.util.TextMetrics;
import com.soldanix.chart.util.TimeUtil;

public class MinuteChart2 extends ChartBase {

	// 分时的横坐标
	public float touchX = 0;

	/**
	 * Set by setTouchPoint. Only touchX is used in drawing, and drawCrosshair clamps it into
	 * chartRect and writes the clamped value back.
	 */
	public float touchY = 0;

	// 选择的点
	public int selectedIndex = 0;

	/**
	 * Plot area inside bounds after axis label margins are removed. measureBounds recomputes it on
	 * each redraw, and layoutPanels splits it into priceRect and volumeRect.
	 */
	private RectF	chartRect		= new RectF();

	private RectF	priceRect	= new RectF();

	private RectF	volumeRect	= new RectF();

	/**
	 * Reference price for the whole chart. computeRange sets it from the header's PrevClose, or
	 * from today's open when PrevClose is 0, and it maps to the vertical centre of the price
	 * panel.
	 */
	private float	prevClose	= 0;

	private int	smallTextSize		= 16;

	private int	infoTextSize		= 22;

	private int	infoPaddingTop		= 0;

	private int	infoPaddingX		= 0;

	private int	paddingLeft		= 0;

	private int	paddingY			= 0;

	private EntityBundle	quoteData	= new EntityBundle();

	private float	maxPrice		= 0;

	private float	minPrice		= 0;

	// 241个点
	private int	pointCount	= 241;

	// 每分钟的成交量的数组
	private float[]	volumes	= new float[242];

	/**
	 * Largest per-minute volume times 1.1. The headroom keeps the tallest bar just below the top
	 * of the volume panel.
	 */
	private float		maxVolume	= 0;

	// 是不是大盘
	private boolean	isIndex		= false;

	// 选中框的宽度
	private float		infoBoxWidth	= 80;

	// 选中框的高度
	private float		infoBoxHeight	= 210;

	// 选中框的X
	private float		infoBoxX;

	// 选中框的Y
	private float		infoBoxY;

	/**
	 * One colour shared by the panel frames and all grid lines.
	 */
	private int		gridColor		= Color.parseColor("#504f4f");

	// 个股详细框标签
	private static final String[]	fullLabels	=
													{"时间", "价格", "均价", "涨跌", "成交量"};

	// 指数详细框标签
	private static final String[]	indexLabels	=
													{"时间", "指数", "涨跌", "成交量"};

	/**
	 * Callback that receives the pixel position of the latest price point each time drawPriceLine
	 * draws the trend.
	 */
	public static interface PointListener
	{
		public void onPoint(float x, float y);
	}

	public void onTouchStart(float x, float y) {
	}

	public void onTouchMove(float x, float y) {
	}

	public void onTouchEnd(float x, float y) {
	}

	PointListener listener;

	/**
	 * Must run after chartRect is set. It also converts the text sizes and paddings to pixels.
	 * Worked case: a chart height of 315 px with 15 px spacing gives a 200 px price panel and a
	 * 100 px volume panel below the gap.
	 */
	private void layoutPanels() {
		infoTextSize = Dimens.spToPx(11);
		smallTextSize = Dimens.spToPx(9);
		infoPaddingTop = 0;
		infoPaddingX = 0;
		paddingY = paddingLeft = (int) Dimens.dipToPx(5);
		float middleSpacing = Dimens.dipToPx(15);
		// 价格框
		priceRect.top = chartRect.top;
		priceRect.left = chartRect.left;
		priceRect.right = chartRect.right;
		priceRect.bottom = chartRect.top + (chartRect.height() - middleSpacing) / 3f * 2f;
		// 成交走势框
		volumeRect.top = middleSpacing + priceRect.bottom;
		volumeRect.left = chartRect.left;
		volumeRect.right = chartRect.right;
		volumeRect.bottom = chartRect.bottom;
	}


	// 计算右边框的大小
	private void measureBounds() {
		// Left margin is as wide as the widest left-axis label: the max price, or the top volume
		// label (2 × maxVolume/3/100). Example: maxVolume 60000 gives 200, and the label measured
		// is "400". This depends on computeRange having run first.
		Paint textRect = new Paint();
		textRect.setTextSize(smallTextSize);
		textRect.setColor(Color.WHITE);
		TextMetrics priceMetrics = CanvasDraw.measureTextSizePadded(textRect, String.format("%.2f", maxPrice));
		float volumeLabel = maxVolume / 3 / 100;
		if (isIndex) {
			volumeLabel = (volumeLabel / 10000);    // 大盘是指数/10000
		}
		TextMetrics volumeMetrics = CanvasDraw.measureTextSizePadded(textRect, Integer.toString((int) Math.floor(volumeLabel * 2)));
		int axisWidth = priceMetrics.width > volumeMetrics.width ? priceMetrics.width : volumeMetrics.width;
		chartRect.top = bounds.top;
		chartRect.left = axisWidth + bounds.left + 7;
		TextMetrics percentMetrics = CanvasDraw.measureTextSizePadded(textRect, "-00.00%");
		// Right margin reserves room for the widest percentage label that drawPriceLabels places
		// right of the price panel.
		chartRect.right = bounds.right - percentMetrics.width - 5;
		chartRect.bottom = bounds.bottom - 2;

		// 布局价格框和成交量框
		layoutPanels();
	}

	@Override
	public synchronized void loadData(byte[] buffer) {
		if (buffer == null || buffer.length <= 0) {
			return;
		}

		// 如果是指数
		if (MarketConfigCache.getInstance().getEntity().index == 9
				|| MarketConfigCache.getInstance().getEntity().index == 19) {
			// For index instruments the now-record fields are copied into orderData, so
			// computeRange and the draw methods can read one structure for both instrument kinds.
			try {
				MarketDataHeadEntity.decode(quoteData.quoteData, buffer);
				IndexNowDataEntity.decode(quoteData.klineData, buffer, MarketDataHeadEntity.size());
				MinuteDataEntity.decode(quoteData.detailData, buffer, MarketDataHeadEntity.size()
						+ IndexNowDataEntity.size());

				quoteData.orderData.moment = quoteData.klineData.Moment;
				quoteData.orderData.nowPrice = quoteData.klineData.NowValue;
				quoteData.orderData.todayHigh = quoteData.klineData.TodayHigh;
				quoteData.orderData.todayLow = quoteData.klineData.TodayLow;
				quoteData.orderData.todayOpen = quoteData.klineData.TodayOpen;
				quoteData.orderData.single = quoteData.klineData.Volume;
				quoteData.orderData.amount = quoteData.klineData.Amount;
			}
			catch (Exception e) {
				// Decode errors are logged and swallowed. Any entity decoded before the failure
				// keeps its new values.
				Log.v("Minute data error: %s", e.getMessage());
			}

		} else {

			try {
				MarketDataHeadEntity.decode(quoteData.quoteData, buffer);
				NowDataEntity.parse(quoteData.orderData, buffer, MarketDataHeadEntity.size());
				MinuteDataEntity.decode(quoteData.detailData, buffer, MarketDataHeadEntity.size()
						+ NowDataEntity.recordSize());

				// Overwrites the price of the current minute with the live price, so the line's
				// last point matches the quote.
				int idx = TimeUtil.minuteIndexOf(quoteData.orderData.moment);
				quoteData.detailData.data[idx].price = quoteData.orderData.nowPrice;
			}
			catch (Exception e) {
				Log.v("Minute data error: %s", e.getMessage());
			}
		}
	}

	/**
	 * 按时间更新对应分钟的价格
	 */
	public void updateLatestPrice(NowDataEntity nowData) {
		// A negative index is skipped, so ticks whose moment has no minute slot leave the data
		// unchanged.
		int idx = TimeUtil.minuteIndexOf(nowData.moment);
		if (idx >= 0) {
			quoteData.detailData.data[idx].price = nowData.nowPrice;
		}

	}

	/**
	 * 计算走势图的上下限
	 */
	private void computeRange() {
		// 当前时间对应的索引
		pointCount = TimeUtil.minuteIndexOf(quoteData.orderData.moment);

		// 昨收为0时取开盘价
		if (quoteData.quoteData.PrevClose == 0) {
			// Falls back to the open price so the centre line and percentages have a nonzero
			// reference.
			prevClose = quoteData.orderData.todayOpen;
		} else {
			prevClose = quoteData.quoteData.PrevClose;
		}

		float price = quoteData.orderData.nowPrice;

		// 价格最高点，上限
		float topPrice = quoteData.orderData.todayHigh;
		// 价格最低点，下限
		float bottomPrice = quoteData.orderData.todayLow;
		// Defaults used when the check below returns early. In that case volumes and maxVolume
		// stay 0, so no volume bars are drawn.
		maxPrice = topPrice;
		minPrice = bottomPrice;
		maxVolume = 0;

		// 当前价、昨收、最高价、最低价有一个不大于0，或最高价小于最低价，直接退出。
		if (price <= 0 || prevClose <= 0 || topPrice <= 0 || bottomPrice <= 0 || topPrice < bottomPrice) {
			return;
		}

		// 高 减去 昨收
		float highTmp = topPrice - prevClose;
		// 低 减去 昨收
		float lowTmp = bottomPrice - prevClose;

		// 最高价不高于昨收
		if (highTmp <= 0) {
			// The range is made symmetric around prevClose using the larger distance to high or
			// low. Example: prevClose 10, high 9.9, low 9.6 gives max 10.4 and min 9.6.
			maxPrice = prevClose - bottomPrice + prevClose;
			minPrice = prevClose - (prevClose - bottomPrice);
		}
		// 最高价大于昨收，最底 大于 昨收
		else if (lowTmp > 0) {
			// Both extremes are above prevClose, so the high sets the distance. Example: prevClose
			// 10, high 10.3, low 10.1 gives 10.3 and 9.7.
			maxPrice = topPrice - prevClose + prevClose;
			minPrice = prevClose - (topPrice - prevClose);
		} else {
			// 最大 绝对值 大于 最小绝对值
			if (Math.abs(highTmp) >= Math.abs(lowTmp)) {
				maxPrice = topPrice - prevClose + prevClose;
				minPrice = prevClose - (topPrice - prevClose);
			} else {
				maxPrice = prevClose - bottomPrice + prevClose;
				minPrice = prevClose - (prevClose - bottomPrice);
			}
		}

		// 最大值与昨收的差不足昨收的1%时，上下限取昨收的±1%
		if ((((maxPrice - prevClose) / prevClose) < 0.01)) {
			// Minimum span is ±1 %. Example: prevClose 10, high 10.05, low 9.98 first gives
			// 10.05/9.95, which is only 0.5 %, so the range widens to 10.1/9.9.
			maxPrice = prevClose * 1.01f;
			minPrice = prevClose * 0.99f;
		}
		// 成交量统计
		// 第一个点的成交量 成交量=总量
		volumes[0] = quoteData.detailData.data[0].volume;
		maxVolume = volumes[0];
		for (int i = 1; i <= pointCount; i++) {
			// 当前分时点成交量 = 当前总量 - 前一分钟总量
			float volume = quoteData.detailData.data[i].volume - quoteData.detailData.data[i - 1].volume;
			if (volume > 0) {
				volumes[i] = volume;
			} else {
				volumes[i] = 0;
			}
			maxVolume = Math.max(maxVolume, volumes[i]);
		}
		maxVolume *= 1.1f;

	}

	@Override
	public void redraw() {
		try {

			// Refreshed on every redraw from the config, so switching instruments changes the
			// labels, volume scaling and info box rows on the next frame.
			this.isIndex = MarketConfigCache.getInstance().getEntity().index == 9
					|| MarketConfigCache.getInstance().getEntity().index == 19;

			// 计算走势图的上下限
			computeRange();

			// Order matters: measureBounds needs maxPrice and maxVolume from computeRange, and
			// every draw call below needs the rectangles it sets.
			measureBounds();

			drawFrames();

			drawGrid();

			// Frames and grid are still drawn when there is no current minute, so the chart shows
			// an empty grid.
			if (pointCount < 0) {
				return;
			}

			drawPriceLine();

			drawVolumeBars();

			drawPriceLabels();

			drawCrosshair();

			drawInfoBox(selectedIndex);

		} catch (Exception e) {
			// Any drawing exception ends the frame early. Whatever was already drawn stays on the
			// canvas.
			System.out.println("mingraph error:" + e.getMessage());

		}

	}

	/**
	 * 绘制价格轴
	 */
	private void drawPriceLabels() {
		// Price labels are right-aligned 7 px left of the panel, and percentage labels are
		// left-aligned 5 px right of it.
		float centerX = priceRect.left - 7;
		Paint textPrice = new Paint();
		textPrice.setTextSize(smallTextSize);
		textPrice.setColor(Color.WHITE);

		if (maxPrice != 0 && minPrice != 0) {
			float[] rightLabels;

			// Five evenly spaced levels from minPrice up to maxPrice with prevClose in the middle.
			// This matches the symmetric range from computeRange, so each level sits on a quarter
			// line of the price panel.
			rightLabels = new float[5];
			rightLabels[0] = minPrice;
			rightLabels[1] = minPrice + (prevClose - minPrice) / 2;
			rightLabels[2] = prevClose;
			rightLabels[3] = prevClose + (maxPrice - prevClose) / 2;
			rightLabels[4] = maxPrice;

			textPrice.setAntiAlias(true);

			float panelHeight = priceRect.height();
			float fourthHeight1 = panelHeight / 4.0f;
			// The bottom label is raised by three quarters of its text height so it stays inside
			// the panel. The top label gets +7 instead of −3 for the same reason.
			float textY1 = priceRect.bottom - CanvasDraw.measureTextSizePadded(textPrice, "0.00").height / 4 * 3;
			float firstPercentageY = textY1;
			// Levels below prevClose are green, the prevClose level is white, and levels above are
			// red. Percentages are relative to prevClose, so the middle one always reads 0.00 %.
			textPrice.setColor(Color.GREEN);

			int startX = (int) (priceRect.right + 5);

			CanvasDraw.drawAlignedText(canvas, textPrice, String.format("%.2f", rightLabels[0]), (int) centerX, (int) firstPercentageY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			CanvasDraw.drawAlignedText(canvas, textPrice, String.format("%.2f%%", ((rightLabels[0] - prevClose) / prevClose * 100)), startX, (int) firstPercentageY, (int) CanvasDraw.FLAG_ALIGN_LEFT);

			float secondPercentageY = priceRect.bottom - fourthHeight1 - 3;
			CanvasDraw.drawAlignedText(canvas, textPrice, String.format("%.2f", rightLabels[1]), (int) centerX, (int) secondPercentageY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			CanvasDraw.drawAlignedText(canvas, textPrice, String.format("%.2f%%", ((rightLabels[1] - prevClose) / prevClose * 100)), startX, (int) secondPercentageY, (int) CanvasDraw.FLAG_ALIGN_LEFT);

			textPrice.setColor(Color.WHITE);
			float thirdPercentageY = priceRect.bottom - 2 * fourthHeight1 - 3;
			CanvasDraw.drawAlignedText(canvas, textPrice, String.format("%.2f", rightLabels[2]), (int) centerX, (int) thirdPercentageY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			CanvasDraw.drawAlignedText(canvas, textPrice, String.format("%.2f%%", ((rightLabels[2] - prevClose) / prevClose * 100)), startX, (int) thirdPercentageY, (int) CanvasDraw.FLAG_ALIGN_LEFT);

			float fourthPercentageY = priceRect.bottom - 3 * fourthHeight1 - 3;
			textPrice.setColor(Color.RED);
			CanvasDraw.drawAlignedText(canvas, textPrice, String.format("%.2f", rightLabels[3]), (int) centerX, (int) fourthPercentageY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			CanvasDraw.drawAlignedText(canvas, textPrice, String.format("%.2f%%", ((rightLabels[3] - prevClose) / prevClose * 100)), startX, (int) fourthPercentageY, (int) CanvasDraw.FLAG_ALIGN_LEFT);

			float fifthPercentageY = priceRect.bottom - 4 * fourthHeight1 + 7;
			CanvasDraw.drawAlignedText(canvas, textPrice, String.format("%.2f", rightLabels[4]), (int) centerX, (int) fifthPercentageY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			CanvasDraw.drawAlignedText(canvas, textPrice, String.format("%.2f%%", ((rightLabels[4] - prevClose) / prevClose * 100)), startX, (int) fifthPercentageY, (int) CanvasDraw.FLAG_ALIGN_LEFT);

			textPrice.setColor(Color.WHITE);
			// 如果是大盘，成交量表示的大盘数值，除以10000
			float thirdVol = maxVolume / 3 / 100;
			if (isIndex) {
				thirdVol = (thirdVol / 10000);
			}
			float gridHeight = volumeRect.height() / 2;
			float firstGridY = volumeRect.bottom - 1 * gridHeight - 3;
			CanvasDraw.drawAlignedText(canvas, textPrice, Integer.toString((int) Math.floor(1 * thirdVol)), (int) centerX, (int) firstGridY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);

			float secondGridY = volumeRect.bottom - 2 * gridHeight + 6;
			CanvasDraw.drawAlignedText(canvas, textPrice, Integer.toString((int) Math.floor(2 * thirdVol)), (int) centerX, (int) secondGridY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);

		} else if (quoteData.orderData.todayOpen == 0 && quoteData.orderData.todayHigh == 0) {
			Paint textPrice2 = new Paint();
			textPrice2.setColor(Color.WHITE);
			textPrice2.setTextSize(smallTextSize);
			float centerY = priceRect.centerY();
			float textY = centerY - 5;
			textPrice2.setAntiAlias(true);
			CanvasDraw.drawAlignedText(canvas, textPrice2, String.format("%.2f", prevClose), (int) centerX, (int) textY, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
		}
	}

	/**
	 * 划线 绘制内框
	 */
	public void drawFrames() {
		// Outlines both panels with the grid colour.
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);

		// 1.绘制内框
		paint.setColor(gridColor);
		paint.setStrokeWidth(1.0f);
		canvas.drawRect(priceRect, paint);
		canvas.drawRect(volumeRect, paint);
	}

	/**
	 * 绘制价格走势
	 */
	public void drawPriceLine() {

		// 价格显示范围
		float price = prevClose;
		float open = quoteData.orderData.todayOpen;
		float fullWidth = priceRect.width();
		float fullHeight = priceRect.height();
		float left = priceRect.left + 1.0f;
		float centerY = priceRect.centerY();
		float topY = priceRect.top + 1.0f;
		float bottomY = priceRect.bottom - 1.0f;

		// Minute 0 is the start of the line. If its price is 0 the open price is used.
		float topPrice = quoteData.detailData.data[0].price;
		if (topPrice == 0) {
			topPrice = open;
		}
		float baselineOffsetY;
		// 最大最小值的差值
		float dif = maxPrice - price;
		// Same no-trade condition as in drawPriceLabels. A flat yellow line at prevClose level is
		// drawn up to the current minute instead of a trend.
		if (quoteData.orderData.todayHigh == 0 && quoteData.orderData.todayOpen == 0) {
			Paint emptyPaint = new Paint();
			emptyPaint.setColor(Color.YELLOW);
			emptyPaint.setStyle(Paint.Style.STROKE);
			emptyPaint.setStrokeWidth(1.0f);
			// Minute i sits at i/241 of the panel width, so 241 steps span the full width.
			float lastX = left + (pointCount * fullWidth / 241.0f) - 1;
			canvas.drawLine((int) left, (int) centerY, (int) lastX, (int) centerY, emptyPaint);
		} else {
			// prevClose
			baselineOffsetY = centerY - (fullHeight / 2.0f * (topPrice - price) / dif);
			// Each y is clamped one pixel inside the panel so out-of-range prices do not draw over
			// the frame.
			if (baselineOffsetY < topY) {
				baselineOffsetY = topY;
			} else if (baselineOffsetY > bottomY) {
				baselineOffsetY = bottomY;
			}

			Paint thickPaint = new Paint();
			thickPaint.setColor(Color.WHITE);
			thickPaint.setStyle(Paint.Style.STROKE);
			thickPaint.setStrokeWidth(1.0f);
			// 价格走势
			float lastX = 0, lastY = 0;

			// 画分时走势点
			for (int i = 1; i <= pointCount; i++) {
				float currentPriceValue = quoteData.detailData.data[i].price;
				// A minute with price 0 repeats the last known price, so gaps become flat segments
				// instead of drops to zero.
				if (currentPriceValue == 0)
					currentPriceValue = topPrice;
				else
					topPrice = currentPriceValue;

				// 取当前点 X轴坐标
				float newX = left + (i * fullWidth / 241.0f) - 1;

				// newY轴的坐标
				float newY = centerY - (topPrice - price) * (fullHeight / 2.0f) / dif;
				if (newY < topY) {
					newY = topY;
				} else if (newY > bottomY) {
					newY = bottomY;
				}

				// 如果当前点为第一个点
				if (i == 1) {
					// 开盘坐标到第一个点的一条线
					canvas.drawLine((int) left, (int) baselineOffsetY, (int) newX, (int) newY, thickPaint);
				} else {
					// 两点之间的一条线
					canvas.drawLine((int) lastX, (int) lastY, (int) newX, (int) newY, thickPaint);
				}
				// Reports the final point, the current minute, to the listener after it is drawn.
				if (listener != null && i == pointCount) {
					listener.onPoint(newX, newY);
				}
				lastY = newY;
				lastX = newX;
			}

			// 绘制均价线
			// 如果是指数，不显示分时均线
			if (MarketConfigCache.getInstance().getEntity().index == 9 || MarketConfigCache.getInstance().getEntity().index == 19) {
				return;
			}
			float lastVWAP2 = quoteData.detailData.data[0].value;
			if (lastVWAP2 == 0) {
				lastVWAP2 = open;
			}
			// prevClose
			baselineOffsetY = centerY - (fullHeight / 2.0f * (lastVWAP2 - price) / dif);
			if (baselineOffsetY < topY) {
				baselineOffsetY = topY;
			} else if (baselineOffsetY > bottomY) {
				baselineOffsetY = bottomY;
			}

			thickPaint.setColor(Color.YELLOW);
			for (int i = 1; i <= pointCount; i++) {
				float currentVWAP = quoteData.detailData.data[i].value;
				if (currentVWAP == 0)
					currentVWAP = lastVWAP2;
				else
					lastVWAP2 = currentVWAP;

				float newX = left + (i * fullWidth / 241.0f) - 1;

				float newY = centerY - (lastVWAP2 - price) * (fullHeight / 2.0f) / dif;
				if (newY < topY) {
					newY = topY;
				} else if (newY > bottomY) {
					newY = bottomY;
				}
				if (i == 1) {
					canvas.drawLine(left, baselineOffsetY, newX, newY, thickPaint);
				} else {
					canvas.drawLine(lastX, lastY, newX, newY, thickPaint);
				}

				lastY = newY;
				lastX = newX;
			}
		}
	}

	/**
	 * 绘制成交走势
	 */
	public void drawVolumeBars() {
		// maxVolume is 0 when computeRange returned early or no volume traded, which would
		// otherwise divide by zero below.
		if (maxVolume == 0) {
			return;
		}

		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2.0f);

		float fullHeight = volumeRect.height();
		float fullWidth = volumeRect.width();
		float left = volumeRect.left;
		float bottom = volumeRect.bottom - 1;
		float top = volumeRect.top;

		// 画每一分钟的成交量 day chart draw one point for each 1 minute
		for (int i = 0; i <= pointCount; i++) {
			if (volumes[i] == 0) {
				continue;
			}

			float xCord;
			if (i == 0) {
				xCord = left;
			} else {
				// Uses the same i/241 horizontal spacing as the price line, so bars line up under
				// their price points.
				xCord = left + fullWidth / 241.0f * (i);
			}

			// Bar height is the share of maxVolume. With the 1.1 headroom, the largest bar reaches
			// about 91 % of the panel height.
			float yCord = bottom - (volumes[i] / maxVolume * fullHeight);
			if (yCord < top) {
				yCord = top;
			} else if (yCord > bottom) {
				yCord = bottom;
			}

			canvas.drawLine(xCord, yCord, xCord, bottom, paint);
		}
	}

	public void setPointListener(PointListener listener) {
		this.listener = listener;

	}

	/**
	 * 设置当前点
	 */
	public synchronized void setTouchPoint(float x, float y) {
		// Stores the raw touch position only. Clamping and index selection happen in drawCrosshair
		// on the next redraw.
		this.touchX = x;
		this.touchY = y;
	}

	/**
	 * 绘制线
	 */
	public void drawCrosshair() {
		// Clamps the stored touch position into the plot area. Later touches outside the chart
		// therefore pin the crosshair to an edge.
		if (touchX < chartRect.left) {
			touchX = chartRect.left;
		} else if (touchX > chartRect.right) {
			touchX = chartRect.right;
		}

		// 由触摸位置计算选中的分钟索引
		selectedIndex = (int) Math.floor(((touchX - chartRect.left) + 1.0f) * 241.0f / (chartRect.right - chartRect.left));

		// NOTE: Trim in bounds
		float top = chartRect.top + 1;
		float bottom = chartRect.bottom - 1;
		Paint paint = new Paint();

		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrokeWidth(1.0f);
		canvas.drawLine(touchX, top, touchX, bottom, paint);
	}

	/**
	 * 绘制表格 划线
	 */
	public void drawGrid() {
		Paint paint = new Paint();

		// Draw horizontal
		paint.setColor(gridColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1.0f);

		// 1.绘制当前坐标内框的水平线 priceRect.centerY() 水平中心点位置
		float centerY = priceRect.centerY();
		// Solid middle line marks the prevClose level, where drawPriceLine maps prevClose.
		canvas.drawLine(priceRect.left, centerY, priceRect.right, centerY, paint);

		// 2.绘制间隔虚线 priceRect.height() / 4
		float step = priceRect.height() / 4.0f;

		final float left = priceRect.left;
		final float right = priceRect.right - 1.0f;
		final float top = priceRect.top;
		final float volumeTop = volumeRect.top;

		// Dashed lines at one and three quarters of the price panel height line up with the
		// intermediate price labels.
		int[] lineIndexes = {1, 3};
		for (int lineIndex : lineIndexes) {
			float y = top + lineIndex * step;
			CanvasDraw.drawDashedLine(canvas, paint, left, y, right, y);
		}

		for (int n2 = 0; n2 < 1; n2++) {
			// Only lineIndexes[0] is used here, and the offset uses the price panel's quarter step
			// measured from the volume panel top.
			float y = volumeTop + lineIndexes[n2] * step;
			CanvasDraw.drawDashedLine(canvas, paint, left, y, right, y);
		}

		// 3.绘制垂直的虚线
		float spacing = chartRect.width() / 4.0f;
		float x = chartRect.left;

		for (int xST = 0; xST < 3; xST++) {
			x += spacing;
			CanvasDraw.drawDashedLine(canvas, paint, x, priceRect.top, x, priceRect.bottom);
			CanvasDraw.drawDashedLine(canvas, paint, x, volumeRect.top, x, volumeRect.bottom);
		}

	}

	// ---------------------------DRAW INFO BOX
	// ---------------------------//

	private TextMetrics measureTextPadded(String text, int testSize) {
		// Uses a fresh paint at the given size, so measurements are not affected by other paints'
		// settings.
		Paint textPrice2 = new Paint();
		textPrice2.setTextSize(testSize);
		return CanvasDraw.measureTextSizePadded(textPrice2, text);
	}

	/**
	 * 绘制详细框
	 */
	private void drawInfoBox(int index) {
		// Draws only for indices 0–241, which is the range drawCrosshair produces.
		if (!(selectedIndex < 0 || selectedIndex > 241)) {
			Paint textPrice2 = new Paint();
			textPrice2.setStyle(Paint.Style.FILL);
			textPrice2.setColor(Color.BLACK);
			textPrice2.setTextSize(infoTextSize);
			TextMetrics metrics = measureTextPadded("1", infoTextSize);

			float textHeight = metrics.height + paddingY;

			if (isIndex) {
				// Box width is twelve widths of the digit "1". Height covers one text row per
				// line, four rows for an index and five for a stock, plus padding.
				infoBoxWidth = metrics.width * 12;
				infoBoxHeight = textHeight * 4 + 2 + paddingY;
			} else {
				infoBoxWidth = metrics.width * 12;
				infoBoxHeight = textHeight * 5 + 2 + paddingY;
			}
			infoBoxY = chartRect.top + infoPaddingTop;

			// 选中框的x坐标
			if (selectedIndex > 121) {
				infoBoxX = chartRect.left + infoPaddingX;
			} else {
				infoBoxX = chartRect.right - infoBoxWidth - infoPaddingX;
			}

			float x2 = infoBoxX;
			float y2 = infoBoxY;

			float x1 = x2 + infoBoxWidth;
			float y1 = y2 + infoBoxHeight;
			// Semi-transparent black fill first, then a red outline over the same rectangle.
			textPrice2.setAlpha(200);
			canvas.drawRect(x2, y2, x1, y1, textPrice2);
			textPrice2.setStyle(Paint.Style.STROKE);
			textPrice2.setStrokeWidth(1.0f);
			textPrice2.setColor(Color.RED);
			canvas.drawRect(x2, y2, x1, y1, textPrice2);
			textPrice2.setColor(Color.WHITE);
			textPrice2.setStrokeWidth(0);
			textPrice2.setAntiAlias(true);
			float x2l = x2 + paddingLeft;
			float y2l = y2 + paddingY;

			// 左侧标签
			Paint p = new Paint();
			p.setTextSize(infoTextSize);
			p.setColor(Color.WHITE);
			p.setAntiAlias(true);
			// Labels are left-aligned, and the values drawn below are right-aligned at the box's
			// right padding, row by row at the same textHeight spacing.
			if (!isIndex) {
				CanvasDraw.drawAlignedText(canvas, p, fullLabels[0], (int) x2l, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_LEFT);
				y2l += textHeight;
				CanvasDraw.drawAlignedText(canvas, p, fullLabels[1], (int) x2l, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_LEFT);
				y2l += textHeight;
				CanvasDraw.drawAlignedText(canvas, p, fullLabels[2], (int) x2l, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_LEFT);
				y2l += textHeight;
				CanvasDraw.drawAlignedText(canvas, p, fullLabels[3], (int) x2l, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_LEFT);
				y2l += textHeight;
				CanvasDraw.drawAlignedText(canvas, p, fullLabels[4], (int) x2l, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_LEFT);
			} else {
				CanvasDraw.drawAlignedText(canvas, p, indexLabels[0], (int) x2l, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_LEFT);
				y2l += textHeight;
				CanvasDraw.drawAlignedText(canvas, p, indexLabels[1], (int) x2l, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_LEFT);
				y2l += textHeight;
				CanvasDraw.drawAlignedText(canvas, p, indexLabels[2], (int) x2l, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_LEFT);
				y2l += textHeight;
				CanvasDraw.drawAlignedText(canvas, p, indexLabels[3], (int) x2l, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_LEFT);
			}

			x2l = 35.0f + x2;
			y2l = y2 + paddingY + 4;
			int xl = (int) (x1 - paddingLeft);
			// TimeUtil.indexToClock returns an HHMM integer. For example 930 becomes hh 9 and mm
			// 30, shown as 09:30.
			int clock = TimeUtil.indexToClock(index);
			int hh = (int) Math.floor(clock / 100);
			int mm = (int) Math.floor(clock % 100);
			if (!isIndex) {
				p.setColor(Color.WHITE);
				CanvasDraw.drawAlignedText(canvas, p, String.format("%02d:%02d", hh, mm), xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
				y2l += textHeight;

				// Price and change turn red at or above the header's PrevClose and green below it.
				// A zero price shows "-" for the change.
				if ((quoteData.detailData.data[selectedIndex].price - quoteData.quoteData.PrevClose) >= 0) {
					p.setColor(Color.RED);
				} else {
					p.setColor(Color.GREEN);
				}
				CanvasDraw.drawAlignedText(canvas, p, String.format("%.2f", quoteData.detailData.data[index].price), xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
				y2l += textHeight;
				CanvasDraw.drawAlignedText(canvas, p, String.format("%.2f", quoteData.detailData.data[index].value), xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
				y2l += textHeight;
				if (quoteData.detailData.data[index].price == 0) {
					CanvasDraw.drawAlignedText(canvas, p, "-", xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
				} else {
					CanvasDraw.drawAlignedText(canvas, p, String.format("%.2f", (quoteData.detailData.data[index].price - prevClose)), xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
				}
				y2l += textHeight;
				p.setColor(Color.YELLOW);
				// Volume is shown divided by 100 and truncated; the index branch divides by a further
				// 10000, as the axis labels do.
				CanvasDraw.drawAlignedText(canvas, p, String.format("%d", ((long) volumes[index] / 100L)), xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			} else {
				p.setColor(Color.WHITE);
				CanvasDraw.drawAlignedText(canvas, p, String.format("%02d:%02d", hh, mm), xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
				y2l += textHeight;
				if ((quoteData.detailData.data[index].price - quoteData.quoteData.PrevClose) >= 0) {
					p.setColor(Color.RED);
				} else {
					p.setColor(Color.GREEN);
				}
				CanvasDraw.drawAlignedText(canvas, p, String.format("%.2f", quoteData.detailData.data[index].price), xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
				y2l += textHeight;
				if (quoteData.detailData.data[index].price == 0) {
					CanvasDraw.drawAlignedText(canvas, p, "-", xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
				} else {
					CanvasDraw.drawAlignedText(canvas, p, String.format("%.2f", (quoteData.detailData.data[index].price - prevClose)), xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
				}
				y2l += textHeight;
				p.setColor(Color.YELLOW);
				// Index volume is shown divided by 100 and then by 10000, matching the index
				// volume axis labels.
				CanvasDraw.drawAlignedText(canvas, p, String.format("%d", ((long) (volumes[index] / 100 / 10000))), xl, (int) y2l, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
			}
		}
	} // end drawInfoBox

}
