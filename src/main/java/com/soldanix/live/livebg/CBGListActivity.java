/*
 * Shows the signed-in user's courses as a list of string-array rows that supports pull-to-refresh
 * and load-more. onCreate wires the XListView to CBGListAdapter and RefreshListener and requests
 * the first page. loadPage builds the list URL from the user id, the page and a page size of 20,
 * and hands the reply to CbgListRequestCallback. The adapter reads every row from dataList.
 * hideLoading ends the loading overlay and both list animations.
 */
package com.soldanix.live.livebg;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class CBGListActivity extends BaseActivity {
	XListView listView;
	CBGListAdapter adapter = null;
	/**
	 * Page number sent by loadPage; refresh resets it to 1, while load-more sends it unchanged.
	 */
	int pageIndex = 1;
	/**
	 * Rows shown by the adapter; getView reads each array at indexes 1 to 4.
	 */
	volatile LinkedList<String[]> dataList = new LinkedList<String[]>();
	private TextView emptyView;
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);

		setTitleText("追加课程");
		emptyView = (TextView) findViewById(R.id.kc);
		emptyView.setText("还未发布课程");
		listView = (XListView) findViewById(R.id.xlv);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		adapter = new CBGListAdapter();
		listView.setAdapter(adapter);
		listView.setXListViewListener(new RefreshListener());
		loadPage(pageIndex);

		loadingView = findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new CbgListItemClickListener(this));
	}

	private void loadPage(int page) {
		int uid = AppSession.getInstance().getUser().getUserId();
		// 每页 20 条
		String url = String.format(ApiUrls.CBG_LIST, uid, page, 20);

		getDataRequest().get(url, new CbgListRequestCallback(this));
	}

	class CBGListAdapter extends BaseAdapter {
		final CBGListActivity activity = CBGListActivity.this;
		private CBGListAdapter() {
		}

		@Override
		public int getCount() {
			// getCount also toggles the empty-state text, so the placeholder follows the list size
			// whenever the list view asks for the count: an empty first page shows it, and any
			// non-empty reload hides it.
			if (dataList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Holder of the row being bound; it is kept in a field but reassigned on every getView
		 * call.
		 */
		ItemHolder currentHolder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// New rows inflate item_cangbg and cache their five child views in the tag, so
			// recycled rows reuse that holder instead of calling findViewById again.
			if (convertView == null) {
				currentHolder = new ItemHolder();
				convertView = LayoutInflater.from(CBGListActivity.this)
						.inflate(R.layout.item_cangbg, null);
				currentHolder.nameText = (TextView) convertView
						.findViewById(R.id.cbg_name);
				currentHolder.introText = (TextView) convertView
						.findViewById(R.id.cbg_jieshao);
				currentHolder.typeText = (TextView) convertView
						.findViewById(R.id.cbg_type);
				currentHolder.typeImage = (ImageView) convertView
						.findViewById(R.id.cbg_ivtype);
				currentHolder.addText = (TextView) convertView
						.findViewById(R.id.cbg_zhuijia);
				convertView.setTag(currentHolder);
			} else {
				currentHolder = (ItemHolder) convertView.getTag();
			}

			// Fields used: [1] name, [2] text shown after the update label, [3] course type, [4]
			// flag for the append control.
			String[] item = dataList.get(position);
			currentHolder.nameText.setText(item[1]);
			currentHolder.introText.setText("更新：" + item[2]);
			currentHolder.typeText.setText(item[3]);
			// The type text picks one of four icons by exact string comparison, so spacing or
			// other variants match none of them.
			if (item[3].equals("策略类")) {
				currentHolder.typeImage.setImageResource(R.drawable.cbg_t_ce);
			} else if (item[3].equals("自选股类")) {
				currentHolder.typeImage.setImageResource(R.drawable.cbg_t_zi);
			} else if (item[3].equals("指标类")) {
				currentHolder.typeImage.setImageResource(R.drawable.cbg_t_zhi);
			} else if (item[3].equals("战法类")) {
				currentHolder.typeImage.setImageResource(R.drawable.cbg_t_zhan);
			}
			// Only the exact string "1" shows the append control; its listener is rebuilt on each
			// bind with this row's position, so a recycled view does not keep an older position.
			if (dataList.get(position)[4].equals("1")) {
				currentHolder.addText.setVisibility(View.VISIBLE);
				currentHolder.addText
						.setOnClickListener(new EditCbgClickListener(this, position));
			} else {
				currentHolder.addText.setVisibility(View.GONE);

			}
			return convertView;
		}

		class ItemHolder {
			TextView nameText;
			TextView introText;
			TextView typeText;
			ImageView typeImage;
			TextView addText;
		}
	}

	/**
	 * Refresh restarts at page 1; load-more requests whatever pageIndex currently holds.
	 */
	class RefreshListener implements XListView.IXListViewListener {
		@Override
		public void onRefresh() {
			pageIndex = 1;
			loadPage(pageIndex);
		}

		@Override
		public void onLoadMore() {
			loadPage(pageIndex);
		}
	}

	/**
	 * Stops the overlay and both XListView animations together, so one call ends whichever gesture
	 * started the request.
	 */
	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private View loadingView;
}
