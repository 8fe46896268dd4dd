/*
 * Shows real-trade IPO allotment numbers between two dates, with date pickers and pull-to-refresh.
 * startDate and endDate hold the yyyyMMdd range sent with request 3213, while the two date views
 * show the same range as yyyy-MM-dd. Each successful reply rebuilds entries as lowercase-keyed
 * maps and posts a runnable that closes the progress dialog, refreshes the adapter and stops the
 * pull animation. A failure keeps the previous rows and shows the server's message.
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

public class RT_IPOPeihaoActivity extends BaseTradeActivity implements TradeInterface {
	
	TextView startDateView, endDateView;
	XListView listView;
	IpoPeihaoAdapter adapter;
	
	/**
	 * Rows of the last successful query, keyed by lowercased column name; the adapter reads them
	 * by position.
	 */
	List<Map<String, String>> entries = new ArrayList<Map<String, String>>();
	
	/**
	 * 0 edits the start date and 1 the end date.
	 */
	int selectedIndex = 0;
	String startDate = "", endDate = "";
	/**
	 * Shared by initDates, which leaves it 30 days back, and by showDatePicker, which resets it
	 * from the stored string before seeding the dialog.
	 */
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat queryFormat = new SimpleDateFormat("yyyyMMdd");
	
	/**
	 * Cleared before each picker is shown and set by that picker's first onDateSet, so repeat
	 * callbacks from one dialog are ignored.
	 */
	boolean pickerOpen = false;
	ProgressDialog progressDialog = null;
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rt__ipopeihao);
		
		setTitleText("实盘新股配号");
		initTitleBar();
		
		startDateView = (TextView) findViewById(R.id.datebar_tv_startdate);
		endDateView = (TextView) findViewById(R.id.datebar_tv_enddate);
		listView = (XListView) findViewById(R.id.ipoph_xlv);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new XListViewListener() {
			
			@Override
			public void onRefresh() {
				// A pull re-queries with the current range; load-more is disabled.
				queryAllotments(startDate, endDate);
			}
			
			@Override
			public void onLoadMore() {
				
			}
		});
		
		adapter = new IpoPeihaoAdapter();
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
		
		// Fills startDate and endDate, which the first query is called with.
		initDates();
		queryAllotments(startDate, endDate);
		postRefresh(this);
	}
	
	private void initDates() {
		endDateView.setText(displayFormat.format(calendar.getTime()));
		endDate = queryFormat.format(calendar.getTime());
		// Relies on the lenient Calendar: day 5 minus 30 is day -25, which rolls back into the
		// previous month, 30 days earlier.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 30);
		startDateView.setText(displayFormat.format(calendar.getTime()));
		startDate = queryFormat.format(calendar.getTime());
	}
	
	private void showDatePicker(final int selectedIndex) {
		try {
			// If parsing fails, the calendar keeps its last value and the dialog opens on that
			// date.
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
				RT_IPOPeihaoActivity.this, new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// handle only the first callback of this dialog
						if (pickerOpen) {
							return;
						}
						pickerOpen = true;
						Calendar c = Calendar.getInstance();
						c.set(year, monthOfYear, dayOfMonth);
						if (0 == selectedIndex) {
							startDateView.setText(displayFormat.format(c.getTime()));
							startDate = queryFormat.format(c.getTime());
						} else {
							endDateView.setText(displayFormat.format(c.getTime()));
							endDate = queryFormat.format(c.getTime());
						}
						// The new bound is stored first, so the query carries it together with the
						// unchanged other bound.
						postRefresh(RT_IPOPeihaoActivity.this);
						queryAllotments(startDate, endDate);
					}
				}, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	private void queryAllotments(String startDate, String endDate) {
		TradeManagerHolder.getInstance().getTrade().sendData((short) 3213, new TradeReceiver(startDate, endDate) {
			@Override
			public void handleResult(ResultInfo resultInfo) {
				if (resultInfo.success()) {
					entries.clear();
					
					for (List<String> list : resultInfo.getDatas()) {
						// Each row needs at least one value per column, or list.get(i) throws.
						String[] columnNames = resultInfo.getColumnNames();

						Map<String, String> mapField = new HashMap<String, String>();
						for (int i = 0; i < columnNames.length; i++) {
							// Lowercased keys let the adapter use sec_name, assign_date and the
							// like, regardless of the case the server sends.
							mapField.put(columnNames[i].toLowerCase(), list.get(i));
						}
						entries.add(mapField);
					}
					
					postNotify();
				} else {
					// On failure the rows stay as they were; only the dialog and the pull
					// indicator are cleared before the message is posted.
					handler.post(new Runnable() {
						public void run() {
							progressDialog.cancel();
							listView.stopRefresh();
						}
					});
					showMessage(RT_IPOPeihaoActivity.this, resultInfo.getMessage());
				}
			}
		});
	}
	
	/**
	 * The dialog is created inside the posted runnable, so progressDialog stays null until it has
	 * run.
	 */
	private void postRefresh(final Context context) {
		handler.post(new Runnable() {
			public void run() {
				progressDialog = new ProgressDialog(context);
				progressDialog.show();
			}
		});
	}
	
	/**
	 * The adapter refresh happens in the same posted runnable that closes the dialog and stops the
	 * pull indicator.
	 */
	final void postNotify() {
		handler.post(new Runnable() {
			public void run() {
				progressDialog.cancel();
				adapter.notifyDataSetChanged();
				listView.stopRefresh();
			}
		});
	}

	/**
	 * Shows the text in the rt_result_dlg layout, which is installed after show(); rt_ok dismisses
	 * the dialog.
	 */
	private void showMessage(final Context context, final String text) {
		handler.post(new Runnable() {
			@Override
			public void run() {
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
	 * Binds entries to item_peihao rows. getCount follows the list, so the adapter must be
	 * notified after each rebuild.
	 */
	class IpoPeihaoAdapter extends BaseAdapter {
		
		private class IpoPeihaoHolder {
			TextView name;		// 名称
			TextView assignDate;	// 配号日期
			TextView code;		// 代码
			TextView assignNo;	// 配号
			TextView assignAmount;	// 配号数量
			TextView buyAmount;		// 委托数量
		}
		
		/**
		 * Reassigned on each getView call from a new holder or the recycled view's tag.
		 */
		private IpoPeihaoHolder holder = null;
		
		private IpoPeihaoAdapter() {
		}
		
		@Override
		public int getCount() {
			return entries.size();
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
			
			if (v == null) {
				v = LayoutInflater.from(RT_IPOPeihaoActivity.this).inflate(R.layout.item_peihao, null);
				
				holder = new IpoPeihaoHolder();
				holder.name = (TextView) v.findViewById(R.id.peihao_name);
				holder.assignDate = (TextView) v.findViewById(R.id.peihao_date);
				holder.code = (TextView) v.findViewById(R.id.peihao_code);
				holder.assignNo = (TextView) v.findViewById(R.id.peihao_peihao);
				holder.assignAmount = (TextView) v.findViewById(R.id.peihao_num);
				holder.buyAmount = (TextView) v.findViewById(R.id.peihao_buynum);
				
				v.setTag(holder);
			} else {
				holder = (IpoPeihaoHolder) v.getTag();
			}
			
			final Map<String, String> item = entries.get(position);
			
			holder.name.setText(item.get("sec_name"));
			try {
				// Reformats assign_date from yyyyMMdd to yyyy-MM-dd. On a parse failure the date
				// cell keeps its previous text.
				holder.assignDate.setText(displayFormat.format(queryFormat.parse(item.get("assign_date"))));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The code, the allotment number and both amounts are shown as raw strings, with no
			// colour applied.
			holder.code.setText(item.get("sec_code"));
			holder.assignNo.setText(item.get("assign_no"));
			holder.assignAmount.setText(item.get("assign_amt"));
			holder.buyAmount.setText(item.get("entrust_amt"));
			
			return v;
		}
	}
	
}
