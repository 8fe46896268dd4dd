/*
 * Collects a review of a broker office and posts it to the server: comment text, a star rating and
 * two optional amount fields. The send button validates the input, shows a progress dialog and
 * calls sendQuestion, which builds a POST whose URL carries the user's server UID and AID.
 * ResponseNotify stores the raw reply in mWebResponse and posts message 4099 to handler. handler
 * dismisses the dialog. If the reply is exactly "1", it returns to BrokerDetailActivity with the
 * name and snippet this screen was opened with; any other reply is shown in an alert.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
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

import java.util.HashMap;
import java.util.Map;

public class BrokerCommentActivity extends TitleBarActivity{
	
	private EditText totalmoney, brokerage,commoncon;
	private Button btnSend;
	private RatingBar mRatingBar1 = null;
	/**
	 * Filled from the "name" and "infoSnippet" extras and handed back unchanged on success; both
	 * stay null if the activity was started without extras.
	 */
	private String getinfo = null;
	private String infoSnippet = null;

    private ProgressDialog mDialog;

    private RequestParameter ReqParams = new RequestParameter();
    protected Object SyncObj = new Object();
    private ResponseNotify mResponseNotify = new ResponseNotify();
    /**
     * Raw server reply, written by ResponseNotify and read by handler; only the exact text "1"
     * counts as success.
     */
    private String mWebResponse = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_broker_evaluate);
		setTitleText("营业部-评价");
		
        registerReceiver();

        totalmoney = (EditText) findViewById(R.id.totalmoney);
        brokerage  = (EditText) findViewById(R.id.brokerage);
        commoncon  = (EditText) findViewById(R.id.commoncon);
        
        btnSend    = (Button) findViewById(R.id.btnSend);
        
        mRatingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
        
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if(b != null)
        {
        	getinfo = b.getString("name"); 
        	infoSnippet = b.getString("infoSnippet");
        }
        
        btnSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in order, an empty trimmed comment first and then a zero rating, so
				// one tap shows at most one toast; the two amount fields are not checked and may
				// be sent empty.
				if(commoncon.getText().toString().trim().equals(""))
				{
					Toast.makeText(BrokerCommentActivity.this, "请填入您的评论", Toast.LENGTH_LONG).show();
					
				}
				else if(mRatingBar1.getRating() == 0.0f)
				{
					Toast.makeText(BrokerCommentActivity.this, 
				               "请评分", Toast.LENGTH_LONG).show();
				}
				else
				{
					// The dialog is shown before the request so that handler has something to
					// dismiss when the reply arrives.
					popRequestWin();
					sendQuestion();
				}
			} 
		});
	}

	private void sendQuestion()
	{
		// Reset to "0" because ResponseNotify leaves the field alone on a null reply; that case
		// then still fails the "1" check instead of reusing an earlier reply.
		mWebResponse = "0";
		Map<String, String> postParams = new HashMap<String, String>();
		
        
        String s              = commoncon.getText().toString().trim();
        String Stotalmoney    = totalmoney.getText().toString().trim();
        String Sbrokerage = brokerage.getText().toString().trim();
        float star = mRatingBar1.getRating();
        // The rating is sent as float text: 3.5 stars becomes "3.5" and 4 stars becomes "4.0".
        String strStar = String.valueOf(star);
        
        
        postParams.put("contents", s);
        postParams.put("strStar", strStar);
        postParams.put("getInfo", getinfo);
        postParams.put("Stotalmoney", Stotalmoney);
        postParams.put("Sbrokerage", Sbrokerage);
		
		ReqParams.postParams = postParams;
		ReqParams.requestType = RequestType.POST;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
        
		// The first two placeholders of the AppConfig.Broker_Comment pattern take the server UID
		// and then the server AID.
		ReqParams.url = String.format(AppConfig.Broker_Comment,
			STDataManager.getInstance(this).getUserData().getServerUID(),
			STDataManager.getInstance(this).getUserData().getServerAID());

        ReqParams.responseNotify = mResponseNotify;
        HttpHandler.getInstance().RemoveQueue();
        HttpHandler.getInstance().requestData(ReqParams);
	}
	
	
	protected Handler handler = new Handler() 
    {
        @Override
        public void handleMessage(Message msg)
        {
            if(mDialog!=null)
            {
                mDialog.dismiss();
            }
            // The dialog is dismissed for any message, but only code 4099, the one ResponseNotify
            // sends, triggers navigation or the alert.
            if(msg.what == 4099)
            {
            	if(mWebResponse.equals("1"))
				{
					Intent intent = new Intent(BrokerCommentActivity.this, BrokerDetailActivity.class);
					
					Bundle data = new Bundle();
					data.putString("info", getinfo);
					data.putString("infoSnippet", infoSnippet);
					intent.putExtras(data);
					// CLEAR_TOP removes activities stacked above an existing BrokerDetailActivity,
					// so success lands on the detail screen rather than stacking another copy on
					// this form.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish(); 
				}
				else {
					ShowDlg("发送失败" + mWebResponse);
				}
            }
        }
    };
    
    protected void sendMessage(int MsgID)
	{
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}

    public void ShowDlg(String aMsg){
        new AlertDialog.Builder(this)
            .setTitle ("提示")
            .setMessage (aMsg)
            .setPositiveButton ("确认",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            } )
           .show ();
    }  
    
    private void popRequestWin()
    {
        // The dialog is indeterminate and cancelable, so back can close it before the reply
        // arrives.
        mDialog = ProgressDialog.show(this, "",
                "正在检索,请稍后...", true, true);
    }

    
    class ResponseNotify implements IResponseNotify
    {

		@Override
		public void dataNotify(
				RequestParameter Parameter,
				byte[] ResponseBinary,
				int StatsCode, 
				String ResponseContent)
		{
			// Dialog and navigation work is deferred to handler through message 4099, so it runs
			// on the thread that created handler rather than the network callback's thread.
			synchronized (SyncObj) 
			{
		        
		        try
		        {
		        	if(ResponseContent != null)
	                {
	                	mWebResponse = ResponseContent;
		        	}
		        	sendMessage(4099);	
		        }
                catch(Exception err)
                {
		        	
		        }
		    }
		}
    	
    }
    
    @Override
	protected void onResume() {
        // A missing connection only triggers a short toast; the screen stays usable and sending is
        // not blocked.
        if (!NetworkConnected.isNetworkConnected(this)) 
        { 
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
        } 
		super.onResume();
	}
}
