/*
 * Shows which phone, WeChat and QQ logins are bound to the signed-in user and lets the user bind
 * or unbind them. onCreate binds the views, shows the loading view, wires the row clicks and
 * fetches the status. handleBindingStatus then fills the rows and the three bound flags from the
 * reply. Social logins go through UMShareAPI: fetchPlatformInfo gets the platform profile,
 * submitBinding posts it as a key/value string, and requestUnbind posts an unbind for a type code.
 * One progress dialog is shared by these requests and reused while it is showing.
 */
package com.soldanix.personalcenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountBindingActivity extends BaseActivity {
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lin_phone)
    LinearLayout linPhone;
    @Bind(R.id.tv_wx)
    TextView tvWx;
    @Bind(R.id.lin_wx)
    LinearLayout linWx;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.lin_qq)
    LinearLayout linQq;
    @Bind(R.id.tv_account_binding_hint)
    TextView tvAccountBindingHint;
    @Bind(R.id.loading)
    LinearLayout loading;
    private ProgressDialog progressDialog;
    /**
     * These flags stay false until a status reply with code 1 sets them from whether each field is
     * empty.
     */
    boolean qqBound = false;
    boolean wxBound = false;
    boolean phoneBound = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountBindingActivity.class));
    }

    @Override
    protected void onActivityResult(int reqCode, int rltCode, Intent data) {
        super.onActivityResult(reqCode, rltCode, data);
        // Forwards the result to UMShareAPI so a pending platform login can complete, then reloads
        // the status, since a bind may have changed it.
        UMShareAPI.get(this).onActivityResult(reqCode, rltCode, data);
        loadBindingStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding);
        ButterKnife.bind(this);
        setTitleText("账号绑定");
        showLoadingView();
        bindClickListeners();
        loadBindingStatus();
    }

    private void showLoadingView() {
        loading.setVisibility(View.VISIBLE);
    }

    private void bindClickListeners() {
        linPhone.setOnClickListener(new BindPhoneClickListener(this));
        linWx.setOnClickListener(new AccountBindingWxClickListener(this));
        linQq.setOnClickListener(new AccountBindingQqClickListener(this));
    }

    /**
     * Type "3" is labelled WeChat and "10" QQ; any other code leaves the name empty. The same code
     * is passed to BindingClickListener for the unbind request.
     */
    void showUnbindDialog(String s) {
        String unbindPlatform = "";
        if (TextUtils.equals(s, "3")) {
            unbindPlatform = "微信";
        } else if (TextUtils.equals(s, "10")) {
            unbindPlatform = "QQ";
        }

        new AlertDialogBuilder(mContext).build().setMessage("\n确定要解绑" + unbindPlatform + "登录\n")
                .setNegativeButton("取消", null).setPositiveButton("解绑", new BindingClickListener(this, s)).show();
    }

    final void loadBindingStatus() {

        // The status URL template is filled with the current user's id, so the session must hold a
        // user.
        String url = String.format(ApiUrls.BINDING_STATUS_URL, AppSession.getInstance().getUser().getUserId());

        getDataRequest().requestGet(url, new AccountBindingStatusCallback(this));
    }

    void handleBindingStatus(String data) {
        try {
            // On code 1, fields 2, 3 and 4 hold the phone, WeChat and QQ values, and an empty one
            // marks that login as unbound. A reply with too few fields throws inside the try and
            // is only logged, leaving the rows unchanged.
            String[] arrayData = ToolUtils.splitNonEmpty(data, "<\\|>");
            if (TextUtils.equals(arrayData[0], "1")) {
                phoneBound = !TextUtils.isEmpty(arrayData[2]);
                wxBound = !TextUtils.isEmpty(arrayData[3]);
                qqBound = !TextUtils.isEmpty(arrayData[4]);
                tvPhone.setText(phoneBound ? arrayData[2] : "未绑定");
                tvWx.setText(wxBound ? arrayData[3] : "未绑定");
                tvQq.setText(qqBound ? arrayData[4] : "未绑定");
            } else {
                // Any code other than 1 shows field 1 as the server message.
                showToast(arrayData[1]);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    final void requestUnbind(String type) {
        setProgressShown(true, "加载中...");
        // The params are the user id, the type code from showUnbindDialog, and app "1". The reply
        // goes to AccountUnbindCallback, which is also given the type.
        Map<String, String> params = new HashMap();
        params.put("uid", "" + AppSession.getInstance().getUser().getUserId());
        params.put("type", type);
        params.put("app", "1");
        getDataRequest().requestPost(params, ApiUrls.UNBIND_ACCOUNT_URL, new AccountUnbindCallback(this, type));
    }

    void fetchPlatformInfo(com.umeng.socialize.bean.SHARE_MEDIA mMedia) {
        // The profile arrives asynchronously in AccountBindingAuthListener, not as a return value.
        UMShareAPI.get(this).getPlatformInfo(this, mMedia, new AccountBindingAuthListener(this));
    }

    void revokePlatformAuth(com.umeng.socialize.bean.SHARE_MEDIA mMedia) {
        // Removes the local platform authorization through UMShareAPI; the outcome goes to
        // AccountBindingLogListener.
        UMShareAPI.get(mContext).deleteOauth(this, mMedia, new AccountBindingLogListener(this));
    }

    void bindPlatform(Map<String, String> stringStringMap, String data) {
        // The first bind attempt sends confirm as "0".
        submitBinding(stringStringMap, data, "0");
    }

    final void submitBinding(Map<String, String> stringStringMap, String tokenId, String b) {
        setProgressShown(true, "信息获取中...");
        Map<String, String> params = new HashMap();
        params.put("uid", "" + AppSession.getInstance().getUser().getUserId());
        // The platform's openid is sent as tokenid, while the parameter named tokenId is sent as
        // type.
        params.put("tokenid", stringStringMap.get("openid"));
        params.put("type", tokenId);
        String msg = "";
        String entryValue = "";
        // The platform info is sent as "key<~>value<|>" pairs
        if (stringStringMap.entrySet() != null) {
            // Each entry is appended as key, "<~>", value, then "<|>", in the map's iteration
            // order. For example, {openid=a, name=b} can give "openid<~>a<|>name<~>b<|>", ending
            // with a separator. An empty map sends an empty msg.
            for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                entryValue = entryValue + entry.getKey() + "<~>" + entry.getValue();
                entryValue = entryValue + ("<|>");
            }
        }
        msg = entryValue;
        params.put("msg", msg);
        params.put("confirm", b);
        // This request uses a new NetworkRequester instead of getDataRequest(). The reply goes to
        // AccountBindCallback along with the map and the type.
        new NetworkRequester(this).requestPost(params, ApiUrls.BIND_ACCOUNT_URL, new AccountBindCallback(this, stringStringMap, tokenId));
    }

    void setProgressShown(boolean show, String message) {
        if (show) {
            showProgressDialog(message);
        } else {
            dismissProgressDialog();
        }
    }

    private void showProgressDialog(String message) {
        // An open dialog only has its text changed, so back-to-back requests share one dialog
        // instead of stacking several.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        } else {
            try {
                // The dialog is indeterminate and can be cancelled with back but not by touching
                // outside. Any exception while showing it is swallowed and leaves no dialog.
                progressDialog = ProgressDialog.show(mContext, "", message, true, true);
                progressDialog.setCanceledOnTouchOutside(false);
            } catch (Exception ignore){}
        }
    }

    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Clearing the reference makes the next showProgressDialog create a new dialog
                // instead of updating a dismissed one.
                progressDialog = null;
            }
        } catch (Exception ignore){}
    }
}
