/*
 * Lists one category of purchased products by paging through a delimited server response into an
 * adapter backed by items. The category and expiry flag come from the fragment arguments.
 * onCreateView binds the views, sets up the pull list and calls onRefresh at once to load page 1.
 * onRefresh resets pageIndex and onLoadMore advances it before each GET. onSuccess and onError2
 * both stop the list indicators and show kc only while items is empty.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class AlreadyBoughtProductFragment extends BaseFragment implements NetworkRequester.ResponseCallback, XListView.IXListViewListener{

	@Bind(R.id.xlv)XListView xlv;
	@Bind(R.id.kc) LinearLayout kc;
	@Bind(R.id.loading)LinearLayout loading;
	@Bind(R.id.tv_top) TextView tvTop;
	@Bind(R.id.tv_bottom) TextView tvBottom;
	/**
	 * This 1-based page number goes into the list URL; a failed or rejected load-more steps it
	 * back so the same page is requested again.
	 */
	private int pageIndex=1;
	private SimpleListAdapter<String[]> adapter;
	List<String[]> items = new ArrayList<String[]>();

	private int productType = 0;
	private int expireFlag =0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if(getArguments() != null){
			productType = getArguments().getInt("type");
			expireFlag = getArguments().getInt("expire");
		}
		View view = inflater.inflate(R.layout.fragment_already_bought_product, container, false);
		ButterKnife.bind(this,view);
		initViews();
		onRefresh();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);

	}

	private void initViews() {
		tvTop.setText(R.string.no_buy);
		tvBottom.setText(R.string.search_chance);
		loading.setVisibility(View.VISIBLE);
		// Load-more stays off until a successful response turns it on through its third field.
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(true);
		xlv.setXListViewListener(this);
		xlv.setOnItemClickListener(new AlreadyBoughtProductItemClickListener(this));
		tvBottom.setOnClickListener(new AlreadyBoughtCbgHelpClickListener(this));
		adapter = new AlreadyBoughtProductAdapter(
				this,
				hostActivity,
				items,
				R.layout.item_already_bought_product_course
				);

		xlv.setAdapter(adapter);
	}

	private void requestList() {
		String urlStr = String.format(ApiUrls.ALREADY_BOUGHT_LIST_URL, AppSession.getInstance().getUser().getUserId(), productType, expireFlag, pageIndex);
		getDataRequest2().requestGet(urlStr, this);
	}

	@Override
	public void onError2(com.android.volley.VolleyError networkError2) {
		// The rollback only applies above 1, so a failed first load never drops the page to 0.
		if(pageIndex > 1) {
			pageIndex--;
		}
		// These null checks matter because the response can arrive after onDestroyView has unbound
		// the views.
		if(loading != null) {
			loading.setVisibility(View.GONE);
		}
		if(xlv != null){
			xlv.stopRefresh();
			xlv.stopLoadMore();
		}
		try {
			if(items.size() == 0) {
				kc.setVisibility(View.VISIBLE);
			}else {
				kc.setVisibility(View.GONE);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

        @Override
	public void onSuccess(String responseData) {
		try {
			if(loading != null) {
				loading.setVisibility(View.GONE);
			}
			xlv.stopRefresh();
			xlv.stopLoadMore();
			// A blank body returns early, but the finally block still toggles the empty view.
			if(TextUtils.isEmpty(responseData.trim())) {
				return;
			}
			// The fields are separated by "<|>": status, a message that is toasted on failure, the
			// more-pages flag and the records. For example, "1<|>ok<|>0<|>a<^>b<~>c<^>d" adds rows
			// {a,b} and {c,d} and turns load-more off.
			String[] value = ToolUtils.splitNonEmpty(responseData, "<\\|>");
			if(TextUtils.equals(value[0], "1")) {
				if(value.length > 2) {
					xlv.setPullLoadEnable(TextUtils.equals(value[2], "1"));
				}
				// Page 1 replaces the list, and later pages append to it.
				if(pageIndex == 1){
					items.clear();
				}
				String[] arr = value.length > 3 ? ToolUtils.splitNonEmpty(value[3],"<~>") : new String[0];
				for(int i = 0, len = arr.length; i < len; i++) {
					value = ToolUtils.splitNonEmpty(arr[i],"<\\^>");
					items.add(value);
				}
				adapter.notifyDataSetChanged();
			}else {
				if(pageIndex > 1) {
					pageIndex--;
				}
				ToastUtil.showShortToast(getActivity(), value[1]);
			}
		} catch(Exception e) {
			AppLogger.logException(e);
		}finally{
			try {
				if(items.size() == 0) {
					kc.setVisibility(View.VISIBLE);
				}else {
					kc.setVisibility(View.GONE);
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onRefresh() {
		pageIndex =1;
		requestList();
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		requestList();

	}

}
