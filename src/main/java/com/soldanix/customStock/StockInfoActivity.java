/*
 * Lists stock news for the type and title passed in the intent, filtered by the group stored as
 * showGroup. onCreate shows the loading panel and calls loadData, which builds a URL and hands the
 * response to StockNewsCallback. Pull-to-refresh resets the page to 1 and reloads.
 */
package com.soldanix.customStock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class StockInfoActivity extends BaseActivity implements XListView.IXListViewListener {
	private int type;
	/**
	 * Put into the URL; onRefresh sets it to 1, and loadData does not change it.
	 */
	int page = 1;
	@Bind(R.id.tzgd_lv)
	XListView xlv;
	@Bind(R.id.loading)
	LinearLayout loading;
	@Bind(R.id.no_data)
	TextView noData;
	ArrayList<String[]> items;
	StockInfoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_stockinfo);
		ButterKnife.bind(this);

		String title = getIntent().getStringExtra("title");
		// The type defaults to 1 when the extra is missing.
		type = getIntent().getIntExtra("type", 1);

		setTitleText(title);

		items = new ArrayList<>();
		loading.setVisibility(View.VISIBLE);
		loadData();
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(true);
		adapter = new StockInfoAdapter(this, items, R.layout.item_info);
		xlv.setAdapter(adapter);

		xlv.setXListViewListener(this);
		xlv.setOnItemClickListener(new NewsItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	private void loadData() {
		StockGroup showGroup = PrefUtils.getSerializable(
				"showGroup", new StockGroup());
		// Format arguments in order: user id, type, page, group id. A new StockGroup is used when
		// no showGroup is stored.
		String url = String.format(ApiUrls.STOCK_INFO_URL, AppSession.getInstance().getUser().getUserId(), type, page, showGroup.getId());
		getDataRequest().request(url, new StockNewsCallback(this));

	}

	class StockInfoAdapter extends SimpleListAdapter<String[]> {
		final StockInfoActivity activity = StockInfoActivity.this;


		public StockInfoAdapter(Context context, List<String[]> data, int modelID) {
			super(context, data, modelID);
		}

		@Override
		public void bindView(ViewHolder holder, final String[] data) {
			holder.setText(R.id.title, data[3]);
			holder.setText(R.id.stock_name, data[2]);
			holder.setText(R.id.time, data[4]);
			holder.getView(R.id.stock_name).setOnClickListener(new StockOpenClickListener(this, data));
		}
	}

}
