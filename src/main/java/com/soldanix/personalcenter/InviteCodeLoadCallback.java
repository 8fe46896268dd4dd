/*
 * Parses the invite-code reply for MyInvitationActivity, whose fields are split on "<|>" with the
 * status first. On status "1" it stores the code on the activity and in user prefs, then shows it
 * with the state text. On any other status it shows either a bind-phone prompt or the server
 * message.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class InviteCodeLoadCallback
  implements NetworkRequester.ResponseCallback
{
  final MyInvitationActivity activity;
  
  InviteCodeLoadCallback(MyInvitationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(String response)
  {
    DialogUtils.dismissProgress();
    // An empty reply is ignored after the progress dialog is dismissed, so the screen keeps its
    // old values.
    if (!TextUtils.isEmpty(response))
    {
      // Example: "1<|>ok<|>12345<|>active" gives the code "12345" from parts[2] and the state text
      // "active" from parts[3].
      String[] parts = response.split("<\\|>");
      if (parts[0].equals("1"))
      {
        activity.inviteCode = parts[2];
        // The code is saved under the key "invitecode", so it outlives this callback.
        PrefUtils.putUserData("invitecode", (Object)activity.inviteCode);
        activity.codeText.setText("邀请码：" + activity.inviteCode);
        activity.stateText.setText(parts[3]);
      }
      // -4: no phone number bound to the account yet
      else if (parts[0].equals("-4"))
      {
        // The bind button's listener gets this callback so it can reach the activity; the cancel
        // button has no listener.
        new AlertDialogBuilder(activity).build().setTitle("提示").setMessage("邀请好友需绑定手机号").setPositiveButton("绑定", new ApprovePhoneClickListener(this)).setNegativeButton("取消", null).show();
      }
      else
      {
        // Any other status shows parts[1] as the server's message.
        ToastUtil.showShortToast(activity, parts[1]);
      }
    }
  }
  
  @Override
  public void onError2(VolleyError error)
  {
    // A request error only dismisses the progress dialog, with no message.
    DialogUtils.dismissProgress();
  }
}
