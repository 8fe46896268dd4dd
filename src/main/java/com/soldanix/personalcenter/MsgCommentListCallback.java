/*
 * Fills the MsgCommentListActivity list from a paged reply. Every reply and every error first
 * hides loading and ends the refresh and load-more states. On status "1" it sets whether more
 * pages exist, clears the list for page 1, appends the rows and refreshes the adapter; otherwise
 * it toasts parts[1].
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class MsgCommentListCallback
  implements NetworkRequester.ResponseCallback
{
  final MsgCommentListActivity activity;
  
  MsgCommentListCallback(MsgCommentListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(String response)
  {
    activity.loading.setVisibility(View.GONE);
    activity.xlv.stopLoadMore();
    activity.xlv.stopRefresh();
    if (!TextUtils.isEmpty(response))
    {
      // Fields are separated by <|>; the first one is the status, rows start at index 3
      String[] parts = response.split("<\\|>");
      if (parts[0].equals("1"))
      {
        // Pull-to-load is enabled only when parts[2] is exactly "1".
        activity.xlv.setPullLoadEnable(parts[2].equals("1"));
        // Clearing only on page 1 makes a refresh replace the list and later pages append; pageNo
        // itself is not changed here.
        if (activity.pageNo == 1) {
          activity.messages.clear();
        }
        for (int i = 3; i < parts.length; i++)
        {
          // Each row is split on "<~>" into columns; MsgCommentItemClickListener reads column 0 as
          // the type and column 2 as the parameters.
          String[] row = parts[i].split("<~>");
          activity.messages.add(row);
        }
        // The adapter is notified only on success.
        activity.adapter.notifyDataSetChanged();
      }
      else
      {
        ToastUtil.showShortToast(activity, parts[1]);
      }
    }
  }
  
  @Override
  public void onError2(VolleyError error)
  {
    activity.loading.setVisibility(View.GONE);
    activity.xlv.stopLoadMore();
    activity.xlv.stopRefresh();
  }
}
