package com.soldanix.live;

import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;

/** Hands a comment reply to CBGCommentListActivity's handler with the kind it was asked for. */
class CommentLoadCallback implements IResponseNotify {
    static final int LOADED = 1;
    final CBGCommentListActivity activity;

    CommentLoadCallback(CBGCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
        int type = Parameter.callParams instanceof Integer ? (Integer) Parameter.callParams : 0;
        activity.postMessage(LOADED, ResponseContent, type);
    }
}
