/*
 * Shows one blogger's profile header and, once it loads, a tab host holding MyBlogListActivity,
 * ScripListActivity, PrivateMsgActivity and BlogActivity, the last with a hidden indicator.
 * onCreate takes the User from the intent, then requestBloggerInfor fetches the profile; the reply
 * comes back through sendMessage to handler, where decode fills the header and, on success,
 * buildNewTab creates the tabs. The subscribe button sends requestSubscribe, and decodeSubscribe
 * reads the reply and flips isDy.
 */
package com.soldanix.simulatetrade;

import com.soldanix.blog.BlogActivity;
import com.soldanix.blog.MyBlogListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.action.MyDialog;
import com.soldanix.action.TitleBarTabActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.personalcenter.ScripListActivity;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

public class BloggerTabActivity extends TitleBarTabActivity{

	public static final String Action_BloggerActivity_showblog="Action_BloggerActivity_showblog";
	private TabHost mTabHost = null;
	private User user=new User();
	private TextView tvDy,tvQianming,tvLevel;
	private ProgressBar barDY;
	private ImageView ivcursor,ivTx;
	/**
	 * isDy is 1 while the viewer is subscribed; offset is the cursor's current x in pixels and
	 * width the step per visible tab; myuid is the viewer's server id.
	 */
	private int isDy=0,blogid,offset,width,myuid;
	/**
	 * Set from the "notify" extra; back then starts HomeActivity, and each tab intent carries it
	 * on.
	 */
	private boolean notify=false;
	private String pwd = "";
	@Override
	public void back(View v){
		if(notify)startActivity(new Intent(this,HomeActivity.class));
		super.back(v);
	}
	
