/*
 * Reads three cached binary payloads (today's fund flow, holding changes over 3/5/10/20 days, and
 * 30-day category shares) and paints them as three stacked panels onto the inherited canvas within
 * the inherited bounds. refresh runs loadData, then layoutRects, then the three draw methods in
 * top-to-bottom order. layoutRects must come first because it sets the panel rectangles, text
 * sizes and padding that every draw method reads. The decoded data objects are fields reused
 * across refreshes, and the draw methods use whatever they currently hold. Throughout, values
 * above zero are drawn red and zero or negative values green.
 */
package com.cf8.market.chart;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.cf8.market.data.DataType;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.MLCashDataChange;
import com.cf8.market.data.entity.MLTodayStockCashData;
import com.cf8.market.data.entity.MLCashHisData;
import com.cf8.market.storage.Dimens;
import com.soldanix.chart.util.CanvasDraw;
import com.soldanix.chart.util.TextMetrics;

/** 主力资金动态 */
public class CapitalFlowView extends ChartBase {
	/** 当日资金流向 */
	private MLTodayStockCashData moneyFlowToday = new MLTodayStockCashData();

	/** 按日持仓变化 */
	private MLCashDataChange dataChange = new MLCashDataChange();

	/** 按分类统计30日资金流向 */
	private MLCashHisData thirtyDayFlow = new MLCashHisData();

	/** 最新持仓变化 */
	private RectF topRect = new RectF();

	/** 多日持仓变化 */
	private RectF middleRect = new RectF();

	/** 分类持仓变化 */
	private RectF bottomRect = new RectF();

	/** 字体 */
	private int smallTextSize = 15;

	/**
	 * Header text size; layoutRects rescales it to width*15/480 with integer division, so a 720 px
	 * wide layout gives 22, and smallTextSize then becomes 25, three points larger.
	 */
	private int textSize = 15;

	/** 填充 */
	private float padding = 30;

	/** 直线的颜色 */
	private int lineColor = Color.parseColor("#444444");

	/** 填充 */
	private int fillColor = Color.parseColor("#393939");

	/**
	 * Decodes the payloads in a chain from offset 0: each decode runs only if every earlier
	 * payload was cached, and the result is true only when all three decoded. If a later payload
	 * is missing, the earlier objects are already overwritten while the rest keep their previous
	 * contents.
	 */
	@Override
	public boolean loadData() {
		byte[] todayData = MarketConfigCache.getInstance().getCachedCurrent(
				DataType.MONEYFLOWSTOCK_TODAY);
		if (todayData != null) {
			MLTodayStockCashData.decode(moneyFlowToday, todayData, 0);

			byte[] chgData = MarketConfigCache.getInstance().getCachedCurrent(
					DataType.MONEYFLOWSTOCK_DATACHANGE);
			if (chgData != null) {
				MLCashDataChange.decode(dataChange, chgData, 0);
				byte[] monthData = MarketConfigCache.getInstance()
						.getCachedCurrent(DataType.MONEYFLOWSTOCK_30DATA);
				if (monthData != null) {
					MLCashHisData.decode(thirtyDayFlow, monthData, 0);
					return true;
				}
			}
		}

		return false;
	}

	/** 计算显示区域 */
	private void layoutRects() {
		// Splits the height into tenths: the top panel gets 3, the middle gets 4 and the bottom
		// gets the rest; for bounds 0..600 that is 0-180, 180-420 and 420-600.
		float height = this.bounds.height();
		float left = this.bounds.left;
		float right = this.bounds.right;

		float h = height / 10.0f;

		this.topRect.left = left;
		this.topRect.right = right;
		this.topRect.top = this.bounds.top;
		this.topRect.bottom = this.bounds.top + 3.0f * h;

		this.middleRect.left = left;
		this.middleRect.right = right;
		this.middleRect.top = this.topRect.bottom;
		this.middleRect.bottom = this.middleRect.top + h * 4.0f;

		this.bottomRect.left = left;
		this.bottomRect.right = right;
		this.bottomRect.top = this.middleRect.bottom;
		this.bottomRect.bottom = this.bounds.bottom;

		// A width of -1 means the width is not known yet; in that case the previous text sizes
		// stay in effect.
		int width = this.layout.getWidthPixels();
		if (width != -1) {
			this.textSize = width * 15 / 480;
			this.smallTextSize = this.textSize + 3;
		}
		// Padding is recomputed in pixels from 15 dip, replacing the initial 30.
		this.padding = Dimens.dipToPx(15f);
	}

