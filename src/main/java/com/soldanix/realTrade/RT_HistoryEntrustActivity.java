/*
 * Shows real-trade historical orders between two dates and lets the user change either date or
 * pull to reload. Each date is kept twice: as yyyy-MM-dd text in the two date views, and as
 * yyyyMMdd strings in startDate and endDate, which are what every query sends. A query hands both
 * strings to the trade connection with request 3207. Its callback rebuilds the entrusts list as
 * one lowercase-keyed map per row, then posts work to the handler that closes the progress dialog,
 * refreshes the adapter and ends the pull animation. The adapter renders entrusts directly and
 * colours each row by its entrust_type.
 */
package com.soldanix.realTrade;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.ixrira.data.pkg.trade.TradeInterface;

import com.soldanix.action.BaseTradeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;
import com.soldanix.widget.XListView.XListViewListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RT_HistoryEntrustActivity extends BaseTradeActivity implements TradeInterface {
	
	TextView startDateView, endDateView;
	XListView listView;
	HistoryEntrustAdapter adapter;
	
	/**
	 * Rows of the latest successful query, keyed by lowercased column name. The list is replaced
	 * wholesale on each success and read by position in the adapter.
	 */
	List<Map<String, String>> entrusts = new ArrayList<Map<String, String>>();
	
	/**
	 * yyyyMMdd strings sent with each query. Only initDates and the date picker rewrite them.
	 */
	String startDate = "", endDate = "";
	/**
	 * Shared scratch calendar. initDates leaves it thirty days back, and showDatePicker resets it
	 * from the chosen date before seeding the dialog.
	 */
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat queryFormat = new SimpleDateFormat("yyyyMMdd");
	
	/**
	 * 0 selects the start date and 1 the end date when passed to showDatePicker.
	 */
	int selectedIndex = 0;
	/**
	 * Reset to false before each dialog is shown and set true by that dialog's first onDateSet, so
	 * later callbacks from the same dialog do nothing.
	 */
	boolean pickerOpen = false;
	ProgressDialog progressDialog = null;
	/**
	 * Every dialog and list update in this activity is posted through this handler.
	 */
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rt__history_entrust);
		
		setTitleText("实盘历史委托");
		initTitleBar();
		
		startDateView = (TextView) findViewById(R.id.datebar_tv_startdate);
		endDateView = (TextView) findViewById(R.id.datebar_tv_enddate);
		listView = (XListView) findViewById(R.id.entrust_xlv);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new XListViewListener() {
			
			@Override
			public void onRefresh() {
				// Re-runs the query with the current date range; there is no paging because
				// load-more is disabled above.
				queryEntrusts(startDate, endDate);
			}
			
			@Override
			public void onLoadMore() {
				
			}
		});
		
		adapter = new HistoryEntrustAdapter();
		listView.setAdapter(adapter);
		
		startDateView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedIndex = 0;
				showDatePicker(selectedIndex);
			}
		});
		endDateView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedIndex = 1;
				showDatePicker(selectedIndex);
			}
		});
		
		// The dates must be filled before the first query, since queryEntrusts is called with the
		// startDate and endDate set here.
		initDates();
		queryEntrusts(startDate, endDate);
		// The progress dialog is created inside a posted runnable, so it appears only once the
		// handler runs it.
		postRefresh(this);
	}
	
	private void initDates() {
		// The end date is today, written before the calendar is moved back.
		endDateView.setText(displayFormat.format(calendar.getTime()));
		endDate = queryFormat.format(calendar.getTime());
		// Subtracting 30 from the day relies on the lenient Calendar to cross month boundaries.
		// For example, day 5 becomes day -25, which lands 30 days earlier in the previous month.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 30);
		startDateView.setText(displayFormat.format(calendar.getTime()));
		startDate = queryFormat.format(calendar.getTime());
	}
	
	private void showDatePicker(final int selectedIndex) {
		// Seeds the dialog with the date being edited. If the stored string fails to parse, the
		// calendar keeps its previous value and the dialog opens on that date.
		try {
			if (0 == selectedIndex) {
				calendar.setTime(queryFormat.parse(startDate));
			} else {
				calendar.setTime(queryFormat.parse(endDate));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		pickerOpen = false;
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				RT_HistoryEntrustActivity.this, new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// handle only the first callback of this dialog
						if (pickerOpen) {
							return;
						}
						pickerOpen = true;
						Calendar c = Calendar.getInstance();
						// The picker's month is zero-based, which matches Calendar.set, so no
						// adjustment is made.
						c.set(year, monthOfYear, dayOfMonth);
						if (0 == selectedIndex) {
							startDateView.setText(displayFormat.format(c.getTime()));
							startDate = queryFormat.format(c.getTime());
						} else {
							endDateView.setText(displayFormat.format(c.getTime()));
							endDate = queryFormat.format(c.getTime());
						}
						// The edited bound is stored before querying, so the request carries the
						// new value together with the unchanged other bound.
						postRefresh(RT_HistoryEntrustActivity.this);
						queryEntrusts(startDate, endDate);
					}
				}, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}
	
	private void queryEntrusts(String startDate, String endDate) {
		TradeManagerHolder.getInstance().getTrade().sendData((short) 3207, new TradeReceiver(startDate, endDate) {
			@Override
			public void handleResult(ResultInfo resultInfo) {
				if (resultInfo.success()) {
					entrusts.clear();
					
					for (List<String> list : resultInfo.getDatas()) {
						// Column names come from the same result for every row. Each row must hold
						// at least as many values as there are columns, or list.get(i) throws.
						String[] columnNames = resultInfo.getColumnNames();
						
						Map<String, String> mapField = new HashMap<String, String>();
						for (int i = 0; i < columnNames.length; i++) {
							// Lowercasing lets the adapter look fields up as entrust_type,
							// sec_name and so on, whatever case the server uses.
							mapField.put(columnNames[i].toLowerCase(), list.get(i));
						}
						entrusts.add(mapField);
					}
					
					postNotify();
				} else {
					// On failure the list keeps its old rows; only the dialog and the refresh
					// indicator are cleared before the server message is shown.
					handler.post(new Runnable() {
						public void run() {
							// progressDialog stays null until a postRefresh runnable has run, so
							// the cancel is guarded here.
							if (progressDialog != null) {
								progressDialog.cancel();
							}
							listView.stopRefresh();
						}
					});
					showMessage(RT_HistoryEntrustActivity.this, resultInfo.getMessage());
				}
			}
		});
	}
	
	private void postRefresh(final Context context) {
		handler.post(new Runnable() {
			public void run() {
				progressDialog = new ProgressDialog(context);
				progressDialog.show();
			}
		});
	}
	
	final void postNotify() {
		handler.post(new Runnable() {
			public void run() {
				progressDialog.cancel();
				adapter.notifyDataSetChanged();
				listView.stopRefresh();
			}
		});
	}

	private void showMessage(final Context context, final String text) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The custom rt_result_dlg layout is installed on the window after show(), and its
				// rt_ok button dismisses the dialog.
				final AlertDialog dlg = new AlertDialog.Builder(context).create();
				dlg.show();
				Window mWindow = dlg.getWindow();
				mWindow.setContentView(R.layout.rt_result_dlg);
				TextView textView = (TextView) mWindow.findViewById(R.id.rt_result);
				textView.setText(text);
				mWindow.findViewById(R.id.rt_ok).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});
			}
		});
	}
	
	
	/**
	 * Renders entrusts in place. Because getCount follows the list size, the adapter must be
	 * notified after each rebuild.
	 */
	class HistoryEntrustAdapter extends BaseAdapter {
		
		private class HistoryEntrustHolder {
			TextView operation;		// 操作
			TextView dealNum;		// 成交数量
			TextView dealPrice;		// 成交价格
			TextView stockName;		// 证券名称
			TextView entrustState;	// 委托状态
			TextView entrustTime;	// 委托时间
			TextView entrustPrice;	// 委托价格
			TextView entrustNum;	// 委托数量
		}
		
		/**
		 * Reassigned on every getView call, either from a new holder or from the recycled view's
		 * tag, so it only describes the row currently being bound.
		 */
		private HistoryEntrustHolder holder = null;
		
		private HistoryEntrustAdapter() {
		}
		
		@Override
		public int getCount() {
			return entrusts.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			
			// A new row view is inflated and its holder stored as the view's tag. A recycled view
			// reuses the holder taken from its tag.
			if (v == null) {
				v = LayoutInflater.from(RT_HistoryEntrustActivity.this).inflate(R.layout.item_entrust, null);
				
				holder = new HistoryEntrustHolder();
				holder.operation = (TextView) v.findViewById(R.id.entrust_cz);
				holder.dealNum = (TextView) v.findViewById(R.id.entrust_cjnum);
				holder.dealPrice = (TextView) v.findViewById(R.id.entrust_cjprice);
				holder.stockName = (TextView) v.findViewById(R.id.entrust_name);
				holder.entrustState = (TextView) v.findViewById(R.id.entrust_state);
				holder.entrustTime = (TextView) v.findViewById(R.id.entrust_time);
				holder.entrustNum = (TextView) v.findViewById(R.id.entrust_wtnum);
				holder.entrustPrice = (TextView) v.findViewById(R.id.entrust_wtprice);
				
				v.setTag(holder);
			} else {
				holder = (HistoryEntrustHolder) v.getTag();
			}
			
			final Map<String, String> item = entrusts.get(position);
			int textColor = 0;
			// entrust_type "1" is red, "2" is tvcolor and any other value is tvcolor_w. The key
			// must be present, since equals is called on the looked-up value.
			if (item.get("entrust_type").equals("1"))
				textColor = getResources().getColor(R.color.red);
			else if (item.get("entrust_type").equals("2"))
				textColor = getResources().getColor(R.color.tvcolor);
			else
				textColor = getResources().getColor(R.color.tvcolor_w);
			
			setColoredText(holder.operation, item.get("entrust_name"), textColor);
			setColoredText(holder.dealNum, item.get("business_amt"), textColor);
			setColoredText(holder.dealPrice, item.get("business_price"), textColor);
			setColoredText(holder.stockName, item.get("sec_name"), textColor);
			setColoredText(holder.entrustState, item.get("entrust_status_name"), textColor);
			String date;
			try {
				// Converts the yyyyMMdd entrust_date to yyyy-MM-dd and puts entrust_time on a
				// second line. If parsing fails, the time cell text is left unchanged.
				holder.entrustTime.setTextSize(12);
				date = displayFormat.format(queryFormat.parse(item.get("entrust_date")));
				setColoredText(holder.entrustTime, date + "\n" + item.get("entrust_time"), textColor);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			setColoredText(holder.entrustNum, item.get("entrust_amt"), textColor);
			setColoredText(holder.entrustPrice, item.get("entrust_price"), textColor);
			
			return v;
		}
		
		/**
		 * Each cell gets both its text and its colour, so a recycled row never keeps the previous
		 * row's colour.
		 */
		private void setColoredText(TextView textView, String strText, int color) {
			textView.setText(strText);
			textView.setTextColor(color);
		}
	}
	
}
