/*
 * Appends one page of conversations to MsgSixinFragment. On status "1" it resets the list for page
 * 1, turns off load-more at the last page, adds rows from field 5 onward and advances pageNo.
 * Every reply and every error ends the loading and pull states first.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MsgSixinLoadCallback
  implements NetworkRequester.ResponseCallback
{
  final MsgSixinFragment fragment;
  
  MsgSixinLoadCallback(MsgSixinFragment fragment)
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
        if (fragment.pageNo == 1)
        {
          // Page 1 turns load-more back on, since an earlier load may have turned it off at the
          // last page.
          fragment.listView.setPullLoadEnable(true);
          fragment.messages.clear();
        }
        // The third field holds the last page number
        if (fragment.pageNo == ToolUtils.parseInt(parts[2])) {
          fragment.listView.setPullLoadEnable(false);
        }
        // Each field from index 5 on is a block of rows split on "<~>", with columns split on
        // "<^>".
        for (int i = 5; i < parts.length; i++)
        {
          String[] rows = parts[i].split("<\\~>");
          for (int j = 0; j < rows.length; j++)
          {
            String[] row = rows[j].split("<\\^>");
            // Rows with only one column, such as an empty trailing piece, are skipped.
            if (row.length > 1) {
              fragment.messages.add(row);
            }
          }
        }
        // pageNo advances only on success, so after a failure the next load asks for the same
        // page.
        fragment.pageNo += 1;
      }
      else
      {
        ToastUtil.showShortToast(fragment.getContext(), parts[1]);
      }
      // The adapter is also notified after a failure status.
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
