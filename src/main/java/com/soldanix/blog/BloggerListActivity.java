/*
 * Lists bloggers page by page, grouped under label rows. onCreate wires the XListView, adapter and
 * refresh listener, then asks for page 1. BloggerListCallback parses each reply into bloggers,
 * advances page and refreshes the adapter, which reads records by index. Pull-to-refresh resets
 * page to 1 so the callback's clear-on-first-page step replaces the list; load-more asks for
 * whatever page the counter holds.
 */
package com.soldanix.blog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.widget.XListView;
import com.soldanix.widget.chart.Tools;

import java.util.ArrayList;
import java.util.List;

public class BloggerListActivity extends BaseActivity {

	XListView listView;
	BloggerAdapter adapter;

	View loadingView;

	/**
	 * Next page to request; it is written by the refresh listener and by BloggerListCallback.
	 */
	int page = 1;
	/**
	 * Records of '<~>'-split fields: 0 is the group label, 2 the name, 3 the avatar URL, and 4 the
	 * new flag.
	 */
	List<String[]> bloggers = new ArrayList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.xlistview);
		this.setTitleText("博客名录");
		listView = (XListView) findViewById(R.id.xlv);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new BloggerListRefreshListener());
		listView.setDivider(getResources()
				.getDrawable(R.drawable.divider_gray_line));
		listView.setDividerHeight((int) Tools.fromDpToPx(2));
		adapter = new BloggerAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BloggerListItemClickListener(this));
		loadingView = findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);

		loadBloggers();
	}

	private void loadBloggers() {
		// Fills the blogger-list template with the page and a page size of 30.
		String url = String.format(ApiUrls.BLOGGER_LIST_URL, page, 30);
		getDataRequest().requestGet(url, new BloggerListCallback(this));
	}

	private class BloggerListRefreshListener implements XListView.IXListViewListener {
		@Override
		public void onRefresh() {
			// Resetting the page before the request makes the reply clear the old entries.
			page = 1;
			loadBloggers();
		}

		@Override
		public void onLoadMore() {
			loadBloggers();
		}
	}

	class BloggerAdapter extends BaseAdapter {

		BloggerViewHolder holder = null;

		private BloggerAdapter() {
		}

		@Override
		public int getCount() {
			return bloggers.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				holder = new BloggerViewHolder();
				view = LayoutInflater.from(BloggerListActivity.this).inflate(
						R.layout.item_blogger_list, null);

				holder.name = (TextView) view.findViewById(R.id.blogger_name);
				holder.newBadge = (TextView) view.findViewById(R.id.blogger_new);
				holder.wordText = (TextView) view.findViewById(R.id.blogger_word);
				holder.avatar = (ImageView) view.findViewById(R.id.blogger_tx);
				holder.wordLayout = view.findViewById(R.id.blogger_word_rel);

				view.setTag(holder);
			} else {
				holder = (BloggerViewHolder) convertView.getTag();
				view = convertView;
			}
			// A record shorter than five fields throws inside this block, and the exception is
			// logged; any views not yet set keep what the reused row showed.
			try {
				String[] blog = bloggers.get(position);
				holder.name.setText(blog[2]);
				ImageLoader3.getInstance().displayImage(blog[3], holder.avatar,
						ImageLoaders.getAvatarOptions());
				// Only "1" shows the badge; each bind sets visibility both ways because rows are
				// reused.
				if (blog[4].equals("1")) {
					holder.newBadge.setVisibility(View.VISIBLE);
				} else {
					holder.newBadge.setVisibility(View.GONE);
				}
				// A label row is shown only at the top or when the group field differs from the
				// row above; for example, groups A, A, B show labels on rows 0 and 2 only.
				if (position == 0
						|| !blog[0].equals(bloggers.get(position - 1)[0])) {
					holder.wordText.setText(blog[0]);
					holder.wordLayout.setVisibility(View.VISIBLE);
				} else {
					holder.wordLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		class BloggerViewHolder {
			TextView name;
			TextView newBadge;
			TextView wordText;
			ImageView avatar;
			View wordLayout;
		}
	}

}
