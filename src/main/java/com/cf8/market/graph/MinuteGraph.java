/*
 * Draws an intraday minute chart of the active security on the inherited canvas, with prices in
 * the top two thirds of a grid rectangle and per-minute volume bars in the bottom third, plus a
 * cursor line, a floating data window and a custom-stock icon. SetData decodes a byte packet into
 * a fresh SecuritiesMinuteData and swaps it in. Draw then recomputes layout, price range and
 * per-minute volumes before painting each layer in a fixed order. Securities whose info index is 9
 * or 19 take the IsIndex path: a different packet layout, no average line and a further volume
 * scale. SetCursorPoint and MouseDown update shared cursor and custom-stock state that the next
 * Draw and the caller read.
 */
package com.cf8.market.graph;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.Log;

import com.cf8.market.data.CustomStockData;
import com.cf8.market.data.DataManager;
import com.cf8.market.data.SecuritiesMinuteData;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MinuteDataEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.data.entity.ZiXuanGuRecord;
import com.soldanix.android.foundation.DrawUtils;
import com.soldanix.android.foundation.FontInfo;
import com.soldanix.android.foundation.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Horizontal positions map minute offsets onto the grid width in 241 steps, and offsets from 0 to
 * mLastOffset index both data.minData.data and mArrVol.
 */
public class MinuteGraph extends BaseGraph {
	/**
	 * Plotting area inside _Rect, set by CalcArea on every Draw; every layer derives its
	 * coordinates from this rectangle.
	 */
	private RectF mGridRect = new RectF();
	/**
	 * Screen scale factors set in setConfig, height against 854 and width against 480;
	 * drawCustomStockImage uses them on wide layouts.
	 */
	private float mWidthRate = 0, mHeightRate = 0;

	/**
	 * Reference price drawn on the one-third line; calcGraphData takes it from the header, or from
	 * today's open when the header holds zero.
	 */
	private float mPrevClose = 0.0f;
	private int m_LeftSpace = 0;

	private int m_titleFontSize = 28;
	private int m_YVAxisFontSize = 18;
	private int m_YAxisFontSize = 16;

	private int m_FlyWinFontSize = 22;

	/**
	 * Outside spacing offsets the floating window from the grid edge; inside spacing insets its
	 * text from the window border.
	 */
	private int mFlyWinOutSideYSpace = 0, mFlyWinOutSideXSpace = 0;

	private int mFlyWinInSideXSpace = 0, mFlyWinInSideYSpace = 0;

	// 行情数据
	private SecuritiesMinuteData data = new SecuritiesMinuteData();

	/**
	 * Price range kept symmetric around mPrevClose by calcGraphData; the top maps to the grid top
	 * and the bottom to the price/volume boundary.
	 */
	private float mTopPrice = 0.0f;
	private float mBottomPrice = 0.0f;
	/**
	 * Last minute offset holding data, derived from the snapshot moment; a negative value makes
	 * Draw stop after the grid.
	 */
	private int mLastOffset = 241;

	/**
	 * Largest per-minute volume times 1.1, so the tallest bar reaches about 91% of the volume
	 * area's height.
	 */
	private float mMaxVolume;
	/**
	 * Row labels of the floating window: five rows for stocks, including average price, and four
	 * for the IsIndex case.
	 */
	private static final String[] FlyWinStockFields = { "时间", "价格", "均价",
			"涨跌", "成交量" };
	private static final String[] FlyWinIndexFields = { "时间", "指数", "涨跌",
			"成交量" };
	
	/**
	 * Per-minute volumes from differences of cumulative volume, with 242 slots for offsets 0 to
	 * 241.
	 */
	private float[] mArrVol = new float[242];
	/**
	 * Where the icon was last drawn; inImageArea hit-tests against it, so before the first draw it
	 * is an empty box that no touch hits.
	 */
	private RectF mImgRect = new RectF();

	/**
	 * -1 means no resource was set, and drawCustomStockImage then draws nothing.
	 */
	private int mResourceID = -1, mResource2ID = -1;

	/**
	 * Refreshed at the start of each Draw from the active security's index value.
	 */
	private boolean IsIndex = false;
	/**
	 * Public cursor state: SetCursorPoint stores the raw point, DrawCursor clamps it to the grid
	 * and derives FCursorOffset from it.
	 */
	public float FCursorX = 0, FCursorY = 0;
	public int FCursorOffset = 0;
	/**
	 * Window geometry, recomputed by each drawFlyWindow call from the measured font size.
	 */
	private float mFlyWindowX, mFlyWindowY, mFlyWindowWidth = 80, mFlyWindowHeight = 210;

