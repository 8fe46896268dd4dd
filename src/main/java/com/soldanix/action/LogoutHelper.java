/*
 * Clears the local user, then posts a logout request carrying push tokens to the logout URL; the
 * reply goes to the caller's callback.
 */
package com.soldanix.action;

import android.content.Context;

import com.tencent.android.tpush.XGPushConfig;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出登录工具类
 */

public class LogoutHelper {
    public static void logout(Context context, NetworkRequester requester, NetworkRequester.ResponseCallback callback){
        // The user is cleared before the request, so it is gone even if the request fails.
        AppSession.getInstance().getUser().clear();
        String token_mi = MiPushClient.getRegId(context.getApplicationContext());
        String token_hw = XGPushConfig.getToken(context.getApplicationContext());

        Map<String, String> sParaTemp = new HashMap<>();
        sParaTemp.put("logout", "1");
        // Appending an empty string turns a null id into the text null rather than a null value.
        sParaTemp.put("token_mi", token_mi+"");
        sParaTemp.put("token_hw", PrefUtils.getSetPrefs().getString("huaweitoken", ""));
        sParaTemp.put("appid", "1");
        requester.requestPost(sParaTemp, ApiUrls.LOGOUT_URL, callback);
    }
}
