/*
 * Handles the reply to deleting a private-message conversation. It dismisses progress, then on
 * status "1" removes the row at fragment.selectedIndex and refreshes the list; otherwise it toasts
 * the server message.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class MsgSixinDeleteCallback
  implements NetworkRequester.ResponseCallback
{
  final MsgSixinFragment fragment;
  
  MsgSixinDeleteCallback(MsgSixinFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onSuccess(String response)
  {
    DialogUtils.dismissProgress();
    if (!TextUtils.isEmpty(response))
    {
      String[] parts = response.split("<\\|>");
      if (parts[0].equals("1"))
      {
        // This relies on selectedIndex, which MsgSixinDeleteConfirmListener sets before the
        // request, still pointing at the deleted row.
        fragment.messages.remove(fragment.selectedIndex);
        fragment.adapter.notifyDataSetChanged();
      }
      else
      {
        ToastUtil.showShortToast(fragment.getContext(), parts[1]);
      }
    }
  }
  
  @Override
  public void onError2(VolleyError error)
  {
    // Errors only dismiss progress; the row stays in the list.
    DialogUtils.dismissProgress();
  }
}
