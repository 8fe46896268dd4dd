/*
 * Runs the phone registration screen: it requests an SMS code for a phone number and offers QQ and
 * WeChat sign-in as alternatives. onCreate creates the share API and the Tencent client before the
 * views, because initViews already asks the share API whether WeChat is installed. sendSmsCode
 * encrypts the number before posting it. loginWithThirdParty posts a platform token and opens a
 * progress dialog that dismissProgress later clears. QQLoginListener stores a QQ token in the
 * "tencent" preferences and then requests the QQ profile.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.soldanix.action.LoginManager;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.ApkFileName;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.PasswordGenerator;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPhoneActivity extends BaseActivity {

    TextView registerButton;
    EditText phoneInput;
    int countdownSeconds = 120;
    String phone = "";
    private LinearLayout qqLayout;
    private LinearLayout weixinLayout;
    private ProgressDialog progressDialog;
    Handler handler = new RegisterPhoneCountdownHandler(this);
    UMShareAPI shareApi;
    private String appId;
    public Tencent tencent;
    private String updateUrl = "";
    private String updateVersion = "";
    private TextView wxLastLoginTip;
    private TextView qqLastLoginTip;
    private String openId;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_phone);

        // Must be assigned before initViews, which calls shareApi.isInstall to decide whether the
        // WeChat entry is shown.
        shareApi = UMShareAPI.get(this);

        appId = "YOUR_QQ_APP_ID";
        tencent = Tencent.createInstance(appId, this.getApplicationContext());
        
        initViews();
        initListeners();

        boolean isQQLastLogin = PrefUtils.getCachePrefs().getBoolean("isQQLastLogin", false);
        boolean isWXLastLogin = PrefUtils.getCachePrefs().getBoolean("isWXLastLogin",
                false);
        // When both flags are true, QQ takes precedence and only its tip shows. When neither is
        // set, both tips are hidden.
        if (isQQLastLogin) {
            qqLastLoginTip.setVisibility(View.VISIBLE);
            wxLastLoginTip.setVisibility(View.GONE);
        } else if (isWXLastLogin) {
            wxLastLoginTip.setVisibility(View.VISIBLE);
            qqLastLoginTip.setVisibility(View.GONE);
        } else {
            wxLastLoginTip.setVisibility(View.GONE);
            qqLastLoginTip.setVisibility(View.GONE);
        }
        
    }
    

    /**
     * 控件初始化
     */
    private void initViews() {
        registerButton = (TextView) findViewById(R.id.btnRegistry);
        phoneInput = (EditText) findViewById(R.id.reg_phonenum);
        qqLayout = (LinearLayout) findViewById(R.id.qqenter);
        weixinLayout = (LinearLayout) findViewById(R.id.weixinenter);
        wxLastLoginTip = (TextView) findViewById(R.id.tv_wx_last_login);
        qqLastLoginTip = (TextView) findViewById(R.id.tv_qq_last_login);
        setTitleText("注册");
        Bundle b = getIntent().getExtras();// 获取传过来的 Bundle 信息
        if (b != null) {
            phone = b.getString("phone");
            phoneInput.setText(phone);
        }

        // Hiding the layout also makes its click listener unreachable when WeChat is not
        // installed.
        if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            weixinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 监听事件初始化
     */
    private void initListeners() {
        findViewById(R.id.reg_xieyi).setOnClickListener(new RegisterAgreementClickListener(this));
        findViewById(R.id.tv_login).setOnClickListener(new RegisterLoginClickListener(this));
        registerButton.setOnClickListener(new RegisterSendCodeClickListener(this));
        qqLayout.setOnClickListener(new RegisterQqLoginClickListener(this));
        weixinLayout.setOnClickListener(new RegisterDoneClickListener(this));
    }
    
    /**
     * The number is encrypted with AesCipher before it goes into the request. If encryption
     * throws, the error is printed and the mobile parameter is sent as null. The value from
     * ApkFileName.getImei goes along, and the plain number is passed to RegisterSendCodeCallback.
     */
    final void sendSmsCode(String phone) {
        Map<String, String> params = new HashMap<String, String>();
        String crpMobile = null;
        try {
            crpMobile = new AesCipher().encrypt(phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("mobile", crpMobile);
        params.put("imei", ApkFileName.getImei(this));
        getDataRequest().requestPost(params, ApiUrls.SEND_CODE_URL, new RegisterSendCodeCallback(this, phone));
    }

 
    /**
     * 复写Activity执行函数。
     */
    @Override
    protected void onDestroy() {
        countdownSeconds = -1;
        super.onDestroy();
    }
    
    /**
     * LoginManager is built from updateUrl and updateVersion as they stand, which are empty until
     * setUpdateInfo runs. Results go to RegisterResultListener.
     */
    final void checkUpdate() {
        LoginManager lm = new LoginManager(this, updateUrl, updateVersion);
        lm.setLoginListener(new RegisterResultListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share API, which needs it to complete OAuth flows
        // it started, such as the one in loginWeixin.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
    
    final void loginWeixin() {
        shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new WeChatAuthListener(this));
    }
    
    /**
     * 使用第三方账号登录 
     */
    final void loginWithThirdParty(String accessToken, String type, String nickname) {
        // The password is derived from the token by PasswordGenerator, and + "" turns it into a
        // string. The request uses a new NetworkRequester rather than getDataRequest. The progress
        // dialog opens only after the post is issued, and RegisterLoginCallback receives the type.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenid", accessToken);
        params.put("imei", ApkFileName.getImei(this));
        params.put("type", type);
        params.put("nickname", nickname);
        params.put("password", PasswordGenerator.TencentQQ(accessToken) + "");
        NetworkRequester requester = new NetworkRequester(this);
        requester.requestPost(params, ApiUrls.THIRD_LOGIN_URL, new RegisterLoginCallback(this, type));
        showProgress(true, "信息获取中...");
    }
    
    /**
     * true shows or updates the dialog with msg; false dismisses it and ignores msg.
     */
    void showProgress(boolean showDialog, String msg) {
        if (showDialog) {
            showProgressDialog(msg);
        } else {
            dismissProgress();
        }
    }
    
    final void setUpdateInfo(String url, String version) {
        updateUrl = url;
        updateVersion = version;
    }
    
    /**
     * 显示升级提示Dialog。
     */
    public void showUpdateDialog(final String version, final String url) {
        new AlertDialog.Builder(this)
        .setTitle("有可用更新")
        .setMessage(version)
        .setPositiveButton("升级", new RegisterUpdateDialogListener(this, url))
        .setNeutralButton("浏览器升级", new RegisterUrlDialogListener(this, url))
        .setNegativeButton("取消", new RegisterHomeDialogListener(this)).show();
    }
    
    private void showProgressDialog(String msg) {
        // A dialog that is still showing is reused with the new message instead of stacking a
        // second one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
        } else {
            try {
                // The dialog is indeterminate and can be cancelled with back, but touches outside
                // it do not cancel it. If the window token is gone, the BadTokenException is
                // swallowed, no dialog appears and the field keeps its earlier value.
                progressDialog = ProgressDialog.show(this, "", msg, true, true);
                progressDialog.setCanceledOnTouchOutside(false);
            } catch (WindowManager.BadTokenException e) {
            }

        }
    }
    
    public final void dismissProgress() {
        try {
            // Nulling the field after dismiss makes the next showProgressDialog create a fresh
            // dialog. Any exception from dismiss is ignored.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * qq登录回调
     */
    class QQLoginListener implements IUiListener {
        final RegisterPhoneActivity activity = RegisterPhoneActivity.this;

        @Override
        public void onComplete(Object arg0) {
            // The result is cast to JSONObject, and a null result only shows a failure toast.
            // Otherwise the token is stored first, then QQ profile info is requested with this
            // listener handed to RegisterQqAuthListener.
            JSONObject obj = (JSONObject) arg0;
            if (obj == null) {
                Toast.makeText(RegisterPhoneActivity.this, "QQ认证失败", Toast.LENGTH_SHORT).show();
            } else {
                saveTencentToken(obj);
                shareApi.getPlatformInfo(RegisterPhoneActivity.this, SHARE_MEDIA.QQ, new RegisterQqAuthListener(this));
            }
        }

        @Override
        public void onError(UiError arg0) {
            ToastUtil.showShortToast(RegisterPhoneActivity.this, "认证失败 " + arg0.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtil.showShortToast(RegisterPhoneActivity.this, "用户取消 ");
        }

        protected void saveTencentToken(JSONObject obj) {
            try {
                // Parses a copy of the result. getString throws JSONException for any missing key;
                // the exception is caught and printed, and nothing is saved in that case.
                JSONObject jsonObject = new JSONObject(obj.toString());

                openId = jsonObject.getString("openid");
                // 密钥
                String accessToken = jsonObject.getString("access_token");
                // 密钥有效期
                String expiresIn = jsonObject.getString("expires_in");
                //有效时间
                long current = System.currentTimeMillis()+Long.parseLong(expiresIn)*1000;

                // Writes openid, token and expiry to the private "tencent" preferences only when
                // openid and token are both non-empty, and commit writes synchronously. The openId
                // field has already been set at this point either way.
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)
                        && !TextUtils.isEmpty(current+"")) {
                    SharedPreferences.Editor editor = getSharedPreferences("tencent", 0).edit();
                    editor.putString("openid", openId);
                    editor.putString("token_tencent", accessToken);
                    editor.putLong("expirse_time", current);
                    editor.commit();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
