/*
 * Shows a list of apps fetched from a server and marks each one as installed, updatable or not
 * installed by comparing it with the products found on the device. onCreate attaches the adapter,
 * scans local products through ProductManager, then sends a GET request built from
 * AppConfig.AppListUrl. The HTTP callback clears mData, parses the text response into rows and
 * posts message 4099. The handler then dismisses any progress dialog and refreshes the list on its
 * own thread. Tapping a row's button asks for confirmation and opens that row's URL with a VIEW
 * intent.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.android.foundation.ProductDescribe;
import com.soldanix.android.foundation.ProductManager;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class AppListActivity extends TitleBarActivity {
	
	private ListView lvGrid;
	protected ProgressDialog mDialog;
	private PopAdapter popAdapter = null;
	/**
	 * Each entry is one parsed row of at least 8 comma-separated fields. getView reads index 0
	 * (name), 1 (version text), 2 (version code), 4 (size), 5 (package name) and 7 (URL). It is
	 * written by the response callback and read by the adapter.
	 */
	private ArrayList<String[]> mData = new ArrayList<String[]>();
	protected Object SyncObj = new Object();
	private RequestParameter ReqParams = new RequestParameter();
	private DataResponseNotify ResponseNotify = new DataResponseNotify();
	
	/**
	 * Bound to the looper of the thread that constructs the activity. Only message 4099 is acted
	 * on; any other id is ignored.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 4099) {
				if (AppListActivity.this.mDialog != null) {
					AppListActivity.this.mDialog.dismiss();
				}
				popAdapter.notifyDataSetChanged();
			}
		}
	};
	
	private ArrayList<ProductDescribe> mCF8Products=new ArrayList<ProductDescribe>();
	
	/**
	 * The adapter must exist before onCreate hands it to lvGrid.
	 */
	private void initObject(){
		popAdapter = new PopAdapter(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initObject();
		setContentView(R.layout.listview);
		setTitleText("相关应用");
		getIvMsg().setVisibility(View.GONE);
		lvGrid = (ListView)findViewById(R.id.lv);
		lvGrid.setAdapter(popAdapter);
		lvGrid.setDividerHeight(0);
		
		// The local scan runs before the request, so mCF8Products is already filled when the first
		// rows are drawn.
		scanMobile();
		RequestData();
		
	}
	
	private void RequestData() {
		String AppListUrl = AppConfig.AppListUrl;
		ReqParams.postParams = null;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		// AppListUrl is used as a format string, and its placeholder receives the current
		// product's inner code.
		ReqParams.url = String.format(AppListUrl,STDataManager.getInstance(this).getProductInfo().getInnerCode());
		System.out.println(ReqParams.url);
		ReqParams.responseNotify = ResponseNotify;
		HttpHandler.getInstance().requestData(ReqParams);
	}
	
	/**
	 * Routes the notification through handler so that the dialog and adapter are touched on the
	 * handler's thread rather than in the HTTP callback.
	 */
	protected void sendMessage(int MsgID) {

		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);

	}
	
/**
 * Expects "header|rows|rows...", with rows split by ";" and fields by ",". With fewer than two "|"
 * tokens it returns false and adds nothing. For example, "h|a,b,c,d,e,f,g,h;x,y" adds one 8-field
 * row and drops "x,y". StringTokenizer skips empty segments, so "||" yields nothing extra.
 */
