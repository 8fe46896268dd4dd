/*
 * Updates the LikeState at the stored position from a like reply whose liked flag is in arr[3] and
 * count in arr[4], one field later than in AllFragmentNoticeCallback. Codes other than "1" show
 * arr[1] as a toast. The adapter is redrawn for any non-empty reply, and errors are ignored.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AllFragmentStatusCallback implements NetworkRequester.ResponseCallback {
    final AllFragment fragment;
    final int position;

    AllFragmentStatusCallback(AllFragment allFragment, int i) {
        this.fragment = allFragment;
        this.position = i;
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            String[] arr = data.split("<\\|>");
            if (arr[0].equals("1")) {
                AllFragment.LikeState likeState = (AllFragment.LikeState) fragment.likeStates.get(position);
                // For example, "1<|>msg<|>x<|>1<|>12" marks the row liked with a count of 12.
                if (arr[3].equals("1")) {
                    likeState.liked = true;
                } else {
                    likeState.liked = false;
                }
                likeState.likeCount = ToolUtils.parseInt(arr[4]);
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
