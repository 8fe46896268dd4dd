/*
 * Applies the server reply for the more-products list to the MoreProductsActivity it holds,
 * reading and writing its views and its pageIndex. Each reply and each error stops the list's
 * refresh and load-more spinners and hides the loading view. A status-"1" reply with at least four
 * fields hands its item field to showData. A failed status or a transport error steps pageIndex
 * back when it is above 1, so the next load-more asks for the same page again.
 */
package com.soldanix.operate;

import com.android.volley.VolleyError;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MoreProductsCallback implements NetworkRequester.ResponseCallback {
  final MoreProductsActivity activity;

  MoreProductsCallback(MoreProductsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String resData) {
	    activity.mListView.stopRefresh();
	    activity.mListView.stopLoadMore();
	    activity.loading.setVisibility(View.GONE);

	    if (!TextUtils.isEmpty(resData)) {
	        // The list is shown and noDataTv hidden for any non-empty body before the status is
	        // checked, so a failed status still leaves the list visible.
	        activity.mListView.setVisibility(View.VISIBLE);
	        activity.noDataTv.setVisibility(View.GONE);
	        String[] params = ToolUtils.splitNonEmpty(resData, "<\\|>");
	        if (params != null && params.length > 3 && params[0].equals("1")) {
	        	
	            String isEndPage = params[2];

	            activity.showData(params[3]);

	            // Pull-loading is enabled only when the third field is exactly "1".
	            activity.mListView.setPullLoadEnable(isEndPage.equals("1"));

	        } else {

	            // A failed load-more leaves the page where it was before the request.
	            if (activity.pageIndex > 1)
	                activity.pageIndex--;
	            if (params != null && params.length > 1){
	                ToastUtil.showShortToast(activity, params[1]);
	            }
	        }
	    } else {
	        activity.mListView.setVisibility(View.GONE);
	        activity.noDataTv.setVisibility(View.VISIBLE);
	        ToastUtil.showShortToast(activity, "数据为空");
	    }
  }

  @Override
  public void onError2(VolleyError error) {
	    // Transport errors only reset loading, the spinners and a load-more's page; list and
	    // noDataTv keep their state.
	    if (activity.pageIndex > 1)
	        activity.pageIndex--;
	    activity.loading.setVisibility(View.GONE);
	    activity.mListView.stopRefresh();
	    activity.mListView.stopLoadMore();
  }
}
