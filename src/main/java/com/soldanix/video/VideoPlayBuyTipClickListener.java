/*
 * Buy prompt on the play screen. Guests are sent to the login screen. Signed-in users open the buy
 * screen with request code 291, passing the user info's photo URL and name, the title, the price
 * text and the course id.
 */
package com.soldanix.video;

import android.content.Intent;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.other.LoginActivity;

class VideoPlayBuyTipClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoPlayBuyTipClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (AppSession.getInstance().getUser().isGuest()) {
            activity.startActivity(new Intent(activity.mContext, LoginActivity.class));
        } else {
            Intent intent = new Intent(activity.mContext, VideoBuyActivity.class);
            intent.putExtra("tx", activity.userInfo.photoUrl);
            intent.putExtra("name", activity.userInfo.name);
            intent.putExtra("title", activity.header.tvTitle.getText().toString());
            intent.putExtra("price", activity.tvPrice.getText().toString());
            intent.putExtra("cid", activity.courseId);
            // targetType is always the string "6" when the buy screen is started from here.
            intent.putExtra("targetType", "6");
            activity.startActivityForResult(intent, 291);
        }
    }
}
