/*
 * Opens the play screen for a tapped course in the video list. It passes the cid and detail_id
 * parsed from the first two fields of the record, with a flag that clears any screens above an
 * existing play screen.
 */
package com.soldanix.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

// 点击item 播放视频
class VideoListItemClickListener implements AdapterView.OnItemClickListener {
    final VideoListActivity activity;

    VideoListItemClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The first two positions are not videos, so position 2 opens videoList[0]. Any
            // exception during the lookup or the start is printed and swallowed.
            position -= 2;
            if (position >= 0) {
                Intent intent = new Intent(activity.mContext, VideoPlayActivity.class);
                intent.putExtra("cid", ToolUtils.parseInt(activity.videoList.get(position)[0]));
                intent.putExtra("detail_id", ToolUtils.parseInt(activity.videoList.get(position)[1]));
                // 当Activity已经存在该栈中时；刷新之前的Activity，而不是开启新的Activity。
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
