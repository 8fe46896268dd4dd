/*
 * Opens a private message screen addressed to the profile's user. If the profile is the signed-in
 * user, it shows a toast refusal instead.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.live.PrivateMessageActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PrivateMessageClickListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    PrivateMessageClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Messaging yourself is blocked before any intent is built.
        if (fragment.userInfo.uid == AppSession.getInstance().getUser().getUid()) {
            ToastUtil.showShortToast(fragment.getContext(), "不能给自己发私信");
        } else {
            Intent intent =
                    new Intent(fragment.getContext(), PrivateMessageActivity.class);
            Bundle bundle = new Bundle();
            // PrivateMessageActivity gets the recipient uid as "revuid" and the nickName as
            // "name", both taken from userInfo.
            bundle.putInt("revuid", fragment.userInfo.uid);
            bundle.putString("name", fragment.userInfo.nickName);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
