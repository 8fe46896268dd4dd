/*
 * Receives Huawei HMS push callbacks for token registration, message arrival and notification
 * events. onToken stores the token and broadcasts registerOkAction with it. onPushMsg parses the
 * payload with Gson and marks "cbg" messages; for most types it also raises the unread counter and
 * the launcher badge before passing the message to the base class. onEvent lowers that same badge,
 * so the "badgeNum" setting is state shared by onPushMsg and onEvent.
 */
package com.soldanix.push.huawei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.huawei.hms.support.api.push.PushReceiver;
import com.soldanix.push.MessageCounter;
import com.soldanix.simulatetrade.bean.HuaweiBean;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

public class HuaweiPushReceiver extends PushReceiver {
    /**
     * Action sent once a token arrives; the token itself is carried in the "token" extra.
     */
    public static final String registerOkAction = "com.soldanix.push.huawei.HuaweiPushReceiver.Huawei_RegisterOK";

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        AppLogger.error(token + ":::token");
    }

    @Override
    public void onToken(Context context, String s, Bundle bundle) {
        super.onToken(context, s, bundle);
        // The token is saved under "huaweitoken" before the broadcast, so it is already stored
        // when registerOkAction is received.
        PrefUtils.putSetData("huaweitoken", s);
        Intent intent = new Intent(registerOkAction);
        intent.putExtra("token", s);
        context.sendBroadcast(intent);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] pushDatas, Bundle extras) {
        // Decoded with the platform default charset.
        String pushData = new String(pushDatas);

        AppLogger.error(pushData + "huaweionPushMsg");
        Gson gson = new Gson();
        HuaweiBean bean = gson.fromJson(pushData, HuaweiBean.class);
        int type = ToolUtils.parseInt(bean.getType());
        if (type == 7) {//cbg
            // HuaweiPushActivity removes this key when the notification is tapped.
            PrefUtils.putUserData("cbg" + bean.getId(), true);
        }

        boolean mIsOpen=false;
        // Types 10, 11 and 12 are neither counted nor passed on; every other type is.
        switch (type) {
            case 10:
            case 11:
            case 12:
                mIsOpen = false;
                break;
            default:
                mIsOpen=true;
                break;
        }
        if(mIsOpen){
            MessageCounter.enableMessage(type);
            // Worked example: a stored badgeNum of 2 becomes 3, is saved, and is shown on the
            // launcher icon.
            int badgeNum = PrefUtils.getSetPrefs().getInt("badgeNum", 0);
            badgeNum = badgeNum + 1;
            PrefUtils.putSetData("badgeNum", badgeNum);
            ToolUtils.setBadgeNumber(context, badgeNum);
            Intent intent = new Intent("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
            context.sendBroadcast(intent);
            return super.onPushMsg(context, pushDatas, extras);
        }

        // Types 10–12 end here, skipping the counter update and the base-class handling.
        return false;
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
    }

    /**
     * 触发不同的事件 比如：点击事件
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        extras.getString("pushMsg");
        //获取角标数量，后减1；
        int badgeNum = PrefUtils.getSetPrefs().getInt("badgeNum", 0);
        // Clamped at zero so the stored badge never goes negative; 0 stays 0, and 3 becomes 2.
        badgeNum = Math.max(0, badgeNum - 1);
        //重置应用的角标数量
        PrefUtils.putSetData("badgeNum", badgeNum);
        ToolUtils.setBadgeNumber(context, badgeNum);
    }
}
