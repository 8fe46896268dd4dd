/*
 * Receives a page of questions for CattleManQuestionListFragment, appends the parsed rows to
 * questions and refreshes the adapter. The offset field carries the server's paging value between
 * requests, and an offset of 0 when a reply arrives means the list is rebuilt from scratch.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionListLoadCallback implements NetworkRequester.ResponseCallback {
    final CattleManQuestionListFragment fragment;

    QuestionListLoadCallback(CattleManQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final String data) {
        // The loading view and the refresh and load-more states are cleared first, so they stop
        // even when the reply is empty or rejected.
        fragment.loadView.setVisibility(View.GONE);
        fragment.xlv.stopRefresh();
        fragment.xlv.stopLoadMore();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        AppLogger.debug("data==" + data);
        String[] array = ToolUtils.splitNonEmpty(data, "<\\|>");
        // The reply needs status "1" and at least five fields; otherwise the message in the second
        // field is toasted if present.
        if (!TextUtils.equals(array[0], "1") || array.length <= 4) {
            if (array.length > 1) {
                ToastUtil.showShortToast(fragment.getContext(), array[1]);
            }
            return;
        }

        if (fragment.offset == 0) {// 第一次加载
            fragment.questions.clear();

        }
        // Field 3 becomes the next offset; a value of "0" also turns off pull-to-load-more.
        fragment.offset = Integer.parseInt(array[3]);
        fragment.xlv.setPullLoadEnable(!array[3].equals("0"));
        // Rows are split on "<~>" and fields on "<^>"; a row with fewer than two fields is
        // skipped.
        String[] rows = ToolUtils.splitNonEmpty(array[4], "<~>");
        for (String str : rows) {
            String[] block = ToolUtils.splitNonEmpty(str, "<\\^>");
            if (block.length > 1) {
                fragment.questions.add(block);
            }
        }
        fragment.adapter.notifyDataSetChanged();

    }

    @Override
    public void onError2(com.android.volley.VolleyError e) {
        // btnNodata appears only when nothing had been loaded before the failure; rows already
        // shown stay in place.
        if (fragment.questions.size() <= 0) {
            fragment.btnNodata.setVisibility(View.VISIBLE);
        }
        if (fragment.loadView != null) {
            fragment.loadView.setVisibility(View.GONE);
        }
        fragment.xlv.stopRefresh();
        fragment.xlv.stopLoadMore();

    }
}
