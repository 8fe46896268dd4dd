/*
 * Shows tick records as up to ten rows of time, price and amount. It sets its broadcast action in
 * initHelpers so that the base class registers for it, then inflates the layout and collects 30
 * text views in onInit. On each timer tick it asks QuoteBroadcaster for detail data, unless the
 * view is missing or a special board is active. Each received payload goes through decodeHistory,
 * buildRows and bindData in that order, and all three share quoteHistory and dataRows.
 */
package com.soldanix.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.Frame;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.PriceSeries;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QMH_DetialFragment extends QMH_BaseFragment{
	/**
	 * 控件相关
	 * */
	protected List<Map<String, Object>> dataRows=new ArrayList<Map<String,Object>>();
	private TextView[] textViews;
	private int[] qmhIds = { 
			R.id.qmh_time_1, R.id.qmh_price_1, R.id.qmh_amount_1,
			R.id.qmh_time_2, R.id.qmh_price_2, R.id.qmh_amount_2, 
			R.id.qmh_time_3, R.id.qmh_price_3, R.id.qmh_amount_3, 
			R.id.qmh_time_4, R.id.qmh_price_4, R.id.qmh_amount_4, 
			R.id.qmh_time_5, R.id.qmh_price_5, R.id.qmh_amount_5, 
			R.id.qmh_time_6, R.id.qmh_price_6, R.id.qmh_amount_6, 
			R.id.qmh_time_7, R.id.qmh_price_7, R.id.qmh_amount_7, 
			R.id.qmh_time_8, R.id.qmh_price_8, R.id.qmh_amount_8, 
			R.id.qmh_time_9, R.id.qmh_price_9, R.id.qmh_amount_9, 
			R.id.qmh_time_10, R.id.qmh_price_10, R.id.qmh_amount_10
	};
	
	/**
	 *传值相关
	 */
	private Frame quoteHistory=new Frame();
	
	/***
	 * 生命周期
	 */
	public QMH_DetialFragment(){
		super();
		// qmhIds is initialized before the constructor body runs, so the array gets its 30 slots
		// here.
		textViews=new TextView[qmhIds.length];
	}
	
	@Override
	protected void initHelpers() {
		super.initHelpers();
		setAction("QM_DETAIL.NOTIFY");
	}

	@Override
	protected void onInit() {
		inflateView(R.layout.qmh_detial);
		
		for (int i = 0; i < qmhIds.length; i++) {
			// Views are taken in qmhIds order, three per row: time, price, amount.
			textViews[i] = (TextView) view.findViewById(qmhIds[i]);
		}
	}
	
	@Override
	protected void onRefreshData() {
		if(!(view==null) && !MarketConfigCache.getInstance().isSpecialBoard()){
			QuoteBroadcaster.getInstance().requestDetailData(getContext(), super.action);
		}
	}
	
	@Override
	protected void onDataReceived(byte[] message) {
		// This runs from the base class's BroadcastReceiver, whose onReceive is on the main
		// thread, so the views can be updated directly.
		if (message != null) {
			decodeHistory(message);
			buildRows();
			bindData();
		}
	}
	/***
	 * 绑定数据
	 */
	private void bindData(){
		try{
			// j advances 3 per row (two steps in the body plus the loop step) and i advances 1, so
			// this fills 10 rows. With fewer rows the remaining views are cleared.
			for (int i = 0, j = 0; j < 30; i++, j++) {
				if (i >= dataRows.size()) {
					textViews[j++].setText("");
					textViews[j++].setText("");
					textViews[j].setText("");
					continue;
				}
				String value = (String)dataRows.get(i).get("f0");
				
				// A non-numeric f0 throws here; the catch below logs it and leaves the remaining
				// rows as they were.
				int flag = (null != value)? Integer.valueOf(value): -1 ;
				int colour = Color.WHITE;
				// An f0 of 0 colours price and amount red and 1 colours them green; anything else,
				// including a missing f0, gives white, and the time cell keeps its colour.
				if (flag == 0) {
					colour = Color.RED;
				} else if( flag == 1) {
					colour = Color.GREEN;
				}
				String time = (String)dataRows.get(i).get("f1");//time
				textViews[j++].setText(time);
				textViews[j].setText((String)dataRows.get(i).get("f2"));//price
				textViews[j].setTextColor(colour);
				textViews[++j].setText((String)dataRows.get(i).get("f3"));//amount
				textViews[j].setTextColor(colour);
			}
		}catch(Exception e){
			AppLogger.error("QMH_DetialFragment==>>"+e.toString());
			e.printStackTrace();
		}

	}
	
	
	/**
	 * 绘制内容
	 * */
	@Override
	protected void onDrawContent(Canvas canvas) {
		
	}
	
	@Override
	protected void onTouchDown(float x, float y) {
	}

	@Override
	protected void onTouchMove(float x, float y) {
	}

	@Override
	protected void onTouchUp(float x, float y) {

	}
	
	/***
	 * 获取逐笔成交数据 
	 */
	private void decodeHistory(byte[] data) {
		if (data != null && data.length > 0) {
			try {
                int offset2 = 0;
                MarketDataHeadEntity.decode(quoteHistory.ticker, data);
                // The series is parsed after the header; in tick data the header's PrevClose
                // field carries the record count, as DetailGraph reads it.
                offset2 += MarketDataHeadEntity.size();

                quoteHistory.series.setCount((int) quoteHistory.ticker.PrevClose);
                PriceSeries.parse(
                		quoteHistory.series, data, offset2);
			} catch (Exception e) {
                // A failed decode is only logged, and buildRows and bindData still run on whatever
                // quoteHistory holds.
                AppLogger.verbose(MARKET_ERROR_TAG, "history decode");
			}
		}
	}
	
	private void buildRows(){
		// dataRows is rebuilt from scratch each time, and a map whose time-of-day part is 0 is
		// never added, so there can be fewer rows than series.count.
		dataRows.clear();
		int tick = 0 ;
		for (int i = 0; i < quoteHistory.series.count; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			
			if (quoteHistory.series.points.length > i) {
				// time packs a flag above six digits of HHMMSS. For 1093015, f0 is "1" and the
				// remainder 93015 gives h 9 and m 30, so f1 is "09:30"; the seconds are dropped.
				map.put("f0", Integer.toString(quoteHistory.series.points[i].time / 1000000));
			}
			//HH:MM HH表示小时 MM表示分钟
			int time = quoteHistory.series.points[i].time % 1000000;
			if (time == 0) {
				tick++;
				map.put("f1", "0"); 
				map.put("f2", "0"); 
				map.put("f3", "0");			
			} else {
				int h = (int)Math.floor(time / 10000);
				int m = (int)Math.floor((time % 10000) / 100);
				int s = time % 100;
				map.put("f1", String.format("%02d:%02d", h, m));
				
				// Prices use three decimals for B shares and two otherwise, e.g. 12.5 shows as
				// 12.500 or 12.50.
				String tmpformat = MarketConfigCache.getInstance().isCurrentBShare() ? "%.3f" : "%.2f";
				map.put("f2", String.format(tmpformat, quoteHistory.series.points[i].open));
				// The amount is close divided by 100 and truncated, with a trailing space, so
				// 12345 shows as "123 ".
				map.put("f3", String.format("%d ", (int)(quoteHistory.series.points[i].close / 100.0f)));
				tick++;
				
				dataRows.add(map);
			}
		}
	}
}
