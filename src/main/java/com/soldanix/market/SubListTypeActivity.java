/*
 * Shows a paged list of news rows for one list id and code, fetched over HTTP and also delivered
 * by broadcast. Each request goes out through HttpHandler. Its text answer, or a broadcast answer,
 * enters the five-argument decode under SyncObj, which appends rows to mData and stores the paging
 * header in mDataParams. Decode always ends by posting message 4099, whose handler dismisses the
 * progress dialog, refreshes the adapter and jumps to the first new row. Scrolling onto the footer
 * asks for the next page, and a clear broadcast wipes the rows and restarts paging.
 */
package com.soldanix.market;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Paged news list. A response is a header "total,page" followed by ";" and then items separated by
 * ";". Each item holds comma fields: id, title, time. Rows from every page are appended to mData,
 * and they are cleared when a different code or a clear broadcast arrives.
 */
public class SubListTypeActivity extends Activity {
    private int listid=0;
    protected DataReceiver mDataReceiver;
    private String mCode="";
    private ListView lvGrid=null;
    private View mFooterView = null;
    private int mLastTimePos=0;
    /**
     * Starts as "-1" so that, when no code extra is given, the first coded broadcast differs from
     * it and clears the rows.
     */
    private String mLastStockCode="-1";
    private AbsListView.OnScrollListener lvLisv1 = new AbsListView.OnScrollListener()
	{
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) 
		{  

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) 
		{
				// The count comes from the ListView's own adapter, which wraps popAdapter with the
				// footer, so it is one more than mData.size() and n-1 is the footer's position.
				int FirstItem = view.getFirstVisiblePosition();
				int LastItem = view.getLastVisiblePosition();
				int n = lvGrid.getAdapter().getCount();
				switch (scrollState)
				{     
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:  //停止滚动
						pageTurning(FirstItem, LastItem, n);
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://开始滚动
						pageTurning(FirstItem, LastItem, n);
						break;
					// A fling is ignored; the idle state that follows it checks for the end of the
					// list.
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING: //列表飞滚
						break;
				}
		}
    };
    private DataParameter mDataParams=new DataParameter();
    private PopAdapter popAdapter;
    protected Object SyncObj=new Object();
    private RequestParameter ReqParams=new RequestParameter();
    private DataResponseNotify ResponseNotify=new DataResponseNotify();
    protected ProgressDialog mDialog;
    private boolean mWebResult=false;
    private boolean mPageLoading=false;
    protected Handler handler=new Handler(){
		public void handleMessage(Message msg)
		{
			// 4099 is posted only by sendMessage from decode, after every response, whether it
			// succeeded or not.
			if(msg.what==4099)
			{
        		if(mDialog!=null)mDialog.dismiss();
        		mPageLoading=false;
        		// When nothing was added and nothing was cleared, the footer stays visible and the
        		// adapter is not notified.
        		if(mWebResult)
        		{
        			mFooterView.setPadding(0,-100, 0, 0);
    				mFooterView.setVisibility(View.GONE);
    				popAdapter.notifyDataSetChanged();	
    				int tpos=mLastTimePos;
    				lvGrid.setSelection(tpos);
        		}
                // Sent after every response, including failed ones.
                Intent it=new Intent("QM_ZXGLOADOK.NOTIFY");
                sendBroadcast(it);
  			}
		}		
	};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=this.getIntent();
        Bundle b=intent.getExtras();
        if(b!=null)
        {
        	this.listid=b.getInt("listid");
        	this.mCode=b.getString("code");
        	// Matching the start code means a broadcast for the same code appends instead of
        	// clearing.
        	this.mLastStockCode=this.mCode;
        }
    	// initObject must run before initUI because setAdapter needs popAdapter.
    	initObject();
    	initUI();
    	initEvent();
    	registerReceiver();
    	popRequestWin();
        RequestData();
    }
    private void initObject()
    {
       	popAdapter = new PopAdapter();
    	this.mDataReceiver=new DataReceiver();
    }
    private void initUI(){
    	setContentView(R.layout.newslist_list);
   		lvGrid=(ListView)this.findViewById(R.id.newslist_listview);
   		mFooterView = getLayoutInflater().inflate(R.layout.hq_loadmore_c, null);
		// The footer is added before setAdapter, which older Android releases require. It is not
		// selectable.
		lvGrid.addFooterView(mFooterView,null,false);
		lvGrid.setAdapter(popAdapter);
		// The negative top padding hides the footer until a page load shows it.
		mFooterView.setPadding(0,-100, 0,0);
    }
    private void initEvent()
    {
    	lvGrid.setOnScrollListener(lvLisv1);
    	lvGrid.setOnItemClickListener(lvLis); 
    }
  	private void pageTurning(int FirstItem,int LastItem,int n)
	{
		if(LastItem==(n-1))
    	{  //滚到了最后一个位置
			// Example: header "5,2" gives 2+1=3, which differs from 5, so page loading goes on.
			// "5,4" gives 5 and stops. Before any response the values are -1 and 0, giving 0 and
			// 0, so no paging happens. mPageLoading blocks a second request until message 4099
			// resets it.
			if(!mPageLoading && (mDataParams.RequestPageId+1)!=mDataParams.ServerPageTols)
			{
				mFooterView.setPadding(0,0, 0, 0);
				mFooterView.setVisibility(View.VISIBLE);
				lvGrid.setSelection(LastItem);
				mPageLoading=true;
			    RequestData();
	        }
    	}
    }
  	private void RequestData(){
    	
	    	ReqParams.postParams=null;
	    	ReqParams.requestType=RequestType.GET;
	    	ReqParams.responseDataType=ResponseDataType.TEXT;
	    	ReqParams.serverResponseType=ServerResponseType.DYNAMIC;
	        // Sends the page id stored from the last header, or -1 for the first request. The
	        // answer arrives in DataResponseNotify.
	        ReqParams.url=String.format(AppConfig.MarketNewsUrl, this.listid,this.mCode,this.mDataParams.RequestPageId);
	        System.out.println("/*请求处理数据*/URL:" + ReqParams.url);
	        ReqParams.responseNotify=ResponseNotify;
	        ReqParams.sender=this.mCode;
	        HttpHandler.getInstance().requestData(ReqParams);
    }
    private String[] decodeMsg(String content)
    {
    	// StringTokenizer drops empty fields, so "5,,2" yields two values. An empty header yields
    	// null.
    	StringTokenizer parse = new StringTokenizer(content, ",");
    	int num = parse.countTokens();
    	int i = 0;
    	String items[] = null;
    	if (num == 0)items = null;
    	else
    	{
    		items = new String[num];
    		while (parse.hasMoreTokens())
      		{
    			items[i] = parse.nextToken();
    			i++;
    		}
    	}
    	return items;
    }
     // 对行情返回数据进行解包
	 private int decode(String Response,ArrayList<String[]> mData)
	 {
		 int num=0;
		 // Returns -1 for blank text, -2 if tokenizing fails, else the number of ";" items
		 // appended.
		 if (Response.trim().length() == 0)num = -1;
		 else
		 {
			try
			{
				// Records the first new row's index. Example: 20 rows plus a 10-item block leaves
				// 30 rows and selects row 20 after refresh.
				mLastTimePos= mData.size();
				StringTokenizer parse = new StringTokenizer(Response, ";");
				int i = 0,j = 0;
				num = parse.countTokens();
				while (parse.hasMoreTokens())
				{
					String item = parse.nextToken();
					StringTokenizer parse2 = new StringTokenizer(item, ",");
					j = parse2.countTokens();
					// Empty fields are dropped, so a blank field shifts the later ones left and
					// the row is shorter.
					String fields[] = new String[j];
					i = 0;
					while (parse2.hasMoreTokens())
					{
						fields[i] = parse2.nextToken();
						i++;
					}
					mData.add(fields);
				}
			}
			catch (Exception e)
			{num = -2;}
		 }
		return (num);
	}
	protected void sendMessage(int MsgID)
	{
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}
	
	private ArrayList<String[]> mData=new ArrayList<String[]>();
	private void removeData()
	{
		if(mData!=null)
		{
			 // Together with clear() this leaves mData empty.
			 for(int i=0;i<mData.size();i++)mData.remove(i);
			 mData.clear();
		}
	}
	@Override
	protected void onDestroy() 
	{
		 if(mDialog!=null){mDialog.dismiss();mDialog=null;}
		 removeData();
		 // Both receivers were registered in onCreate. Unregistering one that is not registered
		 // would throw IllegalArgumentException.
		 unRegisterReceiver();
		 super.onDestroy();
	}
	private void decode(RequestParameter Parameter,byte[] ResponseBinary,int StatsCode,String ResponseContent, String code)
	{
		synchronized(this.SyncObj)
		{
			 boolean cleared=false;
			 try
			 {
				 if(code!=null)
				 {
					 // Only a non-null code that differs from the last one clears the rows. HTTP
					 // answers pass null and always append.
					 if(!code.equals(mLastStockCode))
					 {
						 mData.clear();
						 mLastTimePos=0;
						 cleared=true;
					 }
					 mLastStockCode=code;
				 }
				 mWebResult=cleared; 
				 if(ResponseContent!=null && !ResponseContent.trim().equals(""))
				 {
					 // With no ";" the header substring throws before any rows are added. The
					 // outer catch then keeps mWebResult as set before the failure.
					 int p=ResponseContent.indexOf(";");
					 String DataBlock=ResponseContent.substring(p+1,ResponseContent.length());
					 String Head=ResponseContent.substring(0, p);
					 int DataSize=decode(DataBlock,mData);
					 // An empty or failed data block still refreshes the list when the rows were
					 // just cleared.
					 mWebResult=cleared||(DataSize>0);
				     String Values[]=decodeMsg(Head);
			         try
			         {
			      	     mDataParams.ServerPageTols=Integer.valueOf(Values[0]);
			    	     mDataParams.RequestPageId=Integer.valueOf(Values[1]);
			         }
			         catch(NumberFormatException e){
			    	     // After this reset paging can still continue, since 0+1 differs from 0.
			    	     mDataParams.ServerPageTols=0;
			    	     mDataParams.RequestPageId=0;
			         }
				 }
			 }
			 catch(Exception e){/* mWebResult keeps the value set before the failure */	}
			 // Posted even after an exception, so the dialog and mPageLoading are always released.
			 sendMessage(4099);
		}
	}
	
	private class DataParameter
	{
	    /**
	     * Page id from the last header. -1 marks that no header has arrived yet.
	     */
	    public int RequestPageId = -1;
	    public int ServerPageTols = 0;
	}
	public class PopAdapter extends BaseAdapter {
		private final class ViewHolder {
			TextView ltitle;
			TextView ltime;
		}
		/**
		 * One holder field is shared across calls and reassigned on every getView.
		 */
		private ViewHolder holder;
		@Override
		public int getCount() {
			return mData.size(); 
		}
		@Override
		public Object getItem(int position) { 
			return (mData.size() == 0 ? null : (String[])mData.get(position));  
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
 
			if (convertView == null) {
				convertView = LayoutInflater.from(SubListTypeActivity.this).inflate(
						R.layout.newslist_item, null);
				holder = new ViewHolder();
				holder.ltitle=(TextView)convertView.findViewById(R.id.ltitle);
				holder.ltime=(TextView)convertView.findViewById(R.id.ltime);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			String strArr[] = (String[]) mData.get(position);
			if(strArr!=null)
			{
				// Field 1 is the title and field 2 the time. Shorter rows show blanks.
				holder.ltitle.setText(strArr.length>1?strArr[1]:"");
				holder.ltime.setText(strArr.length>2?strArr[2]:"");
			}
			return convertView;		
		}
		
	}
	
	class DataResponseNotify implements IResponseNotify
	{
		@Override
		public void dataNotify(final RequestParameter Parameter,final byte[] ResponseBinary,final int StatsCode, final String ResponseContent){
			 // A null code never clears rows, so HTTP pages append to the current list. The rows
			 // change on the UI thread, which lays the list out.
			 runOnUiThread(new Runnable() {
				 public void run() {
					 decode(Parameter, ResponseBinary, StatsCode,ResponseContent,null);
				 }
			 });
		}
	}
	// 接收请求数据
	protected class DataReceiver extends BroadcastReceiver 
	{
	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	    	// The network status is read but not used by decode.
	    	int netcode = intent.getByteExtra("netstatus", (byte)0);
	        String s= intent.getStringExtra("response");
	        String c= intent.getStringExtra("code");
            // Updates the code used by later page requests before the answer is decoded.
            mCode=c;
	        decode(null,null,netcode,s,c);
	    }
	}
	private AdapterView.OnItemClickListener lvLis=new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3)
		{
	    		// Clicks on the footer, whose position equals the row count, are ignored.
	    		if(arg1==null || arg2>=mData.size())return;
	    		Intent intent=new Intent(SubListTypeActivity.this,NewsShowActivity.class);
	    		Bundle bundle=new Bundle();
				bundle.putInt("listid",listid);
				int ids[]=new int[mData.size()];
				for(int i=0;i<mData.size();i++)
				{
					String strArr[] = (String[]) mData.get(i);
					// Field 0 must be an integer id, else parseInt throws NumberFormatException.
					// The viewer gets every row's id plus the clicked position.
					ids[i]=Integer.parseInt(strArr[0]);
				}
	    		bundle.putIntArray("ids", ids);
	    		bundle.putInt("id", arg2);
	    		intent.putExtras(bundle);
	    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(intent);	
		}
    };
    
    /**
     * Subclasses override this to listen for another data action, but they must still call
     * registerChangeCodeNotify.
     */
    protected void registerReceiver() 
	{
		if (mDataReceiver == null) {
			mDataReceiver = new DataReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("QM_NEWS.NOTIFY");
		registerAppReceiver(mDataReceiver, filter);
		registerChangeCodeNotify();
	}
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter)
    {
		// The exported-flag overload exists from API 33. From then on both receivers are
		// app-private.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
    }
    private void unRegisterReceiver()
    {
		if (mDataReceiver != null) 
		{
			unregisterReceiver(mDataReceiver);
		}
		if(mChangeCodeNotify!=null)
		{
			unregisterReceiver(mChangeCodeNotify);
		}
    }
	protected ChangeCodeNotify mChangeCodeNotify;
	protected void registerChangeCodeNotify() 
	{
		if (mChangeCodeNotify == null) {
			mChangeCodeNotify = new ChangeCodeNotify();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("QM_NEWS_CLEAR.NOTIFY");
		registerAppReceiver(mChangeCodeNotify, filter);
	}
	protected class ChangeCodeNotify extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
            // Rows of the previous code are cleared and paging restarts from the first request.
            synchronized(SyncObj)
            {
                mData.clear();
                popAdapter.notifyDataSetChanged();
                mLastTimePos=0;
                // Going back to -1 and 0 matches the state before the first request, so scroll
                // paging stays off until a header arrives.
                mDataParams.RequestPageId=-1;
                mDataParams.ServerPageTols=0;
                mLastStockCode=mCode=intent.getStringExtra("code");
            }
            // Runs outside the lock, since it only sends a request.
            RequestData();
		}
	}
    protected void onStart()
    {
    	super.onStart();
    	System.out.println(this.getClass().getName()+":   on start");
    	
    }
    protected void onStop()
    {
    	System.out.println(this.getClass().getName()+":   on stop");
    	super.onStop();
    	
    }
    @Override
    protected void onPause() {
    	System.out.println(this.getClass().getName()+":   on pause");
    	super.onPause();
    }
    protected void popRequestWin()
    {
           // Only one dialog is shown at a time. It is indeterminate and can be cancelled.
           if(mDialog==null || !mDialog.isShowing())
           {
               mDialog=ProgressDialog.show(this,"", "数据请求中...",true,true);
           }
    }
    
}
