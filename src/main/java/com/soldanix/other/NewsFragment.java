/*
 * Loads one news category into an XListView, paging with a cursor p that the server returns.
 * onCreate builds the view once, shows the response cached under "news"+tid, and starts a load.
 * Pull-to-refresh resets p to 0 and reloads, and load-more asks for the page at p. The HTTP
 * callback sends the text through handler with code 4099, where decode appends items and the
 * list's loading indicators stop. For tid 1 the first item fills a large header, and the rows
 * start at the second item.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.data.SPUtils;
import com.soldanix.market.NewsShowActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {
	private int tid, p;
	private List<News> data = new ArrayList<News>();
	private XListView lv;
	private View headNewsView, view;
	private TextView tv_head;
	private ImageView iv_head;
	private MyAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment must be created with an argument bundle that holds "tid", as NewsActivity's
		// adapter does.
		tid = getArguments().getInt("tid");
		// The view is inflated here, not in onCreateView, so the list and its data outlive view
		// recreation.
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_news_vp, null);
		lv = (XListView) view.findViewById(R.id.news_list);
		if (tid == 1) {
			headNewsView = LayoutInflater.from(getActivity()).inflate(
					R.layout.header_news, null);
			tv_head = (TextView) headNewsView.findViewById(R.id.news_title_top);
			iv_head = (ImageView) headNewsView.findViewById(R.id.news_img_top);
			lv.addHeaderView(headNewsView);
		}

		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the list's pull-to-refresh header
				if (position >= 1) {
					try {
						Intent o = new Intent(getActivity(),
								NewsShowActivity.class);
						Bundle b = new Bundle();
						b.putString("from", "NewsActivity");
						b.putInt("newsCode", tid);
						// Every loaded item's URL is passed so the viewer can move between items.
						String[] urls = new String[data.size()];
						for (int i = 0; i < data.size(); i++) {
							urls[i] = data.get(i).titleUrl;
						}
						// For tid 1, position 1 is the header showing data[0] and rows show
						// data[position-1]. The same subtraction therefore indexes urls in both
						// cases.
						b.putInt("id", position - 1);
						b.putStringArray("urls", urls);
						o.putExtras(b);
						o.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(o);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// With p at 0, decode clears the list and replaces the cache with the
						// reply.
						p = 0;
						RequestData();
					}
				}, 0);

			}

			@Override
			public void onLoadMore() {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						RequestData();
					}
				}, 0);
			}
		});

		lv.setPullRefreshEnable(true);
		lv.setPullLoadEnable(true);

		// Cached text from a previous first-page reply lets the list show content before the
		// network answers.
		String src = SPUtils.getInstance(getActivity()).getCacheDataSP()
				.getString("news" + tid, null);
		if (src != null && src.length() > 0) {

			decode(src);
			// decode set p from the cached cursor. Resetting it means the next request asks for
			// the first page, and its reply replaces these items.
			p = 0;
		}
		lv.setPullLoadEnable(true);
		lv.startLoadMore();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A View can have only one parent, so the reused view is detached before being returned
		// again.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}

	private void RequestData() {
		// 初始化请求参数
		RequestParameter ReqParams = new RequestParameter();
		ReqParams.postParams = null;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		// The URL template takes the category id and the paging cursor.
		ReqParams.url = String.format(AppConfig.News_List, tid, p);
		AppLogger.error("新闻头条URL:", "++=+++++++++++" + ReqParams.url);
		ReqParams.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter request, byte[] result,
					int errorcode, String ResponseContent) {
				// Parsing and list updates happen in handler rather than inside this callback.
				NewsFragment.this.sendMessage(4099, ResponseContent);
				AppLogger.error("news", ResponseContent + "_________");
			}
		};
		HttpHandler.getInstance().requestData(ReqParams);
	}

	/**
	 * Records are split on ';' and fields on ','. The first record's first field is the next p,
	 * and each later record is url, title and an optional image URL. For example,
	 * "20;u1,t1,i1;u2,t2" sets p to 20 and adds two items, the second without an image. Empty
	 * input returns false. Any exception, such as a record with one field, returns false and keeps
	 * the items added before it.
	 */
	private boolean decode(String ResponseContent) {
		synchronized (new byte[0]) {

			try {
				if (ResponseContent == null || ResponseContent.length() < 1) {
					return false;
				} else {
					// p at 0 marks a first page, so old items are dropped and only this raw text
					// is cached.
					if (p == 0) {
						data.clear();
						adapter.notifyDataSetChanged();
						
						SPUtils.getInstance(getActivity()).putCacheData(
								"news" + tid, ResponseContent);
					}
					String[] newsArray = ResponseContent.split("\\;");
					for (int i = 0; i < newsArray.length; i++) {
						String[] item = newsArray[i].split("\\,");
						if (i == 0) {
							p = MyUtil.toInteger(item[0]);
						} else {
							News n = new News();
							n.titleUrl = item[0];
							n.title = item[1];
							
							if (item.length == 3) {
								n.imgUrl = item[2];
							}
							data.add(n);
						}
					}
					// Category 1 loads no further pages. Its header image is sized to a 480:280
					// ratio of the screen width minus 20 dp. For example, 1080 px minus 60 px at
					// density 3 gives 1020 / 480 × 280 ≈ 595 px.
					if (tid == 1) {
						lv.setPullLoadEnable(false);
						float s = (DensityUtils.getScreenWidth(getActivity()) - DensityUtils
								.dip2px(getActivity(), 20)) / 480f * 280f;
						iv_head.setLayoutParams(new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								(int) s));
						// With no items, get(0) throws and decode returns false before notifying
						// the adapter.
						ImageLoader.getInstance().displayImage(data.get(0).imgUrl, iv_head);
						tv_head.setText(data.get(0).title);
					}
					adapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				return false;
			}
			return true;
		}
	}

	protected Handler handler = new Handler() {// 处理请求结果,更新ui
		public void handleMessage(Message msg) {
			String Result = (String) msg.obj;
			switch (msg.what) {
			case 4099:
				decode(Result);
				// Both indicators stop whether or not decode succeeded.
				lv.stopLoadMore();
				lv.stopRefresh();
				break;
			default:
				break;
			}
		}
	};

	protected void sendMessage(int MsgID, String Result) {
		Message message = new Message();
		message.what = MsgID;
		message.obj = Result;
		handler.sendMessage(message);
	}

	protected class News {
		private String titleUrl, title, imgUrl;
	}

	class MyAdapter extends BaseAdapter {
		Holder h = null;

		@Override
		public int getCount() {
			// For tid 1 the first item lives in the header, so it is left out of the count. max
			// keeps an empty list at 0 instead of -1.
			return tid == 1 ? Math.max(data.size() - 1, 0) : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				h = new Holder();
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_news, null);
				h.tv = (TextView) view.findViewById(R.id.news_title);
				h.iv = (ImageView) view.findViewById(R.id.news_img);
				view.setTag(h);
			} else {
				h = (Holder) view.getTag();
			}
				try {
					if (tid == 1) {
						// Offset by one because data[0] is shown in the header.
						h.tv.setText(data.get(position + 1).title);
						h.iv.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(data.get(position + 1).imgUrl,
								h.iv);
					} else {
						h.iv.setVisibility(View.GONE);
						h.tv.setText(data.get(position).title);
					}
				} catch (Exception e) {
				}
			return view;
		}

		class Holder {
			TextView tv;
			ImageView iv;
		}
	}
}
