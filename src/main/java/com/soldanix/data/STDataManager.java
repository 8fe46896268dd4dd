/*
 * Central singleton for per-user data: it lazily builds the user, money, product and contest
 * helpers, stores verification and activity flags in preferences, and fetches the contest
 * announcement, which it rebroadcasts inside the app. getInstance first makes sure InitSystem has
 * run, creates the instance once, and replaces the shared static context on every call. All
 * preference access then goes through SPUtils with that latest context.
 */
package com.soldanix.data;

import android.content.Context;
import android.content.Intent;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.simulatetrade.application.ProductInfo;
import com.soldanix.simulatetrade.utils.AppLogger;

/**
 * 
 * 
 * @ClassName: STDataManager
 * @Description: 模拟大赛数据，初始化创建
 * 
 */
public class STDataManager {

	private static STDataManager instance = null;

	private UserData mUserData;
	private MoneyAccount mMoneyAccount;
	private ProductInfo mProductInfo;
	private static Context context;
	/**
	 * Set to true when the singleton is first created; other code can change it through
	 * setIsRunning.
	 */
	private static boolean isRunning = false;//app当前是否在运行
	private MegagameInfo megagameInfo;

	public static synchronized STDataManager getInstance(Context con) {
		if (!InitSystem.isInitSystem) {
			new InitSystem(con);
		}
		if (instance == null) {
			instance = new STDataManager();
			setIsRunning(true);
		}
		// Every call swaps the shared context, and the SPUtils call below rebuilds that singleton
		// if the application context differs.
		context = con;
		SPUtils.getInstance(context);
		return instance;
	}

	public void initial() {
		// mProductInfo guards all four helpers, so they are built together, once; the getters call
		// initial when their field is still null.
		if (mProductInfo == null) {
			mProductInfo = new ProductInfo();
			mUserData = new UserData(context);
			mMoneyAccount = new MoneyAccount(context);
			megagameInfo = new MegagameInfo(context);//大赛
		}
	}
	public String createIdentifyingCode(String mUsername, String mPassword) {
		String mIdentifyingCode = null;
		return mIdentifyingCode;
	}
	/**
	 * 
	 * @Title: setUserData
	 * @Description: 保存用户数据（名称，密码，大赛用户id等）
	 */
	public void setUserData(String username, String password, int aUID, int aAID) {
		// Unlike the getters, this uses mUserData directly, so initial must have run first.
		createIdentifyingCode(username, password);
		mUserData.saveUserData(username, password);
		mUserData.setServerUID(aUID);
		mUserData.setServerAID(aAID);
	}

	public MegagameInfo getMegagameInfo() {
		return megagameInfo;
	}
	public UserData getUserData() {
		if (mUserData == null) {
			initial();
		}
		return mUserData;
	}

	public ProductInfo getProductInfo() {
		if (mProductInfo == null) {
			initial();
		}
		return mProductInfo;
	}

	public static boolean getIsRunning() {
		return isRunning;
	}

	public static void setIsRunning(boolean aIsRunning) {
		isRunning = aIsRunning;
	}

	public MoneyAccount getMoneyAccount() {
		if (mMoneyAccount == null) {
			initial();
		}
		return mMoneyAccount;
	}
	/**
	 * 
	 * @Title: setVerifyStatus
	 * @param aVerifyMailStatus
	 *            0未验证 1已验证
	 * @param aVerifyTelStatus
	 */
	public void setVerifyStatus(int aVerifyMailStatus, int aVerifyTelStatus,int aVerifyLiveStatus,int aVerifyCBGStatus,int aVerifyGSStatus) {
		// Each status is stored as an int; the readers below treat only 1 as verified, so 0 and a
		// missing key (read as -1) both give false.
		SPUtils.getInstance(context).putUserData("mVerifyMailStatus", aVerifyMailStatus);
		SPUtils.getInstance(context).putUserData("mVerifyTelStatus", aVerifyTelStatus);
		SPUtils.getInstance(context).putUserData("mVerifyLiveStatus", aVerifyLiveStatus);
		SPUtils.getInstance(context).putUserData("mVerifyCBGStatus", aVerifyCBGStatus);
		SPUtils.getInstance(context).putUserData("mVerifyGSStatus", aVerifyGSStatus);
		
	}
	//邮箱验证状态
	public boolean IsVerifyMailStatus() {
		return SPUtils.getInstance(context).getUserDataSP().getInt("mVerifyMailStatus", -1)==1?true:false ;
	}
	public boolean IsVerifyTelStatus() {
		return SPUtils.getInstance(context).getUserDataSP().getInt("mVerifyTelStatus", -1)==1?true:false ;
	}
	
