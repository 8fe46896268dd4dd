/*
 * Runs one login round trip: the constructor starts an HTTP GET at once, the response text comes
 * back through the request callback, and sendMessage hands it to the handler. The handler then
 * parses it with decode. decode writes the parsed values into this object, into STDataManager and
 * into static URL settings in MarketConfig and AppConfig. After a successful parse the handler
 * also stores push-binding and user data, then reports to the OUrl_LoginOkListener. Because the
 * request starts inside the constructor, the listener must be set right after construction, before
 * the response is handled.
 */
package com.soldanix.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.cf8.market.common.MarketConfig;
import com.soldanix.data.SPUtils;
import com.soldanix.data.STDataManager;
import com.soldanix.push.MessageManager;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.application.UrlManager;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 登录
 * 
 */
@SuppressLint("HandlerLeak")
public class Login {
	private Context context;
	/**
	 * Created without a Looper argument, so it runs on the looper of the thread that builds this
	 * Login, and decode and the listener both run there. Only message 2783, the login response, is
	 * handled.
	 */
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2783:
				{
					// decode fills uid, aid, errorMsg, serverPublishDate, dlgMsg and updateUrl as
					// side effects, and the listener call below reads them.
					boolean isSuccessed = decode((String) msg.obj);
					
					if(isSuccessed){
						// Push binding and stored credentials are updated only after a response
						// code of 1.
						MessageManager.getInstance().BindInnerData(Login.this.uid, MessageManager.getInstance().getTelephonyIMEI());
						MessageManager.getInstance().SaveBindData(Login.this.context);
						
						STDataManager.getInstance(context).setUserData(mUserName, mPassword, uid, aid);
					}
					
					// Called on both success and failure; on failure errorMsg holds the text
					// looked up for the response code.
					oUrl_LoginOkListener.oUrl_LoginOk(isSuccessed, uid, aid, errorMsg, serverPublishDate, dlgMsg,updateUrl);
				}
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Resets the result fields to their "no answer yet" values before the request is sent, so a
	 * response that cannot be parsed leaves uid and aid at -1 and the code at -100.
	 */
	public Login(Context context, String UserName, String Password) {
		this.context = context;
		
		aid = -1;
		uid = -1;
		serverPublishDate = 0;
		loginResponseCode = -100;
		dlgMsg = null;

		mUserName = UserName;
		mPassword = Password;
		errorMsg = null;
		updateUrl = null;

		login(UserName,Password);
	}

