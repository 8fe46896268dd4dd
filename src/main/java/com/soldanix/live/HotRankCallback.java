package com.soldanix.live;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * Hot ranking reply, in the ranking format of LIVE_RANK_URL (as GiftRankCallback): "1" then one
 * room per "<|>" section, fields split by "<~>" in the room-list order of LiveBroadcast (rows with
 * fewer than eight fields are dropped); page 1 replaces the rooms, and page advances after each
 * success. Any other status shows field 1.
 */
class HotRankCallback implements NetworkRequester.ResponseCallback {
    final LiveHotRankActivity activity;

    HotRankCallback(LiveHotRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.onLoadFinished();
        if (TextUtils.isEmpty(response)) return;
        String[] result = response.split("<\\|>");
        if (result[0].equals("1")) {
            if (activity.page == 1)
                activity.rooms.clear();
            for (int i = 1; i < result.length; i++) {
                String[] data = result[i].split("<~>");
                if (data.length < 8) continue;
                LiveBroadcast room = new LiveBroadcast();
                room.lid = ToolUtils.parseInt(data[1]);
                room.roomName = data[2];
                room.status = data[3];
                room.gift = data[4];
                room.hotCount = data[5];
                room.liveState = ToolUtils.parseInt(data[6]);
                room.avatarUrl = data[7];
                if (data.length > 8) room.uid = ToolUtils.parseInt(data[8]);
                activity.rooms.add(room);
            }
            activity.adapter.notifyDataSetChanged();
            activity.page++;
        } else if (result.length > 1) {
            ToastUtil.show(activity, result[1]);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        activity.onLoadFinished();
    }
}
