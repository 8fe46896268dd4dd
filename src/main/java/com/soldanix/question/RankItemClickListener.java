/*
 * Opens the home page of the tapped ranked user, passing a UserInfo2 filled with uid, nickname and
 * avatar URL taken from entries 0 to 2 of the row.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class RankItemClickListener implements AdapterView.OnItemClickListener {

    final QuestionRankActivity activity;

    RankItemClickListener(QuestionRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // One ahead of items, as in the question list: position 1 maps to items[0] and position 0
        // does nothing.
        position = position - 1;
        if (position >= 0) {
            // A short row, a bad index or a failing start throws and is only printed, so no screen
            // opens.
            try {
                UserInfo2 profile = new UserInfo2();
                profile.uid = ToolUtils.parseInt(activity.items.get(position)[0]);
                profile.nickName = activity.items.get(position)[1];
                profile.txUrl = activity.items.get(position)[2];
                Intent intent = new Intent(activity.mContext, UserHomeActivity.class);
                intent.putExtra("user", profile);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
