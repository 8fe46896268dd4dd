/*
 * Shows a list of stocks from the server for the list type given to newInstance and reports taps
 * to the host through OnStockSelectedListener. As in SelectCustomFragment, the view is built and
 * the first load started in onCreate, and onCreateView only returns that view. Pull to refresh
 * sends the same request again, and onLoadMore does nothing.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.widget.XListView;

import com.cf8.market.data.entity.QuoteInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectStockFragment extends BaseFragment implements XListView.IXListViewListener {

	XListView listView;
	StockListAdapter adapter;
	SelectCustomFragment.OnStockSelectedListener listener;
	int type;
	List<QuoteInfo> stocks = new ArrayList<QuoteInfo>();
	private View rootView;
	View loadingView;
	

	/**
	 * The type travels in the fragment arguments, which Android keeps when it recreates the
	 * fragment. onCreate reads it and leaves 0 when there are no arguments.
	 */
	public static SelectStockFragment newInstance(int type) {
		SelectStockFragment f = new SelectStockFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		f.setArguments(bundle);

		return f;
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if(getArguments() != null) {
			type = getArguments().getInt("type");
		}
		rootView = inflateView(R.layout.fragment_select_stock);
		loadingView = rootView.findViewById(R.id.loading);
		// Shown from the start, before the first response arrives.
		loadingView.setVisibility(View.VISIBLE);
		adapter = new StockListAdapter(getActivity(), stocks);
		listView = (XListView) rootView.findViewById(R.id.xlv);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SelectStockItemClickListener(this));
		
		loadStocks();
	}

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
	public void onAttach(Context activity) {
		super.onAttach(activity);
		listener = (SelectCustomFragment.OnStockSelectedListener) activity;
	}

	private void loadStocks() {
		// The type is the only value put into the list URL.
		String url = String.format(ApiUrls.SELECT_STOCK_LIST_URL, type);
		this.getDataRequest2().get(url, new SelectStockResponseListener(this));
	}

	/**
	 * A refresh repeats the same request, using the type read in onCreate.
	 */
	public void onRefresh() {
		loadStocks();
	}

	public void onLoadMore() {
		
	}
	
}
