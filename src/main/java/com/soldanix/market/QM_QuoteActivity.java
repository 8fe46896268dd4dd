/*
 * Shows a live quote for one stock or one index as a three-column list. In stock mode the list
 * holds five ask levels, five bid levels and then price statistics. In index mode it holds the
 * index level, turnover, order imbalance and rising/flat/falling counts. DataReceive decodes each
 * byte buffer into stockNowData or indexNowData, chosen by DataManager's index flag, then rebuilds
 * mData and posts a message whose handler calls notifyDataSetChanged. Each mData row is a map: f1
 * is the name, f2 the price, f3 the value, and f4 the text colour as a decimal int string.
 * DataAdapter.getView reads these back and formats them by row position.
 */
package com.soldanix.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cf8.market.data.DataManager;
import com.cf8.market.data.entity.IndexNowData;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.data.entity.StockNowData;
import com.soldanix.simulatetrade.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QM_QuoteActivity extends QM_BaseActivity {

	/**
	 * Built in initializeView; setAdapterData reads its scroll position, so the view must exist
	 * before any data is received.
	 */
	private ListView lvGrid;
	/**
	 * Replaced as a whole only after a full parse succeeds; the empty initial instance lets rows
	 * be built before the first buffer arrives.
	 */
	private StockNowData stockNowData = new StockNowData();
	private IndexNowData indexNowData = new IndexNowData();

	/**
	 * Text size used for every cell in the list.
	 */
	private int mFieldValueFontSize = 15;

	/**
	 * Twenty rows: positions 0-9 are the order book, and getView rescales positions 18-19;
	 * setStockAdapterData writes values in exactly this order.
	 */
	private String[] mStockFieldNameList = new String[] {

	"卖五", "卖四",

	"卖三",

	"卖二", "卖一",

	"买一", "买二",

	"买三", "买四",

	"买五",

	"现价", "涨跌", "涨跌幅(%)", "昨收", "振幅(%)", "开盘",

	"最高", "最低",

	"外盘(万手)",

	"内盘(万手)"

	};
	/**
	 * Sixteen rows; getView shows the last three (positions 13-15) as whole numbers, and
	 * setIndexAdapterData writes values in this order.
	 */
	private String[] mIndexFieldNameList = new String[] {

	"最新指数",

	"涨跌", "涨跌幅度", "总成交额(亿)", "总成交量(万手)",

	"委买手数(万手)", "委卖手数(万手)", "委比(%)", "委差", "昨收盘",

	"今日开盘", "今日最高",

	"今日最低",

	"上涨家数", "平盘家数", "下跌家数"

	};

	private DataAdapter adapter = null;

	/**
	 * One map per row, keyed "f1" to "f4"; the placeholder for every key is "-".
	 */
	protected List<Map<String, Object>> mData;
	/**
	 * Number of keys per row map; it is 4 in both modes.
	 */
	private int mFieldNum = 0;
	/**
	 * Row count taken from the active name array.
	 */
	private int mListCount = 0;

	@Override
	protected void initializeView() {
		lvGrid = new ListView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		lvGrid.setLayoutParams(params);
		lvGrid.setCacheColorHint(Color.TRANSPARENT);
		lvGrid.setDivider(new ColorDrawable(0xFF000000));
		lvGrid.setDividerHeight(8);
		lvGrid.setBackgroundColor(0xff000000);
		setContentView(lvGrid);
	}

	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();
		// initParams must run before initAdapterData, because mListCount decides how many rows are
		// created.
		setModuleAction(QM_NotifyAction.QUOTEACTION);
		initParams();
		if (mData == null) {
			initAdapterData();
		}
		if (adapter == null) {
			adapter = new DataAdapter(this);
		}
	}

	@Override
	protected void initializeOtherObjs() {
		super.initializeOtherObjs();
		lvGrid.setAdapter(adapter);
	}

	@Override
	protected void requestData() {
		// Asks for quote data tagged with QUOTEACTION; the bytes come back through DataReceive.
		DataService.getInstance().requestQuoteData(this, mModuleAction);
	}

	@Override
	protected void DataReceive(byte[] outData) {
		if (outData != null) {
			// Decode first so setAdapterData builds rows from the newest entity, then post so the
			// list is redrawn.
			decode(outData);
			System.out.println("quote receive: " + outData.length);
			setAdapterData();

			postMessage(buildUpdateUIMessage());
		}
	}

	@Override
	protected void ProcInnerMessage(Message msg) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private void decode(byte[] outData) {
		if (outData == null || outData.length == 0)
			return;

		int startPos = 0;

		// The index flag is read again here, so a buffer is parsed according to the mode current
		// when it arrives.
		if (!DataManager.getInstance().IsIndex()) {
			// Decoding errors are swallowed. A short or malformed buffer leaves the earlier values
			// in place.
			try {
				StockNowData parsed = new StockNowData();
				MarketDataHeadEntity.decode(parsed.Head, outData);
				startPos += MarketDataHeadEntity.size();
				// A negative parse result discards the new entity and keeps the previous quote.
				if (NowDataEntity.parse(parsed.Data, outData, startPos) >= 0)
					stockNowData = parsed;
			} catch (Exception e) {
			}
		} else {
			try {
				IndexNowData parsed = new IndexNowData();
				MarketDataHeadEntity.decode(parsed.Head, outData);
				startPos += MarketDataHeadEntity.size();
				if (IndexNowDataEntity
						.decode(parsed.Data, outData, startPos) >= 0)
					indexNowData = parsed;
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void drawGraph(Canvas canvas) {
	}

	@Override
	protected void mouseDown(float xPosition, float yPosition) {
	}

	@Override
	protected void mouseMove(float xPosition, float yPosition) {
	}

	@Override
	protected void mouseUp(float xPosition, float yPosition) {
	}

	/***
	 * 单个表格数据
	 */
	public class DataAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public DataAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// Zero rows until initAdapterData has run.
			return mData == null ? 0 : mData.size();

		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Reuses the three cell references stored in the tag instead of looking them up on
			// every scroll.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.quote_row_item, null);

				holder.element1 = (TextView) convertView
						.findViewById(R.id.tvQuoteRowItem1);
				holder.element2 = (TextView) convertView
						.findViewById(R.id.tvQuoteRowItem2);
				holder.element3 = (TextView) convertView
						.findViewById(R.id.tvQuoteRowItem3);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position < mData.size()) {
				String nowData = (String) mData.get(position).get("f1");
				// f4 holds a colour such as "-65536" for red; the "-" placeholder fails to parse,
				// so the cell falls back to yellow.
				String fc = (String) mData.get(position).get("f4");
				int col = 0xffffFF00;
				try {
					col = Integer.valueOf(fc);
				} catch (Exception e) {
				}

				Display dis = getWindowManager().getDefaultDisplay();
				int screenwidth = dis.getWidth();

				// Three equal columns; on a 720-pixel-wide screen each cell is 240 pixels.
				int itemwidth = screenwidth / 3;
				int itemheight = 0;
				setTextView2(holder.element1, mFieldValueFontSize,
						0xffffffff, nowData, itemwidth,
						itemheight);

				if (!isIndexMode()) {
					// Order-book rows: price in column 2 coloured against the previous close,
					// volume in column 3 in yellow.
					if (position < 10) {
						nowData = (String) mData.get(position).get("f2");
						setTextView2(holder.element2, mFieldValueFontSize,
								col, nowData, itemwidth, itemheight);
						nowData = (String) mData.get(position).get("f3");
						setTextView2(holder.element3, mFieldValueFontSize,
								0xffffFF00, nowData, itemwidth, itemheight);
						holder.element2.setVisibility(View.VISIBLE);
					} else {
						nowData = (String) mData.get(position).get("f2");
						setTextView2(holder.element2, mFieldValueFontSize,
								col, nowData, itemwidth, itemheight);

						nowData = (String) mData.get(position).get("f3");
						// Positions 18-19 hold the total buy/sell volume as "%.2f" text; for
						// example, "25000000.00 " becomes 25.0 after dividing by 1,000,000 and is
						// shown as "25 ".
						if (position >= mStockFieldNameList.length - 2) {
							float dataF = 0;
							try {
								// 总外盘，总内盘，转换为万手
								dataF = Float.valueOf(nowData) / 1000000;
							} catch (Exception e) {
							}
							nowData = String.format("%.0f ", dataF);
							setTextView2(holder.element3, mFieldValueFontSize,
									col, nowData, itemwidth, itemheight);
						} else {
							setTextView2(holder.element3, mFieldValueFontSize,
									col, nowData, itemwidth, itemheight);
						}

					}
				} else {
					// Index rows have no price column, so column 2 is left blank.
					nowData = "";
					setTextView2(holder.element2, mFieldValueFontSize, col,
							nowData, itemwidth, itemheight);
					nowData = (String) mData.get(position).get("f3");
					// Rows 13-15 are counts; "1234.00 " is parsed and shown as "1234".
					if (position < mIndexFieldNameList.length - 3) {
						setTextView2(holder.element3, mFieldValueFontSize,
								col, nowData, itemwidth, itemheight);
					} else {
						// 家数显示为整数
						float dataF = 0;
						try {
							dataF = Float.valueOf(nowData);
						} catch (Exception e) {
						}
						nowData = String.format("%.0f", dataF);
						setTextView2(holder.element3, mFieldValueFontSize,
								col, nowData, itemwidth, itemheight);
					}
				}

			}
			convertView.setBackgroundColor(Color.rgb(20, 20, 20));

			return convertView;
		}

	}

	/**
	 * Applies text, size in sp, colour and width to one cell.
	 */
	public void setTextView2(TextView tv, float textSize, int color,
			String info, int width, int height) {
		tv.setText(info);
		tv.setTextSize(textSize);
		tv.setTextColor(color);
		tv.setWidth(width);
	}

	/**
	 * Caches the three cells of a row view through setTag/getTag.
	 */
	public final class ViewHolder {
		public TextView element1;
		public TextView element2;
		public TextView element3;
	}

	/**
	 * Queried on every call rather than cached, so the mode can switch between refreshes.
	 */
	private boolean isIndexMode() {
		return DataManager.getInstance().IsIndex();
	}

	private void initParams() {
		if (isIndexMode()) {
			mFieldNum = 4;
			mListCount = mIndexFieldNameList.length;
		} else {
			mFieldNum = 4;
			mListCount = mStockFieldNameList.length;
		}
	}

	/**
	 * Creates mListCount placeholder rows with f1..f4 set to "-"; setAdapterDataItem later
	 * overwrites rows by index.
	 */
	protected void initAdapterData() {
		mData = new ArrayList<Map<String, Object>>();

		Map<String, Object> map = null;
		String outStr = "";
		for (int i = 0; i < mListCount; i++) {
			map = new HashMap<String, Object>();
			for (int j = 1; j <= mFieldNum; j++) {
				outStr = String.format("f%d", j);
				map.put(outStr, "-");
			}

			mData.add(map);
		}
	}

	/**
	 * Red above zero, white at zero, green below; for example, getColor(0.5f) gives red and
	 * getColor(-0.1f) gives green.
	 */
	private int getColor(float dif) {
		int col;
		if (dif > 0) {
			col = 0xffff0000;
		} else if (dif == 0) {
			col = 0xffffffff;
		} else {
			col = 0xff00ff00;
		}
		return col;
	}

	private void setIndexAdapterData() {
		int listIndex = 0;
		// With no current value (0), the change is treated as 0 instead of -PrevClose.
		float diff = indexNowData.Data.NowValue != 0 ? indexNowData.Data.NowValue
				- indexNowData.Head.PrevClose
				: 0;
		int color = getColor(diff);
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				indexNowData.Data.NowValue, color);

		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1, diff,
				color);

		listIndex++;
		// Percent change is guarded against a zero previous close; for example, diff 30 on 3000
		// gives 1.00.
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				indexNowData.Head.PrevClose != 0 ? 100 * (diff
						/ indexNowData.Head.PrevClose) : 0, color);

		listIndex++;
		// Turnover is divided by 100,000,000 and volume by 1,000,000 to match the units in the row
		// labels.
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				(float) indexNowData.Data.Amount / (float) 100000000, color);

		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				(float) indexNowData.Data.Volume / (float) 1000000, color);


		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				(float) indexNowData.Data.TotalBuyVol / (float) 1000000,
				getColor(1f));

		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				(float) indexNowData.Data.TotalSellVol / (float) 1000000,
				getColor(-1f));

		// Buy minus sell volume, scaled by 1,000,000; it drives both the ratio row and the
		// difference row.
		float total = ((float) indexNowData.Data.TotalBuyVol - (float) indexNowData.Data.TotalSellVol)
				/ (float) 1000000;

		listIndex++;
		// Ratio = (buy - sell) / (buy + sell) * 100, and 0 when both are zero; buy 3,000,000 and
		// sell 1,000,000 give 2 / 4 * 100 = 50.00.
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				(((float) indexNowData.Data.TotalBuyVol + (float) indexNowData.Data.TotalSellVol) / (float) 1000000) != 0 ? total
						/ (((float) indexNowData.Data.TotalBuyVol + (float) indexNowData.Data.TotalSellVol) / (float) 1000000) * 100
						: 0, getColor(total));

		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				total, getColor(total));
		
		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				indexNowData.Head.PrevClose, getColor(0f));

		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				indexNowData.Data.TodayOpen, getColor(indexNowData.Data.TodayOpen
						- indexNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				indexNowData.Data.TodayHigh, getColor(indexNowData.Data.TodayHigh
						- indexNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				indexNowData.Data.TodayLow,getColor(indexNowData.Data.TodayLow
						- indexNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				indexNowData.Data.UpNum,getColor(1f));

		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				indexNowData.Data.SameNum,getColor(0f));

		listIndex++;
		setAdapterDataItem(listIndex, mIndexFieldNameList[listIndex], -1,
				indexNowData.Data.DownNum, getColor(-1f));

		listIndex++;
	}

	/**
	 * In stock mode, a non-negative nowData1 marks an order-book row: f2 gets the price "%.2f" and
	 * f3 the volume "%.0f". A negative nowData1 leaves f2 empty and formats f3 with "%.2f". Index
	 * mode always leaves f2 empty.
	 */
	private void setAdapterDataItem(int listIndex, String name, float nowData1,
			float nowData2, int col) {
		Map<String, Object> map = mData.get(listIndex);
		if (!map.equals(null)) {
			map.put("f1", name);
			if (!isIndexMode()) {
				String outStr = "";
				if (nowData1 >= 0) {
					outStr = String.format("%.2f ", nowData1);
				}
				map.put("f2", outStr);
				if (nowData1 >= 0) {
					outStr = String.format("%.0f ", nowData2);
				} else {
					outStr = String.format("%.2f ", nowData2);
				}
				map.put("f3", outStr);
				// The colour is stored as signed decimal text, e.g. 0xffff0000 becomes "-65536",
				// which Integer.valueOf in getView turns back into the same int.
				outStr = String.format("%d", col);
				map.put("f4", outStr);
			} else {
				map.put("f2", "");
				String outStr = String.format("%.2f ", nowData2);
				map.put("f3", outStr);
				outStr = String.format("%d", col);
				map.put("f4", outStr);
			}
		}
	}

	private void setStockAdapterData() {
		int listIndex = 0;
		// With nowPrice 10.50 and PrevClose 10.00, diff is 0.50 and dataf is 5.00 percent,
		// coloured red.
		float diff = stockNowData.Data.nowPrice != 0 ? stockNowData.Data.nowPrice
				- stockNowData.Head.PrevClose
				: 0;
		float dataf = stockNowData.Head.PrevClose != 0 ? diff
				/ stockNowData.Head.PrevClose * 100 : 0;
		int color = getColor(diff);
		// Each order-book volume is divided by 100 before display; 12300 becomes "123 ".
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex],
				stockNowData.Data.sellPrice5, (float) stockNowData.Data.sellVol5 / (float) 100,
				getColor(stockNowData.Data.sellPrice5
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex],
				stockNowData.Data.sellPrice4, (float) stockNowData.Data.sellVol4 / (float) 100,
				getColor(stockNowData.Data.sellPrice4
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex],
				stockNowData.Data.sellPrice3, (float) stockNowData.Data.sellVol3 / (float) 100,
				getColor(stockNowData.Data.sellPrice3
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex],
				stockNowData.Data.sellPrice2, (float) stockNowData.Data.sellVol2 / (float) 100,
				getColor(stockNowData.Data.sellPrice2
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex],
				stockNowData.Data.sellPrice1, (float) stockNowData.Data.sellVol1 / (float) 100,
				getColor(stockNowData.Data.sellPrice1
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex],
				stockNowData.Data.buyPrice1, (float) stockNowData.Data.buyVol1 / (float) 100,
				getColor(stockNowData.Data.buyPrice1
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex],
				stockNowData.Data.buyPrice2, (float) stockNowData.Data.buyVol2 / (float) 100,
				getColor(stockNowData.Data.buyPrice2
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex],
				stockNowData.Data.buyPrice3, (float) stockNowData.Data.buyVol3 / (float) 100,
				getColor(stockNowData.Data.buyPrice3
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex],
				stockNowData.Data.buyPrice4, (float) stockNowData.Data.buyVol4 / (float) 100,
				getColor(stockNowData.Data.buyPrice4
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex],
				stockNowData.Data.buyPrice5, (float) stockNowData.Data.buyVol5 / (float) 100,
				getColor(stockNowData.Data.buyPrice5
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex], -1,
				stockNowData.Data.nowPrice, color);

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex], -1, diff,
				color);

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex], -1,
				dataf, color);

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex], -1,
				stockNowData.Head.PrevClose, getColor(0f));

		listIndex++;
		// Amplitude = (high - low) / PrevClose * 100; high 10.80 and low 9.90 on 10.00 give about
		// 9.00.
		dataf = stockNowData.Head.PrevClose != 0 ? (stockNowData.Data.todayHigh - stockNowData.Data.todayLow)
				/ stockNowData.Head.PrevClose * 100
				: 0;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex], -1,
				dataf, getColor(dataf));
		
		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex], -1,
				stockNowData.Data.todayOpen, getColor(stockNowData.Data.todayOpen
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex], -1,
				stockNowData.Data.todayHigh, getColor(stockNowData.Data.todayHigh
						- stockNowData.Head.PrevClose));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex], -1,
				stockNowData.Data.todayLow,getColor(stockNowData.Data.todayLow
						- stockNowData.Head.PrevClose));

		listIndex++;
		// The negative first value makes f3 use "%.2f"; getView then rescales these two rows.
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex], -100,
				stockNowData.Data.totalBuyVol, getColor(1f));

		listIndex++;
		setAdapterDataItem(listIndex, mStockFieldNameList[listIndex], -100,
				stockNowData.Data.totalSellVol, getColor(-1f));

		listIndex++;
	}

	/**
	 * Rebuilds every row from the current entity.
	 */
	private void setAdapterData() {
		// The adapter is detached while rows are rebuilt and reattached afterwards, keeping the
		// scroll position.
		int firstPos = lvGrid.getFirstVisiblePosition();
		View firstView = lvGrid.getChildAt(0);
		int firstTop = firstView == null ? 0 : firstView.getTop();
		lvGrid.setAdapter(null);
		// Rerunning initParams here picks up a switch between stock and index mode since the last
		// refresh, so the row count matches the new name array.
		mData.clear();
		initParams();
		initAdapterData();
		if (isIndexMode()) {
			setIndexAdapterData();
		} else {
			setStockAdapterData();
		}
		lvGrid.setAdapter(adapter);
		lvGrid.setSelectionFromTop(firstPos, firstTop);
	}
}
