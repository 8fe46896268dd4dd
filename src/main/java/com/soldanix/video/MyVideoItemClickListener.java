/*
 * Opens VideoPlayActivity for a tapped video row, passing the row's first two string slots, parsed
 * as ints, as cid and detail_id.
 */
package com.soldanix.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class MyVideoItemClickListener implements AdapterView.OnItemClickListener {
    final MyVideoFragment fragment;

    MyVideoItemClickListener(MyVideoFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row in front of the items
        int index = position - 1;
        // Taps on the header row are ignored, and so is every tap while videoType is -1.
        if ((index < 0) || (this.fragment.videoType == -1))
            return;
        Intent intent = new Intent(this.fragment.getActivity(), VideoPlayActivity.class);
        intent.putExtra("cid", ToolUtils.parseInt(this.fragment.items.get(index)[0]));
        intent.putExtra("detail_id", ToolUtils.parseInt(this.fragment.items.get(index)[1]));
        // CLEAR_TOP closes any activities stacked above an existing VideoPlayActivity in the task,
        // instead of adding another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.fragment.startActivity(intent);
    }
}
