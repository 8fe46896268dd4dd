/*
 * Runs a three-step password recovery screen. The "res" extra is parsed into a uid, a phone and an
 * email, and these turn on the phone and email options of step 1. The phone path sends an SMS
 * code, runs a 120-second resend countdown and checks the code; step 3 then posts the new
 * password. Network and countdown results come in off the UI thread and pass through sendMessage
 * into the handler, which sorts them by id (0x100 countdown, 0x1004 email, 0x1009 save). Step 3
 * relies on step 2 having stored the code, which is sent again as authstr.
 */
package com.soldanix.personalcenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.GotoEmail;
import com.soldanix.other.LoginActivity;
import com.soldanix.action.SendMessageCode;
import com.soldanix.action.SendMessageCode.OnSentListener;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.other.GuideDetailActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;

public class PwdRetakeDoActivity extends TitleBarActivity
{

	private EditText etCode, etPwd1, etPwd2, etPhone;
	private LinearLayout lin1, lin2, lin3, lin2Email, lin2Phone, lin;
	private TextView tvBack, tvByKefu, tvByEmail, tvByPhone, tvEmail,
			tvNoCode;
	private Button btnGoEmail, btnGetCode, btnNext, btnSave;
	/**
	 * Stored just before the save request so that the login screen can be prefilled once the
	 * result arrives.
	 */
	private String password; // 新密码
	/**
	 * Taken first from the bound number in "res", then replaced by whatever number was typed when
	 * a code was requested; it is used for the code check and as the login name.
	 */
	private String phone = null; // 手机号
	private String email = null;
	/**
	 * Passed unchanged to sendMessageVerify; nothing here assigns it.
	 */
	private String pwd = "";
	/**
	 * Set when the code is confirmed and reused as authstr in requestSave.
	 */
	private String code = null; // 记录页面中输入的验证码
	/**
	 * step mirrors the panel shown and is read by the back link; uid comes from "res" and is
	 * inserted into every request URL.
	 */
	private int step = 1, uid;
	/**
	 * Seconds left before a code can be resent. It is volatile because the countdown thread
	 * decrements it while the UI thread reads it and callbacks or onDestroy reset it. A value of 0
	 * or below re-enables the button.
	 */
	private volatile int miao = 120;
	/**
	 * Only the thread stored here may keep counting; starting a new countdown replaces it, so an
	 * older loop stops at its next check.
	 */
	private volatile Thread countdownThread; // 当前倒计时线程

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_retake_do);
		getIvMsg().setVisibility(View.GONE);
		initView();
		initEvent();
		Intent it = getIntent();
		String s = it.getStringExtra("res");
		// decode also attaches the phone and email click listeners, so it has to run after
		// initView has looked up the views.
		if (!decode(s))
		{
			Toast.makeText(this, "用户不存在", Toast.LENGTH_LONG).show();
			return;
		}

	}

	private void initView()
	{
		setTitleText("找回密码");
		lin1 = (LinearLayout) findViewById(R.id.lin1);
		lin2 = (LinearLayout) findViewById(R.id.lin2);
		lin3 = (LinearLayout) findViewById(R.id.lin3);
		lin2Email = (LinearLayout) findViewById(R.id.lin2_email);
		lin2Phone = (LinearLayout) findViewById(R.id.lin2_phone);
		lin = (LinearLayout) findViewById(R.id.retake_lin);
		tvBack = (TextView) findViewById(R.id.retake_back);
		tvByKefu = (TextView) findViewById(R.id.retake_kefu);
		tvByEmail = (TextView) findViewById(R.id.retake_email_1);
		tvByPhone = (TextView) findViewById(R.id.retake_phone_1);
		tvEmail = (TextView) findViewById(R.id.retake_email_2);
		tvNoCode = (TextView) findViewById(R.id.retake_nocode);
		btnGoEmail = (Button) findViewById(R.id.retake_gotoemail);
		btnGetCode = (Button) findViewById(R.id.retake_getcode);
		btnNext = (Button) findViewById(R.id.retake_next_2);
		btnSave = (Button) findViewById(R.id.retake_save);
		etCode = (EditText) findViewById(R.id.retake_etcode);
		etPwd1 = (EditText) findViewById(R.id.retake_et1);
		etPwd2 = (EditText) findViewById(R.id.retake_et2);
		etPhone = (EditText) findViewById(R.id.retake_etphone);
	}

	private void initEvent()
	{
		tvNoCode.setOnClickListener(new OnClickListener()
		{
			// 如果收不到验证码点击进入收不到验证码界面
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent(PwdRetakeDoActivity.this,
						GuideDetailActivity.class);
				it.putExtra("id", 13);
				startActivity(it);
			}
		});

		btnGoEmail.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// When no login page is known for the address, a toast asks the user to open the
				// mailbox; otherwise the URL opens with ACTION_VIEW.
				String url = GotoEmail.getLoginUrl(email);
				if (url == null)
				{
					Toast.makeText(PwdRetakeDoActivity.this,
							"抱歉!未找到对应的邮箱登录地址，请自己登录邮箱查看邮件！",
							Toast.LENGTH_LONG).show();
				} else
				{
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			}
		});

		btnSave.setOnClickListener(new OnClickListener()// 设置新密码
				{
					@Override
					public void onClick(View v)
					{
						// Checks run in this order: empty, under 6 characters, then mismatch. For
						// example, "abc" and "abc" get the too-short toast. Surrounding spaces are
						// dropped by trim.
						final String p1 = etPwd1.getText().toString().trim(); // 新密码
						String p2 = etPwd2.getText().toString().trim(); // 确认密码
						if (p1 == null || p1.length() == 0 || p2 == null
								|| p2.length() == 0)
						{
							Toast.makeText(PwdRetakeDoActivity.this, "密码不能为空",
									Toast.LENGTH_SHORT).show();
						} else if (p1.length() < 6 || p2.length() < 6)
						{
							Toast.makeText(PwdRetakeDoActivity.this, "密码太短了",
									Toast.LENGTH_SHORT).show();
						} else if (!p1.equals(p2))
						{
							Toast.makeText(PwdRetakeDoActivity.this,
									"新密码和确认密码不一致", Toast.LENGTH_SHORT).show();
						} else
						{
							password = p1;
							requestSave(p1, p2);
							// The progress dialog is shown after the request starts and is
							// dismissed by the 0x1009 branch of the handler.
							popRequestWin();
						}
					}
				});

		btnNext.setOnClickListener(new OnClickListener() // 验证码确定
				{

					@Override
					public void onClick(View v)
					{
						code = etCode.getText().toString().trim();

						// Only the length is checked here, 4 to 6 characters; "12345" is sent to
						// the server while "123" gets the error toast and focus.
						if (code != null && code.length() <= 6
								&& code.length() >= 4)
						{
							SendMessageCode smc = new SendMessageCode();
							smc.setOnSentListener(new OnSentListener()
							{

								@Override
								public void onSent(boolean isSuccess,
										String showWords, int errorCode)
								{
									if (isSuccess)
									{
										// Success moves to step 3; the dialog is dismissed
										// whatever the outcome.
										setStep(3);
									} else
									{
										Toast.makeText(PwdRetakeDoActivity.this,
												showWords, Toast.LENGTH_SHORT)
												.show();
									}
									if (mDialog != null)
									{
										mDialog.dismiss();
									}
								}
							});
							// Checks against the phone field, which holds either the bound number
							// or the last number typed for a code request.
							smc.Phone_CheckCode(uid, phone, code);
							popRequestWin();
						} else
						{
							Toast.makeText(PwdRetakeDoActivity.this, "验证码错误",
									Toast.LENGTH_SHORT).show();
							etCode.requestFocus();
						}
					}
				});

		btnGetCode.setOnClickListener(new OnClickListener() // 获取验证码
				{

					@Override
					public void onClick(View v)
					{
						phone = etPhone.getText().toString().trim();
						// Only the length is checked; any 11-character entry is accepted.
						if (phone.length() != 11)
						{
							Toast.makeText(PwdRetakeDoActivity.this, "手机号错误",
									Toast.LENGTH_SHORT).show();
						} else
						{
							SendMessageCode smc = new SendMessageCode();
							smc.setOnSentListener(new OnSentListener()
							{

								@Override
								public void onSent(boolean isSuccess,
										String showWords, int errorCode)
								{
									Toast.makeText(PwdRetakeDoActivity.this,
											showWords, Toast.LENGTH_SHORT)
											.show();
									if (!isSuccess)
									{
										miao = 0;
									}
								}
							});
							smc.sendMessageVerify(uid, pwd, phone, 4);
							// The countdown restarts at 120 on every request. A failed send sets
							// it to 0, which ends the loop after one more tick and re-enables the
							// button.
							miao = 120;
							Thread thread = new Thread(new Runnable()
							{

								@Override
								public void run()
								{
									// Each pass sleeps one second, decrements the shared counter
									// and posts 0x100. Starting at 120, the posted values run 119
									// down to -1, then the loop exits.
									while (miao >= 0
											&& Thread.currentThread() == countdownThread)
									{
										try
										{
											// An interrupt is only printed; the loop goes on to
											// the ownership check below.
											Thread.sleep(1000);
										} catch (InterruptedException e)
										{
											e.printStackTrace();
										}
										// Checked again after the sleep so that a replaced thread
										// never decrements the counter the new thread owns.
										if (Thread.currentThread() != countdownThread)
										{
											break;
										}
										miao--;
										sendMessage(0x100, miao + "");
									}

								}
							});
							countdownThread = thread;
							thread.start();
							// The button stays disabled until the handler sees the counter at 0 or
							// below.
							btnGetCode.setClickable(false);
							btnGetCode
									.setTextColor(getResources()
											.getColor(
													R.color.b_textcolor_gray));
						}

					}
				});

		tvBack.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 第一步返回用户名页面，第二步返回第一步
				if (step == 1)
				{
					Intent it = new Intent(PwdRetakeDoActivity.this,
							PwdRetakeUsernameActivity.class);
					startActivity(it);
					finish();
				} else if (step == 2)
				{
					setStep(1);
				}
			}
		});
		tvByKefu.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent(PwdRetakeDoActivity.this,
						PwdRetakeKefuActivity.class);
				startActivity(it);
			}
		});
	}

	// 请求邮箱验证
	private void requestEmail()
	{
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// The uid fills the URL template. The raw response body is posted as 0x1004 and read on
		// the UI thread.
		parameter.url = String.format(AppConfig.Url_ResetPWDEmail2, uid);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify()
		{

			@Override
			public void dataNotify(RequestParameter requestParameter,
					byte[] responseData, int responseCode, String resCon)
			{
				AppLogger.error("resCon", resCon + "___");
				sendMessage(0x1004, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);

	}

	private String decodeEmail(String resCon)
	{
		synchronized (new byte[0])
		{
			String result;
			try
			{
				if (resCon == null || resCon.length() == 0)
				{
					return "发送失败";
				}
				// Maps the server code to a message: "1" means sent, "-2" too frequent, "-3" daily
				// limit, "-1" invalid address. Any other number, or a conversion that throws,
				// gives the failure text with the raw body appended.
				int res = MyUtil.toInteger(resCon);
				switch (res)
				{
				case -3:
					result = "超过当天次数限制";
					break;
				case -2:
					result = "太频繁 ,稍后重试";
					break;
				case -1:
					result = "邮箱地址无效，请选用其他方式找回";
					break;
				case 1:
					result = "发送成功";
					break;
				default:
					result = "发送失败:" + resCon;
				}
				return result;
			} catch (Exception e)
			{
				return "发送失败:" + resCon;
			}
		}
	}

	// 验证码验证通过后修改密码
	private void requestSave(String p1, String p2)
	{
		RequestParameter parameter = new RequestParameter();
		Map<String, String> map = new HashMap<String, String>();
		// The step 2 code goes out as authstr with both password fields; the raw result is posted
		// as 0x1009.
		map.put("authstr", code);
		map.put("npwd", p1);
		map.put("qnpwd", p2);
		parameter.postParams = map;
		parameter.requestType = RequestType.POST;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		parameter.url = String.format(AppConfig.Url_ResetPWDPhone, uid);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify()
		{

			@Override
			public void dataNotify(RequestParameter requestParameter,
					byte[] responseData, int responseCode, String resCon)
			{
				AppLogger.error("resCon", resCon + "___");
				sendMessage(0x1009, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	private String decodeSave(String resCon)
	{
		synchronized (new byte[0])
		{
			String result;
			try
			{
				if (resCon == null || resCon.length() == 0)
				{
					return "设置失败";
				}
				// Same pattern as decodeEmail, with 0 meaning the new password equals the old one
				// and 1 meaning success.
				int res = MyUtil.toInteger(resCon);
				switch (res)
				{
				case -3:
					result = "修改失败，请稍后再试";
					break;
				case -2:
					result = "新密码和确认密码不一致";
					break;
				case -1:
					result = "密码格式有误，请重新输入";
					break;
				case 0:
					result = "新密码不可与原密码一致";
					break;
				case 1:
					result = "设置成功";
					break;
				default:
					result = "设置失败:" + resCon;
				}
				return result;
			} catch (Exception e)
			{
				return "设置失败:" + resCon;
			}
		}
	}

	private boolean decode(String resCon)
	{
		synchronized (new byte[0])
		{
			try
			{
				// An empty, null or "0" response means no user, and decode returns false.
				if (resCon == null || resCon.length() == 0
						|| resCon.equals("0"))
				{
					return false;
				}
				// 逗号分隔：[0] uid，[2] 手机号，[3] 邮箱；"0" 表示未设置
				String[] values = resCon.split("\\,");
				uid = MyUtil.toInteger(values[0]);
				if (values[2].equals("0"))
				{
					tvByPhone.setText("手机：未绑定，不可使用");
				} else
				{
					phone = values[2];
					tvByPhone.setText("手机：" + phone);
					tvByPhone.setOnClickListener(new OnClickListener() // 使用手机找回
					{
						@Override
						public void onClick(View v)
						{
							// setStep hides the no-code link, so it has to be shown again after
							// setStep is called.
							setStep(2);
							lin2Phone.setVisibility(View.VISIBLE);
							tvNoCode.setVisibility(View.VISIBLE);
							lin2Email.setVisibility(View.GONE);
						}
					});
				}

				if (values[3].equals("0"))
				{
					tvByEmail.setText("邮箱：未设置，不可使用");
				} else
				{
					email = values[3];
					tvEmail.setText(email);
					tvByEmail.setText("邮箱：" + email);
					tvByEmail.setOnClickListener(new OnClickListener() // 使用邮箱找回
							{
								@Override
								public void onClick(View v)
								{
									// Choosing email does not change the step; the email panel of
									// step 2 appears only when the response is "1".
									requestEmail();
									popRequestWin();

								}
							});
				}
				return true;
			} catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
		}
	}

	// 1 选择找回方式 2 输入验证码/邮箱验证 3 设置新密码
	private void setStep(int step)
	{
		// All panels and the no-code link are hidden first, so exactly one main panel is visible
		// afterwards. An unknown value leaves everything hidden but is still recorded.
		lin1.setVisibility(View.GONE);
		lin2.setVisibility(View.GONE);
		lin3.setVisibility(View.GONE);
		tvNoCode.setVisibility(View.GONE);
		switch (step)
		{
		case 1:
			lin1.setVisibility(View.VISIBLE);
			tvByKefu.setVisibility(View.VISIBLE);
			break;
		case 2:
			lin2.setVisibility(View.VISIBLE);
			tvByKefu.setVisibility(View.GONE);
			break;
		case 3:
			// Step 3 also hides lin and leaves tvByKefu as it was.
			lin3.setVisibility(View.VISIBLE);
			lin.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		this.step = step;
	}

	// 在主线程处理倒计时和请求结果
	protected Handler handler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			// Every message posted through sendMessage carries a String or null as obj.
			final String res = (String) msg.obj;
			if (msg.what == 0x100) // 倒计时
			{
				// Reached on every tick; at 0 or below the label, clickability and colour are
				// restored.
				if (miao <= 0)
				{
					btnGetCode.setText("获取验证码");
					btnGetCode.setClickable(true);
					btnGetCode.setTextColor(getResources().getColor(
							R.color.white));
				} else
				{
					btnGetCode.setText(miao + "秒后重发");
				}
			} else if (msg.what == 0x1009 && !isFinishing()) // 保存密码结果; dropped once the user has left the screen
			{
				if (mDialog != null)
				{
					mDialog.dismiss();
				}
				String s = decodeSave(res);
				new AlertDialog.Builder(PwdRetakeDoActivity.this)
						.setTitle("提示")
						.setMessage(s)
						.setPositiveButton("确认",
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{
										// Only the exact body "1" goes to the login screen, with
										// the phone, the new password and autologin. CLEAR_TOP is
										// set on the intent, and this screen then closes.
										if (res != null && res.equals("1"))
										{
											// 跳转登录
											Intent intent = new Intent(PwdRetakeDoActivity.this,
													LoginActivity.class);
											Bundle data = new Bundle();
											data.putString("name", phone); // 电话登陆
											data.putString("pwd", password); // 密码
											data.putBoolean("autologin", true);
											intent.putExtras(data);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(intent);
											finish();
										}
									}
								}).show();
			} else if (msg.what == 0x1004) // 请求邮箱验证
			{
				if (mDialog != null)
				{
					mDialog.dismiss();
				}
				Toast.makeText(PwdRetakeDoActivity.this, decodeEmail(res),
						Toast.LENGTH_SHORT).show();
				// The toast is always shown; only "1" moves on to step 2 with the email sub-panel.
				if (res == null || !res.equals("1")) // 请求失败
				{
					return;
				}
				setStep(2);
				lin2Phone.setVisibility(View.GONE);
				lin2Email.setVisibility(View.VISIBLE);
			}

		};
	};

	/**
	 * The no-argument Handler is tied to the thread that built the activity, so posting here moves
	 * worker results onto the UI thread.
	 */
	protected void sendMessage(int MsgID, String res)
	{
		Message message = new Message();
		message.what = MsgID;
		message.obj = res;
		handler.sendMessage(message);
	}

	/**
	 * 弹出数据请求提示框
	 */
	protected void popRequestWin()
	{
		// An existing visible dialog is reused, so repeated taps do not stack dialogs; the last
		// argument lets the user cancel it.
		if (null == mDialog || !mDialog.isShowing())
		{
			mDialog = ProgressDialog.show(this, "", "数据请求中...", true, true);
		}

	}

	/**
	 * One dialog is shared by every request; it is closed by the handler or by the code-check
	 * callback.
	 */
	protected ProgressDialog mDialog;

	@Override
	protected void onDestroy()
	{
		// Setting -1 stops the countdown loop after its current sleep; one more 0x100 message may
		// still be posted.
		miao = -1;
		super.onDestroy();
	}
}
