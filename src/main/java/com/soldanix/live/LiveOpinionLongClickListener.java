/*
 * Long-press handler for an opinion row. Only type 0 items open a copy-or-cancel dialog handled by
 * LiveOpinionCopyDialogListener. True is returned for every type, so the long press is always
 * consumed.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.view.View;

import com.soldanix.model.CommunityFeedItem;

class LiveOpinionLongClickListener implements View.OnLongClickListener {
    final LiveOpinionAdapter adapter;
    final CommunityFeedItem item;

    LiveOpinionLongClickListener(LiveOpinionAdapter liveOpinionAdapter, CommunityFeedItem communityFeedItem) {
        this.adapter = liveOpinionAdapter;
        this.item = communityFeedItem;
    }

    public boolean onLongClick(View view) {
        if (this.item.type == 0) {
            new AlertDialog.Builder(this.adapter.context).setItems(new String[]{"复制", "取消"}, new LiveOpinionCopyDialogListener(this)).show();
        }
        return true;
    }
}
