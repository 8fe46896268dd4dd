/*
 * Starts a private chat with the user shown on the details screen. If that user is the signed-in
 * user, it shows a short toast instead. The receiver's uid and name go into the bundle under
 * revuid and name.
 */
package com.soldanix.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.live.PrivateMessageActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;

class CourseDetailsMessageListener implements View.OnClickListener {
    final CourseDetailsActivity activity;

    CourseDetailsMessageListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo == null) {
            return;
        }
        // Precondition: the session must hold a user, since its uid is read without a null check.
        // Matching is by uid only, so two profiles with the same uid count as self.
        if (activity.userInfo.uid == AppSession.getInstance().getUser().getUid()) {
            ToastUtil.showShortToast(activity.context, "不能给自己发私信");
        } else {
            Intent intentPrivateMsg = new Intent(activity.context, PrivateMessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("revuid", activity.userInfo.uid);
            bundle.putString("name", activity.userInfo.name);
            intentPrivateMsg.putExtras(bundle);
            activity.startActivity(intentPrivateMsg);
        }
    }
}
