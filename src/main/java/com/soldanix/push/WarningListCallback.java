package com.soldanix.push;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * Handles one page of the warning-list reply. It stops the loading view and the pull indicators in
 * every outcome. On status "1" it appends the page's rows to WarningListActivity.warnings and
 * advances pageNum for the next request.
 */
class WarningListCallback implements NetworkRequester.ResponseCallback {

    final WarningListActivity activity;

    WarningListCallback(WarningListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        if (!TextUtils.isEmpty(res)) {

            String[] msg = res.split("<\\|>");
            if (msg[0].equals("1")) {

                // A first page replaces the old rows instead of appending, and it turns loading
                // more back on.
                if (activity.pageNum == 1) {
                    activity.warnings.clear();
                    activity.listView.setPullLoadEnable(true);
                }

                // Field 2 is compared with the page just loaded, and a match turns off loading
                // more; for example, pageNum 3 with field 2 "3" ends paging.
                if (activity.pageNum == ToolUtils.parseInt(msg[2])) {
                    activity.listView.setPullLoadEnable(false);
                }

                // Rows start at field 5. Each is split on "<~>", and a row with fewer than two
                // parts is skipped.
                for (int i = 5; i < msg.length; i++) {
                    String[] itemMsg = msg[i].split("<~>");
                    if (itemMsg.length > 1) {
                        activity.warnings.add(itemMsg);
                    }
                }
                activity.adapter.notifyDataSetChanged();

                // pageNum advances only on success, so after a failure the same page number is
                // requested again.
                activity.pageNum++;
            } else {
                ToastUtil.showShortToast(activity, msg[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError volleyError2) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
    }
}
