/*
 * Shows a paged, pull-to-refresh feed of activity from followed users, fetched as JSON in pages of
 * 20 and flattened into String arrays held in dataList. onCreate builds the view once, adds the
 * footer, starts the first load and wires the listeners; onCreateView only hands that same view
 * back. Refresh resets pageNum to 1 and load-more raises it, and the response handler either
 * replaces or extends dataList before FollowAdapter redraws it. Each row's type code in element 0
 * picks both its layout branch in getView and its click target: types 5 and 6 open a post, the
 * other text types a blog, and types 3 and 4 show a stock with price.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soldanix.action.GuideHelper;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.bbs.PostContentActivity;
import com.soldanix.blog.BlogActivity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.model.UserInfo2;
import com.soldanix.push.MessageCounter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.application.Urls;
import com.soldanix.core.UserManager;
import com.soldanix.simulatetrade.BuyActivity;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;
import com.soldanix.widget.XListView.IXListViewListener;
import com.soldanix.widget.chart.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MsgGuanzhuFragment extends  BaseFragment {
	private View rootView;
	View loadingView;
	private TextView emptyView;
	XListView listView;
	FollowAdapter adapter;
	/**
	 * Page asked for by the next load, starting at 1; load-more raises it before the request and a
	 * failed load lowers it again.
	 */
	int pageNum = 1;

	/**
	 * One String[] per row in this order: type code, trimmed time, name, avatar URL, user id,
	 * target id, and content whose parts are joined by <^>.
	 */
	ArrayList<String[]> dataList = new ArrayList<String[]>();

	@Override
	public void onResume() {
		GuideHelper.show(getContext(), R.drawable.yd_gz, "MsgGuanzhuFragment");
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MessageCounter.disableMessage(100);
		getContext().sendBroadcast(new Intent("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage"));
		rootView = inflateView(R.layout.xlistview_notitlebar);
		loadingView = rootView.findViewById(com.soldanix.simulatetrade.R.id.loading);
		loadingView.setVisibility(View.VISIBLE);
		emptyView = (TextView) rootView.findViewById(R.id.kc);
		listView = (XListView) rootView.findViewById(R.id.xlv);
		// Load-more starts off and is turned on by onYxhSuccess only after a full page of 20 rows.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setDividerHeight((int) Tools.fromDpToPx(2));
		listView.setDivider(getResources().getDrawable(R.drawable.divider_line));
		initFooter();
		adapter = new FollowAdapter();
		listView.setAdapter(adapter);
		// The first page is requested before any window exists, so the handler works only through
		// views already held in fields.
		loadData();
		initListeners();
	}
	
	/**
	 * The view is built once in onCreate and reused. It is detached from any previous parent first,
	 * since a View may have only one parent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	private void initFooter() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.footer_msg_guanzhu, null);
		// Guests get a toast; any other user opens FollowListActivity.
		view.findViewById(R.id.msg_gz_tuiding).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserManager.getInstance().getUser().isGuest()) {
					Toast.makeText(getContext(), getContext().getResources().getString(R.string.notLoginHint), Toast.LENGTH_SHORT).show();
					return;
				} else {
					startActivity(new Intent(getContext(), FollowListActivity.class));
				}

			}
		});
		listView.addFooterView(view);
	}

	private void initListeners() {
		listView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh always restarts at page 1, which makes the handler clear dataList
				// instead of appending.
				pageNum = 1;
				loadData();
			}

			@Override
			public void onLoadMore() {
				// If this load fails, onYxhBizFailure takes pageNum back down, so the next
				// load-more asks for the same page again.
				pageNum++;
				loadData();
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions include header rows, so their count is taken off; the footer from
				// initFooter lands at index dataList.size(), which the range check drops.
				int index = position - listView.getHeaderViewsCount();
				if (index < 0 || index >= dataList.size()) {
					return;
				}
				String[] data = dataList.get(index);
				// Only types 1, 2, 5, 6 and 7 react; 5 and 6 open a post with tid parsed from
				// data[5], the others open a blog with blogid from data[5] when that id is
				// non-empty.
				if (data[0].equals("1") || data[0].equals("2") || data[0].equals("5")
						|| data[0].equals("6") || data[0].equals("7")) {
					if (data[0].equals("5") || (data[0].equals("6"))) {
						Intent intent = new Intent(getContext(), PostContentActivity.class);
						intent.putExtra("tid", ToolUtils.parseInt(data[5]));
						startActivity(intent);
					} else{
						if(!TextUtils.isEmpty(data[5])){
							Intent intent = new Intent(getContext(), BlogActivity.class);
							intent.putExtra("blogid", ToolUtils.parseInt(data[5]));
							startActivity(intent);
						}
					}
				}
			}
		});
	}

	final void loadData() {
		// Guests get no request: the spinner and both pull indicators stop and the list is hidden.
		if (UserManager.getInstance().getUser().isGuest()) {
			loadingView.setVisibility(View.GONE);
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.setVisibility(View.GONE);
		} else {
			// The query carries the user id, the current page and the page size 20; the same 20
			// decides below whether more pages exist.
			String url = String.format(Urls.MSG_FOLLOW_URL, UserManager.getInstance().getUser().getUserId(), pageNum, 20);
			((BaseActivity) getContext()).getHttpHelper().get(url,
					new YxhAsyncHttpResponseHandler() {

						@Override
						public void onYxhSuccess(String json) {
							JSONArray arr = JSON.parseArray(json);
							int len = arr.size();
							// Page 1 replaces the list; later pages are appended to the rows
							// already shown.
							if (pageNum == 1) {
								dataList.clear();
							}
							for (int i = 0; i < len; i++) {
								JSONObject obj = arr.getJSONObject(i);
								String time = obj.getString("f_4");
								// Keeps everything before the last colon, so a time ending
								// 12:30:45 becomes 12:30.
								time = time.substring(0, time.lastIndexOf(":"));
								dataList.add(new String[] { obj.getString("f_1"), time, obj.getString("f_2"), obj.getString("f_3"), obj.getString("f_10"), obj.getString("f_11"), obj.getString("f_5") });
							}
							if (pageNum == 1) {
								adapter.notifyDataSetChanged();
							} else {
								adapter.notifyDataSetChanged();
							}
							// With no rows at all the empty text replaces the list.
							if (dataList.size() == 0) {
								emptyView.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
							} else {
								emptyView.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								// A short page, for example 13 rows, means nothing is left, so
								// load-more is switched off; exactly 20 leaves it on, and a later
								// empty page turns it off.
								if (len < 20) {
									listView.setPullLoadEnable(false);
								} else {
									listView.setPullLoadEnable(true);
								}

							}
							loadingView.setVisibility(View.GONE);
							listView.stopLoadMore();
							listView.stopRefresh();
							listView.setRefreshTime(
									new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
											.format(new Date()));
						}

						@Override
						public void onYxhBizFailure(String result) {
							// Page 1 stays at 1, so a failed refresh is simply retried on the next
							// pull.
							if (pageNum > 1) {
								pageNum--;
							}
							loadingView.setVisibility(View.GONE);
							listView.stopLoadMore();
							listView.stopRefresh();
						}
					});
		}

	}

	class FollowAdapter extends BaseAdapter {
		/**
		 * Scratch reference reassigned on every getView call; each row's own holder is kept in its
		 * view's tag.
		 */
		FollowViewHolder holder = null;

		private FollowAdapter() {
		}

		@Override
		public int getCount() {
			// Every count query also swaps the empty text and list visibility, so both follow
			// dataList even when notifyDataSetChanged comes from elsewhere.
			if (dataList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			return dataList.size();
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
			final View view;

			// Subviews are looked up only when a row is first inflated; recycled views reuse the
			// holder from their tag.
			if (convertView == null) {
				holder = new FollowViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_msg_guanzhu, null);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.msg_gz_tx);
				holder.name = (TextView) convertView
						.findViewById(R.id.msg_gz_name);
				holder.from = (TextView) convertView
						.findViewById(R.id.msg_gz_from);
				holder.time = (TextView) convertView
						.findViewById(R.id.msg_gz_time);
				holder.buy = (TextView) convertView.findViewById(R.id.msg_gz_buy);
				holder.quote = (TextView) convertView
						.findViewById(R.id.msg_gz_hq);
				holder.bbsView = convertView.findViewById(R.id.msg_gz_bbs);
				holder.linFrom = convertView.findViewById(R.id.msg_gz_lin_from);
				holder.dealView = convertView.findViewById(R.id.msg_gz_deal);

				holder.title = (TextView) convertView
						.findViewById(R.id.msg_gz_title);
				holder.content = (TextView) convertView
						.findViewById(R.id.msg_gz_content);
				holder.dealTime = (TextView) convertView
						.findViewById(R.id.msg_gz_dealtime);
				holder.direction = (TextView) convertView
						.findViewById(R.id.msg_gz_fx);
				holder.dealPrice = (TextView) convertView
						.findViewById(R.id.msg_gz_dealprice);
				holder.stock = (TextView) convertView
						.findViewById(R.id.msg_gz_stock);
				holder.ratio = (TextView) convertView
						.findViewById(R.id.msg_gz_zhanbi);
				convertView.setTag(holder);
			} else {
				holder = (FollowViewHolder) convertView.getTag();
			}
			view = convertView;

			// Any failure while binding, such as a content string with fewer parts than a branch
			// reads, is printed and the partly bound row is still returned.
			try {
				final String[] data = dataList.get(position);
				holder.name.setText(data[2]);
				ImageLoader3.getInstance().displayImage(data[3],
						holder.avatar,
						ImageLoaders.getDefaultOptions());
				// Parts are separated by the literal <^>; for example A<^>B splits into A and B.
				final String[] content = data[6].split("<\\^>");
				holder.time.setText(data[1]);
				if (data[0].equals("1") || data[0].equals("2") || data[0].equals("5")
						|| data[0].equals("6") || data[0].equals("7")) {
					if (data[0].equals("1"))
						holder.from.setText("来源：社区");
					else if (data[0].equals("2"))
						holder.from.setText("来源：博客");
					else if (data[0].equals("5"))
						holder.from.setText("来源：高手博客");
					else if (data[0].equals("6"))
						holder.from.setText("来源：课堂");
					else if (data[0].equals("7"))
						holder.from.setText("来源：播主公告");

					// Trade parts are hidden because a recycled view may last have shown a type 3
					// or 4 row.
					holder.buy.setVisibility(View.GONE);
					holder.quote.setVisibility(View.GONE);
					holder.dealView.setVisibility(View.GONE);
					holder.linFrom.setVisibility(View.VISIBLE);
					holder.bbsView.setVisibility(View.VISIBLE);
					// A single part is shown as the title only; for types 5 and 6 it is set inside
					// a notice sentence after the poster's name.
					if (content.length == 1) {
						if(data[0].equals("5") || data[0].equals("6"))
							holder.title.setText(data[2] + "发布《" + content[0] + "》请注意查看");
						else
							holder.title.setText(content[0]);
						holder.title.setVisibility(View.VISIBLE);
						holder.content.setVisibility(View.GONE);
					} else if (content.length == 2) {
						// An empty first part hides the title, and the second part is rendered as
						// rich text below it.
						if(TextUtils.isEmpty(content[0]))
							holder.title.setVisibility(View.GONE);
						else {
							holder.title.setText(content[0]);
							holder.title.setVisibility(View.VISIBLE);
						}
						new RichTextRenderer(getContext()).setRichText(holder.content, content[1], 1);
						holder.content.setVisibility(View.VISIBLE);
					}
				} else if (data[0].equals("3") || data[0].equals("4")) {
					if(data[0].equals("3")){
						holder.buy.setVisibility(View.VISIBLE);
						holder.quote.setVisibility(View.VISIBLE);
						holder.direction.setText("买");
						holder.direction.setTextColor(getResources().getColor(R.color.col_tvColor_red));
						// Listeners are set again on every bind, so a recycled view acts on its
						// current row's content.
						holder.buy.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getContext(), BuyActivity.class);
								// the row shows name (content[0]), code ([1]) and price ([2])
								intent.putExtra("code", content[1]);
								intent.putExtra("name", content[0]);
								// Codes starting with 6 get sh and all others sz; for example
								// 600000 gives sh and 000001 gives sz.
								intent.putExtra("exchange", content[1].startsWith("6") ? "sh" : "sz");
								intent.putExtra("isLock", false);
								startActivity(intent);
							}
						});
						holder.quote.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								QM_MainActivity.launch(getContext(), content[1]);
							}
						});
					}else{
						// Type 4 hides both buttons, so the listeners left on a recycled view
						// cannot fire.
						holder.buy.setVisibility(View.GONE);
						holder.quote.setVisibility(View.GONE);
						holder.direction.setText("卖");
						holder.direction.setTextColor(getResources().getColor(R.color.col_tvColor_green));
					}
					holder.dealView.setVisibility(View.VISIBLE);
					holder.linFrom.setVisibility(View.GONE);
					holder.bbsView.setVisibility(View.GONE);

					holder.dealTime.setText(data[1]);
					holder.stock.setText(content[0] + "(" + content[1] + ")");
					holder.dealPrice.setText("成交价：" + content[2]);

				}
				// Opens the poster's home page with uid parsed from data[4] and data[5] passed as
				// dyDate; nothing starts when the name is empty.
				holder.avatar.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						UserInfo2 user = new UserInfo2();
						user.uid = Integer.parseInt(data[4]);
						user.nickName = data[2];
						Intent intent = new Intent(getContext(), UserHomeActivity.class);
						intent.putExtra("user", user);
						intent.putExtra("dyDate",data[5]);
						if(!TextUtils.isEmpty(data[2]))
							startActivity(intent);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		/**
		 * Holds the row's subviews so findViewById runs once per inflated view.
		 */
		private class FollowViewHolder {
			ImageView avatar;
			TextView from, name, time, quote, buy, title, content;
			View linFrom, bbsView, dealView;
			TextView dealTime, direction, dealPrice, stock, ratio;
		}
	}

}
