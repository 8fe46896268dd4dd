/*
 * Login screen offering account and password, QQ and WeChat sign-in. onCreate builds the views and
 * logs out a non-guest session user while keeping their name and password for the form. It then
 * reads intent extras that can prefill or auto-submit credentials, and hides the WeChat entry when
 * that app is not installed. Credential login goes through LoginManager. Third-party results are
 * posted by loginWithThirdParty, whose response goes to LoginCallback. All progress calls share
 * the single progressDialog field, so a second show updates the message instead of stacking
 * dialogs.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.ApkFileName;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.PasswordGenerator;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    UMShareAPI shareApi;
    EditText userInput;
    EditText passwordInput;
    // UI references.
    private TextView loginButton;
    private TextView registryButton;
    private TextView forgotPasswordText;
    private TextView wxLastLoginText;
    private TextView qqLastLoginText;
    private LinearLayout qqEnterLayout;
    private LinearLayout weixinEnterLayout;
    /**
     * Set from the autologin extra. When true, onCreate submits the prefilled credentials right
     * away.
     */
    boolean autoLogin = false;
    String userName = "";
    String password = "";
    /**
     * Read from the exit extra. When set, Back also starts HomeActivity before this screen
     * finishes.
     */
    boolean exitFlag = false;
    public Tencent tencent;
    /**
     * Written by QqLoginListener.saveAuthInfo from the QQ response.
     */
    private String openId;
    private String appId;
    private ImageView avatarView;
    private ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if HomeActivity is already in the task, the activities
        // above it are removed, so leaving login lands on home.
        if (exitFlag) {

            Intent home = new Intent(LoginActivity.this, HomeActivity.class);
            home.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        shareApi = UMShareAPI.get(this);
        appId = "YOUR_QQ_APP_ID";
        tencent = Tencent.createInstance(appId, getApplicationContext());
        // A signed-in user is logged out on entering this screen. Their name and password are
        // copied first to prefill the form. The push alias is removed before logout, while
        // getUserId still returns the user's id.
        if (!AppSession.getInstance().getUser().isGuest()) {
            userName = AppSession.getInstance().getUser().getUserName();
            password = AppSession.getInstance().getUser().getPassword();
            MiPushClient.unsetAlias(getApplicationContext(), "" + AppSession.getInstance().getUser().getUserId(), null);
            AppSession.getInstance().getUser().logout();
        }

        bindListeners();
        Intent intent = getIntent();
        exitFlag = intent.getBooleanExtra("exit", false);
        // Extras take precedence over the session values. When the intent carries any extras, name
        // and pwd are read even if absent, in which case getString gives null.
        Bundle params = intent.getExtras();
        if (params != null) {
            userName = params.getString("name");
            password = params.getString("pwd");
            autoLogin = params.getBoolean("autologin");
        }
        userInput.setText(userName);
        passwordInput.setText(password);
        // loginWithCredentials reads the text boxes, so auto-login uses exactly what was just put
        // into them.
        if (autoLogin) {
            toggleProgress(true, getResources().getString(R.string.tvShowloginproc));
            loginWithCredentials();
        }

        // Only the WeChat entry depends on the app being installed; the QQ entry always stays
        // visible.
        if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            weixinEnterLayout.setVisibility(View.GONE);
        }

        //上次登录方式显示提示
        if (PrefUtils.getCachePrefs().getBoolean("isQQLastLogin", false)) {
            // The QQ hint wins if both flags are set; when neither is set, both hints are hidden.
            qqLastLoginText.setVisibility(View.VISIBLE);
            wxLastLoginText.setVisibility(View.GONE);
        } else if (PrefUtils.getCachePrefs().getBoolean("isWXLastLogin", false)) {
            wxLastLoginText.setVisibility(View.VISIBLE);
            qqLastLoginText.setVisibility(View.GONE);
        } else {
            wxLastLoginText.setVisibility(View.GONE);
            qqLastLoginText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initViews() {
        setContentView(R.layout.activity_login);
        avatarView = (ImageView) findViewById(R.id.dl_tx);
        // Guests see the bundled icon; a signed-in user's avatar is loaded from their avatar url.
        if (AppSession.getInstance().getUser().isGuest()) {
            avatarView.setImageResource(R.drawable.icon);
        } else {
            ImageLoader3.getInstance().displayImage(AppSession.getInstance().getUser().getAvatarUrl(), avatarView, ImageLoaders.getAvatarOptions());
        }
        // Set up the login form.
        loginButton = (TextView) findViewById(R.id.btUrl_Login);
        registryButton = (TextView) findViewById(R.id.btnRegistry);
        userInput = (EditText) findViewById(R.id.edUser);
        passwordInput = (EditText) findViewById(R.id.edPassword);
        forgotPasswordText = (TextView) findViewById(R.id.helpmm);
        qqEnterLayout = (LinearLayout) findViewById(R.id.qqenter);
        weixinEnterLayout = (LinearLayout) findViewById(R.id.weixinenter);
        wxLastLoginText = (TextView) findViewById(R.id.tv_wx_last_login);
        qqLastLoginText = (TextView) findViewById(R.id.tv_qq_last_login);

    }

    /*
     * 登陆账户名密码
     */
    final void loginWithCredentials() {
        // The manager gets the current text of both inputs, and its outcome reaches
        // LoginActivityLoginCallback rather than this method.
        final LoginManager loginManager = new LoginManager(this, userInput.getText().toString(), passwordInput.getText().toString());
        loginManager.setLoginResultExtendedListener(new LoginActivityLoginCallback(this));
    }

    /**
     * Bind listeners to buttons.
     */
    private void bindListeners() {
        loginButton.setOnClickListener(new LoginActivitySubmitClickListener(this));
        registryButton.setOnClickListener(new LoginActivityRegisterClickListener(this));
        qqEnterLayout.setOnClickListener(new LoginActivityThirdPartyLoginClickListener(this));
        // The underline comes from HTML markup parsed when the text is set.
        forgotPasswordText.setText(Html.fromHtml("<u>忘记密码？</u>"));
        forgotPasswordText.setOnClickListener(new LoginActivityRetakePwdClickListener(this));
        weixinEnterLayout.setOnClickListener(new LoginActivityClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share API whenever it exists, so its OAuth requests can
        // finish after the external app returns.
        if (shareApi != null) shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微信登陆
     */
    final void weixinOauthLogin() {
        shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new LoginActivityWeChatAuthListener(this));
    /*清除数据*/
        shareApi.deleteOauth(this, SHARE_MEDIA.WEIXIN, new LoginActivityEmptyAuthListener(this));
    }


    /**
     * Builds the third-party login request from the platform's user map. openid becomes tokenid
     * and is also the input for the generated password, screen_name becomes nickname, and type
     * names the platform.
     */
    void loginWithThirdParty(final Map<String, String> map, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenid", map.get("openid"));
        params.put("imei", ApkFileName.getImei(this));
        params.put("type", type);
        params.put("nickname", map.get("screen_name"));
        params.put("password", "" + PasswordGenerator.TencentQQ(map.get("openid")));

        // Every map entry is also packed into msg as key, "<~>", value, "<|>". Example: a map
        // holding only openid=x gives "openid<~>x<|>". With more entries the order follows the
        // map's iteration order.
        String msg = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            msg += (entry.getKey() + "<~>" + entry.getValue());
            msg += "<|>";
        }
        params.put("msg", msg);
        NetworkRequester NetworkRequester = new NetworkRequester(this);
        NetworkRequester.requestPost(params, ApiUrls.THIRD_PARTY_LOGIN, new LoginCallback(this, type));
        // The progress dialog is shown after requestPost returns, using the same shared dialog as
        // the other progress calls.
        toggleProgress(true, "信息获取中...");
    }

    /**
     * Single switch for the shared dialog. true shows it, or updates its message if already
     * visible; false dismisses it and drops the reference. The message is ignored when hiding.
     */
    void toggleProgress(boolean toggle, String showMessage) {
        if (toggle) {
            showProgressDialog(showMessage);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Handles the QQ SDK login result. On a non-null response it saves the auth info, then asks
     * the share API for the user's QQ profile, handing the result to QqAuthListener. Errors and
     * cancellation only show a toast.
     */
    class QqLoginListener implements IUiListener {
        final LoginActivity loginActivity = LoginActivity.this;
        @Override
        public void onComplete(Object response) {
            // Only a null response counts as failure. Otherwise the token is stored before the
            // profile request is made.
            JSONObject object = (JSONObject) response;
            if (object == null) {
                Toast.makeText(
                        LoginActivity.this,
                        "QQ认证失败", Toast.LENGTH_SHORT)
                        .show();
                return;
            } else {
                saveAuthInfo(object);
                shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new QqAuthListener(this));
            }
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showShortToast(LoginActivity.this, "认证失败 " + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtil.showShortToast(LoginActivity.this, "用户取消 ");
        }

        /**
         * Reparses the response from its string form, then stores openid, token and an absolute
         * expiry time in the private tencent preferences.
         */
        protected void saveAuthInfo(JSONObject jsonObject) {
            try {
                JSONObject jsonObj = new JSONObject(jsonObject.toString());
                openId = jsonObj.getString("openid");
                String token = jsonObj.getString("access_token");
                String expirsein = jsonObj.getString("expires_in");
                // expires_in is seconds from now and is converted to epoch milliseconds. Example:
                // 3600 gives the current time plus 3,600,000 ms.
                long expirsesin = System.currentTimeMillis()
                        + Long.parseLong(expirsein) * 1000;

                // Preferences are written only when openid and token are non-empty. A missing key
                // makes getString throw JSONException, which the catch below handles, so nothing
                // is saved.
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(token)
                        && !TextUtils.isEmpty(expirsesin + "")) {
                    SharedPreferences sp = getSharedPreferences("tencent",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("openid", openId);
                    editor.putString("token_tencent", token);
                    editor.putLong("expirse_time", expirsesin);
                    // commit writes to storage synchronously before returning.
                    editor.commit();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces both inputs, which loginWithCredentials reads the next time it runs.
     */
    final void fillAccount(String userName, String password) {
        userInput.setText(userName);
        passwordInput.setText(password);
    }

    /**
     * Shows three choices. Upgrade and browser upgrade both receive url; cancel uses the home
     * dialog listener.
     */
    public void showUpdateDialog(String message, final String url) {

        new AlertDialog.Builder(LoginActivity.this)
                .setTitle("有可用更新")
                .setMessage(message)
                // 设置内容
                .setPositiveButton("升级",
                        new LoginActivityUrlUpdateClickListener(this, url))
                .setNeutralButton("浏览器升级", new LoginActivityOpenUrlClickListener(this, url)).setNegativeButton("取消", new LoginActivityHomeDialogClickListener(this)).show();
    }

    private void showProgressDialog(String content) {
        // A visible dialog is reused by changing its message. Otherwise a new indeterminate,
        // cancelable dialog is created; Back can cancel it, but touching outside cannot.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(content);
        } else {
            try {
                progressDialog = ProgressDialog.show(LoginActivity.this, "", content, true, true);
                progressDialog.setCanceledOnTouchOutside(false);
            } catch (WindowManager.BadTokenException e) {
            }
        }

    }

    /**
     * Dismisses the dialog and clears the reference, so the next show creates a fresh one. An
     * exception from dismiss is swallowed before the reference is cleared, which leaves it set.
     */
    final void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (final Exception e) {
        }
    }

}
