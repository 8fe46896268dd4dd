/*
 * Shows one blogger's profile header above a paged list of their posts, with follow and avatar
 * actions. onCreate builds the header and list, then loadBlogs requests the current page, and the
 * reply reaches handleBlogsResponse through MyBlogListCallback. The page-1 reply also carries the
 * profile, which fills user and the header views; later pages only append posts. The page counter
 * is shared with the refresh listener and the callback. The follow and avatar listeners read user,
 * which holds only the uid from the intent until page 1 fills in the rest.
 */
package com.soldanix.blog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;
import com.soldanix.widget.chart.Tools;

import java.util.ArrayList;
import java.util.List;

public class MyBlogListActivity extends BaseActivity {

	ImageView avatar;
	TextView signature;
	TextView levelText;
	TextView followButton;
	View loadingView;

	XListView listView;
	private TextView emptyView;
	private MyBlogAdapter adapter;

	List<String[]> blogs = new ArrayList<String[]>();
	/**
	 * Starts with only the uid from the intent; the other profile fields are filled from the
	 * page-1 reply.
	 */
	UserInfo2 user = new UserInfo2();
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);
		Intent intent = getIntent();
		// Id of the blogger to show; it is 0 when the intent has no "buid".
		user.uid = intent.getIntExtra("buid", 0);
		this.setTitleText("高手博客");

		loadingView = findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);

		listView = (XListView) findViewById(R.id.xlv);
		emptyView = (TextView) findViewById(R.id.kc);
		emptyView.setText("还没有发布博客呢");
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);

		View header = LayoutInflater.from(this).inflate(
				R.layout.header_blogger, null);
		avatar = (ImageView) header.findViewById(R.id.blogger_tx);
		// Runs before any reply, so it uses whatever txUrl a new UserInfo2 holds; the page-1 reply
		// loads the blogger's avatar.
		ImageLoader3.getInstance().displayImage(user.txUrl, avatar,
				ImageLoaders.getAvatarOptions());
		levelText = (TextView) header.findViewById(R.id.blogger_dj);
		followButton = (TextView) header.findViewById(R.id.blogger_follow);
		signature = (TextView) header.findViewById(R.id.blogger_qm);
		// The header is added before setAdapter, which older Android versions require for header
		// views.
		listView.addHeaderView(header);

		adapter = new MyBlogAdapter();
		listView.setAdapter(adapter);
		listView.setDivider(getResources().getDrawable(
				R.drawable.divider_gray_line));
		listView.setDividerHeight((int) Tools.fromDpToPx(2));
		listView.setXListViewListener(new MyBlogListRefreshListener(this));
		loadBlogs();
		listView.setOnItemClickListener(new MyBlogItemClickListener(this));
		avatar.setOnClickListener(new OpenUserHomeListener(this));
		followButton.setOnClickListener(new FollowClickListener(this));
	}

	final void loadBlogs() {
		String url = String.format(ApiUrls.BLOG_LIST_URL, AppSession
				.getInstance().getUser().getUid(), user.uid, 3, page, 20);
		getDataRequest().requestGet(url, new MyBlogListCallback(this, page));
	}

	final void handleBlogsResponse(final String response) {
		listView.stopLoadMore();
		listView.stopRefresh();
		loadingView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(response)) {
			String[] res = response.split("<\\|>");
			if (res[0].equals("1")) {
				int i = 4;
				// Page 1 carries the profile in field 4, so posts start at field 5 there and at
				// field 4 on later pages.
				if (page == 1) {
					blogs.clear();
					listView.setPullLoadEnable(true);
					// Profile fields: 0 is the uid, 1 the nickname, 2 the avatar URL, 3 the
					// signature, 4 the follow flag, and 5 the level text; a profile row with fewer
					// than six fields makes this method throw.
					String[] userArray = res[4].split("<~>");
					user.uid = ToolUtils.parseInt(userArray[0]);
					user.nickName = userArray[1];
					user.txUrl = userArray[2];
					user.sign = userArray[3];
					setTitleText(user.nickName);
					// An empty signature leaves whatever text the header view already has.
					if (!TextUtils.isEmpty(user.sign)) {
						signature.setText(user.sign);
					}
					ImageLoader3.getInstance().displayImage(user.txUrl, avatar,
							ImageLoaders.getAvatarOptions());
					levelText.setText(userArray[5]);
					// A flag of "1" means the blogger is already followed, so the button offers
					// unsubscribe instead.
					followButton.setText(userArray[4].equals("1") ? "取消订阅" : "订阅");
					i = 5;
				}
				// Example: when field 2 is "2" and page is 2, load-more is turned off.
				if (page == ToolUtils.parseInt(res[2])) {
					listView.setPullLoadEnable(false);
				}
				for (; i < res.length; i++) {
					String[] blogs2 = res[i].split("<~>");
					// A post is kept only if its id field is non-blank; the server's empty
					// placeholder " " is skipped.
					if (blogs2[0].trim().length() > 0) {
						blogs.add(blogs2);
					}
				}
				// Only a status-"1" reply advances the page, so a failed load-more asks for the
				// same page again.
				page++;
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showShortToast(this, res[1]);
			}
		}
	}

	class MyBlogAdapter extends BaseAdapter {
		final MyBlogListActivity activity = MyBlogListActivity.this;

		class MyBlogViewHolder {
			TextView title;
			ImageView avatar;
			TextView content;
			ImageView collectIcon;
			TextView time;
		}

		MyBlogViewHolder holder = null;

		private MyBlogAdapter() {
		}

		@Override
		public int getCount() {
			// Hides emptyView as soon as there are posts.
			if (blogs.size() > 0) {
				emptyView.setVisibility(View.GONE);
			}
			return blogs.size();
		}

		@Override
		public Object getItem(int position) {
			return blogs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				holder = new MyBlogViewHolder();
				view = LayoutInflater.from(MyBlogListActivity.this).inflate(
						R.layout.item_blog, null);
				holder.content = (TextView) view
						.findViewById(R.id.blog_content);
				holder.time = (TextView) view.findViewById(R.id.blog_time);
				holder.title = (TextView) view.findViewById(R.id.blog_title);
				holder.avatar = (ImageView) view.findViewById(R.id.blog_tx);
				holder.collectIcon = (ImageView) view
						.findViewById(R.id.blog_iscollect);

				view.setTag(holder);
			} else {
				holder = (MyBlogViewHolder) convertView.getTag();
				view = convertView;
			}
			try {
				// Same field layout as the tab list: 1 is the title, 2 the body, 3 the time, 6 the
				// avatar URL, and 7 the collected flag; a record shorter than eight fields throws,
				// and the exception is caught and logged.
				String[] blog = blogs.get(position);
				holder.title.setText(blog[1]);
				holder.content.setText(blog[2]);
				holder.time.setText(blog[3]);
				ImageLoader3.getInstance().displayImage(blog[6], holder.avatar,
						ImageLoaders.getAvatarOptions());
				holder.collectIcon
						.setImageResource(blog[7].equals("1") ? R.drawable.ic_collected
								: R.drawable.ic_collect_line);
				// The listener is rebuilt on each bind so it carries the position this view now
				// shows.
				holder.avatar.setOnClickListener(new MyBlogUserClickListener(
						this, position));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

	}

}
