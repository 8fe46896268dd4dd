/*
 * Shows one page-by-page ranking list inside a fragment. Pulling to refresh or to load more calls
 * RequestData, which builds a GET URL from pageNo and rankType. The network callback stores the
 * reply text in responseContent and posts message 4105 to the fragment's handler. handleMessage
 * runs decode to split the text into rows in mData, refreshes MyAdapter and decides whether more
 * pages may be loaded. MyAdapter draws each row as level icons, a name and a percentage, and a tap
 * opens MncgActivity for that row's user.
 */
package com.soldanix.simulatetrade;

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
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ItemMasterList extends Fragment {
	/**
	 * Each entry is one row split on commas: index 0 level count, 1 user id, 2 aid, 3 name, 4
	 * percentage value.
	 */
	private List<String[]> mData = new ArrayList<String[]>();
	private XListView lv;
	private MyAdapter adapter;
	/**
	 * Next page to request; set to 1 by refresh and advanced by decode only after a non-empty
	 * reply.
	 */
	private int pageNo = 1;
	/**
	 * Written by the network callback and read by decode on the handler's thread.
	 */
	String responseContent;
	private int rankType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View contextView = inflater.inflate(R.layout.item_ranklist, container,
				false);
		TextView mTextView = (TextView) contextView.findViewById(R.id.frag_tv);
		TextView mTextView2 = (TextView) contextView.findViewById(R.id.frag_tv2);
		Bundle mBundle = getArguments();
		String title = mBundle.getString("arg");

		// Also sent in the URL; type 3 shows a fixed header text in place of the passed title.
		rankType = mBundle.getInt("t");
		if (rankType == 3)
			mTextView.setText("总收益率");
		else
			mTextView.setText(title);
		mTextView2.setText("等级");

		lv = (XListView) contextView.findViewById(R.id.frag_xlv);
		lv.setPullLoadEnable(true);
		lv.setPullRefreshEnable(true);
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		// A zero-delay post runs the request on a later pass of this thread's message loop, not
		// inside the list's callback.
		final Handler handler = new Handler();
		lv.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 刷新所有数据

						pageNo = 1;

						RequestData();
						// Re-enables paging that an earlier short or empty page may have switched
						// off.
						lv.setPullLoadEnable(true);
					}
				}, 0);
			}

			@Override
			public void onLoadMore() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						RequestData();
					}
				}, 0);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent it = new Intent(getActivity(), MncgActivity.class);
				try {
					Bundle b = new Bundle();
					User user = new User();
					// The clicked position is one ahead of the mData index, so position 1 opens
					// the first row; the fields used are id 1, aid 2 and name 3.
					user.uid = MyUtil.toInteger(mData.get(arg2 - 1)[1]);// id
					user.name = mData.get(arg2 - 1)[3];// 名称
					user.aid = MyUtil.toInteger(mData.get(arg2 - 1)[2]);// aid
					b.putSerializable("user", user);
					it.putExtras(b);
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Runs only while mData is empty, so a recreated view keeps the rows it already fetched.
		if (mData.size() == 0) {
			lv.startLoadMore();
		}
		return contextView;
	}

	private void RequestData() {

		RequestParameter mReqParams = new RequestParameter();
		mReqParams.serverResponseType = ServerResponseType.DYNAMIC;// 设置服务器返回动态数据
		mReqParams.postParams = null;
		mReqParams.requestType = RequestType.GET;// 请求类型，get请求
		mReqParams.responseDataType = ResponseDataType.TEXT;// 接受数据类型
		// AppConfig.Master_RankList is a format string that takes the page number first and the
		// rank type second.
		mReqParams.url = String.format(AppConfig.Master_RankList, pageNo,
				rankType);// url
		AppLogger.error("mReqParams.url", mReqParams.url);
		mReqParams.responseNotify = new IResponseNotify() {

			@Override
			public void dataNotify(RequestParameter request, byte[] data,
					int code, String content) {

				responseContent = content;
				AppLogger.error("responseContent", responseContent + "___");

				// The reply is handed to the handler as a message so decoding and adapter updates
				// don't run inside the network callback.
				sendMessage(4105); // 数据回应

			}
		};
		HttpHandler.getInstance().requestData(mReqParams);
	}

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 4105:// 数据回应
				// The row count before decoding shows whether this load added anything.
				int n = mData.size();
				decode();
				adapter.notifyDataSetChanged();
				// A load-more that adds no rows means the list has ended, so pulling for more is
				// disabled.
				if (lv.isLoadingMore() && n == mData.size())
					lv.setPullLoadEnable(false);

				// Fewer than 9 rows in total is taken as a single short page, so load-more is
				// turned off.
				if (adapter.getCount() < 9) {
					lv.setPullLoadEnable(false);
				}

				// Ends both the refresh and load-more indicators, whichever one started the
				// request.
				onLode();
				break;
			}
		}
	};

	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}

	private void decode() {
		synchronized (new byte[0]) {
			// A null or empty reply changes nothing: no rows are cleared, none are added and
			// pageNo stays the same.
			if (responseContent != null && !responseContent.equals("")) {

				// Rows are separated by "|" and fields by ","; for example
				// "12,7,3,Ann,4.5|0,8,3,Bob,-1.2" gives two rows.
				String[] item = responseContent.split("\\|");
				if (pageNo == 1)
					mData.clear();
				for (int i = 0; i < item.length; i++) {
					String[] itemSub = item[i].split("\\,");

					mData.add(itemSub);
				}
				// Moves to the next page so the following load-more fetches new rows.
				pageNo++;
			}
		}
	}

	private void onLode() {

		lv.stopRefresh();
		lv.stopLoadMore();
	}

	private class MyAdapter extends BaseAdapter {
		ViewHolder holder = null;

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {

			if (v == null) {
				// The holder is built once for each new row view and stored as its tag, so
				// recycled views reuse their looked-up children.
				holder = new ViewHolder();
				v = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_master_list_lv, null);
				holder.tvname = (TextView) v.findViewById(R.id.frag_name);
				holder.tvcon = (TextView) v.findViewById(R.id.frag_con);
				holder.iv1 = (ImageView) v.findViewById(R.id.mdlv_dj1);
				holder.iv2 = (ImageView) v.findViewById(R.id.mdlv_dj2);
				holder.iv3 = (ImageView) v.findViewById(R.id.mdlv_dj3);
				holder.iv4 = (ImageView) v.findViewById(R.id.mdlv_dj4);
				holder.iv5 = (ImageView) v.findViewById(R.id.mdlv_dj5);
				holder.iv6 = (ImageView) v.findViewById(R.id.mdlv_dj6);
				holder.iv7 = (ImageView) v.findViewById(R.id.mdlv_dj7);
				holder.iv8 = (ImageView) v.findViewById(R.id.mdlv_dj8);
				holder.iv9 = (ImageView) v.findViewById(R.id.mdlv_dj9);
				holder.iv10 = (ImageView) v.findViewById(R.id.mdlv_dj10);
				holder.iv11 = (ImageView) v.findViewById(R.id.mdlv_dj11);
				holder.iv12 = (ImageView) v.findViewById(R.id.mdlv_dj12);

				v.setTag(holder);
			} else {

				holder = (ViewHolder) v.getTag();
			}
			String[] s = mData.get(position);
			// The level count is split greedily into 25-, 5- and 1-icons across twelve slots. For
			// example, 37 gives 25, 5, 5, 1, 1, and the other seven slots are hidden.
			int n = MyUtil.toInteger(s[0]);
			ImageView[] ivs = new ImageView[] { holder.iv1, holder.iv2,
					holder.iv3, holder.iv4, holder.iv5, holder.iv6, holder.iv7,
					holder.iv8, holder.iv9, holder.iv10, holder.iv11,
					holder.iv12 };
			for (int i = 0; i < ivs.length; i++) {
				ivs[i].setVisibility(View.VISIBLE);
				if (n >= 25) {
					ivs[i].setImageResource(R.drawable.img_dj_25);
					n -= 25;
				} else if (n >= 5) {
					ivs[i].setImageResource(R.drawable.img_dj_5);
					n -= 5;
				} else if (n > 0) {
					ivs[i].setImageResource(R.drawable.img_dj_1);
					n--;
				} else {
					// Once the count is used up, each remaining slot is cleared and set to GONE,
					// so a recycled view shows no icons left from an earlier row.
					ivs[i].setImageResource(0);
					ivs[i].setVisibility(View.GONE);
				}
			}
			holder.tvname.setText(s[3]);
			try {
				// A negative percentage is drawn in green; zero and positive values are drawn in
				// red.
				if (MyUtil.toFloat(s[4]) < 0) {
					holder.tvcon.setTextColor(0xff00ff00);// 绿色
				} else
					holder.tvcon.setTextColor(0xffff0000);// 红色
			} catch (Exception e) {
				e.printStackTrace();
			}

			holder.tvcon.setText(s[4] + "%");

			return v;
		}

		class ViewHolder {
			TextView tvname;
			TextView tvcon;
			ImageView iv1;
			ImageView iv2;
			ImageView iv3;
			ImageView iv4;
			ImageView iv5;
			ImageView iv6;
			ImageView iv7;
			ImageView iv8;
			ImageView iv9;
			ImageView iv10;
			ImageView iv11;
			ImageView iv12;
		}

	}
}
