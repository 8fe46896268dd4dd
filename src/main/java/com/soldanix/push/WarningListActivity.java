/*
 * Lists the user's stock price warnings, requesting 20 per page, with pull-to-refresh and
 * load-more driven by the XListView listener. loadWarnings builds the URL from userId and pageNum
 * and hands the reply to WarningListCallback. Each row shows the stock name with a six-digit code
 * and a delete button that leads to deleteWarning. The add image opens SmallKeyBoardActivity to
 * pick a stock, and an accepted pick opens WarningSettingActivity for it.
 */
package com.soldanix.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.market.SmallKeyBoardActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

public class WarningListActivity extends BaseActivity implements
		XListView.IXListViewListener {

	WarningAdapter adapter;
	/**
	 * Each entry holds the stock code at index 0 and its name at index 1.
	 */
	ArrayList<String[]> warnings = new ArrayList<String[]>();
	XListView listView;
	View loadingView;
	/**
	 * Only onRefresh resets this to 1; onLoadMore requests the current value and does not advance
	 * it here.
	 */
	int pageNum = 1;
	private int userId;
	int pendingIndex = -1;
	private TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);
		setTitleText("预警设置");
		setCustomImg(R.drawable.ic_add_warn);
		// Read once here for listing; deleteWarning reads the user id from the session again.
		userId = AppSession.getInstance().getUser().getUserId();
		emptyView = (TextView) findViewById(R.id.kc);
		listView = (XListView) findViewById(R.id.xlv);
		listView.setPullRefreshEnable(true);
		adapter = new WarningAdapter();
		listView.setAdapter(adapter);
		loadingView = findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);
		listView.setXListViewListener(this);
		loadWarnings();

		listView.setOnItemClickListener(new WarningItemClickListener(this));
	}

	private void loadWarnings() {
		String url = String.format(ApiUrls.URL_WARNING_LIST, userId, pageNum,
				20);
		getDataRequest().get(url, new WarningListCallback(this));
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadWarnings();
	}

	@Override
	public void onLoadMore() {
		loadWarnings();
	}

	/**
	 * Shows a progress dialog, then requests deletion of the warning for codeId under the current
	 * user.
	 */
	final void deleteWarning(int codeId) {
		DialogUtils.showProgress(this, "正在提交...");
		String url = String
				.format(ApiUrls.URL_WARNING_DELETE, AppSession.getInstance()
						.getUser().getUserId(), codeId);
		getDataRequest().get(url, new WarningDeleteCallback(this));
	}

	class WarningAdapter extends BaseAdapter {
		final WarningListActivity activity = WarningListActivity.this;


		@Override
		public int getCount() {
			// The empty label is updated whenever the list asks for the count, such as after a
			// data change, so it follows the list size.
			if (warnings.size() > 0)
				emptyView.setVisibility(View.GONE);
			else
				emptyView.setVisibility(View.VISIBLE);
			return warnings.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			convertView = LayoutInflater.from(WarningListActivity.this).inflate(
					R.layout.item_warning, null);

			TextView warning = ((TextView) convertView
					.findViewById(R.id.warn_tv));

			// Keeps the last six digits, zero-padded: 1600519 shows as "600519" and 1 as "000001".
			warning.setText((warnings.get(position)[1])
					+ "（" + String.format("%06d",ToolUtils.parseInt(warnings.get(position)[0])%1000000) + "）");

			// The listener gets the row position to know which warning to delete.
			convertView.findViewById(R.id.warn_delete).setOnClickListener(
					new WarningDeleteClickListener(this, position));
			return convertView;
		}
	}

	@Override
	public void customImg(View view) {
		Intent intent = new Intent(WarningListActivity.this,
				SmallKeyBoardActivity.class);
		intent.putExtra("from", "searchstock");
		// Request code 1; onActivityResult checks only the result code.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this result code opens the setting screen; the picked code is passed on as a
		// string, which WarningSettingActivity parses back to an int.
		if (resultCode == 1048577) {
			Intent intent = new Intent(WarningListActivity.this,
					WarningSettingActivity.class);
			intent.putExtra("name", data.getStringExtra("name"));
			intent.putExtra("code", data.getIntExtra("code", 0) + "");
			startActivity(intent);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
