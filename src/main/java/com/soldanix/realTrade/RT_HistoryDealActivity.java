/*
 * Lists real-account deals between two dates, at first from thirty days back to today, in a
 * pull-to-refresh XListView. Each date is held twice: as yyyy-MM-dd text in a date view and as a
 * yyyyMMdd string in startDate or endDate, which is what gets sent. The date views' click
 * listeners hold this activity, and showDatePicker, reachable through access$4900, seeds a
 * DatePickerDialog from the stored string. Queries go out as trade request 3205 with a
 * HistoryDealCallback carrying both dates, and UI work is posted to one Handler.
 */
package com.soldanix.realTrade;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixrira.data.pkg.trade.TradeInterface;

import com.soldanix.action.BaseTradeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 实盘历史成交 Activity
 */
public class RT_HistoryDealActivity extends BaseTradeActivity implements
		TradeInterface {

	XListView listView;
	HistoryDealAdapter adapter;
	TextView startDateView;
	TextView endDateView;
	List<Map<String, String>> dealList = new ArrayList<Map<String, String>>();
	/**
	 * These are query-format yyyyMMdd strings; they are empty only until initDates fills them in
	 * onCreate.
	 */
	String startDate = "";
	String endDate = "";
	/**
	 * Shared scratch calendar: initDates leaves it on the start date, and showDatePicker
	 * overwrites it before each dialog.
	 */
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat queryFormat = new SimpleDateFormat("yyyyMMdd");
	int pageIndex = 0;
	boolean loading = false;
	private int textSize = 12;
	ProgressDialog progressDialog = null;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rt__history_deal);
		setTitleText("实盘历史成交");
		initTitleBar();

		startDateView = (TextView) findViewById(R.id.datebar_tv_startdate);
		endDateView = (TextView) findViewById(R.id.datebar_tv_enddate);
		listView = (XListView) this.findViewById(R.id.deal_xlv);

		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new HistoryDealRefreshListener(this));
		adapter = new HistoryDealAdapter();
		listView.setAdapter(adapter);

		startDateView.setOnClickListener(new StartDateClickListener(this));

		endDateView.setOnClickListener(new EndDateClickListener(this));

		// This must run before requestHistory, which would otherwise send the empty initial
		// strings.
		initDates();

		requestHistory(startDate, endDate);
		showProgress(this);
	}

	private void initDates() {
		// 结束日期，当前日期
		endDateView.setText(displayFormat.format(calendar.getTime()));
		endDate = queryFormat.format(calendar.getTime());
		// 开始日期，30天前
		calendar.set(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) - 30);
		startDateView.setText(displayFormat.format(calendar.getTime()));
		startDate = queryFormat.format(calendar.getTime());

	}

	/**
	 * Static entry that lets code outside this class open the private date picker.
	 */
	static void access$4900(RT_HistoryDealActivity activity, int type) {
		activity.showDatePicker(type);
	}

	// type 0: 开始日期，其它: 结束日期
	private void showDatePicker(int type) {
		// The stored query string is parsed back so the dialog opens on the current choice;
		// Calendar months are zero-based, as DatePickerDialog expects.
		try {
			if (type == 0) {
				calendar.setTime(queryFormat.parse(startDate));
			} else {
				calendar.setTime(queryFormat.parse(endDate));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		loading = false;
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new HistoryDateSetListener(this, type), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		datePickerDialog.show();
	}

	public class HistoryDealAdapter extends BaseAdapter {

		private HistoryDealHolder holder;

		@Override
		public int getCount() {
			return dealList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup arg2) {
			View view = convertView;
			// All eleven child views are inflated and cached only for a fresh row view; recycled
			// views hand back their HistoryDealHolder from the tag.
			if (convertView == null) {
				view = LayoutInflater.from(RT_HistoryDealActivity.this)
						.inflate(R.layout.item_jyjl_history_rt, null);
				holder = new HistoryDealHolder();
				view.setTag(holder);

				holder.icon = (ImageView) view.findViewById(R.id.tr_img);
				holder.nameCode = (TextView) view.findViewById(R.id.tr_mc_dm);
				holder.price = (TextView) view.findViewById(R.id.tr_jg);
				holder.amount = (TextView) view.findViewById(R.id.tr_sl);
				holder.direction = (TextView) view.findViewById(R.id.tr_fx);
				holder.balance = (TextView) view.findViewById(R.id.tr_jyje);
				holder.dateTime = (TextView) view.findViewById(R.id.tr_cj_sj);
				holder.stampDuty = (TextView) view.findViewById(R.id.tr_yhs);
				holder.commission = (TextView) view.findViewById(R.id.tr_sxf);
				holder.transFee = (TextView) view.findViewById(R.id.tr_ghf);
				holder.otherFee = (TextView) view.findViewById(R.id.tr_fyhj);

				view.setTag(holder);
			} else {
				holder = (HistoryDealHolder) view.getTag();
			}

			// A missing key still shows: concatenation turns an absent sec_code into Name(null),
			// while a missing fee key passes null to setText.
			Map<String, String> deal = dealList.get(pos);
			// 证券代码和名称
			bindText(holder.nameCode, deal.get("sec_name") + "("
					+ deal.get("sec_code") + ")", textSize + 1,
					Color.rgb(0, 153, 255), Color.WHITE);
			// 成交价格
			bindText(holder.price, deal.get("business_price"),
					textSize, Color.WHITE, Color.WHITE);
			// 成交数量
			bindText(holder.amount, deal.get("business_amt"),
					textSize, Color.rgb(255, 255, 64), Color.WHITE);

			// 成交金额
			bindText(holder.balance,
					deal.get("business_balance"), textSize,
					Color.rgb(255, 255, 64), Color.WHITE);

			// 成交日期和时间
			bindText(
					holder.dateTime,
					deal.get("business_date") + "  "
							+ deal.get("business_time"),
					textSize, Color.WHITE, Color.WHITE);
			// 印花税
			bindText(holder.stampDuty, deal.get("stamp_duty"),
					textSize, Color.WHITE, Color.WHITE);

			// 佣金
			bindText(holder.commission, deal.get("commission"),
					textSize, Color.WHITE, Color.WHITE);

			// 过户费
			bindText(holder.transFee, deal.get("trans_fee"),
					textSize, Color.WHITE, Color.WHITE);
			// 其他费用合计
			bindText(holder.otherFee, deal.get("other_fee"),
					textSize, Color.WHITE, Color.WHITE);

			// entrust_type must be present or equals throws; only 1 and 2 get a direction label
			// and icon, and any other value shows entrust_name with the icon cleared by resource
			// 0.
			if (deal.get("entrust_type").equals("1")) {
				// 买入
				bindText(holder.direction, "买入", textSize, Color.RED,
						Color.WHITE);
				holder.icon.setBackgroundResource(R.drawable.img_buy);
			} else if (deal.get("entrust_type").equals("2")) {
				// 卖出
				int greenColor = Color.rgb(102, 255, 0);
				bindText(holder.direction, "卖出", textSize, greenColor,
						Color.WHITE);
				holder.icon.setBackgroundResource(R.drawable.img_sell);
			} else {
				bindText(holder.direction,
						deal.get("entrust_name"), textSize,
						Color.WHITE, Color.WHITE);
				holder.icon.setBackgroundResource(0);
			}

			return view;
		}

		/**
		 * Text size is in scaled pixels, the TextView default unit; names and codes use textSize +
		 * 1, so 13 against 12 for the other fields.
		 */
		private void bindText(TextView textView, String text, int textSize,
				int textColor, int backgroundColor) {
			textView.setText(text);
			textView.setTextSize(textSize);
			textView.setTextColor(textColor);
		}

		private final class HistoryDealHolder {
			ImageView icon;
			// 证券代码和名称
			TextView nameCode;
			// 成交价格
			TextView price;
			// 成交数量
			TextView amount;
			// 买卖方向
			TextView direction;
			// 印花税
			TextView stampDuty;
			// 佣金
			TextView commission;

			// 过户费
			TextView transFee;
			// 成交金额
			TextView balance;
			// 成交日期和时间
			TextView dateTime;

			// 其他费用合计
			TextView otherFee;
		}

	}

	/**
	 * Static entry that lets code outside this class send a query for a new date range.
	 */
	static void access$5000(RT_HistoryDealActivity activity, String startDate, String endDate) {
		activity.requestHistory(startDate, endDate);
	}

	private void requestHistory(String startDate, String endDate) {
		// Uses the same request code 3205 as RT_DayDealActivity; the date range is carried by the
		// HistoryDealCallback, not passed to sendData.
		TradeManagerHolder.getInstance().getTrade().sendData((short) 3205, new HistoryDealCallback(this, startDate, endDate));
	}

	/**
	 * Static entry that lets code outside this class queue the progress dialog.
	 */
	static void access$5400(RT_HistoryDealActivity activity, Context context) {
		activity.showProgress(context);
	}

	private void showProgress(Context context) {
		handler.post(new HistoryDealProgressTask(this, context));
	}

	/**
	 * Posted so the refresh runs on the main thread even when called from another thread.
	 */
	final void refresh() {
		handler.post(new HistoryDealRefreshTask(this));
	}

	/**
	 * Static entry that lets code outside this class reach the private showMessage.
	 */
	static void access$5600(RT_HistoryDealActivity activity, Context context, String message) {
		activity.showMessage(context, message);
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param context
	 * @param message
	 */
	private void showMessage(Context context, String message) {
		handler.post(new HistoryDealMessageTask(this, context, message));
	}

}
