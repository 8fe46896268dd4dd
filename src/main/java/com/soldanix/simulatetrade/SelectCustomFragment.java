/*
 * Shows the custom stocks of one saved group and passes a tapped stock to the host activity. The
 * views, the StockListManager and the first load are all set up in onCreate, and onCreateView only
 * hands back that prebuilt view. Rows come from the manager for the group id and are loaded
 * through SelectCustomLoadListener. The adapter asks CustomSecuritiesStore whether the group has
 * any entries before it reads the manager's list.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.customStock.StockGroup;
import com.soldanix.other.StockListManager;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.widget.XListView;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.entity.QuoteInfo;

import java.util.List;

public class SelectCustomFragment extends BaseFragment implements
		XListView.IXListViewListener {

	StockListManager stockManager;
	CustomStockAdapter adapter;
	OnStockSelectedListener listener;
	XListView listView;
	StockGroup group;
	private View rootView; 
	int page = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// the view is built once and detached from its old parent before reuse
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		rootView = inflateView(R.layout.fragment_select_stock);
		listView = (XListView)rootView.findViewById(R.id.xlv);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// The group is read from preferences under "showGroup", and a fresh StockGroup is used
		// when nothing is saved.
		group = PrefUtils.getSerializable("showGroup", new StockGroup());
		stockManager = new StockListManager(getActivity(), getDataRequest2());
		adapter = new CustomStockAdapter();
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		stockManager.setCallback(new SelectCustomLoadListener(this));
		// The callback is set just above, before the load starts, so the results have somewhere to
		// go.
		stockManager.loadStocks(group.getId(), AppSession.getInstance().getUser().getUserId(), page);
		listView.setOnItemClickListener(new SelectCustomItemClickListener(this));
	}
	
	public void onSelected() {
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The cast runs on every attach, so a host that does not implement OnStockSelectedListener
		// fails here with a ClassCastException.
		listener = (OnStockSelectedListener) activity;
	}

	public void onRefresh() {
		
	}

	/**
	 * Reloads with the current page value; nothing in this class changes page.
	 */
	public void onLoadMore() {
		stockManager.loadStocks(group.getId(), AppSession.getInstance().getUser().getUserId(), page);
	}

	class CustomStockAdapter extends BaseAdapter {

		/**
		 * One holder field is shared by all rows, and getView reassigns it at the start of each
		 * call before using it.
		 */
		private CustomStockViewHolder holder = null;
		
		/**
		 * The store's count only acts as a gate. Zero, or an exception from the store, gives an
		 * empty list; otherwise the row count is the size of the manager's list for the group.
		 */
		public int getCount() {
			int n = 0;
			int count;
			try {
				count = CustomSecuritiesStore.getInstance().countOf(group.getId());
			} catch (Exception e) {
				e.printStackTrace();
				count = 0;
			}
			if(count !=0){
				n = stockManager.getStocks(group.getId()).size();
			}
		
			return n;
		}

		public Object getItem(int position) {
			return stockManager.getStocks(group.getId()).get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new CustomStockViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.qm_realmarket, null);

				holder.nameText = (TextView) convertView
						.findViewById(R.id.hq_ranklist2_item_name);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.hq_ranklist2_item_nowprice);
				holder.rateText = (TextView) convertView
						.findViewById(R.id.hq_ranklist2_item_changerate);
				holder.codeText = (TextView) convertView
						.findViewById(R.id.hq_ranklist2_item_code);
				convertView.setTag(holder);
			} else {
				holder = (CustomStockViewHolder) convertView.getTag();
			}

			QuoteInfo ci = stockManager.getStocks(group.getId()).get(position);
			// -100 and -200 are marker values for a rate that is not shown
			if(ci.markupRate == -100) {
				holder.rateText.setText(getString(R.string.qm_tingpai));
				holder.priceText.setText(String.format("%.2f", ci.NowPrice));
				holder.rateText.setBackgroundResource(R.drawable.btn_gray);
			}else if(ci.markupRate == -200) {
				holder.rateText.setText("-");
				holder.priceText.setText(String.format("%.2f", ci.NowPrice));
				holder.rateText.setBackgroundResource(R.drawable.btn_gray);
			}else {
				// Two decimals, with a plus sign and red for a rise. Zero and falls are green and
				// keep the sign String.format gives, so 1.234 shows "+1.23%", 0 shows "0.00%" and
				// -0.5 shows "-0.50%".
				String markupRate = String.format("%.2f", ci.markupRate);
				if(ci.markupRate>0) {
					markupRate = "+"+markupRate;
					holder.rateText.setBackgroundResource(R.drawable.btn_red);
				}else{
					holder.rateText.setBackgroundResource(R.drawable.btn_green);
				}
				holder.priceText.setText(String.format("%.2f", ci.NowPrice));
				
				holder.rateText.setText(markupRate + "%");
				
			}
			
			holder.nameText.setText(ci.StockName);
			// Shows only the six-digit part of the code, so 1000001 reads "000001".
			holder.codeText.setText(String.format("%06d", ci.StockCode%1000000));
			
			return convertView;
		}

		private class CustomStockViewHolder {
			public TextView nameText;
			public TextView priceText;
			public TextView rateText;
			public TextView codeText;
		}
	}

	/**
	 * Implemented by the host activity to receive a picked stock together with the list it came
	 * from.
	 */
	public interface OnStockSelectedListener {
		public void onStockSelected(List<QuoteInfo> stocks,
				QuoteInfo stockInfo);
	}
}
