/*
 * Shows a paged ranking list, loading one page per load-more request, with a header for the
 * running event and, when the user is playing, a panel with their own standing. requestData builds
 * the URL from uid, aid and the page counter p. The reply reaches decode through sendMessage and
 * the Handler. decode fills the header views from page 1, appends rows to data, and advances p
 * only after a page is parsed. The Handler then turns off further loading once a page adds nothing
 * or fewer than ten rows exist. Tapping a row opens MncgActivity for that row's user.
 */
package com.soldanix.other;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.data.STDataManager;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class GameRunningActivity extends Activity{
	private XListView lv;
	private LinearLayout lin;
	private TextView tvGName;
	private TextView tvTime;
	private TextView tvName;
	private TextView tvPaiming;
	private TextView tvYsyl;
	private TextView tvJycs;
	private ImageView ivTx;
	private MyAdapter adapter;
	/**
	 * Next page to request, starting at 1. Only decode increments it, so a failed parse makes the
	 * next request ask for the same page again.
	 */
	private int p=1;
	private boolean isPlaying = false;
	private int uid;
	private int aid;
	private List<String[]> data=new ArrayList<String[]>();
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what == 4099){
				// n is the row count before parsing, so an unchanged size after decode means the
				// page added no rows.
				int n=data.size();
				decode((String)msg.obj);
				adapter.notifyDataSetChanged();
				lv.stopLoadMore();
				if(n==data.size()){
					lv.setPullLoadEnable(false);
				}
				// Fewer than ten rows in total also ends paging. For example, a first page with 7
				// rows turns load-more off at once.
				if(data.size()<10){
					lv.setPullLoadEnable(false);
				}
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_running);
		uid = STDataManager.getInstance(this).getUserData().getServerUID();
		aid = STDataManager.getInstance(this).getUserData().getServerAID();
		isPlaying = STDataManager.getInstance(this).getMegagameInfo().getIsPlaying();
		initView();
		// Loading starts through the list's load-more path, and the listener set in initView is
		// what issues each request.
		lv.startLoadMore();
	}
	private void initView(){
		tvGName=(TextView)findViewById(R.id.grun_gname);
		tvTime=(TextView)findViewById(R.id.grun_time);
		tvName=(TextView)findViewById(R.id.grun_name);
		tvPaiming=(TextView)findViewById(R.id.grun_paiming);
		tvYsyl=(TextView)findViewById(R.id.grun_ysyl);
		tvJycs=(TextView)findViewById(R.id.grun_jycs);
		ivTx=(ImageView)findViewById(R.id.grun_tx);
		lin=(LinearLayout)findViewById(R.id.grun_lin);
		// isPlaying is read once in onCreate and decides whether the user's own panel is shown.
		// decode may still hide it later.
		if(isPlaying){
			lin.setVisibility(View.VISIBLE);
		}else{
			lin.setVisibility(View.GONE);
		}
		lv=(XListView)findViewById(R.id.grun_lv);
		lv.setPullLoadEnable(true);
		lv.setPullRefreshEnable(false);
		adapter=new MyAdapter();
		lv.setAdapter(adapter);
		final Handler handler2 = new Handler();
		lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}
			@Override
			public void onLoadMore() {
				// With a delay of 0, requestData runs on a later pass of the main looper instead
				// of inside the list callback.
				handler2.postDelayed(new Runnable() {
					@Override
					public void run() {
						requestData();
					}
				}, 0);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				try{
				Intent it=new Intent(GameRunningActivity.this,MncgActivity.class);
				Bundle b=new Bundle();
				User user=new User();
				// One is subtracted from the list position to index data. An out-of-range index or
				// a short record throws and is caught, so no activity is started.
				user.uid=MyUtil.toInteger(data.get(position-1)[1]);
				user.aid=MyUtil.toInteger(data.get(position-1)[2]);
				user.name=data.get(position-1)[3];
				b.putSerializable("user", user);
				it.putExtras(b);
				startActivity(it);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	private void requestData() {
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// The format fills in the user's uid and aid and the current page p.
		parameter.url = String.format(AppConfig.Game_PlayingRankList,uid,aid,p);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			public void dataNotify(RequestParameter para, byte[] rawData,
					int dataLength, String resCon) {
				AppLogger.error("resCon", resCon + "___");
				sendMessage(4099, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	private boolean decode(String resCon) {
		synchronized (new byte[0]) {
			try{
				if(null==resCon||0==resCon.length()){
					return false;
				}
				// Page 1 has the form header|own|rows. The header gives name, time and entrant
				// count, and own is "0" when the user has no standing, which hides the panel.
				if(p==1){
					String[] a=resCon.split("\\|");
					String[] b=a[0].split("\\,");
					tvGName.setText(b[0]);
					tvTime.setText(b[1]+"（有"+b[2]+"人参赛），进行中");
					if(isPlaying){
						if(!a[1].equals("0")){
							String[] c=a[1].split("\\,");
							tvName.setText(c[1]);
							tvPaiming.setText(c[2]);
							tvYsyl.setText(c[3]);
							tvJycs.setText(c[4]);
							ImageLoader.getInstance().displayImage(c[0],ivTx,ImgLoader.getTxOptions());
						}else{
							lin.setVisibility(View.GONE);
						}
					}
					// Rows are separated by ';' and fields by ','. Rows with fewer than six fields
					// are skipped, so getView can always read indices 0 to 5.
					String[] d=a[2].split("\\;");
					for(int i=0;i<d.length;i++){
						String[] e=d[i].split("\\,");
						if(e.length>=6){
							data.add(e);
						}
					}
				}else{
					// Pages after the first contain only the ';'-separated rows, without a header
					// or own-standing part.
					String[] d=resCon.split("\\;");
					for(int i=0;i<d.length;i++){
						String[] e=d[i].split("\\,");
						if(e.length>=6){
							data.add(e);
						}
					}
				}
				p++;
				return true;
			}catch(Exception e){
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

	class MyAdapter extends BaseAdapter{
		VHolder holder=null;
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
			if(null==v){
				holder=new VHolder();
				v=LayoutInflater.from(GameRunningActivity.this).inflate(R.layout.item_game_runing_lv, null);
				holder.tvMc=(TextView)v.findViewById(R.id.grun_lv_mc);
				holder.tvName=(TextView)v.findViewById(R.id.grun_lv_name);
				holder.tvJycs=(TextView)v.findViewById(R.id.grun_lv_jycs);
				holder.tvYsyl=(TextView)v.findViewById(R.id.grun_lv_ysyl);
				// The layout's original text colours are saved so that a zero yield can be reset
				// to them on a recycled row.
				holder.defColor=holder.tvYsyl.getTextColors();
				v.setTag(holder);
			}else{
				holder=(VHolder)v.getTag();
			}
			String[] a=data.get(p);
			holder.tvMc.setText(a[0]);
			holder.tvName.setText(a[3]);
			holder.tvJycs.setText(a[4]);
			// If the yield does not parse, f stays 0 and the row gets its default colour.
			float f=0;
			try{
				f=MyUtil.toFloat(a[5]);
			}catch(Exception e){
				e.printStackTrace();
			}
			// A positive yield is shown in red and a negative one in green.
			if(f>0){
				holder.tvYsyl.setTextColor(Color.RED);
			}else if(f<0){
				holder.tvYsyl.setTextColor(Color.GREEN);
			}else{
				holder.tvYsyl.setTextColor(holder.defColor);
			}
			holder.tvYsyl.setText(a[5]+"%");
			return v;
		}
		
		private class VHolder{
			TextView tvMc;
			TextView tvName;
			TextView tvJycs;
			TextView tvYsyl;
			ColorStateList defColor;
		}
	}
}
