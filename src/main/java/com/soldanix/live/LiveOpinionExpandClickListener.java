/*
 * Switches an opinion's text between a four-line ellipsized view and its full length. It changes
 * the label of the expand control to match and stores the new state on the feed item.
 */
package com.soldanix.live;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.model.CommunityFeedItem;

class LiveOpinionExpandClickListener implements View.OnClickListener {
    final LiveOpinionAdapter adapter;
    final CommunityFeedItem item;
    final LiveOpinionAdapter.LiveOpinionHolder holder;

    LiveOpinionExpandClickListener(LiveOpinionAdapter liveOpinionAdapter, CommunityFeedItem communityFeedItem, LiveOpinionAdapter.LiveOpinionHolder liveOpinionHolder) {
        this.adapter = liveOpinionAdapter;
        this.item = communityFeedItem;
        this.holder = liveOpinionHolder;
    }

    public void onClick(View v) {
        // The flag is kept on the feed item, not on the view holder. notifyDataSetChanged then
        // redraws the whole list, not only this row.
        if (this.item.conIsExpand) {
            this.holder.tvLiveOpinionInfoCon.setMaxLines(4);
            this.holder.tvLiveOpinionInfoCon.setEllipsize(TextUtils.TruncateAt.END);
            this.holder.tvLiveOpinionInfoExtend.setText("阅读全文");
            this.item.conIsExpand = false;
        } else {
            this.holder.tvLiveOpinionInfoCon.setMaxLines(Integer.MAX_VALUE);
            this.holder.tvLiveOpinionInfoCon.setEllipsize(null);
            this.holder.tvLiveOpinionInfoExtend.setText("收起");
            this.item.conIsExpand = true;
        }
        this.adapter.notifyDataSetChanged();
    }
}
