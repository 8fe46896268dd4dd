/*
 * Gives the platform SDK an authorization listener whose every callback is empty. Success, error
 * and cancel results are all discarded, so using it starts nothing further.
 */
package com.soldanix.other;

import com.umeng.socialize.UMAuthListener;

import java.util.Map;

class LoginActivityEmptyAuthListener implements UMAuthListener {
    final LoginActivity activity;
    LoginActivityEmptyAuthListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Throwable t) {//授权失败的回调
    }
    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Map<String, String> data) {
    }
    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform, int action) {//授权取消的回调
    }
}
