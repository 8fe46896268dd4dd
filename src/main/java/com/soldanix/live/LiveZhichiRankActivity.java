/*
 * Lists a paged rank requested with the value 2, in the same pattern as the scrip rank screen. A
 * refresh sets page to 1 and calls loadRank, and load-more calls loadRank with the current page. A
 * successful parse clears rankList only when page is 1, appends each record, notifies the adapter
 * and then advances page. ZhichiRankAdapter renders each "<~>"-split record and keeps the empty
 * view in step with the list size.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiConstants;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DisplayOptions;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.XListView;
import com.soldanix.widget.XListView.XListViewListener;

import java.util.ArrayList;

public class LiveZhichiRankActivity extends BaseActivity {

	XListView listView;

	ArrayList<String[]> rankList = new ArrayList<>();
	ZhichiRankAdapter adapter;
	View loadingView;
	/**
	 * Next page to request; a failed request leaves it as it was, so the same page is asked for
	 * again.
	 */
	int page = 1;

	/**
	 * 空提示
	 */
	private TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_zhichi_rank);
		setTitleText("今日支持排行");
		emptyView = (TextView) findViewById(R.id.kc);

		listView = (XListView) findViewById(R.id.xlv);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		adapter = new ZhichiRankAdapter();
		loadingView = findViewById(R.id.loading);
		// Shown until the first response, and hidden in both callbacks.
		loadingView.setVisibility(View.VISIBLE);

		listView.setXListViewListener(new XListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				loadRank();
			}

			@Override
			public void onLoadMore() {
				loadRank();
			}
		});

		loadRank();
		listView.setAdapter(adapter);
	}

	/**
	 * 加载排行榜
	 */
	final void loadRank() {
		// LIVE_RANK_URL is formatted with 2, the current page and 20, in that order.
		String url = String.format(ApiConstants.LIVE_RANK_URL, 2, page, 20);
		// 支持排行
		getDataRequest().request(url, new NetworkRequester.ResponseCallback() {
			@Override
			public void onError2(VolleyError error) {
				// Errors end the loader and the pull animations without a toast, and existing rows
				// stay on screen.
				loadingView.setVisibility(View.GONE);
				listView.stopLoadMore();
				listView.stopRefresh();
			}

			@Override
			public void onSuccess(String response) {
				loadingView.setVisibility(View.GONE);
				listView.stopLoadMore();
				listView.stopRefresh();

				if (!TextUtils.isEmpty(response)) {
					String[] result = response.split("<\\|>");
					if (result[0].equals("1")) {
						// With page at 1, which is set either at start or by a refresh, old rows
						// are replaced; later pages append. For example, a first success with 20
						// rows leaves 20 rows and page 2.
						if (page == 1)
							rankList.clear();

						// Field 0 is the status, so records begin at field 1, and a record must
						// split into at least two parts to be kept.
						for (int i = 1; i < result.length; i++) {
							String[] data = result[i].split("<~>");

							if (data.length > 1) {
								rankList.add(data);
							}
						}
						adapter.notifyDataSetChanged();

						page++;
					} else {

						// A non-"1" status toasts field 1 without touching rankList or page.
						ToastUtil.show(LiveZhichiRankActivity.this, result[1]);
					}
				}
			}
		});
	}

	private class ZhichiRankHolder {
		TextView rankNumView, nameView, tagView, scoreView;
		ImageView avatarView;

		public ZhichiRankHolder(View v) {
			rankNumView = (TextView) v.findViewById(R.id.paiming);

			nameView = (TextView) v.findViewById(R.id.mc2);
			tagView = (TextView) v.findViewById(R.id.zt);
			scoreView = (TextView) v.findViewById(R.id.zc);
			avatarView = (ImageView) v.findViewById(R.id.tx);
		}
	}

	class ZhichiRankAdapter extends BaseAdapter {

		ZhichiRankHolder holder = null;

		private ZhichiRankAdapter() {
		}

		@Override
		public int getCount() {
			// The empty view's visibility follows every count query rather than being set in the
			// load callbacks.
			if (rankList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}

			return rankList.size();
		}

		@Override
		public Object getItem(int position) {
			return rankList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			String[] data = rankList.get(position);

			if (convertView == null) {
				convertView = LayoutInflater.from(LiveZhichiRankActivity.this)
						.inflate(R.layout.item_live_zhichi_rank, null);
				holder = new ZhichiRankHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ZhichiRankHolder) convertView.getTag();
			}

			// Name, tag, score and avatar come from record columns 2, 4, 7 and 3.
			holder.nameView.setText(data[2]);
			holder.tagView.setText(data[4]);
			holder.scoreView.setText(data[7]);
			ImageLoader3.getInstance().display(data[3], holder.avatarView, DisplayOptions.getDefault());

			// The top three positions show medal drawables; any other position shows position plus
			// one, so position 9 reads "10".
			switch (position) {
			case 0:
				holder.rankNumView.setText("");
				holder.rankNumView.setBackgroundResource(R.drawable.ic_rank_1);
				break;
			case 1:
				holder.rankNumView.setText("");
				holder.rankNumView.setBackgroundResource(R.drawable.ic_rank_2);
				break;
			case 2:
				holder.rankNumView.setText("");
				holder.rankNumView.setBackgroundResource(R.drawable.ic_rank_3);
				break;
			default:
				holder.rankNumView.setText(position + 1 + "");
				// Clearing the background undoes a medal left on a recycled row.
				holder.rankNumView.setBackgroundResource(0);
				break;
			}
			return convertView;
		}
	}

}
