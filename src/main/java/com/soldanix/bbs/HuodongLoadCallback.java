/*
 * Applies one page of activity posts to HuodongPostFragment. Every reply first stops the loading
 * view, refresh and load-more. On status "1", a lastId of 0 (set by HuodongRefreshListener for a
 * refresh) clears postList and re-enables load-more. The posts in field 6 are then appended, and
 * the adapter is notified.
 */
package com.soldanix.bbs;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class HuodongLoadCallback implements NetworkRequester.ResponseCallback {
    final HuodongPostFragment fragment;

    HuodongLoadCallback(HuodongPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (!TextUtils.isEmpty(result)) {
            String[] data = result.split("<\\|>");

            if (data[0].equals("1")) {
                if (fragment.lastId == 0) {
                    fragment.listView.setPullLoadEnable(true);
                    fragment.postList.clear();
                }

                // A field-2 value of 0 turns load-more off, even right after a refresh has just
                // turned it back on above.
                if (ToolUtils.parseInt(data[2]) == 0) {
                    fragment.listView.setPullLoadEnable(false);
                }
                // Field 6 holds posts separated by "<~>", and each post's fields are separated by
                // "<^>". Empty entries and entries with only one field are dropped, so
                // "12<^>a<~><~>13" yields the single row [12, a].
                String[] posts = data[6].split("<\\~>");

                for (int i = 0; i < posts.length; i++) {
                    if (!TextUtils.isEmpty(posts[i])) {
                        String[] post = posts[i].split("<\\^>");
                        if (post.length > 1) {
                            fragment.postList.add(post);
                        }

                    }
                }

            } else {
                ToastUtil.showShortToast(fragment.getContext(), data[1]);
            }
            // Runs for any non-empty reply, whether its status was success or failure.
            fragment.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError2(VolleyError error) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
