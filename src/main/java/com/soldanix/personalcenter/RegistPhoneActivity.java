/*
 * Registers a phone number: it sends the number to the server and counts down 120 seconds on the
 * button before the user may ask again. A tap sends the AES-encrypted number by POST and starts a
 * countdown thread. The network callback and that thread both post to the main-thread handler,
 * with what 4099 for the server reply and 4105 for each tick. The handler turns the reply code
 * into a dialog that leads to login or password retrieval, or into a toast. The shared counter
 * miao drives both the thread's loop and the button text, so writing 1 or -1 to it ends the
 * countdown early.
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
import com.soldanix.other.PwdRetakePhoneActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;

/**注册的第一步 输入手机号
 * */
public class RegistPhoneActivity extends TitleBarActivity{
    private Button btnRegistry;
    private EditText etPhoneNum;
    /**
     * Seconds left before the button is enabled again. The countdown thread writes it and the main
     * thread reads it, so volatile lets each side see the other's writes.
     */
    private volatile int miao = 120;
    /**
     * Holds the number last sent, so the dialog buttons can pass it to the next screen after the
     * field may have changed.
     */
    private String phone="";

    private synchronized void setMiao(int value) {
        miao = value;
    }

    /**
     * Decrementing is a read-modify-write. Holding the lock keeps a setMiao call from another
     * thread from landing between the read and the write.
     */
    private synchronized void tickMiao() {
        miao--;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_phone);
        initUI();
        initEvent();
    }

    /**初始化组件*/
    private void initUI() {
        btnRegistry=(Button) findViewById(R.id.btnRegistry);
        etPhoneNum=(EditText) findViewById(R.id.reg_phonenum);
        setTitleText("注册");
        getIvMsg().setVisibility(View.GONE);
        Intent it =getIntent();
        Bundle b = it.getExtras();
        // Extras are optional. When a caller passes "phone", the field starts filled, and an empty
        // Bundle gives a null string here.
        if(b!=null){
            phone = b.getString("phone");
            etPhoneNum.setText(phone);
        }
    }

    /**组件点击响应*/
    private void initEvent() {
        btnRegistry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone=etPhoneNum.getText().toString().trim();
                // Only the trimmed length is checked, so any 11-character entry is sent, digits or
                // not.
                if(phone.length()!=11){
                    MyUtil.toastMessage(RegistPhoneActivity.this, "手机号错误");
                    return;
                }else{
                    requestData(phone);  //开始动态获取密码
                    // The button stays disabled until a tick message finds miao at 0 or below,
                    // which blocks a second request and a second countdown thread.
                    btnRegistry.setClickable(false);  //按钮设置为不可点击
                    miao = 120;
                    // Each pass decrements first, posts a tick, then sleeps one second. Starting
                    // from 120, the first tick shows 119. The loop ends only when miao is no
                    // longer positive.
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while(miao > 0){
                                try {
                                    tickMiao();
                                    sendMessage(4105, "");
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    t.start();
                }
            }
        });
    }

    /**请求服务器获取动态密码*/
    private void requestData(String str) {
        //开始动态获取密码
        RequestParameter parameter = new RequestParameter();
        // If encryption throws, temp stays null and null is what goes into the "data" field.
        String temp = null;
        try {
            temp = new AesCipher().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map =new HashMap<String, String>();
        map.put("data", temp);
        parameter.postParams=map;
        parameter.requestType = RequestType.POST;
        parameter.responseDataType = ResponseDataType.TEXT;
        parameter.serverResponseType = ServerResponseType.DYNAMIC;
        // With no arguments, format returns the configured URL unchanged, as long as it holds no
        // format specifiers.
        parameter.url = String.format(AppConfig.Url_RegistPhone);
        AppLogger.error("url", parameter.url);
        // Only strErrorInfo is forwarded, and the handler reads it as the server's reply code.
        // sendMessage moves it onto the handler's thread whatever thread this callback runs on.
        parameter.responseNotify = new IResponseNotify() {
            @Override
            public void dataNotify(RequestParameter parameter, byte[] ResponseData,
                                   int responseCode, String strErrorInfo) {
                AppLogger.error("resCon", strErrorInfo+"___");
                sendMessage(4099, strErrorInfo);
            }
        };
        HttpHandler.getInstance().requestData(parameter);
    }

    /**处理服务器返回结果和倒计时*/
    protected Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            final String resCon = (String) msg.obj;
            // A result that comes after the user has left the screen is dropped: no dialog can show there.
            if(msg.what==4099 && !isFinishing()){
                String res = decode(resCon);
                // After a successful send the countdown keeps running, so the button stays
                // disabled for the rest of the 120 seconds.
                if(res.equals("1")){
                    new AlertDialog.Builder(RegistPhoneActivity.this).setMessage("密码短信已发送到您的手机，请注意查收！").setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent it = new Intent(RegistPhoneActivity.this,LoginActivity.class);
                            Bundle b = new Bundle();
                            b.putString("name", phone);
                            it.putExtras(b);
                            // CLEAR_TOP closes any activities above an existing LoginActivity in
                            // the task. The "-19" branch below starts LoginActivity without this
                            // flag.
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        }
                    }).show();
                }else if(res.equals("-19")){
                    new AlertDialog.Builder(RegistPhoneActivity.this).setMessage("该手机号已经注册过了").setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent it = new Intent(RegistPhoneActivity.this,LoginActivity.class);
                            Bundle b = new Bundle();
                            b.putString("name", phone);
                            it.putExtras(b);
                            startActivity(it);
                            finish();
                        }
                    }).setNegativeButton("找回密码", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent it = new Intent(RegistPhoneActivity.this,PwdRetakePhoneActivity.class);
                            Bundle b = new Bundle();
                            b.putString("phone", phone);
                            it.putExtras(b);
                            startActivity(it);
                            finish();
                        }
                    }).show();
                    // Setting 1 makes the thread's next tick reach 0, and that tick re-enables the
                    // button within about a second.
                    setMiao(1);
                }else{
                    MyUtil.toastMessage(RegistPhoneActivity.this, res);
                    setMiao(1);
                }
            }else if(msg.what==4105){
                // miao of 0 or less restores the button, and that includes -1 written by
                // onDestroy.
                if(miao <= 120 && miao >0){
                    btnRegistry.setText(miao+"秒后重新发送");
                }else{
                    btnRegistry.setClickable(true);
                    btnRegistry.setText("获取密码");
                }
            }
        };
    };

    /**
     * Maps the reply text to what the handler shows. An empty or null reply gives a generic
     * failure. The codes "1" and "-19" come back as themselves so the handler can branch on them.
     * Every other known code becomes a message, for example "-17" becomes the bad-format text. An
     * unknown code, or any exception during conversion, gives the generic failure followed by the
     * raw reply.
     */
    private String decode(String resCon) {
        synchronized (new byte[0]) {
            String s = "";
            try
            {
                if(resCon==null || resCon.length()==0)
                {
                    s = "操作失败";
                    return s;
                }

                int Code = MyUtil.toInteger(resCon);
                switch (Code) {
                    case -1:
                        s = "操作失败";
                        break;
                    case 1:
                        s = "1";
                        break;
                    case -10:
                        s = "同一个IP24小时内只允许注册一个帐号";
                        break;
                    case -15:
                        s = "次数太多了，请联系管理员";
                        break;
                    case -16:
                        s = "网关错误，稍后重试";
                        break;
                    case -17:
                        s = "手机号码格式错误";
                        break;
                    case -18:
                        s = "不允许使用的手机号";
                        break;
                    case -19:
                        s = "-19";
                        break;
                    default:
                        s = "操作失败:"+resCon;
                }
            }
            catch( Exception Err)
            {s = "操作失败:"+resCon;
                Err.printStackTrace();
            }
            return s;
        }
    }

    /**向handler发送消息*/
    protected void sendMessage(int MsgID, String str) {
        // The handler casts obj to String, so every message sent here carries a String, even an
        // empty one for ticks.
        android.os.Message msg = new android.os.Message();
        msg.what = MsgID;
        msg.obj = str;
        handler.sendMessage(msg);
    }

    /**停止线程*/
    @Override
    protected void onDestroy() {
        // -1 fails the loop test, so the countdown thread stops at its next check, at most about a
        // second later.
        setMiao(-1);
        super.onDestroy();
    }
}
