/*
 * Shows details for one broker. The broker's name is the first entry of BrokerConfig.AllBroker
 * found inside the "info" extra. onCreate builds the adapter, wires the views, opens a progress
 * dialog and posts that name to a URL built from the user's server ids. The reply reaches
 * DataResponseNotify, which parses it into mBrokerIntroData under SyncObj, sets mWebResult and
 * posts message 4099. The handler then closes the dialog, and ProcWebResponse fills the buttons,
 * intro text, image and link list from the parsed fields.
 */
package com.soldanix.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.application.BrokerConfig;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class BrokerIntroActivity extends TitleBarActivity {
	
	/**
	 * Candidate broker names, tried in array order; the first one that appears anywhere inside the
	 * incoming "info" text becomes c_info, so among overlapping names the earlier entry wins.
	 */
	private final static String[] spinqs = BrokerConfig.AllBroker;
	private ImageView imView;
	private String c_info = null;
	private TextView c_jj = null;
	private String b_phone = null;
	private String b_url = null;
	private ListView c_listview = null;
	private LinearLayout in_tpl = null;
	private LinearLayout in_zw = null;
	private LinearLayout in_kh = null;
	private PopAdapter popAdapter;
	private ArrayList<String[]> mData = new ArrayList<String[]>();
	/**
	 * Marker for an absent field: a reply field equal to it hides the matching button, skips the
	 * image or skips a list row.
	 */
	private String isNull = "0";
	/**
	 * Held by dataNotify while it writes mWebResult and mBrokerIntroData.
	 */
	protected Object SyncObj = new Object();
	protected ProgressDialog mDialog;
	private RequestParameter ReqParams = new RequestParameter();
	private DataResponseNotify ResponseNotify = new DataResponseNotify();
	/**
	 * True only when the latest reply decoded without error; ProcWebResponse changes nothing when
	 * it is false.
	 */
	private boolean mWebResult = false;
	/**
	 * Reused for every reply; each decode replaces its arrays rather than merging into them.
	 */
	private BrokerIntroData mBrokerIntroData = new BrokerIntroData();

	/**
	 * The two true arguments make the dialog indeterminate and cancelable; it is dismissed when
	 * message 4099 is handled.
	 */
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
		setContentView(R.layout.activity_broker_intro);
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		if(b != null)
		{
			// Precondition: when extras exist they carry "info", since indexOf is called on it
			// directly; if no name matches, c_info stays null.
			String c_infoin = b.getString("info");
			
			for(int i=0;i<spinqs.length;i++)
			{
				if(c_infoin.indexOf(spinqs[i]) != -1)
				{
					c_info = spinqs[i];
					break;
				}
			}
		}
		// A matched name of one character also falls back to the default title.
		if(c_info != null && c_info.length() > 1)
			setTitleText(c_info);
		else
			setTitleText("券商简介");
		registerReceiver();
		c_jj = (TextView) findViewById(R.id.c_jj);
		c_jj.setMovementMethod(ScrollingMovementMethod.getInstance());
		c_listview = (ListView) findViewById(R.id.c_listview);
		c_listview.setAdapter(popAdapter);
		c_listview.setOnItemClickListener(lvLis);
		
		in_tpl = (LinearLayout) findViewById(R.id.in_tpl);
		in_zw = (LinearLayout) findViewById(R.id.in_zw);
		in_kh = (LinearLayout) findViewById(R.id.in_kh);
		// Initial action passes only the broker name; updateIntro replaces this listener with one
		// that also passes "info_id" when the reply carries an id.
		in_zw.setOnClickListener(new View.OnClickListener(){  
		      @Override  
		      public void onClick(View v) {  
		    	  Intent intent = new Intent(BrokerIntroActivity.this, BrokerActivity.class);
		    	  Bundle data1 = new Bundle();
		    	  data1.putString("info", c_info);
		    	  intent.putExtras(data1);
		    	  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	  startActivity(intent);
		      }  
		    });
	}
	
	/**
	 * With no broker matched, nothing is sent and 4099 is posted directly, which closes the dialog
	 * and, with mWebResult false, leaves the screen unfilled.
	 */
	private void RequestData() {
		Map<String, String> postParams = new HashMap<String, String>();	
	    String sComname = c_info;
	    if ((sComname != null) && (sComname.length() >= 1))
	    {
	      postParams.put("comname", sComname);
	      this.ReqParams.postParams = postParams;
	      this.ReqParams.requestType = RequestType.POST;

	      this.ReqParams.responseDataType = ResponseDataType.TEXT;
	      this.ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
	      // The URL template is filled with the server UID and then the AID, both as integers.
	      this.ReqParams.url = String.format(AppConfig.Broker_Intro, new Object[] { Integer.valueOf(STDataManager.getInstance(this).getUserData().getServerUID()), Integer.valueOf(STDataManager.getInstance(this).getUserData().getServerAID()) });
	      this.ReqParams.responseNotify = ResponseNotify;
	      HttpHandler.getInstance().RemoveQueue();
	      HttpHandler.getInstance().requestData(this.ReqParams);
		  AppLogger.error("", this.ReqParams.url +  "...." +sComname);
	    }else
	      sendMessage(4099);
	}
	
	// Response format: "phone,url,intro,image,id|name,link;name,link;..."
	private boolean hapDecode(String aResponseContent)
	  {
	    boolean result = false;
	    if (aResponseContent.trim().length() == 0)
	      return result;
	    try
	    {
	      StringTokenizer parse = new StringTokenizer(aResponseContent, "|");
	      int paramNum = parse.countTokens();
	      String[] result0 = new String[paramNum];
	      int idx = 0;
	      while (parse.hasMoreTokens())
	      {
	        String tokenv = parse.nextToken();
	        result0[idx]=tokenv;
	        idx++;
	      }
	      mBrokerIntroData.setCC(result0[0]);
	      mBrokerIntroData.setAccountDetail(result0[1]);
	      result = true;
	    }
	    catch (Exception e)
	    {
	      result = false;
	    }
	    return result;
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
				
				// The dialog is dismissed before processing, so it closes whether or not the reply
				// decoded.
				ProcWebResponse();
				break;
			case 4100:
				removeData();
				RequestData();
				break;
			}
		}
	};

	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}
	
	public void ProcWebResponse()
	  {
	    // On a failed reply the screen keeps whatever it showed before.
	    if (this.mWebResult)
	    {
	    	updateIntro();
	    	// mData now refers to the parsed list itself; the adapter reads the field on every
	    	// call, so the swap is picked up on refresh.
	    	mData =mBrokerIntroData.getJYJL();
	    	popAdapter.notifyDataSetChanged();
	    }
	  }
	
	public void updateIntro()
	{
		// Fields by position: 0 phone number, 1 link, 2 intro text, 3 image URL, 4 id. Because
		// empty fields are dropped when splitting, "a,,b" shifts later fields down one slot.
		String[] values = mBrokerIntroData.getCC();
		if (values != null)
		{
			try {
				if(!values[0].equals(isNull))
				{
					b_phone = values[0];
					in_tpl.setOnClickListener(new View.OnClickListener(){  
					      @Override  
					      public void onClick(View v) {  
					        Intent intent = new Intent("android.intent.action.VIEW",    
					        		 Uri.parse("tel:" + b_phone));    
					    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    	startActivity(intent);
					      }  
					    });
				}else
				{
					// INVISIBLE keeps the button's space in the layout.
					in_tpl.setVisibility(View.INVISIBLE);
				}
				if(!values[1].equals(isNull))
				{
					b_url = values[1];
					in_kh.setOnClickListener(new View.OnClickListener(){  
					      @Override  
					      public void onClick(View v) {  
					    	    String url = b_url;
					    	    Intent intent = new Intent();  
					    	    intent.setAction("android.intent.action.VIEW");    
					    	    Uri content_url = Uri.parse(url);   
					    	    intent.setData(content_url);  
					    	    startActivity(intent); 
					      }  
					    });
				}else
				{
					in_kh.setVisibility(View.INVISIBLE);
				}

				// Scrollable through the movement method set in initUI.
				c_jj.setText(values[2]);
				
				if(!values[3].equals(isNull))
				{
					final String imageUrl = values[3];
					imView =  (ImageView)findViewById(R.id.in_img);
					// Downloads off the UI thread and scales to 180x180 without keeping the aspect
					// ratio; onPostExecute sets the result on the UI thread, and a failed download
					// sets a null bitmap.
					new AsyncTask<String, Object, Bitmap>(){  
				        @Override  
				        protected Bitmap doInBackground(String... params) {  
				            Bitmap imgsrc = returnBitMap(params[0]);  
				            if (imgsrc == null)
				                return null;
				            Bitmap img = Bitmap.createScaledBitmap(imgsrc, 180, 180, false);   
				            return img;  
				        }  
				        @Override  
				        protected void onPostExecute(Bitmap result) {  
				            imView.setImageBitmap(result);  
				            super.onPostExecute(result);  
				        }  
				    }.execute(imageUrl);  
				}
				
				if(!values[4].equals(isNull))
				{
					// Captured as final so the click listener can send it later.
					final String info_id = values[4];
					in_zw.setOnClickListener(new View.OnClickListener(){  
					      @Override  
					      public void onClick(View v) {  
					    	  Intent intent = new Intent(BrokerIntroActivity.this, BrokerActivity.class);
					    	  Bundle data = new Bundle();
					    	  data.putString("info", c_info);
					    	  data.putString("info_id", info_id);
					    	  intent.putExtras(data);
					    	  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	  startActivity(intent);
					      }  
					    });
				}
			} catch (Exception e) {
				// A short field array ends here; fields handled before the failing index stay
				// applied.
				AppLogger.verbose("setparam", "error");
			}
		}
	}
	
	  /**
	   * Leaves the list empty; clear() removes whatever the loop left. mData may be the same list
	   * object that mBrokerIntroData holds.
	   */
	  private void removeData()
	  {
	    for(int i=0;i<this.mData.size();i++)
	      mData.remove(i);
	    this.mData.clear();
	  }
	
	private void initObject() {
		popAdapter = new PopAdapter();
	}
	
	/**
	 * Applies text, size and text color; bkgcolor is not applied.
	 */
	private void setParam(TextView tv, String value, int fontsize,
			int fontcolor, int bkgcolor) {
		tv.setText(value);
		tv.setTextSize(fontsize);
		tv.setTextColor(fontcolor);
	}

	/**
	 * Every callback posts 4099, including null, blank or undecodable replies, so the dialog
	 * always closes; only ResponseContent is examined.
	 */
	class DataResponseNotify implements IResponseNotify
	  {
	    @Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent)
	    {
	      synchronized (SyncObj)
	      {
	        try
	        {
	          mWebResult = false;
	          if (ResponseContent != null)
	          {
	        	  AppLogger.error("", "......" + ResponseContent);
	            if (!ResponseContent.trim().equals(""))
	              mWebResult = hapDecode(ResponseContent);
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
	
	private class BrokerIntroData
	  {
	    /**
	     * Comma fields of reply part 0, sized to the number of non-empty tokens.
	     */
	    private String[] mMoneyAccount = null;
	    /**
	     * Rows of reply part 1, one String[] per ";" item.
	     */
	    private ArrayList<String[]> mAccountDetail = null;

	    public BrokerIntroData()
	    {
	    }

	    public void setCC(String value)
	    {
	      StringTokenizer parse = new StringTokenizer(value, ",");
	      int paramNum = parse.countTokens();
	      mMoneyAccount = new String[paramNum]; 
	      int idx = 0;
	      while (parse.hasMoreTokens())
	      {
	        String tokenv = parse.nextToken();
		    mMoneyAccount[idx]=tokenv;
	        idx++;
	      }
	    }

	    public String[] getCC()
	    {
	      return(this.mMoneyAccount);
	    }

	    public void setAccountDetail(String value)
	    {
	      this.mAccountDetail = new ArrayList<String[]>();
	      // A part equal to the marker yields an empty list, not null, so ProcWebResponse still
	      // gets a list. "A,u1;B" yields rows [A,u1] and [B].
	      if (!value.equals(isNull))
	      {
	        StringTokenizer parse = new StringTokenizer(value, ";");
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
	          this.mAccountDetail.add(fields);
	        }
	      }
	    }

	    public ArrayList<String[]> getJYJL()
	    {
	      return(this.mAccountDetail);
	    }
	  }
	
	
	 private AdapterView.OnItemClickListener lvLis = new AdapterView.OnItemClickListener() {
	      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	        if (arg1 != null && BrokerIntroActivity.this.mData.get(arg2).length > 1) {
	          // The position indexes mData directly. Field 1 of the row is the link opened in a
	          // viewer; a row without it opens nothing.
	          String c_info = ((String[])BrokerIntroActivity.this.mData.get(arg2))[1];
	          Intent intent = new Intent("android.intent.action.VIEW"); 
	          intent.setData(Uri.parse(c_info));
	          startActivity(intent); 
	        }
	      }
	    };

	/**
	 * Reads the outer mData field on every call, so the list shown follows whichever list mData
	 * currently refers to.
	 */
	public class PopAdapter extends BaseAdapter {
		private ViewHolder holder;

		public PopAdapter() {
		}

		@Override
		public int getCount() {
			// Both branches return mData.size().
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
			if (mData.size() == 0)
				return convertView;
			// Inflates item_quanshang_web only when no recycled view is offered; the holder kept
			// in the tag lets later calls skip the view lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(BrokerIntroActivity.this)
						.inflate(R.layout.item_quanshang_web, null);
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
			String[] strArr = mData.get(position);
					// Rows whose name equals the marker are not bound; a missing field 1 is shown
					// as empty text.
					if (strArr != null && !strArr[0].equals(isNull)) {
						final int fontSize = 18;
						setParam(holder.name, strArr[0], fontSize,
								Color.rgb(128, 131, 136),
								Color.BLACK);
						setParam(holder.value, strArr.length > 1 ? strArr[1] : "",
								fontSize, Color.rgb(255, 128, 64),
								Color.BLACK);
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes the activity and still passes the key to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Blocking download; returns null for a malformed URL, an I/O error or data BitmapFactory
	 * cannot decode. Runs from the AsyncTask's background step.
	 */
	public Bitmap returnBitMap(String url) {  
	    URL myFileUrl = null;  
	    Bitmap bitmap = null;  
	    try {  
	        myFileUrl = new URL(url);  
	    } catch (MalformedURLException e) {  
	        e.printStackTrace();  
	        return null;  
	    }  
	    HttpURLConnection conn = null;  
	    InputStream is = null;  
	    try {  
	        conn = (HttpURLConnection) myFileUrl  
	                .openConnection();  
	        conn.setDoInput(true);  
	        conn.connect();  
	        is = conn.getInputStream();  
	        bitmap = BitmapFactory.decodeStream(is);  
	        is.close();  
	    } catch (IOException e) {  
	        e.printStackTrace();  
	    } finally {  
	        if (is != null) {  
	            try { is.close(); } catch (IOException ex) { }  
	        }  
	        if (conn != null)  
	            conn.disconnect();  
	    }  
	    return bitmap;  
	}
	@Override
	protected void onResume() 
	{
		// Only warns; the request made in onCreate is not held back.
		if (!NetworkConnected.isNetworkConnected(this)) 
		{
			Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
		}
		super.onResume();
	}
}
