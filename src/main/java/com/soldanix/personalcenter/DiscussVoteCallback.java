/*
 * Applies a vote reply to the likes entry at the stored position. On status "1", field 3 becomes
 * the liked flag and field 4 the count; otherwise field 1's message is shown.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class DiscussVoteCallback implements ResponseCallback {
    final DiscussFragment fragment;
    final int position;

    DiscussVoteCallback(DiscussFragment discussFragment, int i) {
        this.fragment = discussFragment;
        this.position = i;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            String[] arr = response.split("<\\|>");
            if (arr[0].equals("1")) {
                ((DiscussItem) this.fragment.likes.get(this.position)).liked = arr[3].equals("1");
                ((DiscussItem) this.fragment.likes.get(this.position)).likeCount = ToolUtils.parseInt(arr[4]);
            } else {
                ToastUtil.showShortToast(this.fragment.hostActivity, arr[1]);
            }
            // The redraw happens on both outcomes, so after a failed vote the row re-binds from
            // its unchanged state.
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Network errors change nothing and show nothing.
     */
    @Override
    public void onError2(com.android.volley.VolleyError error) {
    }
}
