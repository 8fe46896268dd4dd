/*
 * Settings screen built around one checkbox. onCreate reads uid and status from the launching
 * intent, checks the box only when status is "1", and sends clicks to AddBlackClickListener.
 * onSuccess takes a response made of fields joined by "<|>", shows the second field as a toast and
 * sets the box from the third.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * 关注设置
 */
public class AddBlackActivity extends BaseActivity implements NetworkRequester.ResponseCallback {
    @Bind(R.id.set_theme_cbx)
    CheckBox setThemeCbx;
    int uid;
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_black);
        ButterKnife.bind(this);
        setTitleText("关注设置");
        // Falls back to 0 when the intent carries no uid extra.
        uid = getIntent().getIntExtra("uid", 0);
        status = getIntent().getStringExtra("status");
        AppLogger.error("status==>>>", status);
        // A null or empty status leaves the checkbox in its layout's initial state.
        if (!TextUtils.isEmpty(status)) {
            setThemeCbx.setChecked(status.equals("1"));
        }
        setThemeCbx.setOnClickListener(new AddBlackClickListener(this));
    }


    @Override
    public void onSuccess(String resData) {
        AppLogger.error("resData==status===" + resData);
        // The pipe is escaped because split takes a regex, so "a<|>Done<|>1" yields
        // ["a","Done","1"]; the response needs at least three fields.
        String strArray[] = resData.split("<\\|>");
        ToastUtil.showShortToast(mContext, strArray[1]);
        setThemeCbx.setChecked(strArray[2].equals("1"));
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
