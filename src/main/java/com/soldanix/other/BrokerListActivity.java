/*
 * Shows a broker rating list: onCreate opens a progress dialog and posts the fixed name "总排行" to
 * the Broker_List URL. The reply, items "name,rating" joined by ";", is appended to mData by
 * DataResponseNotify, which posts message 4099 so the handler closes the dialog and refreshes the
 * list. Tapping a row opens BrokerIntroActivity with that row's name as "info".
 */
package com.soldanix.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class BrokerListActivity extends TitleBarActivity {
	
	/**
	 * Opens BrokerActivity and closes this screen.
	 */
	private Button bd_map;
	private ListView bList = null;
	private PopAdapter popAdapter;
	private ArrayList<String[]> mData = new ArrayList<String[]>();
	protected Object SyncObj = new Object();
	protected ProgressDialog mDialog;
	private RequestParameter ReqParams = new RequestParameter();
	private DataResponseNotify ResponseNotify = new DataResponseNotify();
	private boolean mWebResult = false;

	protected void popRequestWin() {
		mDialog = ProgressDialog
				.show(this, "", "正在检索,请稍后...", true, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter must exist before initUI hands it to the ListView.
		initObject();
		initUI();
		popRequestWin();
		RequestData();
	}

	private void initUI() {
		setContentView(R.layout.activity_broker_list);
		setTitleText("证券公司评级");
		registerReceiver();
		bd_map = (Button) findViewById(R.id.bd_map);
		bd_map.setOnClickListener(new View.OnClickListener() {  
		      @Override  
		      public void onClick(View v) {  
		    	  Intent intent = new Intent(BrokerListActivity.this, BrokerActivity.class);
		    	  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	  startActivity(intent);
		      		finish();
		      }  
		    });
		bList = (ListView) findViewById(R.id.brokerlistview);
		bList.setAdapter(popAdapter);
		bList.setOnItemClickListener(lvLis);
		showHelp();
	}
	
	/**
	 * Opens HelpActivity with urlid "rate" and then runs the base help behavior.
	 */
	@Override
	public void help(View v) {
	
		Intent intent = new Intent(BrokerListActivity.this, HelpActivity.class);
		Bundle data = new Bundle();
		data.putString("urlid", "rate");
		intent.putExtras(data);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.help(v);
	}
	
	private void initObject() {
		popAdapter = new PopAdapter();
	}
	
	/**
	 * Only text and size are applied; both color arguments are ignored, so colors come from the
	 * layout.
	 */
	private void setParam(TextView tv, String value, int fontsize,
			int fontcolor, int bkgcolor) {
		tv.setText(value);
		tv.setTextSize(fontsize);
	}
	
	// 4099: web response arrived, 4100: reload data
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4097:
				break;
			case 4099:
				if (mDialog != null)
					mDialog.dismiss();
				
				ProcWebResponse();
				break;
			case 4100:
				removeData();
				RequestData();
				break;
			}
		}
	};
	
	/**
	 * Sent unconditionally; the post body always carries the same comname.
	 */
	private void RequestData() {
		Map<String, String> postParams = new HashMap<String, String>();	
		
	    String sComname = "总排行";
	      postParams.put("comname", sComname);
	      this.ReqParams.postParams = postParams;
	      this.ReqParams.requestType = RequestType.POST;

	      this.ReqParams.responseDataType = ResponseDataType.TEXT;
	      this.ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
	      // The URL template is filled with the server UID and then the AID, both as integers.
	      this.ReqParams.url = String.format(AppConfig.Broker_List, new Object[] { Integer.valueOf(STDataManager.getInstance(this).getUserData().getServerUID()), Integer.valueOf(STDataManager.getInstance(this).getUserData().getServerAID()) });
	      this.ReqParams.responseNotify = ResponseNotify;
	      HttpHandler.getInstance().RemoveQueue();
	      HttpHandler.getInstance().requestData(this.ReqParams);
	}
	
	// Response format: "name,rating;name,rating;..."
	private boolean decode(String Response)
	  {
	    // Appends without clearing, so a second reply adds rows after the first unless 4100
	    // emptied mData before it. Example: "A,AA;B,A" adds [A,AA] and [B,A]. Empty tokens are
	    // dropped, and the method always returns true.
	    StringTokenizer parse = new StringTokenizer(Response, ";");
	    while (parse.hasMoreTokens())
	    {
	      String item = parse.nextToken();
	      StringTokenizer parse2 = new StringTokenizer(item, ",");
	      int fieldNum = parse2.countTokens();
	      String[] fields = new String[fieldNum];
	      int idx2 = 0;
	      while (parse2.hasMoreTokens())
	      {
	        String tokenv = parse2.nextToken();
	        fields[idx2]=tokenv;
	        idx2++;
	      }
	      this.mData.add(fields);
	    }
	    return true;
	  }
	
	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}
	
	public void ProcWebResponse()
	  {
	    // A failed or blank reply leaves the list as it was.
	    if (!this.mWebResult)
	    return;
	    this.popAdapter.notifyDataSetChanged();

	  }
	
	  /**
	   * Leaves the list empty; clear() removes whatever the loop left.
	   */
	  private void removeData()
	  {
	    for(int i=0;i<this.mData.size();i++)
	      mData.remove(i);
	    this.mData.clear();
	  }
	
	class DataResponseNotify implements IResponseNotify
	  {
	    @Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent)
	    {
	      // Every callback posts 4099, so the dialog closes even for a null or blank reply.
	      synchronized (SyncObj)
	      {
	        try
	        {
	          mWebResult = false;
	          if (ResponseContent != null)
	          {
	            if (!ResponseContent.trim().equals(""))
	              mWebResult = decode(ResponseContent);
	          }
	        }
	        catch (Exception e)
	        {
	          mWebResult = false;
	        }
	        sendMessage(4099);
	      }
	    }
	  }
	
	 private AdapterView.OnItemClickListener lvLis = new AdapterView.OnItemClickListener() {
	      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	        if (arg1 != null) {
	          // Field 0 is the broker name; BrokerIntroActivity uses the first known broker name
	          // it finds inside this text.
	          String c_info = ((String[])BrokerListActivity.this.mData.get(arg2))[0];
	          Intent intent = new Intent(BrokerListActivity.this, BrokerIntroActivity.class);
			  Bundle data = new Bundle();
			  data.putString("info", c_info);
			  intent.putExtras(data);
			  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  startActivity(intent);
	        }
	      }
	    };

	/**
	 * Reads the outer mData on every call, so rows appended by decode show after
	 * notifyDataSetChanged.
	 */
	public class PopAdapter extends BaseAdapter {
		private ViewHolder holder;

		public PopAdapter() {
		}

		@Override
		public int getCount() {
			return mData.size() == 0 ? 0 : mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.size() == 0 ? null : mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// Inflates item_quanshang_pj only when no recycled view is offered and keeps the
			// holder in the tag for reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(BrokerListActivity.this)
						.inflate(R.layout.item_quanshang_pj, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.name = (TextView) convertView
						.findViewById(R.id.s_name);
				holder.value = (TextView) convertView
						.findViewById(R.id.s_value);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Checked after inflation, so an empty list still returns a usable view.
			if (mData.size() == 0)
				return convertView;
			String[] strArr = mData.get(position);
			if (strArr != null) {
					final int fontSize = 18;
					setParam(holder.name, strArr[0], fontSize, Color.WHITE,
							Color.BLACK);
					// The rating is read from index 1 when the row has it; otherwise it is shown empty.
					setParam(holder.value, "评级：" + (strArr.length > 1 ? strArr[1] : ""), fontSize,
							Color.rgb(0, 128, 64), Color.BLACK);
			} 

			return convertView;
		}

		private final class ViewHolder {
			TextView name;
			TextView value;
		}

		/**
		 * Climbs the parent chain until it reaches a view that carries a tag.
		 */
		public ViewHolder getViewHolder(View v) {
			if (v.getTag() == null)
				return getViewHolder((View) v.getParent());

			return (ViewHolder) v.getTag();
		}
	}
}
