/*
 * Lists one user's blog posts page by page in a pull-to-refresh XListView. The user comes from the
 * "user" extra or, without extras, from setMeTrue. requestData fetches pageNo, and the callback
 * posts the reply to handler tagged with that page. handler passes it to decode, which parses rows
 * into data and advances pageNo. MyAdapter renders data using the same user's name and avatar for
 * every row. Tapping a row broadcasts the blog id and title instead of starting a screen.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 博客页
 */
public class MyBlogListActivity extends Activity {
	private XListView lv;
	private MyAdapter adapter;
	private TextView kc;
	/**
	 * Each entry holds one record's fields split on '~': index 0 is the id, 1 the title, 2 the
	 * content, 3 the time, 5 the hits, and 6 the flag that shows tv_jian.
	 */
	private List<String[]> data = new ArrayList<String[]>();
	private User user = new User();
	/**
	 * Next page to fetch. A value of 1 means the next reply replaces data, and decode increments
	 * it after each parsed reply.
	 */
	private int pageNo = 1;
	/**
	 * True when launched with the "notify" extra. Back then opens HomeActivity before finishing.
	 */
	private boolean notify = false;

	@Override
	public void onBackPressed() {
		if(notify){
			Intent it = new Intent(this,HomeActivity.class);
			startActivity(it);
		}
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);
		this.findViewById(R.id.head).setVisibility(View.GONE);
		Intent it = getIntent();
		notify = it.getBooleanExtra("notify", false);
		Bundle b = it.getExtras();
		// With extras present, user is the serialized "user" object. Without extras, the default
		// User is filled by setMeTrue.
		if(b!=null)
			user = (User) b.getSerializable("user");
		else
			user.setMeTrue(this);

