/*
 * Fills the discussion list from a paged server reply. Posts and likes are filled and cleared
 * together, so index i in one matches index i in the other. Field 0 is the status, and each field
 * from 3 on is one "<~>"-separated post record.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class DiscussLoadCallback implements ResponseCallback {
    final DiscussFragment fragment;

    DiscussLoadCallback(DiscussFragment discussFragment) {
        this.fragment = discussFragment;
    }

    @Override
    public void onSuccess(String response) {
        // The loading view and both pull states are reset first, so the list never stays stuck in
        // refresh or load-more, even on an empty or failed reply.
        this.fragment.loading.setVisibility(View.GONE);
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.stopRefresh();
        if (!TextUtils.isEmpty(response)) {
            String[] arr = response.split("<\\|>");
            if (arr[0].equals("1")) {
                // Field 2 equal to "1" means more pages exist; any other value turns load-more
                // off.
                this.fragment.listView.setPullLoadEnable(arr[2].equals("1"));
                // Only the first page replaces the lists and later pages append. This callback
                // never changes page itself.
                if (this.fragment.page == 1) {
                    this.fragment.posts.clear();
                    this.fragment.likes.clear();
                }
                for (int i = 3; i < arr.length; i++) {
                    String[] detail = arr[i].split("<~>");
                    this.fragment.posts.add(detail);
                    DiscussItem item = new DiscussItem();
                    // Field 6 is split on "<^>": part 3 equal to "1" marks the post as liked, and
                    // part 4 is the count. For example, "a<^>b<^>c<^>1<^>12" gives liked true and
                    // a count of 12.
                    String[] str = detail[6].split("<\\^>");
                    item.liked = str[3].equals("1");
                    item.likeCount = ToolUtils.parseInt(str[4]);
                    this.fragment.likes.add(item);
                }
                this.fragment.adapter.notifyDataSetChanged();
                return;
            }
            ToastUtil.showShortToast(this.fragment.getActivity(), arr[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        this.fragment.loading.setVisibility(View.GONE);
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.stopRefresh();
    }
}
