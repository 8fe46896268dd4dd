/*
 * Settings menu whose rows open other screens, share a fixed text, check for updates or reset
 * funds. The update check logs in with the stored credentials and compares the client's publish
 * date with the server's. The push checkbox starts from the stored flag. In onDestroy its state is
 * compared with that flag, Baidu push is resumed or stopped only if they differ, and then the new
 * state is stored.
 */
package com.soldanix.personalcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.cf8.framework.net.http.RequestParameter;
import com.soldanix.action.Login;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.other.AboutActivity;
import com.soldanix.other.AppListActivity;
import com.soldanix.other.FeedbackActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.ClosePositionActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.NotifySet;
import com.soldanix.simulatetrade.application.UpdateManager;
import com.soldanix.simulatetrade.utils.AppLogger;

/**设置界面*/
public class SettingActivity extends TitleBarActivity {
	/**声音与震动*/
	private LinearLayout syyzd;
	/**更新*/
	private LinearLayout update;
	/**分享*/
	private LinearLayout share;
	/**帮助*/
	private LinearLayout help;
	/**用户反馈*/
	private LinearLayout fankui;
	/**更多应用*/
	private LinearLayout moreapp;
	/**关于我们*/
	private LinearLayout about;
	/**接收网络推送消息*/
	private CheckBox pushNotifyCb;
	/**请求参数*/
	protected RequestParameter ReqParams = new RequestParameter();
	/**账号*/
	private String mUserName = "";
	/**密码*/
	private String mPassword = "";
	/**
	 * Holds the stored push flag. It supplies the checkbox's starting state and the value
	 * onDestroy compares against.
	 */
	private NotifySet notifySet;
	/**资金重置*/
	private LinearLayout zjcz;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		getIvMsg().setVisibility(View.GONE);
		
		// Read once here and read again on each update check.
		mUserName=STDataManager.getInstance(this).getUserData().getUsername();
		mPassword=STDataManager.getInstance(this).getUserData().getPassword();
		
		notifySet = new NotifySet(this);
		initView();
		initEvent();
	}
	
	/**初始化view*/
	private void initView() {
		
		pushNotifyCb = (CheckBox) findViewById(R.id.set_checkbox);
		
		pushNotifyCb.setChecked(notifySet.getMsgIssendnotify());//是否已经设置了网络通知（百度推送）
		
		syyzd = (LinearLayout) findViewById(R.id.set_syyzd);
		update = (LinearLayout) findViewById(R.id.set_update);
		help = (LinearLayout) findViewById(R.id.set_help);
		share = (LinearLayout) findViewById(R.id.set_share);
		fankui = (LinearLayout) findViewById(R.id.set_fankui);
		moreapp = (LinearLayout) findViewById(R.id.set_moreapp);
		about = (LinearLayout) findViewById(R.id.set_about);
		zjcz = (LinearLayout) findViewById(R.id.set_cz);
		setTitleText("设置");
	}

	/**启动各view绑定事件*/
	private void initEvent() {
		syyzd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it = new Intent(SettingActivity.this,SetNotifyModeActivity.class);
				// CLEAR_TOP reuses an existing SetNotifyModeActivity in the task by closing the
				// activities above it. The help, feedback, app-list and about rows do the same.
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updata();
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = "正在玩@财富赢家模拟炒股，不但可以自己买卖股票锻炼投资能力，还可以查看牛人交易记录，跟着牛人学炒股！http://dwz.cn/v2WbY";
				Share(content, false);
			}
		});
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SettingActivity.this,HelpActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		fankui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SettingActivity.this,FeedbackActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		moreapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SettingActivity.this, AppListActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SettingActivity.this,AboutActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		zjcz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(SettingActivity.this,ClosePositionActivity.class);
				startActivity(it);
			}
		});
		
	}
	
	/**版本更新*/
	private void updata(){
		//如果服务器有新版本，弹出对话框提示，用户可以选择升级或者是不升级
		//发送请求
		//解析返回数据
		mUserName=STDataManager.getInstance(this).getUserData().getUsername();
		// Read again so the check uses the account stored now, not the one loaded in onCreate.
		mPassword=STDataManager.getInstance(this).getUserData().getPassword();
		Login obj = new Login(this, mUserName, mPassword);
		// The check's result arrives only through this listener. A failed login shows "检测失败" and
		// does no date comparison.
		obj.setOUrl_LoginOkListener(new Login.OUrl_LoginOkListener() {
			@Override
			public void oUrl_LoginOk(boolean isSuccessed, int userID, int aid,
					String content, int publishDate, String dlgmsg, String downUrl) {
				if(isSuccessed){
					//客户端发布日期早于服务器发布日期时需要更新
					int mClientPublishDate = STDataManager.getInstance(SettingActivity.this).getProductInfo().getPublishDate();
					// Publish dates compare as plain integers. A client at 100 and a server at 105
					// gives the update dialog, while equal or newer values give the "up to date"
					// toast.
					if(mClientPublishDate < publishDate){
						ShowUpdateDlg(publishDate,dlgmsg,downUrl);
					}else{
						Toast.makeText(SettingActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(SettingActivity.this, "检测失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**显示弹出框*/
    public void ShowUpdateDlg(final int mServerPublishDate, String DlgMess, final String updateUrl) {
        new AlertDialog.Builder(this).setTitle("有可用更新")
        .setMessage(DlgMess+"\n新版本v"+Integer.toString(mServerPublishDate)+"，请下载使用")
        .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Started with the download URL the server returned in the login reply.
                    UpdateManager update = new UpdateManager(SettingActivity.this,updateUrl);
                    update.start();
                }
        })
        .setNegativeButton("使用现有版本", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	dialog.dismiss();
                }
        })
        .show();
    }
    
    /**在此方法中保存状态，并重启或关闭百度推送*/
    @Override
    protected void onDestroy() {
    	// Push is switched only when the checkbox differs from the stored flag: checked over a
    	// stored false resumes it, and unchecked over a stored true stops it. When they match,
    	// neither call is made.
    	if((pushNotifyCb.isChecked() && !notifySet.getMsgIssendnotify())){
    		PushManager.resumeWork(getApplication());
    		AppLogger.error("PushManager", pushNotifyCb.isChecked()+"`````start````");
    	}else if(notifySet.getMsgIssendnotify() && !pushNotifyCb.isChecked()){
    		PushManager.stopWork(getApplication());
    		AppLogger.error("PushManager", pushNotifyCb.isChecked()+"``````stop``");
    	}
    	
    	// Stored after the comparison above, because storing it first would make the two always
    	// match.
    	notifySet.set_MSG_ISSENDNOTIFY(pushNotifyCb.isChecked());//保存设置的状态
    	super.onDestroy();
    }

}
