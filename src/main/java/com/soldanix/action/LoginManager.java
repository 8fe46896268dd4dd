/*
 * Logs a user in as soon as it is constructed. login() posts the encrypted credentials and device
 * details, and the reply comes back through LoginResponseHandler into handleLoginResponse. That
 * method splits the reply into positional fields, rewrites server hosts from it, saves the account
 * on success and reports the result to whichever of the three listener types are set. Listeners
 * are read when the reply is handled, not when the request is sent. A transport error or any
 * exception while parsing calls onFailure on each listener that is set.
 */
package com.soldanix.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.cf8.market.storage.UrlConfig;
import org.apache.commons.codec.binary.Hex;
import com.soldanix.core.AppBootstrap;
import com.soldanix.core.AppSession;
import com.soldanix.customStock.StockGroup;
import com.soldanix.simulatetrade.TestActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.ApkFileName;
import com.soldanix.simulatetrade.bean.LoginBean;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.PushUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class LoginManager {
	private Context context;
	private String userName, password, updateMsg, errorMsg, updateUrl;
	/**
	 * Both stay -1 unless the reply sets them: uid only on success, errorCode only on failure.
	 */
	private int uid = -1, errorCode = -1;
	private boolean isSuccess, needUpdate, showInvite, showRecommend;
	/**
	 * Static, so the notice from the latest successful reply that carries it can be read without
	 * an instance.
	 */
	public static String notice = "";
	private boolean firstLogin = false;
	/**
	 * Stays true when the reply has no field 14.
	 */
	private boolean bindPhone = true;
	private boolean forceUpdate = false;

	/**
	 * Static like notice; true when field 9 of a successful reply is 1.
	 */
	public static boolean isUpdate = false;

	/**
	 * Any mix of these three may be set, and each one that is set is called for the same reply.
	 */
	LoginResultListener loginListener;
	LoginResultExtendedListener loginResultExtendedListener;
	LoginBeanListener loginBeanListener;

	/**
	 * onSuccess means a reply was parsed, not that the login worked; isSuccess carries the
	 * outcome.
	 */
	public interface LoginResultListener {
		public void onSuccess(boolean isSuccess, int uid, boolean needUpdate,
				String errorMsg, int errorCode, boolean showInvite,
				String updateMsg, String updateUrl, boolean isShowRecommend);

		public void onFailure();
	}

	/**
	 * Same as LoginResultListener, plus the first-login and phone-binding flags.
	 */
	public interface LoginResultExtendedListener {
		public void onSuccess(boolean isSuccess, int uid, boolean needUpdate,
							  String errorMsg, int errorCode, boolean showInvite,
							  String updateMsg, String updateUrl, boolean isShowRecommend,
							  boolean isFirstLogin, boolean isBindPhone);

		public void onFailure();
	}

	public void setLoginResultExtendedListener(
			LoginResultExtendedListener loginResultExtendedListener) {
		this.loginResultExtendedListener = loginResultExtendedListener;
	}

	public void setLoginBeanListener(LoginBeanListener loginBeanListener) {
		this.loginBeanListener = loginBeanListener;
	}

	public LoginResultListener getLoginListener() {
		return loginListener;
	}

	public void setLoginListener(LoginResultListener loginListener) {
		this.loginListener = loginListener;
	}

	/**
	 * Gets the whole parsed result as one LoginBean, with empty text in place of missing messages.
	 */
	public interface LoginBeanListener {
		public void onSuccess(LoginBean loginBean);
		public void onFailure();
	}

	/**
	 * Starts the request right away; the context must be an Activity, because login() casts it.
	 */
	public LoginManager(Context context, String userName, String password) {
		this.context = context;
		this.uid = -1;
		this.updateMsg = null;
		this.userName = userName;
		this.password = password;
		this.errorMsg = null;
		this.updateUrl = null;
		login();
	}

	/**
	 * Name and password are each encrypted with a fresh AesCipher; if either call throws, both go
	 * out as given.
	 */
	private void login() {
		String nn = userName, pwd = password;
		try {
			nn = new AesCipher().encrypt(userName);
			pwd = new AesCipher().encrypt(password);
		} catch (Exception e) {
			nn = userName;
			pwd = password;
		}

		Map<String, String> sParaTemp = new HashMap<>();
		sParaTemp.put("name", nn);
		sParaTemp.put("password", pwd);
		// Version, device id and client info go with each login, and log is fixed at 1.
		sParaTemp.put("version", ApkFileName.getVersionName(context));
		sParaTemp.put("imei", ApkFileName.getImei(context));
		sParaTemp.put("client", AppBootstrap.getSystemInfo());
		sParaTemp.put("log", "1");

        // The reply returns through LoginResponseHandler.
        NetworkRequester nr = new NetworkRequester((Activity) context);
		nr.requestPost(sParaTemp, ApiUrls.LOGIN_URL, new LoginResponseHandler(this));
	}

    /**
     * After splitting on the <|> separator, the fields are: 0 status or error code, 1 error
     * message, 2 update flag, 3 update message, 4 update URL, 5 and 6 server hosts, 7 uid, 8
     * invite flag, 9 update flag, 10 notice, 11 market host list, and 13 to 15 further flags. A
     * null or empty reply calls no listener at all.
     */
    protected void handleLoginResponse(String resuString) {
        try {
            if (!TextUtils.isEmpty(resuString)) {
                // Fields 0 to 6 are read before the status check, so a reply with fewer than seven
                // parts throws and ends in onFailure.
                String[] result = ToolUtils.splitNonEmpty(resuString, "<\\|>");
                needUpdate = TextUtils.equals(result[2], "1") ? true : false;
                updateMsg = result[3];
                updateUrl = result[4];
                String qmIp = result[5];
                String qhIp = result[6];

                // In test mode the quote host comes from the stored hangqingip setting, with a
                // fixed fallback, instead of field 5.
                PrefUtils.putSetData("QMPath",(TestActivity.isTestMode ? PrefUtils.getSetPrefs().getString("hangqingip", "203.0.113.9") : qmIp));

                // Point the server URLs at the host sent in the login response
                ApiUrls.QUOTE_SERVER_URL_1=ApiUrls.QUOTE_SERVER_URL_1.replace("203.0.113.9",qhIp);
                ApiUrls.QUOTE_SERVER_URL_2=ApiUrls.QUOTE_SERVER_URL_2.replace("203.0.113.9",qhIp);
                ApiUrls.QUOTE_SERVER_URL_3=ApiUrls.QUOTE_SERVER_URL_3.replace("203.0.113.9",qhIp);

                // Both groups change only while a URL still contains its fixed host; once one
                // reply has rewritten a URL, later replies leave it as it is.
                ApiUrls.DATA_SERVER_URL_1=ApiUrls.DATA_SERVER_URL_1.replace("203.0.113.26",qhIp);
                ApiUrls.DATA_SERVER_URL_2=ApiUrls.DATA_SERVER_URL_2.replace("203.0.113.26",qhIp);
                ApiUrls.DATA_SERVER_URL_3=ApiUrls.DATA_SERVER_URL_3.replace("203.0.113.26",qhIp);
                ApiUrls.DATA_SERVER_URL_4=ApiUrls.DATA_SERVER_URL_4.replace("203.0.113.26",qhIp);
                ApiUrls.DATA_SERVER_URL_6=ApiUrls.DATA_SERVER_URL_6.replace("203.0.113.26",qhIp);
                ApiUrls.DATA_SERVER_URL_5=ApiUrls.DATA_SERVER_URL_5.replace("203.0.113.26",qhIp);


                // Status 1 means success; any other value is kept as the error code.
                if (TextUtils.equals(result[0], "1")) {
                    isSuccess = true;
                    // Field 13 sets both showRecommend and firstLogin.
                    showRecommend = (result.length > 13 && TextUtils.equals(result[13], "1")) ? true : false;
                    uid = ToolUtils.parseInt(result[7]);
                    showInvite = TextUtils.equals(result[8], "1") ? true : false;
                    // The account is saved and the user record loaded before any listener is
                    // called.
                    AppSession.getInstance().saveAccount(userName, password, uid);
                    AppSession.getInstance().getUser().saveUser(uid, new NetworkRequester((Activity) context));
                    // One registration broadcast is sent only when a push token exists; the other
                    // is sent on every successful login.
                    if (!TextUtils.isEmpty(PushUtils.getToken())) {
                        Intent i = new Intent("com.soldanix.push.huawei.HuaweiPushReceiver.Huawei_RegisterOK");
                        context.sendBroadcast(i);
                    }
                    Intent intent = new Intent("com.soldanix.push.MiPushMessageReceiver.Action_RegisterOK");
                    context.sendBroadcast(intent);
                    PrefUtils.putUserData("isShowInvite", showInvite);
                    AppLogger.error("isShowInvite==" + showInvite);
                    if (result.length >= 10) {
                        if (result[9].equals("1")) {
                            isUpdate = true;
                        } else {
                            isUpdate = false;
                        }
                        notice = result[10];

                        if (result.length >= 12) {
                            String marketIP = result[11];
                            String[] ips = null;
                            // Field 11 lists market hosts separated by <^>. The old list is read
                            // from MarketIP, with a fixed default, before the new one is stored,
                            // so replaceHosts receives the previous list and the new one.
                            ips = marketIP.split("<\\^>");
                            String[] oldIps = null;
                            String oldip = PrefUtils.getSetPrefs().getString("MarketIP", "ip1.quote.example<^>ip2.quote.example<^>ip3.quote.example<^>ip4.quote.example");
                            oldIps = oldip.split("<\\^>");
                            UrlConfig.replaceHosts(oldIps, ips);
                            // Stored so the next login treats this list as the old one.
                            PrefUtils.putSetData("MarketIP", marketIP);
                        }
                    }
                    firstLogin = (result.length > 13 && TextUtils.equals(result[13], "1")) ? true : false;
                    // A missing field 14 counts as bound; a field that is present must be 1.
                    bindPhone = (result.length <= 14 || TextUtils.equals(result[14], "1")) ? true : false;
                    forceUpdate = (result.length > 15 && TextUtils.equals(result[15], "1")) ? true : false;
                } else {
                    // On failure, uid and the success flags keep their earlier values.
                    isSuccess = false;
                    errorMsg = result[1];
                    errorCode = ToolUtils.parseInt(result[0]);
                }

                // Each listener that is set gets onSuccess for a parsed reply, whether or not the
                // login succeeded, followed by a fresh StockGroup saved under showGroup.
                if (loginListener != null) {
                    loginListener.onSuccess(isSuccess, uid, needUpdate, errorMsg, errorCode,
                            showInvite, updateMsg, updateUrl, showRecommend);
                    PrefUtils.putUserData("showGroup", new StockGroup());
                }

                if (loginResultExtendedListener != null) {
                    loginResultExtendedListener.onSuccess(isSuccess, uid, needUpdate, errorMsg, errorCode,
                            showInvite, updateMsg, updateUrl, showRecommend, firstLogin, bindPhone);
                    PrefUtils.putUserData("showGroup", new StockGroup());
                }

                if (loginBeanListener != null) {
                    // Null or empty messages become empty strings in the bean.
                    LoginBean bean = new LoginBean();
                    bean.isUpData = needUpdate;
                    bean.updataMsg = TextUtils.isEmpty(updateMsg) ? "" : updateMsg;
                    bean.updateUrl = TextUtils.isEmpty(updateUrl) ? "" : updateUrl;
                    bean.isSuccessed = isSuccess;
                    bean.isShowRecommend = showRecommend;
                    bean.uid = uid;
                    bean.isShowInvite = showInvite;
                    bean.isFirstLogin = firstLogin;
                    bean.isBindPhone = bindPhone;
                    bean.errorMsg = TextUtils.isEmpty(errorMsg) ? "" : errorMsg;
                    bean.errorCode = errorCode;
                    bean.isForceUpdate = forceUpdate;
                    loginBeanListener.onSuccess(bean);
                    PrefUtils.putUserData("showGroup", new StockGroup());
                }
            }
        } catch (Exception ex) {
            // Any exception while parsing, such as a missing field, ends here and calls onFailure
            // on each listener that is set.
            ex.printStackTrace();
            if (loginListener != null) {
                loginListener.onFailure();
            }
            if (loginResultExtendedListener != null) {
                loginResultExtendedListener.onFailure();
            }
            if (loginBeanListener != null) {
                loginBeanListener.onFailure();
            }
        }
    }

	/**
	 * Builds the text ai=<ai>&cs=<cs> and signs its UTF-8 bytes with HMAC-SHA256, keyed by the
	 * UTF-8 bytes of aiKey. It returns the 32-byte digest as 64 lowercase hex characters.
	 */
	private String hmacSign(String ai, String aiKey, String cs)
			throws Exception {
		String data = "";
		data = "ai=" + ai + "&cs=" + cs;
		Mac mac = Mac.getInstance("HmacSHA256");
		SecretKeySpec secret = new SecretKeySpec(aiKey.getBytes("UTF-8"),
				mac.getAlgorithm());
		mac.init(secret);
		byte[] digest = mac.doFinal(data.getBytes("UTF-8"));
		return Hex.encodeHexString(digest);
	}

	public int getUid() {
		return uid;
	}

	public String getUpdateMsg() {
		return updateMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * A Volley request that returns the response body as a string instead of parsed JSON.
	 */
	public class JsonStringRequest extends JsonRequest<String> {

		public JsonStringRequest(String url, JSONObject jsonRequest,
								 Listener<String> listener, ErrorListener errorListener) {
			// A null body means GET, and any body means POST.
			this(jsonRequest == null ? Method.GET : Method.POST, url,
					jsonRequest, listener, errorListener);
		}

		public JsonStringRequest(int method, String url, JSONObject jsonRequest,
				Listener<String> listener, ErrorListener errorListener) {
			// The JSON body is sent in its string form.
			super(method, url, (jsonRequest == null) ? null : jsonRequest
					.toString(), listener, errorListener);
		}

		@Override
		protected Response<String> parseNetworkResponse(
				NetworkResponse response) {
			Response<String> res = null;
			try {
				// The body is decoded with the charset that HttpHeaderParser takes from the
				// headers; any failure becomes a ParseError.
				String jsonString = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers));
				res = Response.success(
						jsonString,
						HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				res = Response.error(new ParseError(e));
			} catch (Exception je) {
				res = Response.error(new ParseError(je));
			}
			return res;
		}
	}
}
