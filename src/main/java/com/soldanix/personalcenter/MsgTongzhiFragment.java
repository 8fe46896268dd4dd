/*
 * Shows a paged, pull-to-refresh list of notices for the logged-in user, fetched as JSON in pages
 * of 20 and kept as String arrays in dataList. onCreate builds the view, sets the listeners and
 * issues the first load, and onCreateView returns that same view. Each row's type code picks a
 * badge and layout in TongzhiAdapter.getView and a target in the click listener, with the details
 * read from a content string split on <^>. Paging follows pageNum: refresh resets it, load-more
 * raises it and a failed load lowers it again.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.bbs.PostContentActivity;
import com.soldanix.blog.BlogActivity;
import com.soldanix.operate.OperateDetailActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.application.Urls;
import com.soldanix.core.UserManager;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;
import com.soldanix.widget.XListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MsgTongzhiFragment extends BaseFragment {
	private View rootView;
	View loadingView;
	private TextView emptyView;
	XListView listView;
	TongzhiAdapter adapter;
	/**
	 * Page asked for by the next load; starts at 1.
	 */
	int pageNum = 1;

	/**
	 * One String[] per row: type code, trimmed time, f_12, content, f_4, f_11; only the type, time
	 * and content are read in this class.
	 */
	ArrayList<String[]> dataList = new ArrayList<String[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateView(R.layout.xlistview_notitlebar);
		loadingView = rootView.findViewById(com.soldanix.simulatetrade.R.id.loading);
		loadingView.setVisibility(View.VISIBLE);
		emptyView = (TextView) rootView.findViewById(R.id.kc);
		listView = (XListView) rootView.findViewById(R.id.xlv);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		adapter = new TongzhiAdapter();
		listView.setAdapter(adapter);
		initListeners();
		loadData();
	}

	/**
	 * Reuses the view built in onCreate. It is detached from any old parent, since a View can have only
	 * one.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	private void initListeners() {
		listView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				pageNum = 1;
				loadData();
			}

			@Override
			public void onLoadMore() {
				pageNum++;
				loadData();
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Header rows shift positions, so their count is taken off before indexing
				// dataList.
				String[] data = dataList.get(position - listView.getHeaderViewsCount());
				String[] content = data[3].split("<\\^>");
				// Types 5 and 6 open a post with tid from content[4], types 1 and 2 a blog with
				// blogid from content[2], and type 3 an operate detail with content[4] as
				// operate_id; other types do nothing.
				if (data[0].equals("1") || data[0].equals("2") || data[0].equals("5")
						|| data[0].equals("6")) {
					if (data[0].equals("5") || (data[0].equals("6"))) {
						Intent intent = new Intent(getContext(), PostContentActivity.class);
						intent.putExtra("tid", ToolUtils.parseInt(content[4]));
						startActivity(intent);
					} else if (data[0].equals("1") || data[0].equals("2")) {
						Intent intent = new Intent(getContext(), BlogActivity.class);
						intent.putExtra("blogid", ToolUtils.parseInt(content[2]));
						startActivity(intent);
					}
				} else if (data[0].equals("3")) {
					Intent intent = new Intent(getContext(), OperateDetailActivity.class);
					intent.putExtra("operate_id", content[4]);
					startActivity(intent);
				}
			}
		});
	}

	final void loadData() {
		// Guests get no request: the spinner and pull indicators stop and the list is hidden.
		if (UserManager.getInstance().getUser().isGuest()) {
			loadingView.setVisibility(View.GONE);
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.setVisibility(View.GONE);
		} else {
			// The query takes the user id, a fixed 0, the page and page size 20; the host activity
			// must be a MessageActivity for the cast to hold.
			String url = String.format(Urls.MSG_NOTICE_URL, UserManager
					.getInstance().getUser().getUserId(), 0, pageNum, 20);
			((MessageActivity) getContext()).getHttpHelper().get(url,
					new YxhAsyncHttpResponseHandler() {

						@Override
						public void onYxhSuccess(String json) {
							JSONArray arr = JSON.parseArray(json);
							int len = arr.size();
							if (pageNum == 1)
								dataList.clear();
							for (int i = 0; i < len; i++) {
								JSONObject obj = arr.getJSONObject(i);
								String time = obj.getString("f_3");
								// Keeps everything before the last colon, so 12:30:45 becomes
								// 12:30.
								time = time.substring(0, time.lastIndexOf(":"));
								dataList.add(new String[] { obj.getString("f_1"), time, obj.getString("f_12"),
										obj.getString("f_2"),obj.getString("f_4"), obj.getString("f_11") });
							}
							if (pageNum == 1)
								adapter.notifyDataSetChanged();
							else
								adapter.notifyDataSetChanged();
							// Only the empty text is toggled here; the list itself stays visible.
							if (dataList.size() == 0)
								emptyView.setVisibility(View.VISIBLE);
							else
								emptyView.setVisibility(View.GONE);
							// Fewer than 20 rows means no further page, so load-more is switched
							// off; a full page turns it back on.
							if (len < 20) {
								listView.setPullLoadEnable(false);
							} else
								listView.setPullLoadEnable(true);
							loadingView.setVisibility(View.GONE);
							listView.stopLoadMore();
							listView.stopRefresh();
							listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
						}

						@Override
						public void onYxhBizFailure(String result) {
							// Undoes the raise from onLoadMore so the next load-more retries the
							// same page.
							if (pageNum > 1)
								pageNum--;
							loadingView.setVisibility(View.GONE);
							listView.stopLoadMore();
							listView.stopRefresh();
						}
					});
		}

	}

	class TongzhiAdapter extends BaseAdapter {
		/**
		 * Scratch reference reassigned on every getView call; each row's holder lives in its
		 * view's tag.
		 */
		TongzhiViewHolder holder = null;

		private TongzhiAdapter() {
		}

		@Override
		public int getCount() {
			// Every count query also sets the empty text's visibility from dataList.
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

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			String[] data = dataList.get(position);
			View convertView = view;
			// Subviews are looked up only for a newly inflated row; recycled rows reuse the holder
			// from their tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_msg_tongzhi, null);
				holder = new TongzhiViewHolder(convertView);
				convertView.setTag(holder);
			} else
				holder = (TongzhiViewHolder) convertView.getTag();

			// The meaning of each part depends on the type code, so each branch reads its own
			// indices.
			String[] content = data[3].split("<\\^>");

			// Type 1: content[0] is the avatar URL, [1] the title and [3] the body; name and
			// comment count are hidden.
			if (data[0].equals("1")) {
				holder.type.setText("公告");
				holder.type.setBackgroundResource(R.drawable.btn_red);
				holder.name.setVisibility(View.GONE);
				holder.commentCount.setVisibility(View.GONE);
				holder.content.setTextColor(getResources().getColor(R.color.col_tvColor2));
				holder.content.setText(content[3]);
				holder.title.setText(content[1]);
				ImageLoader3.getInstance().displayImage(
						content[0],
						holder.avatar,
						ImageLoaders.getDefaultOptions());
			} else if (data[0].equals("2") || data[0].equals("5") || data[0].equals("6")) {
				// The outer check admits only 2, 5 and 6, so default is never reached.
				switch (data[0]) {
				case "2":
					holder.type.setText("评论");
					holder.type.setBackgroundResource(R.drawable.btn_blue);
					break;
				case "5":
					holder.type.setText("观点");
					holder.type.setBackgroundResource(R.drawable.btn_guandian);
					break;
				case "6":
					holder.type.setText("课堂");
					holder.type.setBackgroundResource(R.drawable.btn_ketang);
					break;
				default:
					break;
				}
				// Name and comment count are shown again because a recycled view may have hidden
				// them for another type.
				holder.name.setVisibility(View.VISIBLE);
				holder.commentCount.setVisibility(View.VISIBLE);
				holder.content.setTextColor(getResources().getColor(R.color.col_tvColor2));
				holder.name.setText(content[1]);
				holder.richText.setRichText(holder.content, content[4], 1);
				holder.richText.setRichText(holder.commentCount, content[3], 1);
				holder.title.setText("回复了我");
				ImageLoader3.getInstance().displayImage(
						content[2],
						holder.avatar,
						ImageLoaders.getDefaultOptions());
			} else if (data[0].equals("3") || data[0].equals("4")) {
				// Type 3 reads the same indices as type 1 but shows the body in red.
				if(data[0].equals("3")){
					holder.type.setText("宝阁");
					holder.type.setBackgroundResource(R.drawable.btn_purple);
					holder.name.setVisibility(View.GONE);
					holder.commentCount.setVisibility(View.GONE);
					holder.content.setTextColor(getResources().getColor(R.color.col_tvColor_red));
					holder.content.setText(content[3]);
					holder.title.setText(content[1]);
					ImageLoader3.getInstance().displayImage(
							content[0],
							holder.avatar,
							ImageLoaders.getDefaultOptions());
				} else {
					holder.type.setText("预警");
					holder.type.setBackgroundResource(R.drawable.btn_warn);
					holder.name.setVisibility(View.GONE);
					holder.commentCount.setVisibility(View.GONE);
					holder.content.setTextColor(getResources().getColor(R.color.col_tvColor2));
					holder.content.setText(content[3]);
					// The parsed code is cut to its last six digits and zero-padded; for example
					// 1600519 shows as (600519) and 1 as (000001).
					holder.title.setText(content[1] + "(" + String.format("%06d", ToolUtils.parseInt(content[2]) % 1000000) + ")");
					ImageLoader3.getInstance().displayImage(
							content[0],
							holder.avatar,
							ImageLoaders.getDefaultOptions());
				}
			}
			// Time is set for every row, including types with no branch above.
			holder.time.setText(data[1]);
			return convertView;
		}

		private class TongzhiViewHolder {
			ImageView avatar;
			TextView type, name, title, commentCount, content, time;
			/**
			 * One renderer per holder, created with the row view and reused on every bind.
			 */
			RichTextRenderer richText;

			public TongzhiViewHolder(View convertView) {
				avatar = (ImageView) convertView.findViewById(R.id.tz_tx);
				type = (TextView) convertView.findViewById(R.id.tz_type);
				name = (TextView) convertView.findViewById(R.id.tz_name);
				title = (TextView) convertView.findViewById(R.id.tz_title);
				commentCount = (TextView) convertView
						.findViewById(R.id.tz_pinglun);
				content = (TextView) convertView.findViewById(R.id.tz_content);
				time = (TextView) convertView.findViewById(R.id.tz_time);
				richText = new RichTextRenderer(getContext());
			}
		}
	}
}
