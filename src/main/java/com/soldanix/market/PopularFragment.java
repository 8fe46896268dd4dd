/*
 * Shows a paged list fetched with requestGet and refreshed by pull-to-refresh or load-more on an
 * XListView. The layout is inflated once in onCreate and bound by ButterKnife in onCreateView.
 * onActivityCreated then reads the type argument, builds the adapter over the shared dataList and
 * wires up the list. Each request sends the current page. onSuccess parses a delimited reply and
 * either replaces dataList (page 1) or appends to it. On a failure, page steps back so the next
 * load-more asks for the same page again.
 */
package com.soldanix.market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class PopularFragment extends BaseFragment implements NetworkRequester.ResponseCallback, XListView.IXListViewListener{

	private SimpleListAdapter adapter;
	private View rootView;
	private int page=1;
	public static final int TYPE_FIRST=0;
	public static final int TYPE_SECOND=1;
	int type;
	
	@Bind(R.id.xlv)
	XListView xlv;
	@Bind(R.id.tv_kc)
	TextView tvKc;
	@Bind(R.id.kc)
	LinearLayout kc;
	@Bind(R.id.loading)
	LinearLayout loading;
	ArrayList<String> dataList = new ArrayList<String>();
	private String pageToken="";
	protected boolean viewCreated=false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateView(R.layout.fragment_popular);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getArguments() must be non-null here; a missing "type" key falls back to TYPE_FIRST.
		type = getArguments().getInt("type",TYPE_FIRST);
		
		createAdapter();
		setupList();
		refreshIfVisible();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		refreshIfVisible();
	}
	
	private void refreshIfVisible(){
		// viewCreated is set only in onCreateView, after ButterKnife binding. onActivityCreated and setUserVisibleHint
		// both call this, so the request goes out on whichever of the two comes last.
		if(viewCreated&&getUserVisibleHint()){
			page=1;
			requestData();
		}
	}
	
	private void requestData(){
		// Any type other than 0 is sent as 1, so the endpoint only ever sees 0 or 1.
		String rul = String.format(ApiUrls.COPY_POPULAR,AppSession.getInstance().getUser().getUserId(),page,type==0?0:1);
		getDataRequest2().requestGet(rul, this);
	}
	
	private void createAdapter() {
		// The adapter holds the same dataList instance, so the list must be changed in place and
		// followed by notifyDataSetChanged.
		this.adapter = new PopularListAdapter(this, getContext(), dataList, R.layout.item_strategy_stock);
	}

	private void setupList() {
		xlv.setAdapter(adapter);
		xlv.setPullRefreshEnable(true);
		// Load-more stays off until a successful reply reports more data in its third field.
		xlv.setPullLoadEnable(false);
		xlv.setXListViewListener(this);
		loading.setVisibility(View.VISIBLE);
		xlv.setOnItemClickListener(new PopularItemClickListener(this));
	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		ButterKnife.bind(this, rootView);
		viewCreated = true;
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
	@Override
	public void onRefresh() {
		this.page=1;
		requestData();
	}

	@Override
	public void onLoadMore() {
		this.page+=1;
		requestData();
	}
	
	@Override
	public void onSuccess(String str) {
		// The view fields are nulled on unbind, and a response can arrive after onDestroyView, so each view
		// is checked first.
		if(loading != null){
			loading.setVisibility(View.GONE);
		}
		if(xlv != null){
			xlv.stopLoadMore();
			xlv.stopRefresh();
		}
		if (TextUtils.isEmpty(str)) {
			if (kc != null)
				kc.setVisibility(View.VISIBLE);
		}else {
			// The reply is split on the literal "<|>" separator: field 0 is the status, 1 an error
			// message, 2 the more-data count, 3 the items joined by "<~>", and 4 the page token.
			String[] fields = ToolUtils.splitNonEmpty(str, "<\\|>");
			if (TextUtils.equals(fields[0], "1")) {//请求成功
				if(xlv != null){
					xlv.setPullLoadEnable(ToolUtils.parseInt(fields[2])>0);
				}
				// A first page replaces the list and later pages append, e.g. page 2 adds its
				// items after those of page 1.
				if(page == 1){
					dataList.clear();
				}
				Collections.addAll(dataList, ToolUtils.splitNonEmpty(fields[3], "<~>"));
				if (dataList.size() == 0 && kc != null) {
				    kc.setVisibility(View.VISIBLE);
				} else if (kc != null) {
				    kc.setVisibility(View.GONE);
				}
				pageToken = fields[4];
				adapter.notifyDataSetChanged();
			} else {
				// This undoes the increment from onLoadMore: a failed page 3 returns page to 2,
				// and page never drops below 1.
				if(page > 1){
					page-=1;
				}
				ToastUtil.showShortToast(getContext(), fields[1]);
			}
		}
	}

	@Override
	public void onError2(VolleyError networkError) {
		if(loading != null){
			loading.setVisibility(View.GONE);
		}
		if(xlv != null){
			xlv.stopLoadMore();
			xlv.stopRefresh();
		}
		if(page > 1){
			page-=1;
		}
		if(kc != null){
			kc.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Adapter over maps with stockName and stockIncome keys; in mode 1 it shows the income figure,
	 * otherwise only its sign with masked digits.
	 */
	class PopularAdapter extends BaseAdapter{
		private ArrayList<Map<String, String>> items;
		private int mode=0;
		public PopularAdapter(ArrayList<Map<String, String>> items2,int mode){
			this.items=items2;
			this.mode = mode;
		}

		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call and convertView is not reused.
			View view=LayoutInflater.from(getContext()).inflate(R.layout.item_stock_locked, null);
			Map<String, String> map=items.get(position);
			TextView tv_name=(TextView) view.findViewById(R.id.tv_name);
			TextView tv_income=(TextView) view.findViewById(R.id.tv_income);
			
			tv_name.setText(map.get("stockName")); 
			float  income=ToolUtils.parseFloat(map.get("stockIncome"));
			setPriceColor(income, tv_income);
			if(this.mode==1){
				// Example: income 3.5 gives "+3.5%", -2.1 gives "-2.1%" from the float's own sign,
				// and 0 gives "0.0%".
				tv_income.setText((income>0?"+":"")+""+income+"%");
			}else{
				// In the masked form, 3.5 and 0 both give "+**.**%" and -2.1 gives "-**.**%".
				tv_income.setText((income>=0?"+":"-")+"**.**%");
			}
			return view;
		}
		/**
		 * Red for a rise, gray for exactly zero, green for a fall.
		 */
		private void setPriceColor(float change, TextView tv) {
			if (change > 0) {
				tv.setTextColor(getResources().getColor(R.color.col_gupiao_red));
			} else if(change == 0) {
				tv.setTextColor(getResources().getColor(R.color.col_gray));
			} else {
				tv.setTextColor(getResources().getColor(R.color.col_gupiao_green));
			}
		}
		
		
		
	}
}
