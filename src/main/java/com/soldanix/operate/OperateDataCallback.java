/*
 * Handles the detail data request. Both outcomes hide the loading view and end the list's refresh
 * and load-more states. A non-empty body is then posted to the activity's handler as message 100
 * with the raw string as its object.
 */
package com.soldanix.operate;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class OperateDataCallback implements NetworkRequester.ResponseCallback {
    final OperateDetailActivity activity;

    OperateDataCallback(OperateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {//成功
        activity.loading.setVisibility(View.GONE);
        activity.mListView.stopRefresh();
        activity.mListView.stopLoadMore();

        // A null or empty body shows a toast instead, so the handler never receives message 100
        // for it.
        if (!TextUtils.isEmpty(result)) {
            Message message = activity.handler.obtainMessage();
            message.what = 100;
            message.obj = result;
            activity.handler.sendMessage(message);
        } else {
            ToastUtil.showShortToast(activity, "数据为空");
        }
    }

    @Override
    public void onError2(VolleyError volleyError) {//失败
        // On error the UI is reset the same way, but no message is posted and no toast is shown.
        activity.loading.setVisibility(View.GONE);
        activity.mListView.stopRefresh();
        activity.mListView.stopLoadMore();
    }
}
