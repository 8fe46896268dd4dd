/*
 * Opens PrivateMessageActivity addressed to the shown user, sending their uid as "revuid" and
 * their nick name as "name". If the shown user is the logged-in user, it shows a refusal toast
 * instead and opens nothing.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.live.PrivateMessageActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;

class UserHomePrivateMessageClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    UserHomePrivateMessageClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.user.uid == AppSession.getInstance().getUser().getUid()) {
            ToastUtil.showShortToast(activity, "不能给自己发私信");
        }
        else {
            Intent intent = new Intent(activity, PrivateMessageActivity.class);
            Bundle param = new Bundle();
            // The extras are put in a Bundle first and merged into the intent with putExtras.
            param.putInt("revuid", activity.user.uid);
            param.putString("name", activity.user.nickName);
            intent.putExtras(param);
            activity.startActivity(intent);
        }
    }
}
