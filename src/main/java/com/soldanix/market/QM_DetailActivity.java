/*
 * Shows a three-column list of recent trades (time, price, volume) for the current security,
 * refreshed from server data. requestData asks DataService for detail data under this screen's
 * module action. DataReceive decodes the reply into either index minute data or per-trade records,
 * depending on DataManager.IsIndex(). setAdapterData then rewrites the shared mData rows in place
 * and posts an update message. ProcInnerMessage redraws the list, and DataAdapter reads the same
 * mData rows by position. m_DataLength, set by decode, decides whether a reply changes any row.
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
import com.cf8.market.data.SecuritiesMinuteData;
import com.cf8.market.data.entity.DetailData;
import com.cf8.market.data.entity.DetailDataEntity;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MinuteDataEntity;
import com.soldanix.android.foundation.TimeUtils;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QM_DetailActivity extends QM_BaseActivity{
	@Override
	protected void initializeView() {
		setContentView(R.layout.qm_detail);
		lvGrid = (ListView) this.findViewById(R.id.lv_detail);
		// Black 8-pixel dividers on a black background make the rows look separated by gaps rather
		// than by lines.
		lvGrid.setDivider(new ColorDrawable(0xFF000000)); 
		lvGrid.setDividerHeight(8);
		lvGrid.setBackgroundColor(Color.BLACK);
	}

	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();
		// This action string is passed with every detail-data request made in requestData.
		setModuleAction("QM_DETAIL.NOTIFY");
		// Builds the placeholder rows before the adapter exists, so getCount already returns 25 on
		// the first layout.
		if(mData==null)
			initAdapterData();
		if (adapter == null) {
			adapter = new DataAdapter(this);
		}
		
	}
	@Override
	protected void initializeOtherObjs() {
		super.initializeOtherObjs();
		lvGrid.setAdapter(adapter);
		SetGridHead2();
		// Has no effect when initializeBaseObjs already built mData, because initAdapterData only
		// fills a null list.
		initAdapterData();
	}
	@Override
	protected void ProcInnerMessage(Message msg) {
		// Any inner message redraws the whole list; the null check covers messages that arrive
		// before the adapter is created.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	protected void requestData() {
		DataService.getInstance().requestDetailData(this, mModuleAction);
	}

	@Override
	protected void DataReceive(byte[] bytes) {
		// decode must run first, because updateData reads the structures and the m_DataLength
		// value that it sets.
		decode(bytes);
		updateData();
	}

	@Override
	protected void drawGraph(Canvas canvas) {
		
	}

	@Override
	protected void mouseDown(float x, float y) {
		
	}

	@Override
	protected void mouseMove(float x, float y) {
		
	}

	@Override
	protected void mouseUp(float x, float y) {
		
	}
	/**
	 * Both buffers are reused and decoded in place on every reply: detailData holds per-trade
	 * records and data holds the index minute series.
	 */
	private DetailData detailData = new DetailData();
	private SecuritiesMinuteData data = new SecuritiesMinuteData();
	private DataAdapter adapter;
	private ListView lvGrid ;
	private TextView detail_h1,detail_h2,detail_h3;
	/**
	 * Header titles mean time, price and volume.
	 */
	private String []ColumeName = {"时间","价格","成交量"};

	private int mFieldNum = 3;
	private int mTitleFontSize = 16;
	private int mRowFontSize = 15;
	/**
	 * Each row is a map: f1 to f3 hold the column text and f0 holds a trend code that selects the
	 * price and volume colour.
	 */
	protected List<Map<String, Object>> mData;
	private void SetGridHead2() {
		Display display = this.getWindowManager().getDefaultDisplay();
		int screen_width= display.getWidth();
		int FieldNum = mFieldNum;
		// Each column gets a third of the screen width; for example, 1080 px gives 360 px per
		// column.
		int FieldWidth = screen_width / FieldNum;
		int FontSize = mTitleFontSize;

		setTextView(detail_h1, R.id.detail_h1, ColumeName[0], FontSize,FieldWidth, 25, Color.WHITE);
		setTextView(detail_h2, R.id.detail_h2, ColumeName[1], FontSize,FieldWidth, 25, Color.WHITE);
		setTextView(detail_h3, R.id.detail_h3, ColumeName[2], FontSize,FieldWidth, 25, Color.WHITE);
	}
	/**
	 * Finds the header view by resID and sets its text, size (in sp, per setTextSize(float)),
	 * colour and width.
	 */
	private void setTextView(TextView tv,int resID,String text,float fontSize,int width,int height,int color){
		tv = (TextView) findViewById(resID);//其中，h1~h3是TextView,为表格标题。		
		tv.setText(text);
		tv.setTextSize(fontSize);
		tv.setTextColor(color);
		tv.setWidth(width);
	}
	protected void updateData() {
		setAdapterData();
		postMessage(buildUpdateUIMessage());
	}
	/**
	 * For an index, the buffer holds a head, then an IndexNow block, then minute data, each at the
	 * running size offset. Any decode exception sets m_DataLength to 0, so the rows keep their old
	 * text.
	 */
	private void decode(byte[] buffer){
		if (buffer == null || buffer.length <= 0)
			return ;

		int offset = 0;

		if (DataManager.getInstance().IsIndex()) {
			try {
				MarketDataHeadEntity.decode(data.headData, buffer);
				IndexNowDataEntity.decode(data.IndexNowData, buffer, MarketDataHeadEntity.size());
				MinuteDataEntity.decode(data.minData, buffer, MarketDataHeadEntity.size() + IndexNowDataEntity.size());
				// Copies the index snapshot into nowData, so setAdapterData can read
				// nowData.moment the same way for both data kinds.
				data.nowData.moment = data.IndexNowData.Moment;
				data.nowData.nowPrice = data.IndexNowData.NowValue;
				data.nowData.todayHigh = data.IndexNowData.TodayHigh;
				data.nowData.todayLow = data.IndexNowData.TodayLow;
				data.nowData.todayOpen = data.IndexNowData.TodayOpen;
				data.nowData.single = data.IndexNowData.Volume;
				data.nowData.amount	 = data.IndexNowData.Amount;

				m_DataLength = MinuteDataEntity.MINUTECOUNT;
			} catch (Exception e) {
				m_DataLength = 0;
				AppLogger.verbose("Quote market error", "minute decode");
			}
		}
		else {
			try {
				offset = 0;
				MarketDataHeadEntity.decode(detailData.Head, buffer);
				offset += MarketDataHeadEntity.size();
				// The record count is taken from the head's PrevClose field, cast to int, before
				// the records after the head are decoded.
				detailData.Data.setFactDataCount((int)detailData.Head.PrevClose);
				DetailDataEntity.decode(detailData.Data, buffer, offset);

				m_DataLength = detailData.Data.FactDataCount;
			} catch (Exception e) {
				m_DataLength = 0;
				AppLogger.verbose("Quote market error", "history decode");
			}
		}

		return ;
	}
	/**
	 * Builds 25 rows only once. Each row starts with f1 to f3 empty and no f0, so the adapter
	 * draws it in white.
	 */
	protected void initAdapterData(){
		if(mData==null){
			mData = new ArrayList<Map<String, Object>>();
			int defineCount=0;
			if(DataManager.getInstance().IsIndex())
				defineCount=25; 
			else
				defineCount=25;
			for(int i=0;i<defineCount;i++){
				Map<String, Object> map = new HashMap<String, Object>();
				for(int j=1;j<=mFieldNum;j++)
					map.put(String.format("f%d", j), "");
				mData.add(map);
			}
		}
	}
	/**
	 * A value of 0 means nothing usable was decoded, and setAdapterData then returns without
	 * touching any row.
	 */
	private int m_DataLength = 0;
	private void setAdapterData(){
		if(m_DataLength==0)
			return ;
		if(mData==null)
			return ;
		int i;
		int mapidx=0;
		if(DataManager.getInstance().IsIndex()){
			int LastOffset=0;
			// Converts the current moment to a minute index, clamped to the last array slot. The
			// loop walks backwards, so the newest minute lands in row 0.
			LastOffset = TimeUtils.MomentToOffset(data.nowData.moment);
			if(LastOffset>=data.minData.data.length)
				LastOffset = data.minData.data.length - 1;
			if(LastOffset>=0){
				for(i=LastOffset;i>=0;i--){
					// No more than 25 rows, or the size of mData, are filled.
					if((mapidx+1)>25 || mapidx>=mData.size())
						break;
					Map<String,Object> map = mData.get(mapidx);
					if(map.equals(null))
						continue;
					int t=TimeUtils.OffsetToMoment(i);
					String outStr;
					float vol;
					if(i!=0){
						// Volume is treated as a running total, so each minute shows the
						// difference from the previous minute in millions. For example, 5,300,000
						// minus 3,100,000 gives 2.2, which is shown as "2 ".
						vol = (float)(data.minData.data[i].volume-data.minData.data[i-1].volume)/1000000;
						if(data.minData.data[i].price>=data.minData.data[i-1].price)
							map.put("f0", "0");
						else
							map.put("f0", "1");
					}
					else{
						vol = (float)(data.minData.data[i].volume)/1000000;
						map.put("f0", "2");
					}
					// t is an HHMM value; for example, 1035 is split into 10 and 35 and shown as
					// "10:35".
					int h = (int) Math.floor(t/100);
					int m = (int) Math.floor(t%100);
					outStr = String.format("%02d:%02d", h,m);
					map.put("f1", outStr);
					outStr = String.format("%.2f", data.minData.data[i].price);
					map.put("f2", outStr);
					outStr = String.format("%d ", (int)vol);
					map.put("f3", outStr);
					mapidx++;				
				}
			}
		}else{
		  	// FlagMoment packs a flag above 1,000,000 and HHMMSS below it. For example, 1093015
		  	// gives f0 "1" and time "09:30:15".
		  	int count = Math.min(m_DataLength, detailData.Data.Data.length);
		  	for(i=0;i<count;i++){
		  		if(mapidx>=mData.size())
		  			break;
		  		Map<String,Object> map = mData.get(mapidx);
				if(map.equals(null))
					continue;
				map.put("f0", Integer.toString(detailData.Data.Data[i].FlagMoment/1000000));
				int t=detailData.Data.Data[i].FlagMoment%1000000;
				// A record with a zero time still takes a row, showing "0" in every column while
				// keeping the flag from f0.
				if(t==0){
					mapidx++;
					map.put("f1", "0");
					map.put("f2", "0");
					map.put("f3", "0");
					continue;
				}
				int h = (int) Math.floor(t/10000);
				int m = (int) Math.floor((t%10000)/100);
				int s = t%100;
				String outStr = String.format("%02d:%02d:%02d", h,m,s);
				map.put("f1", outStr);
				outStr = String.format("%.2f", detailData.Data.Data[i].Price);
				map.put("f2", outStr);
				// Volume is divided by 100 and truncated; for example, 2550 is shown as "25 ".
				outStr = String.format("%d ", (int)(detailData.Data.Data[i].Volume/100.0F));
				map.put("f3", outStr);
				mapidx++;
			}
		}
	}
	
	public class DataAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public DataAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// The row count follows mData, which is 25 once it is built.
			return (mData == null) ? 0 : mData.size();
		}

		/**
		 * Items and ids are not used, because getView reads mData directly by position.
		 */
		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row view is inflated only when none is recycled; a recycled view reuses the
			// ViewHolder cached in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.detail_row_list_item, null);
				holder.DealTime = (TextView) convertView.findViewById(R.id.tvdetail_item1);
				holder.Price = (TextView) convertView.findViewById(R.id.tvdetail_item2);
				holder.Volume = (TextView) convertView.findViewById(R.id.tvdetail_item3);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			String v = (String) mData.get(position).get("f1");
			holder.DealTime.setText(v);
			holder.Price.setText((String) mData.get(position).get( "f2"));
			holder.Volume.setText((String) mData.get(position).get("f3"));
			
			int FontSize = mRowFontSize;
			holder.DealTime.setTextSize(FontSize);
			holder.Price.setTextSize(FontSize);
			holder.Volume.setTextSize(FontSize);
			
			// Recomputes the same one-third column width for every row.
			Display display = QM_DetailActivity.this.getWindowManager().getDefaultDisplay();
			int screen_width= display.getWidth();
			int FieldNum = 3;
			int FieldWidth = screen_width / FieldNum;
			holder.DealTime.setWidth(FieldWidth);
			holder.Price.setWidth(FieldWidth);
			holder.Volume.setWidth(FieldWidth);			
			
			int trend = -1;
			// When f0 is missing, as it is before the first fill, trend stays -1 and the row is
			// drawn in white.
			String strend = (String) mData.get(position).get("f0");
			if (strend != null) {
				trend = Integer.valueOf(strend);
			} else {
				trend = -1;
			}
			int color;
			holder.DealTime.setTextColor(Color.WHITE);
			// Code 0 (price up or unchanged) is red and code 1 (price down) is green; the time
			// column is always white.
			if (trend == 0) {
				color = Color.RED;
			} else if (trend == 1) {
				color = Color.GREEN;
			} else {
				color = Color.WHITE;
			}
			holder.Volume.setTextColor(color);
			holder.Price.setTextColor(color);
			convertView.setBackgroundColor(Color.rgb(16, 16, 16));
			return convertView;
		}

	}
	/**
	 * Caches a row's three column views so that recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		public TextView DealTime;
		public TextView Price;
		public TextView Volume;
	}

}