	/**
	 * Returns early when the screen size is unknown (-1), keeping the previous font sizes and
	 * spacing. Example: 854 by 480 pixels at densityDPI 240 gives rate 1, wrate 1 and m 1, so
	 * fonts of 22, 28, 20 and 20.
	 */
	private void setConfig() {
		int h = (int) _Rect.height();
		int w = (int) _Rect.width();

		int hpx = _ScreenProperty.getHeightPX();
		int wpx = _ScreenProperty.getWidthPX();
		
		if (hpx == -1 || wpx == -1) return;
		
		// A height of exactly 800 is forced to rate 1, so an 800-pixel screen uses the same sizes
		// as an 854-pixel one.
		float rate = hpx / 854.0f;
		Log.i("=============", String.valueOf(hpx));
		if (hpx == 800)
			rate = 1.0f;
		float wrate = wpx / 480.0f;

		mWidthRate = wrate;
		mHeightRate = rate;
		float  m;
		float dpi = _ScreenProperty.getdensityDPI() / 240.0f;

		// From a height of 1708 pixels the rate is at least 2, and the density factor is dropped
		// so that it does not compound with the height rate.
		if (rate >= 2.0f) {
			m = 1.0f;
		} else {
			m = dpi;
		}

		// Example: height 1280 and densityDPI 320 give rate about 1.499 and m about 1.333, so 22 ×
		// 1.499 × 1.333 ≈ 43.96, truncated to 43.
		m_FlyWinFontSize = (int) (22.0f * rate * m);
		m_titleFontSize = (int) (28.0f * rate * m);
		m_YAxisFontSize = (int) (20.0f * rate * m);
		m_YVAxisFontSize = (int) (20.0f * rate * m);

		// Rects 240 wide or narrower get an outer margin of 5; all other widths use 3 outside and
		// 5 inside.
		if (w <= 240) {
			mFlyWinOutSideXSpace = 05;
			mFlyWinOutSideYSpace = 05;
			mFlyWinInSideXSpace = 05;
			mFlyWinInSideYSpace = 05;
		} else if (w >= 700) {
			mFlyWinOutSideXSpace = 03;
			mFlyWinOutSideYSpace = 03;
			mFlyWinInSideXSpace = 05;
			mFlyWinInSideYSpace = 05;
		} else {
			Log.i("=========", "default");
			mFlyWinOutSideXSpace = 03;
			mFlyWinOutSideYSpace = 03;
			mFlyWinInSideXSpace = 05;
			mFlyWinInSideYSpace = 05;
		}

		// Width and height were measured on entry, so right and bottom keep the original far edges
		// while the origin moves to (1,1). Example: (0,0,480,300) becomes (1,1,480,300).
		_Rect.right = _Rect.left + w;
		_Rect.bottom = _Rect.top + h;
		_Rect.top = 1;
		_Rect.left = 1;

		// The grid starts at x 0, so the axis labels are drawn inside the grid, over its left
		// edge.
		m_LeftSpace = 0;

	}

	// 计算各个部分的范围
	private void CalcArea() {
		// The grid is taken before setConfig moves _Rect's origin, so this frame uses _Rect as it
		// stood on entry and the change shows on the next Draw.
		mGridRect.top = _Rect.top + 1;
		mGridRect.left = m_LeftSpace;
		mGridRect.right = _Rect.right - 1;
		mGridRect.bottom = _Rect.bottom - 2;

		setConfig();

	}

	/*
	 * 解析分时数据
	 */
	public synchronized void SetData(byte[] aIn) {
		// A null or empty packet is ignored and the previous data stays in place.
		if ((aIn != null) && (aIn.length > 0)) {
			// The local shadows the field; the field is assigned only at the end of a branch, so a
			// decode exception is logged and the old data is kept.
			SecuritiesMinuteData data = new SecuritiesMinuteData();
			// The IsIndex packet is laid out as header, index snapshot and minute records, each
			// decoded at the running sum of the preceding sizes.
			if (DataManager.getInstance().getActiveSecuritiesInfo().index == 9
					|| DataManager.getInstance().getActiveSecuritiesInfo().index == 19) {
				try {
					MarketDataHeadEntity.decode(data.headData, aIn);
					IndexNowDataEntity.decode(data.IndexNowData, aIn,
							MarketDataHeadEntity.size());

					MinuteDataEntity.decode(
							data.minData,
							aIn,
							MarketDataHeadEntity.size()
									+ IndexNowDataEntity.size());

					// Copies the index snapshot into nowData so that the drawing code reads a
					// single shape for both kinds of security.
					data.nowData.moment = data.IndexNowData.Moment;
					data.nowData.nowPrice = data.IndexNowData.NowValue;
					data.nowData.todayHigh = data.IndexNowData.TodayHigh;
					data.nowData.todayLow = data.IndexNowData.TodayLow;
					data.nowData.todayOpen = data.IndexNowData.TodayOpen;
					data.nowData.single = data.IndexNowData.Volume;
					data.nowData.amount = data.IndexNowData.Amount;
					this.data = data;

				} catch (Exception e) {
					Log.v("Minute data error: %s", e.getMessage());
				}
			} else {
				try {
					// Stock packet: header, then a now record, then the minute records.
					MarketDataHeadEntity.decode(data.headData, aIn);
					NowDataEntity.parse(data.nowData, aIn,
							MarketDataHeadEntity.size());
					MinuteDataEntity.decode(data.minData, aIn,
							MarketDataHeadEntity.size() + NowDataEntity.recordSize());
					this.data = data;
				} catch (Exception e) {
					Log.v("Minute data error: %s", e.getMessage());
				}
			}
		}
	}

