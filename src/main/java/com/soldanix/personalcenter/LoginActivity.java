/*
 * Drives sign-in in two ways. Password sign-in passes the field contents to Login, whose callback
 * opens the next screen, offers an update, or shows the error and re-enables the form. QQ sign-in
 * goes through the Tencent SDK: it saves the openid and token in the "tencent" preferences and
 * posts the openid to the server. The server's pipe-separated reply reaches the main-thread
 * handler as message 4128, which fills the fields and calls login(). A broadcast receiver for the
 * bind-finished action also fills the fields and logs in. Each caller calls setLoginStatus(true)
 * before login(), so the buttons stay disabled until the callback resolves.
 */
package com.soldanix.personalcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.soldanix.action.Login;
import com.soldanix.action.ToRoundCorner;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.other.BindActivity;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.application.PasswordGenerator;
import com.soldanix.simulatetrade.application.UpdateManager;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {


    /**
     * Created in onCreate and used only by the QQ button, which starts the SDK's login UI.
     */
    public Tencent mTencent;

    private EditText edUser, edPassword;
    private Button BtUrl_Login;
    private ImageView BtnRegistry;
    private ImageView qqenter;
    private ProgressBar pbLogin;
    private TextView tvMsg;
    private TextView helpmm;
    /**
     * Broadcast action the receiver listens for, giving "QQ.BindFinish".
     */
    protected String mModuleAction = "QQ" + ".BindFinish";
    protected DataReceiver mDataReceiver;
    private LinearLayout lin;
    /**
     * Set from the "autologin" intent extra. It triggers a delayed login in onCreate and sends a
     * successful login to PersonalInformationActivity instead of HomeActivity.
     */
    private boolean autoLogin = false;
    private String mUserName = "";
    private String mPassword = "";
    /**
     * Stays -1 until a login succeeds or the server reply is parsed. A value of 0 from that reply
     * sends the user to the bind screen.
     */
    private int mAID = -1;
    private int mUID = -1;
    private ImageView tx;
    private String mTencentOpenId;
    private String APP_ID; // appid
    /**
     * A single request object shared by every isHasRegistry call, which overwrites its fields each
     * time.
     */
    protected RequestParameter ReqParams = new RequestParameter();
    private ResponseNotify2 mResponseNotify2 = new ResponseNotify2();
    /**
     * Lock held while ResponseNotify2 parses a reply, so overlapping replies are handled one at a
     * time.
     */
    protected Object SyncObj = new Object();

    /**
     * Reuses an existing receiver so that repeated calls do not create extra instances.
     * unRegisterReceiver in onDestroy pairs with this.
     */
    private void registerReceiver() {
        if (mDataReceiver == null) {
            mDataReceiver = new DataReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(mModuleAction);
        registerReceiver(mDataReceiver, filter);
    }

    private void unRegisterReceiver() {
        if (mDataReceiver != null) {
            unregisterReceiver(mDataReceiver);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialUI();
        // 实例化腾讯sdk
        APP_ID = "YOUR_QQ_APP_ID";
        // Must run before initialEvent attaches the QQ button, whose click handler calls
        // mTencent.login.
        mTencent = Tencent.createInstance(APP_ID, this.getApplicationContext());

        // A non-tourist user gets the saved credentials prefilled. Intent extras below can still
        // replace them.
        if (STDataManager.getInstance(LoginActivity.this).getUserData().isTourist() == false) {  //是用户
            mUserName = STDataManager.getInstance(LoginActivity.this)
                    .getUserData().getUsername();
            mPassword = STDataManager.getInstance(LoginActivity.this)
                    .getUserData().getPassword();
        }

        initialEvent();

        //判断是否自动登入
        Intent it = getIntent();
        Bundle b = it.getExtras();
        // When extras are present they replace the stored credentials. A missing "name" or "pwd"
        // key gives null, which leaves that field empty.
        if (b != null) {
            mUserName = b.getString("name");
            mPassword = b.getString("pwd");
            autoLogin = b.getBoolean("autologin");
        }
        edUser.setText(mUserName);
        edPassword.setText(mPassword);
        edUser.requestFocus();
        registerReceiver();

        //初始化游客模式
        STDataManager.getInstance(LoginActivity.this).getUserData()
                .setTouristData();
        //自动登入
        if (autoLogin) {
            // Auto-login disables the form at once. After 2000 ms the timer thread posts message
            // 4098, and the handler then runs login() on the main thread.
            setLoginStatus(true);
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    sendMessage(4098);
                }
            };
            timer.schedule(task, 2 * 1000);
        }

    }

    /**
     * 初始化UI
     */
    private void initialUI() {
        // Must run before initialEvent, because the listeners are attached to the views looked up
        // here.
        setContentView(R.layout.activity_login);
        tx = (ImageView) findViewById(R.id.dl_tx);

        // Shows the stored photo with rounded corners of radius 15.
        tx.setImageBitmap(ToRoundCorner.toRoundCorner(this,
                STDataManager.getInstance(LoginActivity.this).getUserData().getPhotoId(), 15));
        BtUrl_Login = (Button) findViewById(R.id.btUrl_Login);
        BtnRegistry = (ImageView) findViewById(R.id.btnRegistry);
        edUser = (EditText) findViewById(R.id.edUser);
        edPassword = (EditText) findViewById(R.id.edPassword);
        pbLogin = (ProgressBar) findViewById(R.id.pbLogin);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
        // The progress bar and status text stay hidden until setLoginStatus(true) shows them.
        pbLogin.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        helpmm = (TextView) findViewById(R.id.helpmm);
        lin = (LinearLayout) findViewById(R.id.lin5);
        qqenter = (ImageView) findViewById(R.id.qqenter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onResume() {
        // Only warns when there is no network; sign-in is not blocked.
        if (!(NetworkConnected.isNetworkConnected(this))) {

            Toast.makeText(LoginActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
        }
        // The entry animation plays on every resume, not only the first.
        lin.startAnimation(AnimationUtils.loadAnimation(this, R.anim.login_enter));

        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 登录
     */
    private void login() {
        // Login receives the field text untrimmed, while the success branch stores trimmed copies
        // in mUserName and mPassword.
        Login login = new Login(this, edUser.getText().toString(),
                edPassword.getText().toString());

        login.setOUrl_LoginOkListener(new Login.OUrl_LoginOkListener() {
            public void oUrl_LoginOk(boolean isSuccessed, int uid, int aid,
                                     String errorMsg, int serverPublishDate, String dlgmsg, final String updateUrl) {
                if (isSuccessed == true) {
                    mAID = aid;
                    mUID = uid;
                    mUserName = edUser.getText().toString().trim();
                    mPassword = edPassword.getText().toString().trim();

                    int mClientPublishDate = STDataManager.getInstance(LoginActivity.this)
                            .getProductInfo().getPublishDate();
                    // 模块检测是否有升级
                    if (mClientPublishDate < serverPublishDate) {
                        ShowUpdateDlg(serverPublishDate, dlgmsg, updateUrl);
                    } else {

                        if (autoLogin) {
                            Intent intent = new Intent(LoginActivity.this, PersonalInformationActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            startActivity(intent);
                        }
                        LoginActivity.this.finish();
                    }
                } else {
                    // On failure the error is shown and the form is re-enabled. On success nothing
                    // re-enables it, because the activity either finishes or waits on the update
                    // dialog.
                    ShowDlg(errorMsg);
                    setLoginStatus(false);
                }
            }
        });
    }

    private void initialEvent() {
        BtUrl_Login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disables the form before the request so that a second tap cannot start a
                // parallel login.
                setLoginStatus(true);
                login();
            }
        });

        BtnRegistry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginActivity.this,
                        RegistPhoneActivity.class);
                // CLEAR_TOP reuses an existing registration screen in the task instead of stacking
                // a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        //点击事件：QQ登陆
        qqenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Requests the "all" scope. The result, error or cancel arrives at BaseUiListener.
                mTencent.login(LoginActivity.this, "all", new BaseUiListener());

            }
        });

        // The HTML tag draws the forgot-password text underlined.
        helpmm.setText(Html.fromHtml("<u>忘记密码？</u>"));

        helpmm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent it = new Intent(LoginActivity.this,
                        PwdRetakePhoneActivity.class);
                startActivity(it);

            }
        });

    }

    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity (the
     * main thread). Messages from the timer and from the network callback therefore update views
     * on the main thread.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4128:
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // An absent or empty map is ignored, so nothing changes on screen.
                    if (map == null || map.size() == 0) {
                        break;
                    }

                    // If either id fails to parse, both are set to 0, which takes the bind-screen
                    // branch below.
                    try {
                        mUID = MyUtil.toInteger(map.get("uid"));
                        mAID = MyUtil.toInteger(map.get("aid"));
                    } catch (Exception e) {
                        mUID = 0;
                        mAID = 0;
                    }

                    // A zero uid or aid opens BindActivity with usercode "10" instead of logging
                    // in.
                    if (mAID == 0 || mUID == 0) {
                        int Code = 10;
                        Intent intent = new Intent(LoginActivity.this,
                                BindActivity.class);
                        Bundle data = new Bundle();
                        data.putString("usercode", String.valueOf(Code));
                        intent.putExtras(data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);


                        break;
                    }
                    // A username already saved under "tencent" takes priority over the one in the
                    // server reply.
                    SharedPreferences sp = getSharedPreferences("tencent", 0);
                    mUserName = sp.getString("username", "");
                    if (TextUtils.isEmpty(mUserName)) {
                        mUserName = map.get("username");
                    }
                    mPassword = map.get("password");

                    // The server's password is saved before the empty check, so an empty value is
                    // also written.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("password", mPassword);
                    editor.commit();

                    // When the reply has no password, one is derived from the stored openid.
                    if (TextUtils.isEmpty(mPassword)) {
                        mTencentOpenId = sp.getString("openid", "");
                        mPassword = PasswordGenerator.TencentQQ(mTencentOpenId);
                    }

                    // login() reads the credentials from the fields, so they must be set first.
                    setValues(mUserName, mPassword);

                    setLoginStatus(true);
                    login();
                    break;
                case 4098:
                    // Posted by the auto-login timer.
                    login();
                    break;


                default:
                    break;
            }
        }
    };

    public void ShowDlg(String aMsg) {
        // The confirm button has no action of its own; the dialog closes on its own default
        // behavior.
        new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage(
                aMsg).setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    private void isHasRegistry(String openid, String UserType) {


        // Sends the QQ openid and a source id to AppConfig.QQLogin as a text POST. The reply goes
        // to ResponseNotify2.
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("fromid", UserType);
        postParams.put("topenid", openid);
        ReqParams.postParams = postParams;
        ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
        ReqParams.requestType = RequestType.POST;
        ReqParams.responseDataType = ResponseDataType.TEXT;
        ReqParams.url = AppConfig.QQLogin;
        AppLogger.error("=openid===", openid);
        ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
        ReqParams.responseNotify = mResponseNotify2;
        HttpHandler.getInstance().requestData(ReqParams);
    }


    /**
     * 设置登录状态
     *
     * @param aStatusEnable boolean 是否处于登录中
     */
    private void setLoginStatus(boolean aStatusEnable) {
        // While a login is in progress, the login and register buttons are disabled and the
        // progress UI is shown. The QQ and forgot-password views are not touched here.
        if (aStatusEnable == true) {
            tvMsg.setVisibility(View.VISIBLE);
            pbLogin.setVisibility(View.VISIBLE);
            BtUrl_Login.setEnabled(false);
            BtnRegistry.setEnabled(false);
        } else {
            BtUrl_Login.setEnabled(true);
            BtnRegistry.setEnabled(true);
            pbLogin.setVisibility(View.GONE);
            tvMsg.setVisibility(View.GONE);
        }

        // postInvalidate asks for a redraw and can be called from any thread.
        tvMsg.postInvalidate();
        pbLogin.postInvalidate();
        BtUrl_Login.postInvalidate();
    }

    /**
     * 发送信息
     *
     * @param aMsgID
     */
    protected void sendMessage(int aMsgID) {
        // Used by the auto-login timer thread to pass work to the main-thread handler.
        Message msg = new Message();
        msg.what = aMsgID;
        handler.sendMessage(msg);
    }

    private void setValues(String aUserName, String aPassword) {
        edUser.setText(aUserName);
        edPassword.setText(aPassword);
    }

    public void ShowUpdateDlg(int publishDate, String dlgMsg, final String updateUrl) {
        // The "升级" button starts UpdateManager and leaves this screen open. The "使用现有版本" button
        // always opens HomeActivity, even during auto-login.
        new AlertDialog.Builder(LoginActivity.this).setTitle("有可用更新").setMessage(
                dlgMsg + "\n" +
                        "新版本v" + Integer.toString(publishDate)
                        + "，请下载使用").setPositiveButton(
                "升级", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                UpdateManager update = new UpdateManager(LoginActivity.this, updateUrl);
                update.start();
            }
        }).setNegativeButton("使用现有版本",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.dismiss();

                        Intent intent = new Intent(LoginActivity.this,
                                HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a tourist, HomeActivity is started. Otherwise the quit dialog opens. In both cases
        // the key event still goes on to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (STDataManager.getInstance(LoginActivity.this).getUserData().isTourist()) {
                //游客模式

                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);

                startActivity(intent);
            } else {
                //try to quit system
                QuitSystem();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    private void QuitSystem() {
        // On confirm, a "Message_in" broadcast is sent and then this activity finishes. Cancel
        // only dismisses the dialog.
        new AlertDialog.Builder(LoginActivity.this).setTitle("退出")
                .setMessage("您确认要退出吗？").setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent("Message_in");
                        sendBroadcast(intent);
                        // 关闭本身
                        LoginActivity.this.finish();
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver does not outlive the activity.
        unRegisterReceiver();
        super.onDestroy();
    }


    /**
     * Receives the result of the QQ SDK login started by the qqenter button.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            JSONObject obj = (JSONObject) response;
            if (null == response) {
                Toast.makeText(LoginActivity.this, "QQ认证失败", Toast.LENGTH_SHORT).show();
            } else {
                // doComplete must run first, because it sets mTencentOpenId, which isHasRegistry
                // then posts.
                doComplete((JSONObject) response);
                Toast.makeText(LoginActivity.this, "QQ认证成功", Toast.LENGTH_SHORT).show();
                isHasRegistry(mTencentOpenId, "10");
            }


        }

        protected void doComplete(JSONObject values) {

            try {
                JSONObject jsonObject = new JSONObject(values.toString());
                mTencentOpenId = jsonObject.getString("openid");
                String token_tencent = jsonObject.getString("access_token");
                // Converts the relative expires_in seconds into an absolute time in milliseconds.
                // For example, "3600" becomes the current time plus 3,600,000.
                long expirse_time = System.currentTimeMillis()
                        + Long.parseLong(jsonObject.getString("expires_in")) * 1000;

                // The openid, token and expiry are stored only when the openid and token are
                // non-empty.
                if (!TextUtils.isEmpty(mTencentOpenId)
                        && !TextUtils.isEmpty(token_tencent)
                        && !TextUtils.isEmpty(expirse_time + "")) {
                    SharedPreferences preferences = getSharedPreferences("tencent", 0);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("openid", mTencentOpenId);
                    editor.putString("token_tencent", token_tencent);
                    editor.putLong("expirse_time", expirse_time);
                    editor.commit();
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }

        }

        @Override
        public void onError(UiError e) {
            // On an error or a cancel, the user gets a toast and any dialog shown through MyUtil
            // is dismissed.
            MyUtil.toastMessage(LoginActivity.this, "认证失败 " + e.errorDetail);
            MyUtil.dismissDialog();
        }

        @Override
        public void onCancel() {
            MyUtil.toastMessage(LoginActivity.this, "用户取消 ");
            MyUtil.dismissDialog();
        }

    }

    /*
     * 收到QQ绑定完成的广播后，填入账号密码并自动登录
     */
    protected class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Fills the fields from the broadcast extras, because login() reads its credentials
            // from the fields.
            mUserName = intent.getStringExtra("qq.reg.name");
            mPassword = intent.getStringExtra("qq.reg.password");
            edUser.setText(mUserName);
            edPassword.setText(mPassword);
            edUser.requestFocus();
            setLoginStatus(true);

            login();
            // Once a bind-driven login starts, the QQ button stays disabled for the life of this
            // activity.
            qqenter.setEnabled(false);

        }

    }

    /**
     * Parses the server reply to the QQ openid lookup and passes it to the handler as message
     * 4128.
     */
    class ResponseNotify2 implements IResponseNotify {
        /**
         * 通知
         *
         * @param Parameter
         * @param ResponseBinary byte[]
         * @param StatsCode      int
         * @param ResponseContent String 格式为 uid|aid|username|password
         */
        public void dataNotify(RequestParameter Parameter,
                               byte[] ResponseBinary, int StatsCode,
                               String ResponseContent) {
            synchronized (SyncObj) {
                try {
                    // An empty reply is only logged, and no message is sent.
                    if (TextUtils.isEmpty(ResponseContent)) {

                        AppLogger.error("==========reg", ResponseContent);
                    } else {
                        AppLogger.error("==========reg", "response received");
                        // For example, "12|34|name|pw" gives uid 12, aid 34, username "name" and
                        // password "pw". With "12|34|name|", split drops the trailing empty part
                        // and leaves three elements. Reading index 3 then throws, the catch below
                        // handles it, and no message is sent.
                        String infor[] = ResponseContent.split("\\|");
                        Message message = new Message();
                        message.what = 4128;

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("uid", infor[0]);
                        map.put("aid", infor[1]);
                        map.put("username", infor[2]);
                        map.put("password", infor[3]);
                        message.obj = map;
                        // The handler delivers the map on the main thread, where it can update
                        // views.
                        handler.sendMessage(message);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        }

    }

}
