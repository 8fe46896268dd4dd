/*
 * Lists today's real-account orders in a pull-to-refresh XListView with paging off. onCreate wires
 * the list, its refresh listener and the adapter, sends trade request 3207 with a
 * DayEntrustCallback bound to this activity, then queues the progress dialog. The adapter turns
 * each Map in entrustList into one row whose text color follows the buy or sell type. Progress,
 * refresh and message work is wrapped in tasks posted to one Handler, so it runs on the main
 * thread.
 */
package com.soldanix.realTrade;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixrira.data.pkg.trade.TradeInterface;

import com.soldanix.action.BaseTradeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 实盘当日委托 Activity
 */
public class RT_DayEntrustActivity extends BaseTradeActivity implements
		TradeInterface {

	XListView listView;
	DayEntrustAdapter adapter;
	/**
	 * The adapter reads this list live on every layout pass; it is package-private, so other
	 * classes in this package can fill it.
	 */
	List<Map<String, String>> entrustList = new ArrayList<Map<String, String>>();
	int pageIndex = 0;
	ProgressDialog progressDialog = null;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rt__day_entrust);
		setTitleText("实盘当日委托");
		initTitleBar();

		listView = (XListView) this.findViewById(R.id.entrust_xlv);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new DayEntrustRefreshListener(this));
		adapter = new DayEntrustAdapter();
		listView.setAdapter(adapter);

		// showProgress only posts a task, so the dialog appears after onCreate returns, whichever
		// order these two calls are in.
		requestEntrusts();
		showProgress(this);

	}

	class DayEntrustAdapter extends BaseAdapter {

		/**
		 * Private, yet the enclosing activity may still call it, as Java allows for nested
		 * classes; code outside the activity cannot create one.
		 */
		private DayEntrustAdapter() {
		}

		@Override
		public int getCount() {
			return entrustList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		/**
		 * Scratch reference reassigned on every getView call; it points at the holder of the row
		 * being bound.
		 */
		private DayEntrustHolder holder = null;

		@Override
		public View getView(int pos, View convertView, ViewGroup arg2) {
			View view = convertView;
			// The eight child views are inflated and cached only for a fresh row view; recycled
			// views return their DayEntrustHolder from the tag.
			if (convertView == null) {
				view = LayoutInflater.from(RT_DayEntrustActivity.this).inflate(
						R.layout.item_entrust, null);
				holder = new DayEntrustHolder();
				holder.operation = (TextView) view.findViewById(R.id.entrust_cz);
				holder.dealAmount = (TextView) view
						.findViewById(R.id.entrust_cjnum);
				holder.dealPrice = (TextView) view
						.findViewById(R.id.entrust_cjprice);
				holder.name = (TextView) view.findViewById(R.id.entrust_name);
				holder.state = (TextView) view.findViewById(R.id.entrust_state);
				holder.time = (TextView) view.findViewById(R.id.entrust_time);
				holder.entrustAmount = (TextView) view
						.findViewById(R.id.entrust_wtnum);
				holder.entrustPrice = (TextView) view
						.findViewById(R.id.entrust_wtprice);
				view.setTag(holder);
			} else {
				holder = (DayEntrustHolder) view.getTag();
			}
			Map<String, String> entrust = entrustList.get(pos);
			// One color is picked per row and applied to all eight fields; entrust_type must be
			// present or equals throws.
			int textColor;//整行文字颜色
			// 委托类别（证券买卖标志，’1’买入 ‘2’卖出）
			if (entrust.get("entrust_type").equals("1")) {
				//买入红色
				textColor = getResources().getColor(R.color.red);
			} else if (entrust.get("entrust_type").equals("2")) {
				//卖出
				textColor = getResources().getColor(R.color.tvcolor);
			} else {
				//其它
				textColor = getResources().getColor(R.color.tvcolor_w);
			}
			bindText(holder.operation, entrust.get("entrust_name"),
					textColor);
			bindText(holder.dealAmount, entrust.get("business_amt"),
					textColor);
			bindText(holder.dealPrice, entrust.get("business_price"),
					textColor);
			bindText(holder.name, entrust.get("sec_name"), textColor);
			bindText(holder.state,
					entrust.get("entrust_status_name"), textColor);
			bindText(holder.time, entrust.get("entrust_time"),
					textColor);
			bindText(holder.entrustAmount, entrust.get("entrust_amt"),
					textColor);
			bindText(holder.entrustPrice,
					entrust.get("entrust_price"), textColor);
			return view;
		}

		private void bindText(TextView textView, String text, int textColor) {
			textView.setText(text);

			textView.setTextColor(textColor);
		}

		private class DayEntrustHolder {
			// 证券名称
			TextView name;
			// 委托时间
			TextView time;
			// 委托价格
			TextView entrustPrice;
			// 成交价格
			TextView dealPrice;
			// 委托数量
			TextView entrustAmount;
			// 成交数量
			TextView dealAmount;
			// 业务名称
			TextView operation;
			// 委托状态
			TextView state;
		}
	}

	final void requestEntrusts() {
		// Sends trade request 3207 through the trade object held by TradeManagerHolder; the reply
		// goes to a DayEntrustCallback holding this activity.
		TradeManagerHolder.getInstance().getTrade().sendData((short) 3207, new DayEntrustCallback(this));
	}

	private void showProgress(Context context) {
		handler.post(new DayEntrustProgressTask(this, context));
	}

	final void refresh() {
		// Posted rather than run, so the refresh work happens on the main thread even when called
		// from another thread.
		handler.post(new DayEntrustRefreshTask(this));
	}

	/**
	 * Static entry that lets code outside this class reach the private showMessage.
	 */
	static void access$4700(RT_DayEntrustActivity activity, Context context, String message) {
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
		handler.post(new DayEntrustMessageTask(this, context, message));
	}

}
