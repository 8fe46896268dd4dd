/*
 * Gives a TabActivity the same title-bar services as a fragment activity: lazy, cached lookups of
 * the bar's views, empty click hooks that subclasses override, and a spinner that replaces the
 * refresh icon while loading. Each resume warns when there is no network, updates the
 * unread-message icon and reports the resume to Umeng analytics. registerReceiver sends push
 * broadcasts to onReceive until onDestroy unregisters the listener. Share opens a ShareDialog,
 * optionally with a full screenshot, and onActivityResult passes SSO results to the Umeng share
 * service.
 */
package com.soldanix.action;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.personalcenter.MessageActivity;
import com.soldanix.push.MessageManager;
import com.soldanix.simulatetrade.R;

public class TitleBarTabActivity extends TabActivity implements TitleBarBase{
	private ImageView ivMsg,ivHelp,ivGeren,ivSearch,ivShare,ivMore,ivRefresh;
	private TextView tvTitle;
	/**
	 * Set up lazily by registerReceiver; a non-null value means onDestroy has to unregister it.
	 */
	private MessageReceiver receiver;
	private TextView tvButton;
	private ProgressBar pbLoading;
	
	//友盟分享的服务
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	public void setTitleText(String str){
		getTvTitle().setText(str);
	}
	
	public void setButtonText(String str){
		getTvButton().setText(str);
	}
	
	/*个人中心*/
	public void geren(View v) {
		
	}
	
	/*回退*/
	public void back(View v){
		finish();
	}
	
	/*刷新*/
	public void refresh(View v){
		// Hides the icon and shows the spinner; overriding subclasses must call refreshOver
		// afterward to bring the icon back.
		getIvRefresh().setVisibility(View.GONE);
		getPbLoading().setVisibility(View.VISIBLE);
	}
	
	/*刷新结束*/
	public void refreshOver(){
		getIvRefresh().setVisibility(View.VISIBLE);
		getPbLoading().setVisibility(View.GONE);
	}
	
	/*消息*/
	public void message(View v){
		// Opens messages only when TouristDialog returns false; the CLEAR_TOP flag brings back an
		// existing MessageActivity rather than adding another.
		if(!MyDialog.TouristDialog(this)){
			Intent it = new Intent(this, MessageActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
		}
	}
	
	/*更多事件*/
	public void more(View v) {
		
	}
	
	/** The shared title bar (layout ui_title_bar) calls its text button customBtn, as BaseActivity names it. */
	public void customBtn(View v) {
		// Forwards to button, the single hook subclasses override.
		button(v);
	}

	/*按钮*/
	public void button(View v) {
	}
	
	/*帮助*/
	public void help(View v) {
		
	}
	
	/*搜索*/
	public void search(View v) {
		
	}
	
	/*分享*/
	public void share(View v) {
		
	}

	/**
	 * Every getter here runs findViewById once and keeps the result, so it needs the title bar
	 * already inflated. A null result is not cached and makes the caller's next call throw.
	 */
	public TextView getTvTitle() {
		if (tvTitle == null) {
			tvTitle = (TextView) findViewById(R.id.head_tv);
		}
		return tvTitle;
	}

	public ImageView getIvGeren() {
		if (ivGeren == null) {
			ivGeren = (ImageView) findViewById(R.id.head_geren);
		}
		return ivGeren;
	}

	public ImageView getIvMsg() {
		if (ivMsg == null) {
			ivMsg = (ImageView) findViewById(R.id.head_msg);
		}
		return ivMsg;
	}
	
	/**
	 * Returns ivSearch; the misspelt name is used as is by showSearsh.
	 */
	public ImageView getIvSearsh() {
		if (ivSearch == null) {
			ivSearch = (ImageView) findViewById(R.id.head_search);
		}
		return ivSearch;
	}

	public ImageView getIvHelp() {
		if (ivHelp == null) {
			ivHelp = (ImageView) findViewById(R.id.head_help);
		}
		return ivHelp;
	}
	
	public ImageView getIvShare() {
		if (ivShare == null) {
			ivShare = (ImageView) findViewById(R.id.head_share);
		}
		return ivShare;
	}
	
	public ImageView getIvRefresh() {
		if (ivRefresh == null) {
			ivRefresh = (ImageView) findViewById(R.id.head_shuaxin);
		}
		return ivRefresh;
	}
	
	public ImageView getIvMore() {
		if (ivMore == null) {
			ivMore = (ImageView) findViewById(R.id.head_more);
		}
		return ivMore;
	}
	
	public TextView getTvButton() {
		if (tvButton == null) {
			tvButton = (TextView) findViewById(R.id.head_btn);
		}
		return tvButton;
	}
	
	public ProgressBar getPbLoading() {
		if (pbLoading == null) {
			pbLoading = (ProgressBar) findViewById(R.id.head_loading);
		}
		return pbLoading;
	}
	
	public void showMore(){
		getIvMore().setVisibility(View.VISIBLE);
	}
	
	public void showShare(){
		getIvShare().setVisibility(View.VISIBLE);
	}
	
	public void showSearsh(){
		getIvSearsh().setVisibility(View.VISIBLE);
	}
	
	public void showButton(){
		getTvButton().setVisibility(View.VISIBLE);
	}
	
	public void showRefresh(){
		getIvRefresh().setVisibility(View.VISIBLE);
	}
	
	public void showHelp(){
		getIvHelp().setVisibility(View.VISIBLE);
	}
	
	public void showGeren(){
		getIvGeren().setVisibility(View.VISIBLE);
	}
	
	//友盟回调
	protected void onResume() {
		// Only a toast; the resume goes on whether or not a network is available.
		if(!NetworkConnected.isNetworkConnected(this)){
			Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
		}
		// Here the unread check runs before super.onResume and the analytics call.
		setMsg();//设置消息
		super.onResume();
		MobclickAgent.onResume(this);
	};
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	};
	
