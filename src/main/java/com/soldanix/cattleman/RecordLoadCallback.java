/*
 * Parses a page of records for CattleManRecordActicity into its records list. The first successful
 * reply creates the list adapter, and later replies only refresh it. The page field holds the
 * server's paging value between requests.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class RecordLoadCallback implements NetworkRequester.ResponseCallback {
    final CattleManRecordActicity activity;

    RecordLoadCallback(CattleManRecordActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String resData) {
        // The loading view and list header and footer are reset before any checks, so they clear
        // even for empty or rejected replies.
        activity.loading.setVisibility(View.GONE);
        activity.cattleManeRecordXlv.stopRefresh();//隐藏刷新头部
        activity.cattleManeRecordXlv.stopLoadMore();//隐藏脚
        if (TextUtils.isEmpty(resData)) {
            return;
        }

        AppLogger.debug("resData=" + resData);
        String[] resDatas = ToolUtils.splitNonEmpty(resData, "<\\|>");
        // The reply needs status "1" and at least four fields, because the records sit in field 3;
        // otherwise the second field is toasted if present.
        if (!resDatas[0].equals("1") || resDatas.length <= 3) {
            if (resDatas.length > 1) {
                ToastUtil.showShortToast(activity, resDatas[1]);
            }
            return;
        }

        // A page of 0 marks a fresh load, so old rows are cleared before appending.
        if (activity.page == 0) {
            activity.records.clear();
        }

        // Field 2 is the next page value, and "0" disables load-more. For example,
        // "1<|>ok<|>20<|>rows" sets page to 20 and keeps load-more on.
        activity.page = Integer.parseInt(resDatas[2]);
        activity.cattleManeRecordXlv.setPullLoadEnable(!resDatas[2].equals("0"));

        String[] strs = ToolUtils.splitNonEmpty(resDatas[3], "<~>");
        for (String s : strs) {
            String[] data = ToolUtils.splitNonEmpty(s, "<\\^>");
            if (data.length > 1)
                activity.records.add(data);
        }

        // The adapter wraps the shared records list, so once it exists, notifyDataSetChanged is
        // enough to show new rows.
        if (activity.adapter == null) {

            activity.adapter = activity.new MyAdapter(activity,
                    activity.records, R.layout.item_cattle_man_record);
            activity.cattleManeRecordXlv.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError e) {
        // The loading view is hidden if present, and the list's refresh and load-more states are
        // reset either way.
        if (activity.loading != null) {
            activity.loading.setVisibility(View.GONE);
        }
        activity.cattleManeRecordXlv.stopRefresh();
        activity.cattleManeRecordXlv.stopLoadMore();
    }
}
