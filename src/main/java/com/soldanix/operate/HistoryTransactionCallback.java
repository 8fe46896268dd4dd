/*
 * Turns the server reply for the history transaction list into screen state on the
 * HistoryTransactionActivity it holds. A reply or an error first stops the list's refresh and
 * load-more spinners and hides the loading view, so no request leaves them running. A reply with
 * status "1" sends its item field to showData and shows the list. Any other non-empty reply only
 * toasts its message, and an empty body switches to the empty view.
 */
package com.soldanix.operate;

import com.android.volley.VolleyError;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class HistoryTransactionCallback implements NetworkRequester.ResponseCallback {
  final HistoryTransactionActivity activity;

  HistoryTransactionCallback(HistoryTransactionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String resData) {
	    activity.mListView.stopRefresh();
	    activity.mListView.stopLoadMore();
	    activity.loading.setVisibility(View.GONE);
	    if (!TextUtils.isEmpty(resData)) {
	        String[] params = ToolUtils.splitNonEmpty(resData, "<\\|>");
	        // At least four fields are needed: status, message, paging flag and item data. A
	        // failed status keeps the list and empty view as they were.
	        if (params.length > 3 && params[0].equals("1")) {
	            String isEndPage = params[2];
	            activity.showData(params[3]);
	            activity.emptyTv.setVisibility(View.GONE);
	            activity.mListView.setVisibility(View.VISIBLE);
	            // 根据返回标志决定是否允许上拉加载更多
	            activity.mListView.setPullLoadEnable(isEndPage.equals("1"));
	        } else {
	            // 请求失败时提示服务端返回的信息
	            if (params.length > 1){
	                ToastUtil.showShortToast(activity, params[1]);
	            }
	        }
	    }else {
	    	    activity.emptyTv.setVisibility(View.VISIBLE);
	        activity.mListView.setVisibility(View.GONE);
	        ToastUtil.showShortToast(activity, "数据为空");
	    }
	    
  }

  @Override
  public void onError2(VolleyError error) {
	   activity.mListView.stopRefresh();
	    activity.mListView.stopLoadMore();
	    activity.loading.setVisibility(View.GONE);
  }
}
