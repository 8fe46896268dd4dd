/*
 * Shows the user's live-trade entrusts in a pull-to-refresh list and sends a revoke request for a
 * chosen one. onCreate binds an XListView to RevokeEntryAdapter, which renders the shared records
 * list. It then attaches refresh and item-click listeners and sends the entrust-list request at
 * once. requestEntrustList and requestRevoke give the trade link response objects built on this
 * activity. refreshList, showMessage and dismissLoading post their UI work through one Handler.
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

public class RT_RevokeActivity extends BaseTradeActivity implements TradeInterface {

	XListView listView;
	RevokeEntryAdapter adapter;
	/**
	 * One map per entrust, keyed by names such as entrust_type and sec_name; getCount and getView
	 * read this list directly.
	 */
	List<Map<String, String>> records = new ArrayList<Map<String, String>>();
	int pageNo = 0;
	ProgressDialog progressDialog = null;
	/**
	 * Created with the activity, so it is bound to the main looper and every task posted below
	 * runs there.
	 */
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rt__day_entrust);
		setTitleText("实盘交易撤单");
		initTitleBar();
		
		listView = (XListView) findViewById(R.id.entrust_xlv);
		listView.setPullRefreshEnable(true);
		// Load-more is off, so the list can only reload as a whole through pull-to-refresh.
		listView.setPullLoadEnable(false);

		adapter = new RevokeEntryAdapter();
		listView.setAdapter(adapter);
		listView.setXListViewListener(new RevokeRefreshListener(this));
		listView.setOnItemClickListener(new RevokeItemClickListener(this));
		requestEntrustList();
		
		// The task is posted, not run inline, so it runs only after onCreate has returned.
		dismissLoading(this);
	}

	/**
	 * Sends request code 3013 with a handler that holds this activity and the chosen row's
	 * parameters; the outcome comes back through that handler, not as a return value.
	 */
	final void requestRevoke(Map<String, String> param) {
		TradeManagerHolder.getInstance().getTrade().sendData((short) 3013, new RevokeResponseHandler(this, param));
	}
	
	final void requestEntrustList() {
		TradeManagerHolder.getInstance().getTrade().sendData((short) 3207,
				new EntrustResponseHandler(this));
	}
	
	

	private void dismissLoading(final Context context) {
		handler.post(new DismissProgressTask(this,context));
	}
	
	final void refreshList() {
		handler.post(new RefreshTask(this));

	}

	final void showMessage(final Context context, final String message) {
		handler.post(new  ShowMessageTask(this,context, message));

	}

	
	/**
	 * getItem returns null and getItemId returns 0 for every position, so code that needs a row's
	 * data must index records itself.
	 */
	class RevokeEntryAdapter extends BaseAdapter {

		/**
		 * Reassigned on every getView call, so it only refers to the row being bound at that
		 * moment.
		 */
		private RevokeEntryHolder holder = null;

		private RevokeEntryAdapter() {
		}

		@Override
		public int getCount() {
			return records.size();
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
		public View getView(int index, View convertView, ViewGroup parent) {

			// A recycled row already carries its holder as its tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				// 相当于把item_entrust布局文件转换成view对象
				convertView = LayoutInflater.from(RT_RevokeActivity.this).inflate(
						R.layout.item_entrust, null);

				// 从converView中找控件
				holder = new RevokeEntryHolder();
				holder.direction = (TextView) convertView.findViewById(R.id.entrust_cz);
				holder.dealAmount = (TextView) convertView.findViewById(R.id.entrust_cjnum);
				holder.dealPrice = (TextView) convertView.findViewById(R.id.entrust_cjprice);
				holder.secName = (TextView) convertView.findViewById(R.id.entrust_name);
				holder.status = (TextView) convertView.findViewById(R.id.entrust_state);
				holder.time = (TextView) convertView.findViewById(R.id.entrust_time);
				holder.entrustAmount = (TextView) convertView.findViewById(R.id.entrust_wtnum);
				holder.entrustPrice = (TextView) convertView.findViewById(R.id.entrust_wtprice);

				convertView.setTag(holder);
			} else {
				holder = (RevokeEntryHolder) convertView.getTag();
			}

			Map<String, String> record = records.get(index);

			// One colour per row, chosen from entrust_type: "1" gives red, "2" gives tvcolor, and
			// any other value gives tvcolor_w. For example, a row of type "2" paints all eight
			// fields in tvcolor.
			int textColor=0;

			if (record.get("entrust_type").equals("1")){

				textColor=getResources().getColor(R.color.red);
			}else if (record.get("entrust_type").equals("2")){

				textColor=getResources().getColor(R.color.tvcolor);
			}else{

				textColor=getResources().getColor(R.color.tvcolor_w);
			}

			setTextAndColor(holder.direction,record.get("entrust_name"),textColor);


			setTextAndColor(holder.dealAmount,record.get("business_amt"),textColor);
			setTextAndColor(holder.dealPrice,record.get("business_price"),textColor);
			setTextAndColor(holder.secName,record.get("sec_name"),textColor);
			setTextAndColor(holder.status,record.get("entrust_status_name"),textColor);
			setTextAndColor(holder.time,record.get("entrust_time"),textColor);
			setTextAndColor(holder.entrustAmount,record.get("entrust_amt"),textColor);
			setTextAndColor(holder.entrustPrice,record.get("entrust_price"),textColor);

			return convertView;
		}
		
		private void setTextAndColor(TextView textView,String text,int color){

			textView.setText(text);
			textView.setTextColor(color);
		}

		/**
		 * Caches the eight TextViews of one item_entrust row, so a reused row skips the view
		 * lookups.
		 */
		private class RevokeEntryHolder {
			/**
			 * 证券名称
			 */
			TextView secName;
			/**
			 * 委托时间
			 */
			TextView time;
			/**
			 * 委托价格
			 */
			TextView entrustPrice;
			/**
			 * 成交价格
			 */
			TextView dealPrice;
			/**
			 * 委托数量
			 */
			TextView entrustAmount;
			/**
			 * 成交数量
			 */
			TextView dealAmount;
			/**
			 * 操作方向
			 */
			TextView direction;
			/**
			 * 委托状态
			 */
			TextView status;
		}
	}
}
