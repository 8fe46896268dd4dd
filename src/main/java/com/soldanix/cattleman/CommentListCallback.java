/*
 * Handles a page of rows for the already-bought fragment. Both outcomes first stop the list's
 * refresh and load-more indicators, and the success path also hides the loading view. A reply
 * split on "<|>" is a success when field 0 is "1" and there are at least five fields. Field 3 is
 * the next page value and field 4 holds the rows, split on "<~>", with each row's fields split on
 * "<^>". On failure, field 1 is toasted. On a network error, an empty list shows the no-data view.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CommentListCallback implements NetworkRequester.ResponseCallback {

    final CattleManAlreadyBuyFragment fragment;

    CommentListCallback(CattleManAlreadyBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.loading.setVisibility(View.GONE);
        fragment.mXlv.stopLoadMore();
        fragment.mXlv.stopRefresh();
        if (!TextUtils.isEmpty(result)) {
            AppLogger.debug("data==" + result);
            String[] datas = ToolUtils.splitNonEmpty(result, "<\\|>");
            if (TextUtils.equals(datas[0], "1") && datas.length > 4) {
                // Field 2 sets load-more first, then the field 3 check two lines below sets it
                // again, and that later call decides the final state.
                fragment.mXlv.setPullLoadEnable(datas[2].equals("1"));
                // A page of 0 marks a fresh load, so old rows are dropped before new ones are
                // added. Later pages append.
                if (fragment.page == 0) {
                    fragment.items.clear();
                }
                // The clear above reads the previous page value before this overwrite. A
                // non-numeric field 3 makes parseInt throw.
                fragment.page = Integer.parseInt(datas[3]);
                fragment.mXlv.setPullLoadEnable(!datas[3].equals("0"));

                String[] list = datas[4].split("<~>");
                for (String s : list) {
                    String[] info = s.split("<\\^>");
                    // Rows with fewer than two fields are skipped, such as an empty piece, which
                    // splits to a single empty field.
                    if (info.length > 1) {
                        fragment.items.add(info);
                    }
                }
                fragment.adapter.notifyDataSetChanged();
            } else if (datas.length > 1) {
                ToastUtil.showShortToast(fragment.hostActivity, datas[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        if (fragment.items.size() <= 0) {
            fragment.nodataLView.setVisibility(View.VISIBLE);
        }
        if (fragment.loading != null) {
            fragment.loading.setVisibility(View.GONE);
        }
        fragment.mXlv.stopLoadMore();
        fragment.mXlv.stopRefresh();
    }
}
