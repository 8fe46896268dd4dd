/*
 * Lists today's executed real-account deals in a pull-to-refresh XListView with paging off.
 * onCreate wires the list, its refresh listener and the adapter, sends trade request 3205 with a
 * DayDealCallback bound to this activity, then queues the progress dialog. The adapter renders
 * each Map in dealList as one row, reading string fields by key. Progress, refresh and message
 * work is wrapped in task objects posted to one Handler, so it runs on the main thread whichever
 * thread calls in.
 */
package com.soldanix.realTrade;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 实盘当日成交 Activity
 */
public class RT_DayDealActivity extends BaseTradeActivity implements
		TradeInterface {

	XListView listView;
	DayDealAdapter adapter;
	/**
	 * The adapter reads this list live on every layout pass; it is package-private, so other
	 * classes in this package can fill it.
	 */
	List<Map<String, String>> dealList = new ArrayList<Map<String, String>>();
	int pageIndex = 0;
	private int textSize = 12;
	ProgressDialog progressDialog = null;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);
		setTitleText("实盘当日成交");
		initTitleBar();

		listView = (XListView) this.findViewById(R.id.xlv);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new DayDealRefreshListener(this));
		adapter = new DayDealAdapter();
		listView.setAdapter(adapter);

		// The request goes out first, but showProgress only posts a task, so the dialog appears
		// after onCreate returns either way.
		requestDeals();
		showProgress(this);
	}

	public class DayDealAdapter extends BaseAdapter {

		private DayDealHolder holder;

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
			// A new row view is inflated, and its child views are cached in a DayDealHolder tag,
			// only when convertView is null; recycled views reuse the cached holder, so
			// findViewById runs once per row view.
			if (convertView == null) {
				view = LayoutInflater.from(RT_DayDealActivity.this).inflate(
						R.layout.item_jyjl_rt, null);
				holder = new DayDealHolder();
				view.setTag(holder);

				holder.icon = (ImageView) view.findViewById(R.id.tr_img);
				holder.nameCode = (TextView) view.findViewById(R.id.tr_mc_dm);
				holder.price = (TextView) view.findViewById(R.id.tr_jg);
				holder.amount = (TextView) view.findViewById(R.id.tr_sl);
				holder.direction = (TextView) view.findViewById(R.id.tr_fx);
				holder.balance = (TextView) view.findViewById(R.id.tr_jyje);
				holder.dateTime = (TextView) view.findViewById(R.id.tr_cj_sj);

				view.setTag(holder);
			} else {
				holder = (DayDealHolder) view.getTag();
			}

			Map<String, String> deal = dealList.get(pos);
			// Missing keys show as the text null through string concatenation, e.g. an absent
			// sec_code gives Name(null); this line is one size larger, 13 against the default 12.
			bindText(holder.nameCode, deal.get("sec_name") + "("
					+ deal.get("sec_code") + ")", textSize + 1,
					Color.rgb(0, 153, 255), Color.WHITE);
			bindText(holder.price, deal.get("business_price"),
					textSize, Color.WHITE, Color.WHITE);
			bindText(holder.amount, deal.get("business_amt"),
					textSize, Color.rgb(255, 255, 64), Color.WHITE);
			bindText(holder.balance,
					deal.get("business_balance"), textSize,
					Color.rgb(255, 255, 64), Color.WHITE);
			bindText(
					holder.dateTime,
					deal.get("business_date") + "  "
							+ deal.get("business_time"),
					textSize, Color.WHITE, Color.WHITE);

			// entrust_type must be present, or equals throws. "1" and "2" set both direction text
			// and icon; any other value shows entrust_name and clears the icon.
			if (deal.get("entrust_type").equals("1")) {
				bindText(holder.direction, "买入", textSize, Color.RED,
						Color.WHITE);
				holder.icon.setBackgroundResource(R.drawable.img_buy);
			} else if (deal.get("entrust_type").equals("2")) {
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

		private void bindText(TextView textView, String text, int textSize,
				int textColor, int backgroundColor) {
			textView.setText(text);
			textView.setTextSize(textSize);
			textView.setTextColor(textColor);
		}

		private final class DayDealHolder {
			ImageView icon;
			// 证券代码和名称
			TextView nameCode;
			// 成交价格
			TextView price;
			// 成交数量
			TextView amount;
			// 买卖方向
			TextView direction;
			// 成交金额
			TextView balance;
			// 成交日期和时间
			TextView dateTime;
		}
	}

	final void requestDeals() {
		// Sends trade request 3205 through the trade object held by TradeManagerHolder; the reply
		// is delivered to a DayDealCallback that holds this activity.
		TradeManagerHolder.getInstance().getTrade().sendData((short) 3205, new DayDealCallback(this));
	}

	private void showProgress(Context context) {
		handler.post(new DayDealProgressTask(this, context));
	}

	final void refresh() {
		// Posted rather than run directly, so the refresh work happens on the main thread even
		// when called from another thread.
		handler.post(new DayDealRefreshTask(this));
	}

	/**
	 * Static entry that lets code outside this class reach the private showMessage.
	 */
	static void access$4800(RT_DayDealActivity activity, Context context, String message) {
		activity.showMessage(context, message);
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param context
	 * @param message
	 */
	private void showMessage(Context context, String message) {
		// Returns at once; the message task, holding this activity, the context and the text, runs
		// later on the main thread.
		handler.post(new DayDealMessageTask(this, context, message));
	}
}