	/**
	 * Must run before DrawMinute, DrawVolume and drawAxisValues, which read the range, mLastOffset
	 * and mArrVol it fills.
	 */
	private void calcGraphData() {
		mLastOffset = TimeUtils.MomentToOffset(data.nowData.moment);
		if (data.headData.PrevClose == 0) {
			mPrevClose = data.nowData.todayOpen;
		} else {
			mPrevClose = data.headData.PrevClose;
		}

		float pClose = mPrevClose;
		float pNow = data.nowData.nowPrice;
		float pHigh = data.nowData.todayHigh;
		float pLow = data.nowData.todayLow;
		// High and low are stored first so the fields hold something when the checks below return
		// early.
		mTopPrice = pHigh;
		mBottomPrice = pLow;
		mMaxVolume = 0;
		// Any non-positive price or an inverted high/low leaves mMaxVolume at 0, which makes
		// DrawVolume skip and leaves mArrVol as it was.
		if (pNow <= 0 || pClose <= 0 || pHigh <= 0 || pLow <= 0) {
			return;
		}
		if (pHigh < pLow) {
			return;
		}
		// The half-range is the larger deviation of high or low from the close. Example: close 10,
		// high 10.5, low 9.8 gives the mixed branch and a range of 9.5 to 10.5.
		float n1 = pHigh - pClose;
		float n2 = pLow - pClose;
		// A high at or below the close mirrors the low; a low above the close mirrors the high.
		if (n1 <= 0) {
			mTopPrice = pClose + (pClose - pLow);
			mBottomPrice = pClose - (pClose - pLow);
		} else if (n2 > 0) {
			mTopPrice = pClose + (pHigh - pClose);
			mBottomPrice = pClose - (pHigh - pClose);
		} else {
			if (Math.abs(pHigh - pClose) >= Math.abs(pLow - pClose)) {
				mTopPrice = pClose + (pHigh - pClose);
				mBottomPrice = pClose - (pHigh - pClose);
			} else {
				mTopPrice = pClose + (pClose - pLow);
				mBottomPrice = pClose - (pClose - pLow);
			}
		}

		// Enforces at least a ±1% band. Example: close 10 and top 10.05 is 0.5% above, so the
		// range becomes 9.9 to 10.1.
		if ((mTopPrice - pClose) / pClose < 0.01) {
			mTopPrice = pClose * 1.01f;
			mBottomPrice = pClose * 0.99f;
		}

		// Minute 0 takes its cumulative volume as is; later minutes take the rise since the
		// previous minute.
		mArrVol[0] = data.minData.data[0].volume;
		mMaxVolume = mArrVol[0];

		for (int i = 1; i <= mLastOffset; ++i) {
			float diffV = data.minData.data[i].volume
					- data.minData.data[i - 1].volume;
			// Drops are clipped to zero. Example: cumulative 1000, 1500, 1400 gives 1000, 500, 0.
			if (diffV > 0)
				mArrVol[i] = diffV;
			else
				mArrVol[i] = 0;

			mMaxVolume = Math.max(mMaxVolume, mArrVol[i]);
		}

		mMaxVolume *= 1.1f;
	}

	/**
	 * Red when v is above v2, green when below, white when equal.
	 */
	private int getColor(float v, float v2) {
		float value = v - v2;
		if (value > 0) {
			return Color.RED;
		} else if (value < 0) {
			return Color.GREEN;
		} else {
			return Color.WHITE;
		}
	}

