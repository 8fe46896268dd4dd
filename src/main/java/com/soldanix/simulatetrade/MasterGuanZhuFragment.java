/*
 * Shows a paged list of the accounts the user follows, in one of two row forms chosen by tid, and
 * lets each row be opened or unfollowed. Refresh and load-more call requestData with page p2. The
 * reply is stored in resCon and 4105 is posted; handler then runs decode, which merges rows into
 * data2, and adjusts the load-more state. An unfollow goes through AddGuanZhu, whose reply arrives
 * as 4112 carrying t and uid, so handler can find the row again and decodegz can remove it. data2
 * is shared with MyAdapter, so each change is followed by notifyDataSetChanged.
 */
package com.soldanix.simulatetrade;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.data.STDataManager;
import com.soldanix.live.HistoryLiveActivity;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class MasterGuanZhuFragment extends Fragment {

	private View v2;
	private int tid;
	private TextView kc2;
	private XListView lv2;
	protected ProgressDialog mDialog;
	protected MyAdapter adapter2;
	protected LinkedList<String[]>data2=new LinkedList<String[]>();
	protected int p2,id;
	private String resCon,pwd="",gzstr;
	private Handler handler2=new Handler();
	private boolean isRefresh=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// tid must be read before initUI, because the adapter takes it at construction; the view
		// is inflated here once per fragment and onCreateView only returns it.
		tid=getArguments().getInt("t");
		initUI();
		initEvent();
		lv2.startLoadMore();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The same v2 is returned on every call, so it is first removed from any earlier parent; a
		// view that still has a parent cannot be added to another container.
		if (v2 != null) {
			ViewGroup parent = (ViewGroup) v2.getParent();
			if (parent != null) {
				parent.removeView(v2);
			}
		}
		return v2;
	}

	private void initUI() {
		v2 = LayoutInflater.from(getActivity()).inflate(
				R.layout.xlistview, null);
		v2.findViewById(R.id.head).setVisibility(View.GONE);
		kc2=(TextView) v2.findViewById(R.id.kc);
		kc2.setText("您还未关注");
		lv2 = (XListView) v2.findViewById(R.id.xlv);
		adapter2 = new MyAdapter(data2,tid);
		lv2.setAdapter(adapter2);
		lv2.setPullLoadEnable(true);
		lv2.setXListViewListener(new XListener());
	}

	private void initEvent() {
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
				// Rows are read at position - 1; any exception while reading the row or building
				// the Intent is caught and printed, so the click then does nothing.
				if(tid==0){
					Bundle b = new Bundle();
					Intent it;
					// Field 6 equal to "0" opens HistoryLiveActivity, any other value
					// LiveRoomTabActivity; fields 4, 2, 5, 3 and 0 go in as name, txurl, zt, lid
					// and uid.
					if(data2.get(position-1)[6].equals("0"))
						it=new Intent(getActivity(), HistoryLiveActivity.class);
					else
						it=new Intent(getActivity(), LiveRoomTabActivity.class);
					b.putString("name", data2.get(position-1)[4]);
					b.putString("txurl", data2.get(position-1)[2]);
					b.putString("zt", data2.get(position-1)[5]);
					b.putInt("lid", MyUtil.toInteger(data2.get(position-1)[3]));
					b.putInt("uid", MyUtil.toInteger(data2.get(position-1)[0]));
					it.putExtras(b);
					startActivity(it);
				}else{
					// Otherwise the row becomes a User from fields 0, 1 and 4, passed as a
					// serializable extra.
					Bundle b=new Bundle();
					Intent it=new Intent(getActivity(), MncgActivity.class);
					User user=new User();
					user.uid=MyUtil.toInteger(data2.get(position-1)[0]);
					user.name=data2.get(position-1)[1];
					user.aid=MyUtil.toInteger(data2.get(position-1)[4]);
					b.putSerializable("user", user);
					it.putExtras(b);
					startActivity(it);
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 我的关注列表
	 */
	private class MyAdapter extends BaseAdapter {

		LinkedList<String[]> data;
		int t;

		public MyAdapter(LinkedList<String[]> data,int t) {
			this.data = data;
			this.t=t;
		}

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
		
		private ViewHolder holder;

		@Override
		public View getView(final int p, View v, ViewGroup arg2) {
			if (v == null) {
				holder = new ViewHolder();
				v=LayoutInflater.from(getActivity()).inflate(R.layout.item_myguanzhu, null);
				holder.tvCon=(TextView)v.findViewById(R.id.mgz_tv);
				holder.tvName=(TextView)v.findViewById(R.id.mgz_name);
				holder.tvQxgz=(TextView)v.findViewById(R.id.mgz_qxgz);
				holder.ivTx=(ImageView) v.findViewById(R.id.mgz_tx);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			final String[] item = data.get(p);
			holder.tvName.setText(item[1]);
			ImageLoader.getInstance().displayImage(item[2], holder.ivTx, ImgLoader.getTxOptions());
			// Field 1 is the name and field 2 the image URL in both forms; the text shows field 5
			// when t is 0, or field 3 as a percentage otherwise.
			if(t==0){
				holder.tvCon.setText(item[5]);
			}else{
				holder.tvCon.setText("总收益率："+item[3]+"%");
			}

			holder.tvQxgz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {		//取消关注
					// Each reply comes back with the uid its request unfollowed, and the row is looked
					// up again by it before decodegz removes that index when the reply is 1.
					id=p;
					// The id sent is field 3 when t is 0 and field 0 otherwise, the same field
					// handler compares in case 4112.
					if(t==0){
						AddGuanZhu(t,MyUtil.toInteger(data.get(p)[3]),0);
					}else
						AddGuanZhu(t,MyUtil.toInteger(data.get(p)[0]),0);
					popRequestWin();
				}
			});
			return v;
		}

		private class ViewHolder {
			TextView tvName,tvQxgz,tvCon;
			ImageView ivTx;
		}
	}
	
	/**
	 * 关注
	 * @param t
	 * @param uid
	 * @param flag
	 */
	private void AddGuanZhu(int t,int uid,int flag) {
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		parameter.url = String.format(AppConfig.Url_GuanZhu, STDataManager.getInstance(getActivity()).getUserData().getServerUID(),pwd,t,uid,flag);
		AppLogger.error("url", parameter.url);
		// t and uid are copied into finals so the callback can send them as arg1 and arg2 of
		// message 4112 along with the reply text.
		final int rt = t, ruid = uid;
		parameter.responseNotify = new IResponseNotify() {
			public void dataNotify(RequestParameter request, byte[] data,
					int istatus, String resCon) {
				gzstr = resCon;
				AppLogger.error("gzstr", gzstr+"___");
				handler.obtainMessage(4112, rt, ruid, resCon).sendToTarget();
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	/**
	 * 解析关注操作结果
	 * @return
	 */
	private String decodegz() {
		synchronized (new byte[0]) {
			try {
				if (gzstr == null || gzstr.length() == 0)
					return "操作失败";
				String results;
				// Example: reply "1" with id 2 removes the third row of data2; reply "1" with id
				// -1, when no row matched, removes nothing but still reports success.
				int kcs = MyUtil.toInteger(gzstr);
				switch (kcs) {
				case 1:
					results = "操作成功";
					if (id >= 0)
						data2.remove(id);
					break;
				case -2:
					results = "用户不存在";
					break;
				case -4:
					results = "您已经取消了关注";
					break;
				default:
					results = "操作失败：" + gzstr;
					break;
				}
				return results;
			} catch (Exception e) {
				return "操作失败"+gzstr;
			}
		}
	}
	
	private void requestData(int t,int p) {
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// p is the page number. The reply goes into the shared resCon field before 4105 is posted,
		// so decode parses whatever reply was stored last when the message is handled.
		parameter.url = String.format(AppConfig.Url_MyGuanZhuList, STDataManager.getInstance(getActivity()).getUserData().getServerUID(), t, p);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			public void dataNotify(RequestParameter request, byte[] data,
					int istatus, String resCon) {
				MasterGuanZhuFragment.this.resCon = resCon;
				AppLogger.error("resCon", MasterGuanZhuFragment.this.resCon+"___");
				sendMessage(4105);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	/**
	 * 获取数据
	 * @return
	 */
	private boolean decode() {
		synchronized (new byte[0]) {
			try {
				if (resCon == null || resCon.length() == 0)
					return false;
				// A refresh clears data2 only once a non-empty reply arrives; an empty reply
				// returns earlier, so isRefresh stays true and the old rows remain.
				if(isRefresh){
					data2.clear();
					isRefresh=false;
				}
					String[] a = resCon.split("\\|");
					for (int i = 0; i < a.length; i++) {
						// Rows are split on "|" and fields on "~", trailing empty ones kept. A row
						// shorter than the list reads, or whose field 0 is already in data2, is
						// skipped, so overlapping pages add no duplicates.
						String[] aa = a[i].split("\\~", -1);
						if (aa.length < (tid == 0 ? 6 : 4))
							continue;
						boolean isAdd=true;
						for (int j = 0; j < data2.size(); j++) {
							if(aa[0].equals(data2.get(j)[0])){
								isAdd=false;
								break;
							}
						}
						if(isAdd)
						data2.add(aa);
					}
					// p2 advances only after a non-empty reply parses without an exception, so an
					// empty or failed page is requested again on the next load-more.
					p2 += 1;
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}

	protected Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Messages that arrive after the fragment is detached are dropped, and the dialog
			// dismissal below is skipped too.
			if (getActivity() == null) return;
			int s = 0;
			switch (msg.what) {
			case 4105: // 数据请求完毕
				// s holds the row count before merging; if this reply completed a refresh, s
				// becomes 0 and load-more is re-enabled. Example: a refresh returning 5 rows gives
				// s = 0 and size 5, and the size check below then turns load-more off because 5 is
				// under 9.
				boolean r = isRefresh;
				s = data2.size();
				decode();
				if (r && !isRefresh) {
					s = 0;
					lv2.setPullLoadEnable(true);
				}
				onLode();
				adapter2.notifyDataSetChanged();
				if (data2.size() == 0) {
					kc2.setVisibility(TextView.VISIBLE);
					((ViewPager) ((MasterListActivity) getActivity()).findViewById(R.id.caopan_vp)).setCurrentItem(1);
				} else
					kc2.setVisibility(TextView.GONE);
				// A page that added no new rows, such as one made only of duplicates, turns
				// load-more off.
				if (s == data2.size()) {
					lv2.setPullLoadEnable(false);
				}
				if (data2.size() < 9)
					lv2.setPullLoadEnable(false);
				break;
			case 4112:
				gzstr = (String) msg.obj;
				id = -1;
				for (int i = 0; i < data2.size(); i++) {
					// The row is matched on field 3 when arg1 (the request's t) is 0 and on field
					// 0 otherwise; id stays -1 when nothing matches.
					if (MyUtil.toInteger(data2.get(i)[msg.arg1 == 0 ? 3 : 0]) == msg.arg2) {
						id = i;
						break;
					}
				}
				Toast.makeText(getActivity(), decodegz(), Toast.LENGTH_SHORT)
						.show();
				adapter2.notifyDataSetChanged();
				break;
			default:
				break;
			}
			if(mDialog!=null)
				mDialog.dismiss();
		}
	};

	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}
	
	private void onLode(){
		lv2.stopRefresh();
		lv2.stopLoadMore();
	}

	private class XListener implements XListView.IXListViewListener {
		@Override
		public void onRefresh() {
			// Both listeners post with zero delay; refresh resets p2 and sets isRefresh before
			// requesting page 0, so decode clears the old rows when the reply arrives.
			handler2.postDelayed(new Runnable() {
				public void run() {
					isRefresh=true;
					p2=0;
					requestData(tid,p2 );
				}
			}, 0);
		}

		@Override
		public void onLoadMore() {
			handler2.postDelayed(new Runnable() {
				public void run() {
					requestData(tid,p2);
				}
			}, 0);
		}
	}
	
	/**
	 * Opens a cancelable dialog only if none is showing; handler dismisses it after each message
	 * it processes.
	 */
	protected void popRequestWin() {
		if (mDialog == null || !mDialog.isShowing()) {
			mDialog = ProgressDialog.show(getActivity(), "", "请稍候...", true, true);
		}
	}
}