	/**
	 * Paints the top panel: a title band, then (for a plausible date) the trade date and net
	 * inflow on one line, and below them a 2-row by 4-column table of the current position share
	 * for each of the three holder categories.
	 */
	private void drawLatestChange() {
		Paint paint = new Paint();
		paint.setColor(this.lineColor);
		paint.setTextSize(this.textSize);
		paint.setAntiAlias(true);
		TextMetrics textMetrics = CanvasDraw.measureTextSizePadded(paint,
				"最新持仓变化");

		RectF topRowRect = new RectF();
		topRowRect.left = this.topRect.left;
		topRowRect.right = this.topRect.right;
		topRowRect.top = this.topRect.top;
		// The band is the padded title height plus 25 px and is filled in lineColor, because the
		// paint is still in its default fill style.
		topRowRect.bottom = topRowRect.top + textMetrics.height + 25;
		this.canvas.drawRect(topRowRect, paint);

		paint.setColor(Color.WHITE);
		// Centres the text height within the band, then lifts it by a quarter of that height to
		// place the baseline; with a text height of 20 the band is 45, so the baseline is bottom -
		// 12.5 - 5.
		float baseline = topRowRect.bottom - (topRowRect.height() - textMetrics.height) / 2;
		baseline -= (textMetrics.height / 4);

		this.canvas.drawText("最新持仓变化", this.topRect.left + this.padding,
				baseline, paint);

		// 写上日期、金额
		if (moneyFlowToday.mCashDate >= 20120000) {
			// Reached only when mCashDate is at least 20120000, read as yyyymmdd; a smaller value,
			// including an undecoded zero, leaves the panel with just its title band.
			paint.setTextSize(this.smallTextSize);
			TextMetrics dateHead = CanvasDraw
					.measureTextSizePadded(paint, "交易日期：");
			paint.setColor(Color.YELLOW);

			float left = this.topRect.left + this.padding;
			// top is a text baseline: half a padding below the band plus one label height.
			float top = topRowRect.bottom + padding / 2 + dateHead.height;

			// tmpLeft tracks the right edge of the text written so far, so the second label pair
			// can start after the date.
			float tmpLeft = left + dateHead.width;
			this.canvas.drawText("交易日期：", left, top, paint);

			// Splits yyyymmdd by integer arithmetic; for example 20130517 gives 2013, 5 and 17.
			int y = (int) moneyFlowToday.mCashDate / 10000;
			int m = ((int) moneyFlowToday.mCashDate % 10000) / 100;
			int d = ((int) moneyFlowToday.mCashDate % 100);

			String sText = String.format("%d年%d月%d日", y, m, d);
			paint.setColor(Color.WHITE);
			TextMetrics tm = CanvasDraw.measureTextSizePadded(paint, sText);
			tmpLeft += tm.width;

			this.canvas.drawText(sText, left + dateHead.width, top, paint);

			paint.setColor(Color.YELLOW);
			TextMetrics tm2 = CanvasDraw.measureTextSizePadded(paint,
					"资金净流入(万)：");

			// The inflow label starts two paddings to the right of the end of the date text.
			left = tmpLeft + this.padding * 2;
			tmpLeft += tm2.width;

			this.canvas.drawText("资金净流入(万)：", left, top, paint);

			// A positive total is drawn red; zero or a negative total is drawn green.
			if (moneyFlowToday.mTotalCashFlow > 0) {
				paint.setColor(Color.RED);
			} else {
				paint.setColor(Color.GREEN);
			}

			// Divides by 10000 to match the 万 unit in the label; 1234567 prints as 123.46.
			sText = String.format("%.2f", moneyFlowToday.mTotalCashFlow / 10000);
			tm = CanvasDraw.measureTextSizePadded(paint, sText);
			tmpLeft += tm.width;

			this.canvas.drawText(sText, left + tm2.width, top, paint);

			// 绘制表格
			RectF tabBound = new RectF();
			// The table runs from half a padding below the text baseline down to one padding above
			// the panel bottom, inset by one padding on each side.
			tabBound.top = top + this.padding / 2;
			tabBound.bottom = this.topRect.bottom - this.padding;
			tabBound.left = this.topRect.left + this.padding;
			tabBound.right = this.topRect.right - this.padding;

			paint.setColor(this.lineColor);
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(1);
			this.canvas.drawRect(tabBound, paint);

			// 第一列
			float stepWidth = tabBound.width() / 4;
			// Four equal columns; the first is shaded with fillColor as the label column, and
			// three vertical lines divide the rest.
			float col1 = tabBound.left + stepWidth;

			paint.setColor(this.fillColor);
			paint.setStyle(Style.FILL);
			this.canvas.drawRect(tabBound.left, tabBound.top, col1,
					tabBound.bottom, paint);

			paint.setColor(this.lineColor);
			this.canvas
					.drawLine(col1, tabBound.top, col1, tabBound.bottom, paint);

			float col2 = col1 + stepWidth;
			this.canvas
					.drawLine(col2, tabBound.top, col2, tabBound.bottom, paint);

			float col3 = col2 + stepWidth;
			this.canvas
					.drawLine(col3, tabBound.top, col3, tabBound.bottom, paint);

			// 中间横线
			this.canvas.drawLine(tabBound.left, tabBound.top + tabBound.height()
					/ 2, tabBound.right, tabBound.top + tabBound.height() / 2,
					paint);

			// Measured at smallTextSize; adding a quarter of this height to a cell's centerY
			// places baselines so the text sits near the middle of each cell. ttRect is the
			// top-left cell, truncated to whole pixels.
			TextMetrics ttTm = CanvasDraw.measureTextSizePadded(paint, "分类");
			Rect ttRect = new Rect();
			ttRect.left = (int) tabBound.left;
			ttRect.right = (int) (tabBound.left + tabBound.width() / 4);
			ttRect.bottom = (int) (tabBound.top + tabBound.height() / 2);
			ttRect.top = (int) (tabBound.top);

			paint.setColor(Color.YELLOW);
			paint.setTextAlign(Align.CENTER);
			// Centre alignment, set just above, makes each x value a column centre; 仓位 sits
			// exactly one cell height below 分类.
			this.canvas.drawText("分类", ttRect.centerX(), ttRect.centerY()
					+ ttTm.height / 4, paint);

			this.canvas.drawText("仓位", ttRect.centerX(), ttRect.centerY()
					+ ttTm.height / 4 + ttRect.height(), paint);

			paint.setColor(Color.WHITE);
			// Column centres are the first cell's centre plus 1/4, 1/2 and 3/4 of the table width.
			tmpLeft = ttRect.centerX() + tabBound.width() / 4;
			baseline = ttRect.centerY() + ttTm.height / 4;
			this.canvas.drawText("散户", tmpLeft, baseline, paint);
			tmpLeft = ttRect.centerX() + tabBound.width() / 2;
			this.canvas.drawText("大户", tmpLeft, baseline, paint);
			tmpLeft = ttRect.centerX() + tabBound.width() / 4 * 3;
			this.canvas.drawText("主力", tmpLeft, baseline, paint);

			// 由上到下，由左到右他们的值
			sText = String.format("%.4f%%", this.moneyFlowToday.mShCashFlow);
			// Each share is printed unscaled with four decimals and a percent sign, so 1.23456
			// becomes 1.2346%, in the second row under its category heading.
			if (this.moneyFlowToday.mShCashFlow > 0) {
				paint.setColor(Color.RED);
			} else {
				paint.setColor(Color.GREEN);
			}
			tmpLeft = ttRect.centerX() + tabBound.width() / 4;
			baseline = ttRect.centerY() + ttTm.height / 4 + ttRect.height();
			this.canvas.drawText(sText, tmpLeft, baseline, paint);

			sText = String.format("%.4f%%", this.moneyFlowToday.mDhCashFlow);
			if (this.moneyFlowToday.mDhCashFlow > 0) {
				paint.setColor(Color.RED);
			} else {
				paint.setColor(Color.GREEN);
			}
			tmpLeft = ttRect.centerX() + tabBound.width() / 2;
			this.canvas.drawText(sText, tmpLeft, baseline, paint);

			sText = String.format("%.4f%%", this.moneyFlowToday.mZLCashFlow);
			if (this.moneyFlowToday.mZLCashFlow > 0) {
				paint.setColor(Color.RED);
			} else {
				paint.setColor(Color.GREEN);
			}
			tmpLeft = ttRect.centerX() + tabBound.width() / 4 * 3;
			this.canvas.drawText(sText, tmpLeft, baseline, paint);
		}
	}

