/*
 * Parses one page of user-search results into SearchFollowUserActivity's list and advances its
 * page counter. The reply is split on "<|>": field 0 "1" is success, field 2 the page count and
 * field 5 the user records; on failure field 1 is shown as a toast.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class SearchFollowUserCallback implements NetworkRequester.ResponseCallback {
    final SearchFollowUserActivity activity;

    SearchFollowUserCallback(SearchFollowUserActivity searchFollowUserActivity) {
        this.activity = searchFollowUserActivity;
    }

    @Override
    public void onSuccess(String response) {
        UserInfo2 user;
        // Load-more is stopped first so the footer stops on empty or failed replies too.
        this.activity.listView.stopLoadMore();
        if (!TextUtils.isEmpty(response)) {
            String[] array = response.split("<\\|>");
            if (array[0].equals("1")) {
                // Page 1 clears old results and re-enables paging before the last-page check, so a
                // one-page result ends with paging off.
                if (this.activity.pageIndex == 1) {
                    this.activity.users.clear();
                    this.activity.listView.setPullLoadEnable(true);
                }
                if (this.activity.pageIndex == ToolUtils.parseInt(array[2])) {
                    this.activity.listView.setPullLoadEnable(false);
                }
                if (array.length < 6) {
                    this.activity.adapter.notifyDataSetChanged();
                    return;
                }
                // Users are separated by "^" and their fields by "<~>" as avatar URL, nickname and
                // uid; records with fewer than three fields are skipped. pageIndex advances only
                // when field 5 exists, so a shorter reply leaves the same page to be requested
                // next time.
                for (String u : array[5].split("\\^")) {
                    String[] c = u.split("<~>");
                    if (c.length >= 3) {
                        user = new UserInfo2();
                        user.txUrl = c[0];
                        user.nickName = c[1];
                        user.uid = ToolUtils.parseInt(c[2]);
                        this.activity.users.add(user);
                    }
                }
                this.activity.pageIndex = this.activity.pageIndex + 1;
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            ToastUtil.showShortToast(this.activity, array[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        this.activity.listView.stopLoadMore();
    }
}