	/**
	 * 注册消息接收器
	 */
	public void registerReceiver(String... action){
		// On later calls the same receiver, tied to the message icon, is registered again with the
		// new filter.
		if(receiver==null){
			receiver = new MessageReceiver(getIvMsg());
		}   
		IntentFilter filter = new IntentFilter();   
		// Both push actions are always in the filter; the varargs may add more or nothing.
		filter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
		filter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage");
		for(String a: action){
			filter.addAction(a);
		}
		
		//注册接收器，接收消息
		registerReceiver(receiver, filter);  
		// Attached after registerReceiver, this hook makes onReceive the single entry point for
		// every matched broadcast.
		receiver.setReceive(new MessageReceiver.Receive() {
			@Override
			public void receive(Context context, Intent intent) {
				onReceive(context, intent);
			}
		});
	}
	
	/**
	 * 有注册消息接收的必需以此方法接收消息
	 * @param context
	 * @param intent
	 */
	public void onReceive(Context context, Intent intent){
		
	}
	
	private void setMsg(){
		//用户不为游客身份
		if(!STDataManager.getInstance(this).getUserData().isTourist()){
			MessageManager msgManager = MessageManager.getInstance();
			// Unread messages in any of categories 0, 1 or 2 switch the icon.
			if(msgManager.IfNewMsg(0)||
					msgManager.IfNewMsg(1)||
					msgManager.IfNewMsg(2)){
				// An exception here, for example a missing head_msg view, is swallowed, and the
				// icon is never switched back by this method.
				try {
					getIvMsg().setImageResource(R.drawable.btn_msg2);
				} catch (Exception e) {
					
				}
			}	
		}
	}
	
	@Override
	protected void onDestroy() {
		// The receiver is released before super.onDestroy and cleared so that it can be recreated.
		if(receiver!=null){
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}
	
	
	/*调用友盟分享给定静态图和字符串*/
	public void Share(String text,boolean isFullSS){
		// The screenshot is taken only when isFullSS is true; otherwise the text is shared with a
		// null image.
		Bitmap bmp=null;
		if(isFullSS)
			bmp = Screenshot.takeScreenShot(this);
		Share(text, bmp);
	}
	
	public void Share(String text,Bitmap bmp) {
		new ShareDialog(this, new NetworkRequester(this)).setText(text).setBitmap(bmp).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		// A null handler means the result did not come from an Umeng SSO login and needs nothing
		// more here.
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
}
