package com.soldanix.live;

import android.os.Handler;
import android.os.Message;

/** Main-thread side of a comment reply: parse it, redraw the list and end the pull animations. */
class CommentListHandler extends Handler {
    final CBGCommentListActivity activity;

    CommentListHandler(CBGCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CommentLoadCallback.LOADED) {
            if (activity.parseResponse((String) msg.obj, msg.arg1)) {
                activity.adapter.notifyDataSetChanged();
            }
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
    }
}
