/*
 * Shows a paged list of deal rows for the signed-in user. onCreate binds the views and starts the
 * first load, pull-to-refresh reloads from offset 0, and load-more continues from the last row
 * held. Replies reach onSuccess, which parses them into String[] rows in deals for the adapter to
 * render, while onError2 only stops the indicators.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class DealDetailActivity extends BaseActivity implements
		NetworkRequester.ResponseCallback, XListView.IXListViewListener {
	@Bind(R.id.xlv) XListView listView; 
	@Bind(R.id.kc) TextView emptyView;
	@Bind(R.id.loading) LinearLayout loading;
	SimpleListAdapter<String[]> adapter;
	/**
	 * Offset for the next request; 0 marks a fresh load whose reply replaces deals instead of
	 * being appended to it.
	 */
	int offset = 0;
	LinkedList<String[]> deals = new LinkedList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);
		ButterKnife.bind(this);
		setTitleText("明细");
		initAdapter();
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		loading.setVisibility(View.VISIBLE);
		loadDetails();
	}

	private void initAdapter() {
		adapter = new DealDetailAdapter(this, this, deals, R.layout.item_deal_detail);
	}

	@Override
	public void onRefresh() {
		offset = 0;
		loadDetails();
	}

	@Override
	public void onLoadMore() {
		if (deals.size() == 0) {
			offset = 0;
		} else {
			// The last row's first field becomes the offset; if it parses to 0, the reply is
			// handled like a refresh and clears the list.
			String[] data = deals.getLast();
			offset = ToolUtils.parseInt(data[0]);
		}
		loadDetails();
	}

	@Override
	public void onSuccess(String msg) {
		listView.stopRefresh();
		listView.stopLoadMore();
		loading.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(msg)) {
			// Reply fields are split on <|>. datas[0] equal to "1" means success; otherwise
			// datas[1] is the message toasted. On success datas[2] of 0 turns load-more off, and
			// datas[4] holds rows split on <~> with their fields split on <^>; rows with fewer
			// than three fields are dropped. Example: "1<|>m<|>0<|>n<|>a<^>b<^>c" adds [a,b,c] and
			// disables load-more.
			String[] datas = msg.split("<\\|>");
			if (datas[0].equals("1")) {
				if (offset == 0) {
					deals.clear();
					listView.setPullLoadEnable(true);
				}
				if (ToolUtils.parseInt(datas[2]) == 0) {
					listView.setPullLoadEnable(false);
				}
				if (datas.length > 4) {
					String[] rows = datas[4].split("<~>");
					for (String row : rows) {
						String[] datas2 = row.split("<\\^>");
						if (datas2.length > 2) {
							deals.add(datas2);
						}
					}
					adapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.showShortToast(this, datas[1]);
			}
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		listView.stopRefresh();
		listView.stopLoadMore();
		loading.setVisibility(View.GONE);
	}

	public void loadDetails() {
		String url = String.format(ApiUrls.DEAL_DETAIL_URL, AppSession
				.getInstance().getUser().getUserId(), offset, 20);
		getDataRequest().requestGet(url, this);
	}
}
