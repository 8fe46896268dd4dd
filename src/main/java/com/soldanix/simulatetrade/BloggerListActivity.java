/*
 * Shows a paged list of bloggers and opens a blogger's tab screen when a row is tapped. The
 * XListener refresh and load-more callbacks post requestData, which fetches one page by the page
 * counter. The HTTP callback passes the raw text through sendMessage to handler, whose decode
 * appends '~'-split records to data and advances page on the main thread. The adapter reads data
 * directly, so data and page are shared state that only decode and onRefresh change.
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

public class BloggerListActivity extends Activity{
	/**
	 * Next page to fetch; onRefresh resets it to 1 and decode increments it after each response it
	 * parses without an exception.
	 */
	private int page=1;
	private XListView lv;
	private MyAdapter adapter;
	/**
	 * One String[] per blogger as split by decode: [0] text for tv_word, [1] uid, [2] name, [3]
	 * avatar URL, [5] latest title, [6] its time, [7] "1" to show tv_new.
	 */
	private List<String[]> data=new ArrayList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);
		findViewById(R.id.head).setVisibility(View.GONE);
		lv=(XListView) findViewById(R.id.xlv);
		lv.setPullLoadEnable(true);
		lv.setPullRefreshEnable(true);
		lv.setXListViewListener(new XListener());
		adapter=new MyAdapter();
		lv.setAdapter(adapter);	
		// onCreate makes no request itself; requestData runs only from the XListener callbacks.
		lv.startLoadMore();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try{
					// position counts the list header, so the data index is one less
					Intent it=new Intent(BloggerListActivity.this,BloggerTabActivity.class);
					Bundle b=new Bundle();
					User user=new User();
					// Fields 1 to 3 become the User that BloggerTabActivity reads back from the
					// "user" key; a tap on the header gives index -1, which throws and is caught
					// below.
					user.uid=MyUtil.toInteger(data.get(position-1)[1]);
					user.name=data.get(position-1)[2];
					user.txUrl=data.get(position-1)[3];
					b.putSerializable("user",user);
					it.putExtras(b);
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(it);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return data.size() ;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		ViewHolder holder =null;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(BloggerListActivity.this).inflate(R.layout.item_blogger_list,null);
				holder.tv_name=(TextView) convertView.findViewById(R.id.blogger_name);
				holder.tv_time=(TextView) convertView.findViewById(R.id.blogger_time);
				holder.tv_newtitle=(TextView) convertView.findViewById(R.id.blogger_newtitle);
				holder.tv_new=(TextView) convertView.findViewById(R.id.blogger_new);
				holder.tv_word=(TextView) convertView.findViewById(R.id.blogger_word);
				holder.iv_tx=(ImageView) convertView.findViewById(R.id.blogger_tx);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try{
				String[] info=data.get(position);
				holder.tv_name.setText(info[2]);
				ImageLoader.getInstance().displayImage(info[3], holder.iv_tx,ImgLoader.getTxOptions());
				// A title is shown only when field 5 is neither empty nor "0"; otherwise both
				// texts are cleared so a recycled row keeps no earlier blogger's values.
				if(info[5].length()!=0&&!info[5].equals("0")){
					holder.tv_newtitle.setText(info[5]);
					holder.tv_time.setText(info[6]);	
				}else{
					holder.tv_newtitle.setText("");
					holder.tv_time.setText("");	
				}
				if(info[7].equals("1")){
					holder.tv_new.setVisibility(View.VISIBLE);
				}else{
					holder.tv_new.setVisibility(View.GONE);
				}
				// tv_word appears only at the start of a run: position 0 always shows it, and a
				// later row shows it when its field 0 does not end with the previous record's
				// field 0, e.g. "B" after "A" shows, "A" after "A" hides; the position check stops
				// index -1 being read.
				if (position == 0||!info[0].endsWith(data.get(position-1)[0])){
					holder.tv_word.setText(info[0]);
					holder.tv_word.setVisibility(View.VISIBLE);
				}else{
					holder.tv_word.setVisibility(View.GONE);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return convertView;
		} 
		
		class ViewHolder {
			TextView tv_word,tv_new,tv_name,tv_time,tv_newtitle;
			ImageView iv_tx;
		}
	}

	private Handler handler2=new Handler();
	private class XListener implements XListView.IXListViewListener {
		@Override
		public void onRefresh(){
			handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                	// With page back at 1, decode clears data and re-enables load-more when this
                	// response arrives.
                	page=1;
                	requestData();
                }
            }, 0);
		}
		
		@Override
		public void onLoadMore() {
			handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                	requestData();
                }
            }, 0);
		}
	}
	
	/**
	 * Built with the activity on the main thread, so list changes happen there even when
	 * dataNotify runs elsewhere; 4099 is the only id handled.
	 */
	protected Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
           String str=(String)msg.obj;
           if(msg.what==4099){
        	   decode(str);
        		// An empty list after decode turns load-more off, so an empty first page stops
        		// paging.
        		if(data.size()==0){
    				lv.setPullLoadEnable(false);
    			}
    			lv.stopLoadMore();
    			lv.stopRefresh();
    			adapter.notifyDataSetChanged();
           }
        };
    };
    
    
	private void requestData(){
		RequestParameter parameter = new RequestParameter();
    	parameter.postParams = null;
    	parameter.requestType = RequestType.GET;
    	parameter.responseDataType = ResponseDataType.TEXT;
    	parameter.serverResponseType = ServerResponseType.DYNAMIC;  	
    	parameter.url=String.format(AppConfig.Blog_BloggerList,page);
    	AppLogger.error("url", parameter.url);
    	parameter.responseNotify =new IResponseNotify(){
			@Override
			public void dataNotify(RequestParameter request,byte[] response, int responseCode, String resCon) {
				AppLogger.error("resCon",resCon+"___");
				sendMessage(4099,resCon);
			}
        };
    	 HttpHandler.getInstance().requestData(parameter);
	}
	 
	 // records are separated by '|', fields by '~'; "#end#" marks the last page
	 private boolean decode(String resCon){
		 synchronized (new byte[0]){
				try {
					// Empty or null text returns before page changes, so the next load-more asks
					// for the same page.
					if(resCon==null||resCon.length()==0)return false;
					if(page==1){
						data.clear();
						lv.setPullLoadEnable(true);
					}
					// Example: "A~12~Tom~u~x~T~t~1|#end#" on page 1 adds one record, turns
					// load-more off at the marker and moves page to 2.
					String[] a=resCon.split("\\|");
					for(int i=0;i<a.length;i++){
						if(a[i].length()==0)continue;
						String[] b=a[i].split("\\~");
						if(b[0].equals("#end#")){
							lv.setPullLoadEnable(false);
							break;
						}
						data.add(b);	
					}
					// Runs even when the response held only "#end#", but not after an exception.
					page++;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
				return true;
			}
		 }
	 
		protected void sendMessage(int MsgID, String res) {
			Message message = new Message();
			message.what = MsgID;
			message.obj = res; 
			handler.sendMessage(message);
		}
}