	@Override
	public void onReceive(Context c, Intent it) {
		// The action is changed in place before rebroadcasting, so super.onReceive sees the
		// refresh action; mTabHost is assigned only by buildNewTab, after the profile loads.
		if(it.getAction().equals(Action_BloggerActivity_showblog)){
			mTabHost.setCurrentTabByTag("nr");
			it.setAction("Action_BlogActivity_Refresh");
			sendBroadcast(it);
		}	
		super.onReceive(c, it);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); 
		setContentView(R.layout.activity_blogger); 
		registerReceiver(Action_BloggerActivity_showblog);
		Intent it=getIntent();
		notify=it.getBooleanExtra("notify",false);
		// Any extras bundle, even one holding only "notify" or "blogid", takes the user from
		// "user"; only with no extras does setMeTrue fill the default User.
		Bundle b=it.getExtras(); 
		blogid=it.getIntExtra("blogid", 0);
		if(b!=null){
			user=(User)b.getSerializable("user");
		}else{
			user.setMeTrue(this);
		}
		 myuid=STDataManager.getInstance(this).getUserData().getServerUID();
		initUI();
		// Tabs wait for a profile reply that decode accepts, so a failed request leaves the screen
		// without tabs.
		requestBloggerInfor();
		MyDialog.loadingDialog(BloggerTabActivity.this, "获取博主信息...");
	}
	
	private void initUI(){
		if(user.name!=null)this.setTitleText(user.name);
		tvQianming=(TextView)findViewById(R.id.blogger_qm);
		ivTx=(ImageView)findViewById(R.id.blogger_tx);
		tvDy=(TextView)findViewById(R.id.blogger_dy);
		tvLevel=(TextView)findViewById(R.id.blogger_dj);
		barDY=(ProgressBar)findViewById(R.id.blogger_dyloading);
		ImageLoader.getInstance().displayImage(user.txUrl , ivTx,ImgLoader.getTxOptions());
		tvDy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// When TouristDialog returns true the click stops here. Otherwise the button gives
				// way to the progress bar until message 4101, and flag asks for the opposite
				// state: isDy 0 sends 1 to subscribe, 1 sends 0 to cancel.
				if(MyDialog.TouristDialog(BloggerTabActivity.this))return;
				tvDy.setVisibility(View.INVISIBLE);
				barDY.setVisibility(View.VISIBLE);
				int flag=isDy==0?1:0;
				requestSubscribe(flag);
			}
		});
	}

	private void buildNewTab(){
		ivcursor = (ImageView) findViewById(R.id.mncg_ivcursor);
		mTabHost = getTabHost();
		Intent it1 = new Intent(this,MyBlogListActivity.class);
		Intent it2 = new Intent(this,ScripListActivity.class);
		Intent it3 = new Intent(this,PrivateMsgActivity.class);
		Intent it4 = new Intent(this,BlogActivity.class);
		it1.putExtra("notify",notify);
		it2.putExtra("notify",notify);
		it3.putExtra("notify",notify);
		it4.putExtra("notify",notify);
		it2.putExtra("fy", 2);
		it2.putExtra("guid",user.uid);
		// "uid" is put twice; the later myuid value replaces this 0.
		it2.putExtra("uid",0);
		it2.putExtra("action",0);
		it2.putExtra("my", 1);
		it2.putExtra("uid",myuid);
		it3.putExtra("guid",user.uid);
		it3.putExtra("action",1);
		it3.putExtra("fy",2);
		Bundle b=new Bundle();
		b.putSerializable("user",user);
		it1.putExtras(b);
		it4.putExtras(b);
		it4.putExtra("blogid",blogid);
		mTabHost.addTab(mTabHost.newTabSpec("bk").setIndicator(createTabView("博客")).setContent(it1));
		mTabHost.addTab(mTabHost.newTabSpec("zt").setIndicator(createTabView("纸条")).setContent(it2));
		mTabHost.addTab(mTabHost.newTabSpec("sx").setIndicator(createTabView("私信")).setContent(it3));
		mTabHost.addTab(mTabHost.newTabSpec("nr").setIndicator(createTabView("内容")).setContent(it4));		
		
		View v=findViewById(R.id.mncg_view);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,2);
		v.setLayoutParams(params);
		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // One step per visible tab: createTabView hides the "nr" indicator, leaving three; a
        // 1080-pixel screen gives width 360.
        width = dm.widthPixels / 3;
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
			@Override
			public void onTabChanged(String tabId) {
				updateTabBackground();
			}
		});
		if(blogid!=0)mTabHost.setCurrentTabByTag("nr");
		updateTabBackground(); 
	}
	
	private View createTabView(String s) {
		View v= LayoutInflater.from(this).inflate(R.layout.tab_mncg,null);
		TextView tv=(TextView)v.findViewById(R.id.tab_img);
		tv.setText(s);
		tv.setBackgroundColor(getResources().getColor(R.color.bgcolor));
		// The content tab is reached only through setCurrentTabByTag("nr") in buildNewTab or
		// onReceive.
		if(s.equals("内容")){
			v.setVisibility(View.GONE);
		}
		return v;
	}

	private void updateTabBackground(){
		// With width 360, moving from tab 0 to tab 2 slides the cursor from 0 to 720, and
		// selecting "nr" (index 3) moves it to 1080; offset is saved below so the next move starts
		// there.
		int c=mTabHost.getCurrentTab();
		for(int i=0;i<mTabHost.getTabWidget().getChildCount();i++){
			View v=mTabHost.getTabWidget().getChildAt(i);
		if(c==i)((TextView)v.findViewById(R.id.tab_img)).setTextColor(getResources().getColor(R.color.tvcolor));
		else ((TextView)v.findViewById(R.id.tab_img)).setTextColor(getResources().getColor(R.color.tvcolor_w));
		}
		Animation animation = new TranslateAnimation(offset,  width * c, 0, 0);// 平移动画
		animation.setFillAfter(true);
		animation.setDuration(200);
		ivcursor.startAnimation(animation);
		offset=width*c;
	}
	
	

	
	private void requestBloggerInfor(){
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		parameter.url=String.format(AppConfig.Blog_BloggerInformation,user.uid,myuid);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify =new IResponseNotify(){
			@Override
			public void dataNotify(RequestParameter request,byte[] response, int responseCode, String resCon) {
				AppLogger.error("resCon",resCon+"___");
				sendMessage(4099,resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	private boolean decode(String resCon){
		synchronized (new byte[0]){
			try {
				// Empty, null or "-1" replies return false, so handler builds no tabs.
				if(resCon==null||resCon.length()==0||resCon.equals("-1"))return false;
				// Expected as uid~name~avatar~signature~subscribed~level; fewer than six fields
				// throws and returns false. The signature is set only when non-blank.
				String[] a=resCon.split("\\~");
				user.uid=MyUtil.toInteger(a[0]);
				user.name=a[1];
				user.txUrl=a[2];
				setTitleText(a[1]);
				ImageLoader.getInstance().displayImage(a[2], ivTx,ImgLoader.getTxOptions());
				if(a[3].trim().length()>0){
					tvQianming.setText(a[3]);
				}
				// The next click sends flag 1 only when this is 0.
				isDy=MyUtil.toInteger(a[4]);
				if(isDy==1)tvDy.setText("已订阅");
				else tvDy.setText("订阅");
				tvLevel.setText(a[5]);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	
    private void requestSubscribe(int flag){
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		parameter.url=String.format(AppConfig.Blog_Subscribe,myuid,pwd,user.uid,flag);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify =new IResponseNotify(){
			@Override
			public void dataNotify(RequestParameter request,byte[] response, int responseCode, String resCon) {
				AppLogger.error("resCon",resCon+"___");
				sendMessage(4101,resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	
	private boolean decodeSubscribe(String resCon){
		synchronized (new byte[0]){
			try {
				if(resCon==null||resCon.length()==0)return false;
				String s;
				int code=MyUtil.toInteger(resCon);
				// Codes are read against isDy at reply time: when subscribed they describe a
				// cancel, otherwise a subscribe. Only code 1 flips isDy and the label; other codes
				// only toast, and unknown codes show the raw reply.
				if(isDy==1){
					switch(code){
					case 1:s="取消成功";tvDy.setText("订阅");isDy=0;break;
					case -1:s="无权操作";break;
					case -2:s="无需取消,您没有订阅过该博主";break;
					case -3:s="操作失败，稍后重试";break;
					default:s="操作失败:"+resCon;
					}
				}else{
					switch(code){
					case 1:s="订阅成功";tvDy.setText("已订阅");isDy=1;break;
					case -1:s="无权操作";break;
					case -2:s="不能订阅,用户不存在或者未开通博客";break;
					case -3:s="您已经订阅过了";break;
					case -4:s="已经达到了你的订阅人数上限";break;
					case -5:s="操作失败，稍后重试";break;
					default:s="操作失败:"+resCon;
					}
				}
				tvDy.setClickable(true);
				MyUtil.toastMessage(this, s);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	
	protected Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
           String str=(String)msg.obj;
           // The loading dialog from onCreate is dismissed whether or not decode succeeds.
           if(msg.what==4099){
        	   MyDialog.dismissLoadingDialog();
        	   if(decode(str))buildNewTab();
           }else if(msg.what==4101){
        	   // The button comes back even when decodeSubscribe returns false early.
        	   decodeSubscribe(str);
        	   tvDy.setVisibility(View.VISIBLE);
				barDY.setVisibility(View.GONE);
           }
        };
    };
	
	protected void sendMessage(int MsgID, String res) {
		Message message = new Message();
		message.what = MsgID;
		message.obj = res; 
		handler.sendMessage(message);
	}
}
