/*
 * Posts the session uid and this row's group id to DELETE_GROUP_URL through the adapter's
 * requester. The local list changes only after GroupDeleteCallback sees status "1".
 */
package com.soldanix.customStock;

import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;

import java.util.HashMap;

/**
 * Click listener that deletes a group on the server
 * via [NetworkRequester.requestPost].
 */
class GroupDeleteClickListener implements View.OnClickListener {
    final SelectGroupAdapter adapter;
    final int groupId;

    GroupDeleteClickListener(SelectGroupAdapter adapter, int groupId) {
        this.adapter = adapter;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View v) {
        HashMap m = new HashMap();
        m.put("uid", "" + AppSession.getInstance().getUser().getUid());
        // Both values are sent as strings; id 42 becomes "42".
        m.put("id", "" + groupId);
        adapter.requester.requestPost(m, ApiUrls.DELETE_GROUP_URL, new GroupDeleteCallback(this));
    }
}