	private void drawCustomStockImage() {
		if (mContext == null || mResourceID == -1)
			return;

		InputStream is;
		// The second resource is used when the active security is already a custom stock, the
		// first otherwise.
		if (DataManager.getInstance().isUserCustomStock()) {
			is = mContext.getResources().openRawResource(mResource2ID);
		} else {
			is = mContext.getResources().openRawResource(mResourceID);
		}

		Bitmap mBitmap = BitmapFactory.decodeStream(is);
		// The stream is closed right after decoding, and a failure to close is ignored.
		try {
			is.close();
		} catch (IOException e) {
		}
		Paint mPaint = new Paint();

		float t;
		// On rects 700 or wider the bitmap is scaled to 100 by 33 times the screen rates.
		// Otherwise it is drawn at its own size, while the hit box stays a fixed 100 by 33.
		if (_Rect.width() >= 700) {
			// Places the icon right-aligned with its bottom on the price/volume boundary. Example:
			// grid top 1 and bottom 301 give 201 − 33 = 168 for the icon's top.
			t = (mGridRect.bottom - mGridRect.top) / 3 * 2 + mGridRect.top
					- 33 * mHeightRate;
			mImgRect.top = t;
			mImgRect.left = mGridRect.right - 100 * mWidthRate;
			mImgRect.right = mGridRect.right;
			mImgRect.bottom = mImgRect.top + 33 * mHeightRate;

			Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap,
					(int) mImgRect.width(), (int) mImgRect.height(), true);
			_Canvas.drawBitmap(newBitmap, mImgRect.left, mImgRect.top, mPaint);
			Log.i("&&&&&&&&&&&",
					String.format("%f, %f, %f, %f", mImgRect.top,
							mImgRect.left, mImgRect.right, mImgRect.bottom));
		} else {
			t = (mGridRect.bottom - mGridRect.top) / 3 * 2 + mGridRect.top - 33;
			mImgRect.top = t;
			mImgRect.left = mGridRect.right - 100;
			mImgRect.right = mGridRect.right;
			mImgRect.bottom = mImgRect.top + 33;

			_Canvas.drawBitmap(mBitmap, mImgRect.left, mImgRect.top, mPaint);
		}
	}

	private boolean inImgArea() {
		return inImageArea(FCursorX, FCursorY);
	}

	private void addToCustomStock() {
		// Builds the record from the active security with a local-time timestamp. ExchangeCode is
		// the code divided by 1000000, e.g. 1600000 gives 1.
		ZiXuanGuRecord item = new ZiXuanGuRecord();
		final SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date nowdate = new Date();
		String nowtime = df.format(nowdate);
		item.StockCode = DataManager.ActiveSecuritiesCode;
		item.StockName = DataManager.getInstance().getActiveSecuritiesInfo().name
				.trim();
		item.ExchangeCode = DataManager.ActiveSecuritiesCode / 1000000;
		item.AppendTime = nowtime;
		CustomStockData.getInstance().append(item);
	}

	private void delFromCustomStock() {
		CustomStockData.getInstance().delete(
				DataManager.ActiveSecuritiesCode);
	}

	/**
	 * Strict comparisons, so a touch exactly on an edge of the box does not count.
	 */
	private boolean inImageArea(float x, float y) {
		return x > mImgRect.left && x < mImgRect.right && y > mImgRect.top
				&& y < mImgRect.bottom;
	}

	public void SetResource(int rid, int rid2) {
		mResourceID = rid;
		mResource2ID = rid2;
	}

	/**
	 * CalcArea comes first, then the frame and grid, so an empty grid still shows when mLastOffset
	 * is negative. DrawCursor must precede drawFlyWindow because it sets FCursorOffset. Any
	 * exception is printed and ends the frame where it was thrown.
	 */
	public void Draw() {
		try {
			IsIndex = DataManager.getInstance().getActiveSecuritiesInfo().index == 9
					|| DataManager.getInstance().getActiveSecuritiesInfo().index == 19;
			CalcArea();
			DrawPrice();
			drawGrid();
			calcGraphData(); // 计算价格区间和成交量
			if (mLastOffset < 0) {
				return;
			}
			DrawBoard(); // 画分隔线
			DrawMinute(); // 画分时线和均线
			DrawVolume(); // 画成交量
			drawAxisValues(); // 画坐标轴数值
			DrawCursor(); // 光标竖线
			drawFlyWindow(FCursorOffset);
			drawCustomStockImage();
		} catch (Exception e) {
			if (e != null)
				System.out.println("mingraph error:" + e.getMessage());
		}
	}

	/**
	 * Price labels sit at quarter steps of the price area, from bottom to top: green below the
	 * close, white at it, red above. Example: grid height 300 gives a price area of 200 and steps
	 * of 50.
	 */
	private void drawAxisValues() {
		float x = mGridRect.left;
		float f = mGridRect.bottom + 12;
		String[] ss = { "09:30", "11:30", "15:00" };
		float[] fs = { x, mGridRect.left + mGridRect.width() / 2 - 20,
				mGridRect.right - 35 };

		Paint paint = new Paint();
		paint.setTextSize(this.m_YAxisFontSize);

		paint.setColor(Color.WHITE);

		if (mTopPrice != 0 && mBottomPrice != 0) {

			float[] AxisY = { mBottomPrice,
					mBottomPrice + (mPrevClose - mBottomPrice) / 2, mPrevClose,
					mPrevClose + (mTopPrice - mPrevClose) / 2, mTopPrice };

			paint.setAntiAlias(true);

			float stepspace = ((mGridRect.bottom - mGridRect.top) / 3 * 2) / 4;
			float priceBottom = mGridRect.top + (mGridRect.bottom - mGridRect.top) / 3 * 2;
			// The small offsets of −18, −3 and +7 keep the bottom and top labels inside the price
			// area.
			float y = priceBottom - 18;
			paint.setColor(Color.GREEN);

			DrawUtils.drawString(_Canvas, paint,
					String.format("%.2f", AxisY[0]), (int) mGridRect.left,
					(int) y, (int) DrawUtils.Yls_DT_LEFT);

			y = priceBottom - stepspace - 3;

			DrawUtils.drawString(_Canvas, paint,
					String.format("%.2f", AxisY[1]), (int) mGridRect.left,
					(int) y, (int) DrawUtils.Yls_DT_LEFT);
			paint.setColor(Color.WHITE);
			y = priceBottom - 2 * stepspace - 3;

			DrawUtils.drawString(_Canvas, paint,
					String.format("%.2f", AxisY[2]), (int) mGridRect.left,
					(int) y, (int) DrawUtils.Yls_DT_LEFT);
			
			y = priceBottom - 3 * stepspace - 3;
			paint.setColor(Color.RED);

			DrawUtils.drawString(_Canvas, paint,
					String.format("%.2f", AxisY[3]), (int) mGridRect.left,
					(int) y, (int) DrawUtils.Yls_DT_LEFT);

			y = priceBottom - 4 * stepspace + 7;

			DrawUtils.drawString(_Canvas, paint,
					String.format("%.2f", AxisY[4]), (int) mGridRect.left,
					(int) y, (int) DrawUtils.Yls_DT_LEFT);
			
			float v;
			paint.setTextSize(this.m_YVAxisFontSize);
			paint.setColor(Color.CYAN);
			
			// The volume label unit is mMaxVolume / 3 / 100, divided by 10000 more for IsIndex,
			// and labels are drawn at one and two sixths of the grid height above the bottom.
			if (IsIndex) {
				v = mMaxVolume / 3 / 100 / 10000;
			} else {
				v = mMaxVolume / 3 / 100;
			}
			
			stepspace = (mGridRect.bottom - mGridRect.top) / 6;
			y = mGridRect.bottom - 1f * stepspace - 3;

			DrawUtils.drawString(_Canvas, paint,
					Integer.toString((int) Math.floor(1 * v)),
					(int) mGridRect.left, (int) y, (int) DrawUtils.Yls_DT_LEFT);
			
			y = mGridRect.bottom - 2f * stepspace + 6;

			DrawUtils.drawString(_Canvas, paint,
					Integer.toString((int) Math.floor(2 * v)),
					(int) mGridRect.left, (int) y, (int) DrawUtils.Yls_DT_LEFT);
		} else {
			
			// Reached only when the top or bottom price is zero; before the open it prints the
			// reference price on the one-third line.
			if  (data.nowData.todayOpen == 0 && data.nowData.todayHigh == 0) {
				Paint p = new Paint();
				p.setColor(Color.WHITE);
				p.setTextSize(this.m_YAxisFontSize);
				float y = 
						mGridRect.top + (mGridRect.bottom - mGridRect.top) / 3;
				p.setAntiAlias(true);
				
				DrawUtils.drawString(_Canvas, p, String.format("%.2f", mPrevClose), (int)mGridRect.left, (int)y, (int) DrawUtils.Yls_DT_LEFT);
			}
		}
	}

	/**
	 * Outlines the grid rectangle in red.
	 */
	public void DrawPrice() {
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.rgb(255, 0, 0));
		p.setStrokeWidth(1);
		_Canvas.drawRect(mGridRect, p);
	}

	/**
	 * The one-third line y0 is the reference price, and h/3 pixels span one step of mTopPrice −
	 * pClose. Example: h 300, close 10, top 10.5 put a price of 10.25 at y0 − 50.
	 */
	public void DrawMinute() {
		float pClose = mPrevClose;
		float f = data.nowData.todayOpen;

		float w = mGridRect.right - mGridRect.left;
		float h = mGridRect.bottom - mGridRect.top;
		float x0 = mGridRect.left + 1;
		float y0 = mGridRect.top + h / 3;
		float topLimit = mGridRect.top + 1;
		float y2, x1, y1, x2, p0, ap0;
		float step = mTopPrice - pClose;
		float p, ap, oldX = 0, oldY = 0, bottomLimit;
		// Equals the grid top plus two thirds of h minus 1, so the lines stay out of the volume
		// area.
		bottomLimit = mGridRect.top
				+ (mGridRect.bottom - mGridRect.top - h / 3 - 1);
		p0 = data.minData.data[0].price;
		
		// A zero first price falls back to today's open.
		if (p0 == 0)
			p0 = data.nowData.todayOpen;

		// 未开盘时画一条水平线
		if (data.nowData.todayHigh == 0 && data.nowData.todayOpen == 0) {
			Paint paint = new Paint();
			paint.setColor(Color.YELLOW);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			// Before the open, the yellow line at the reference price stretches only up to the
			// current minute offset.
			x2 = mLastOffset * w / 241 + x0 - 1;
			_Canvas.drawLine((int) x0, (int) y0, (int) x2, (int)y0, paint);	
		} else {
			x1 = x0;
			y1 = y0 - h / 3 * (p0 - pClose) / step;
			if (y1 < topLimit) {
				y1 = topLimit;
			} else if (y1 > bottomLimit) {
				y1 = bottomLimit;

			}
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);

			// 画分时线 
			for (int I = 1; I <= mLastOffset; ++I) {
				p = data.minData.data[I].price;

				// A zero minute price repeats the last non-zero one, so gaps draw flat instead of
				// dropping to the clamp limit.
				if (p == 0)
					p = p0;
				else
					p0 = p;
				x2 = I * w / 241 + x0 - 1;
				y2 = y0 - h / 3 * (p - pClose) / step;

				if (y2 < topLimit)
					y2 = topLimit;
				else if (y2 > bottomLimit)
				{
					Log.v("y2, topbottomlimit", String.format("%.2f, boli", y2, bottomLimit));
					y2 = bottomLimit;
				}
				if (I == 1) {
					_Canvas.drawLine((int) x1, (int) y1, (int) x2, (int) y2, paint);
					String aa =String.format("%d, %d, %d, %d: ", (int)x1, (int)y1, (int)x2, (int)y2);
				} else {
					_Canvas.drawLine((int) oldX, (int) oldY, (int) x2, (int) y2, paint);
					String aa=String.format("%d, %d, %d, %d: ", (int)oldX, (int)oldY, (int)x2, (int)y2);
				}
				oldX = x2;
				oldY = y2;
			}

			// 画均价线
			if (DataManager.getInstance().getActiveSecuritiesInfo().index != 9
					&& DataManager.getInstance().getActiveSecuritiesInfo().index != 19) {
				// Average line for non-IsIndex securities, drawn from the value field with the
				// same mapping, clamping and carry-forward as the price line.
				ap0 = data.minData.data[0].value;

				if (ap0 == 0)
					ap0 = data.nowData.todayOpen;

				x1 = x0;
				y1 = y0 - h / 3 * (ap0 - pClose) / step;

				if (y1 < topLimit)
					y1 = topLimit;
				else if (y1 > bottomLimit)
					y1 = bottomLimit;

				paint.setColor(Color.YELLOW);
				for (int I = 1; I <= mLastOffset; ++I) {
					ap = data.minData.data[I].value;

					if (ap == 0)
						ap = ap0;
					else
						ap0 = ap;

					x2 = I * w / 241 + x0 - 1;
					y2 = y0 - h / 3 * (ap - pClose) / step;

					if (y2 < topLimit)
						y2 = topLimit;
					else if (y2 > bottomLimit)
						y2 = bottomLimit;
					if (I == 1) {
						_Canvas.drawLine(x1, y1, x2, y2, paint);
					} else {
						_Canvas.drawLine(oldX, oldY, x2, y2, paint);
					}
					oldX = x2;
					oldY = y2;
				}
			}
		}
	}

	public void DrawVolume() {
		// Zero when the price checks failed or no volume rose, and no bars are drawn then.
		if (mMaxVolume == 0)
			return;

		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);

		float H, W, X0, Y0, X, Y1, topLimit;

		// Bars rise from one pixel above the grid bottom in proportion to mMaxVolume. Example: H
		// 100, max 1100, volume 550 gives a 50-pixel bar.
		H = (mGridRect.bottom - mGridRect.top) / 3;
		W = mGridRect.right - mGridRect.left;
		X0 = mGridRect.left;
		Y0 = mGridRect.bottom - 1;
		topLimit = Y0 - H - 1;

		for (int I = 0; I <= mLastOffset; ++I) {
			if (mArrVol[I] != 0) {
				if (I == 0)
					X = X0;
				else
					X = X0 + W / 241 * I;

				Y1 = Y0 - mArrVol[I] / mMaxVolume * H;

				if (Y1 < topLimit)
					Y1 = topLimit;
				else if (Y1 > Y0)
					Y1 = Y0;

				_Canvas.drawLine(X, Y1, X, Y0, paint);
			}
		}
	}

	/**
	 * Stores the raw touch point; clamping and the offset are left to DrawCursor.
	 */
	public synchronized void SetCursorPoint(float x, float y) {
		FCursorX = x;
		FCursorY = y;
	}

	public void DrawCursor() {
		if (FCursorX < mGridRect.left) {
			FCursorX = mGridRect.left;
		} else if (FCursorX > mGridRect.right) {
			FCursorX = mGridRect.right;
		}
		// Maps the clamped x to a minute offset. Example: grid from 0 to 482 and x 241 give
		// floor(242 × 241 / 482) = 121.
		FCursorOffset = (int) Math.floor((FCursorX - mGridRect.left + 1) * 241
				/ (mGridRect.right - mGridRect.left));
		float y1 = mGridRect.top + 1;
		float y2 = mGridRect.bottom - 1;
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);

		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND); // 设置笔刷接口处的效果
		// 设置画笔连接处的样式
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrokeWidth(1);
		_Canvas.drawLine(FCursorX, y1, FCursorX, y2, paint);
	}

	/**
	 * Draws a gray dashed line at y 10 across x 0 to 480, in 5-pixel dashes and gaps.
	 */
	private void DrawDashedLine() {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GRAY);
		Path path = new Path();

		path.moveTo(0, 10);
		path.lineTo(480, 10);

		PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		paint.setPathEffect(effects);
		_Canvas.drawPath(path, paint);
	}

	// 画价格区和成交量区的分隔线
	public void DrawBoard() {
		Paint paint = new Paint();
		paint.setColor(Color.rgb(255, 0, 0));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);

		float x1 = mGridRect.left + 1;
		float top = mGridRect.top;
		float x2 = mGridRect.right;
		float bottom = mGridRect.bottom;
		float h0 = mGridRect.bottom - mGridRect.top;
		float h = mGridRect.top + h0 / 3;
		_Canvas.drawLine(x1, h, x2, h, paint);
		h = mGridRect.top + h0 * 2 / 3;
		_Canvas.drawLine(x1, h, x2, h, paint);
	}

	/**
	 * The frame is inset 2 pixels vertically. Dashed lines fall at one sixth and one half of the
	 * grid height, halfway through each price band, plus one in the middle of the volume band,
	 * with vertical lines at each quarter of the width.
	 */
	public void drawGrid() {
		Paint paint = new Paint();
		paint.setColor(Color.rgb(255, 0, 0));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		_Canvas.drawRect(_Rect.left, _Rect.top + 2, _Rect.right, _Rect.bottom - 2, paint);

		float h = (mGridRect.bottom - mGridRect.top) / 3;
		float step = h / 2;
		float x = mGridRect.left;
		float x2 = mGridRect.right - 1;
		float y = mGridRect.top;
		float voltop = y + 2 * h;
		float y2;
		// Separate line
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		_Canvas.drawLine(_Rect.left, voltop, _Rect.right, voltop, paint);

		paint.setStrokeWidth(1);
		int[] Lines = { 1, 3 };
		int len = Lines.length;
		
		for (int i = 0; i < len; ++i) {
			y2 = y + Lines[i] * step;
			DrawUtils.DrawDashedLine1(_Canvas, paint, x, y2, x2, y2);
		}
		
		for (int i = 0; i < 1; ++i) {
			y2 = voltop + Lines[i] * step;
			DrawUtils.DrawDashedLine1(_Canvas, paint, x, y2, x2, y2);
		}

		float hStep = mGridRect.width() / 4;
		x = mGridRect.left;
		for (int i = 0; i < 3; ++i) {
			x += hStep;
			DrawUtils.DrawDashedLine1(_Canvas, paint, x, mGridRect.top, x, mGridRect.bottom);
		}
	}

	/**
	 * Measures the text with a fresh Paint at the given size, so no other paint settings affect
	 * the result.
	 */
	private FontInfo getFontInfo(String str, int Size) {
		Paint paint = new Paint();
		paint.setTextSize(Size);

		FontInfo fi = DrawUtils.getTextSize(paint, str);
		return fi;
	}

	/**
	 * Pos is FCursorOffset from Draw; offsets outside 0 to 241 are rejected so the array reads
	 * stay in bounds.
	 */
	private void drawFlyWindow(int Pos) {
		
		if (FCursorOffset < 0 || FCursorOffset > 241) {
			return;
		}
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF000000);
		paint.setTextSize(m_FlyWinFontSize);
		FontInfo fi = getFontInfo("1", m_FlyWinFontSize);
		float h = fi.height;
		if (IsIndex) {
			// Sized as 12 widths of the digit 1 and one text height per row.
			mFlyWindowWidth = fi.width * 12;
			mFlyWindowHeight = 4 * h + 2; // 4 lines
		} else {
			mFlyWindowWidth = fi.width * 12;
			mFlyWindowHeight = 5 * h + 2; // 5 lines
		}

		mFlyWindowY = mGridRect.top + mFlyWinOutSideYSpace;

		// A cursor in the right half, past offset 121, puts the window at the left edge, otherwise
		// at the right edge, keeping it away from the cursor line.
		if (FCursorOffset > 121) {
			mFlyWindowX = mGridRect.left + mFlyWinOutSideXSpace;
		} else {
			mFlyWindowX = mGridRect.right - mFlyWindowWidth
					- mFlyWinOutSideXSpace;
		}

		float x1 = mFlyWindowX;
		float y1 = mFlyWindowY;
		float x2 = x1 + mFlyWindowWidth;
		float y2 = y1 + mFlyWindowHeight;

		// Semi-transparent black fill first, then a white border drawn over it.
		paint.setAlpha(200);
		_Canvas.drawRect(x1, y1, x2, y2, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(Color.WHITE);

		_Canvas.drawRect(x1, y1, x2, y2, paint);

		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(true);
		float x = x1 + mFlyWinInSideXSpace;
		float y = y1 + mFlyWinInSideYSpace;
		int n = Pos;

		int h2 = 0;
		Paint paintText = new Paint();
		paintText.setTextSize(m_FlyWinFontSize);
		paintText.setColor(Color.WHITE);
		paintText.setAntiAlias(true);
		
		if (!IsIndex) { // draw stock data windows
			DrawUtils.drawString(_Canvas, paintText, FlyWinStockFields[0],
					(int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT);
			y += h2 + h;
			DrawUtils.drawString(_Canvas, paintText, FlyWinStockFields[1],
					(int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT);
			y += h2 + h;
			DrawUtils.drawString(_Canvas, paintText, FlyWinStockFields[2],
					(int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT);
			y += h2 + h;
			DrawUtils.drawString(_Canvas, paintText, FlyWinStockFields[3],
					(int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT);
			y += h2 + h;
			DrawUtils.drawString(_Canvas, paintText, FlyWinStockFields[4],
					(int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT);
		} else {
			DrawUtils.drawString(_Canvas, paintText, FlyWinIndexFields[0], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT);
			y += h2 + h;
			DrawUtils.drawString(_Canvas, paintText, FlyWinIndexFields[1], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT);
			y += h2 + h;
			DrawUtils.drawString(_Canvas, paintText, FlyWinIndexFields[2], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT);
			y += h2 + h;
			DrawUtils.drawString(_Canvas, paintText, FlyWinIndexFields[3], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT);
		}

		float f = x1 + 35;
		y = y1 + mFlyWinInSideYSpace + 4;
		x2 -= mFlyWinInSideXSpace;
		
		// The split reads the moment as hours × 100 + minutes, e.g. 1030 gives 10:30.
		int t = TimeUtils.OffsetToMoment(n);
		int hh = (int) Math.floor(t / 100);
		int mm = (int) Math.floor(t % 100);

		if (!IsIndex) {
			paintText.setColor(Color.WHITE);
			DrawUtils.drawString(_Canvas, paintText, String.format("%02d:%02d", hh, mm), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT);
			y += h2 + h;
			
			// The value color compares against the header's PrevClose, not mPrevClose.
			if (data.minData.data[FCursorOffset].price - data.headData.PrevClose >= 0) {
				paintText.setColor(Color.RED);
			} else {
				paintText.setColor(Color.GREEN);
			}

			DrawUtils.drawString(_Canvas, paintText, String.format("%.2f", data.minData.data[n].price), (int)x2, (int)y, (int) DrawUtils.Yls_DT_RIGHT);
			y += h2 + h;
			DrawUtils.drawString(_Canvas, paintText, String.format("%.2f", data.minData.data[n].value), (int)x2, (int)y, (int) DrawUtils.Yls_DT_RIGHT);
			y += h2 + h;
			// A zero minute price shows "-" in the change row instead of a negative change.
			if (data.minData.data[n].price == 0.0f) {
				DrawUtils.drawString(_Canvas, paintText, "-", (int)x2, (int)y, (int) DrawUtils.Yls_DT_RIGHT);
			} else {
				DrawUtils.drawString(_Canvas, paintText,
						String.format("%.2f", (data.minData.data[n].price - mPrevClose)), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT);
			}
			y += h2 + h;
			paintText.setColor(Color.YELLOW);
			// Stock volume is divided by 100 and index volume by a further 10000, matching the axis
			// labels.
			DrawUtils.drawString(_Canvas, paintText, String.format("%d",
					(long) mArrVol[n] / 100), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT);
		} else {
			paintText.setColor(Color.WHITE);
			
			DrawUtils.drawString(_Canvas, paintText, String.format("%02d:%02d",
					hh, mm), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT);
			y += h2 + h;
			
			if (data.minData.data[n].price - data.headData.PrevClose >= 0) {
				paintText.setColor(Color.RED);
			} else {
				paintText.setColor(Color.GREEN);
			}
			DrawUtils.drawString(_Canvas, paintText,
					String.format("%.2f", data.minData.data[n].price), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT);
			y += h2 + h;
			
			if (data.minData.data[n].price == 0.0f) {
				DrawUtils.drawString(_Canvas, paintText, "-", (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT);
			} else {
				DrawUtils.drawString(_Canvas, paintText,
					String.format("%.2f", (data.minData.data[n].price - mPrevClose)), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT);
			}

			y += h2 + h;
			paintText.setColor(Color.YELLOW);
			DrawUtils.drawString(_Canvas, paintText, String.format("%d",
					(long) (mArrVol[n] / 100 / 10000)), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT);
		}
	}

	@Override
	public boolean NeedRedraw() {
		return mNeedRedraw;
	}

	public byte getCustomStockOperMode() {
		return mCustomStockMode;
	}

	private boolean mNeedRedraw = false;
	// 0: 无操作, 1: 已删除自选股, 2: 已加入自选股
	private byte mCustomStockMode = 0;

	/**
	 * Hit-tests the stored cursor point, not its own arguments, so SetCursorPoint must run first.
	 * A hit toggles custom-stock membership and records 1 or 2 in mCustomStockMode.
	 */
	public void MouseDown(float x, float y) {
		mNeedRedraw = false;
		// Both flags are reset on every press, so a press outside the icon reads back as no
		// operation.
		mCustomStockMode = 0;
		if (inImgArea()) {
			if (DataManager.getInstance().isUserCustomStock()) {
				delFromCustomStock();
				mCustomStockMode = 1;
			} else {
				addToCustomStock();
				mCustomStockMode = 2;
			}
			mNeedRedraw = true;
		}
	}

	public void MouseUp(float x, float y) {

	}

	public void MouseMove(float x, float y) {

	}
}