		lv = (XListView) findViewById(R.id.xlv);
		kc = (TextView) findViewById(R.id.kc);
		kc.setText("还没有发布博客呢");
		lv.setDividerHeight(0);
		lv.setPullRefreshEnable(true);
		lv.setPullLoadEnable(true);
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		
		lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 1 and re-enables loading, which an earlier end marker
				// or empty result may have turned off.
				pageNo = 1;
				lv.setPullLoadEnable(true);
				requestData();
			}
			
			@Override
			public void onLoadMore() {
				// A zero-delay post runs requestData after the current list callback returns
				// instead of inside it.
				new Handler().postDelayed(new Runnable() {
					@Override 
					public void run() {
						requestData();
					}
				}, 0);
			}
		});
		lv.startLoadMore();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// Rows are one position ahead of data, so position 1 reads data[0]. A click at
					// position 0 or past the end throws and is caught, and nothing is sent.
					String[] item = data.get(position-1);
					Intent it = new Intent();
					it.putExtra("blogid", MyUtil.toInteger(item[0]));
					it.putExtra("title", item[1]);
					// The blog is shown by whatever handles this broadcast action; this screen
					// only sends the id and title.
					it.setAction("Action_BloggerActivity_showblog");
					MyBlogListActivity.this.sendBroadcast(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void requestData() {
		RequestParameter request = new RequestParameter();
		request.postParams = null;
		request.requestType = RequestType.GET;
		request.responseDataType = ResponseDataType.TEXT;
		request.serverResponseType = ServerResponseType.DYNAMIC;
		request.url = String.format(AppConfig.Blog_MyBlogList,user.uid,pageNo);
		// The page number is captured at send time so handler can tell which request a reply
		// belongs to. For example, a page-3 request carries arg1 = 3 and is decoded only while
		// pageNo is still 3.
		final int page = pageNo;
		AppLogger.error("url", request.url);
		request.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter requestParameter,
					byte[] responseData, int responseCode, String resCon) {
				AppLogger.error("resCon",resCon+"___");
				handler.sendMessage(handler.obtainMessage(4099, page, 0, resCon));
			}
		};
		HttpHandler.getInstance().requestData(request);
	}
	private class MyAdapter extends BaseAdapter{
		/**
		 * One holder field is shared across calls. It is reassigned on every getView, either from
		 * the view's tag or from a fresh inflate, so it is valid only within that call.
		 */
		ViewHolder holder = null;
		@Override
		public int getCount() {
			return data.size();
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
		public View getView(int position, View v, ViewGroup arg2) {
			if(v == null){
				holder = new ViewHolder();
				v = LayoutInflater.from(MyBlogListActivity.this).inflate(R.layout.item_blog, null);
				holder.tv_content = (TextView) v.findViewById(R.id.blog_content);
				holder.tv_name = (TextView) v.findViewById(R.id.blog_name);
				holder.tv_time = (TextView) v.findViewById(R.id.blog_time);
				holder.tv_title = (TextView) v.findViewById(R.id.blog_title);
				holder.tv_hits = (TextView) v.findViewById(R.id.blog_hits);
				holder.iv_tx = (ImageView) v.findViewById(R.id.blog_tx);
				holder.tv_jian = (TextView) v.findViewById(R.id.blog_jian);
				v.setTag(holder);
			}else {
				holder = (ViewHolder) v.getTag();
			}
			try {
				// A record with fewer than seven fields throws at the first missing index. The
				// fields set before that point keep their new values, and the error is printed.
				String[] item = data.get(position);
				holder.tv_title.setText(item[1]);
				holder.tv_content.setText(item[2]);
				holder.tv_time.setText(item[3]);
				holder.tv_hits.setText(item[5]);
				// Name and avatar come from user rather than the record, so every row shows the
				// same author.
				holder.tv_name.setText(user.name);
				ImageLoader.getInstance().displayImage(user.txUrl, holder.iv_tx, ImgLoader.getTxOptions());
				if(item[6].equals("1"))
					holder.tv_jian.setVisibility(View.VISIBLE);
				else
					holder.tv_jian.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}	
		class ViewHolder{
			ImageView iv_tx;
			TextView tv_title,tv_content,tv_name,tv_hits,tv_time,tv_jian;
		}

	}
	
	/**
	 * Parses one page reply, with records separated by '|' and fields by '~'. Page 1 clears data
	 * first, so a refresh replaces the list. Empty records are skipped, single-field records are
	 * dropped, and "#end#" turns off load-more and ignores anything after it. For example,
	 * "7~T~B~t~x~30~1|#end#" adds one row and stops loading. A null or empty reply returns false
	 * without advancing pageNo.
	 */
	private boolean decode(String resCon) {
		synchronized (new byte[0]) {
			try {
				if (resCon == null || resCon.length() == 0) {
					return false;
				}
				if (pageNo == 1) {
					data.clear();
				}
				String[] str = resCon.split("\\|");
				for (int i = 0; i < str.length; i++) {
					if (str[i].length() != 0) {
						if (str[i].equals("#end#")) {
							lv.setPullLoadEnable(false);
							break;
						}
						String[] s = str[i].split("\\~");
						if (s.length > 1) {
							data.add(s);
						}
					}
				}
				// Advanced on every parsed reply, including one that ended with #end#.
				pageNo++;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

	}

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String resCon = (String) msg.obj;
			// A reply for a page other than the current one has been superseded by a refresh.
			if (msg.what == 4099 && msg.arg1 == pageNo) {
				// Both spinners are stopped for any accepted reply, whether it parses or not.
				lv.stopLoadMore();
				lv.stopRefresh();
				if (decode(resCon)) {
					adapter.notifyDataSetChanged();
				}
				// An empty list shows the kc placeholder and disables load-more, so the list stops
				// asking for further pages.
				if (data.size() == 0) {
					kc.setVisibility(View.VISIBLE);
					lv.setPullLoadEnable(false);
				} else {
					kc.setVisibility(View.GONE);
				}
			}
		};
	};

	protected void sendMessage(int MsgID, String res) {
		Message msg = new Message();
		msg.what = MsgID;
		msg.obj = res;
		handler.sendMessage(msg);
	}
}
