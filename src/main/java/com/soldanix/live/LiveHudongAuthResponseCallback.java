/*
 * Handles the reply to LiveHudongFragment's message request, which requires a verified account.
 * The first "<^>" field is a status. "-101" opens a dialog whose confirm button starts phone
 * verification through LiveHudongApprovePhoneListener. A positive status loads the messages into
 * the fragment, and any other status shows the second field as a toast.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.android.volley.VolleyError;

class LiveHudongAuthResponseCallback implements NetworkRequester.ResponseCallback {
	final LiveHudongFragment fragment;

	LiveHudongAuthResponseCallback(LiveHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		// Only the first field is read here. The full reply is passed to parseResponse further
		// down.
		String status = response.split("<\\^>")[0];
		if (status.equals("-101")) {
			new AlertDialog.Builder(this.fragment.getContext())
					.setTitle("提示")
					.setMessage("未认证手机号")
					.setPositiveButton("认证", new LiveHudongApprovePhoneListener(this))
					.setNegativeButton("取消", null)
					.show();
		} else if (ToolUtils.parseInt(status) > 0) {
			// loadPrevious is called before parseResponse fills messages from this reply.
			fragment.loadPrevious();
			this.fragment.parseResponse(response);
			this.fragment.adapter.notifyDataSetChanged();
			// With no messages, the empty hint is shown and load-more is turned off.
			if (this.fragment.messages.size() == 0) {
				this.fragment.emptyText.setVisibility(View.VISIBLE);
				this.fragment.listView.setPullLoadEnable(false);
			} else {
				this.fragment.emptyText.setVisibility(View.GONE);
				// A last message whose id is 0 also turns load-more off.
				if (this.fragment.messages.getLast().id == 0) {
					this.fragment.listView.setPullLoadEnable(false);
				}
			}
		} else {
			// A reply with no "<^>" has no element 1, so this line throws
			// ArrayIndexOutOfBoundsException.
			Toast.makeText(this.fragment.getContext(), response.split("<\\^>")[1], Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError2(VolleyError networkError) {
	}
}