	/**
	 * Paints the middle panel: a title band, then a 4-row table with a shaded label column for the
	 * three categories and one column each for the 3-, 5-, 10- and 20-day changes, printed to
	 * three decimals.
	 */
	private void drawMultiDayChange() {
		Paint paint = new Paint();
		paint.setColor(this.lineColor);
		paint.setTextSize(this.textSize);
		paint.setAntiAlias(true);
		TextMetrics textMetrics = CanvasDraw.measureTextSizePadded(paint,
				"多日持仓变化");

		RectF topRowRect = new RectF();
		topRowRect.left = this.middleRect.left;
		topRowRect.right = this.middleRect.right;
		topRowRect.top = this.middleRect.top;
		topRowRect.bottom = topRowRect.top + textMetrics.height + 25;
		this.canvas.drawRect(topRowRect, paint);
		paint.setColor(Color.WHITE);
		float baseline = topRowRect.bottom - (topRowRect.height() - textMetrics.height) / 2;
		baseline -= (textMetrics.height / 4);
		this.canvas.drawText("多日持仓变化", topRowRect.left + this.padding,
				baseline, paint);

		RectF tabBound = new RectF();
		// The table fills the panel below the band, with one padding of inset on all sides.
		tabBound.top = topRowRect.bottom + this.padding;
		tabBound.bottom = this.middleRect.bottom - this.padding;
		tabBound.left = this.middleRect.left + this.padding;
		tabBound.right = this.middleRect.right - this.padding;

		paint.setColor(this.lineColor);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(1);
		this.canvas.drawRect(tabBound, paint);

		float col1 = tabBound.left + tabBound.width() / 4;
		paint.setColor(this.fillColor);
		paint.setStyle(Style.FILL);
		this.canvas.drawRect(tabBound.left, tabBound.top, col1, tabBound.bottom,
				paint);

		paint.setColor(this.lineColor);
		this.canvas
				.drawLine(col1, tabBound.top, col1, tabBound.bottom, paint);

		// The label column takes 1/4 of the width and each of the four data columns takes 3/16;
		// for a width of 400 the dividers fall at +100, +175, +250 and +325.
		float col2 = col1 + tabBound.width() / 4 * 3 / 4;
		this.canvas
				.drawLine(col2, tabBound.top, col2, tabBound.bottom, paint);

		float col3 = col2 + tabBound.width() / 4 * 3 / 4;
		this.canvas
				.drawLine(col3, tabBound.top, col3, tabBound.bottom, paint);

		float col4 = col3 + tabBound.width() / 4 * 3 / 4;
		this.canvas
				.drawLine(col4, tabBound.top, col4, tabBound.bottom, paint);

		// Four equal rows: the heading row plus one row per category.
		float splitHeight = tabBound.height() / 4;

		float row1 = tabBound.top + splitHeight;
		this.canvas.drawLine(tabBound.left, row1, tabBound.right, row1, paint);

		float row2 = row1 + splitHeight;
		this.canvas.drawLine(tabBound.left, row2, tabBound.right, row2, paint);

		float row3 = row2 + splitHeight;
		this.canvas.drawLine(tabBound.left, row3, tabBound.right, row3, paint);

		// This table uses smallTextSize for both its labels and its values.
		paint.setTextSize(this.smallTextSize);
		TextMetrics ttTm = CanvasDraw.measureTextSizePadded(paint, "分类");
		// ttRect starts as the top-left cell and is shifted right one column at a time; its height
		// stays one row, so row k's baseline is centerY plus a quarter of the text height plus k
		// row heights.
		RectF ttRect = new RectF();
		ttRect.left = tabBound.left;
		ttRect.right = tabBound.left + tabBound.width() / 4;
		ttRect.bottom = tabBound.top + tabBound.height() / 4;
		ttRect.top = tabBound.top;

		paint.setColor(Color.YELLOW);
		paint.setTextAlign(Align.CENTER);
		this.canvas.drawText("分类", ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4, paint);

		this.canvas.drawText("散户", ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height(), paint);
		this.canvas.drawText("大户", ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height() * 2, paint);
		this.canvas.drawText("主力", ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height() * 3, paint);

		// 第一列
		ttRect.left = ttRect.right;
		// Each data column is 3/16 of the table width wide.
		ttRect.right = ttRect.left + tabBound.width() / 4 * 3 / 4;

		paint.setColor(Color.WHITE);
		this.canvas.drawText("3日", ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4, paint);

		// For example, 0.12345 prints as 0.123 in red.
		String sText = String.format("%.3f", this.dataChange.ShChange3D);
		if (this.dataChange.ShChange3D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height(), paint);

		sText = String.format("%.3f", this.dataChange.DhChange3D);
		if (this.dataChange.DhChange3D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height() * 2, paint);

		sText = String.format("%.3f", this.dataChange.ZlChange3D);
		if (this.dataChange.ZlChange3D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height() * 3, paint);

		// 第二列
		ttRect.left = ttRect.right;
		ttRect.right = ttRect.left + tabBound.width() / 4 * 3 / 4;

		paint.setColor(Color.WHITE);
		this.canvas.drawText("5日", ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4, paint);

		sText = String.format("%.3f", this.dataChange.ShChange5D);
		if (this.dataChange.ShChange5D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height(), paint);

		sText = String.format("%.3f", this.dataChange.DhChange5D);
		if (this.dataChange.DhChange5D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height() * 2, paint);

		sText = String.format("%.3f", this.dataChange.ZlChange5D);
		if (this.dataChange.ZlChange5D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height() * 3, paint);

		// 第三列
		ttRect.left = ttRect.right;
		ttRect.right = ttRect.left + tabBound.width() / 4 * 3 / 4;

		paint.setColor(Color.WHITE);
		this.canvas.drawText("10日", ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4, paint);

		sText = String.format("%.3f", this.dataChange.ShChange10D);
		if (this.dataChange.ShChange10D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height(), paint);

		sText = String.format("%.3f", this.dataChange.DhChange10D);
		if (this.dataChange.DhChange10D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height() * 2, paint);

		sText = String.format("%.3f", this.dataChange.ZlChange10D);
		if (this.dataChange.ZlChange10D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height() * 3, paint);

		// 第四列
		ttRect.left = ttRect.right;
		// Ends at the table's right edge, which equals the left edge plus 3/16 of the width,
		// because 1/4 + 4 × 3/16 = 1.
		ttRect.right = tabBound.right;

		paint.setColor(Color.WHITE);
		this.canvas.drawText("20日", ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4, paint);

		sText = String.format("%.3f", this.dataChange.ShChange20D);
		if (this.dataChange.ShChange20D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height(), paint);

		sText = String.format("%.3f", this.dataChange.DhChange20D);
		if (this.dataChange.DhChange20D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height() * 2, paint);

		sText = String.format("%.3f", this.dataChange.ZlChange20D);
		if (this.dataChange.ZlChange20D > 0) {
			paint.setColor(Color.RED);
		} else {
			paint.setColor(Color.GREEN);
		}
		this.canvas.drawText(sText, ttRect.centerX(), ttRect.centerY()
				+ ttTm.height / 4 + ttRect.height() * 3, paint);
	}

