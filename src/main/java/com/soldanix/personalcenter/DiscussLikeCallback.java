/*
 * Applies the server's answer to a like request to the row it was made for, using the position
 * stored at construction. On status "1", field 2 is the new liked flag and field 3 the count, both
 * written into the fragment's likes entry.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class DiscussLikeCallback implements ResponseCallback {
    final DiscussFragment fragment;
    final int position;

    DiscussLikeCallback(DiscussFragment discussFragment, int i) {
        this.fragment = discussFragment;
        this.position = i;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            String[] arr = response.split("<\\|>");
            if (arr[0].equals("1")) {
                ((DiscussItem) this.fragment.likes.get(this.position)).liked = arr[2].equals("1");
                ((DiscussItem) this.fragment.likes.get(this.position)).likeCount = ToolUtils.parseInt(arr[3]);
            } else {
                // On failure only field 1's message is shown, but the list is still redrawn below
                // from the unchanged entry.
                ToastUtil.showShortToast(this.fragment.hostActivity, arr[1]);
            }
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
