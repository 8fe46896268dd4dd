/*
 * Shows a paged list of voucher entries for the current user, starting with a balance cached in
 * shared preferences. Reaching the end of the XListView starts a GET request for the current page,
 * and the network callback posts the raw text to the main-thread handler with message id 4099. The
 * handler parses the text into the shared data list, which the adapter reads. It then disables
 * further loading once a page comes back short.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.SPUtils;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class DaijinquanActivity extends TitleBarActivity {
	/**
	 * The next page to request. It is incremented only after a successful decode, so a failed
	 * response requests the same page again.
	 */
	private int pageIndex = 1;
	private TextView tvDjq;
	private XListView lv;
	/**
	 * Each entry holds one row's "~"-separated fields, and the adapter reads indexes 0 to 3.
	 */
	private List<String[]> data=new ArrayList<String[]>();
	private MyAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daijinquan);
		setTitleText("代金券明细");
		registerReceiver();
		tvDjq = (TextView) findViewById(R.id.djq_djq);
		// Shows the stored "djq" float, or 0 if it is absent, until the first page overwrites it.
		tvDjq.setText(SPUtils.getInstance(this)
				.getUserDataSP().getFloat("djq", 0)+"");
		lv = (XListView) findViewById(R.id.djq_lv);
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(true);
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		lv.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
			}
			public void onLoadMore() {
				// A delay of 0 still defers requestData to a later pass of the message loop
				// instead of running it inside the listener callback.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						requestData();
					}
				}, 0);
			}
		});
		// Triggers the first page load through the same path that scrolling uses.
		lv.startLoadMore();
	}
	
	private void requestData() {
		RequestParameter requestParameter=new RequestParameter();
		requestParameter.postParams=null;
		requestParameter.requestType=RequestType.GET;
		requestParameter.responseDataType=ResponseDataType.TEXT;
		requestParameter.serverResponseType=ServerResponseType.DYNAMIC;
		// Invite_DJQDetail is used as a format string that takes the server user id and then the
		// page number.
		requestParameter.url=String.format(AppConfig.Invite_DJQDetail
				, STDataManager.getInstance(this).getUserData().getServerUID()
				, pageIndex);
		AppLogger.error("url", requestParameter.url);
		requestParameter.responseNotify=new IResponseNotify() {
			public void dataNotify(RequestParameter reqParam, byte[] data,
					int compressType, String response) {
				AppLogger.error("resCon",response+"___");
				// Routing the text through handler keeps parsing and view updates on the thread
				// that created handler.
				sendMessage(4099,response);
			}
		};
		HttpHandler.getInstance().requestData(requestParameter);
	}
	// Response is "total|item~item~...|..."; the total only comes with the first page
	private boolean decode(String resCon) {
		synchronized (new byte[0]) {
		try {
			if(resCon==null || resCon.length()==0)return false;
			int i;
			String[] items = resCon.split("\\|");
			// For example, a first page of "12.5|a~b~c~0|d~e~f~1" sets the balance to 12.5 and
			// adds two rows, while later pages add every segment as a row.
			if (pageIndex == 1) {
				tvDjq.setText(items[0]);
				i=1;
			}else i=0;
			for (; i < items.length; i++) {
				String[] n = items[i].split("\\~");
				if (n.length > 0) data.add(n);
			}
			pageIndex ++;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			}
		}
		return false;
	}
	protected void sendMessage(int MsgID, String res) {
		Message msg = new Message();
		msg.what = MsgID;
		msg.obj = res;
		handler.sendMessage(msg);
	}
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String res=(String) msg.obj;
			// Counts the rows before decoding, so the difference computed below is what this page
			// added.
			int before=data.size();
			if (msg.what==4099) {
				decode(res);
			}
			adapter.notifyDataSetChanged();
			lv.stopLoadMore();
			// The empty-state view is shown only when no rows have loaded at all.
			if(data.size()==0)findViewById(R.id.kc).setVisibility(View.VISIBLE);
			// This checks the number of entries the last page added, not the total held.
			if(data.size()-before<10)lv.setPullLoadEnable(false);
		}
	};
	
	private class MyAdapter extends BaseAdapter {
		public int getCount() {
			return data.size();
		}
		public Object getItem(int arg0) {
			return null;
		}
		public long getItemId(int arg0) {
			return 0;
		}
		public View getView(int position, View convertView,ViewGroup parent) {
			ViewHolder vh;
			// Recycled rows reuse the child views cached in the tag, so findViewById runs once per
			// inflation.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(DaijinquanActivity.this).
						inflate(R.layout.item_djq, null);
				vh.tvCz=(TextView) convertView.findViewById(R.id.djq_cz);
				vh.tvNum=(TextView) convertView.findViewById(R.id.djq_num);
				vh.tvRq=(TextView) convertView.findViewById(R.id.djq_rq);
				vh.tvYxq=(TextView) convertView.findViewById(R.id.djq_yxq);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			
			// Each row needs at least four fields, because index 2 or 3 would throw here if it
			// were missing.
			String[] n=data.get(position);
			// Field 0 is the amount, shown with a plus sign, and field 1 is the date.
			vh.tvNum.setText("+"+n[0]);
			vh.tvRq.setText(n[1]);
			// A value of "-1" in field 2 shows the expired label, and any other value is shown as
			// is.
			if(n[2].equals("-1"))
				vh.tvYxq.setText("已过期");
			else vh.tvYxq.setText(n[2]);
			
			// Codes "0" and "1" map to fixed labels, and any other text in field 3 is displayed
			// verbatim.
			if(n[3].equals("0"))
				vh.tvCz.setText("邀请");
			else if(n[3].equals("1")){
				vh.tvCz.setText("接受邀请");
			}else{
				vh.tvCz.setText(n[3]);
			}
			return convertView;
		}
		private class ViewHolder {
			TextView tvNum,tvCz,tvRq,tvYxq;
		}
	}
}
