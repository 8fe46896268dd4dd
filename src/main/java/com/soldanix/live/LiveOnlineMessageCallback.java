/*
 * Handles a message reply for the online fragment. onLoadFinished runs first on both success and
 * error. On success the reply is then parsed, the list redrawn, and the status text and load-more
 * switch updated.
 */
package com.soldanix.live;

import android.view.View;
import com.soldanix.action.NetworkRequester;
import com.android.volley.VolleyError;

class LiveOnlineMessageCallback implements NetworkRequester.ResponseCallback {
    final LiveOnlineFragment fragment;

    LiveOnlineMessageCallback(LiveOnlineFragment liveOnlineFragment) {
        this.fragment = liveOnlineFragment;
    }

    public void onSuccess(String response) {
        this.fragment.onLoadFinished();
        this.fragment.parseLiveMessages(response);
        this.fragment.adapter.notifyDataSetChanged();
        if (this.fragment.messages.size() == 0) {
            this.fragment.statusText.setVisibility(View.VISIBLE);
            this.fragment.refreshLayout.setEnableLoadMore(false);
            return;
        }
        this.fragment.statusText.setVisibility(View.GONE);
        // A last message with msgId 0 turns load-more off, as an empty list does above.
        if (this.fragment.messages.getLast().msgId == 0) {
            this.fragment.refreshLayout.setEnableLoadMore(false);
        }
    }

    public void onError2(VolleyError arg0) {
        this.fragment.onLoadFinished();
    }
}
