/*
 * Handles the paged list reply for CattleManExpriedActivity. The reply is a text record split on
 * "<|>": field 0 is a status, field 1 a message, field 3 the next offset and field 4 a block of
 * rows. Rows are split on "<~>" and their columns on "<^>". Parsed rows build up in the activity's
 * data list, which is shared with the adapter. The adapter is created on the first successful
 * reply and notified on later ones. Success and error both stop the list's refresh and load-more
 * indicators.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class ExprieDataCallback implements NetworkRequester.ResponseCallback {
    final CattleManExpriedActivity activity;

    ExprieDataCallback(CattleManExpriedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        int i;
        activity.loading.setVisibility(View.GONE);
        activity.exprieXlv.stopLoadMore();
        activity.exprieXlv.stopRefresh();
        if (!TextUtils.isEmpty(data)) {
            AppLogger.debug("data==" + data);
            String[] DataList = ToolUtils.splitNonEmpty(data, "<\\|>");
            // Success needs status "1" and at least five fields; e.g.
            // "1<|>m<|>x<|>20<|>a<^>b<~>c<^>d" gives offset 20 and two rows.
            if (TextUtils.equals(DataList[0], "1") && DataList.length > 4) {
                // offset still holds the value this request used, so only a reply to an offset-0
                // request replaces the old rows; later pages append.
                if (activity.offset == 0) {
                    activity.data.clear();
                }
                activity.offset = Integer.parseInt(DataList[3]);
                // A next offset of "0" marks the last page and turns off pull-to-load.
                activity.exprieXlv.setPullLoadEnable(!DataList[3].equals("0"));
                String[] second = ToolUtils.splitNonEmpty(DataList[4], "<~>");
                int length = second.length;
                for (i = 0; i < length; i++) {
                    String[] thrid = ToolUtils.splitNonEmpty(second[i], "<\\^>");
                    // Rows with fewer than two columns are skipped rather than added.
                    if (thrid.length > 1) {
                        activity.data.add(thrid);
                    }
                }
                if (activity.adapter == null) {
                    activity.adapter = activity.new ExprieAdapter(activity, activity.data, R.layout.item_cattle_man_already_buy);
                    activity.exprieXlv.setAdapter(activity.adapter);
                    // Return right after attaching, because setAdapter already draws the current
                    // data; notify is only needed once the adapter exists.
                    return;
                }
                activity.adapter.notifyDataSetChanged();
            } else if (DataList != null && DataList.length > 1) {
                ToastUtil.showShortToast(activity, DataList[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError volleyError) {
        // The empty view appears only if nothing has loaded yet, so a failed later page leaves the
        // existing rows on screen.
        if (activity.data.size() <= 0) {
            activity.exprieTvEmpty.setVisibility(View.VISIBLE);
        }
        if (activity.loading != null) {
            activity.loading.setVisibility(View.GONE);
        }
        activity.exprieXlv.stopLoadMore();
        activity.exprieXlv.stopRefresh();
    }
}
