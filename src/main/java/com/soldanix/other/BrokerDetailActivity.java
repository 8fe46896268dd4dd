/*
 * Shows one broker office's details and its list of user reviews. onCreate reads the office name
 * and an "address|phone" snippet from the intent, shows a progress dialog and posts the trimmed
 * name to the comment-list URL. DataResponseNotify decodes the text reply into mBrokerIntroData
 * under SyncObj and posts 4099. handler then calls ProcWebResponse, which fills the header (image,
 * phone, rating) through updateIntro and points mData at the decoded rows for PopAdapter. Two
 * buttons open BrokerCommentActivity and BrokerIntroActivity with the office name, and onRestart
 * fetches the list again.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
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
import com.soldanix.simulatetrade.utils.MyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class BrokerDetailActivity extends TitleBarActivity{
	
	private TextView mSnippet = null;
	private Button layinfo, mlaycommon;
    private TextView LayInfoP, tvName;
    private ImageView imView;
    
    String getComName = null;
    ListView layinfoList = null;
    private RatingBar ratingbarId;

    /**
     * A step of 0.1 lets both the header bar and each row's bar show tenths, e.g. 3.7 instead of a
     * rounded half star.
     */
    private float StepSize=0.1f;
    float avastar = 0;
    /**
     * The literal "0" marks an absent value in the reply: no review rows, no image, no phone or no
     * rating.
     */
    private String isNull = "0";
    
    String maddress = null;
    String mtpl = null;
    protected Object SyncObj = new Object();
    private RequestParameter ReqParams = new RequestParameter();
    private DataResponseNotify ResponseNotify = new DataResponseNotify();
    private boolean mWebResult = false;

    private PopAdapter popAdapter;
    private ArrayList<String[]> mData = new ArrayList<String[]>();
    protected ProgressDialog mDialog;

    
    protected Handler handler = new Handler() 
    {
        @Override
        public void handleMessage(Message msg)
        {
        	// 4097 is ignored, 4099 follows each finished request, and 4100 clears the rows and
        	// requests them again without a dialog.
        	if(msg.what == 4097)
            {
            }
        	else if(msg.what == 4099)
            {
                if(mDialog!=null)
                {
                    mDialog.dismiss();
                }
                ProcWebResponse();
            }
            else if(msg.what == 4100)
            {
            	removeData();
                RequestData();
            }
        }
    };
    protected void popRequestWin()
    {
        mDialog = ProgressDialog.show(this, "",
                "正在检索,请稍后...", true, true);
    }
    
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initObject();
        initUI();
        popRequestWin();
        RequestData();
	}
	
	@Override
	protected void onRestart() 
	{
		// Refetches each time the activity returns from being stopped, e.g. after the comment
		// screen closes, so a new review can show; no progress dialog is shown for this request.
		RequestData();
		super.onRestart();
	}

	private void initObject()
	{
		popAdapter = new PopAdapter();
	}

	private void initUI()
	{
		setContentView(R.layout.activity_broker_detail);
		mSnippet = (TextView) findViewById(R.id.LayInfoS);
		tvName = (TextView) findViewById(R.id.qsxx_name);
		
		mlaycommon = (Button) findViewById(R.id.laycomment);
		layinfoList = (ListView) findViewById(R.id.layinfoListid);
		ratingbarId = (RatingBar) findViewById(R.id.ratingbarId);
		ratingbarId.setStepSize(StepSize);
        ratingbarId.setIsIndicator(true);
		
        setTitleText("营业部详情");
        registerReceiver();
        layinfoList.setAdapter(popAdapter);
        
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        
        if(b != null)
        {
        	// Keeps the text before the first occurrence of the literal marker and re-appends the
        	// marker, e.g. "ABC证券XYZ" gives "ABC证券"; a name that already ends in the marker, as
        	// BrokerCommentActivity passes back, comes out unchanged.
        	String[] mSplit = b.getString("info").split("证券");
        	getComName = mSplit[0] + "证券";
        	
        	// With no '|' in the snippet, index 1 throws and mtpl stays null, so updateIntro later
        	// takes the phone from the server reply instead.
        	String[] mgetSnippet = b.getString("infoSnippet").split("\\|");
            
        	maddress = mgetSnippet[0];
        	try{
        		mtpl = mgetSnippet[1];
        	}
        	catch (Exception e)
        	{
        		mtpl = null;
        	}
            
        	tvName.setText(getComName);
            mSnippet.setText(maddress);
        	
        }
        
        mlaycommon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BrokerDetailActivity.this, BrokerCommentActivity.class);
				Bundle data = new Bundle();
	        	data.putString("name", getComName);
	        	// Rebuilds the same "address|phone" shape this screen reads, so the comment screen
	        	// can hand it back on success.
	        	data.putString("infoSnippet", maddress + "|" + mtpl);
				intent.putExtras(data);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
        
        LayInfoP = (TextView) findViewById(R.id.LayInfoP);
        layinfo = (Button) findViewById(R.id.layinfo);
        layinfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BrokerDetailActivity.this, BrokerIntroActivity.class);
	        	Bundle data = new Bundle();
	        	data.putString("info", getComName);
				intent.putExtras(data);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

	}


	private void RequestData()
    {
		
        Map<String, String> postParams = new HashMap<String, String>();
        String sComname = getComName.trim();

        // The office name is the only post field; the reply is decoded by hapDecode.
        postParams.put("comname", sComname);
        
		ReqParams.postParams = postParams;
		ReqParams.requestType = RequestType.POST;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		
		// Uses the same placeholder order as the comment post: server UID, then server AID.
		ReqParams.url = String.format(AppConfig.Broker_Commentlist,
			STDataManager.getInstance(this).getUserData().getServerUID(),
			STDataManager.getInstance(this).getUserData().getServerAID());

        ReqParams.responseNotify = ResponseNotify;
        HttpHandler.getInstance().RemoveQueue();
        HttpHandler.getInstance().requestData(ReqParams);
    }

	protected void sendMessage(int MsgID)
	{
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}	
	
	//营业部介绍
    private class BrokerIntroData
    {
        private String[] mMoneyAccount = null;
        private ArrayList<String[]> mAccountDetail = null;

        public void setCC(String value) 
        {
            // StringTokenizer drops empty tokens, so "a,,b" yields two fields, not three, and the
            // positions that updateIntro reads shift.
            StringTokenizer parse = new StringTokenizer(value,",");
            int paramNum = parse.countTokens();
            mMoneyAccount = new String[paramNum];
            int idx = 0;
            while(parse.hasMoreTokens())
            {
            	mMoneyAccount[idx] = parse.nextToken();
                idx++;
            }
        }
        public String[] getCC()
        {
            return mMoneyAccount;
        }
        
        public void setAccountDetail(String value) 
        {
            mAccountDetail = new ArrayList<String[]>();
            // A section equal to "0" leaves an empty list, never null, so the adapter shows no
            // rows.
            if(!value.equals(isNull))
            {
            	// For example, "u1,a,4.5,b,c,d,e;u2,..." yields one String[] per review, read by
            	// position in getView.
            	StringTokenizer parse = new StringTokenizer(value,";");//现获取所有交易记录，";"分割每个元素
            	while(parse.hasMoreTokens())
            	{
            		String item = parse.nextToken();
            		int num = item.length();
            		StringTokenizer parse2 = new StringTokenizer(item,",");//再获取单个交易记录，","分割元素中的value
            		int fieldNum = parse2.countTokens();
            		String[] fields = new String[fieldNum];
            		int idx2 = 0;
            		while(parse2.hasMoreTokens())
            		{
            			String tokenv = parse2.nextToken();
            			fields[idx2] = tokenv;
            			idx2++;
            		}
            		mAccountDetail.add(fields);
            	}
            }
        }

        public ArrayList<String[]> getJYJL()
        {
            return mAccountDetail;
        }
    } 
    private BrokerIntroData mBrokerIntroData = new BrokerIntroData();

    //网页返回数据处理
    private boolean hapDecode(String aResponseContent)
    {
        boolean decodeResult = false;
        
        // Blank replies return false without touching mBrokerIntroData, so the previous header and
        // rows stay in place.
        if(aResponseContent.trim().length() == 0)
        {
            return decodeResult;
        }

        try
        {
            // The reply holds two '|'-separated sections, the header and then the rows. With only
            // one token, setCC still runs before result[1] throws, the catch swallows the
            // exception and false is returned.
            StringTokenizer parse = new StringTokenizer(aResponseContent,"|");
            int paramNum = parse.countTokens();
            String[] result = new String[paramNum];
            int idx = 0;
            while(parse.hasMoreTokens())
            {
                result[idx] = parse.nextToken();
                idx++;
            }

            mBrokerIntroData.setCC(result[0]);
            mBrokerIntroData.setAccountDetail(result[1]);
            decodeResult = true;
        }
        catch (Exception e)
        {

        }

        return decodeResult;
    }

    public void ProcWebResponse()
    {
        // Only a successful decode updates the screen; otherwise the dismissed dialog leaves the
        // previous content showing.
        if(mWebResult)
        {
        	updateIntro();
            // mData is repointed rather than copied into; PopAdapter reads the field on every
            // call, so notifyDataSetChanged picks up the new rows.
            mData = mBrokerIntroData.getJYJL();

            popAdapter.notifyDataSetChanged();
        }
    }
    
    public void share(View v){
    	// The share text is built from the office name, phone and address; String.format renders a
    	// null value as "null".
    	String ShowAddress = String.format("推荐证券公司：%s-电话：%s-地址：%s  http://dwz.cn/v2WbY", getComName, mtpl, maddress);
		super.Share(ShowAddress, true);
		
		super.share(v);
    }
    
    public void updateIntro()
    {
    	// The header is read by position: field 0 is an image URL, field 2 a phone number and
    	// field 3 a rating; field 1 is not read here.
    	String[] values = mBrokerIntroData.getCC();//第一段返回数据按逗号分割后的字段
    	if(mtpl == null)
    	{
    		// The phone from the intent snippet takes priority; the reply's phone is used only
    		// when the snippet had none.
    		mtpl = values[2];
    	}

        // The phone number is shown and made tappable only when a phone number is present.
        if(!mtpl.equals(isNull))
        {
        	LayInfoP.setText(mtpl);
        	LayInfoP.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// ACTION_DIAL opens the dialer with the number filled in; it does not place
					// the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mtpl));  
		            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		            startActivity(intent);  
				}
			});
            
        }
        
        if(!values[0].equals(isNull))
        {	
        	String imageUrl=values[0];
        	imView = (ImageView) findViewById(R.id.LayInfoI);
            // Download and scaling run in doInBackground on a worker thread; only setImageBitmap
            // runs on the UI thread in onPostExecute. A failed download passes null there, which
            // clears the image.
            new AsyncTask<String, Object, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(String... params) {
                            Bitmap imgsrc = returnBitMap(params[0]);
                            if (imgsrc == null) {
                                return null;
                            }
                            // The bitmap is scaled to a fixed 180x180 without filtering, so
                            // non-square images are stretched.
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
        
        if(!values[3].equals(isNull))
        {
        	// A value of "0" counts as no rating and shows 3 stars; otherwise the parsed value is
        	// shown, e.g. "4.2" displays as 4.2 with the 0.1 step.
        	float star = MyUtil.toFloat(values[3]);
        	ratingbarId.setRating(star);
        }else
        {
        	ratingbarId.setRating(3);
        }
        
    }


    private void removeData()
    {
        for(int i = 0; i < mData.size(); i++)
        {
            mData.remove(i);
        }
        // clear() ensures the list ends empty before the refetch that handler starts next.
        mData.clear();
    }


    
    //自定义返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    { 

         if (keyCode == KeyEvent.KEYCODE_BACK)
         { 
            finish();
         } 
    return super.onKeyDown(keyCode, event); 
    } 
	   
	//ListView适配器
    public class PopAdapter extends BaseAdapter
	{
	   
		private final class ViewHolder
		{
			TextView username;
			RatingBar star;
			TextView comment;
			TextView time;
			TextView totalmoney;
			TextView brokerage;
		}
		private ViewHolder holder;

	    @Override
	    public int getCount() {
	        // The row count follows whatever list mData currently points to, so a swapped list
	        // shows on the next layout pass.
	        return (mData.size() == 0) ? 0 : mData.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return (mData.size() == 0) ? null : mData.get(position);
	    }
	    
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        
	    	// Recycled rows reuse the ViewHolder stored as the view's tag, so findViewById runs
	    	// only when a row is first inflated.
	    	if(convertView == null)
	    	{
	    		convertView = LayoutInflater.from(BrokerDetailActivity.this).inflate(R.layout.item_qsxx, null);
	    		holder = new ViewHolder();
	    		convertView.setTag(holder);
	    		
	    		holder.username = (TextView) convertView.findViewById(R.id.s_username);
	    		holder.star = (RatingBar) convertView.findViewById(R.id.s_star);
	    		holder.comment = (TextView) convertView.findViewById(R.id.s_comment);
	    		holder.time = (TextView) convertView.findViewById(R.id.s_time);
	    		holder.totalmoney = (TextView) convertView.findViewById(R.id.s_totalmoney);
	    		holder.brokerage = (TextView) convertView.findViewById(R.id.s_brokerage);
	    		convertView.setTag(holder);
	    	}
	    	else
	    	{
	    		holder = (ViewHolder)convertView.getTag();
	    	}
	    	
	    	if (mData.size() != 0) 
	        {
	            String[] strArr = mData.get(position);
	            if (strArr != null)
	            {
	            	
            		// Row fields by position: 0 is the user name, 2 the rating, 3 and 4 the two
            		// amounts, 5 the comment and 6 the time. If MyUtil.toFloat throws, the row
            		// shows 0 stars.
            		float v = 0;
            		try
            		{
                		v = MyUtil.toFloat(strArr[2]);
                	}
            		catch (Exception e)
            		{

            		}
	            	int fontSize = 16;
	                setParam(holder.username, strArr[0], fontSize, Color.WHITE, Color.BLACK);
                	holder.star.setIsIndicator(true);
                	holder.star.setStepSize(StepSize);
                	holder.star.setRating(v);

                    setParam(holder.comment, strArr[5], fontSize, Color.WHITE, Color.BLACK);
	                setParam(holder.time, strArr[6], fontSize, Color.rgb(255, 128, 64), Color.BLACK);
	                setParam(holder.totalmoney, strArr[4], fontSize, Color.rgb(255, 128, 64), Color.BLACK);
	                setParam(holder.brokerage, strArr[3], fontSize, Color.rgb(255, 128, 64), Color.BLACK);
	            }
	        }
	        
	        return convertView;
	    }
	    public ViewHolder getViewHolder(View v)
	    {
	    	// Walks up the parent chain to the first view carrying a tag, so a child view inside a
	    	// row resolves to that row's holder.
	    	return (v.getTag() == null)?getViewHolder((View)v.getParent()):(ViewHolder)v.getTag();
	    }
	}
	private void setParam(TextView tv, String value, int fontsize, int fontcolor, int bkgcolor)
    {
        tv.setText(value);
        tv.setTextSize(fontsize);
        tv.setTextColor(fontcolor);
    }
    
    //下载图片并解码
    public Bitmap returnBitMap(String url) {  
        URL myFileUrl = null;  
        Bitmap bitmap = null;  
        try {  
            myFileUrl = new URL(url);  
        } catch (MalformedURLException e) {  
            e.printStackTrace();  
        }  
        // A malformed URL returns null before any connection is opened.
        if (myFileUrl == null) {
            return null;
        }
        HttpURLConnection conn = null;  
        InputStream is = null;  
        try {  
            conn = (HttpURLConnection) myFileUrl.openConnection();  
            conn.setDoInput(true);  
            conn.connect();  
            is = conn.getInputStream();  
            // decodeStream returns null for bytes it cannot decode, and IO errors also end in
            // null; either way, finally closes the stream and disconnects.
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

    //网络请求结果处理
	class DataResponseNotify implements IResponseNotify
	{

		@Override
		public void dataNotify(
				RequestParameter Parameter,
				byte[] ResponseBinary,
				int StatsCode, 
				String ResponseContent)
		{
			synchronized (SyncObj)
			{
				try
		        {
		        	// Reset first so that a null, blank or undecodable reply leaves mWebResult
		        	// false; 4099 is sent outside the try so handler runs after every reply.
		        	mWebResult = false;
		        	if(ResponseContent != null)
		        	{
		        		if(!ResponseContent.trim().equals(""))
		        		{
		        			mWebResult = hapDecode(ResponseContent);
		        		}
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
	

}