private boolean decode2(String Response) {
		
		StringTokenizer parse = new StringTokenizer(Response, "|");

		if (parse.countTokens() >= 2) {

			String word;
			boolean bFirst = true;

			// The first "|" segment is a header; rows are separated by ";", fields by ","
			while (parse.hasMoreTokens()) {

				word = parse.nextToken();
				if (bFirst) {
					bFirst = false;
					continue;
				}

				StringTokenizer parse2 = new StringTokenizer(word, ";");
				while (parse2.hasMoreTokens()) {

					word = parse2.nextToken();
					// A limit of -1 keeps trailing empty fields, so "a,b,,,,,," still counts as 8
					// fields and is kept.
					String[] aRow = word.split(",", -1);
					if (aRow.length >= 8) {
						mData.add(aRow);
					}
				}
			}
			return true;
		} else {

			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back explicitly finishes the activity, and the default key handling still runs
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * On confirm, the URL is handed to whatever activity handles ACTION_VIEW for it; there is no
	 * cancel button.
	 */
	private void ShowUpdateDlg(String msg, final String UpSofturl) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(UpSofturl);
						intent.setData(content_url);
						startActivity(intent);
					}
				}).show();
	}
	
	private void scanMobile(){
		// Replaces mCF8Products with ProductManager's list; the printing is diagnostic output
		// only.
		ProductManager product=new ProductManager(this);
		mCF8Products=product.getList();
		for(int i=0;i<mCF8Products.size();i++){
			System.out.println(mCF8Products.get(i).toString());
		}
	}
	
	/**
	 * Linear search by exact package name. It returns null for a null or empty list or when
	 * nothing matches, and getView shows null as not installed.
	 */
	private ProductDescribe getAppInfo(String packageName)
	{
		if(mCF8Products==null)return null;
		if(mCF8Products.size()==0)return null;
		for(int i=0;i<mCF8Products.size();i++)
		{
			if(packageName.equals(mCF8Products.get(i).PackageName)){
				return mCF8Products.get(i);
			}
		}
		return null;
	}
	
	public class PopAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public PopAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {

			return mData.size();
		}

		public Object getItem(int position) {
			// Null is returned only when the list is empty; a position past the end still throws.
			return mData.size() == 0 ? null : mData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		private ViewHolder holder;

		/**
		 * Rows are recycled through convertView, with the ViewHolder stored in its tag, so
		 * findViewById runs only when a row is first inflated.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_app, null);
				holder = new ViewHolder();
				holder.appmc = (TextView) convertView.findViewById(R.id.appmc);
				holder.appms = (TextView) convertView.findViewById(R.id.appms);
				holder.appbtn = (Button) convertView.findViewById(R.id.btnSetup0);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.pos = position;

			String TempStr;
			String sData[] = mData.get(position);
			if (sData != null) {

				TempStr = sData[0].trim();
				holder.appmc.setText(TempStr);
				
				// A size field that fails to parse leaves 0. The value is divided by 1024, so
				// "2048" displays as 2.00.
				float aSize=0.0f;
				try {
					aSize=MyUtil.toInteger(sData[4]);
				} catch (NumberFormatException e) {
				}
				aSize = aSize/1024;
				
				TempStr = String.format("版本:%s     大小%.2fM", sData[1],aSize);
				holder.appms.setText(TempStr);
				
				// A version code that fails to parse stays -1, so an installed app then normally
				// shows as installed rather than updatable.
				int aVersionCode=-1;
				try {
					aVersionCode=MyUtil.toInteger(sData[2]);
				} catch (NumberFormatException e) {
				}
				
				String PName=sData[5].trim();
				ProductDescribe pd=getAppInfo(PName);
				if(pd!=null){
					// An update is shown only when the installed VersionCode is strictly lower;
					// for example, installed 3 against server 5 gives the update label, while 5
					// against 5 gives installed.
					if(pd.VersionCode<aVersionCode){
						holder.appbtn.setText("有更新");
						holder.appbtn.setBackgroundColor(Color.rgb(151, 151, 255));
					}else
					{
						holder.appbtn.setText("已安装");
						holder.appbtn.setBackgroundColor(Color.rgb(80, 80, 255));
					}
				}else
				{
					holder.appbtn.setText("未安装");
					holder.appbtn.setBackgroundColor(Color.rgb(255, 128, 0));
				}
				
				// A new listener is attached on every bind, so a recycled button carries the
				// position of the row it currently shows.
				holder.appbtn.setOnClickListener(new lvButtonListener(position));
	
			}
			return convertView;
		}

		private final class ViewHolder {

			Button appbtn;
			TextView appmc, appms;
			int pos;
		}

		/**
		 * Reads the row at the captured position and builds the install prompt from its name
		 * (field 0) and URL (field 7).
		 */
		class lvButtonListener implements View.OnClickListener {

			private int position;

			lvButtonListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View v) {

				int vid = v.getId();

				if (vid == holder.appbtn.getId()) {
					if (holder.pos < mData.size()) {
						String sData[] = mData.get(position);
						String tsmsg, mcStr,upurl;
						mcStr = sData[0].trim();
						upurl=sData[7].trim();
						tsmsg = "安装《" + mcStr + "》";
						ShowUpdateDlg(tsmsg, upurl);
					}
				}

			}
		}
	}
	
	/**
	 * Runs under SyncObj. Non-blank content replaces mData, and any parsing exception is
	 * swallowed. Message 4099 is sent in every case, including null or blank content, so the
	 * dialog is dismissed and the list refreshed regardless.
	 */
	class DataResponseNotify implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			synchronized (SyncObj) {

				try {
					if (ResponseContent != null) {

						if (!ResponseContent.trim().equals("")) {
							
							mData.clear();
							// mData is cleared first, so a response that fails to parse leaves the
							// list empty.
							decode2(ResponseContent);
						}
					}
				} catch (Exception e) {

				}

				sendMessage(4099);

			}
		}

	}
}
