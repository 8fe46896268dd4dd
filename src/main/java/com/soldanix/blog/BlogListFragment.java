/*
 * Shows one paged list of blog posts inside BlogListTabActivity, and its fragment arguments pick
 * the list type and the blogger. The view tree is built once in onCreate and returned from
 * onCreateView. loadBlogs sends a GET for the current page through the host activity, and
 * handleBlogsResponse parses the reply into string-array records in blogs, which BlogListAdapter
 * renders. The page counter is shared by the request and the parsing: each successful reply
 * advances it, and page 1 replaces the list instead of appending.
 */
package com.soldanix.blog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.XListView;
import com.soldanix.widget.chart.Tools;

import java.util.ArrayList;
import java.util.List;

public class BlogListFragment extends BaseFragment {

	XListView listView;
	private BlogListAdapter adapter;
	private View rootView;
	private int listType;// 为1时，为精华，为2时，为最新
	private TextView emptyView;
	private int userId;// 当前访问者的id
	private int bloggerId;

	View loadingView;

	/**
	 * Next page to request, starting at 1; it only moves forward after a reply whose status field
	 * is "1".
	 */
	int page = 1;
	/**
	 * One record per post, holding the '<~>'-separated fields of a server row, which getView reads
	 * by index.
	 */
	List<String[]> blogs = new ArrayList<String[]>();
	/**
	 * Posts the pull-to-refresh and load-more runnables to the looper of the thread that created
	 * the fragment.
	 */
	private Handler handler = new Handler();

	@Override
	public void onResume() {
		// Re-read on each resume so the next request carries the id of whoever is logged in now.
		userId = AppSession.getInstance().getUser().getUid();
		super.onResume();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The same rootView is returned on every call, and a View can have only one parent, so it
		// is detached from any earlier container first; adding it again while still attached would
		// throw.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (null != parent) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = this.inflateView(R.layout.xlistview_notitlebar);
		Bundle bundle = getArguments();
		// The arguments must be set before this runs, or bundle is null and this line throws;
		// BlogTabPagerAdapter sets type 1 or 2 and no "buid", so bloggerId stays 0 there.
		listType = bundle.getInt("type");
		bloggerId = bundle.getInt("buid", 0);
		userId = AppSession.getInstance().getUser().getUid();

		emptyView = (TextView) rootView.findViewById(R.id.kc);
		loadingView = rootView.findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);
		listView = (XListView) rootView.findViewById(R.id.xlv);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setDivider(getResources().getDrawable(
				R.drawable.divider_gray_line));
		listView.setDividerHeight((int) Tools.fromDpToPx(2));
		listView.setXListViewListener(new BlogListRefreshListener());
		adapter = new BlogListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BlogListItemClickListener(this));
		// The first page is requested at creation, and loadingView stays visible until
		// handleBlogsResponse hides it.
		loadBlogs();

	}

	void loadBlogs() {
		// Fills the API template with viewer id, blogger id, list type, page and a page size of
		// 20; the cast requires the host to be BlogListTabActivity, and the callback receives the
		// page this request is for.
		String url = String.format(ApiUrls.BLOG_LIST_URL, userId, bloggerId,
				listType, page, 20);
		((BlogListTabActivity) getActivity()).getDataRequest().requestGet(url,
				new BlogListLoadCallback(this, page));
	}

	void handleBlogsResponse(final String response) {
		// Both indicators are stopped and the spinner hidden before any parsing, so an empty body
		// still ends the loading state and leaves blogs and page unchanged.
		listView.stopLoadMore();
		listView.stopRefresh();
		loadingView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(response)) {
			// Clearing on page 1 makes a refresh replace the list; this check runs before the
			// status check, so it applies even when the status is not "1".
			if (page == 1) {
				blogs.clear();
				listView.setPullLoadEnable(true);
			}
			// Top-level fields are split on '<|>': field 0 is the status, field 1 the error
			// message, and post rows start at field 4.
			String[] blogList = response.split("<\\|>");
			if (blogList[0].equals("1")) {
				for (int i = 4; i < blogList.length; i++) {
					String[] blogs2 = blogList[i].split("<~>");
					// Rows with an empty first field are dropped; for example, a row "<~>x" splits
					// into "" and "x" and is skipped.
					if (blogs2[0].length() > 0) {
						blogs.add(blogs2);
					}
				}
				// Because the page advances only on success, a failed reply leaves the same page
				// to be requested again.
				page++;
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showShortToast(getActivity(), blogList[1]);
			}
		}
	}

	class BlogListRefreshListener implements XListView.IXListViewListener {
		final BlogListFragment fragment = BlogListFragment.this;

		private BlogListRefreshListener() {
		}

		@Override
		public void onRefresh() {
			// A zero delay still defers the work until after the current listener call returns.
			handler.postDelayed(new BlogListRefreshRunnable(this), 0);
		}

		@Override
		public void onLoadMore() {
			handler.postDelayed(new BlogListReloadRunnable(this), 0);
		}

	}

	class BlogListAdapter extends BaseAdapter {
		final BlogListFragment fragment = BlogListFragment.this;

		BlogListViewHolder holder = null;

		private BlogListAdapter() {
		}

		@Override
		public int getCount() {
			// Hides emptyView as a side effect whenever the list has records.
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
			// New rows are inflated and their child lookups cached in a holder; recycled rows
			// reuse the holder stored in their tag.
			if (convertView == null) {
				holder = new BlogListViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(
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
				holder = (BlogListViewHolder) convertView.getTag();
				view = convertView;
			}
			try {
				// Field use: 1 is the title, 2 the body, 3 the time, 6 the avatar URL, and 7 the
				// collected flag, where "1" picks the filled icon. A row shorter than eight fields
				// throws, and the exception is caught and logged; any views not yet set keep what
				// the reused row showed.
				String[] blog = blogs.get(position);
				holder.title.setText(blog[1]);
				holder.content.setText(blog[2]);
				holder.time.setText(blog[3]);
				ImageLoader3.getInstance().displayImage(blog[6], holder.avatar,
						ImageLoaders.getAvatarOptions());
				holder.collectIcon
						.setImageResource(blog[7].equals("1") ? R.drawable.ic_collected
								: R.drawable.ic_collect_line);
				// A new listener is attached on each bind so it carries the position this view now
				// shows.
				holder.avatar.setOnClickListener(new BlogListUserClickListener(
						this, position));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		class BlogListViewHolder {
			TextView title;
			ImageView avatar;
			TextView content;
			ImageView collectIcon;
			TextView time;
		}
	}

}