	/**
	 * Builds the login URL from the URL-encoded credentials plus push-binding ids, then sends it
	 * without waiting for the result.
	 */
	protected void login(String UserName,String Password) {
		AppLogger.error("login  sss", UserName+"....");
		RequestParameter ReqParams = new RequestParameter();

		ReqParams.sender = "login";
		ReqParams.postParams = null;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;

		String user,psw;
		try {
			// If UTF-8 encoding fails, the raw values are used instead.
			user = URLEncoder.encode(UserName, "utf-8");
			psw = URLEncoder.encode(Password, "utf-8");
		} catch (UnsupportedEncodingException e) {
			user = UserName;
			psw = Password;
		}
		String euid = "0";
		String mid = "0";
		String ecid = "0";
		// Without a push binding, all three ids stay "0". mid is assigned last, so an encoding
		// failure leaves all three at "0".
		if(MessageManager.getInstance().IsExtDataBind()){
			try {
				euid = URLEncoder.encode(MessageManager.getInstance().getBindData().ExtUserID, "utf-8");
				ecid = URLEncoder.encode(MessageManager.getInstance().getBindData().ChannelID, "utf-8");
				mid = URLEncoder.encode(MessageManager.getInstance().getBindData().IMEI, "utf-8");
			} catch (UnsupportedEncodingException e) {
				euid = "0";
				ecid = "0";
			}
		}
		// Fills the six placeholders of AppConfig.Url_Login in order: user, password, ext user id,
		// channel id, IMEI, then the fixed value 1.
		ReqParams.url = String.format(AppConfig.Url_Login, user,psw,euid,ecid,mid,1);
		
		// 日志中隐去密码
		AppLogger.error("loginurl", String.format(AppConfig.Url_Login, user,"***",euid,ecid,mid,1)+"....");
		
		ReqParams.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter request, byte[] content, int resultCode, String msg) {
				// Passes msg, not the byte content, as the response text, and hops to the handler
				// thread for parsing.
				Login.this.sendMessage(2783, msg);
				
				AppLogger.error("login", msg+"....");
			}
		};

		HttpHandler.getInstance().requestData(ReqParams);
	}

	/**
	 * Parses a '|'-separated response and returns true only when field 0 equals 1. For example,
	 * "1|123|456|..." with at least 18 fields gives loginResponseCode 1, uid 123 and aid 456. A
	 * null or empty response, or one with 7 to 17 fields, leaves loginResponseCode unchanged. Any
	 * exception is printed, and fields set before it keep their new values.
	 */
	protected boolean decode(String ResponseContent) {
		synchronized (new byte[0]) {
			try {
				if (ResponseContent != null && ResponseContent.length() != 0) {
					String[] parameters = ResponseContent.split("\\|");

					// The full layout needs indexes 0 through 17, which means at least 18 fields.
					if (parameters.length > 17) {
						loginResponseCode = MyUtil.toInteger(parameters[0]);
						uid = MyUtil.toInteger(parameters[1]);
						aid = MyUtil.toInteger(parameters[2]);
						serverPublishDate = MyUtil.toInteger(parameters[3]);
						updateUrl = parameters[4];
						
						//解析回来的可用资金。
						float availableMoney = MyUtil.toFloat(parameters[5]);
						STDataManager.getInstance(context).getMoneyAccount().SetAvailableMoney(availableMoney);
						
						//大赛的参赛状态
						String playStatus = parameters[6];
						STDataManager.getInstance(context).getMegagameInfo().setIsPlaying(playStatus);
						
						// Fields 7 and 8 are hosts. They replace the fixed host string inside the
						// static market and news URLs. Once the string has been replaced it no
						// longer occurs, so a later login in the same process leaves those URLs as
						// they are.
						String QMPath = parameters[7];
						String QMNewsPath = parameters[8];
						
						dlgMsg = parameters[9];
						
						STDataManager.getInstance(context).getUserData().setPhotoId(MyUtil.toInteger(parameters[10]));
						
						//行情服务器地址
						MarketConfig.MinuteUrl = MarketConfig.MinuteUrl.replace("203.0.113.9", QMPath);
						MarketConfig.NowUrl = MarketConfig.NowUrl.replace("203.0.113.9", QMPath);
						MarketConfig.DetailUrl = MarketConfig.DetailUrl.replace("203.0.113.9", QMPath);
						MarketConfig.RealKLineUrl = MarketConfig.RealKLineUrl.replace("203.0.113.9", QMPath);
						
						//market news 
						AppConfig.MarketNewsUrl = AppConfig.MarketNewsUrl.replace("203.0.113.9", QMNewsPath);
						AppConfig.MarketNewsGSZLUrl = AppConfig.MarketNewsGSZLUrl.replace("203.0.113.9", QMNewsPath);
						AppConfig.MarketSingleNewsUrl = AppConfig.MarketSingleNewsUrl.replace("203.0.113.9", QMNewsPath);
						
						// Fields 11 to 15 are five verification flags, stored together in this
						// order.
						int VerifyMailStatus = MyUtil.toInteger(parameters[11]);
						int VerifyTelStatus = MyUtil.toInteger(parameters[12]);
						int VerifyLiveStatus = MyUtil.toInteger(parameters[13]);
						int VerifyCBGStatus = MyUtil.toInteger(parameters[14]);
						int VerifyGSStatus = MyUtil.toInteger(parameters[15]);
						STDataManager.getInstance(context).setVerifyStatus(VerifyMailStatus, VerifyTelStatus,VerifyLiveStatus, VerifyCBGStatus, VerifyGSStatus);
						STDataManager.getInstance(context).saveHuoDongStatus(parameters[16]);
						
						
						//模拟炒股的服务器ip 
						UrlManager.getInstance().setSimulateionStockServer(parameters[17]);
						// Also persisted under "url_ip" so the server address is kept in saved
						// settings.
						SPUtils.getInstance(context).putSetData("url_ip", parameters[17]);
					} else if (parameters.length <= 6) {
						// Short responses carry only the result code.
						loginResponseCode = MyUtil.toInteger(parameters[0]);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Runs even when parsing failed, so errorMsg always matches the final loginResponseCode.
		errorMsg = STDataManager.getInstance(context).getUserData().getErrMessage(loginResponseCode);
		return loginResponseCode == 1;
	}

	/**
	 * Wraps the text in a fresh Message so the handler handles it on its own thread.
	 */
	protected void sendMessage(int MsgID, String res) {
		Message message = new Message();
		message.what = MsgID;
		message.obj = res;
		handler.sendMessage(message);
	}

	/**
	 * Result fields. They are overwritten by decode and read by the handler and the getters.
	 */
	private int aid = -1;
	private int uid = -1;
	private int serverPublishDate = 0;

	/**
	 * -100 means no code has been parsed yet; 1 means success.
	 */
	private int loginResponseCode = -100;

	private final int RESPONSEPARAMNUM = 6;
	protected String mUserName;
	protected String mPassword;
	private String errorMsg;
	private String updateUrl;
	private String dlgMsg;
	/**
	 * Must be non-null by the time the login response is handled.
	 */
	private OUrl_LoginOkListener oUrl_LoginOkListener;

	public OUrl_LoginOkListener getOUrl_LoginOkListener() {
		return oUrl_LoginOkListener;
	}

	public void setOUrl_LoginOkListener(
			OUrl_LoginOkListener oUrl_LoginOkListener) {
		this.oUrl_LoginOkListener = oUrl_LoginOkListener;
	}

	/**
	 * Receives the results of one login; isLoginOk is true only when the response code was 1.
	 */
	public interface OUrl_LoginOkListener {
		public void oUrl_LoginOk(boolean isLoginOk, int uid, int aid, String errorMsg,
				int serverPublishDate, String dlgMsg,String updateUrl);
	}

	public int getAid() {
		return aid;
	}

	public int getUid() {
		return uid;
	}

	public int getServerPublishDate() {
		return serverPublishDate;
	}

	public String getDlgMsg() {
		return dlgMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

}
