/*
 * Receives Huawei Push token results, casts the untyped result to TokenResult and forwards it to
 * onTokenResult, whose body is empty.
 */
package com.soldanix.simulatetrade;

import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.TokenResult;

/**
 * 推送 Token 结果回调。
 */
class PushTokenCallback implements ResultCallback {
    final HomeActivity activity;

    PushTokenCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A result of any other type would throw ClassCastException here.
        onTokenResult((com.huawei.hms.support.api.push.TokenResult) result);
    }

    public void onTokenResult(TokenResult result) {}
}
