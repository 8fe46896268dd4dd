/*
 * Fetches one text response over HTTP when the activity is created, splits it into records, and
 * shows each record as a list row with up to three named entries. requestData passes the response
 * body to sendMessage from the network callback. The Handler then runs on the main thread: it
 * dismisses the progress dialog, appends the parsed records to data through decode, and refreshes
 * the adapter. data is the list the adapter reads, and it only grows because nothing clears it.
 * Tapping any of the three names opens MncgActivity with a User built from that row.
 */
package com.soldanix.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class GameHuojiangActivity extends Activity{
	protected ProgressDialog mDialog;
	private XListView lv;
	private MyAdapter adapter;
	/**
	 * Parsed records, one String array per '|'-separated segment of the response. decode fills it
	 * from the Handler and MyAdapter reads it by row position.
	 */
	private List<String[]> data = new ArrayList<String[]>();
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every message, whatever its code, so any reply ends the
			// wait.
			if(null!=mDialog){
				mDialog.dismiss();
			}
			// 4099 is the code requestData's callback passes to sendMessage, so only that reply is
			// parsed and shown.
			if (msg.what == 4099) {
				decode((String)msg.obj);
				adapter.notifyDataSetChanged();
			}
		};
	};
	protected void popRequestWin() {
		try {
			// The dialog is first shown against the parent activity; if that throws, it is shown
			// against this activity instead.
			mDialog = ProgressDialog.show(this.getParent(), "", "正在检索,请稍后...", true, true);
		} catch (Exception e) {
			mDialog = ProgressDialog.show(this, "", "正在检索,请稍后...", true, true);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);
		findViewById(R.id.head).setVisibility(View.GONE);
		lv = (XListView)findViewById(R.id.xlv);
		// Paging and pull-to-refresh are both off, because the whole list comes from the single
		// request issued below.
		lv.setPullLoadEnable(false);
		lv.setPullRefreshEnable(false);
		lv.setDivider(null);
		lv.setDividerHeight(0);
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		requestData();
		popRequestWin();
	}
	private void requestData() {
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		parameter.url = String.format(AppConfig.Game_HuoJiangUser);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			public void dataNotify(RequestParameter para, byte[] rawData,
					int dataLength, String resCon) {
				AppLogger.error("resCon", resCon + "___");
				// The callback does not touch any views; it hands the text to the Handler, which
				// updates the list on the main thread.
				sendMessage(4099, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	private boolean decode(String resCon) {
		synchronized (new byte[0]) {
			try {
				// A null or empty response adds nothing, and the list stays as it was.
				if (null == resCon || 0 == resCon.length()) {
					return false;
				}
				// Records are split on '|' and fields on ','. For example, "a,b,c|d,e" adds
				// ["a","b","c"] and ["d","e"].
				String[] a=resCon.split("\\|");
				for(int i=0;i<a.length;i++){
					String[] b=a[i].split("\\,");
					if(null!=b&&b.length>0){
						data.add(b);
					}
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}
	protected void sendMessage(int MsgID, String res) {
		Message message = new Message();
		message.what = MsgID;
		message.obj = res;
		handler.sendMessage(message);
	}
	private class MyAdapter extends BaseAdapter{
		private ViewHolder h=null;
		private class ViewHolder{
			TextView gName;
			TextView wkj;
			TextView csrs;
			LinearLayout hjmd;
			TextView name1;
			TextView syl1;
			TextView jycs1;
			TextView jj1;
			TextView name2;
			TextView syl2;
			TextView jycs2;
			TextView jj2;
			TextView name3;
			TextView syl3;
			TextView jycs3;
			TextView jj3;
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
		@Override
		public View getView(int p, View v, ViewGroup parent) {
			// A new row view gets its holder filled from the item layout and stored as its tag,
			// while a recycled view reuses the holder from its tag.
			if(null==v){
				h=new ViewHolder();
				v=LayoutInflater.from(GameHuojiangActivity.this).inflate(R.layout.item_game_huojiang_lv, null);
				h.gName=(TextView)v.findViewById(R.id.ghj_gname);
				h.wkj=(TextView)v.findViewById(R.id.ghj_wkj);
				h.csrs=(TextView)v.findViewById(R.id.ghj_cs);
				h.name1=(TextView)v.findViewById(R.id.ghj_name1);
				h.syl1=(TextView)v.findViewById(R.id.ghj_syl1);
				h.jycs1=(TextView)v.findViewById(R.id.ghj_jycs1);
				h.jj1=(TextView)v.findViewById(R.id.ghj_jj1);
				h.name2=(TextView)v.findViewById(R.id.ghj_name2);
				h.syl2=(TextView)v.findViewById(R.id.ghj_syl2);
				h.jycs2=(TextView)v.findViewById(R.id.ghj_jycs2);
				h.jj2=(TextView)v.findViewById(R.id.ghj_jj2);
				h.name3=(TextView)v.findViewById(R.id.ghj_name3);
				h.syl3=(TextView)v.findViewById(R.id.ghj_syl3);
				h.jycs3=(TextView)v.findViewById(R.id.ghj_jycs3);
				h.jj3=(TextView)v.findViewById(R.id.ghj_jj3);
				h.hjmd=(LinearLayout)v.findViewById(R.id.ghj_lin_md);
				v.setTag(h);
			}else{
				h=(ViewHolder)v.getTag();
			}
			String[] a=data.get(p);
			// A record shorter than the indices read below throws an index exception, which is
			// caught, so the row keeps whatever was already set.
			try{
			h.gName.setText(a[1]);
			h.csrs.setText(a[3]+"人参赛");
			// When field 4 is "0", the three-name block is hidden and the wkj view is shown
			// instead. Otherwise it is the reverse, and fields 8 to 25 are required.
			if(a[4].equals("0")){
				h.hjmd.setVisibility(View.GONE);
				h.wkj.setVisibility(View.VISIBLE);
			}else{
				h.hjmd.setVisibility(View.VISIBLE);
				h.wkj.setVisibility(View.GONE);
				h.name1.setText(a[8]);
				h.syl1.setText(a[9]+"%");
				h.jycs1.setText(a[10]+"次");
				h.jj1.setText(a[11]+"元");
				h.name2.setText(a[15]);
				h.syl2.setText(a[16]+"%");
				h.jycs2.setText(a[17]+"次");
				h.jj2.setText(a[18]+"元");
				h.name3.setText(a[22]);
				h.syl3.setText(a[23]+"%");
				h.jycs3.setText(a[24]+"次");
				h.jj3.setText(a[25]+"元");
				// Each of the three entries is read from a block of fields seven apart: the name
				// is at 8, 15 and 22, and the two numbers for the User are at 6/7, 13/14 and
				// 20/21.
				h.name1.setOnClickListener(new MyOnClickListener(data.get(p)[8],MyUtil.toInteger(data.get(p)[6]),MyUtil.toInteger(data.get(p)[7])));
				h.name2.setOnClickListener(new MyOnClickListener(data.get(p)[15],MyUtil.toInteger(data.get(p)[13]),MyUtil.toInteger(data.get(p)[14])));
				h.name3.setOnClickListener(new MyOnClickListener(data.get(p)[22],MyUtil.toInteger(data.get(p)[20]),MyUtil.toInteger(data.get(p)[21])));
			}
			}catch(Exception e){
				e.printStackTrace();
			}
			return v;
		}
		protected class MyOnClickListener implements android.view.View.OnClickListener{
			/**
			 * Each listener builds its own User when the row is bound, and binding a recycled row
			 * replaces the listener, so a tap always uses the row's current record.
			 */
			User user=new User();
			public MyOnClickListener(String name,int uid,int aid){
				user.name=name;
				user.uid=uid;
				user.aid=aid;
			}
			@Override
			public void onClick(View v) {
				Intent it=new Intent(GameHuojiangActivity.this,MncgActivity.class);
				Bundle b=new Bundle();
				b.putSerializable("user", user);
				it.putExtras(b);
				startActivity(it);
			}
		}
	}
}
