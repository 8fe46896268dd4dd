/*
 * Switches the play screen to a tapped related video by storing its two ids, reloading, resetting
 * the player and scrolling to the top.
 */
package com.soldanix.video;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class RelatedItemClickListener implements AdapterView.OnItemClickListener {
    final VideoPlayActivity activity;

    RelatedItemClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two list positions come before the items, so position 2 maps to items[0] and
        // smaller positions are ignored.
        int index = position - 2;
        if (index >= 0) {
            activity.courseId = ToolUtils.parseInt(activity.items.get(index)[0]);
            activity.detailId = ToolUtils.parseInt(activity.items.get(index)[1]);
            activity.onRefresh();
            activity.resetPlayer();
            activity.xlv.setSelection(0);
        }
    }
}
