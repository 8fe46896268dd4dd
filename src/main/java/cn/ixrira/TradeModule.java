/*
 * Android entry screen for the trading module. receiveData copies intent extras into this object's
 * fields and into the shared AppConfig and UserSession. initModule then sets the layout and starts
 * the trade client over socket or HTTP. It picks the first page from the requested page type and
 * from the session's login and account state, and starts that page in the layout's ixrira_trade
 * container. When no page needs showing, the activity returns CODE_RESULT to its caller and
 * closes.
 */
package cn.ixrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.ixrira.ui.page.FunctionPage;
import cn.ixrira.ui.page.LoginPage;
import cn.ixrira.ui.page.TransferPage;
import cn.ixrira.data.AppConfig;
import cn.ixrira.data.UserSession;
import cn.ixrira.data.pkg.trade.TradeInterface;
import cn.ixrira.data.pkg.trade.TradeManager;

import com.gallenia.libs.module.Module;
import com.gallenia.libs.page.PageParams;

public class TradeModule extends Module implements TradeInterface {

    /**
     * Keys that receiveData reads from the launching intent: the connect type must be put as an
     * int, debug and innertest as booleans, and the others as strings.
     */
    public static final String EXTRA_KEY_CONNECTTYPE = "key_connecttype";
    public static final String EXTRA_KEY_CHANNEL = "key_channel";
    public static final String EXTRA_KEY_USERID = "key_userid";
    public static final String EXTRA_KEY_PAGETYPE = "key_pagetype";
    public static final String EXTRA_KEY_DEBUG = "key_debug";
    public static final String EXTRA_KEY_INNERTEST = "key_innertest";

    public static final int CONNECTTYPE_HTTP = 0;
    public static final int CONNECTTYPE_SOCKET = 1;

    public static final String PAGETYPE_LOGIN = "0";
    public static final String PAGETYPE_TRANSFER = "20006";
    public static final String PAGETYPE_REGIST = "1000";

    public static final int CODE_RESULT = 999;

    /**
     * Defaults that apply when the intent carries no such extra; initModule is the only reader of
     * both fields.
     */
    private String mPageType = PAGETYPE_LOGIN;
    private int mConnectType = CONNECTTYPE_HTTP;

    /**
     * 打开调试模式
     */
    public static void debug(){
        // The flag is static and global, and a later receiveData call that carries key_debug
        // overwrites it.
        AppConfig.debugMode = true;
    }

    /**
     * Looks up a resource by its name in this app's package at run time; Android's getIdentifier
     * returns 0 when no resource of that type and name exists.
     */
    private int getResourceId(String type, String name){
        return getResources().getIdentifier(name, type, getPackageName());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initModule() {
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(getResourceId("layout", "module_trade"));

        // The client mode comes from mConnectType, so a connect type from the intent only takes
        // effect if receiveData ran before this line.
        TradeManager.getInstance(this.getApplicationContext()).initClient(mConnectType == CONNECTTYPE_SOCKET);

        // The registration type ignores the session entirely: LoginPage opens with key_is_single
        // set to true and no function id.
        if(PAGETYPE_REGIST.equals(mPageType)){
            PageParams params = new PageParams(null, LoginPage.class);
            params.setAnimType(1);
            params.setFlag(false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_single", true);
            params.setArguments(bundle);
            startPage(getResourceId("id", "ixrira_trade"), params);
        }else{
            UserSession s = UserSession.getInstance();
            if(s.isLoggedIn()){
                if(s.hasSecAccount()){
                    // Only the transfer type opens a page here; any other type, including
                    // PAGETYPE_LOGIN "0", reports CODE_RESULT (999) to the caller and finishes.
                    if(PAGETYPE_TRANSFER.equals(mPageType)){
                        PageParams params = new PageParams(null, TransferPage.class);
                        params.setAnimType(1);
                        params.setFlag(false);
                        startPage(getResourceId("id", "ixrira_trade"), params);
                    }else{
                        this.setResult(CODE_RESULT);
                        this.finish();
                    }
                }else{
                    // A logged-in user without a securities account goes to FunctionPage; for the
                    // transfer type the page type "20006" is passed along as key_funcid.
                    PageParams params = new PageParams(null, FunctionPage.class);
                    if(PAGETYPE_TRANSFER.equals(mPageType)){
                        Bundle bundle = new Bundle();
                        bundle.putString("key_funcid", mPageType);
                        params.setArguments(bundle);
                    }
                    params.setAnimType(1);
                    params.setFlag(false);
                    startPage(getResourceId("id", "ixrira_trade"), params);
                }
            }else{
                // A user who is not logged in gets LoginPage, which also carries key_funcid only
                // for the transfer type.
                PageParams params = new PageParams(null, LoginPage.class);
                if(PAGETYPE_TRANSFER.equals(mPageType)){
                    Bundle bundle = new Bundle();
                    bundle.putString("key_funcid", mPageType);
                    params.setArguments(bundle);
                }
                params.setAnimType(1);
                params.setFlag(false);
                startPage(getResourceId("id", "ixrira_trade"), params);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each extra is applied only when its key is present, so absent keys keep their earlier
     * values. Channel, debug and innertest are written to static AppConfig fields and the user id
     * to the UserSession singleton, so they outlive this activity.
     */
    @Override
    public void receiveData(Intent intent) {
        // 获取传递参数信息
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey(EXTRA_KEY_CONNECTTYPE)) {
                    // Bundle.getInt returns 0 (CONNECTTYPE_HTTP) when the stored value is not an
                    // int.
                    mConnectType = bundle.getInt(EXTRA_KEY_CONNECTTYPE);
                }
                if (bundle.containsKey(EXTRA_KEY_CHANNEL)) {
                    AppConfig.channel = bundle.getString(EXTRA_KEY_CHANNEL);
                }
                if(bundle.containsKey(EXTRA_KEY_USERID)){
                    String userid = bundle.getString(EXTRA_KEY_USERID);
                    UserSession.getInstance().setUserId(userid);
                }
                if (bundle.containsKey(EXTRA_KEY_PAGETYPE)) {
                    // Any string is accepted here; a value other than the three PAGETYPE constants
                    // follows the non-transfer routes in initModule.
                    mPageType = bundle.getString(EXTRA_KEY_PAGETYPE);
                }
                if (bundle.containsKey(EXTRA_KEY_DEBUG)) {
                    AppConfig.debugMode = bundle.getBoolean(EXTRA_KEY_DEBUG);
                }
                if (bundle.containsKey(EXTRA_KEY_INNERTEST)) {
                    AppConfig.innerTest = bundle.getBoolean(EXTRA_KEY_INNERTEST);
                }
            }
        }
    }
}
