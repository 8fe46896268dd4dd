/*
 * Base Activity that drives a shared title bar: it finds the bar's views by id on first use, shows
 * or hides them, and provides click hooks that subclasses override. On resume it warns with a
 * toast when offline, reports the resume to MobclickAgent, and switches the message icon to its
 * new-message image when MessageManager has unread messages. A broadcast receiver bound to the
 * message icon can be registered on request and forwards its broadcasts to onReceive; onDestroy
 * unregisters it. Share helpers open a ShareDialog, and onActivityResult passes social-login
 * results to the Umeng SSO handler.
 */
package com.soldanix.action;

import android.app.Activity;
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

/**
 * 含有顶部导航栏
 * 
 */
public class TitleBarActivity extends Activity implements TitleBarBase {
    
    /**
     * Each activity instance gets its own Umeng social service, looked up by the descriptor string
     * in the initializer. onActivityResult uses it to find the SSO handler for a request code.
     */
    private UMSocialService mController;
    {
         mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    }
    
    @Override
    public void setTitleText(String str) {
        getTvTitle().setText(str);
    }
    
    @Override
    public void setButtonText(String str) {
        getTvButton().setText(str);
    }
    
    public void geren(View v) {
    }
    
    public void back(View v) {
        finish();
    }
    
    /**
     * Swaps the refresh icon for the loading spinner; only refreshOver swaps them back.
     */
    public void refresh(View v) {
        getIvRefresh().setVisibility(View.GONE);
        getPbLoading().setVisibility(View.VISIBLE);
    }
    
    public void refreshOver() {
        getIvRefresh().setVisibility(View.VISIBLE);
        getPbLoading().setVisibility(View.GONE);
    }
    
