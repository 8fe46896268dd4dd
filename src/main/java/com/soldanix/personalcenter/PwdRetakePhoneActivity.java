/*
 * Requests a password SMS for an 11-digit phone number. The number is AES-encrypted and posted as
 * "data" to AppConfig.Url_ResetPWDPhone2. Sending disables the button and starts a thread that
 * counts miao down once a second. Each tick posts message 4105, and the handler uses it to relabel
 * the button or re-enable it. The server reply arrives as message 4099 and is decoded. On success
 * the user can go to login with the number filled in. If the number is unknown, registration is
 * offered. Every other result is shown as a toast, and both non-success paths stop the countdown
 * early with setMiao(-1).
 */
package com.soldanix.personalcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.other.LoginActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;

public class PwdRetakePhoneActivity extends TitleBarActivity
{
	private EditText etPhone;
	private Button btnNext;
	/**
	 * Seconds left before the button can be used again. The countdown starts at 120, and -1 means
	 * it was stopped. The field is volatile so the countdown thread sees a stop written on the
	 * main thread.
	 */
	private volatile int miao=120;
	/**
	 * Number most recently entered. The login dialog passes it on as "name" and the registration
	 * dialog passes it on as "phone".
	 */
	String phone="";
	/**
	 * Synchronized together with tickMiao. Without this, a tick could read 5, a stop could then
	 * write -1, and the tick could write 4 and restart the countdown.
	 */
	private synchronized void setMiao(int value)
	{
		miao=value;
	}
	/**
	 * Only counts down while the value is positive, so ticking alone never goes below 0; only
	 * setMiao writes -1.
	 */
	private synchronized void tickMiao()
	{
		if(miao>0)
		{
			miao--;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_retake_phone);
		setTitleText("找回密码");
		getIvMsg().setVisibility(View.GONE);
		btnNext=(Button)findViewById(R.id.retake_next_2);
		etPhone=(EditText)findViewById(R.id.retake_etphone);
		
		Intent it=getIntent();
		Bundle b = it.getExtras();
		if(b!=null)
		{
			phone=b.getString("phone");
			etPhone.setText(phone);
		}
		
		btnNext.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				phone=etPhone.getText().toString().trim();
				// Only the length is checked here, not whether every character is a digit.
				if(phone.length()!=11)
				{
					MyUtil.toastMessage(PwdRetakePhoneActivity.this, "手机号错误");
				}
				else
				{
					requestData(phone);
					btnNext.setClickable(false);
					// The value is reset before the thread starts so its loop runs again after an
					// earlier send.
					miao=120;
					Thread thread =new Thread(new Runnable()
					{
						
						@Override
						public void run()
						{
							// Each pass ticks first, then posts, then sleeps, so the first label
							// shows 119. After 120 passes miao is 0 and the loop exits. A
							// setMiao(-1) also ends the loop at its next check. Either way, the
							// final post after the loop restores the button.
							while(miao>0)
							{
								try
								{
									tickMiao();
									sendMessage(4105, "");
									Thread.sleep(1000);
								} catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
							sendMessage(4105, "");
						}
					});
					thread.start();
				}
			}
		});
		
		findViewById(R.id.retake_kefu).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent it=new Intent(PwdRetakePhoneActivity.this,PwdRetakeKefuActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		findViewById(R.id.retake_byusername).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent=new Intent(PwdRetakePhoneActivity.this,PwdRetakeUsernameActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		findViewById(R.id.retake_byemail).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent=new Intent(PwdRetakePhoneActivity.this,PwdRetakeEmailActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
	}
	
	
	private void requestData(String phone)
	{
		RequestParameter parameter=new RequestParameter();
		//向服务器求数据
		Map<String,String> map=new HashMap<String, String>();
		String s = null;
		try {
			// If encryption throws, the exception is printed and s stays null, and null is what
			// goes into the map under "data".
			s = new AesCipher().encrypt(phone);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		map.put("data", s);
		
		parameter.postParams=map;
		parameter.requestType=RequestType.POST;
		parameter.responseDataType=ResponseDataType.TEXT;
		parameter.serverResponseType=ServerResponseType.DYNAMIC;
		parameter.url=String.format(AppConfig.Url_ResetPWDPhone2);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify=new IResponseNotify()
		{
			
			@Override
			public void dataNotify(RequestParameter arg0, byte[] arg1, int arg2, String arg3)
			{
				AppLogger.error("resCon", arg3+"___");
				sendMessage(4099, arg3);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	
	/**
	 * Starts from the generic failure text, which a null or empty reply keeps. 1 and -2 come back
	 * as the plain strings "1" and "-2", which the handler compares against. -15 means too many
	 * attempts and -16 a gateway error. Any other number, or a parse exception, adds the raw
	 * reply, so 9 gives 操作失败:9.
	 */
	private String decode(String resCon)
	{
		
		synchronized (new byte[0])
		{
			String msg="操作失败";
			try
			{
				if(resCon!=null&&resCon.length()!=0)
				{
					int n=MyUtil.toInteger(resCon);
					switch (n)
					{
					case 1:
						msg="1";
						break;
				
					case -1:
						msg="操作失败";
						break;
					case -2:
						msg="-2";
						break;
					case -15:
						msg="次数太多了，请联系管理员";
						break;
					case -16:
						msg="网关错误，稍后重试";
						break;
					default:
						msg="操作失败:"+resCon;
						break;
					}
				}
				
			} catch (Exception e)
			{
				msg="操作失败:"+resCon;
				e.printStackTrace();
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
			// A result that comes after the user has left the screen is dropped: no dialog can show there.
			if(msg.what==4099 && !isFinishing())
			{
				String res = decode(str);
				if(res.equals("1"))
				{
					new AlertDialog.Builder(PwdRetakePhoneActivity.this).setMessage("密码短信已发送到您的手机，请注意查收！").setPositiveButton("登录", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface arg0, int arg1)
						{
							Intent it=new Intent(PwdRetakePhoneActivity.this,LoginActivity.class);
							Bundle b=new Bundle();
							b.putString("name", phone);
							it.putExtras(b);
							startActivity(it);
							finish();
							
						}
					}).show();
				}
				else if(res.equals("-2"))
				{
					new AlertDialog.Builder(PwdRetakePhoneActivity.this).setMessage("号码不存在").setPositiveButton("注册", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface arg0, int arg1)
						{
							Intent it=new Intent(PwdRetakePhoneActivity.this,RegistPhoneActivity.class);
							Bundle b=new Bundle();
							b.putString("phone", phone);
							it.putExtras(b);
							startActivity(it);
							finish();
						}
					}).setNegativeButton("取消", null).show();
					// Stops the countdown so the user can send again right away.
					setMiao(-1);
				}
				else
				{
					MyUtil.toastMessage(PwdRetakePhoneActivity.this, res);
					setMiao(-1);
				}
				
				
			}
			else if(msg.what==4105)
			{
				// A label is shown only for 1 to 120, so 45 reads 45秒后重新发送. At 0 or -1 the button
				// is clickable again and shows the send text.
				if(miao<=120&&miao>0)
				{
					btnNext.setText(miao+"秒后重新发送");
				}
				else
				{
					btnNext.setClickable(true);
					btnNext.setText("发送密码");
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
	
	@Override
	protected void onDestroy()
	{
		// Stops the countdown thread at its next check; it then posts one last tick and ends.
		setMiao(-1);
		super.onDestroy();
	}
	
	

	
	
	
}
