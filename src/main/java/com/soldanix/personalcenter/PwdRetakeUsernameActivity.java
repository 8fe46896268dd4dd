/*
 * Finds an account's binding information by username. The name is URL-encoded as UTF-8 and put
 * into a GET request built from AppConfig.Url_BoundInfor, and a progress dialog is shown. The
 * network callback posts the reply as message 4099. The handler shows a toast for an empty reply
 * or "0". Any other reply is passed unparsed as the "res" extra to PwdRetakeDoActivity, and this
 * screen closes.
 */
package com.soldanix.personalcenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PwdRetakeUsernameActivity extends TitleBarActivity
{

	private EditText etUser;
	private Button btnNext;
	protected ProgressDialog mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_retake_username);
		setTitleText("找回密码");
		getIvMsg().setVisibility(View.GONE);
		etUser=(EditText)findViewById(R.id.retake_etuser);
		btnNext=(Button)findViewById(R.id.retake_next);
		btnNext.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				String user=etUser.getText().toString().trim();
				// A name that is empty after trimming sends nothing and returns focus to the
				// field.
				if(user.length()<1)
				{
					Toast.makeText(PwdRetakeUsernameActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
					etUser.requestFocus();
				}
				else
				{
					requestData(user);
					popRequestWin();
				}
			}
		});
		
		findViewById(R.id.retake_kefu).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent=new Intent(PwdRetakeUsernameActivity.this,PwdRetakeKefuActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
	}
	
	
	private void requestData(String user)
	{
		try
		{
			// URLEncoder turns a space into "+" and other characters into UTF-8 percent codes, so
			// "a b" becomes "a+b". If the charset were rejected, the name would go into the URL
			// unencoded.
			user=URLEncoder.encode(user,"utf-8");
		} catch (UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
		}
		RequestParameter parameter=new RequestParameter();
		//向服务器求数据
		parameter.postParams=null;
		parameter.requestType=RequestType.GET;
		parameter.responseDataType=ResponseDataType.TEXT;
		parameter.serverResponseType=ServerResponseType.DYNAMIC;
		parameter.url=String.format(AppConfig.Url_BoundInfor,user);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify=new IResponseNotify()
		{
			
			@Override
			public void dataNotify(RequestParameter arg0, byte[] arg1, int arg2, String arg3)
			{
				AppLogger.error("resCon", arg3+"___");
				// The reply text goes to the handler as message 4099, which is the only id it
				// handles.
				sendMessage(4099, arg3);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	
	protected Handler handler = new Handler()
	{
		
		
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what==4099)
			{
				String str=(String)msg.obj;
				// A null or empty reply counts as a failed lookup.
				if(str==null||str.length()==0)
				{
					Toast.makeText(PwdRetakeUsernameActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Only the exact text "0" means the user does not exist. Any other non-empty
					// reply counts as found and is handed on.
					if(str.equals("0"))
					{
						Toast.makeText(PwdRetakeUsernameActivity.this, "用户不存在", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent it=new Intent(PwdRetakeUsernameActivity.this,PwdRetakeDoActivity.class);
						it.putExtra("res", str);
						startActivity(it);
						finish();
					}
				}
				// The progress dialog is dismissed after every outcome, including after the next
				// screen has started.
				if(mDialog!=null)
				{
					mDialog.dismiss();
				}
				
			}
		};
	};
	protected void sendMessage(int MsgID,String res)
	{
		Message message=new Message();
		message.what=MsgID;
		message.obj=res;
		handler.sendMessage(message);
	}
	
	/**
	 * A new progress dialog is created only when none is showing. It is indeterminate and the user
	 * can cancel it.
	 */
	protected void popRequestWin()
	{
		if(mDialog==null||!mDialog.isShowing())
		{
			mDialog=ProgressDialog.show(this, "", "数据请求中...", true, true);
		}
	}
	
	
}
