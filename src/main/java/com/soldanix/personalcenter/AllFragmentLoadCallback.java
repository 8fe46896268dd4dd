/*
 * Receives one page of AllFragment's feed. On both success and error it hides the loading view and
 * stops the list's refresh and load-more animations. A reply with code "1" adds one "<~>"-split
 * array per item to fragment.rows and a matching LikeState at the same index in
 * fragment.likeStates, then notifies the adapter. Any other code shows arr[1] as a toast.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AllFragmentLoadCallback implements NetworkRequester.ResponseCallback {
    final AllFragment fragment;

    AllFragmentLoadCallback(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void onSuccess(String data) {
        fragment.loading.setVisibility(View.GONE);
        fragment.xlv.stopLoadMore();
        fragment.xlv.stopRefresh();
        if (!TextUtils.isEmpty(data)) {
            AppLogger.debug("data==" + data);
            String[] arr = data.split("<\\|>");
            if (arr[0].equals("1")) {
                // An arr[2] of "1" means another page exists and enables pull-to-load; any other
                // value disables it.
                if (arr[2].equals("1")) {
                    fragment.xlv.setPullLoadEnable(true);
                } else {
                    fragment.xlv.setPullLoadEnable(false);
                }
                // Page 1 replaces both lists, and later pages append. Clearing rows and likeStates
                // together keeps their indexes aligned.
                if (fragment.pageIndex == 1) {
                    fragment.rows.clear();
                    fragment.likeStates.clear();
                }
                // Items start at arr[3], after the code, message and has-more fields.
                for (int i = 3; i < arr.length; i++) {
                    String[] arr2 = arr[i].split("<~>");
                    fragment.rows.add(arr2);
                    AllFragment.LikeState likeState = fragment.new LikeState();
                    // Only rows of type 1, 2 and 5 carry like information
                    if (arr2[0].equals("1") || arr2[0].equals("2") || arr2[0].equals("5")) {
                        // Like data sits in fields 3 and 4 of the seventh column. flagged marks
                        // the rows whose like state comes from the server.
                        String[] strArr = arr2[6].split("<\\^>");
                        likeState.liked = strArr[3].equals("1");
                        likeState.likeCount = ToolUtils.parseInt(strArr[4]);
                        likeState.flagged = true;
                    } else {
                        likeState.flagged = false;
                    }
                    fragment.likeStates.add(likeState);
                }
                fragment.adapter.notifyDataSetChanged();
                return;
            } else {
                ToastUtil.showShortToast(fragment.getContext(), arr[1]);
                return;
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        fragment.loading.setVisibility(View.GONE);
        fragment.xlv.stopLoadMore();
        fragment.xlv.stopRefresh();
    }
}
