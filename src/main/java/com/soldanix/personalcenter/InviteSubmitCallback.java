/*
 * Handles the reply to submitting a friend's invite code. A success status turns off the invite
 * input, and every non-empty reply shows the server message in a dialog.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;

class InviteSubmitCallback
  implements NetworkRequester.ResponseCallback
{
  final InviteSubmitClickListener parent;
  
  InviteSubmitCallback(InviteSubmitClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onSuccess(String response)
  {
    if (!TextUtils.isEmpty(response))
    {
      String[] parts = response.split("<\\|>");
      // startsWith is used, so any status beginning with "1", such as "1" or "10", counts as
      // success.
      if (parts[0].startsWith("1"))
      {
        // Stores isShowInvite as false and hides the inv_input view, so the input is not offered
        // again.
        PrefUtils.putUserData("isShowInvite", (Object)Boolean.valueOf(false));
        parent.activity.findViewById(R.id.inv_input).setVisibility(View.GONE);
      }
      // Success and failure replies both show this dialog, with parts[1] as its text.
      new AlertDialogBuilder(parent.activity).build().setCancelable(true).setMessage(parts[1]).setPositiveButton("确认", new InviteDialogOkClickListener(this)).show();
    }
  }
  
  @Override
  public void onError2(VolleyError error) {}
}
