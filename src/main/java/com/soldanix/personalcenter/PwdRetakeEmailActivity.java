/*
 * Starts password recovery by email. The trimmed address is sent in a GET request built from
 * AppConfig.Url_ResetPWDEmail, and a progress dialog is shown. The network callback passes the
 * reply text to the handler as message 4100. The handler dismisses the progress dialog and turns
 * the reply into text with decodeEmail. On success it shows a dialog that offers to open the
 * mailbox's web login page; otherwise it shows the text as a toast.
 */
package com.soldanix.personalcenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.GotoEmail;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

public class PwdRetakeEmailActivity extends TitleBarActivity
{

	private EditText etUser;
	private Button btnNext;
	protected ProgressDialog mDialog;
	/**
	 * Last trimmed address the user submitted. It is set before the request goes out, and
	 * showDialog reads it again when the reply arrives.
	 */
	private String email;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_retake_username);
		setTitleText("找回密码");
		getIvMsg().setVisibility(View.GONE);
		etUser=(EditText)findViewById(R.id.retake_etuser);
		btnNext=(Button)findViewById(R.id.retake_next);
		etUser.setHint("邮箱");
		btnNext.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				email=etUser.getText().toString().trim();
				if(email.length()<1)
				{
					Toast.makeText(PwdRetakeEmailActivity.this, "请输入邮箱", Toast.LENGTH_SHORT).show();
					etUser.requestFocus();
				}
				else
				{
					// The reply reaches the main thread through the handler, so it runs only after
					// this click returns. By then popRequestWin has set mDialog, which the handler
					// dismisses.
					requestEmail(email);
					popRequestWin();
				}
			}
		});
		
		findViewById(R.id.retake_kefu).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent=new Intent(PwdRetakeEmailActivity.this,PwdRetakeKefuActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
	}
	
	private void requestEmail(String email)
	{
		RequestParameter parameter=new RequestParameter();
		parameter.postParams=null;
		parameter.requestType=RequestType.GET;
		parameter.responseDataType=ResponseDataType.TEXT;
		parameter.serverResponseType=ServerResponseType.DYNAMIC;
		parameter.url=String.format(AppConfig.Url_ResetPWDEmail,Uri.encode(email));
		AppLogger.error("url", parameter.url);
		parameter.responseNotify=new IResponseNotify()
		{
			
			@Override
			public void dataNotify(RequestParameter arg0, byte[] arg1, int arg2, String arg3)
			{
				AppLogger.error("resCon", arg3+"___");
				sendMessage(4100, arg3);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	
	/**
	 * Turns the reply into either "1" for success or a message to show. A null or empty reply is a
	 * send failure, -1 means the address is unknown, -2 means requests are too frequent, and -3
	 * means the daily limit is reached. Any other number, or an exception while parsing, gives the
	 * failure text with the raw reply added, so a reply of 7 shows as 发送失败:7.
	 */
	private String decodeEmail(String resCon)
	{
		
		synchronized (new byte[0])
		{
			String msg="";
			try
			{
				if(resCon==null||resCon.length()==0)
				{
					msg="发送失败";
				}
				else
				{
					int n=MyUtil.toInteger(resCon);
					switch (n)
					{
					case 1:
						msg="1";
						break;
					case -1:
						msg="您输入的邮箱不存在，请重新输入";
						break;
					case -2:
						msg="太频繁 ,稍后重试";
						break;
					case -3:
						msg="超过当天次数限制";
						break;
					default:
						msg="发送失败:"+resCon;
						break;
					}
				}
				
			} catch (Exception e)
			{
				msg="发送失败:"+resCon;
			}
			return msg;
		}
	
	}
	
	protected Handler handler = new Handler()
	{
		
		
		@Override
		public void handleMessage(Message msg)
		{
			String str=(String)msg.obj;
			// A reply that comes after the user has left the screen is dropped: no dialog can show there.
			if(msg.what==4100 && !isFinishing())
			{
				if(mDialog!=null)
				{
					mDialog.dismiss();
				}
				String res = decodeEmail(str);
				if(res.equals("1"))
				{
					showDialog();
				}
				else
				{
					Toast.makeText(PwdRetakeEmailActivity.this, res, Toast.LENGTH_SHORT).show();
				}
				
			}
		};
	};
	/**
	 * Lets the network callback hand its reply to the handler, which processes it on the handler's
	 * own thread.
	 */
	protected void sendMessage(int MsgID,String res)
	{
		Message message=new Message();
		message.what=MsgID;
		message.obj=res;
		handler.sendMessage(message);
	}
	
	protected void popRequestWin()
	{
		// A new progress dialog is created only when none is showing, so a second tap does not
		// stack another. The dialog is indeterminate and the user can cancel it.
		if(mDialog==null||!mDialog.isShowing())
		{
			mDialog=ProgressDialog.show(this, "", "数据请求中...", true, true);
		}
	}
	

	
	/**
	 * Shows the submitted address in a custom dialog. Its button opens the webmail login page that
	 * GotoEmail.getLoginUrl returns for that address.
	 */
	private void showDialog()
	{
		final Dialog d =new Dialog(this, R.style.shareBJDialog);
		View v=LayoutInflater.from(this).inflate(R.layout.dialog_repwd_email, null);
		TextView tvEmail=(TextView)v.findViewById(R.id.retake_email_2);
		tvEmail.setText(email);
		Button btnGoEmail=(Button)v.findViewById(R.id.retake_gotoemail);
		btnGoEmail.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				String url = GotoEmail.getLoginUrl(email);
				// With no known login page, the dialog stays open and a toast tells the user to
				// check their mail themselves.
				if (url==null) {
					Toast.makeText(PwdRetakeEmailActivity.this,"抱歉!未找到对应的邮箱登录地址，请自己登录邮箱查看邮件！", Toast.LENGTH_LONG).show();;
					return;
				}
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				d.dismiss();
				finish();
			}
		});
		
		d.setContentView(v);
		d.show();
		
	}
}
