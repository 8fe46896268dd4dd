/*
 * Appends one page of gifts to MyGiftFragment. Every reply and every error first ends the loading
 * and pull states. On status "1" it resets the list for page 1, turns off load-more at the last
 * page, adds rows and advances pageIndex; otherwise it toasts parts[1].
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MyGiftLoadCallback
  implements NetworkRequester.ResponseCallback
{
  final MyGiftFragment fragment;
  
  MyGiftLoadCallback(MyGiftFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onSuccess(String response)
  {
    fragment.loadingView.setVisibility(View.GONE);
    fragment.listView.stopRefresh();
    fragment.listView.stopLoadMore();
    if (!TextUtils.isEmpty(response))
    {
      String[] parts = response.split("<\\|>");
      if (parts[0].equals("1"))
      {
        if (fragment.pageIndex == 1)
        {
          // Page 1 turns load-more back on, since an earlier load may have turned it off at the
          // last page.
          fragment.listView.setPullLoadEnable(true);
          fragment.gifts.clear();
        }
        // The third field holds the last page number
        if (fragment.pageIndex == ToolUtils.parseInt(parts[2])) {
          fragment.listView.setPullLoadEnable(false);
        }
        // Only field 5 is read, so a status-1 reply needs at least six fields; its rows are split
        // on "<~>" and its columns on "<^>".
        String[] rows = parts[5].split("<~>");
        for (int i = 0; i < rows.length; i++)
        {
          String[] row = rows[i].split("<\\^>");
          // Rows with only one column are skipped.
          if (row.length > 1) {
            fragment.gifts.add(row);
          }
        }
        // pageIndex advances only on success, so a failed load asks for the same page again.
        fragment.pageIndex++;
      }
      else
      {
        ToastUtil.showShortToast(fragment.getContext(), parts[1]);
      }
      // The adapter is notified after both success and failure statuses.
      fragment.adapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public void onError2(VolleyError error)
  {
    fragment.loadingView.setVisibility(View.GONE);
    fragment.listView.stopRefresh();
    fragment.listView.stopLoadMore();
  }
}