	//直播验证状态
	public boolean IsVerifyLiveStatus() {
		return SPUtils.getInstance(context).getUserDataSP().getInt("mVerifyLiveStatus", -1)==1?true:false ;
	}
	
	//藏宝阁验证状态
	public boolean IsVerifyCBGStatus() {
		return SPUtils.getInstance(context).getUserDataSP().getInt("mVerifyCBGStatus", -1)==1?true:false ;
	}
	
	public boolean IsVerifyGSStatus() {
		return SPUtils.getInstance(context).getUserDataSP().getInt("mVerifyGSStatus", -1)==1?true:false ;
	}
	
	
	/**活动展示
	 * @param index 显示种类
	 */
	public String[] getHuoDong(int index) {
		// Reads the entry saved under "hd"+index and splits it on '^'; with hd1 = "1^0^1^1",
		// getHuoDong(1) gives "1","0","1","1", and an unsaved index gives null.
		String value = SPUtils.getInstance(context).getSetDataSP().getString("hd"+index, null);
		return value!=null?value.split("\\^"):null;
	}
	/**
	 * @Description: 保存服务器发送的活动数据
	 * @param status
	 *            1^0^1^1~1^0^1^1~1^0^1^1
	 */
	public void saveHuoDongStatus(String status) {
		// Groups are split on '~' and stored under the 1-based keys hd1, hd2 and so on; a later
		// message with fewer groups leaves the higher keys from earlier saves in place.
		String[] hd = status.split("\\~");
		for (int i = 0; i < hd.length; i++) {
			SPUtils.getInstance(context).putSetData("hd" + (i + 1), hd[i]);
			AppLogger.error("hd"+(i+1),hd[i]);
		}
	}
	public void setContext(Context aContext) {
		context = aContext;
	}
	// 请求最新的大赛公告，结果以广播发送
	public void requestMegameAnnouncement(Context aContext) {
		RequestParameter ReqParams = new RequestParameter();
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.postParams = null;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		String mUrl = "http://s.example/?m=mobile&c=weekmatch&a=n_gonggao";
		ReqParams.url = mUrl;
		// The caller's context travels in callParams so the callback knows where to broadcast.
		mDataNotify = new ListWinnersDataNotify();
		ReqParams.responseNotify = mDataNotify;
		ReqParams.callParams = aContext;
		HttpHandler.getInstance().requestData(ReqParams);
	};

	private ListWinnersDataNotify mDataNotify;

	public static final String MSGACTION = "com.soldanix.simulatetrade.action";// 消息响应

	class ListWinnersDataNotify implements IResponseNotify {
		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			final String Response = ResponseContent.trim();
			Context c = (Context) Parameter.callParams;
			sendNotify(c, Response);
		}

	}

	private void sendNotify(Context aContext, String aResponse) {
		Intent intent = new Intent();
		intent.setAction(MSGACTION);
		// Restricting the intent to the app's own package delivers it only within this app;
		// receivers filter on MSGACTION and read the trimmed reply from the "response" extra.
		intent.setPackage(aContext.getPackageName());
		intent.putExtra("response", aResponse);
		aContext.sendBroadcast(intent);
	};

}
