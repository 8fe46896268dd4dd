/*
 * Handler for the opinion fragment with two message codes. Code 4098 parses the reply stored in
 * pendingText, redraws when parsing returns true, updates the title view and load-more switch, and
 * finishes the refresh. Code 4105 shows or hides the new-opinions banner from supportCount.
 */
package com.soldanix.live;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.soldanix.model.CommunityFeedItem;

class LiveOpinionHandler extends Handler {
    final LiveOpinionFragment fragment;

    LiveOpinionHandler(LiveOpinionFragment liveOpinionFragment) {
        this.fragment = liveOpinionFragment;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 4098) {
            // LiveOpinionRequestCallback stores the reply in pendingText before it sends 4098, so
            // this reads the reply that the message announced.
            if (this.fragment.handleOpinionResponse(this.fragment.pendingText)) {
                this.fragment.adapter.notifyDataSetChanged();
            }
            if (this.fragment.opinions.size() == 0) {
                if (this.fragment.titleView != null) {
                    this.fragment.titleView.setVisibility(View.VISIBLE);
                }
                this.fragment.srlLiveOpinionRefreshLayout.setEnableLoadMore(false);
            } else {
                // A last opinion with id 0 turns load-more off, as an empty list does.
                if (this.fragment.opinions.getLast().id == 0) {
                    this.fragment.srlLiveOpinionRefreshLayout.setEnableLoadMore(false);
                }
                if (this.fragment.titleView != null) {
                    this.fragment.titleView.setVisibility(View.GONE);
                }
            }
            this.fragment.finishRefresh();
        } else if (msg.what == 4105 && this.fragment.tvLiveOpinionNewMsg != null) {
            // For example, a supportCount of 3 shows the banner with 3 in its text; 0 or less
            // hides it.
            if (this.fragment.supportCount > 0) {
                this.fragment.tvLiveOpinionNewMsg.setVisibility(View.VISIBLE);
                this.fragment.tvLiveOpinionNewMsg.setText("有" + this.fragment.supportCount + "条新观点，请刷新");
                return;
            }
            this.fragment.tvLiveOpinionNewMsg.setVisibility(View.GONE);
        }
    }
}