	/**
	 * Paints the bottom panel: a title band and, when any share is non-zero, a dashed 0-100 frame
	 * with one coloured bar per category, each with its name and percentage.
	 */
	private void drawCategoryChange() { 
		Paint paint = new Paint();
		paint.setColor(lineColor);
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
		TextMetrics textMetrics = CanvasDraw.measureTextSizePadded(paint,
				"分类持仓变化");

		RectF topRowRect = new RectF();
		topRowRect.left = this.bottomRect.left;
		topRowRect.right = this.bottomRect.right;
		topRowRect.top = this.bottomRect.top;
		topRowRect.bottom = topRowRect.top + textMetrics.height + 25;
		canvas.drawRect(topRowRect, paint);
		paint.setColor(Color.WHITE);
		float baseline = topRowRect.bottom - (topRowRect.height() - textMetrics.height) / 2;
		baseline -= (textMetrics.height / 4);
		canvas.drawText("分类持仓变化", topRowRect.left + padding, baseline, paint);

		//分类持仓数据不为空
		if (thirtyDayFlow.ShTotalC != 0 || thirtyDayFlow.DhTotalC != 0  || thirtyDayFlow.ZlTotalC != 0) { 
			// This block runs only if at least one of the three totals is non-zero; when all three
			// are zero, only the title band is drawn.
			paint.setTextSize(textSize - 3);
			paint.setColor(Color.RED);
			paint.setTextAlign(Align.RIGHT);
			TextMetrics textStr100 = CanvasDraw.measureTextSizePadded(paint, "100");
			// The axis labels are right-aligned, ending at left, about half a "100" width in from
			// the padding; the first baseline sits a quarter of a label height below the top of
			// the frame.
			float top = this.bottomRect.top + padding + topRowRect.height() + textStr100.height / 4;
			float left = this.bottomRect.left + padding + textStr100.width / 4 * 2 - 5;
			RectF axisRect = new RectF();
			axisRect.left = left + 5;
			axisRect.right = this.bottomRect.right - this.padding;
			// The chart frame sits one padding below the title band and one padding inside the
			// panel's other edges.
			axisRect.top = this.bottomRect.top + this.padding + topRowRect.height();
			axisRect.bottom = this.bottomRect.bottom - this.padding;

			this.canvas.drawText("100", left, top, paint);
			// The labels 100, 50 and 0 mark the top, middle and bottom of the frame.
			top = top + axisRect.height() / 2;
			this.canvas.drawText("50", left, top, paint);
			top = axisRect.bottom;
			this.canvas.drawText("0", left, top, paint);

			Paint xPaint = new Paint();
			xPaint.setColor(Color.RED);
			xPaint.setStyle(Style.STROKE);
			xPaint.setStrokeWidth(1);
			Path xPath = new Path();

			// A single path traces the frame and then the 50 midline, stroked with a dash pattern
			// of 2 px on and 2 px off.
			xPath.moveTo(axisRect.left, axisRect.top + axisRect.height() / 2);
			xPath.lineTo(axisRect.left, axisRect.top);
			xPath.lineTo(axisRect.right, axisRect.top);
			xPath.lineTo(axisRect.right, axisRect.bottom);
			xPath.lineTo(axisRect.left, axisRect.bottom);
			xPath.lineTo(axisRect.left, axisRect.top + axisRect.height() / 2);
			xPath.lineTo(axisRect.right, axisRect.top + axisRect.height() / 2);
			xPaint.setPathEffect(new DashPathEffect(new float[] { 2, 2, 2, 2 }, 2));
			this.canvas.drawPath(xPath, xPaint);

			//	计算三个柱形图的左边位置
			float barWidth = Dimens.dipToPx(15);
			// Each bar is 15 dip wide and centred in one third of the frame; for a width of 300
			// and a 30 px bar, the first bar starts at left+35 and each next one 100 px further
			// right.
			float domBarLeft = axisRect.left + axisRect.width() / 3 / 2 - barWidth / 2;
			float pridomBarLeft = domBarLeft + axisRect.width() / 3;
			float massBarLeft = pridomBarLeft + axisRect.width() / 3;

			RectF floatLeft = new RectF();//柱形矩形
			float floatTop; //顶边位置
			float floatBottom = axisRect.bottom; //底边位置
			float rate; //占比

			paint.setColor(Color.WHITE);
			paint.setTextSize(textSize);
			TextMetrics domstr = CanvasDraw.measureTextSizePadded(paint, "散户");
			// The text is still right-aligned, so each category name ends 5 px left of its bar,
			// near the bottom of the frame.
			canvas.drawText("散户", domBarLeft - 5, floatBottom - domstr.height / 4, paint);
			// Shares are treated as percentages: 40 gives a rate of 0.4 and a bar 40% of the frame
			// height. A value above 100 reaches above the frame, and a negative value extends
			// below it.
			rate = thirtyDayFlow.ShTotalC / 100;
			floatTop = floatBottom - rate * axisRect.height();
			floatLeft.left = domBarLeft;
			floatLeft.right = domBarLeft + barWidth;
			floatLeft.top = floatTop;
			floatLeft.bottom = axisRect.bottom;
			paint.setColor(Color.parseColor("#fedb00"));
			paint.setStyle(Style.FILL);
			canvas.drawRect(floatLeft, paint);
			// The percentage is drawn 5 px right of the bar at the bar's top edge, using the paint
			// that still holds the bar colour.
			String rateText = String.format("%.2f%%", thirtyDayFlow.ShTotalC);
			CanvasDraw.drawAlignedText(canvas, paint, rateText, (int) floatLeft.right + 5,
					(int) floatLeft.top, (int) CanvasDraw.FLAG_NONE); 

			paint.setColor(Color.WHITE);
			// Colour and right alignment are reset because the previous bar and its label changed
			// the paint.
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText("大户", pridomBarLeft - 5, floatBottom - domstr.height / 4, paint);
			rate = thirtyDayFlow.DhTotalC / 100;
			floatTop = floatBottom - rate * axisRect.height();
			floatLeft.left = pridomBarLeft;
			floatLeft.right = pridomBarLeft + barWidth;
			floatLeft.top = floatTop;
			floatLeft.bottom = axisRect.bottom;
			paint.setColor(Color.parseColor("#fe6100"));
			canvas.drawRect(floatLeft, paint);
			rateText = String.format("%.2f%%", thirtyDayFlow.DhTotalC);
			CanvasDraw.drawAlignedText(canvas, paint, rateText, (int) floatLeft.right + 5,
					(int) floatLeft.top, (int) CanvasDraw.FLAG_NONE); 

			paint.setColor(Color.WHITE);
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText("主力", massBarLeft - 5, floatBottom - domstr.height / 4, paint);
			rate = thirtyDayFlow.ZlTotalC / 100;
			floatTop = floatBottom - rate * axisRect.height();
			floatLeft.left = massBarLeft;
			floatLeft.right = massBarLeft + barWidth;
			floatLeft.top = floatTop;
			floatLeft.bottom = axisRect.bottom;
			paint.setColor(Color.parseColor("#e92075"));
			canvas.drawRect(floatLeft, paint);
			rateText = String.format("%.2f%%", thirtyDayFlow.ZlTotalC);
			CanvasDraw.drawAlignedText(canvas, paint, rateText, (int) floatLeft.right + 5,
					(int) floatLeft.top, (int) CanvasDraw.FLAG_NONE);
		}
	}

	/**
	 * Reloads the data and recomputes the layout before drawing. On a special board nothing is
	 * painted after the layout step.
	 */
	@Override
	public void refresh() {
		this.loadData();
		this.layoutRects();

		if (!MarketConfigCache.getInstance().isSpecialBoard()) {
			drawLatestChange();

			drawMultiDayChange();

			drawCategoryChange();
		}
	}
}
