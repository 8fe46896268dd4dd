/*
 * Opens a user's home page from a row of the follower list. The row's string array supplies the
 * id, nickname and avatar URL, which reach UserHomeActivity inside a UserInfo2 extra named "user".
 */
package com.soldanix.tzgd;

import android.content.Intent;
import android.view.View;

import com.soldanix.core.ViewHolder;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class FollowerItemClickListener implements View.OnClickListener {

    /**
     * Holder of the clicked row; its position is read at click time rather than stored, so the
     * lookup uses wherever the holder currently sits.
     */
    final ViewHolder position;
    final TzgdOtherAdapter owner;

    FollowerItemClickListener(TzgdOtherAdapter owner, ViewHolder position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, UserHomeActivity.class);
        UserInfo2 userInfo = new UserInfo2();
        // Columns 2, 3 and 4 of the row hold uid, nickname and txUrl; only the uid text goes
        // through ToolUtils.parseInt.
        userInfo.uid = ToolUtils.parseInt(owner.activity.items.get(position.getPosition())[2]);
        userInfo.nickName = owner.activity.items.get(position.getPosition())[3];
        userInfo.txUrl = owner.activity.items.get(position.getPosition())[4];
        intent.putExtra("user", userInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(intent);
    }
}
