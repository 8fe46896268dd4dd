/*
 * Handles a message reply for the online live fragment, reading the status code before the first
 * <^>. Code -101 offers phone verification in a dialog. A positive code runs prepareNewerRequest,
 * parses the messages and redraws the list. Any other code shows the text after <^> as a short
 * toast, and network errors are ignored.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.android.volley.VolleyError;

class LiveOnlineAuthCallback implements NetworkRequester.ResponseCallback {
    final LiveOnlineFragment fragment;

    LiveOnlineAuthCallback(LiveOnlineFragment liveOnlineFragment) {
        this.fragment = liveOnlineFragment;
    }

    public void onSuccess(String response) {
        String code = response.split("<\\^>")[0];
        if (TextUtils.equals(code, "-101")) {
            new AlertDialog.Builder(this.fragment.getContext()).setTitle("提示").setMessage("未认证手机号").setPositiveButton("认证", new LiveOnlineApprovePhoneListener(this)).setNegativeButton("取消", null).show();
        } else if (ToolUtils.parseInt(code) > 0) {
            this.fragment.prepareNewerRequest();
            this.fragment.parseLiveMessages(response);
            this.fragment.adapter.notifyDataSetChanged();
            // An empty list shows the status text and turns load-more off. Otherwise the status
            // text hides, and a last message whose msgId is 0 also turns load-more off.
            if (this.fragment.messages.size() == 0) {
                this.fragment.statusText.setVisibility(View.VISIBLE);
                this.fragment.refreshLayout.setEnableLoadMore(false);
                return;
            }
            this.fragment.statusText.setVisibility(View.GONE);
            if (this.fragment.messages.getLast().msgId == 0) {
                this.fragment.refreshLayout.setEnableLoadMore(false);
            }
        } else {
            Toast.makeText(this.fragment.getContext(), response.split("<\\^>")[1], 0).show();
        }
    }

    public void onError2(VolleyError arg0) {
    }
}
