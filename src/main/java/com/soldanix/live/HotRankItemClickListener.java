package com.soldanix.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * A hot ranking row opens its room (LiveRoomTabActivity) with the extras the room list passes:
 * lid, name, zt, txurl, uid. XListView positions run one ahead of the rooms (header row).
 */
class HotRankItemClickListener implements AdapterView.OnItemClickListener {
    final LiveHotRankActivity activity;

    HotRankItemClickListener(LiveHotRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        int position = pos - 1;
        if (position >= 0 && position < activity.rooms.size()) {
            openRoom(activity, activity.rooms.get(position));
        }
    }

    static void openRoom(Context context, LiveBroadcast room) {
        Intent intent = new Intent(context, LiveRoomTabActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", room.roomName);
        bundle.putString("txurl", room.avatarUrl);
        bundle.putString("zt", room.status);
        bundle.putInt("lid", room.lid);
        bundle.putInt("uid", room.uid);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
