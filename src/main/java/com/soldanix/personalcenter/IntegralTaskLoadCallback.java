/*
 * Replaces the task list and the points total from one reply. Field 2 goes to the total view, and
 * field 3 holds every task, separated by "<~>" with the parts of each task split on "<^>".
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.simulatetrade.utils.ToastUtil;

class IntegralTaskLoadCallback implements ResponseCallback {
    final IntegralTaskActivity activity;

    IntegralTaskLoadCallback(IntegralTaskActivity integralTaskActivity) {
        this.activity = integralTaskActivity;
    }

    @Override
    public void onSuccess(String response) {
        this.activity.loadingView.setVisibility(View.GONE);
        // Only refresh is stopped, since this list has no load-more.
        this.activity.listView.stopRefresh();
        if (!TextUtils.isEmpty(response)) {
            String[] str = response.split("<\\|>");
            if (str[0].equals("1")) {
                this.activity.jifenView.setText(str[2]);
                // Cleared on every success because the reply holds the full list, not a page.
                this.activity.tasks.clear();
                String[] tasks = str[3].split("<~>");
                for (String entry : tasks) {
                    String[] task = entry.split("<\\^>");
                    // Pieces with fewer than two parts are dropped, for example the single empty
                    // piece from an empty field 3.
                    if (task.length > 1) {
                        this.activity.tasks.add(task);
                    }
                }
                this.activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(this.activity, str[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.listView.stopRefresh();
    }
}
