/*
 * Applies the server's answer to a like request for the AllFragment row at the stored position. On
 * code "1" it updates that row's LikeState from arr[2] (liked flag) and arr[3] (count), and other
 * codes show arr[1] as a toast. The adapter is redrawn in both cases, while empty replies and
 * network errors change nothing.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AllFragmentNoticeCallback implements NetworkRequester.ResponseCallback {
    final AllFragment fragment;
    final int position;

    AllFragmentNoticeCallback(AllFragment allFragment, int i) {
        this.fragment = allFragment;
        this.position = i;
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            String[] arr = data.split("<\\|>");
            if (arr[0].equals("1")) {
                // position indexes likeStates, which AllFragmentLoadCallback keeps parallel to
                // rows.
                AllFragment.LikeState likeState = (AllFragment.LikeState) fragment.likeStates.get(position);
                if (arr[2].equals("1")) {
                    likeState.liked = true;
                } else {
                    likeState.liked = false;
                }
                likeState.likeCount = ToolUtils.parseInt(arr[3]);
            } else {
                ToastUtil.showShortToast(fragment.hostActivity, arr[1]);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