    /**
     * The message screen opens only when MyDialog.TouristDialog returns false.
     */
    public void message(View v) {
        if(!MyDialog.TouristDialog(this)){
        Intent it = new Intent(this, MessageActivity.class);
        // With CLEAR_TOP, an existing MessageActivity in the task is brought forward and the
        // activities above it are closed instead of a second copy being stacked.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        }
    }
    
    public void more(View v) {
    }
    
    /** The shared title bar (layout ui_title_bar) calls its text button customBtn, as BaseActivity names it. */
    public void customBtn(View v) {
        // Forwarding here means subclasses override button only, and both names reach the same
        // code.
        button(v);
    }
    
    /**
     * Empty hooks like this one do nothing until a subclass overrides them.
     */
    public void button(View v) {
    }
    
    public void help(View v) {
    }
    
    public void search(View v) {
    }
    
    public void share(View v) {
    }
    
    private TextView tvTitle;
    
    public TextView getTvTitle() {
        // Each getter looks its view up once and caches it, so it must be called after
        // setContentView has inflated the bar. A null result is not cached, so a missing id is
        // searched again on every call.
        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.head_tv);
        }
        return tvTitle;
    }
    
    private ImageView ivGeren;
    
    public ImageView getIvGeren() {
        if (ivGeren == null) {
            ivGeren = (ImageView) findViewById(R.id.head_geren);
        }
        return ivGeren;
    }
    
    private ImageView ivMsg;
    
    public ImageView getIvMsg() {
        if (ivMsg == null)  {
            ivMsg = (ImageView) findViewById(R.id.head_msg);
        }
        return ivMsg;
    }
    
    private ImageView ivSearch;
    
    public ImageView getIvSearsh() {
        if (ivSearch == null) {
            ivSearch = (ImageView) findViewById(R.id.head_search);
        }
        return ivSearch;
    }
    
    private ImageView ivHelp;
    
    public ImageView getIvHelp() {
        if (ivHelp == null)  {
            ivHelp = (ImageView) findViewById(R.id.head_help);
        }
        return ivHelp;
    }
    
    private ImageView ivShare;
    
    public ImageView getIvShare() {
        if (ivShare == null) {
            ivShare = (ImageView) findViewById(R.id.head_share);
        }
        return ivShare;
    }
    
    private ImageView ivRefresh;
    
    public ImageView getIvRefresh() {
        if (ivRefresh == null) {
            ivRefresh = (ImageView) findViewById(R.id.head_shuaxin);
        }
        return ivRefresh;
    }
    
    private ImageView ivMore;
    
    public ImageView getIvMore() {
        if (ivMore == null)  {
            ivMore = (ImageView) findViewById(R.id.head_more);
        }
        return ivMore;
    }
    
    private TextView tvButton;
    
    public TextView getTvButton() {
        if (tvButton == null) {
            tvButton = (TextView) findViewById(R.id.head_btn);
        }
        return tvButton;
    }
    
    private ProgressBar pbLoading;
    
    public ProgressBar getPbLoading() {
        if (pbLoading == null) {
            pbLoading = (ProgressBar) findViewById(R.id.head_loading);
        }
        return pbLoading;
    }
    
    public void showMore() {
        getIvMore().setVisibility(View.VISIBLE);
    }
    
    public void showShare() {
        getIvShare().setVisibility(View.VISIBLE);
    }
    
    public void showSearsh() {
        getIvSearsh().setVisibility(View.VISIBLE);
    }
    
    public void showButton() {
        getTvButton().setVisibility(View.VISIBLE);
    }
    
    public void showRefresh() {
        getIvRefresh().setVisibility(View.VISIBLE);
    }
    
    public void showHelp() {
        getIvHelp().setVisibility(View.VISIBLE);
    }

    public void showGeren() {
        getIvGeren().setVisibility(View.VISIBLE);
    }
    
    protected void onResume() {
        // The connectivity check and toast run before super.onResume, on every resume.
        if (!NetworkConnected.isNetworkConnected(this)) {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
        }
        super.onResume();
        MobclickAgent.onResume(this);
        // Called after the analytics resume so that the message icon reflects unread state each
        // time the screen returns.
        setMsg();
    }
    
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    public void Share(String content,boolean isScreenshot) {
        Bitmap screenShot = null;
        // A screenshot is taken only when asked for; otherwise the dialog receives a null bitmap.
        if(isScreenshot){
            screenShot = Screenshot.takeScreenShot(TitleBarActivity.this);
        }
        Share(content,screenShot);
    
    }
    
    public void Share(String content,Bitmap screenShot) {
        // The dialog is built with a new NetworkRequester for this activity and shown at once,
        // with the text and bitmap set first.
        new ShareDialog(TitleBarActivity.this, new NetworkRequester(TitleBarActivity.this)).setText(content).setBitmap(screenShot).show();
    }

    
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** SSO 授权回调 */
         UMSsoHandler ssoHandler = 
         mController.getConfig().getSsoHandler(requestCode);
         // A null handler means the request code was not an SSO login, so the result is left to
         // subclasses.
         if(ssoHandler!=null){
         ssoHandler.authorizeCallBack(requestCode, resultCode, data);
         }
    }
    
    /** 注册广播接收者 **/
    public void registerReceiver(String ... actions) {
        // The receiver is created once and reused, and it is tied to the message icon view.
        if(receiver==null){
            receiver = new MessageReceiver(getIvMsg());
        }
        IntentFilter filter = new IntentFilter();
        // Both push-message actions are always included, and the caller's extra actions are added
        // after them.
        filter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
        filter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage");
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
        // The callback is attached after registration and routes every broadcast to this
        // activity's onReceive hook.
        receiver.setReceive(new MessageReceiver.Receive() {
            @Override
            public void receive(Context context, Intent intent)
            {
                TitleBarActivity.this.onReceive(context, intent);
            }
        });
    }
    
    private void setMsg()
    {
        STDataManager mSTDataManager = STDataManager.getInstance(this);
        // Tourist users are skipped entirely, so their icon never changes here.
        if (!mSTDataManager.getUserData().isTourist()) {
            MessageManager messageManager = MessageManager.getInstance();
            // Unread messages in any of the three channels 0, 1 or 2 are enough to switch the
            // icon.
            if (messageManager.IfNewMsg(0) || messageManager.IfNewMsg(1) || messageManager.IfNewMsg(2)) {
                // The catch absorbs a failure such as a layout without head_msg, where getIvMsg
                // returns null.
                try {
                    getIvMsg().setImageResource(R.drawable.btn_msg2);
                } catch (Exception e) {
                }
            }
        }
    }
    
    /**
     * Receives the broadcasts routed from registerReceiver; subclasses override it to react to
     * them.
     */
    public void onReceive(Context context, Intent intent) {
        
    }
    
    private MessageReceiver receiver;
    @Override
    protected void onDestroy() {
        // The receiver is unregistered only if registerReceiver created it, and clearing the field
        // stops a second unregister.
        if(receiver!=null){
            unregisterReceiver(receiver);
            receiver =null;
        }
        super.onDestroy();
    }
    
}
