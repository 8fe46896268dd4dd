/*
 * Fetches information for one CBG id over HTTP and turns the text reply into a callback and, when
 * asked, a screen change. requestCBG stores the id and mode in fields, may show a loading dialog,
 * and sends a GET request. Its callback posts the reply as message 291 to the handler, which runs
 * on the thread that created this object. The handler closes the dialog, reports the status
 * through RequestOk according to the reply's first character, and in mode 0 opens the next
 * activity. Because cbgId and ri are shared fields, the handler uses the values of the most recent
 * request.
 */
package com.soldanix.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.MyDialog;
import com.soldanix.live.CBGDingyueActivity;
import com.soldanix.live.WatchCBGActivity;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

/**
 * 
 * @ClassName: CBGInfor 
 * @Description: 获取藏宝阁信息 
 *
 */
public class CBGInfor {
	Activity activity;
	int cbgId;//藏宝阁id
	/**
	 * Only the value 0 shows the dialog and navigates; any other value just fetches and reports.
	 */
	int ri;//为0时显示加载框并跳转页面
	public CBGInfor(Activity activity) {
		this.activity = activity;
	}
	/**
	 * 
	 * @param cbgid 藏宝阁id
	 * @param f
	 * @param r 为0时显示加载框并在返回后跳转页面
	 * @param p
	 */
	public void requestCBG(int cbgid,int f,int r,int p) {
		this.cbgId = cbgid;
		this.ri = r;
		if (ri == 0) {
			MyDialog.loadingDialog(activity, "正在检索,请稍后...");
		}
		RequestParameter mRequestParameter = new RequestParameter();
		mRequestParameter.postParams = null;
		mRequestParameter.requestType = RequestType.GET;
		mRequestParameter.responseDataType = ResponseDataType.TEXT;
		mRequestParameter.serverResponseType = ServerResponseType.DYNAMIC;
		// The format receives, in order, the CBG id, the user's server UID, then f, r and p;
		// getUserData initialises the data manager first if needed.
		mRequestParameter.url = String.format(AppConfig.Live_CBGContentInfor,cbgid,STDataManager.getInstance(activity).getUserData().getServerUID(),f,r,p);
		AppLogger.error("url", mRequestParameter.url);
		mRequestParameter.responseNotify = new IResponseNotify() {

			@Override
			public void dataNotify(RequestParameter Parameter,
					byte[] ResponseBinary, int StatsCode, String ResponseContent) {
				AppLogger.error("藏宝阁信息___", ResponseContent + "___");
				// Routing through the handler moves the UI work (dialog, toast, activity start)
				// onto the handler's thread.
				sendMessage(291,ResponseContent);
			}
		};
		HttpHandler.getInstance().requestData(mRequestParameter);
	}

	protected void sendMessage(int MsgID, String res){
		
		Message message = new Message();
		message.what = MsgID;
		message.obj = res;
		handler.sendMessage(message);
	}
	
	protected Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			String res = (String)msg.obj;
			// The dialog is dismissed for every reply, including empty ones, so a mode-0 request
			// does not leave it showing once a reply arrives.
			MyDialog.dismissLoadingDialog();
			if (res!=null&&res.length()!=0) {
				switch (msg.what) {
					case 291:
						
						if(res.startsWith("1")){//返回的status为1
							if(requestOk != null){
								requestOk.requestOk(true, res);
							}
						}else if(res.startsWith("0")){//返回的status为0
							if(requestOk != null){
								requestOk.requestOk(false, res);
							}
						}else{
							MyUtil.toastMessage(activity, "请求失败");
						}
						// Navigation happens only for the two known statuses: a reply starting
						// with "1" opens WatchCBGActivity and one starting with "0" opens
						// CBGDingyueActivity, and both receive the id and the whole reply text.
						if (ri == 0 && (res.startsWith("1") || res.startsWith("0"))) {
							Intent it = null;
							if(res.startsWith("1")){
								it = new Intent(activity, WatchCBGActivity.class);
							}else{
								it = new Intent(activity, CBGDingyueActivity.class);
							}
							Bundle b = new Bundle();
							b.putInt("cbgid", cbgId);
							b.putString("res", res);
							it.putExtras(b);
							it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.startActivity(it);
						}
					break;
				}
			}else{
				MyUtil.toastMessage(activity, "请求失败");
			}
		};
	};
	/**
	 * Optional listener; when unset, replies still close the dialog and can still navigate.
	 * setRequestOk returns this so it can be chained after the constructor.
	 */
	private RequestOk requestOk;
	public CBGInfor setRequestOk(RequestOk pRequestOk){
		this.requestOk = pRequestOk;
		return this;
	}
	public interface RequestOk{
		public void requestOk(boolean isSuccess,String res);
	}
}
